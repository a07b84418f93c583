package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dymicmultiselecttableadap;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicmulticombosel;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicsinglemainadapter;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamiccombosingleadapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A dynamic activity of the user's own, not tied to a customer: sent to the server on save (see DynamicActivityForm).
 */
public class Dynamicscrnmactview extends DynamicActivityForm {

    @Override
    String customername() {
        return "";
    }

    @Override
    String customercode() {
        return "";
    }

    @Override
    RecyclerView.Adapter<?> multitable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dymicmultiselecttableadap(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> multicombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key) {
        return new Dynamicmulticombosel(this, names, checked, ids, key);
    }

    @Override
    RecyclerView.Adapter<?> singletable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamicsinglemainadapter(this, names, checked, ids, key, position);
    }

    @Override
    RecyclerView.Adapter<?> singlecombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position) {
        return new Dynamiccombosingleadapter(this, names, checked, ids, key, position);
    }

    @Override
    void save(JSONObject record) throws JSONException {
        send(record);
    }
}
