package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicunlisdocmultiseltabadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicunlisdocmulcombadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicunlisdocsingseltabadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicunlisdocsingcomboadap;

import java.util.ArrayList;

/**
 * A dynamic activity filled for the unlisted doctor of the call ("unlistdocname", "unlistdocid" extras), kept with the call (see DynamicActivityForm).
 */
public class Dynamicunlistdocscrnview extends DynamicActivityForm {

    @Override
    String customername() {
        return nonnull(getIntent().getStringExtra("unlistdocname"));
    }

    @Override
    String customercode() {
        return nonnull(getIntent().getStringExtra("unlistdocid"));
    }

    @Override
    RecyclerView.Adapter<?> multitable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamicunlisdocmultiseltabadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> multicombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamicunlisdocmulcombadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> singletable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamicunlisdocsingseltabadap(this, names, checked, ids, key, position);
    }

    @Override
    RecyclerView.Adapter<?> singlecombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamicunlisdocsingcomboadap(this, names, checked, ids, key, position);
    }
}
