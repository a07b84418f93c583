/*
 * Fills a list from JSON objects, showing each one's "name" field. Tapping a name closes the
 * right-hand drawer and stores that object's "id" in the static field Dcrdatas.cat_id, where other
 * code can read the chosen category. A JSONException is printed and otherwise ignored, so a
 * missing key leaves the label or cat_id unchanged.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Prod_navigationadapter extends RecyclerView.Adapter<Prod_navigationadapter.Viewholder> {
    Context context;
    ArrayList<JSONObject> cust_list;
    DrawerLayout drawer;
    public Prod_navigationadapter(ArrayList<JSONObject> cust_list, Context context,DrawerLayout drawer) {
        this.context = context;
        this.cust_list = cust_list;
        this.drawer=drawer;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardlistdialog_list, parent, false);
        Viewholder vh = new Viewholder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, int position) {
        final JSONObject cp_obj = cust_list.get(position);
        try {
            // If "name" is missing, a recycled row keeps the text from its previous item.
            holder.name.setText(cp_obj.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return cust_list.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {
       TextView name;
        public Viewholder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txtName_textcheck);

            // The listener is attached once per holder. It looks up the item at click time with
            // getAdapterPosition, so it follows whatever item the holder is currently bound to.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawer closes before the id is read, so it closes even when the lookup
                    // fails.
                    drawer.closeDrawer(Gravity.RIGHT);

                    try {
                        Dcrdatas.cat_id=cust_list.get(getAdapterPosition()).getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
