package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicchmmultiseltabadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicchmmultiselcomboaddap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicchmsigletabadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicchmsingcomadap;

import java.util.ArrayList;

/**
 * A dynamic activity filled for the chemist of the call ("chename", "cheid" extras), kept with the call (see DynamicActivityForm).
 */
public class Dynamicchemist extends DynamicActivityForm {

    @Override
    String customername() {
        return nonnull(getIntent().getStringExtra("chename"));
    }

    @Override
    String customercode() {
        return nonnull(getIntent().getStringExtra("cheid"));
    }

    @Override
    RecyclerView.Adapter<?> multitable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamicchmmultiseltabadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> multicombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamicchmmultiselcomboaddap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> singletable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamicchmsigletabadap(this, names, checked, ids, key, position);
    }

    @Override
    RecyclerView.Adapter<?> singlecombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamicchmsingcomadap(this, names, checked, ids, key, position);
    }
}
