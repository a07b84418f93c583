/*
 * Lists customers by name and date in cust_listteritory rows. When identity equals the doctor
 * caption from shared preferences followed by " Visit" (case ignored), each bind also numbers its
 * row and writes a progress text into a TextView owned by the caller. Because that text is
 * rewritten on every bind, it shows the number of the row bound most recently, not a fixed total.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Custlist_CLass;

import java.util.ArrayList;

public class Custvisit_Adapter extends RecyclerView.Adapter<Custvisit_Adapter.MyViewHolder> {

    /**
     * The empty list created here is replaced by the one passed to the constructor; rows index
     * into that caller-owned list.
     */
    ArrayList<Custlist_CLass> cLasses = new ArrayList<>();
    Context context;
    TextView vstcount;
    String vst_count, identity, vst_town, vst_cat;

    /**
     * vstcount lives outside the list, and vst_count is the total shown after the slash in its
     * text.
     */
    public Custvisit_Adapter(ArrayList<Custlist_CLass> cLasses, String identity, Context context, TextView vstcount, String vst_count, String vst_cat, String vst_town) {
        this.context = context;
        this.cLasses = cLasses;
        this.identity = identity;
        this.vstcount = vstcount;
        this.vst_count = vst_count;
        this.vst_cat = vst_cat;
        this.vst_town = vst_town;
    }

    @Override
    public Custvisit_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cust_listteritory, parent, false);
        Custvisit_Adapter.MyViewHolder myViewHolder = new Custvisit_Adapter.MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final Custvisit_Adapter.MyViewHolder holder, final int position) {
        final Custlist_CLass lass = cLasses.get(position);
        // The cast requires context to be an Activity so the caption can be read from shared
        // preferences. In the non-matching case, tv_dot is not set at all.
        if (identity.equalsIgnoreCase(Shared_Preference_Common.getDrCapFromSP((Activity) context) + " Visit")) {
            holder.tv_dot.setText("" + (position + 1) + ".");
            // The int is added before string concatenation starts. For example, position 2 with
            // vst_count "10" gives "3/10-Visit".
            vstcount.setText(position + 1 + "/" + vst_count + "-Visit");
        }
        holder.tv_name.setText(lass.getName());
        holder.tv_date.setText(lass.getDate());
    }

    @Override
    public int getItemCount() {
        return cLasses.size();
    }

    /**
     * Holds the name, date and number views of a row, looked up once when the layout is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_date, tv_dot;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_cusName);
            tv_date = view.findViewById(R.id.tv_date);
            tv_dot = view.findViewById(R.id.tv_dot);
        }
    }
}
