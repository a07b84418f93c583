/*
 * Shows one row per DCR_InputModel with a checkbox, a name, quantity and sample fields and an
 * optional available-balance line, and keeps model, checkbox and stock figures in step while the
 * user edits. onBindViewHolder fills a row from its model, publishes the adapter's list into
 * static lists on DCR_InputListFragment, and attaches watchers and listeners. The quantity watcher
 * checks each entry against a maximum read from shared preferences and stock read from SQLite, and
 * in edit-call mode it stores before-edit values there. The mode comes from static flags on
 * Dcrdatas, read at bind and on each edit, and the watcher sets some of them so a later bind
 * restores the figures. The fields flag, expandflag, PrevInputCount, IsToastVisible and enteredQty
 * are shared by all rows.
 */
package com.melratix.sanmedley.fragment.input.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.listener.OnInputClicklistener;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

/**
 * The list passed in is held by reference, so every edit written here lands directly in the
 * caller's models.
 */
public class DCR_InputListAdapter extends RecyclerView.Adapter<DCR_InputListAdapter.MyViewHolder> {
    public LayoutInflater inflater;
    public ArrayList<DCR_InputModel> editModelArrayListinput;
    Context context;
    /**
     * typeval decides which static fragment list receives this adapter's list in onBindViewHolder.
     */
    String typeval, missed;
    /**
     * flag is shared by every row. The quantity watcher sets it to 1 when the field ends empty and
     * to 2 when it holds text, and the sample watcher also sets 2. The checkbox listener reads it
     * to pick its branch. expandflag is a single toggle for all rows' name labels.
     */
    int flag = 1, expandflag = 0;
    public OnInputClicklistener oninputclickListener;

    SQLite sqLite;
    /**
     * Text of the quantity field just before the current edit, or "0" when it was empty. It is
     * stored as the previous count when a before-edit record is first created.
     */
    String PrevInputCount = "";
    /**
     * Set to "1" when an edit-call entry exceeded its total and was cleared. The stored typed
     * quantity then becomes "0" instead of the rejected number.
     */
    String IsToastVisible = "";
    /**
     * Holds the last parsed quantity even after the field is cleared. Model updates therefore test
     * the field text, not this value.
     */
    int enteredQty = 0;
    /**
     * Zero turns off every max-quantity check, since each one first tests maxAllowedInputLimit >
     * 0.
     */
    int maxAllowedInputLimit = 0;
    /**
     * Only "1" enables the stock line and the stock checks. The bind test ignores case; the
     * watcher test does not.
     */
    String inputValidationFlag = "";

    /**
     * ctx must be an Activity, because it is cast to one for the shared-preference reads. A stored
     * limit that is not a whole number makes parseInt throw, so the adapter is not created.
     */
    public DCR_InputListAdapter(Context ctx, ArrayList<DCR_InputModel> editModelArrayListinput, String val, String flagd, OnInputClicklistener onInputclickListener) {
        inflater = LayoutInflater.from(ctx);
        context = ctx;
        this.editModelArrayListinput = editModelArrayListinput;
        this.typeval = val;
        this.missed = flagd;
        this.oninputclickListener = onInputclickListener;
        String MaxInputQty = Shared_Preference_Common.getMaxInputQty((Activity) context);
        if (MaxInputQty.equals("")) {
            maxAllowedInputLimit = 0;
        } else {
            maxAllowedInputLimit = Integer.parseInt(MaxInputQty);
        }
        inputValidationFlag = Shared_Preference_Common.get_input_validation_Need((Activity) context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.inputlist, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final DCR_InputModel input = editModelArrayListinput.get(position);
        // Holders are not reused, so each bind works on a fresh row. Otherwise the watchers and
        // listeners added below would pile up on a recycled holder and act on an old position.
        holder.setIsRecyclable(false);
        holder.tv_input.setText(input.getinputname());
        holder.editTextrxqty.setText(editModelArrayListinput.get(position).getinputrxqty());
        holder.editTextsample.setText(editModelArrayListinput.get(position).getinputsamle());

        holder.editTextrxqty.setSelection(holder.editTextrxqty.getText().length());
        // Appends the adapter's list to the static inputlistrxsam on every bind without clearing
        // it first, so it gains one reference per bound row.
        DCR_InputListFragment.inputlistrxsam.add(editModelArrayListinput);

        Log.e("test", "input -- " + inputValidationFlag);
        // Each case empties its static list and adds this adapter's list as its only element. A
        // typeval outside "1" to "4" leaves all four lists as they were.
        switch (typeval) {
            case "1":
                DCR_InputListFragment.Commmonlistinputdoc.clear();
                DCR_InputListFragment.Commmonlistinputdoc.add(editModelArrayListinput);
                break;
            case "2":
                DCR_InputListFragment.Commmonlistinput.clear();
                DCR_InputListFragment.Commmonlistinput.add(editModelArrayListinput);
                break;
            case "3":
                DCR_InputListFragment.Commmonlistinputstock.clear();
                DCR_InputListFragment.Commmonlistinputstock.add(editModelArrayListinput);
                break;
            case "4":
                DCR_InputListFragment.Commmonlistinputundoc.clear();
                DCR_InputListFragment.Commmonlistinputundoc.add(editModelArrayListinput);
                break;
        }

        // The sqLite field is replaced on each bind, and the quantity watcher later queries
        // whichever instance it holds.
        sqLite = new SQLite(context);

        // A placeholder row whose name contains "No Input Selected" gets no stock line.
        if (inputValidationFlag.equalsIgnoreCase("1") && !input.getinputname().contains("No Input Selected")) {
            holder.tv_input_stock.setVisibility(View.VISIBLE);
            sqLite = new SQLite(context);
            String InputSB = sqLite.GetInputAvailableStock(input.getinputid());
            // Stock text containing a minus sign, "null", or nothing is treated as 0, so negative
            // stock shows as no stock.
            if (InputSB.contains("-") || InputSB.equalsIgnoreCase("null") || InputSB.isEmpty() || InputSB.equalsIgnoreCase("")) {
                InputSB = "0";
            }
            // With a saved quantity, the balance shown depends on the mode flags. If neither flag
            // pair is "1", the stock line keeps the text it was inflated with.
            if (!input.getinputrxqty().equalsIgnoreCase("")) {
                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                        // Example: stock 10 and saved quantity 3 shows "Available Balance : 7". A
                        // saved quantity of 12 instead clears the field and shows 10.
                        int QtyValue = Integer.parseInt(input.getinputrxqty());
                        int GetBasketBalAvailStock = Integer.parseInt(InputSB);
                        if (QtyValue > GetBasketBalAvailStock) {
                            holder.editTextrxqty.setText("");
                            holder.tv_input_stock.setText("Available Balance : " + InputSB);
                        } else {
                            holder.tv_input_stock.setText("Available Balance : " + (GetBasketBalAvailStock - QtyValue));
                        }
                    }
                }
                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        sqLite = new SQLite(context);
                        // When a before-edit record exists for this input, the typed quantity and
                        // balance come from its stored columns rather than from live stock.
                        int InputData = sqLite.GetBeforeEditInputStockValueCount(input.getinputid());
                        if (InputData > 0) {
                            String TypedStockBal = sqLite.GetBeforeEditInputStockValue(input.getinputid(), "new_typed_stock_balance");
                            holder.editTextrxqty.setText(TypedStockBal);

                            String AvaStockBal = sqLite.GetBeforeEditInputStockValue(input.getinputid(), "new_available_stock_balance");
                            holder.tv_input_stock.setText("Available Balance : " + AvaStockBal);
                        } else {
                            holder.tv_input_stock.setText("Available Balance : " + InputSB);
                        }
                    }
                }
            } else {
                holder.tv_input_stock.setText("Available Balance : " + InputSB);
            }
        } else {
            holder.tv_input_stock.setVisibility(View.GONE);
        }

        // Detaching first means restoring the check state cannot fire an earlier listener. The new
        // listener is attached at the end of the bind.
        holder.ch_in.setOnCheckedChangeListener(null);
        holder.ch_in.setChecked(input.isChecked());

        // Because expandflag is shared, expanding one row and then tapping another collapses the
        // second row to one line instead of expanding it.
        holder.tv_input.setOnClickListener(view -> {
            if (expandflag == 0) {
                expandflag = 1;
                holder.tv_input.setMaxLines(3);
            } else {
                expandflag = 0;
                holder.tv_input.setMaxLines(1);
            }
        });

        // Checks the row when the sample field has text and unchecks it when the field is empty.
        // CompoundButton only notifies on a real change. Checking an unchecked box runs the
        // listener with flag 2, which adds the input and puts "1" into an empty quantity.
        // Unchecking removes the input and clears the quantity.
        holder.editTextsample.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                try {
                    flag = 2;
                    if (holder.editTextsample.getText().toString().equals("")) {
                        holder.ch_in.setChecked(false);
                        input.setChecked(false);
                    } else {
                        holder.ch_in.setChecked(true);
                        input.setChecked(true);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        holder.editTextrxqty.addTextChangedListener(new TextWatcher() {
            boolean ignore = false;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before the change for the before-edit record.
                PrevInputCount = holder.editTextrxqty.getText().toString();
                if (PrevInputCount.equalsIgnoreCase("")) {
                    PrevInputCount = "0";
                }
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // String.matches needs the whole text to match, so only "0" through "0000" are
                // cleared. A zero typed first is removed at once, while "10" stays.
                String str_basket_value = holder.editTextrxqty.getText().toString();
                if (str_basket_value.matches("^0")) {
                    holder.editTextrxqty.setText("");
                } else if (str_basket_value.matches("^00")) {
                    holder.editTextrxqty.setText("");
                } else if (str_basket_value.matches("^000")) {
                    holder.editTextrxqty.setText("");
                } else if (str_basket_value.matches("^0000")) {
                    holder.editTextrxqty.setText("");
                }
            }

            public void afterTextChanged(Editable s) {
                // setText and clear() below re-enter this watcher; while ignore is true the nested
                // call returns at once, so checks and database writes run once per user edit. It
                // is reset at the end of the try block and when parsing fails.
                if (ignore) {
                    return;
                }
                try {
                    ignore = true;
                    IsToastVisible = "";

                    // An empty field counts as 0. Text outside int range throws into the catch,
                    // which leaves the text and the model as the holder's own watcher set them.
                    if (!holder.editTextrxqty.getText().toString().isEmpty())
                        enteredQty = Integer.parseInt(holder.editTextrxqty.getText().toString());
                    else
                        enteredQty = 0;

                    // Uses the same rule as at bind: a minus sign, "null" or empty stock becomes
                    // 0.
                    String available_stock_ord_qty = sqLite.GetInputAvailableStock(input.getinputid());

                    if (available_stock_ord_qty.contains("-") || available_stock_ord_qty.equalsIgnoreCase("null") || available_stock_ord_qty.isEmpty() || available_stock_ord_qty.equalsIgnoreCase("")) {
                        available_stock_ord_qty = "0";
                    }
                    int csd_available_stock_ord_qty_new = Integer.parseInt(available_stock_ord_qty);

                    if (!input.getinputname().contains("No Input Selected")) {

                        if (inputValidationFlag.equals("1")) {
                            // Entry mode. Example with limit 20 and stock 10: entering 25 shows
                            // the limit toast and clears the field. Entering 12 shows the balance
                            // toast, clears the field and shows 10. Entering 4 shows balance 6.
                            // With no limit, only the stock test applies.
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1")) {
                                if (maxAllowedInputLimit > 0) {
                                    if (enteredQty > maxAllowedInputLimit) {
                                        Toast.makeText(context, "Maximum Input Quantity limit is " + maxAllowedInputLimit, Toast.LENGTH_SHORT).show();
                                        holder.editTextrxqty.getText().clear();
                                    } else {
                                        if (enteredQty > csd_available_stock_ord_qty_new) {
                                            holder.editTextrxqty.setText("");
                                            holder.tv_input_stock.setText("Available Balance : " + available_stock_ord_qty);
                                            Toast.makeText(context, "Qty is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                                        } else {
                                            int csd_available_stock_val = csd_available_stock_ord_qty_new - enteredQty;
                                            holder.tv_input_stock.setText("Available Balance : " + csd_available_stock_val);
                                        }
                                    }
                                } else {
                                    if (enteredQty > csd_available_stock_ord_qty_new) {
                                        holder.editTextrxqty.setText("");
                                        holder.tv_input_stock.setText("Available Balance : " + available_stock_ord_qty);
                                        Toast.makeText(context, "Qty is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                                    } else {
                                        int csd_available_stock_val = csd_available_stock_ord_qty_new - enteredQty;
                                        holder.tv_input_stock.setText("Available Balance : " + csd_available_stock_val);
                                    }
                                }
                                // The model gets "" when the field was cleared above, or else the
                                // parsed number. Setting the edit flag makes the next bind
                                // recompute the balance from the saved quantity.
                                editModelArrayListinput.get(position).setinputrxqty(holder.editTextrxqty.getText().toString().isEmpty() ? "" : String.valueOf(enteredQty));
                                Dcrdatas.str_DCR_Input_Edit_Flag = "1";
                            }
                            // Edit-call mode: the ceiling is live stock plus getMainInput, the
                            // quantity recorded before editing. Example: stock 4 and original 6
                            // give a total of 10. Entering 10 shows 0, entering 7 shows 3, and
                            // entering 12 clears the field, sets IsToastVisible, leaves balance 10
                            // and names the caption from preferences in the toast.
                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1")) {
                                if (!input.getinputname().contains("No Input Selected")) {

                                    int AvailQty = Integer.parseInt(available_stock_ord_qty);

                                    int OriginalQty;
                                    // An empty original quantity counts as 0, so the total is just
                                    // live stock.
                                    if (!input.getMainInput().equalsIgnoreCase("")) {
                                        OriginalQty = Integer.parseInt(input.getMainInput());
                                    } else {
                                        OriginalQty = 0;
                                    }

                                    int TotalQty = AvailQty + OriginalQty;

                                    holder.tv_input_stock.setText("Available Balance : " + TotalQty);

                                    // The same total checks as the branch below, with the max
                                    // limit tested first. Over the limit, the field is cleared and
                                    // the balance line keeps the total.
                                    if (maxAllowedInputLimit > 0) {
                                        if (enteredQty > maxAllowedInputLimit) {
                                            Toast.makeText(context, "Maximum Input Quantity limit is " + maxAllowedInputLimit, Toast.LENGTH_SHORT).show();
                                            holder.editTextrxqty.getText().clear();
                                        } else {
                                            if (enteredQty == TotalQty) {
                                                holder.tv_input_stock.setText("Available Balance : 0");
                                            }
                                            if (enteredQty > TotalQty) {
                                                holder.editTextrxqty.getText().clear();
                                                IsToastVisible = "1";
                                                Toast.makeText(context, Shared_Preference_Common.getDSmpCapFromSP((Activity) context) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (enteredQty < TotalQty) {
                                                    int CSD_Available_Stock_Val = TotalQty - enteredQty;
                                                    CSD_Available_Stock_Val = Math.abs(CSD_Available_Stock_Val);
                                                    holder.tv_input_stock.setText("Available Balance : " + CSD_Available_Stock_Val);
                                                }
                                            }
                                        }
                                    } else {
                                        if (enteredQty == TotalQty) {
                                            holder.tv_input_stock.setText("Available Balance : 0");
                                        } else if (enteredQty > TotalQty) {
                                            holder.editTextrxqty.getText().clear();
                                            IsToastVisible = "1";
                                            Toast.makeText(context, Shared_Preference_Common.getDSmpCapFromSP((Activity) context) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (enteredQty < TotalQty) {
                                                int CSD_Available_Stock_Val = TotalQty - enteredQty;
                                                CSD_Available_Stock_Val = Math.abs(CSD_Available_Stock_Val);
                                                holder.tv_input_stock.setText("Available Balance : " + CSD_Available_Stock_Val);
                                            }
                                        }
                                    }
                                    editModelArrayListinput.get(position).setinputrxqty(holder.editTextrxqty.getText().toString().isEmpty() ? "" : String.valueOf(enteredQty));
                                    // On the first edit, the record is created with the previous
                                    // text, live stock, the entered quantity and the balance taken
                                    // from the label minus its prefix. Later edits only update the
                                    // typed quantity and balance, writing "0" when the entry was
                                    // rejected. The label must keep the "Available Balance : "
                                    // form so the stripped text is a bare number.
                                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1")) {
                                        sqLite = new SQLite(context);
                                        int InputData = sqLite.GetBeforeEditInputStockValueCount(input.getinputid());
                                        if (InputData == 0) {
                                            sqLite.CreateEditInputStockDetails(input.getinputid(), input.getinputname(), PrevInputCount, available_stock_ord_qty, String.valueOf(enteredQty), holder.tv_input_stock.getText().toString().trim().replace("Available Balance : ", ""));
                                        } else {
                                            if (IsToastVisible.equalsIgnoreCase("1")) {
                                                sqLite.UpdateEditInputStockValue(input.getinputid(), "0", holder.tv_input_stock.getText().toString().trim().replace("Available Balance : ", ""));
                                            } else {
                                                sqLite.UpdateEditInputStockValue(input.getinputid(), String.valueOf(enteredQty), holder.tv_input_stock.getText().toString().trim().replace("Available Balance : ", ""));
                                            }
                                        }
                                    }
                                    // Lets a later bind restore the typed quantity and balance
                                    // from the stored record.
                                    Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag = "1";
                                }
                            }
                        }

                        // Runs whatever the validation flag is, so the max limit still applies
                        // when stock checks are off. Within the limit, the model gets the parsed
                        // number.
                        if (maxAllowedInputLimit > 0) {
                            if (enteredQty > maxAllowedInputLimit) {
                                Toast.makeText(context, "Maximum Input Quantity limit is " + maxAllowedInputLimit, Toast.LENGTH_SHORT).show();
                                holder.editTextrxqty.getText().clear();
                            } else {
                                editModelArrayListinput.get(position).setinputrxqty(holder.editTextrxqty.getText().toString().isEmpty() ? "" : String.valueOf(enteredQty));
                            }
                        }

                    }

                    // Syncs the checkbox with the quantity. Unchecking a checked box fires the
                    // listener, whose setText("") re-enters this watcher while ignore is still
                    // true and is skipped. Checking an unchecked box fires the listener with flag
                    // 2.
                    if (holder.editTextrxqty.getText().toString().equals("")) {
                        holder.ch_in.setChecked(false);
                        input.setChecked(false);
                        flag = 1;
                    } else {
                        flag = 2;
                        holder.ch_in.setChecked(true);
                        input.setChecked(true);
                    }

                    ignore = false;

                } catch (NumberFormatException e) {
                    ignore = false;
                    e.printStackTrace();
                }
            }
        });

        // Keeps the model's checked state and the caller's selection in step with the box.
        // Unchecking removes the input and clears the quantity, which runs through the quantity
        // watcher to reset the balance and the model.
        holder.ch_in.setOnCheckedChangeListener((buttonView, isChecked) -> {
            input.setChecked(isChecked);
            try {
                if (isChecked) {
                    Log.d("flagnew123", String.valueOf(flag));
                    if (flag == 1) {
                        oninputclickListener.classInputItem_addClass(input);

                        // The condition reduces to "the field is empty", so a quantity already
                        // entered is kept. The "1" passes through the quantity watcher's checks
                        // like typed text.
                        if (!holder.editTextrxqty.getText().toString().equals("1") && holder.editTextrxqty.getText().toString().equals("")) {
                            holder.editTextrxqty.setText("1");
                        }
                        holder.editTextrxqty.clearFocus();
                        // Clearing and then requesting focus moves focus into the quantity field,
                        // and the cursor is placed at the end.
                        holder.editTextrxqty.requestFocus();
                        holder.editTextrxqty.setFocusable(true);
                        holder.editTextrxqty.setSelection(holder.editTextrxqty.getText().length());
                        flag = 1;

                        // Each later tap on the quantity field puts the cursor at the end.
                        holder.editTextrxqty.setOnClickListener(view -> holder.editTextrxqty.setSelection(holder.editTextrxqty.getText().length()));
                    } else {
                        oninputclickListener.classInputItem_addClass(input);
                        flag = 1;
                        // Rewriting "1" runs the watchers again for that value. Any other
                        // non-empty text is left unchanged, and empty text becomes "1".
                        if (holder.editTextrxqty.getText().toString().equals("1")) {
                            holder.editTextrxqty.setText("1");
                            holder.editTextrxqty.setSelection(holder.editTextrxqty.getText().length());
                        } else if (holder.editTextrxqty.getText().toString().equals("")) {
                            holder.editTextrxqty.setText("1");
                            holder.editTextrxqty.setSelection(holder.editTextrxqty.getText().length());
                        }

                        holder.editTextrxqty.clearFocus();
                        holder.editTextrxqty.requestFocus();
                        holder.editTextrxqty.setFocusable(true);
                        holder.editTextrxqty.setSelection(holder.editTextrxqty.getText().length());
                    }
                } else {
                    oninputclickListener.classInputItem_removeClass(input);
                    holder.editTextrxqty.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return editModelArrayListinput.size();
    }

    /**
     * Binds the row's views. Its watchers are added before those in onBindViewHolder and copy the
     * raw text into the model at the holder's current adapter position on each change. The bind
     * watcher's afterTextChanged may then overwrite that value.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_input;
        public EditText editTextrxqty;
        public EditText editTextsample;
        public CheckBox ch_in;
        public TextView tv_input_stock;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_input = itemView.findViewById(R.id.tv_inputlist);
            editTextrxqty = itemView.findViewById(R.id.et_inputrxqty);
            editTextsample = itemView.findViewById(R.id.et_inputsample);
            ch_in = itemView.findViewById(R.id.ch_inputnew);
            tv_input_stock = itemView.findViewById(R.id.tv_input_stock);

            // Listens the text change in edit text and set it in model class
            editTextrxqty.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Copies the raw text, including values the bind watcher later rejects. When
                    // that watcher clears the field, this runs again and stores "".
                    editModelArrayListinput.get(getAdapterPosition()).setinputrxqty(editTextrxqty.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editTextsample.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The only place sample text reaches the model.
                    editModelArrayListinput.get(getAdapterPosition()).setinputsamle(editTextsample.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        }

    }

}
