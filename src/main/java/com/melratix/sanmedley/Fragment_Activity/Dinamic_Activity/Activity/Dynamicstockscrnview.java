package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicstokmultiseltabadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicstokmultiselcomboadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicstoksingseltabadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicstokcombosingleadap;

import java.util.ArrayList;

/**
 * A dynamic activity filled for the stockist of the call ("stkname", "stkid" extras), kept with the call (see DynamicActivityForm).
 */
public class Dynamicstockscrnview extends DynamicActivityForm {

    @Override
    String customername() {
        return nonnull(getIntent().getStringExtra("stkname"));
    }

    @Override
    String customercode() {
        return nonnull(getIntent().getStringExtra("stkid"));
    }

    @Override
    RecyclerView.Adapter<?> multitable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamicstokmultiseltabadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> multicombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamicstokmultiselcomboadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> singletable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamicstoksingseltabadap(this, names, checked, ids, key, position);
    }

    @Override
    RecyclerView.Adapter<?> singlecombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamicstokcombosingleadap(this, names, checked, ids, key, position);
    }
}
