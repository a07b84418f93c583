/*
 * Presents names as radio rows in which only one can be checked, and reports the change to a
 * Dynamicstockscrnview screen, which the Context is cast to. checkedPosition is the row drawn as
 * checked, and positions is the row last added on the screen; both begin at dcr_index. On a click,
 * the previous row, if any, goes to getdeletesingledata and the clicked row to getaddsingledata
 * with its index. Then every row is rebound so that only the clicked one shows checked.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicstockscrnview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicstoksingseltabadap extends RecyclerView.Adapter<Dynamicstoksingseltabadap.MyViewHolder> {

    Context mContext;
    ArrayList<String> aname, aid, aid1;
    String selecteddata;
    /**
     * A negative value means nothing has been reported yet, so the next click only adds.
     */
    private int positions = -1;
    private int checkedPosition = -1;

    public Dynamicstoksingseltabadap(Context context, ArrayList<String> completename, ArrayList<String> completeid, ArrayList<String> completeductid,
                                     String selecteddatas, String dcr_index) {
        mContext = context;
        aname = completename;
        selecteddata = selecteddatas;
        aid = completeid;
        aid1 = completeductid;
        // parseInt throws NumberFormatException unless dcr_index is an integer string; "-1" starts
        // unchecked, and "0" checks the first row and makes the first click delete it.
        positions = checkedPosition = Integer.parseInt(dcr_index);
    }

    @Override
    public Dynamicstoksingseltabadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combosingle, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.objectivetxt.setText(aname.get(position));

        aid.get(position).equals("1");

        // Setting the state on every bind clears the checks that reused holders carry over from
        // other rows.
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
                    // The clicked row becomes the checked one before the screen calls are built,
                    // so both branches below read the new index.
                    checkedPosition = getAdapterPosition();
                    // Example: with positions 0 and a click on row 2, the delete call uses
                    // aname[0] and aid1[0], and the add call uses aname[2], aid1[2] and
                    // "2,selecteddata".
                    if (positions >= 0) {

                        String product_select = aname.get(positions) + "," + selecteddata;
                        String product_combo_select = aid1.get(positions) + "," + selecteddata;
                        ((Dynamicstockscrnview) mContext).getdeletesingledata(product_select, product_combo_select);


                        String product_select1 = aname.get(checkedPosition) + "," + selecteddata;
                        String product_combo_select1 = aid1.get(checkedPosition) + "," + selecteddata;
                        String current_indexs = String.valueOf(checkedPosition)+ "," + selecteddata;
                        ((Dynamicstockscrnview) mContext).getaddsingledata(product_select1, product_combo_select1,current_indexs);

                    } else {

                        String product_select = aname.get(checkedPosition) + "," + selecteddata;
                        String product_combo_select = aid1.get(checkedPosition) + "," + selecteddata;
                        String current_indexs = String.valueOf(checkedPosition)+ "," + selecteddata;
                        ((Dynamicstockscrnview) mContext).getaddsingledata(product_select, product_combo_select, current_indexs);

                    }

                    // Recording the clicked row makes it the one deleted on the next click, and
                    // notifyDataSetChanged redraws all radio buttons from checkedPosition.
                    positions = checkedPosition;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
