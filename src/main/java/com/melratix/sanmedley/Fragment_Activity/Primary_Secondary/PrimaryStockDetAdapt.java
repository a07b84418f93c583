/*
 * Binds a list of PrimaryStockDetModel rows to table rows that show a serial number, the stockist
 * name and two editable sale fields, one for primary and one for secondary sales. Each holder's
 * TextWatchers, added once at construction, write typed text back into the model at the holder's
 * current adapter position. They also stamp that model with the division, month and year held in
 * Dcrdatas and mark it editable. Touch listeners gate editing on Dcrdatas.IsPriSecMonthYr: until
 * it equals "1", a touched field is cleared and made unfocusable, so a month and year must be
 * chosen before figures are entered. The constructor keeps the caller's list by reference, so
 * these edits land in the caller's models.
 */
package com.melratix.sanmedley.Fragment_Activity.Primary_Secondary;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

public class PrimaryStockDetAdapt extends RecyclerView.Adapter<PrimaryStockDetAdapt.MyViewHolder> {

    public ArrayList<PrimaryStockDetModel> mPrimaryStockDetModel;
    public Context context;
    //--- Constructor ---
    public PrimaryStockDetAdapt(ArrayList<PrimaryStockDetModel> mPrimaryStockDetModel, Context context) {
        this.mPrimaryStockDetModel = mPrimaryStockDetModel;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_primary_adapter,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
        PrimaryStockDetModel mData = mPrimaryStockDetModel.get(position);
        // The serial number is one-based, so the row at position 2 shows 3.
        myViewHolder.tv_sno.setText(String.valueOf(position + 1));
        myViewHolder.tv_stockist.setText(mData.stock_name);
        // getP_sale must not return null, since equalsIgnoreCase is called on it; the else branch
        // clears any text a recycled holder still shows from another row.
        if (!mData.getP_sale().equalsIgnoreCase("")) {
            // setText also fires this holder's watcher, which writes the value into the model at
            // the holder's adapter position.
            myViewHolder.et_psale.setText(mData.getP_sale());
        } else {
            myViewHolder.et_psale.setText("");
        }

        if (!mData.getS_sale().equalsIgnoreCase("")) {
            myViewHolder.et_ssale.setText(mData.getS_sale());
        } else {
            myViewHolder.et_ssale.setText("");
        }

        // Set on every bind, replacing the previous listener, and reads the shared flag at touch
        // time, so a month chosen later takes effect on the next touch.
        myViewHolder.et_psale.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!Dcrdatas.IsPriSecMonthYr.equalsIgnoreCase("1")) {
                    // Clearing the text runs the watcher, so the row's p_sale becomes empty and
                    // the row is marked editable even though nothing was typed.
                    myViewHolder.et_psale.getText().clear();
                    myViewHolder.et_psale.setFocusable(false);
                    Toast.makeText(context, "Select the Month & Year", Toast.LENGTH_LONG).show();
                } else {
                    // Restores the focus settings that the branch above removes.
                    myViewHolder.et_psale.setFocusable(true);
                    myViewHolder.et_psale.requestFocus();
                    myViewHolder.et_psale.setFocusableInTouchMode(true);
                }
                // Returning false lets the EditText still handle the touch itself, for example to
                // place the cursor.
                return false;
            }
        });

        myViewHolder.et_ssale.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same gate as the primary field, applied to the secondary sale.
                if (!Dcrdatas.IsPriSecMonthYr.equalsIgnoreCase("1")) {
                    myViewHolder.et_ssale.getText().clear();
                    myViewHolder.et_ssale.setFocusable(false);
                    Toast.makeText(context, "Select the Month & Year", Toast.LENGTH_LONG).show();
                } else {
                    myViewHolder.et_ssale.setFocusable(true);
                    myViewHolder.et_ssale.requestFocus();
                    myViewHolder.et_ssale.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per model, so an empty list shows no rows.
        return mPrimaryStockDetModel.size();
    }

    //View Holder Class
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sno;
        TextView tv_stockist;
        TableRow tr_header;
        EditText et_psale;
        EditText et_ssale;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_sno = itemView.findViewById(R.id.tv_sno);
            tv_stockist = itemView.findViewById(R.id.tv_stockist);
            et_psale = itemView.findViewById(R.id.et_psale);
            et_ssale = itemView.findViewById(R.id.et_ssale);
            //----- Get the edit text value

            et_psale.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // getAdapterPosition is read at event time, so after recycling the holder
                    // writes to whichever row it currently shows.
                    mPrimaryStockDetModel.get(getAdapterPosition()).setP_sale(et_psale.getText().toString());
                    // Division, month and year come from the static Dcrdatas values at the moment
                    // of typing, not from what the row was loaded with.
                    mPrimaryStockDetModel.get(getAdapterPosition()).setDivisioncode(Dcrdatas.PriSecDiv);
                    mPrimaryStockDetModel.get(getAdapterPosition()).setTrans_month(Dcrdatas.PriSecMonth);
                    mPrimaryStockDetModel.get(getAdapterPosition()).setTrans_year(Dcrdatas.PriSecYear);
                    mPrimaryStockDetModel.get(getAdapterPosition()).setEditable(true);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            et_ssale.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Same write-back as the primary watcher, here for s_sale.
                    mPrimaryStockDetModel.get(getAdapterPosition()).setS_sale(et_ssale.getText().toString());
                    mPrimaryStockDetModel.get(getAdapterPosition()).setDivisioncode(Dcrdatas.PriSecDiv);
                    mPrimaryStockDetModel.get(getAdapterPosition()).setTrans_month(Dcrdatas.PriSecMonth);
                    mPrimaryStockDetModel.get(getAdapterPosition()).setTrans_year(Dcrdatas.PriSecYear);
                    mPrimaryStockDetModel.get(getAdapterPosition()).setEditable(true);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }
}
