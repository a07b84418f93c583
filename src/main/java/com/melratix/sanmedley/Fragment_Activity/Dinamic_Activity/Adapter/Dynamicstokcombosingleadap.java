/*
 * Shows a list of names as single-choice radio rows inside a Dynamicstockscrnview screen. The
 * Context must be that screen because the click handler casts it. The checked row is kept in
 * checkedPosition, and the row last reported to the screen is kept in positions; both start from
 * dcr_index. A click first reports the old row for deletion, if there is one, then the new row for
 * addition, each as "name,selecteddata" and "id,selecteddata". It then refreshes every row so that
 * only the new row shows checked.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicstockscrnview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicstokcombosingleadap extends RecyclerView.Adapter<Dynamicstokcombosingleadap.MyViewHolder> {

    Context mContext;
    ArrayList<String> aname, aid, aid1;
    String selecteddata;
    private static CheckBox lastChecked;
    /**
     * Index of the row last sent to the screen as added, or negative when none has been sent; a
     * value of zero or more makes the next click send a delete first.
     */
    private int positions = -1;
    int dummy = 0;
    private int checkedPosition = -1;


    /**
     * The lists are stored as passed, not copied, and aid1 needs an entry at every index of aname
     * because a click reads the same index from both.
     */
    public Dynamicstokcombosingleadap(Context context, ArrayList<String> completename, ArrayList<String> completeid, ArrayList<String> completeductid,
                                         String selecteddatas, String dcr_index) {
        mContext = context;
        aname = completename;
        selecteddata = selecteddatas;
        aid = completeid;
        aid1 = completeductid;
        // dcr_index must be a decimal integer or parseInt throws NumberFormatException. "-1"
        // starts with nothing checked, while "2" checks row 2 and makes the first click delete row
        // 2's entry.
        positions = checkedPosition = Integer.parseInt(dcr_index);
    }

    @Override
    public Dynamicstokcombosingleadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combosingle, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.objectivetxt.setText(aname.get(position));

        aid.get(position).equals("1");

        // This runs on every bind because holders are reused, so a recycled radio button would
        // otherwise keep the state of the row it showed before.
        holder.workcheck.setChecked(position == checkedPosition);

    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView objectivetxt;
        public RadioButton workcheck;
        public LinearLayout itemselect;

        public MyViewHolder(View view) {
            super(view);
            objectivetxt = (TextView) view.findViewById(R.id.txtName_textcheck);
            workcheck = (RadioButton) view.findViewById(R.id.checkBox_img);
            itemselect = (LinearLayout) view.findViewById(R.id.checkBox_mulobjlayout);

            workcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedPosition = getAdapterPosition();
                    // Example: with positions 1 and a click on row 3, the screen gets a delete for
                    // row 1 and then an add for row 3 with the index string "3,selecteddata".
                    // Clicking the row that is already checked sends a delete and an add for that
                    // same row.
                    if (positions >= 0) {

                        String product_select = aname.get(positions) + "," + selecteddata;
                        String product_combo_select = aid1.get(positions) + "," + selecteddata;
                        ((Dynamicstockscrnview) mContext).getdeletesinglecombodata(product_select, product_combo_select);

                        String product_select1 = aname.get(checkedPosition) + "," + selecteddata;
                        String product_combo_select1 = aid1.get(checkedPosition) + "," + selecteddata;
                        String current_indexs = String.valueOf(checkedPosition)+ "," + selecteddata;
                        ((Dynamicstockscrnview) mContext).getaddsinglecombodata(product_select1, product_combo_select1,current_indexs);

                    } else {

                        String product_select = aname.get(checkedPosition) + "," + selecteddata;
                        String product_combo_select = aid1.get(checkedPosition) + "," + selecteddata;
                        String current_indexs = String.valueOf(checkedPosition)+ "," + selecteddata;
                        ((Dynamicstockscrnview) mContext).getaddsinglecombodata(product_select, product_combo_select, current_indexs);

                    }

                    // Storing the new row here makes it the one deleted on the next click, and the
                    // full refresh then clears the old row's radio button.
                    positions = checkedPosition;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
