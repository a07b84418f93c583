/*
 * Binds a list of RcpaClassNew rows to a RecyclerView. Type 0 rows show a chemist and product
 * header; type 1 rows are extra competitor lines under that header. Each row collects a competitor
 * brand, competitor product and quantity, and shared preferences decide whether rate, unit,
 * remarks and reason are shown. Text watchers and picker dialogs write every edit straight back
 * into the shared arrayList, and adding or removing rows is handed to RcpaAdapterInterface after
 * the list changes. showDialog calls getValues to read master-sync JSON, then parseStringToJson
 * merges it with locally stored entries into parallel name and id lists that the searchable picker
 * shows. The context is cast to Activity for window, inflater, keyboard and preference calls, so
 * it must be one.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.RcpaAdapterInterface;
import com.melratix.sanmedley.model.RcpaClassNew;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RcpaAdapter extends RecyclerView.Adapter<RcpaAdapter.ViewHolder> {
    Context context;
    /**
     * The list shown by the adapter. The constructor stores the caller's list itself, so edits
     * made here are seen by the caller and by getDataArrayList.
     */
    ArrayList<RcpaClassNew> arrayList = new ArrayList<>();
    SQLite sqLite;
    /**
     * Source of the ids given to competitor names added by hand in the add dialog.
     */
    Random random = new Random();
    /**
     * Parallel lists filled by parseStringToJson, where index i of a name list pairs with index i
     * of its id list. The picker relies on that pairing to turn a chosen name into an id. They are
     * cleared and refilled in place, never replaced, so an ArrayAdapter built over one of them
     * keeps seeing current content.
     */
    public ArrayList<String> compBrandNameArray = new ArrayList<>();
    public ArrayList<String> compBrandIdArray = new ArrayList<>();
    public ArrayList<String> compProductNameArray = new ArrayList<>();
    public ArrayList<String> compProductIdArray = new ArrayList<>();
    /**
     * Reason names and ids follow the same index pairing and are filled only when
     * parseStringToJson runs for "Reason".
     */
    ArrayList<String> compReasonNameArray = new ArrayList<>();
    ArrayList<String> compReasonIdArray = new ArrayList<>();
    RcpaAdapterInterface adapterInterface;
    /**
     * Scratch copies of a row's values that onBindViewHolder overwrites on every bind, so they
     * only hold the last bound row.
     */
    String chemistName = "", chemistProductName = "", competitorName = "", competitorProduct = "";
    /**
     * tempProduct and tempQuantity are saved when the product field is tapped. tempQuantity is
     * written back when the product picker is closed or a product is accepted.
     */
    String competitorQuantity = "", rate = "", remarks = "", reason = "", tempProduct = "", tempQuantity = "";

    /**
     * Only the field initialisers run here, so context, sqLite and adapterInterface stay null.
     */
    public RcpaAdapter() {
    }

    /**
     * Keeps a reference to the caller's list and opens an SQLite helper used for master-sync reads
     * and for saving added competitor entries.
     */
    public RcpaAdapter(ArrayList<RcpaClassNew> arrayList, Context context, RcpaAdapterInterface adapterInterface) {
        this.arrayList = arrayList;
        this.context = context;
        this.adapterInterface = adapterInterface;
        sqLite = new SQLite(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without attaching, because RecyclerView attaches it itself. The
        // following call switches the hosting window to pan mode, so the keyboard shifts the
        // screen rather than resizing it; this repeats for every holder created.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcpa_edit_new, parent, false);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The row is read through getAdapterPosition, while the listeners below capture the
        // position parameter and index arrayList with it.
        RcpaClassNew rcn = arrayList.get(holder.getAdapterPosition());
        chemistName = rcn.getChemistName();
        chemistProductName = rcn.getChemistProductName();
        competitorName = rcn.getCompetitorBrandName();
        competitorProduct = rcn.getCompetitorProduct();
        competitorQuantity = rcn.getCompetitorQuantity();
        rate = rcn.getCompetitorRate();
        remarks = rcn.getRemarks();
        reason = rcn.getCompetitorReason();
        // Type 1 rows are competitor lines added under a header, so only type 0 rows show the
        // chemist and product header.
        if (rcn.getType() == 1) {
            holder.rv_header.setVisibility(View.GONE);
        } else {
            holder.rv_header.setVisibility(View.VISIBLE);
        }
        holder.tv_chemist.setText(chemistName);
        holder.tv_product.setText(chemistProductName);
        holder.et_compName.setText(competitorName);
        holder.et_compPro.setText(competitorProduct);
        holder.et_quantity.setText(competitorQuantity);
        holder.et_rate.setText(rate);
        holder.et_remarks.setText(remarks);
        holder.et_reason.setText(reason);
        holder.et_unit.setText(rcn.getUnit());

        // Enable or disable the quantity EditText based on competitor product name
        holder.et_quantity.setEnabled(!(holder.et_compPro.getText().toString().isEmpty()));

        // Show or hide the reason layout, rate and remarks based on the RCPA extra-fields preference
        if (Shared_Preference_Common.getrcpaextraFromSP((Activity) context).equals("0")) {
            holder.reasonLayout.setVisibility(View.VISIBLE);
            holder.et_rate.setVisibility(View.VISIBLE);
            holder.et_remarks.setVisibility(View.VISIBLE);
        } else {
            holder.reasonLayout.setVisibility(View.GONE);
            holder.et_rate.setVisibility(View.GONE);
            holder.et_remarks.setVisibility(View.GONE);
        }
        // Show or hide the unit EditText based on the RCPA unit preference
        if (Shared_Preference_Common.getSp_RCPA_unit_nd((Activity) context).equals("0")) {
            holder.et_unit.setVisibility(View.VISIBLE);
        } else {
            holder.et_unit.setVisibility(View.GONE);
        }

        // Handle button click to add a new item
        holder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide keyboard
                Dcrdatas.hideKeyboard((Activity) context);

                // Validation checks this row's own fields first and then every row in the list;
                // nothing is added unless both pass.
                String name = holder.et_compName.getText().toString();
                String product = holder.et_compPro.getText().toString();
                String quantityy = holder.et_quantity.getText().toString();

                RcpaClassNew addRcpaClass = new RcpaClassNew();
                // m ends equal to arrayList.size() only when no row failed the scan. inserted and
                // stopLoop decide whether the fallback append at the end runs.
                int m = 0;
                int inserted = 0;
                boolean stopLoop = false;
                if(name.isEmpty()){
                    //if the competitor name is not added or empty
                    Toast.makeText(context, context.getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_SHORT).show();
                }
                else if(product.isEmpty()){
                    //if the competitor product is not added or empty
                    Toast.makeText(context, context.getResources().getString(R.string.sclt_comp_prd), Toast.LENGTH_SHORT).show();
                }
                else if (quantityy.isEmpty()) {
                    //if the competitor quantity not entered or empty
                    Toast.makeText(context, context.getResources().getString(R.string.enter) + " " + context.getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();
                } else {
                    // Scans every row. The first incomplete row is scrolled into view with a
                    // matching message and stops the scan, so m stays below the list size.
                    for (; m < arrayList.size(); m++) {
                        if (arrayList.get(m).getCompetitorBrandName().isEmpty()) {
                            adapterInterface.scrollTo(m);
                            Toast.makeText(context, context.getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_SHORT).show();
                            break;
                        } else if (arrayList.get(m).getCompetitorProduct().isEmpty()) {
                            adapterInterface.scrollTo(m);
                            Toast.makeText(context, context.getResources().getString(R.string.sclt_comp_prd), Toast.LENGTH_SHORT).show();
                            break;
                        } else if (arrayList.get(m).getCompetitorQuantity().isEmpty()) {
                            adapterInterface.scrollTo(m);
                            Toast.makeText(context, context.getResources().getString(R.string.enter) + " " + context.getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            // Builds a type 1 row that copies doctor, chemist, chemist product,
                            // chemist quantity and our product rate from the clicked row, leaving
                            // the competitor fields empty. It is rebuilt with the same values on
                            // each passing iteration.
                            addRcpaClass = new RcpaClassNew(1, arrayList.get(position).getDoctorName(), arrayList.get(position).getDoctorId(), arrayList.get(position).getChemistName(), arrayList.get(position).getChemistId()
                                    , arrayList.get(position).getChemistProductName(), arrayList.get(position).getChemistProductId(), arrayList.get(position).getChemistQuantity(), arrayList.get(position).getOurProductRate());
                        }
                    }

                    // Example: rows [header A, line A1, header B], add clicked on row 0. The
                    // search starts at 1, skips the type 1 row, finds header B at 2 and inserts
                    // there, so the new line lands after A1 and before header B.
                    if (m == arrayList.size()) {
                        if (arrayList.size() > position + 1) {
                            stopLoop = true;
                            // Insert before the next header row (type 0) of another chemist/product
                            for (int i = position + 1; i < arrayList.size(); i++) {
                                if (arrayList.get(i).getType() == 0) {
                                    arrayList.add(i, addRcpaClass);
                                    adapterInterface.addNewItem(arrayList, i);
                                    inserted = 1;
                                    break;
                                }
                            }
                        } else {
                            // The clicked row is the last one, so position + 1 is the end of the
                            // list.
                            arrayList.add(position + 1, addRcpaClass);
                            adapterInterface.addNewItem(arrayList, position + 1);
                        }
                    }
                    // No following header row was found: append at the end
                    if (inserted == 0 && stopLoop) {
                        // Reached when rows follow the clicked one but none is a header. Example:
                        // [header A, line A1] clicked on row 0 appends at index 2.
                        arrayList.add(addRcpaClass);
                        adapterInterface.addNewItem(arrayList, arrayList.size() - 1);
                    }
                }
            }
        });
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is left to the listener, which receives the list and the holder's
                // current position.
                adapterInterface.removeItem(arrayList, holder.getAdapterPosition());
            }
        });

        // Click listener for competitor name EditText
        holder.et_compName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the row container's selected state is repeated by most field listeners
                // before they act.
                holder.linearLayoutChild.setSelected(false);
                // Opens the brand picker. showDialog rebuilds the brand list from stored data
                // before showing it.
                showDialog(position, holder, compBrandNameArray, "Brand");
            }
        });
        // TextWatcher for competitor name EditText
        holder.et_compName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text is written, so clearing the field keeps the stored brand
                // name. The brand picker clears the product fields itself.
                if (!holder.et_compName.getText().toString().isEmpty()) {
                    arrayList.get(position).setCompetitorBrandName(holder.et_compName.getText().toString());
                }
            }
        });

        // Click listener for competitor product EditText
        holder.et_compPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.linearLayoutChild.setSelected(false);
                // The product list is filtered by the row's brand id, so a brand must be chosen
                // first.
                if (!holder.et_compName.getText().toString().isEmpty()) {
                    tempProduct = holder.et_compPro.getText().toString();
                    tempQuantity = holder.et_quantity.getText().toString();
                    // Quantity is cleared in both the row and the field before the picker opens.
                    // Close or an accepted product puts tempQuantity back, while a rejected
                    // duplicate leaves it empty.
                    arrayList.get(position).setCompetitorQuantity("");
                    holder.et_quantity.getText().clear();
                    showDialog(position, holder, compProductNameArray, "Product");
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // TextWatcher for competitor product EditText
        holder.et_compPro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Entering a product enables quantity entry. Clearing the product does not disable
                // the quantity field again until the next bind.
                if (!holder.et_compPro.getText().toString().isEmpty()) {
                    arrayList.get(position).setCompetitorProduct(holder.et_compPro.getText().toString());
                    holder.et_quantity.setEnabled(true);
                }
            }
        });

        // Click listener for competitor quantity EditText
        holder.et_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.linearLayoutChild.setSelected(false);
            }
        });
        // TextWatcher for competitor quantity EditText
        holder.et_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is written, including an empty field, unlike the brand and product
                // watchers.
                arrayList.get(position).setCompetitorQuantity(holder.et_quantity.getText().toString());
            }
        });

        // TextWatcher for unit EditText
        holder.et_unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.linearLayoutChild.setSelected(false);
                // Unit, remarks and rate are written from onTextChanged rather than
                // afterTextChanged, so each keystroke updates the row.
                arrayList.get(position).setUnit(holder.et_unit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // TextWatcher for remarks EditText
        holder.et_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.linearLayoutChild.setSelected(false);
                arrayList.get(position).setRemarks(holder.et_remarks.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Click listener for reason EditText
        holder.et_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // TextWatcher for rate EditText
        holder.et_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                arrayList.get(position).setCompetitorRate(s.toString());
                holder.linearLayoutChild.setSelected(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Handle IME action for unit EditText
        holder.et_unit.setOnEditorActionListener((v, actionId, event) -> {
            // The listener returns true for every action id, so the editor action is consumed even
            // when it is not DONE. On DONE the keyboard is hidden only if the input method is
            // taking text. The quantity and rate fields below use the same handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(context.getSystemService(Activity.INPUT_METHOD_SERVICE));
                if (imm.isAcceptingText()) {
                    Dcrdatas.hideKeyboard((Activity) context);
                }
            }
            return true;
        });

        // Handle IME action for quantity EditText
        holder.et_quantity.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(context.getSystemService(Activity.INPUT_METHOD_SERVICE));
                if (imm.isAcceptingText()) {
                    Dcrdatas.hideKeyboard((Activity) context);
                }
            }
            return true;
        });

        // Handle IME action for rate EditText
        holder.et_rate.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(context.getSystemService(Activity.INPUT_METHOD_SERVICE));
                if (imm.isAcceptingText()) {
                    Dcrdatas.hideKeyboard((Activity) context);
                }
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the live list, not a copy, so the caller sees every edit made through the row
     * fields.
     */
    public ArrayList<RcpaClassNew> getDataArrayList() {
        return arrayList;
    }

    /**
     * Looks up a row's views once per holder, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_add, img_delete;
        EditText et_compName, et_compPro, et_quantity, et_reason, et_rate, et_unit, et_remarks;
        TextView tv_chemist, tv_product;
        RelativeLayout rv_header;
        RelativeLayout reasonLayout;
        LinearLayout linearLayoutChild;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_add = itemView.findViewById(R.id.add_button);
            img_delete = itemView.findViewById(R.id.delete_button);
            rv_header = itemView.findViewById(R.id.linear_rcpa_header);
            tv_chemist = itemView.findViewById(R.id.tv_chemistname_rcpa);
            tv_product = itemView.findViewById(R.id.tv_product_rcpa);
            et_compName = itemView.findViewById(R.id.et_rcpa1);
            et_compPro = itemView.findViewById(R.id.et_rcpa2);
            et_quantity = itemView.findViewById(R.id.et_rcpa3);
            et_reason = itemView.findViewById(R.id.et_rcpareason);
            et_rate = itemView.findViewById(R.id.et_rcpa4);
            et_unit = itemView.findViewById(R.id.et_rcpa5);
            et_remarks = itemView.findViewById(R.id.recpa_remark);
            // Container of the reason field, shown or hidden together with rate and remarks.
            reasonLayout = itemView.findViewById(R.id.et_compreason1);
            // The row container whose selected state the field listeners clear.
            linearLayoutChild = itemView.findViewById(R.id.linear_rcpa_edit);
        }
    }

    /**
     * Rebuilds the lists for detailsFor ("Brand", "Product" or "Reason") and shows arrayData in a
     * searchable list. Picks are turned into ids through the matching id list, so arrayData is
     * expected to be one of the name lists parseStringToJson refills. position is the row whose
     * fields and model the picks update.
     */
    public void showDialog(int position, final ViewHolder holder, final ArrayList<String> arrayData, final String detailsFor) {
        final String competitorValue;
        // Brand and product lists share the Competitor_Product master-sync entry, and reasons come
        // from Competitor_Remarks. Any other detailsFor parses an empty string.
        if (detailsFor.equalsIgnoreCase("Brand") || detailsFor.equalsIgnoreCase("Product")) {
            competitorValue = getValues("Competitor_Product");
        } else if (detailsFor.equalsIgnoreCase("Reason")) {
            competitorValue = getValues("Competitor_Remarks");
        } else {
            competitorValue = "";
        }
        Log.e("test", "competitorValue : " + competitorValue);
        // This must run before the ArrayAdapter below is built, because it clears and refills the
        // lists that arrayData refers to.
        parseStringToJson(competitorValue, arrayList.get(position).getChemistProductId(), detailsFor, position);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.rcba_adapter_listview, null);
        builder.setView(v);
        builder.setNegativeButton(context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing the product picker restores the quantity that was cleared when the
                // product field was tapped.
                if (detailsFor.equalsIgnoreCase("Product")) {
                    holder.et_quantity.setText(tempQuantity);
                    arrayList.get(position).setCompetitorQuantity(tempQuantity);
                }
                dialog.dismiss();
            }
        });

        EditText editText = v.findViewById(R.id.productsearch_alert);
        ListView rv_list = v.findViewById(R.id.dailogrvlist);
        TextView buttonAdd = v.findViewById(R.id.BtnAdd);

        // A value of "0" shows the button for adding new entries and "1" hides it. Any other value
        // leaves the layout's own visibility.
        if (Shared_Preference_Common.getRcpaCompetitorAdd_need((Activity) context).equalsIgnoreCase("0"))
            buttonAdd.setVisibility(View.VISIBLE);
        else if (Shared_Preference_Common.getRcpaCompetitorAdd_need((Activity) context).equalsIgnoreCase("1")) {
            buttonAdd.setVisibility(View.GONE);
        }

        editText.setHint(context.getResources().getString(R.string.search) + "..... ");
        // The adapter wraps arrayData, so names appended through the add dialog appear after
        // notifyDataSetChanged.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, arrayData);
        rv_list.setAdapter(adapter);
        AlertDialog dialog = builder.create();
        // Opens a second dialog for typing a new brand, product or reason name; its header and
        // hint follow detailsFor.
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View v = ((Activity) context).getLayoutInflater().inflate(R.layout.add_rcpanew_list, null);
                builder.setView(v);
                TextView header = v.findViewById(R.id.tv_header);
                EditText textname = v.findViewById(R.id.et_rcpaE1);
                if (detailsFor.equalsIgnoreCase("Brand")) {
                    header.setText("Competitor Brand");
                    textname.setHint(context.getResources().getString(R.string.entr_comp_brand));
                } else if (detailsFor.equalsIgnoreCase("Product")) {
                    header.setText(context.getResources().getString(R.string.comp_prod));
                    textname.setHint(context.getResources().getString(R.string.entr_comp_prd));
                } else if (detailsFor.equalsIgnoreCase("Reason")) {
                    header.setText(context.getResources().getString(R.string.reason));
                    textname.setHint("Add Reason");
                }
                builder.setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String getDataStr = textname.getText().toString();
                        String brandName = holder.et_compName.getText().toString();
                        String brandId = arrayList.get(position).getCompetitorBrandId();
                        String productName = holder.et_compPro.getText().toString();
                        String productId = arrayList.get(position).getCompetitorProductId();
                        // Empty names and names already in the list are refused with a message.
                        // The check is exact and case-sensitive.
                        if (getDataStr.equals("")) {
                            Toast.makeText(context, "Enter a competitor " + detailsFor + " name to add", Toast.LENGTH_SHORT).show();
                        } else if (arrayData.contains(getDataStr)) {
                            Toast.makeText(context, detailsFor + " " + context.getResources().getString(R.string.already_exit), Toast.LENGTH_SHORT).show();
                        } else {
                            Dcrdatas.hideKeyboard((Activity) context);
                            // Locally added entries get a negative random id
                            int getId = random.nextInt(10000);
                            if (detailsFor.equalsIgnoreCase("Brand")) {
                                compBrandNameArray.add(getDataStr);
                                if (compBrandIdArray.contains(String.valueOf(-getId))) {
                                    getId = random.nextInt(10000);
                                } else {
                                    compBrandIdArray.add(String.valueOf(-getId));
                                }
                                // The new brand is saved against the row's chemist product id and
                                // name, the value parseStringToJson matches entries on.
                                sqLite.addCompetitorBrands(arrayList.get(position).getChemistProductId(), arrayList.get(position).getChemistProductName(), String.valueOf(-getId), getDataStr);
                            } else if (detailsFor.equalsIgnoreCase("Product")) {
                                compProductNameArray.add(getDataStr);
                                if (compProductIdArray.contains(String.valueOf(-getId))) {
                                    getId = random.nextInt(10000);
                                } else {
                                    compProductIdArray.add(String.valueOf(-getId));
                                }
                                // Products are saved with the row's brand id and name, which the
                                // product list is later filtered by.
                                sqLite.addCompetitorProduct(arrayList.get(position).getChemistProductId(), arrayList.get(position).getChemistProductName(), brandId, brandName, String.valueOf(-getId), getDataStr);
                            } else if (detailsFor.equalsIgnoreCase("Reason")) {
                                compReasonNameArray.add(getDataStr);
                                if (compReasonIdArray.contains(String.valueOf(-getId))) {
                                    getId = random.nextInt(10000);
                                } else {
                                    compReasonIdArray.add(String.valueOf(-getId));
                                }
                                // Reasons are saved with the row's brand and product ids and names
                                // as well as the chemist product.
                                sqLite.addCompetitorReason(arrayList.get(position).getChemistProductId(), arrayList.get(position).getChemistProductName(), brandId, brandName, productId, productName, String.valueOf(-getId), getDataStr);
                            }
                            // Refreshes the visible list after the name was appended to the list
                            // it wraps.
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // The list dialog that is shown, and cancelled on a pick, is this one, built from the same
        // builder as dialog above.
        AlertDialog ala = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering uses ArrayAdapter's own filter, so click positions then refer to the
                // filtered view rather than arrayData.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedData = rv_list.getItemAtPosition(i).toString();
                // Maps a click back to arrayData. With no filter the counts match and i is used;
                // otherwise the name is looked up, and with repeated names indexOf returns the
                // first. Example: arrayData [A, B, C] filtered to [C], a click at i = 0 gives idx
                // 2.
                int idx = adapter.getCount() == arrayData.size() ? i : arrayData.indexOf(selectedData);
                if (detailsFor.equalsIgnoreCase("Brand")) {
                    // A new brand invalidates the chosen product, so the product, its id and the
                    // quantity are cleared. The brand id comes from the parallel id list.
                    holder.et_compName.setText(selectedData);
                    holder.et_compPro.getText().clear();
                    holder.et_quantity.getText().clear();
                    arrayList.get(position).setCompetitorProduct("");
                    arrayList.get(position).setCompetitorProductId("");
                    arrayList.get(position).setCompetitorBrandName(selectedData);
                    arrayList.get(position).setCompetitorBrandId(compBrandIdArray.get(idx));
                } else if (detailsFor.equalsIgnoreCase("Product")) {
                    String prodID = compProductIdArray.get(idx);
                    boolean checkDup = false;
                    // Picking the same product the field held when the picker opened, with the
                    // same id, is accepted without the duplicate scan.
                    if (selectedData.equals(tempProduct) && arrayList.get(position).getCompetitorProductId().equals(compProductIdArray.get(idx))) {
                        checkDup = true;
                    } else {
                        // Scans every row for one with the same chemist, chemist product, brand
                        // name and chosen product id, comparing names without case. The first hit
                        // clears the product and quantity and rejects the pick, so checkDup ends
                        // true only when no row matches.
                        for (int q = 0; q < arrayList.size(); q++) {
                            if (arrayList.get(q).getChemistName().equalsIgnoreCase(arrayList.get(position).getChemistName()) && arrayList.get(q).getChemistProductName().equalsIgnoreCase(arrayList.get(position).getChemistProductName()) && arrayList.get(q).getCompetitorBrandName().equalsIgnoreCase(holder.et_compName.getText().toString()) && arrayList.get(q).getCompetitorProductId().equalsIgnoreCase(prodID)) {
                                holder.et_quantity.getText().clear();
                                holder.et_compPro.getText().clear();
                                arrayList.get(position).setCompetitorProduct("");
                                arrayList.get(position).setCompetitorProductId("");
                                Toast.makeText(context, "The selected product of the brand is been selected already!!", Toast.LENGTH_SHORT).show();
                                checkDup = false;
                                break;
                            } else {
                                checkDup = true;
                            }
                        }
                    }
                    if (checkDup) {
                        // An accepted pick restores the quantity saved before the picker opened.
                        holder.et_quantity.setText(tempQuantity);
                        holder.et_compPro.setText(selectedData);
                        arrayList.get(position).setCompetitorProduct(selectedData);
                        arrayList.get(position).setCompetitorProductId(compProductIdArray.get(idx));
                    }
                } else if (detailsFor.equalsIgnoreCase("Reason")) {
                    holder.et_reason.setText(selectedData);
                    if (!selectedData.equals("")) {
                        // Takes the id of the matching reason name. The loop does not stop, so
                        // with repeated names the last match wins.
                        for (int z = 0; z < compReasonNameArray.size(); z++) {
                            if (selectedData.equals(compReasonNameArray.get(z))) {
                                arrayList.get(position).setCompetitorReasonId(compReasonIdArray.get(z));
                            }
                        }
                    }
                }
                // Any pick closes the list dialog, including a rejected duplicate product.
                ala.cancel();
            }
        });
        ala.show();
    }

    /**
     * Returns the Master_Sync_Values column of the first row that getAllMasterSyncData gives for
     * name, or an empty string when there is no row. The cursor is closed before returning.
     */
    public String getValues(String name) {
        String values = "";
        Cursor cur = sqLite.getAllMasterSyncData(name);
        if (cur.moveToFirst()) {
            values = cur.getString(cur.getColumnIndex("Master_Sync_Values"));
        }
        cur.close();
        return values;
    }

    /**
     * Empties all six lists and parses strData as a JSON array. It then appends one object per
     * locally stored entry in the same shape. For every object whose Our_prd_code equals
     * chemistProductId, it splits the slash-separated fields into the lists.
     */
    public void parseStringToJson(String strData, String chemistProductId, String detailsFor, int position) {
        compBrandIdArray.clear();
        compBrandNameArray.clear();
        compProductNameArray.clear();
        compProductIdArray.clear();
        compReasonNameArray.clear();
        compReasonIdArray.clear();
        JSONArray jsonArray = new JSONArray();
        try {
            // Empty strData is skipped, because constructing a JSONArray from an empty string
            // throws.
            if (!strData.equals("")) {
                jsonArray = new JSONArray(strData);
            }
            ArrayList<RcpaClassNew> dataList = new ArrayList<>();
            if (detailsFor.equalsIgnoreCase("Brand")) {
                dataList = sqLite.getAddedBrand();
                if (dataList.size() != 0) {
                    for (int z = 0; z < dataList.size(); z++) {
                        JSONObject object = new JSONObject();
                        object.put("Our_prd_code", dataList.get(z).getChemistProductId());
                        object.put("Our_prd_name", dataList.get(z).getChemistProductName());
                        // A trailing slash is added so a local entry matches the slash-separated
                        // format the split below expects.
                        object.put("id", dataList.get(z).getCompetitorBrandId() + "/");
                        object.put("name", dataList.get(z).getCompetitorBrandName() + "/");
                        jsonArray.put(object);
                    }
                }
                for (int z = 0; z < jsonArray.length(); z++) {
                    if (jsonArray.getJSONObject(z).optString("Our_prd_code").equals(chemistProductId)) {
                        // Slashes become commas, and split drops trailing empty strings. Example:
                        // "12/15/" becomes "12,15," and then [12, 15]. A missing key gives "",
                        // which splits to one empty string.
                        String strId = jsonArray.getJSONObject(z).optString("id").replace("/", ",");
                        String strName = jsonArray.getJSONObject(z).optString("name").replace("/", ",");
                        String strProdId = jsonArray.getJSONObject(z).optString("pid").replace("/", ",");
                        String strProdName = jsonArray.getJSONObject(z).optString("pname").replace("/", ",");

                        // idData holds the split names and nameData the split ids, which go to the
                        // name and id lists respectively. Product lists are filled too but are not
                        // filtered in this mode.
                        String[] idData = strName.split(",");
                        String[] nameData = strId.split(",");
                        String[] prodIdData = strProdName.split(",");
                        String[] prodNameData = strProdId.split(",");
                        compBrandNameArray.addAll(Arrays.asList(idData));
                        compBrandIdArray.addAll(Arrays.asList(nameData));
                        compProductNameArray.addAll(Arrays.asList(prodIdData));
                        compProductIdArray.addAll(Arrays.asList(prodNameData));
                    }
                }
                // Drop consecutive duplicate brand ids
                if (compBrandIdArray.size() > 1) {
                    // Only neighbours are compared, so [5, 5, 7] becomes [5, 7] while [5, 7, 5]
                    // stays. The matching name is removed at the same index, and i-- rechecks the
                    // element that shifted into place.
                    String tempId = compBrandIdArray.get(0);
                    for (int i = 1; i < compBrandIdArray.size(); i++) {
                        if (!compBrandIdArray.get(i).equals(tempId)) {
                            tempId = compBrandIdArray.get(i);
                        } else {
                            compBrandIdArray.remove(i);
                            compBrandNameArray.remove(i);
                            i--;
                        }
                    }
                }
            }
            else if (detailsFor.equalsIgnoreCase("Product")) {
                // Local products carry brand id and name as well as product id and name, so each
                // object yields one aligned brand and product entry.
                dataList = sqLite.getAllOurCom_product();
                if (dataList.size() != 0) {
                    for (int z = 0; z < dataList.size(); z++) {
                        JSONObject object = new JSONObject();
                        object.put("Our_prd_code", dataList.get(z).getChemistProductId());
                        object.put("Our_prd_name", dataList.get(z).getChemistProductName());
                        object.put("id", dataList.get(z).getCompetitorBrandId() + "/");
                        object.put("name", dataList.get(z).getCompetitorBrandName() + "/");
                        object.put("pid", dataList.get(z).getCompetitorProductId() + "/");
                        object.put("pname", dataList.get(z).getCompetitorProduct() + "/");
                        jsonArray.put(object);
                    }
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).optString("Our_prd_code").equals(chemistProductId)) {
                        String strId = jsonArray.getJSONObject(i).optString("id").replace("/", ",");
                        String strName = jsonArray.getJSONObject(i).optString("name").replace("/", ",");
                        String strProdId = jsonArray.getJSONObject(i).optString("pid").replace("/", ",");
                        String strProdName = jsonArray.getJSONObject(i).optString("pname").replace("/", ",");

                        String[] idData = strName.split(",");
                        String[] nameData = strId.split(",");
                        String[] prodIdData = strProdName.split(",");
                        String[] prodNameData = strProdId.split(",");

                        compBrandNameArray.addAll(Arrays.asList(idData));
                        compBrandIdArray.addAll(Arrays.asList(nameData));
                        compProductNameArray.addAll(Arrays.asList(prodIdData));
                        compProductIdArray.addAll(Arrays.asList(prodNameData));
                    }
                }

                // Keep only the products of the brand selected in this row
                ArrayList<String> brandProNameList = new ArrayList<>();
                ArrayList<String> brandProIdList = new ArrayList<>();

                // Relies on index i of the brand id list lining up with index i of the product
                // lists, and compares without case. Example: brand ids [7, 9, 7] with products [P,
                // Q, R] and a row brand id of 7 keep [P, R].
                for (int i = 0; i < compBrandIdArray.size(); i++) {
                    if (compBrandIdArray.get(i).equalsIgnoreCase(arrayList.get(position).getCompetitorBrandId())) {
                        brandProNameList.add(compProductNameArray.get(i));
                        brandProIdList.add(compProductIdArray.get(i));
                    }
                }

                // Refilled in place, so arrayData, which refers to compProductNameArray, shows
                // only the filtered products.
                compProductNameArray.clear();
                compProductIdArray.clear();
                compProductNameArray.addAll(brandProNameList);
                compProductIdArray.addAll(brandProIdList);
            }
            else if (detailsFor.equalsIgnoreCase("Reason")) {
                // Reason objects also carry reason and reasonId, which fill the reason lists with
                // the same split. No brand or product filtering is applied in this mode.
                dataList = sqLite.getAddedCompetitorReason();
                if (dataList.size() != 0) {
                    for (int z = 0; z < dataList.size(); z++) {
                        JSONObject object = new JSONObject();
                        object.put("Our_prd_code", dataList.get(z).getChemistProductId());
                        object.put("Our_prd_name", dataList.get(z).getChemistProductName());
                        object.put("id", dataList.get(z).getCompetitorBrandId() + "/");
                        object.put("name", dataList.get(z).getCompetitorBrandName() + "/");
                        object.put("pid", dataList.get(z).getCompetitorProductId() + "/");
                        object.put("pname", dataList.get(z).getCompetitorProduct() + "/");
                        object.put("reason", dataList.get(z).getCompetitorReason() + "/");
                        object.put("reasonId", dataList.get(z).getCompetitorReasonId() + "/");
                        jsonArray.put(object);
                    }
                }
                for (int z = 0; z < jsonArray.length(); z++) {
                    if (jsonArray.getJSONObject(z).optString("Our_prd_code").equals(chemistProductId)) {
                        String strId = jsonArray.getJSONObject(z).optString("id").replace("/", ",");
                        String strName = jsonArray.getJSONObject(z).optString("name").replace("/", ",");
                        String strProdId = jsonArray.getJSONObject(z).optString("pid").replace("/", ",");
                        String strProdName = jsonArray.getJSONObject(z).optString("pname").replace("/", ",");
                        String strReason = jsonArray.getJSONObject(z).optString("reason").replace("/", ",");
                        String strReasonId = jsonArray.getJSONObject(z).optString("reasonId").replace("/", ",");

                        String[] idData = strName.split(",");
                        String[] nameData = strId.split(",");
                        String[] prodIdData = strProdName.split(",");
                        String[] prodNameData = strProdId.split(",");
                        String[] reason = strReason.split(",");
                        String[] reasonId = strReasonId.split(",");

                        compBrandNameArray.addAll(Arrays.asList(idData));
                        compBrandIdArray.addAll(Arrays.asList(nameData));
                        compProductNameArray.addAll(Arrays.asList(prodIdData));
                        compProductIdArray.addAll(Arrays.asList(prodNameData));
                        compReasonNameArray.addAll(Arrays.asList(reason));
                        compReasonIdArray.addAll(Arrays.asList(reasonId));
                    }
                }
            }
        } catch (JSONException e) {
            // The error is only printed, and the lists keep whatever entries were added before the
            // failure.
            e.printStackTrace();
        }
    }
}
