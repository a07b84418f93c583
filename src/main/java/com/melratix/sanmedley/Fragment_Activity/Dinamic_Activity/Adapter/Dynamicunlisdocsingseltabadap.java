/*
 * Presents options as radio-button rows allowing a single choice. The constructor parses
 * Checkposition into checkedPosition, the row drawn as checked, and positions, the last choice
 * reported to the host. Tapping a radio button sets checkedPosition from the holder's current
 * adapter position. If positions is non-negative, the old choice is sent to getdeletesingledata on
 * the hosting Dynamicunlistdocscrnview; the new choice then goes to getaddsingledata. Then
 * positions takes the new row and notifyDataSetChanged rebinds all rows so exactly the chosen one
 * shows as checked.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicunlistdocscrnview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicunlisdocsingseltabadap extends RecyclerView.Adapter<Dynamicunlisdocsingseltabadap.MyViewHolder> {
    Context mContext;
    /**
     * Labels per row; sets the count and is read at both the old and new positions on a tap.
     */
    ArrayList<String> aname;
    ArrayList<String> aid;
    /**
     * Per-row value included with the suffix in every report to the host.
     */
    ArrayList<String> aid1;
    /**
     * Appended after a comma to each reported string.
     */
    String selecteddata;
    /**
     * Row shown as checked during binding; -1 or any value outside the list leaves every row
     * unchecked.
     */
    private int checkedPosition = -1;
    /**
     * Previously reported choice; kept separately from checkedPosition so the old row can be
     * deleted before the new one is added.
     */
    private int positions = -1;


    public Dynamicunlisdocsingseltabadap(Context context, ArrayList<String> name, ArrayList<String> id, ArrayList<String> id1, String selected, String Checkposition) {
        this.mContext = context;
        this.aname = name;
        this.selecteddata = selected;
        this.aid = id;
        this.aid1 = id1;
        // Throws NumberFormatException unless Checkposition is an integer string.
        checkedPosition = Integer.parseInt(Checkposition);
        positions = Integer.parseInt(Checkposition);

    }

    @NonNull
    @Override
    public Dynamicunlisdocsingseltabadap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.combosingle, parent, false);
        return new Dynamicunlisdocsingseltabadap.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Dynamicunlisdocsingseltabadap.MyViewHolder holder, int position) {
        holder.objectivetxt.setText(aname.get(position));

        aid.get(position).equals("1");
        // Explicit true or false keeps recycled holders from showing a stale selection.
        holder.workcheck.setChecked(position == checkedPosition);


    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    /**
     * Holder for combosingle; checkBox_img is a RadioButton in this layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView objectivetxt;
        public RadioButton workcheck;
        public LinearLayout itemselect;

        public MyViewHolder(View view) {
            super(view);
            objectivetxt = (TextView) view.findViewById(R.id.txtName_textcheck);
            workcheck = (RadioButton) view.findViewById(R.id.checkBox_img);
            itemselect = (LinearLayout) view.findViewById(R.id.checkBox_mulobjlayout);


            // The listener is registered once in the holder, so the row index comes from
            // getAdapterPosition at tap time rather than from binding.
            workcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // updating the checked position
                    checkedPosition = getAdapterPosition();
                    // Example: with positions 1 and a tap on row 3, the host gets row 1's name and
                    // aid1 to delete, then row 3's name, aid1 and "3,"+selecteddata to add.
                    if (positions >= 0) {
                        String data = aname.get(positions) + "," + selecteddata;
                        String iddata = aid1.get(positions) + "," + selecteddata;
                        ((Dynamicunlistdocscrnview) mContext).getdeletesingledata(data, iddata);

                        String data11 = aname.get(checkedPosition) + "," + selecteddata;
                        String iddata11 = aid1.get(checkedPosition) + "," + selecteddata;
                        // The third string gives the chosen index, followed by a comma and
                        // selecteddata.
                        String addata11 = String.valueOf(checkedPosition) + "," + selecteddata;
                        ((Dynamicunlistdocscrnview) mContext).getaddsingledata(data11, iddata11, addata11);
                    } else {
                        String data11 = aname.get(checkedPosition) + "," + selecteddata;
                        String iddata11 = aid1.get(checkedPosition) + "," + selecteddata;
                        String addata11 = String.valueOf(checkedPosition) + "," + selecteddata;
                        ((Dynamicunlistdocscrnview) mContext).getaddsingledata(data11, iddata11, addata11);
                    }
                    // Recorded after both callbacks so the next tap deletes this row.
                    positions = checkedPosition;
                    // Rebinds every row so the radio button of the previous choice is cleared.
                    notifyDataSetChanged();
                }
            });

        }


    }
}
