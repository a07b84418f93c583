/*
 * Lists names with checkbox images and toggles each one on tap, keeping the choice in the caller's
 * second list as "1" or "0". The name at a row and the entry at the same index of the third list
 * are each joined to the fixed suffix with a comma. Those two strings are passed to getadddata on
 * the Dynamicchemist host when a row becomes checked, or to getdeletedata when it is cleared.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicchemist;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicchmmultiseltabadap extends RecyclerView.Adapter<Dynamicchmmultiseltabadap.MyViewHolder> {

    ArrayList<String> aname;
    ArrayList<String> aid;
    ArrayList<String> aid1;
    String selecteddata;
    Context mContext;
    /**
     * References to the caller's lists are kept, so changes to the second list are visible
     * outside. Each list must cover every index of the first.
     */
    public Dynamicchmmultiseltabadap(Context context, ArrayList<String> disnamearr, ArrayList<String> disidarr, ArrayList<String> disdetailarr,String selecteddate) {
        this.mContext=context;
        this.aname=disnamearr;
        this.selecteddata=selecteddate;
        this.aid=disidarr;
        this.aid1=disdetailarr;
    }

    @NonNull
    @Override
    public Dynamicchmmultiseltabadap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlistdialog_list,parent,false);
        return new Dynamicchmmultiseltabadap.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Dynamicchmmultiseltabadap.MyViewHolder myViewHolder, final int position) {

        myViewHolder.objectivetxt.setText(aname.get(position));
        // Storing the drawable id as a tag lets each tap see whether the row is checked without
        // inspecting the image.
        if(aid.get(position).equals("1")){
            myViewHolder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            myViewHolder.workcheck.setTag(R.drawable.checkbox_marked26);
        }
        else {
            myViewHolder.workcheck.setImageResource(R.drawable.checkbox26);
            myViewHolder.workcheck.setTag(R.drawable.checkbox26);
        }

        myViewHolder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("number1", String.valueOf(aname.size()));
                // Rows whose tag is not the empty box are treated as checked and get cleared. For
                // example, Gamma with suffix Q3 writes "0" and sends "Gamma,Q3" to getdeletedata.
                if((int)(myViewHolder.workcheck.getTag())!= R.drawable.checkbox26){
                    myViewHolder.workcheck.setImageResource(R.drawable.checkbox26);
                    myViewHolder.workcheck.setTag(R.drawable.checkbox26);
                    aid.set(position, "0");

                    // The cast of mContext to Dynamicchemist assumes the adapter was created from
                    // that screen.
                    String deletedata=aname.get(position)+","+selecteddata;
                    String deletedata1= aid1.get(position)+","+selecteddata;

                    ((Dynamicchemist)mContext).getdeletedata(deletedata, deletedata1);
                }
                else {
                    // Otherwise the row turns checked, its entry becomes "1", and getadddata gets
                    // the matching pair.
                    myViewHolder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    myViewHolder.workcheck.setTag(R.drawable.checkbox_marked26);
                    aid.set(position, "1");

                    String addalldata=aname.get(position)+","+selecteddata;
                    String addalldata1=aid1.get(position)+","+selecteddata;
                    ((Dynamicchemist)mContext).getadddata(addalldata, addalldata1);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView objectivetxt;
        public ImageView workcheck;
        public LinearLayout itemselect;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // All rows inflate cardlistdialog_list. The click target is the checkBox_mulobjlayout
            // container, not only the image.
            objectivetxt=itemView.findViewById(R.id.txtName_textcheck);
            workcheck=itemView.findViewById(R.id.checkBox_img);
            itemselect=itemView.findViewById(R.id.checkBox_mulobjlayout);
        }
    }

}
