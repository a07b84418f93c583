package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamiccipmultiseltableadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamiccipmulticomboadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamiccipsigtableadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamiccipsingcomboadap;

import java.util.ArrayList;

/**
 * A dynamic activity filled for the CIP of the call ("cipname", "cipid" extras), kept with the call (see DynamicActivityForm).
 */
public class Dynamicliscipview extends DynamicActivityForm {

    @Override
    String customername() {
        return nonnull(getIntent().getStringExtra("cipname"));
    }

    @Override
    String customercode() {
        return nonnull(getIntent().getStringExtra("cipid"));
    }

    @Override
    RecyclerView.Adapter<?> multitable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamiccipmultiseltableadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> multicombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamiccipmulticomboadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> singletable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamiccipsigtableadap(this, names, checked, ids, key, position);
    }

    @Override
    RecyclerView.Adapter<?> singlecombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamiccipsingcomboadap(this, names, checked, ids, key, position);
    }
}
