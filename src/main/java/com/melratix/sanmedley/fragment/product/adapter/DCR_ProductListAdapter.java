/*
 * Binds each DCR_ProductListModel to a row with a tick box, a name and a collapsible entry panel
 * with sample, Rx, RCPA, feedback and remarks fields. Which fields show is chosen from the three
 * flag strings passed to the constructor and from values read through Shared_Preference_Common. As
 * the user types, values are written back into the caller's model list, and typing a value other
 * than "0" ticks the row, which reports it to OnProductClicklistener. Sample entries are checked
 * against a stock balance read from SQLite and against a maximum read once in the constructor, and
 * on an edited call the balances are also stored through SQLite. Binding reads and writes static
 * state in Dcrdatas, DCR_ProductListFragment and HomeActivity.singleselects, so those must be set
 * up before the list is shown.
 */
package com.melratix.sanmedley.fragment.product.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.adapter.singlefeedadapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.OnProductClicklistener;
import com.melratix.sanmedley.modelclass.singleselect;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state that every row's listeners share. The flags and the limit read in the constructor
 * stay fixed for the adapter's life. Fields such as mFlag, PrevSampleCount, IsToastVisible and
 * enteredSampleQty are overwritten by whichever row's listener ran last, so they carry no per-row
 * meaning between events.
 */
public class DCR_ProductListAdapter extends RecyclerView.Adapter<DCR_ProductListAdapter.MyViewHolder> {
    private final LayoutInflater inflater;
    /**
     * The list the caller passed in, kept by reference. Text watchers, the tick listener and the
     * feedback dialog change its models in place, and binding adds this same reference to static
     * lists in DCR_ProductListFragment.
     */
    public ArrayList<DCR_ProductListModel> editModelArrayListproduct;
    public Fragment product_screen;
    /**
     * Gets classProductItem_addClass when a row is ticked and classProductItem_removeClass when it
     * is unticked.
     */
    public OnProductClicklistener onproductclickListener;
    /**
     * Feedback options built by parseJsonDataReason, each with its name, its id and an unchecked
     * state; this list is handed to singlefeedadapter for the picker dialog.
     */
    public ArrayList<singleselect> singleselection1 = new ArrayList<>();
    Context contxt;
    String typeval;
    SQLite sqlite;
    singlefeedadapter singleadapter;
    /**
     * Parallel lists of feedback ids and names, rebuilt by parseJsonDataReason. When no feedback
     * table is stored, Showalertfeed appends an empty entry to both on each opening instead.
     */
    ArrayList<String> prdfeedid = new ArrayList<>();
    ArrayList<String> prdfeed = new ArrayList<>();
    /**
     * Index of the feedback to preselect, kept as a string for singlefeedadapter; "-1" means
     * nothing is preselected.
     */
    String postioned = "";
    /**
     * Set to "1" by a text watcher just before it ticks the box, so the tick listener only adds
     * the product and skips RefreshList. A touch on the box, a tap on the name and a tap on the
     * expand button reset it to "".
     */
    String mFlag = "";
    /**
     * Upper bound for one sample entry; 0 means no bound, since every check of it first tests for
     * a value above 0.
     */
    int maxAllowedSampleLimit;
    /**
     * Sample text as it was before the latest edit, with "" turned into "0"; it is stored as the
     * opening value when the first edit-stock record of a product is created.
     */
    String PrevSampleCount = "";
    /**
     * Set to "1" when an entry on an edited call exceeds the balance; the stored typed value is
     * then "0" instead of the rejected number.
     */
    String IsToastVisible = "";
    /**
     * Set to "1" when a row's panel is opened with the expand button and to "" when it is closed.
     */
    String IsProductCardOpen = "";
    /**
     * Stock of the product bound most recently; "", "0" and "null" from the database all give 0.
     */
    int availableSampleStock = 0;
    private final String typeval1;
    private final String missedid;
    /**
     * These three flags are read once in the constructor and compared with "1", so later
     * preference changes are not seen until a new adapter is built.
     */
    String drSampleFlag = "";
    String sampleValidationFlag = "";
    String rxValidationFlag = "";
    /**
     * Last sample quantity parsed by any row's watcher; 0 when that field is empty.
     */
    int enteredSampleQty = 0;

    /**
     * The context must be an Activity, because it is cast to Activity for every preference read
     * and for hiding the keyboard. Each layout branch in onBindViewHolder matches when any one of
     * FWFlag, FW_BW_Flag or missedFlag holds that branch's value.
     */
    public DCR_ProductListAdapter(Context context, Fragment Product_Screen, ArrayList<DCR_ProductListModel> editModelArrayList
            , String FWFlag, String FW_BW_Flag, String missedFlag
            , OnProductClicklistener onproductclickListener) {
        inflater = LayoutInflater.from(context);
        this.editModelArrayListproduct = editModelArrayList;
        this.contxt = context;
        this.typeval = FWFlag;
        this.typeval1 = FW_BW_Flag;
        this.missedid = missedFlag;
        this.product_screen = Product_Screen;
        this.onproductclickListener = onproductclickListener;

        // An empty preference gives 0, meaning no limit. A value that is not a plain integer makes
        // Integer.parseInt throw a NumberFormatException here.
        String MaxCount = Shared_Preference_Common.getMaxProductSampleQty((Activity) contxt);
        if (MaxCount.equals("")) {
            maxAllowedSampleLimit = 0;
        } else {
            maxAllowedSampleLimit = Integer.parseInt(MaxCount);
        }

        sampleValidationFlag = Shared_Preference_Common.get_sample_validation_Need((Activity) contxt);
        drSampleFlag = Shared_Preference_Common.getDrSampNdFromSP((Activity) contxt);
        rxValidationFlag = Shared_Preference_Common.getrxneedFromSP((Activity) contxt);
    }


    @NonNull
    @Override
    public DCR_ProductListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // itself.
        View view = inflater.inflate(R.layout.productlist, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    /**
     * Sets up every part of the row again on each call: panel state, highlight, which fields are
     * visible, stored values, then fresh listeners. Branches further down overwrite what earlier
     * ones set, so the order of the blocks decides the final layout.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DCR_ProductListModel editorderentry = editModelArrayListproduct.get(position);
        // The holder is never recycled for another position, so the listeners attached below,
        // which capture this position and this model, stay tied to this row.
        holder.setIsRecyclable(false);
        String Product_ID = editorderentry.getProductid();

        // A reference to the whole list is added on every bind, so this static list gains one more
        // entry each time any row is bound.
        DCR_ProductListFragment.productlistrxsam.add(editModelArrayListproduct);
        // A fresh SQLite instance for this bind; the sample watcher uses this field later, so it
        // queries through whichever instance the most recent bind created.
        sqlite = new SQLite(contxt);

        // Whether the panel is open is kept in the model, so it survives rebinds. The delayed
        // transition animates the change of visibility.
        if (editorderentry.isEntry_layout_visible()) {
            TransitionManager.beginDelayedTransition(holder.LL_EntryLayout, new AutoTransition());
            holder.IV_ViewButtons.setImageResource(R.drawable.img_drop_up_box);
            holder.LL_EntryLayout.setVisibility(View.VISIBLE);
        } else {
            TransitionManager.beginDelayedTransition(holder.LL_EntryLayout, new AutoTransition());
            holder.IV_ViewButtons.setImageResource(R.drawable.img_drop_down_box);
            holder.LL_EntryLayout.setVisibility(View.GONE);
        }

        // A stock of "12" gives 12, while "", "0" and "null" give 0.
        String sample_stock = sqlite.GetSampleAvailableStock(Product_ID);
        if (!sample_stock.isEmpty() && !sample_stock.equals("0") && !sample_stock.equalsIgnoreCase("null")) {
            availableSampleStock = Integer.parseInt(sample_stock);
        } else {
            availableSampleStock = 0;
        }


        // Stored feedback is put back into the field unless it is "0".
        if ((typeval.equals("1")) || (typeval1.equals("1") || missedid.equals("1"))) {
            if (!editModelArrayListproduct.get(position).getProductfeed().equalsIgnoreCase("0"))
                holder.ET_Feedback.setText(editModelArrayListproduct.get(position).getProductfeed());
        }

        // The two blocks below differ in what happens to TV_Mapping_Count for a highlighted
        // product and in whether the name is reset to black when no code list exists.
        if (Dcrdatas.str_DCR_Edit_Call_Flag.equals("1")) {
            if (!Dcrdatas.Doc_productcode.equalsIgnoreCase("")) {
                // Commas are added on both sides so only whole ids match. With Doc_productcode
                // "12,45" the search text is ",12,45,", so product "45" is found at index 3 while
                // product "4" looks for ",4," and is not found.
                String presclist = "," + Dcrdatas.Doc_productcode + ",";
                int iss = presclist.indexOf("," + editorderentry.getProductid() + ",");
                if (iss > -1) {
                    // When typeval1 is "1" and both transaction ids are empty, only the name is
                    // set and the mapping count keeps whatever visibility it had.
                    if (typeval1.equals("1") && Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")) {
                        holder.TV_Product_Name.setText(editorderentry.getProductname());
                    } else {
                        holder.TV_Mapping_Count.setVisibility(View.VISIBLE);
                        holder.TV_Mapping_Count.setVisibility(View.GONE);
                        holder.TV_Product_Name.setText(editorderentry.getProductname());
                    }
                    // A listed product gets a gray row, white text and a white tint on its box.
                    holder.CHK_Select_Product.setBackgroundTintList(ColorStateList.valueOf(contxt.getResources().getColor(R.color.White)));
                    holder.TV_Product_Name.setTextColor(contxt.getResources().getColor(R.color.white));
                    holder.LL_Product_Row.setBackgroundColor(contxt.getResources().getColor(R.color.Ash_Gray));
                } else {
                    holder.TV_Mapping_Count.setVisibility(View.GONE);
                    holder.TV_Product_Name.setText(editorderentry.getProductname());
                }
            } else {
                holder.TV_Mapping_Count.setVisibility(View.GONE);
                holder.TV_Product_Name.setText(editorderentry.getProductname());
            }

        } else {
            if (!Dcrdatas.Doc_productcode.equalsIgnoreCase("")) {
                String presclist = "," + Dcrdatas.Doc_productcode + ",";
                int iss = presclist.indexOf("," + editorderentry.getProductid() + ",");
                if (iss > -1) {
                    if (typeval1.equals("1") && Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")) {
                        holder.TV_Product_Name.setText(editorderentry.getProductname());
                    } else {
                        holder.TV_Mapping_Count.setVisibility(View.VISIBLE);
                        // The label comes from the row position, so the first row shows "P1" and
                        // the third shows "P3".
                        holder.TV_Mapping_Count.setText("P" + (position + 1));
                        holder.TV_Product_Name.setText(editorderentry.getProductname());
                    }
                    holder.CHK_Select_Product.setBackgroundTintList(ColorStateList.valueOf(contxt.getResources().getColor(R.color.White)));
                    holder.TV_Product_Name.setTextColor(contxt.getResources().getColor(R.color.white));
                    holder.LL_Product_Row.setBackgroundColor(contxt.getResources().getColor(R.color.Ash_Gray));
                } else {
                    holder.TV_Mapping_Count.setVisibility(View.GONE);
                    holder.TV_Product_Name.setText(editorderentry.getProductname());
                }
            } else {
                holder.TV_Mapping_Count.setVisibility(View.GONE);
                holder.TV_Product_Name.setText(editorderentry.getProductname());
                // Only this path sets the name back to black; the other unmatched paths leave its
                // colour as it was.
                holder.TV_Product_Name.setTextColor(contxt.getResources().getColor(R.color.black));
            }
        }

        // Only the visibility of TV_ColorCode depends on colorCode; its text and colour are not
        // set here.
        if (editorderentry.colorCode.equalsIgnoreCase("")) {
            holder.TV_ColorCode.setVisibility(View.GONE);
        } else {
            holder.TV_ColorCode.setVisibility(View.VISIBLE);
        }

        // The branches are tried in order and the first match wins. "26" is only looked for in
        // typeval, and the branch after "4" tests missedid for "55" rather than "6".
        if (typeval.equals("26")) {
            holder.TV_Label_Rx.setVisibility(View.VISIBLE);
            holder.ET_Rx.setVisibility(View.VISIBLE);
            holder.TV_Label_Sample.setVisibility(View.GONE);
            holder.ET_Sample.setVisibility(View.GONE);
            // Clearing before adding leaves exactly one reference to this adapter's list in the
            // static list after each bind of this branch.
            DCR_ProductListFragment.Commmonlistproductdigi.clear();
            DCR_ProductListFragment.Commmonlistproductdigi.add(editModelArrayListproduct);
        } else if (typeval.equals("1") || typeval1.equals("1") || missedid.equals("1")) {
            // Rx fields show only when rxValidationFlag is "1". ET_Rx is emptied here and refilled
            // further down if the row is ticked.
            if (rxValidationFlag.equals("1")) {
                holder.TV_Label_Rx.setVisibility(View.VISIBLE);
                holder.TV_Label_Rx.setText(" " + Shared_Preference_Common.getDRxCapFromSP((Activity) contxt));
                holder.ET_Rx.setVisibility(View.VISIBLE);
                holder.ET_Rx.setText("");
            } else {
                holder.TV_Label_Rx.setVisibility(View.GONE);
                holder.ET_Rx.setVisibility(View.GONE);
            }
            /*This block of code for check for a doctor sample need or not*/
            if (drSampleFlag.equals("1")) {
                holder.TV_Label_Sample.setVisibility(View.VISIBLE);
                holder.TV_Label_Sample.setText(" " + Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt));
                holder.ET_Sample.setVisibility(View.VISIBLE);
                // The stock label shows only when sample validation is on. A stock value that
                // fails the check below becomes "0".
                if (sampleValidationFlag.equals("1")) {
                    holder.TV_Stock_Sample.setVisibility(View.VISIBLE);
                    sqlite = new SQLite(contxt);
                    String Sample_Stock = sqlite.GetSampleAvailableStock(editorderentry.getProductid());
                    // Only a non-negative stock value is used
                    if (Sample_Stock.contains("-") || Sample_Stock.equalsIgnoreCase("null") || Sample_Stock.isEmpty() || Sample_Stock.equalsIgnoreCase("")) {
                        Sample_Stock = "0";
                    }
                    // With the call and edit flags set, the label shows stock minus the stored
                    // sample. For a stock of "10", a stored "3" shows 7, while a stored "12" is
                    // more than 10, so the field is emptied and the label shows 10.
                    if (!editorderentry.getProductsamle().equalsIgnoreCase("")) {
                        if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                            int AvailaBalance = Integer.parseInt(editorderentry.getProductsamle());
                            int ChkStock = Integer.parseInt(Sample_Stock);
                            if (AvailaBalance > ChkStock) {
                                holder.ET_Sample.setText("");
                                holder.TV_Stock_Sample.setText("Available Balance : " + Sample_Stock);
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + (ChkStock - AvailaBalance));
                            }
                        }

                        // On an edited call, a saved edit-stock record for this product restores
                        // both the typed value and the balance. Without a record, the raw stock is
                        // shown.
                        if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                            int ct = 0;
                            sqlite = new SQLite(contxt);
                            ct = sqlite.GetBeforeEditSampleStockValueCount(editModelArrayListproduct.get(position).getProductid());
                            if (ct > 0) {
                                holder.ET_Sample.setText(sqlite.GetBeforeEditSampleStockValue(editModelArrayListproduct.get(position).getProductid(), "new_typed_stock_balance"));
                                holder.TV_Stock_Sample.setText("Available Balance : " + sqlite.GetBeforeEditSampleStockValue(editModelArrayListproduct.get(position).getProductid(), "new_available_stock_balance"));
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + Sample_Stock);
                            }
                        }
                    } else {
                        holder.TV_Stock_Sample.setText("Available Balance : " + Sample_Stock);
                    }
                } else {
                    holder.TV_Stock_Sample.setVisibility(View.GONE);
                }

                // In this branch a mode containing "Sale" turns off sample entry and sets "0",
                // unless it is exactly "Sale/Sample" or "Sample/Sale" in any case. A mode without
                // "Sale" leaves the field enabled.
                if (!editModelArrayListproduct.get(position).getProductmode().equalsIgnoreCase(null)
                        && editorderentry.getProductmode().contains("Sale")) {
                    if (editorderentry.getProductmode().equalsIgnoreCase("Sale/Sample")
                            || editorderentry.getProductmode().equalsIgnoreCase("Sample/Sale")) {
                        holder.ET_Sample.setEnabled(true);
                    } else {
                        holder.ET_Sample.setEnabled(false);
                        holder.ET_Sample.setText("0");
                    }
                } else {
                    holder.ET_Sample.setEnabled(true);
                }

            } else {
                holder.TV_Label_Sample.setVisibility(View.GONE);
                holder.ET_Sample.setVisibility(View.GONE);
                holder.TV_Stock_Sample.setVisibility(View.GONE);
            }

            // RCPA fields show when the preference is "1", and the field starts empty.
            if (Shared_Preference_Common.getRCPAQty_NeedFromSP((Activity) contxt).equals("1")) {
                holder.TV_Label_RCPA.setVisibility(View.VISIBLE);
                holder.TV_Label_RCPA.setText(" RCPA");
                holder.ET_RCPA.setVisibility(View.VISIBLE);
                holder.ET_RCPA.setText("");
            } else {
                holder.TV_Label_RCPA.setVisibility(View.GONE);
                holder.ET_RCPA.setVisibility(View.GONE);
            }

            // Feedback and its drop-down icon show when this preference is "0", unlike the flags
            // above, which show their fields on "1".
            if (Shared_Preference_Common.getprdfdbackFromSP((Activity) contxt).equals("0")) {
                holder.TV_Label_Feedback.setVisibility(View.VISIBLE);
                holder.ET_Feedback.setVisibility(View.VISIBLE);
                holder.IV_Feedback_Down.setVisibility(View.VISIBLE);
            } else {
                holder.TV_Label_Feedback.setVisibility(View.GONE);
                holder.ET_Feedback.setVisibility(View.GONE);
                holder.IV_Feedback_Down.setVisibility(View.GONE);
            }

            if (Shared_Preference_Common.get_prod_remark_Need((Activity) contxt).equals("0")) {
                holder.TV_Label_Remarks.setVisibility(View.VISIBLE);
                holder.ET_Remarks.setVisibility(View.VISIBLE);
            } else {
                holder.TV_Label_Remarks.setVisibility(View.GONE);
                holder.ET_Remarks.setVisibility(View.GONE);
            }

            // Replaces the static list's content with a single reference to this adapter's list.
            DCR_ProductListFragment.Commmonlistproductdoc.clear();
            DCR_ProductListFragment.Commmonlistproductdoc.add(editModelArrayListproduct);
        } else if (typeval.equals("2") || typeval1.equals("2") || missedid.equals("2")) {
            holder.ET_Sample.setEnabled(true);
            if (Shared_Preference_Common.getChmadqtyFromSP((Activity) contxt).equals("0")) {
                holder.TV_Label_Sample.setVisibility(View.VISIBLE);
                holder.TV_Label_Sample.setText(" " + Shared_Preference_Common.getSp_ChmSmpCap((Activity) contxt));
                holder.ET_Sample.setVisibility(View.VISIBLE);
                holder.ET_Sample.setText("");

                // Same stock display rules as the "1" branch: stock minus the stored sample, or
                // the values from a saved edit-stock record on an edited call.
                if (sampleValidationFlag.equals("1")) {
                    holder.TV_Stock_Sample.setVisibility(View.VISIBLE);
                    sqlite = new SQLite(contxt);
                    String Sample_Stock = sqlite.GetSampleAvailableStock(editorderentry.getProductid());
                    // Only a non-negative stock value is used
                    if (Sample_Stock.contains("-") || Sample_Stock.equalsIgnoreCase("null") || Sample_Stock.isEmpty() || Sample_Stock.equalsIgnoreCase("")) {
                        Sample_Stock = "0";
                    }

                    if (!editorderentry.getProductsamle().equalsIgnoreCase("")) {
                        if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                            int AvailaBalance = Integer.parseInt(editorderentry.getProductsamle());
                            int ChkStock = Integer.parseInt(Sample_Stock);
                            if (AvailaBalance > ChkStock) {
                                holder.ET_Sample.setText("");
                                holder.TV_Stock_Sample.setText("Available Balance : " + Sample_Stock);
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + (ChkStock - AvailaBalance));
                            }
                        }

                        if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                            int ct = 0;
                            sqlite = new SQLite(contxt);
                            ct = sqlite.GetBeforeEditSampleStockValueCount(editModelArrayListproduct.get(position).getProductid());
                            if (ct > 0) {
                                holder.ET_Sample.setText(sqlite.GetBeforeEditSampleStockValue(editModelArrayListproduct.get(position).getProductid(), "new_typed_stock_balance"));
                                holder.TV_Stock_Sample.setText("Available Balance : " + sqlite.GetBeforeEditSampleStockValue(editModelArrayListproduct.get(position).getProductid(), "new_available_stock_balance"));
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + Sample_Stock);
                            }
                        }
                    } else {
                        holder.TV_Stock_Sample.setText("Available Balance : " + Sample_Stock);
                    }
                } else {
                    holder.TV_Stock_Sample.setVisibility(View.GONE);
                }

                // Here the outer test needs the mode to equal "Sale". An inner match on
                // "Sale/Sample" is then impossible, so an exact "Sale" disables the field and sets
                // "0", and any other mode enables it.
                if (!editModelArrayListproduct.get(position).getProductmode().equalsIgnoreCase(null)
                        && editorderentry.getProductmode().equalsIgnoreCase("Sale")) {
                    if (editorderentry.getProductmode().equalsIgnoreCase("Sale/Sample")
                            || editorderentry.getProductmode().equalsIgnoreCase("Sample/Sale")) {
                        holder.ET_Sample.setEnabled(true);
                    } else {
                        holder.ET_Sample.setEnabled(false);
                        holder.ET_Sample.setText("0");
                    }
                } else {
                    holder.ET_Sample.setEnabled(true);
                }

            } else {
                holder.TV_Label_Sample.setVisibility(View.GONE);
                holder.ET_Sample.setVisibility(View.GONE);
                holder.TV_Stock_Sample.setVisibility(View.GONE);
            }


            // Rx shows when this preference is "0", with the caption from getCQCapFromSP.
            if (Shared_Preference_Common.get_ChmRxQty_Need((Activity) contxt).equalsIgnoreCase("0")) {
                holder.TV_Label_Rx.setVisibility(View.VISIBLE);
                holder.TV_Label_Rx.setText(" " + Shared_Preference_Common.getCQCapFromSP((Activity) contxt));
                holder.ET_Rx.setVisibility(View.VISIBLE);
                holder.ET_Rx.setText("");
            } else {
                holder.TV_Label_Rx.setVisibility(View.GONE);
                holder.ET_Rx.setVisibility(View.GONE);
            }
            // RCPA, feedback and remarks are always hidden in this branch.
            holder.TV_Label_RCPA.setVisibility(View.GONE);
            holder.ET_RCPA.setVisibility(View.GONE);

            holder.TV_Label_Feedback.setVisibility(View.GONE);
            holder.ET_Feedback.setVisibility(View.GONE);
            holder.IV_Feedback_Down.setVisibility(View.GONE);

            holder.TV_Label_Remarks.setVisibility(View.GONE);
            holder.ET_Remarks.setVisibility(View.GONE);
            DCR_ProductListFragment.Commmonlistproduct.clear();
            DCR_ProductListFragment.Commmonlistproduct.add(editModelArrayListproduct);
        } else if (typeval.equals("3") || typeval1.equals("3") || missedid.equals("3")) {
            holder.ET_Sample.setEnabled(true);
            holder.TV_Label_Rx.setVisibility(View.VISIBLE);
            holder.TV_Label_Rx.setText(" " + Shared_Preference_Common.getSQCapFromSP((Activity) contxt));
            holder.ET_Rx.setVisibility(View.VISIBLE);
            holder.ET_Rx.setText("");
            holder.TV_Label_Sample.setVisibility(View.GONE);
            holder.ET_Sample.setVisibility(View.GONE);
            holder.TV_Label_RCPA.setVisibility(View.GONE);
            holder.ET_RCPA.setVisibility(View.GONE);
            holder.TV_Label_Feedback.setVisibility(View.GONE);
            holder.ET_Feedback.setVisibility(View.GONE);
            holder.IV_Feedback_Down.setVisibility(View.GONE);
            holder.TV_Label_Remarks.setVisibility(View.GONE);
            holder.ET_Remarks.setVisibility(View.GONE);

            DCR_ProductListFragment.Commmonlistproductstock.clear();
            DCR_ProductListFragment.Commmonlistproductstock.add(editModelArrayListproduct);
        } else if (typeval.equals("4") || typeval1.equals("4") || missedid.equals("4")) {
            holder.ET_Sample.setEnabled(true);

            if (drSampleFlag.equals("1")) {
                holder.TV_Label_Sample.setVisibility(View.VISIBLE);
                holder.TV_Label_Sample.setText(" " + Shared_Preference_Common.getNSmpCapFromSP((Activity) contxt));
                holder.ET_Sample.setVisibility(View.VISIBLE);
                holder.ET_Sample.setText("");

                if (sampleValidationFlag.equals("1")) {
                    holder.TV_Stock_Sample.setVisibility(View.VISIBLE);
                    sqlite = new SQLite(contxt);
                    String Sample_Stock = sqlite.GetSampleAvailableStock(editorderentry.getProductid());
                    // Only a non-negative stock value is used
                    if (Sample_Stock.contains("-") || Sample_Stock.equalsIgnoreCase("null") || Sample_Stock.isEmpty() || Sample_Stock.equalsIgnoreCase("")) {
                        Sample_Stock = "0";
                    }

                    if (!editorderentry.getProductsamle().equalsIgnoreCase("")) {
                        if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                            int AvailaBalance = Integer.parseInt(editorderentry.getProductsamle());
                            int ChkStock = Integer.parseInt(Sample_Stock);
                            if (AvailaBalance > ChkStock) {
                                holder.ET_Sample.setText("");
                                holder.TV_Stock_Sample.setText("Available Balance : " + Sample_Stock);
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + (ChkStock - AvailaBalance));
                            }
                        }

                        if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                            int ct = 0;
                            sqlite = new SQLite(contxt);
                            ct = sqlite.GetBeforeEditSampleStockValueCount(editModelArrayListproduct.get(position).getProductid());
                            if (ct > 0) {
                                holder.ET_Sample.setText(sqlite.GetBeforeEditSampleStockValue(editModelArrayListproduct.get(position).getProductid(), "new_typed_stock_balance"));
                                holder.TV_Stock_Sample.setText("Available Balance : " + sqlite.GetBeforeEditSampleStockValue(editModelArrayListproduct.get(position).getProductid(), "new_available_stock_balance"));
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + Sample_Stock);
                            }
                        }
                    } else {
                        holder.TV_Stock_Sample.setText("Available Balance : " + Sample_Stock);
                    }
                } else {
                    holder.TV_Stock_Sample.setVisibility(View.GONE);
                }

                // As in the "2" branch, only a mode equal to "Sale" disables sample entry and sets
                // it to "0".
                if (!editModelArrayListproduct.get(position).getProductmode().equalsIgnoreCase(null)
                        && editorderentry.getProductmode().equalsIgnoreCase("Sale")) {
                    if (editorderentry.getProductmode().equalsIgnoreCase("Sale/Sample")
                            || editorderentry.getProductmode().equalsIgnoreCase("Sample/Sale")) {
                        holder.ET_Sample.setEnabled(true);
                    } else {
                        holder.ET_Sample.setEnabled(false);
                        holder.ET_Sample.setText("0");
                    }
                } else {
                    holder.ET_Sample.setEnabled(true);
                }

            } else {
                holder.TV_Label_Sample.setVisibility(View.GONE);
                holder.ET_Sample.setVisibility(View.GONE);
                holder.TV_Stock_Sample.setVisibility(View.GONE);
            }

            if (rxValidationFlag.equals("1")) {
                holder.TV_Label_Rx.setVisibility(View.VISIBLE);
                holder.TV_Label_Rx.setText(" " + Shared_Preference_Common.getNRxCapFromSP((Activity) contxt));
                holder.ET_Rx.setVisibility(View.VISIBLE);
                holder.ET_Rx.setText("");
            } else {
                holder.TV_Label_Rx.setVisibility(View.GONE);
                holder.ET_Rx.setVisibility(View.GONE);
            }

            if (Shared_Preference_Common.getprdfdbackFromSP((Activity) contxt).equals("0")) {
                holder.TV_Label_Feedback.setVisibility(View.VISIBLE);
                holder.ET_Feedback.setVisibility(View.VISIBLE);
                holder.IV_Feedback_Down.setVisibility(View.VISIBLE);
            } else {
                holder.TV_Label_Feedback.setVisibility(View.GONE);
                holder.ET_Feedback.setVisibility(View.GONE);
                holder.IV_Feedback_Down.setVisibility(View.GONE);
            }

            if (Shared_Preference_Common.get_prod_remark_Need((Activity) contxt).equals("0")) {
                holder.TV_Label_Remarks.setVisibility(View.VISIBLE);
                holder.ET_Remarks.setVisibility(View.VISIBLE);
            } else {
                holder.TV_Label_Remarks.setVisibility(View.GONE);
                holder.ET_Remarks.setVisibility(View.GONE);
            }
            holder.TV_Label_RCPA.setVisibility(View.GONE);
            holder.ET_RCPA.setVisibility(View.GONE);

            DCR_ProductListFragment.Commmonlistproductundoc.clear();
            DCR_ProductListFragment.Commmonlistproductundoc.add(editModelArrayListproduct);

        } else if (typeval.equals("6") || typeval1.equals("6") || missedid.equals("55")) {
            holder.ET_Sample.setEnabled(true);
            holder.TV_Label_Sample.setVisibility(View.VISIBLE);
            holder.TV_Label_Sample.setText(" " + Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt));
            holder.ET_Sample.setVisibility(View.VISIBLE);
            holder.ET_Sample.setText("");
            holder.TV_Label_Rx.setVisibility(View.GONE);
            holder.ET_Rx.setVisibility(View.GONE);
            holder.TV_Label_RCPA.setVisibility(View.GONE);
            holder.ET_RCPA.setVisibility(View.GONE);
            holder.TV_Label_Feedback.setVisibility(View.GONE);
            holder.ET_Feedback.setVisibility(View.GONE);
            holder.IV_Feedback_Down.setVisibility(View.GONE);
            holder.TV_Label_Remarks.setVisibility(View.GONE);
            holder.ET_Remarks.setVisibility(View.GONE);

            // Same rule as the "2" branch: an exact "Sale" mode disables sample entry and sets
            // "0".
            if (!editModelArrayListproduct.get(position).getProductmode().equalsIgnoreCase(null)
                    && editorderentry.getProductmode().equalsIgnoreCase("Sale")) {
                if (editorderentry.getProductmode().equalsIgnoreCase("Sale/Sample")
                        || editorderentry.getProductmode().equalsIgnoreCase("Sample/Sale")) {
                    holder.ET_Sample.setEnabled(true);
                } else {
                    holder.ET_Sample.setEnabled(false);
                    holder.ET_Sample.setText("0");
                }
            } else {
                holder.ET_Sample.setEnabled(true);
            }

            DCR_ProductListFragment.Commmonlistproductcip.clear();
            DCR_ProductListFragment.Commmonlistproductcip.add(editModelArrayListproduct);
        }

        // This runs after whichever branch matched and overrides it, forcing the Rx-only layout
        // and replacing the content of Commmonlistproductstock.
        if (Dcrdatas.str_isRemainderCall.equalsIgnoreCase("1"))
        {
            holder.TV_Label_Rx.setVisibility(View.VISIBLE);
            holder.TV_Label_Rx.setText(" " + Shared_Preference_Common.getSQCapFromSP((Activity) contxt));
            holder.ET_Rx.setVisibility(View.VISIBLE);
            holder.ET_Rx.setText("");
            holder.TV_Label_Sample.setVisibility(View.GONE);
            holder.ET_Sample.setVisibility(View.GONE);
            holder.TV_Label_RCPA.setVisibility(View.GONE);
            holder.ET_RCPA.setVisibility(View.GONE);

            holder.TV_Label_Feedback.setVisibility(View.GONE);
            holder.ET_Feedback.setVisibility(View.GONE);
            holder.IV_Feedback_Down.setVisibility(View.GONE);

            holder.TV_Label_Remarks.setVisibility(View.GONE);
            holder.ET_Remarks.setVisibility(View.GONE);
            DCR_ProductListFragment.Commmonlistproductstock.clear();
            DCR_ProductListFragment.Commmonlistproductstock.add(editModelArrayListproduct);
        }


        // This must come after the branches, which empty the fields; a ticked row then gets all
        // five values back from its model.
        if (editorderentry.isChecked()) {
            holder.ET_Sample.setText(editorderentry.getProductsamle());
            holder.ET_Rx.setText(editorderentry.getProductrxqty());
            holder.ET_RCPA.setText(editorderentry.getProductrcpa());
            holder.ET_Feedback.setText(editorderentry.getProductfeed());
            holder.ET_Remarks.setText(editorderentry.getProductremarks());
        }

        // Each bind adds a new watcher. Clearing the text from inside afterTextChanged runs this
        // watcher again with empty text, which sets enteredSampleQty to 0 before the outer call
        // goes on, so the setProductsamle calls that follow store "0".
        holder.ET_Sample.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Taken before the change is applied, so it holds the old text; for example it is
                // "3" while the user changes 3 to 35.
                PrevSampleCount = holder.ET_Sample.getText().toString();
                if (PrevSampleCount.equalsIgnoreCase("")) {
                    PrevSampleCount = "0";
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sets enteredSampleQty to 0, so a cleared field is never saved
                // with a quantity typed earlier in this or another row.
                if (!holder.ET_Sample.getText().toString().isEmpty()) {
                    enteredSampleQty = Integer.parseInt(String.valueOf(holder.ET_Sample.getText()));
                } else {
                    enteredSampleQty = 0;
                }
                // A stock value that fails the check below becomes "0" before it is parsed.
                String ProductStockBalance = sqlite.GetSampleAvailableStock(editorderentry.getProductid());

                if (ProductStockBalance.contains("-") || ProductStockBalance.equalsIgnoreCase("null") || ProductStockBalance.isEmpty() || ProductStockBalance.equalsIgnoreCase("")) {
                    ProductStockBalance = "0";
                }

                int StockBalance = Integer.parseInt(ProductStockBalance);

                // With validation on and the call flag set, the maximum is checked first and then
                // the stock. For example, with a maximum of 5 and a stock of 8, entering 6 shows
                // the limit message and clears the field, and entering 4 shows a balance of 4.
                // With no maximum, entering 9 against a stock of 8 clears the field.
                if (sampleValidationFlag.equals("1")) {
                    if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1")) {
                        if (maxAllowedSampleLimit > 0) {
                            if (enteredSampleQty > maxAllowedSampleLimit) {
                                Toast.makeText(contxt, "Maximum Sample Quantity limit is " + maxAllowedSampleLimit, Toast.LENGTH_SHORT).show();
                                holder.ET_Sample.getText().clear();
                            } else {
                                if (enteredSampleQty > StockBalance) {
                                    holder.ET_Sample.getText().clear();
                                    holder.TV_Stock_Sample.setText("Available Balance : " + ProductStockBalance);
                                    Toast.makeText(contxt, Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                                } else {
                                    holder.TV_Stock_Sample.setText("Available Balance : " + (StockBalance - enteredSampleQty));
                                }
                                // The position is read from the holder at the time of the edit,
                                // not the position captured when the row was bound.
                                editModelArrayListproduct.get(holder.getAdapterPosition()).setProductsamle(String.valueOf(enteredSampleQty));
                            }
                        } else {
                            if (enteredSampleQty > StockBalance) {
                                holder.ET_Sample.getText().clear();
                                holder.TV_Stock_Sample.setText("Available Balance : " + ProductStockBalance);
                                Toast.makeText(contxt, Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + (StockBalance - enteredSampleQty));
                            }
                            editModelArrayListproduct.get(holder.getAdapterPosition()).setProductsamle(String.valueOf(enteredSampleQty));
                        }
                        // Read during binding, where it makes the stock label show stock minus the
                        // stored sample.
                        Dcrdatas.str_DCR_Product_Edit_Flag = "1";
                    }

                    // Only on an edited call, and only while the panel is open. The balance adds
                    // the originally stored sample back to the current stock: a main sample of "3"
                    // and a stock of "7" give 10. Entering 10 then shows 0, entering 4 shows 6,
                    // and entering 12 clears the field.
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && holder.LL_EntryLayout.getVisibility() == View.VISIBLE) {

                        int MainSample_Stock = 0;
                        if (!editorderentry.getMainProductSample().equalsIgnoreCase("")) {
                            MainSample_Stock = Integer.parseInt(editorderentry.getMainProductSample());
                        }

                        // The stock string was already turned into "0" if invalid, so this parse
                        // matches StockBalance.
                        int ChkBalanceStock = Integer.parseInt(ProductStockBalance);
                        ChkBalanceStock = (MainSample_Stock + ChkBalanceStock);
                        holder.TV_Stock_Sample.setText("Available Balance : " + ChkBalanceStock);
                        IsToastVisible = "";

                        if (maxAllowedSampleLimit > 0) {
                            if (enteredSampleQty > maxAllowedSampleLimit) {
                                Toast.makeText(contxt, "Maximum Sample Quantity limit is " + maxAllowedSampleLimit, Toast.LENGTH_SHORT).show();
                                holder.ET_Sample.getText().clear();
                            } else if (enteredSampleQty == ChkBalanceStock) {
                                holder.TV_Stock_Sample.setText("Available Balance : 0");
                            } else if (enteredSampleQty > ChkBalanceStock) {
                                holder.ET_Sample.getText().clear();
                                IsToastVisible = "1";
                                Toast.makeText(contxt, Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                            } else if (enteredSampleQty < ChkBalanceStock) {
                                holder.TV_Stock_Sample.setText("Available Balance : " + Math.abs(ChkBalanceStock - enteredSampleQty));
                            }
                        } else {
                            if (enteredSampleQty == ChkBalanceStock) {
                                holder.TV_Stock_Sample.setText("Available Balance : 0");
                            } else if (enteredSampleQty > ChkBalanceStock) {
                                holder.ET_Sample.getText().clear();
                                IsToastVisible = "1";
                                Toast.makeText(contxt, Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                            } else if (enteredSampleQty < ChkBalanceStock) {
                                holder.TV_Stock_Sample.setText("Available Balance : " + Math.abs(ChkBalanceStock - enteredSampleQty));
                            }
                        }


                        // Save the updated sample stock of the edited call
                        if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1")) {
                            // The first edit of a product creates its record with the previous
                            // text, the stock, the entered amount and the label's number, so
                            // "Available Balance : 6" is stored as "6". Later edits only update
                            // the typed amount and the balance.
                            int countssss = 0;
                            countssss = sqlite.GetBeforeEditSampleStockValueCount(editorderentry.getProductid());
                            if (countssss == 0) {
                                sqlite.CreateEditSampleStockDetails(editorderentry.getProductid()
                                        , editorderentry.getProductname()
                                        , PrevSampleCount
                                        , ProductStockBalance
                                        , String.valueOf(enteredSampleQty)
                                        , holder.TV_Stock_Sample.getText().toString().trim().replace("Available Balance : ", ""));
                            } else {
                                if (IsToastVisible.equalsIgnoreCase("1")) {
                                    sqlite.UpdateEditSampleStockValue(editorderentry.getProductid(), "0", holder.TV_Stock_Sample.getText().toString().trim().replace("Available Balance : ", ""));
                                } else {
                                    sqlite.UpdateEditSampleStockValue(editorderentry.getProductid(), String.valueOf(enteredSampleQty), holder.TV_Stock_Sample.getText().toString().trim().replace("Available Balance : ", ""));
                                }
                            }
                        }
                        // Read during binding, where it makes the row restore its typed value and
                        // balance from the saved record.
                        Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag = "1";
                    }

                }

                // This runs whatever the validation flag is, so the maximum is enforced even when
                // stock is not checked.
                if (maxAllowedSampleLimit > 0) {
                    if (enteredSampleQty > maxAllowedSampleLimit) {
                        Toast.makeText(contxt, "Maximum Sample Quantity limit is " + maxAllowedSampleLimit, Toast.LENGTH_SHORT).show();
                        holder.ET_Sample.getText().clear();
                    } else {
                        editModelArrayListproduct.get(holder.getAdapterPosition()).setProductsamle(String.valueOf(enteredSampleQty));
                    }
                } else {
                    editModelArrayListproduct.get(holder.getAdapterPosition()).setProductsamle(String.valueOf(enteredSampleQty));
                }


                // mFlag is set before the tick so the tick listener takes the add-only path. Any
                // text other than "0" counts, including an empty field.
                if (!holder.CHK_Select_Product.isChecked() && !holder.ET_Sample.getText().toString().equals("0")) {
                    mFlag = "1";
                    holder.CHK_Select_Product.setChecked(true);
                }

            }
        });

        holder.ET_Sample.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                holder.ET_Rx.clearFocus();
                holder.ET_Rx.requestFocus();

            }
            return true;
        });

        // The Rx value is stored on every keystroke at the position captured when the row was
        // bound.
        holder.ET_Rx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int
                                                  after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                editModelArrayListproduct.get(position).setProductrxqty(holder.ET_Rx.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same auto-tick rule as the sample field: any text other than "0" ticks the row.
                if (!holder.CHK_Select_Product.isChecked() && !holder.ET_Rx.getText().toString().equals("0")) {
                    mFlag = "1";
                    holder.CHK_Select_Product.setChecked(true);
                }
            }

        });

        holder.ET_Rx.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                holder.ET_RCPA.clearFocus();
                holder.ET_RCPA.requestFocus();
            }
            return true;
        });

        holder.ET_RCPA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int
                                                  after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The RCPA text is stored at the position captured during binding.
                editModelArrayListproduct.get(position).setProductrcpa(holder.ET_RCPA.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!holder.CHK_Select_Product.isChecked() && !holder.ET_RCPA.getText().toString().equals("0")) {
                    mFlag = "1";
                    holder.CHK_Select_Product.setChecked(true);
                }
            }

        });

        holder.ET_RCPA.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                holder.ET_Remarks.clearFocus();
                holder.ET_Remarks.requestFocus();
            }
            return true;
        });

        holder.ET_Feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int
                                                  after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Feedback text, whether typed or set by the picker or by unticking, is copied
                // into the model at the bound position.
                editModelArrayListproduct.get(position).setProductfeed(holder.ET_Feedback.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        holder.ET_Remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int
                                                  after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The remarks text is stored at the bound position on every change.
                editModelArrayListproduct.get(position).setProductremarks(holder.ET_Remarks.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // DONE hides the keyboard only when the input method is taking text. Returning true
        // consumes every editor action, not only DONE.
        holder.ET_Sample.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(contxt.getSystemService(Activity.INPUT_METHOD_SERVICE));
                if (imm.isAcceptingText()) {
                    Dcrdatas.hideKeyboard((Activity) contxt);
                }
            }
            return true;
        });

        holder.ET_Rx.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(contxt.getSystemService(Activity.INPUT_METHOD_SERVICE));
                if (imm.isAcceptingText()) {
                    Dcrdatas.hideKeyboard((Activity) contxt);
                }
            }
            return true;
        });

        holder.ET_RCPA.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(contxt.getSystemService(Activity.INPUT_METHOD_SERVICE));
                if (imm.isAcceptingText()) {
                    Dcrdatas.hideKeyboard((Activity) contxt);
                }
            }
            return true;
        });

        // DONE on the remarks field closes an open panel and records the closed state in the
        // model, so a rebind keeps it closed.
        holder.ET_Remarks.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (holder.LL_EntryLayout.getVisibility() == View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(holder.LL_EntryLayout, new AutoTransition());
                    holder.LL_EntryLayout.setVisibility(View.GONE);
                    holder.IV_ViewButtons.setImageResource(R.drawable.img_drop_down_box);
                    editorderentry.setEntry_layout_visible(false);
                }
            }
            return true;
        });

        // A direct touch resets mFlag, so a tick made by the user goes through the full path with
        // RefreshList. Returning false lets the box still handle the touch.
        holder.CHK_Select_Product.setOnTouchListener((view, motionEvent) -> {
            mFlag = "";
            return false;
        });

        // The old listener is removed before the saved state is set, so restoring the tick does
        // not fire the add or remove logic.
        holder.CHK_Select_Product.setOnCheckedChangeListener(null);
        holder.CHK_Select_Product.setChecked(editorderentry.isChecked());
        // The model's state is updated first. With mFlag "1", meaning a watcher ticked the box,
        // the product is only added. Otherwise a tick refreshes the fragment with "1" and adds the
        // product, and an untick stores stock on an edited call, refreshes with "0", removes the
        // product and empties three fields.
        holder.CHK_Select_Product.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editorderentry.setChecked(isChecked);
            if (mFlag.equalsIgnoreCase("1")) {
                onproductclickListener.classProductItem_addClass(editorderentry);
                editorderentry.setChecked(true);
            } else {
                if (isChecked) {
                    ((DCR_ProductListFragment) product_screen).RefreshList(position, "1");
                    onproductclickListener.classProductItem_addClass(editorderentry);
                    editorderentry.setChecked(true);
                } else {
                    // Record the sample stock of an edited call when its product is unselected
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1")) {
                        int countsss = 0;
                        String LastSampleStock = "";
                        String LastInputStock = "";
                        String LastCompleteStock = "";

                        sqlite = new SQLite(contxt);
                        LastSampleStock = sqlite.GetSampleAvailableStock(editorderentry.getProductid());
                        // Only a non-negative stock value is used
                        if (LastSampleStock.contains("-") || LastSampleStock.equalsIgnoreCase("null") || LastSampleStock.isEmpty() || LastSampleStock.equalsIgnoreCase("")) {
                            LastSampleStock = "0";
                        }
                        LastInputStock = holder.ET_Sample.getText().toString().trim();
                        if (LastInputStock.equalsIgnoreCase("")) {
                            LastInputStock = "0";
                        }
                        countsss = sqlite.GetBeforeEditSampleStockValueCount(editorderentry.getProductid());
                        // With no record yet, the complete value is the stored sample plus the
                        // current stock, so a stored "4" and a stock of "6" give "10". An empty
                        // stored sample counts as "0".
                        if (countsss == 0) {
                            String OpeningStock = "";
                            if (!editorderentry.getProductsamle().equalsIgnoreCase("")) {
                                OpeningStock = editorderentry.getProductsamle();
                            } else {
                                OpeningStock = "0";
                            }
                            int values = 0;
                            values = (Integer.parseInt(OpeningStock) + Integer.parseInt(LastSampleStock));
                            LastCompleteStock = String.valueOf(values);

                            sqlite.CreateEditSampleStockDetails(editorderentry.getProductid()
                                    , editorderentry.getProductname()
                                    , OpeningStock
                                    , LastSampleStock
                                    , LastInputStock
                                    , LastCompleteStock);
                        } else {
                            // An existing record gets the field's current text and the number from
                            // the stock label.
                            sqlite.UpdateEditSampleStockValue(editorderentry.getProductid()
                                    , LastInputStock
                                    , holder.TV_Stock_Sample.getText().toString().trim().replace("Available Balance : ", ""));
                        }
                    }

                    ((DCR_ProductListFragment) product_screen).RefreshList(position, "0");
                    onproductclickListener.classProductItem_removeClass(editorderentry);
                    editorderentry.setChecked(false);

                    // Emptying these fields fires their watchers, which write empty strings into
                    // the model. The sample and remarks fields keep their text.
                    holder.ET_Rx.setText("");
                    holder.ET_RCPA.setText("");
                    holder.ET_Feedback.setText("");
                }
            }
        });

        // The tick follows the panel, not the box: an open panel unticks and a closed one ticks.
        // Like a direct touch on the box, this clears mFlag.
        holder.TV_Product_Name.setOnClickListener(view -> {
            mFlag = "";
            if (holder.LL_EntryLayout.getVisibility() == View.VISIBLE) {
                holder.CHK_Select_Product.setChecked(false);
            } else {
                holder.CHK_Select_Product.setChecked(true);
            }
        });

        // Opens or closes the panel and writes the new state into the model, so a rebind shows it
        // the same way.
        holder.IV_ViewButtons.setOnClickListener(v -> {
            mFlag = "";
            if (holder.LL_EntryLayout.getVisibility() == View.VISIBLE) {
                IsProductCardOpen = "";
                TransitionManager.beginDelayedTransition(holder.LL_EntryLayout, new AutoTransition());
                holder.LL_EntryLayout.setVisibility(View.GONE);
                holder.IV_ViewButtons.setImageResource(R.drawable.img_drop_down_box);
                editorderentry.setEntry_layout_visible(false);

            } else {
                IsProductCardOpen = "1";
                TransitionManager.beginDelayedTransition(holder.LL_EntryLayout, new AutoTransition());
                holder.LL_EntryLayout.setVisibility(View.VISIBLE);
                holder.IV_ViewButtons.setImageResource(R.drawable.img_drop_up_box);
                editorderentry.setEntry_layout_visible(true);

            }
        });

        // Tapping the feedback field opens the picker for this row, with the row's box passed in
        // so a choice can tick it.
        holder.ET_Feedback.setOnClickListener(v -> {
            Showalertfeed((Activity) contxt, holder.ET_Feedback, position, holder.TV_Product_Name.getText().toString(), holder.CHK_Select_Product);
        });
    }

    @Override
    public int getItemCount() {
        return editModelArrayListproduct.size();
    }

    /**
     * Returns the Master_Sync_Values column of the first row stored under the given key, or null
     * when no row matches. The cursor is closed either way.
     */
    public String getvalues(String value) {
        sqlite = new SQLite(this.contxt);
        Cursor cursor = null;
        String getmastersyncvalues = null;
        cursor = sqlite.getAllMasterSyncData(value);
        if (cursor.moveToFirst()) {
            getmastersyncvalues = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
        }
        cursor.close();
        return getmastersyncvalues;
    }

    /**
     * Builds the feedback options from the "Product Feedback" table and shows them in a dialog.
     * Selections live in HomeActivity.singleselects as strings such as "Good$7~2,Alpha": feedback
     * name, then id after "$", then list index after "~", then product name after ",".
     */
    public void Showalertfeed(Activity context, EditText edit, int selectedposition, String prdname, CheckBox chkbox) {
        String feedbacktable = getvalues("Product Feedback");
        if (feedbacktable != null && !feedbacktable.isEmpty() && !feedbacktable.equals("null")) {
            parseJsonDataReason(feedbacktable, selectedposition, prdname);
        } else {
            // With no table, singleselection1 keeps whatever an earlier parse left in it, so the
            // dialog may still list older options.
            prdfeed.add("");
            prdfeedid.add("");
        }
        try {
            // The builder uses the adapter's context, while the view is inflated from the activity
            // passed in.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.contxt);
            View view = context.getLayoutInflater().inflate(R.layout.singleselectionlist, null);

            EditText editText = view.findViewById(R.id.search_multiple);
            TextView title = view.findViewById(R.id.tv_searchheader_mul);
            alertDialog.setView(view);
            editText.setHint("Search feedback");
            title.setText("Select feedback");

            // For "Good$7~2,Alpha" and product "Alpha", the split gives "2" as the preselected
            // index. When several entries name the product, the last one wins, and no match gives
            // "-1".
            if (HomeActivity.singleselects.size() == 0) {
                postioned = "-1";
            } else {
                postioned = "";
                for (int i = 0; i < HomeActivity.singleselects.size(); ++i) {
                    String str1 = HomeActivity.singleselects.get(i);
                    String[] SplitArr = str1.split(",");

                    if (prdname.equalsIgnoreCase(SplitArr[1])) {
                        String[] arr1 = SplitArr[0].split("~");
                        postioned = arr1[1];
                    }
                }
                if (postioned.equals(""))
                    postioned = "-1";
            }

            RecyclerView recyclerView = view.findViewById(R.id.dailogrv_list_mul);
            singleadapter = new singlefeedadapter(singleselection1, prdname, postioned, this.contxt, DCR_ProductListAdapter.this);

            // Done is placed in the dialog's negative button. For the entry "Good$7~2,Alpha" it
            // takes "Good$7" and splits it on "$" into the name "Good" and the id "7".
            alertDialog.setNegativeButton("Done", (arg0, arg1) -> {
                String productfeeds = "";
                for (int s = 0; s < HomeActivity.singleselects.size(); ++s) {
                    String str1 = HomeActivity.singleselects.get(s);
                    String[] SplitArr = str1.split(",");
                    if (prdname.equalsIgnoreCase(SplitArr[1])) {
                        String[] arr1 = SplitArr[0].split("~");
                        productfeeds = arr1[0];
                    }
                }


                // A chosen feedback is written to the field, Dcrdatas and the model, and ticks the
                // box. With no choice the field is emptied, and its watcher then stores "" in the
                // model.
                if (!productfeeds.equals("")) {
                    String[] arr2 = productfeeds.split("[$]");
                    Dcrdatas.productfeedid = arr2[1];
                    edit.setText(arr2[0]);
                    chkbox.setChecked(true);
                    editModelArrayListproduct.get(selectedposition).setProductfeed(edit.getText().toString());
                    editModelArrayListproduct.get(selectedposition).setProductfeedid(Dcrdatas.productfeedid);
                } else {
                    edit.setText("");
                }

                arg0.dismiss();
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(this.contxt));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(singleadapter);

            // Any exception while building or showing the dialog is printed and the dialog is not
            // shown.
            alertDialog.create().show();


        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Expects a JSON array of objects with "id" and "name"; optString gives "" for a missing key.
     * The three lists are cleared first, so on bad JSON they can be left partly filled.
     * locationname is used as the product name in the selection string.
     */
    public void parseJsonDataReason(String data, int selectedposition, String locationname) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            prdfeed.clear();
            prdfeedid.clear();
            singleselection1.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                prdfeedid.add(id);
                prdfeed.add(name);
                singleselect sing = new singleselect();
                sing.setFeedback(name);
                sing.setFeedid(id);
                sing.setChecked(false);
                singleselection1.add(sing);
            }
            // When the condition holds, the last option whose name equals the model's stored
            // feedback is found. Its selection string is removed once and added again, so it ends
            // up at the end of HomeActivity.singleselects.
            if ((!Dcrdatas.DCRTransid.equals("") && !Dcrdatas.DCRTransid.equals("")) || missedid.equals("1")) {
                int m = -1;
                for (int k = 0; k < singleselection1.size(); k++) {
                    if (editModelArrayListproduct.get(selectedposition).getProductfeed().equals(singleselection1.get(k).getFeedback())) {
                        m = k;
                    }
                }
                if (m != -1) {
                    GetDeleteSingleData(singleselection1.get(m).getFeedback() + "$" + singleselection1.get(m).getFeedid() + "~" + m + "," + locationname);
                    GetAddSingleData(singleselection1.get(m).getFeedback() + "$" + singleselection1.get(m).getFeedid() + "~" + m + "," + locationname);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a selection string in the "name$id~index,product" form that Showalertfeed reads.
     */
    public void GetAddSingleData(String s) {
        HomeActivity.singleselects.add(s);

    }

    /**
     * List.remove(Object) drops only the first equal string; other copies stay.
     */
    public void GetDeleteSingleData(String s) {
        HomeActivity.singleselects.remove(s);
    }

    /**
     * Looks up every view of the productlist row once. The views are read and changed directly by
     * onBindViewHolder and its listeners.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LL_Product_Row;
        public CheckBox CHK_Select_Product;
        public TextView TV_Product_Name;
        public TextView TV_Mapping_Count;
        ImageView IV_ViewButtons;
        public LinearLayout LL_EntryLayout;
        public TextView TV_Label_Sample;
        public TextView TV_Label_Rx;
        public TextView TV_Label_RCPA;
        public EditText ET_Sample;
        public EditText ET_Rx;
        public EditText ET_RCPA;
        public TextView TV_Label_Feedback;
        public EditText ET_Feedback;
        ImageView IV_Feedback_Down;
        public TextView TV_Label_Remarks;
        public EditText ET_Remarks;
        public TextView TV_Stock_Sample;
        public TextView TV_ColorCode;

        public MyViewHolder(View view) {
            super(view);
            LL_Product_Row = view.findViewById(R.id.LL_Product_Row);
            CHK_Select_Product = view.findViewById(R.id.CHK_Select_Product);
            TV_Product_Name = view.findViewById(R.id.TV_Product_Name);
            TV_Mapping_Count = view.findViewById(R.id.TV_Mapping_Count);
            IV_ViewButtons = view.findViewById(R.id.IV_ViewButtons);
            LL_EntryLayout = view.findViewById(R.id.LL_EntryLayout);
            TV_Label_Sample = view.findViewById(R.id.TV_Label_Sample);
            TV_Label_Rx = view.findViewById(R.id.TV_Label_Rx);
            TV_Label_RCPA = view.findViewById(R.id.TV_Label_RCPA);
            ET_Sample = view.findViewById(R.id.ET_Sample);
            ET_Rx = view.findViewById(R.id.ET_Rx);
            ET_RCPA = view.findViewById(R.id.ET_RCPA);
            TV_Label_Feedback = view.findViewById(R.id.TV_Label_Feedback);
            ET_Feedback = view.findViewById(R.id.ET_Feedback);
            IV_Feedback_Down = view.findViewById(R.id.IV_Feedback_Down);
            TV_Label_Remarks = view.findViewById(R.id.TV_Label_Remarks);
            ET_Remarks = view.findViewById(R.id.ET_Remarks);
            TV_Stock_Sample = view.findViewById(R.id.TV_Stock_Sample);
            TV_ColorCode = view.findViewById(R.id.TV_ColorCode);
        }
    }
}
