/*
 * RecyclerView adapter that lists names with birthdays, inflating each row from tablayout_view. It
 * holds two parallel string lists, and row i shows adocname[i] and afuncdate[i]. The item count
 * comes from adocname alone, so afuncdate must hold at least as many entries.
 */
package com.melratix.sanmedley.New_Development;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Birthday_adapter extends RecyclerView.Adapter<Birthday_adapter.MyViewHolder> {

    ArrayList<String> adocname,afuncdate;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView docnametxt,datetxt;
        public ImageView funcicon;
        public MyViewHolder(View view) {
            super(view);
            docnametxt = view.findViewById(R.id.doc_name);
            datetxt = view.findViewById(R.id.fun_date);
            funcicon = view.findViewById(R.id.funicon);
        }
    }

    /**
     * The lists are kept by reference rather than copied, so later changes to them appear once the
     * adapter is notified.
     */
    public Birthday_adapter(Context mContext,ArrayList<String> adocname,ArrayList<String> afuncdate) {
        this.mContext = mContext;
        this.adocname = adocname;
        this.afuncdate = afuncdate;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tablayout_view, parent, false);

    return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.docnametxt.setText(adocname.get(position));
        // The date is prefixed with the brth_date string and " - ", so a date value X is shown as
        // label - X.
        holder.datetxt.setText(mContext.getResources().getString(R.string.brth_date)+" - "+afuncdate.get(position));
        // Every row uses the same cake drawable whatever its position.
        holder.funcicon.setImageResource(R.drawable.cake);
    }

    @Override
    public int getItemCount() {
        return adocname.size();
    }
}
