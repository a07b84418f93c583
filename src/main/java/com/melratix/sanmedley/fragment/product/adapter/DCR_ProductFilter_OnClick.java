/*
 * Callback the filter adapter calls after each checkbox click: first with the clicked entry, then
 * with the whole list.
 */
package com.melratix.sanmedley.fragment.product.adapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public interface DCR_ProductFilter_OnClick {
    public void onClick(ArrayList<JSONObject> arrayList);
    public void onClick(JSONObject arrayList) throws JSONException;

}
