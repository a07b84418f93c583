/*
 * Binds each half-day work type to a row with its name and a checkbox image; a row starts ticked
 * when its flag is "1". Tapping a row flips the image and reports the row's name and id to the
 * hosting Dayactivity_remarks through gefinaldata or gedeletedata, which keep the activity's
 * selection. The ImageView tag holds the current drawable id, and a tap reads that tag to decide
 * which way to flip.
 */
package com.melratix.sanmedley.New_Development;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dayacty_remarkadapter extends RecyclerView.Adapter<Dayacty_remarkadapter.MyViewHolder> {

    /**
     * Parallel lists shared by reference with the activity, all read at the same position: aname
     * holds names, anameid holds ids and acounting_values holds "1"/"0" tick flags.
     */
    ArrayList<String> aname, acounting_values, anameid;
    Context mContext;

    /**
     * The fourth list supplies the per-row tick flags.
     */
    public Dayacty_remarkadapter(Context context, ArrayList<String> nameList, ArrayList<String> nameListid, ArrayList<String> nameidList) {
        this.mContext = context;
         aname = nameList;
         anameid = nameListid;
         acounting_values = nameidList;
         Log.d("string",String.valueOf(acounting_values.size()));


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup inflater, int viewType) {
        View itemView = LayoutInflater.from(inflater.getContext()).inflate(R.layout.halfday_customlist, inflater, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.halfdayworks.setText(aname.get(position));
        // Only the exact string "1" shows as ticked; any other value shows unticked.
        if (acounting_values.get(position).equals("1")){

            holder.workcheck.setImageResource(R.drawable.checkbox_selected);
            holder.workcheck.setTag(R.drawable.checkbox_selected);

        }else {
            holder.workcheck.setImageResource(R.drawable.checkbox);
            holder.workcheck.setTag(R.drawable.checkbox);
        }


        // mContext must be a Dayactivity_remarks, as the casts below require, and position is
        // captured at bind time. A tap changes only the icon, the tag and the activity's lists;
        // acounting_values stays as it was given.
        holder.customview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("number1",String.valueOf(aname.size()));
                Log.d("number2",String.valueOf(acounting_values.size()));
                {
                    // Any tag other than the plain checkbox counts as ticked, so this branch
                    // unticks the row.
                    if ((Integer) holder.workcheck.getTag() != R.drawable.checkbox) {

                        holder.workcheck.setImageResource(R.drawable.checkbox);
                        holder.workcheck.setTag(R.drawable.checkbox);

                        String names = aname.get(position);
                        String nameid = anameid.get(position);


                        ((Dayactivity_remarks) mContext).gedeletedata(names, nameid);


                    } else {

                        holder.workcheck.setImageResource(R.drawable.checkbox_selected);
                        holder.workcheck.setTag(R.drawable.checkbox_selected);

                        String names = aname.get(position);
                        String nameid = anameid.get(position);


                        ((Dayactivity_remarks) mContext).gefinaldata(names, nameid);


                    }
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the names list, so anameid and acounting_values need at least as
        // many entries.
        return aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView halfdayworks,secondtxt;
        public ImageView workcheck;
        public LinearLayout customview;

        public MyViewHolder(View view) {
            super(view);

            halfdayworks = view.findViewById(R.id.halfday_worktxt);
            secondtxt = view.findViewById(R.id.text2);
            workcheck = view.findViewById(R.id.workchecklist);
            customview = view.findViewById(R.id.customview);

        }

    }
}
