package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicdocmultitabadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicdocmulticomboadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicdocsigtableadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicdocsingcomboadap;

import java.util.ArrayList;

/**
 * A dynamic activity filled for the doctor of the call ("docname", "docid" extras), kept with the call (see DynamicActivityForm).
 */
public class Dynamiclisdocview extends DynamicActivityForm {

    @Override
    String customername() {
        return nonnull(getIntent().getStringExtra("docname"));
    }

    @Override
    String customercode() {
        return nonnull(getIntent().getStringExtra("docid"));
    }

    @Override
    RecyclerView.Adapter<?> multitable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamicdocmultitabadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> multicombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamicdocmulticomboadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> singletable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamicdocsigtableadap(this, names, checked, ids, key, position);
    }

    @Override
    RecyclerView.Adapter<?> singlecombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamicdocsingcomboadap(this, names, checked, ids, key, position);
    }
}
