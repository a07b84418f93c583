/*
 * Shows a checkbox list of filter entries, each a JSONObject with "name", "isSelected", an
 * optional "colorcode" and an "id". The constructor moves the entry named "All" to the top. The
 * entry whose id is "0" acts as a select-all toggle. Each click changes the shared JSON objects in
 * place, keeps the toggle and the other entries in step, and redraws the whole list. It then
 * passes the clicked entry and the whole list to the callback. Callers read the same list back
 * through getSelectedArrayList.
 */
package com.melratix.sanmedley.fragment.product.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NotifyDataSetChanged")
public class DCR_ProductFilterAdapter extends RecyclerView.Adapter<DCR_ProductFilterAdapter.MyViewHolder> {

    /**
     * The two-argument-plus-callback constructor replaces this with the caller's own list, so the
     * caller sees every reordering and every change to "isSelected".
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    Context context;
    DCR_ProductFilter_OnClick dcr_productFilter_onClick;
    /**
     * True once every entry whose id is not "0" is selected, or when the "0" entry itself is
     * checked.
     */
    private boolean isAllSelected;


    /**
     * Leaves the list empty and the context and callback unset.
     */
    public DCR_ProductFilterAdapter() {
    }

    public DCR_ProductFilterAdapter(ArrayList<JSONObject> arrayList, Context context, DCR_ProductFilter_OnClick dcr_productFilter_onClick) {

        this.arrayList = arrayList;
        this.context = context;
        this.dcr_productFilter_onClick = dcr_productFilter_onClick;
        // The match is on the name, ignoring case, and only the first match moves. Removing and
        // re-adding shifts indexes, so the loop must break right away. Example: [A, B, All]
        // becomes [All, A, B].
        for (int i=0;i<arrayList.size();i++)
        {
            if(arrayList.get(i).optString("name").equalsIgnoreCase("All"))
            {
                JSONObject object = arrayList.get(i); // Get the "All" entry
                arrayList.remove(object); // Remove it from its current place
                arrayList.add(0, object); // Put it at the top of the list
                break;
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate your item layout here
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.productfilter_adapter_singlerow, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The listener below captures this object, so the click changes the very entry shown in
        // this row.
        JSONObject jsonObject = arrayList.get(position);
        try {
            // Every entry must have "name" and "isSelected". Otherwise getString or getBoolean
            // throws, and the bind fails with a RuntimeException.
            holder.brandCategoryName.setText(jsonObject.getString("name"));
            holder.checkBox.setChecked(jsonObject.getBoolean("isSelected"));

            if(jsonObject.has("colorcode"))
            {
                // An empty value or the literal text "null" counts as no colour and hides the
                // marker. Any other value goes to Color.parseColor and must be a colour string it
                // accepts.
                if(jsonObject.getString("colorcode").equalsIgnoreCase("")||jsonObject.getString("colorcode").isEmpty()||jsonObject.getString("colorcode").equalsIgnoreCase("null"))
                {
                    holder.TV_BrandColorCode.setVisibility(View.GONE);
                }else {
                    holder.TV_BrandColorCode.setVisibility(View.VISIBLE);
                    holder.TV_BrandColorCode.setTextColor(Color.parseColor(jsonObject.getString("colorcode")));
                }

            }else {
                holder.TV_BrandColorCode.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Each bind replaces the listener, so a recycled holder never keeps the previous row's
        // handler.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // By the time onClick runs, the checkbox has already toggled, so isChecked()
                    // gives the new state.
                    jsonObject.put("isSelected", holder.checkBox.isChecked());

                    if (!jsonObject.optString("id").equals("0")) {
                        // Example: ids 0, 1 and 2 with 1 already selected. Checking 2 leaves
                        // allChecked true, so entry 0 is marked selected as well.
                        boolean allChecked = true;
                        for (JSONObject item : arrayList) {
                            if (!item.optString("id").equals("0") && !item.optBoolean("isSelected")) {
                                allChecked = false;
                                break;
                            }
                        }
                        if (allChecked) {
                            isAllSelected = true;
                            // Select the "All" checkbox
                            for (JSONObject item : arrayList) {
                                if (item.optString("id").equals("0")) {
                                    item.put("isSelected", true);
                                    break;
                                }
                            }
                        } else {
                            isAllSelected = false;
                            // Deselect the "All" checkbox
                            for (JSONObject item : arrayList) {
                                if (item.optString("id").equals("0")) {
                                    item.put("isSelected", false);
                                    break;
                                }
                            }
                        }
                        // A full refresh is needed because the "0" row may have changed even
                        // though it was not the row clicked.
                        notifyDataSetChanged();
                    } else {
                        // "All" checkbox is clicked, toggle selection for all other checkboxes
                        isAllSelected = holder.checkBox.isChecked();
                        // Checking or unchecking the "0" entry copies its state to every other
                        // entry. The "0" entry itself was already updated above.
                        if (isAllSelected) {
                            // Select all checkboxes except "All"
                            for (JSONObject item : arrayList) {
                                if (!item.optString("id").equals("0")) {
                                    item.put("isSelected", true);
                                }
                            }
                        } else {
                            // Deselect all checkboxes except "All"
                            for (JSONObject item : arrayList) {
                                if (!item.optString("id").equals("0")) {
                                    item.put("isSelected", false);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                try {
                    // The callback gets the clicked entry first, then the whole list. The position
                    // is the one captured at bind time, which every refresh re-binds.
                    dcr_productFilter_onClick.onClick(arrayList.get(position));
                    dcr_productFilter_onClick.onClick(arrayList);
                }catch (JSONException e)
                {
                    throw new RuntimeException(e);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView brandCategoryName,TV_BrandColorCode;
        CheckBox checkBox;
        LinearLayout linearLayout;

        /**
         * Looks up the row's views once per holder, so onBindViewHolder only sets their values.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            brandCategoryName = itemView.findViewById(R.id.prodFilterName);
            TV_BrandColorCode = itemView.findViewById(R.id.TV_BrandColorCode);
            checkBox = itemView.findViewById(R.id.prodFilterCheckBox);
            linearLayout = itemView.findViewById(R.id.prodFilterLinear);
        }
    }


    /**
     * Returns the whole list, selected and unselected entries alike, and it is the same object the
     * adapter changes. Callers must filter on "isSelected" themselves.
     */
    public ArrayList<JSONObject> getSelectedArrayList() {
        return arrayList;
    }
}
