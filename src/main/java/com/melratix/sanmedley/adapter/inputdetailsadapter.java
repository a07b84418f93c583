/*
 * Lists input entries read-only. Each row shows a name, with its rx quantity and sample count in
 * disabled text fields, and the row's checkbox is hidden.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;

import java.util.ArrayList;

public class inputdetailsadapter extends RecyclerView.Adapter<inputdetailsadapter.MyViewHolder>{
    public Context Context;
    public ArrayList<DCR_InputModel> inputlist;
    public inputdetailsadapter(ArrayList<DCR_InputModel> arrlist,Context context){
        // Holds the caller's list itself, so getItemCount follows its current size.
        this.inputlist = arrlist;
        this.Context =context;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.inputlist, parent, false);
        return new inputdetailsadapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull inputdetailsadapter.MyViewHolder holder, int position) {
        DCR_InputModel mylist = inputlist.get(position);
        holder.tv_input.setText(mylist.getinputname());
        holder.editTextrxqty.setText(mylist.getinputrxqty());
        holder.editTextsample.setText(mylist.getinputsamle());
        // Hidden on every bind, so no row of this list ever offers the checkbox, whatever the
        // layout's default.
        holder.ch.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return inputlist.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_input;
        protected EditText editTextrxqty,editTextsample;
        CheckBox ch;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_input = (TextView) itemView.findViewById(R.id.tv_inputlist);
            editTextrxqty = (EditText)itemView.findViewById(R.id.et_inputrxqty);
            editTextsample = (EditText)itemView.findViewById(R.id.et_inputsample);
            ch = (CheckBox)itemView.findViewById(R.id.ch_inputnew);
            // Editing is turned off once when the holder is made. Every holder comes from here, so
            // recycled rows stay read-only as well.
            editTextrxqty.setEnabled(false);
            editTextsample.setEnabled(false);

        }
    }
}
