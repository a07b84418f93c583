/*
 * Backs an editable list of expense entries in which each row has an expense field, an amount
 * field, an attachment icon and a delete button, all tied to one ExpenseEntryclass in
 * expenseEntrylist. Typing in either field writes the text straight back into the matching entry,
 * so the list follows what the user sees. Tapping the expense field opens a searchable dialog over
 * JSON expense parameters. Picking one stores its code and type on the entry and in Dcrdatas, and
 * sets an input cap on the amount field. The attachment icon checks the entry first and then hands
 * off to the hosting ExpenseEntry activity to pick or show an image.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Activity_Class.ExpenseEntry;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.ExpenseEntryclass;
import com.melratix.sanmedley.modelclass.InputFilterMinMax;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseEntryadapter extends RecyclerView.Adapter<ExpenseEntryadapter.MyViewHolder> {
    /**
     * Used for toasts, and cast to Activity when the expense dialog opens, so it has to be an
     * Activity for that dialog to work.
     */
    public Context Context;
    ArrayList<String> expenseparam;
    ArrayList<String> type;
    ArrayList<String> id;
    ArrayList<String> paramtype;
    ArrayList<String> Fixed_Amount;
    ArrayList<String> Fixed_Amount1;
    public ArrayList<ExpenseEntryclass> expenseEntrylist;
    String ex_type,ex_no;
    /**
     * Expenselist is what the dialog's list shows and is rewritten on every search keystroke;
     * Expenselist_filter is the full set it is rebuilt from. The search dialog reads both lists,
     * and only the second constructor sets them.
     */
    ArrayList<JSONObject> Expenselist;
    ArrayList<JSONObject> Expenselist_filter;
    /**
     * The hosting screen. The attachment click casts it to ExpenseEntry so it can call SelectImage
     * or Showimage.
     */
    Activity expense;

    /**
     * Stores the entries together with parallel per-parameter string lists; with this constructor
     * the two JSON lists the dialog reads stay null.
     */
    public ExpenseEntryadapter(ArrayList<ExpenseEntryclass> expenseEntrylist, ArrayList<String> expenseparam, ArrayList<String> id, ArrayList<String> paramtype, ArrayList<String> type, ArrayList<String> Fixed_Amount, ArrayList<String> Fixed_Amount1, Context con, Activity expense) {
        this.expenseEntrylist = expenseEntrylist;
        this.expenseparam = expenseparam;
        this.id = id;
        this.paramtype = paramtype;
        this.type = type;
        this.Fixed_Amount = Fixed_Amount;
        this.Fixed_Amount1 = Fixed_Amount1;
        this.Context = con;
        this.expense = expense;
    }

    public ExpenseEntryadapter(ArrayList<ExpenseEntryclass> expenseEntrylist, ArrayList<JSONObject> expenselist, ArrayList<JSONObject> Expense_filter_list, Context con, Activity expense) {
        this.expenseEntrylist = expenseEntrylist;
        this.Expenselist = expenselist;
        this.Expenselist_filter = Expense_filter_list;
        this.Context = con;
        this.expense = expense;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        EditText et_expense, et_amount;
        Button btn_del;
        ImageView exp_attch;

        public MyViewHolder(View view) {
            super(view);
            et_expense = (EditText) view.findViewById(R.id.et_expense1);
            et_amount = (EditText) view.findViewById(R.id.et_exp_amt1);
            exp_attch = view.findViewById(R.id.et_exp_attch);
            btn_del = (Button) view.findViewById(R.id.btn_del);
            // Checks run in order. If no expense is chosen, or then if no amount is entered, a
            // toast is shown and nothing else happens. With both set, an empty image path starts
            // image selection for this row; otherwise the stored image is shown. The position is
            // read at click time, so it matches the row's current place in the list.
            exp_attch.setOnClickListener(v -> {
                if (expenseEntrylist.get(getAdapterPosition()).getStr_expense().equalsIgnoreCase("")) {
                    Toast.makeText(Context, "Select Expense", Toast.LENGTH_SHORT).show();
                } else if (expenseEntrylist.get(getAdapterPosition()).getStr_amount().equalsIgnoreCase("")) {
                    Toast.makeText(Context, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (expenseEntrylist.get(getAdapterPosition()).getImg_path().equalsIgnoreCase("")) {
                    ((ExpenseEntry) expense).SelectImage(getAdapterPosition());
                } else {
                    ((ExpenseEntry) expense).Showimage(expenseEntrylist.get(getAdapterPosition()).getImg_path(), getAdapterPosition());
                }

            });
            et_expense.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stores the field's full current text, not the changed span s, on the entry
                    // at the holder's current position. setText during binding also fires this.
                    expenseEntrylist.get(getAdapterPosition()).setStr_expense(et_expense.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same write-back as the expense field, so the attachment check reads the
                    // latest typed amount.
                    expenseEntrylist.get(getAdapterPosition()).setStr_amount(et_amount.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
        /**
         * Deletes the image file at this row's stored path. The delete button calls it before
         * removing the entry, while the path can still be read.
         */
        public void delete()
        {
            String path = expenseEntrylist.get(getAdapterPosition()).getImg_path();
            File file = new File(path);
            file.delete();
        }
    }

    @Override
    public ExpenseEntryadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expense_entry, parent, false);

        return new ExpenseEntryadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExpenseEntryadapter.MyViewHolder holder, int i) {
        ExpenseEntryclass ec = expenseEntrylist.get(i);
        holder.et_expense.setText(ec.getStr_expense());
        holder.et_amount.setText(ec.getStr_amount());
        // After the row's image file is deleted, the entry at the bind-time position i is removed.
        // notifyDataSetChanged then rebinds the visible rows, which captures fresh positions for
        // their listeners.
        holder.btn_del.setOnClickListener(v -> {
            holder.delete();
            expenseEntrylist.remove(i);
            notifyDataSetChanged();
        });
        // Opens the picker for this row; the chosen parameter is written to entry i and shown in
        // this row's two fields.
        holder.et_expense.setOnClickListener(v -> {
            showalertexpense((Activity)Context,holder.et_expense,holder.et_amount,i);
        });

    }

    @Override
    public int getItemCount() {
        return expenseEntrylist.size();
    }
    /**
     * Builds and shows a modal dialog with a search box over Expenselist. On a pick it fills
     * et_exp, records the code and type on entry pos and in Dcrdatas, clears et_amt and sets its
     * filters. Closing the dialog with the negative button clears the search text first.
     */
    public void showalertexpense( Activity con, EditText et_exp,EditText et_amt, int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        View Vselector = con.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(Vselector);
        EditText et_product = (EditText) Vselector.findViewById(R.id.et_productsearch_alert);
        ListView list = (ListView) Vselector.findViewById(R.id.dailogrv_list);
        TextView tv_head = (TextView) Vselector.findViewById(R.id.tv_searchheader);
        et_product.setHint("Search the Expense");
        tv_head.setText("Select the Expense");
        cuslistadapter cusadapter = new cuslistadapter( con,Expenselist, 0, "Expense");
        list.setAdapter(cusadapter);

        builder.setNegativeButton( con.getResources().getString(R.string.close), (dialog, which) -> {
            et_product.getText().clear();
            dialog.dismiss();
        });
        final AlertDialog alertDialog = builder.create();

        et_product.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds Expenselist from the full list on each keystroke, keeping entries whose
                // Expense_Parameter_Name contains the typed text in any letter case. For example,
                // typing "tra" keeps a parameter named "Travel". Empty text matches every entry
                // and restores the full list. An entry without that key is logged and skipped.
                Expenselist.clear();
                for (JSONObject str : Expenselist_filter) {
                    try {
                        if (str.getString("Expense_Parameter_Name").toLowerCase().contains(s.toString().toLowerCase())) {
                            Expenselist.add(str);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cusadapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        list.setOnItemClickListener((parent, view1, position, a) -> {
            // Clears the shared code and type first, so a lookup that fails before they are set
            // leaves them empty rather than holding an earlier pick.
            Dcrdatas.Exp_parm_code="";
            Dcrdatas.Exp_parm_type="";
            // The position indexes the filtered list on screen, so the pick is read from
            // Expenselist and not from the full set.
            JSONObject exp_click =Expenselist.get(position);
            try{

                et_exp.setText(exp_click.getString("Expense_Parameter_Name"));
                expenseEntrylist.get(pos).setStr_expense_code(exp_click.getString("Expense_Parameter_Code"));
                expenseEntrylist.get(pos).setStr_expense_type(exp_click.getString("Type"));
                Dcrdatas.Exp_parm_code=exp_click.getString("Expense_Parameter_Code");
                Dcrdatas.Exp_parm_type=exp_click.getString("Type");

                String fix_amt=exp_click.getString("Fixed_Amount");
                String Fixed_Amount1=exp_click.getString("Fixed_Amount1");
                String Param_type=exp_click.getString("Param_type");
                Log.d("Maximun value",Param_type+"  "+fix_amt+"  "+Fixed_Amount1);
                // Clears any amount typed under the previous parameter before the new filter is
                // set.
                et_amt.setText("");
                et_amt.setHint("Enter the amount");
                // When Param_type contains L, the amount field gets an InputFilterMinMax bounded
                // by 0 and Fixed_Amount. Otherwise an empty filter array replaces any cap left by
                // an earlier pick.
                if (Param_type.contains("L")) {
                    et_amt.setFilters(new InputFilter[]{new InputFilterMinMax("0", fix_amt)});
                }
                else {
                    et_amt.setFilters(new InputFilter[]{});
                }

            } catch(Exception e){
                e.printStackTrace();
            }
            // Clearing the search text fires onTextChanged with empty text, which refills
            // Expenselist with every entry before the dialog closes.
            et_product.getText().clear();
            alertDialog.cancel();
        });
        alertDialog.show();
    }
}
