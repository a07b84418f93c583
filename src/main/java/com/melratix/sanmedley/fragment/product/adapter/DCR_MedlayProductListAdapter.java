/*
 * Shows a product list in which each row has a select checkbox and optional sample, Rx and
 * feedback inputs. Three mode strings passed to the constructor, together with shared-preference
 * flags read once at construction, decide which inputs each row shows. While binding a row, it
 * reads sample stock from SQLite, shows the remaining balance and puts the whole backing list into
 * one of the static lists on DCR_ProductListFragment. Text watchers write typed values back into
 * the DCR_ProductListModel items, tick the checkbox and, during a call edit, record
 * before-and-after stock rows in SQLite. Ticking and unticking go through the fragment's
 * RefreshList and the OnProductClicklistener. Feedback is chosen in a dialog built from
 * master-sync JSON, and the choice is kept as a formatted string in the static
 * HomeActivity.singleselects list, which the dialog reads back.
 */
package com.melratix.sanmedley.fragment.product.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.adapter.medlaysinglefeedadapter;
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
 * Its state is spread over instance fields that every row shares, static lists on
 * DCR_ProductListFragment and HomeActivity, and static flags on Dcrdatas that the bind logic both
 * reads and sets.
 */
public class DCR_MedlayProductListAdapter extends RecyclerView.Adapter<DCR_MedlayProductListAdapter.MyViewHolder> {
    /**
     * These three flags are read from preferences once, in the constructor. Only the value "1"
     * turns the related sample, stock or Rx behaviour on, so rows bound later do not see
     * preference changes made after the adapter was built.
     */
    String drSampleFlag = "";
    String sampleValidationFlag = "";
    String rxValidationFlag = "";
    /**
     * Holds the feedback options for the dialog. parseJsonDataReason rebuilds this list each time
     * the dialog opens, and the same list is handed to medlaysinglefeedadapter.
     */
    public ArrayList<singleselect> singleselection1 = new ArrayList<>();
    SQLite sqlite;
    /**
     * Parallel id and name lists filled by parseJsonDataReason. When there is no master data,
     * Showalertfeed appends an empty string to each instead.
     */
    ArrayList<String> prdfeedid = new ArrayList<>();
    ArrayList<String> prdfeed = new ArrayList<>();
    /**
     * Set in beforeTextChanged to the sample text before the edit, with "0" in place of an empty
     * field. It is stored as the previous count when the first before-edit stock row is created.
     */
    String PrevSampleCount = "";
    /**
     * Reset on every sample edit. It becomes "1" only when a call-edit entry is over the balance,
     * so the typed value is saved to SQLite as "0".
     */
    String IsToastVisible = "";
    /**
     * These are adapter fields, not per-row values, so every row's watcher writes the same
     * enteredSampleQty. A maxAllowedSampleLimit of 0 means no per-product cap is applied.
     */
    int availableSampleStock = 0, enteredSampleQty = 0,
            maxAllowedSampleLimit;
    /**
     * Index of the feedback already chosen for the product the dialog is showing, as a string. It
     * is "-1" when nothing is chosen.
     */
    String postioned = "";
    medlaysinglefeedadapter singleadapter;
    /**
     * "1" marks a checkbox change started by typing a quantity. The checked listener then only
     * adds the item. Any other value sends it down the normal path through RefreshList.
     */
    String mFlag = "";
    private final LayoutInflater inflater;
    public ArrayList<DCR_ProductListModel> editModelArrayListproduct;
    Context contxt;
    /**
     * onBindViewHolder compares typeval, typeval1 and missedid against fixed codes in a fixed
     * order, and the first branch that matches decides the row layout.
     */
    String typeval;
    private final String typeval1;
    private final String missedid;
    public Fragment product_screen;
    public OnProductClicklistener onproductclickListener;

    /**
     * The Context must be an Activity, because the constructor and the bind code cast it to read
     * preferences and to hide the keyboard.
     */
    public DCR_MedlayProductListAdapter(Context ctx, Fragment product_screen,
                                        ArrayList<DCR_ProductListModel> doctorModels, String from, String from1, String missedid,
                                        OnProductClicklistener onproductclickListener) {

        inflater = LayoutInflater.from(ctx);
        this.editModelArrayListproduct = doctorModels;
        this.contxt = ctx;
        this.typeval = from;
        this.typeval1 = from1;
        this.missedid = missedid;
        this.product_screen = product_screen;
        this.onproductclickListener = onproductclickListener;

        // An empty stored value becomes 0, which means no cap. Any other value goes to
        // Integer.parseInt, which throws NumberFormatException on text that is not a whole number.
        String gettext1 = Shared_Preference_Common.getMaxProductSampleQty((Activity) ctx);
        if(gettext1.equals("")){
            maxAllowedSampleLimit=0;
        } else {
            maxAllowedSampleLimit = Integer.parseInt(gettext1);
        }

        sampleValidationFlag = Shared_Preference_Common.get_sample_validation_Need((Activity) contxt);
        drSampleFlag = Shared_Preference_Common.getDrSampNdFromSP((Activity) contxt);
        rxValidationFlag = Shared_Preference_Common.getrxneedFromSP((Activity) contxt);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // passed only so the layout params of the row resolve.
        View view = inflater.inflate(R.layout.medlayproductlist, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Binds one row. The steps are: restore the checked state, style the name by doctor mapping,
     * choose the visible inputs by mode, apply the reminder-call override, restore saved values
     * for checked rows, and then attach fresh watchers and listeners that capture this position
     * and model item.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final DCR_ProductListModel current = editModelArrayListproduct.get(position);
        // Stops this holder being reused for a different position, so the watchers and listeners
        // below, which capture position and current, stay tied to the row they were made for.
        holder.setIsRecyclable(false);
        String ProductId = current.getProductid();
        // Adds the whole backing list, not just this item, on every bind, so productlistrxsam
        // gains one more reference to the same list each time a row binds.
        DCR_ProductListFragment.productlistrxsam.add(editModelArrayListproduct);

        sqlite = new SQLite(contxt);
        // A stock value of empty, "0" or "null" becomes 0. Anything else is parsed, and a
        // non-numeric value would throw here.
        String AvailableStock = sqlite.GetSampleAvailableStock(ProductId);
        if (AvailableStock.isEmpty() || AvailableStock.equals("0") || AvailableStock.equalsIgnoreCase("null")) {
            availableSampleStock = 0;
        } else {
            availableSampleStock = Integer.parseInt(AvailableStock);
        }

        // In these modes a saved feedback value is shown again, except when it is the placeholder
        // "0".
        if (typeval.equals("1") || typeval1.equals("1") || missedid.equals("1")) {
            if (!editModelArrayListproduct.get(position).getProductfeed().equalsIgnoreCase("0")) {
                holder.ET_Feedback.setText(editModelArrayListproduct.get(position).getProductfeed());
            }
        }

        if(current.colorCode.equalsIgnoreCase("")){
            holder.TV_ColorCode.setVisibility(View.GONE);
        } else {
            holder.TV_ColorCode.setVisibility(View.VISIBLE);
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for a string it cannot read.
            holder.TV_ColorCode.setTextColor(Color.parseColor(current.colorCode));
        }

        // The old listener is removed before setChecked, so restoring the stored state does not
        // fire the add and remove callbacks below.
        holder.CHK_Select_Product.setOnCheckedChangeListener(null);
        holder.CHK_Select_Product.setChecked(current.isChecked());

        // Products mapped to the doctor are highlighted
        if (Dcrdatas.str_DCR_Edit_Call_Flag.equals("1")) {
            if (!Dcrdatas.Doc_productcode.equalsIgnoreCase("")) {
                // Wrapping both sides in commas matches whole ids only. For example, with
                // Doc_productcode "12,345" the search string is ",12,345,", which contains ",345,"
                // but not ",34,".
                if (("," + Dcrdatas.Doc_productcode + ",").indexOf("," + current.getProductid() + ",") > -1) {

                    // When typeval1 is "1" and both transaction ids are empty, only the name is
                    // set and TV_Mapping_Count is left as the layout gave it.
                    if ((typeval1.equals("1")) && ((Dcrdatas.DCRTransid.equals("")) && (Dcrdatas.DCRTransids.equals("")))) {
                        holder.TV_Product_Name.setText(current.getProductname());
                    } else {
                        holder.TV_Mapping_Count.setVisibility(View.VISIBLE);
                        holder.TV_Mapping_Count.setVisibility(View.GONE);
                        holder.TV_Product_Name.setText(current.getProductname());
                    }

                    // Mapped products get a white checkbox tint and white name text. Unmapped rows
                    // reset the text to black only when no mapping codes exist at all.
                    holder.CHK_Select_Product.setBackgroundTintList(
                            ColorStateList.valueOf(contxt.getResources().getColor(R.color.White)));
                    holder.TV_Product_Name.setTextColor(contxt.getResources().getColor(R.color.white));

                } else {
                    holder.TV_Mapping_Count.setVisibility(View.GONE);
                    holder.TV_Product_Name.setText(current.getProductname());
                }
            } else {
                holder.TV_Mapping_Count.setVisibility(View.GONE);
                holder.TV_Product_Name.setText(current.getProductname());
                holder.TV_Product_Name.setTextColor(contxt.getResources().getColor(R.color.black));
            }
        } else {
            if (!Dcrdatas.Doc_productcode.equalsIgnoreCase("")) {
                if (("," + Dcrdatas.Doc_productcode + ",").indexOf("," + current.getProductid() + ",") > -1) {

                    if ((typeval1.equals("1")) && ((Dcrdatas.DCRTransid.equals("")) && (Dcrdatas.DCRTransids.equals("")))) {
                        holder.TV_Product_Name.setText(current.getProductname());
                    } else {
                        holder.TV_Mapping_Count.setVisibility(View.VISIBLE);
                        // Labels a mapped row by its place in the list: position 0 shows "P1" and
                        // position 4 shows "P5".
                        holder.TV_Mapping_Count.setText("P" + (position + 1));
                        holder.TV_Product_Name.setText(current.getProductname());
                    }

                    holder.CHK_Select_Product.setBackgroundTintList(
                            ColorStateList.valueOf(contxt.getResources().getColor(R.color.White)));
                    holder.TV_Product_Name.setTextColor(contxt.getResources().getColor(R.color.white));

                } else {
                    holder.TV_Mapping_Count.setVisibility(View.GONE);
                    holder.TV_Product_Name.setText(current.getProductname());
                }
            } else {
                holder.TV_Mapping_Count.setVisibility(View.GONE);
                holder.TV_Product_Name.setText(current.getProductname());
                holder.TV_Product_Name.setTextColor(contxt.getResources().getColor(R.color.black));
            }
        }

        // "26" is tested before the other codes, so it wins even when typeval1 or missedid would
        // match a later branch. Clearing the list before adding leaves it holding exactly one
        // reference to the backing list.
        if (typeval.equals("26")) {
            holder.TV_Label_Rx.setVisibility(View.VISIBLE);
            holder.ET_Rx.setVisibility(View.VISIBLE);
            holder.TV_Label_Sample.setVisibility(View.GONE);
            holder.ET_Sample.setVisibility(View.GONE);
            DCR_ProductListFragment.Commmonlistproductdigi.clear();
            DCR_ProductListFragment.Commmonlistproductdigi.add(editModelArrayListproduct);
        } else if (typeval.equals("1") || typeval1.equals("1") || missedid.equals("1")) {

            if (rxValidationFlag.equals("1")) {
                holder.TV_Label_Rx.setVisibility(View.VISIBLE);
                holder.TV_Label_Rx.setText(" " + Shared_Preference_Common.getDRxCapFromSP((Activity) contxt));
                holder.ET_Rx.setVisibility(View.VISIBLE);
                holder.ET_Rx.setText("");
            } else {
                holder.TV_Label_Rx.setVisibility(View.GONE);
                holder.ET_Rx.setVisibility(View.GONE);
            }

            if (drSampleFlag.equals("1")) {
                holder.TV_Label_Sample.setVisibility(View.VISIBLE);
                holder.TV_Label_Sample.setText(" " + Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt));
                holder.ET_Sample.setVisibility(View.VISIBLE);

                // The stock line appears only when stock validation is on. Without it the sample
                // field shows no balance.
                if (sampleValidationFlag.equals("1")) {
                    holder.TV_Stock_Sample.setVisibility(View.VISIBLE);
                    sqlite = new SQLite(contxt);
                    String CheckAvailableBalance = sqlite.GetSampleAvailableStock(current.getProductid());
                    // Any value containing "-" is shown as 0, so a negative stored balance never
                    // appears in the label.
                    if (CheckAvailableBalance.contains("-")) {
                        CheckAvailableBalance = "0";
                    } else if (CheckAvailableBalance.equalsIgnoreCase("null") || CheckAvailableBalance.isEmpty() || CheckAvailableBalance.equalsIgnoreCase("")) {
                        CheckAvailableBalance = "0";
                    }

                    // When the product was already edited in this DCR, the stored sample is taken
                    // from the balance. For example, balance 10 and stored 3 show 7, while stored
                    // 12 clears the field and shows the full 10.
                    if (!current.getProductsamle().equalsIgnoreCase("")) {
                        if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                            int getEnteredQty = Integer.parseInt(current.getProductsamle());
                            int getAvailBalance = Integer.parseInt(CheckAvailableBalance);

                            if (getEnteredQty > getAvailBalance) {
                                holder.ET_Sample.setText("");
                                holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                            } else {
                                int ResOutput = getAvailBalance - getEnteredQty;
                                holder.TV_Stock_Sample.setText("Available Balance : " + ResOutput);
                            }
                        }

                        // During a call edit, if SQLite already holds a before-edit row for this
                        // product, the typed value and the balance saved in that row are shown
                        // instead of the live stock.
                        if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                            sqlite = new SQLite(contxt);
                            int GetEditValueExistOrNot = sqlite.GetBeforeEditSampleStockValueCount(current.getProductid());
                            if (GetEditValueExistOrNot > 0) {
                                holder.ET_Sample.setText(sqlite.GetBeforeEditSampleStockValue(current.getProductid(), "new_typed_stock_balance"));
                                holder.TV_Stock_Sample.setText("Available Balance : " + sqlite.GetBeforeEditSampleStockValue(current.getProductid(), "new_available_stock_balance"));
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                            }
                        }
                    } else {
                        holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                    }

                } else {
                    holder.TV_Stock_Sample.setVisibility(View.GONE);
                }

                // This branch disables the sample field only for modes that contain "Sale" and are
                // neither "Sale/Sample" nor "Sample/Sale". For example, "Sale" disables it and
                // sets "0", while "Sample" leaves it enabled.
                if ((current.getProductmode().equalsIgnoreCase(null)) || (!(current.getProductmode().contains("Sale")))) {
                    holder.ET_Sample.setEnabled(true);
                } else if ((current.getProductmode().equalsIgnoreCase("Sale/Sample")) || (current.getProductmode().equalsIgnoreCase("Sample/Sale"))) {
                    holder.ET_Sample.setEnabled(true);
                } else {
                    holder.ET_Sample.setEnabled(false);
                    holder.ET_Sample.setText("0");
                }

            } else {
                holder.TV_Label_Sample.setVisibility(View.GONE);
                holder.ET_Sample.setVisibility(View.GONE);
                holder.TV_Stock_Sample.setVisibility(View.GONE);
            }

            // The feedback input shows only when this preference is "0". A Medlay setup value of
            // "0" swaps in the caption and hint from string resources.
            String prodfeed = Shared_Preference_Common.getprdfdbackFromSP((Activity) contxt);
            if (prodfeed.equals("0")) {
                holder.TV_Label_Feedback.setVisibility(View.VISIBLE);
                holder.ET_Feedback.setVisibility(View.VISIBLE);
                holder.IV_Feedback_Down.setVisibility(View.VISIBLE);
                if (Shared_Preference_Common.getMedlay_Setup((Activity) contxt).equalsIgnoreCase("0")) {
                    holder.TV_Label_Feedback.setText(contxt.getResources().getString(R.string.ProductFeedbackCaption));
                    holder.ET_Feedback.setHint(contxt.getResources().getString(R.string.select));
                }
            } else {
                holder.TV_Label_Feedback.setVisibility(View.GONE);
                holder.ET_Feedback.setVisibility(View.GONE);
                holder.IV_Feedback_Down.setVisibility(View.GONE);
            }

            // Hide the input card when sample, Rx and feedback are all disabled
            if(drSampleFlag.equals("0") && rxValidationFlag.equals("0") && prodfeed.equals("1")){
                holder.SampleLayout.setVisibility(View.GONE);
            } else {
                holder.SampleLayout.setVisibility(View.VISIBLE);
            }

            // The list is cleared before adding, so Commmonlistproductdoc holds one reference to
            // the backing list after each bind in this mode.
            DCR_ProductListFragment.Commmonlistproductdoc.clear();
            DCR_ProductListFragment.Commmonlistproductdoc.add(editModelArrayListproduct);

        } else if (typeval.equals("2") || typeval1.equals("2") || missedid.equals("2")) {
            holder.ET_Sample.setEnabled(true);
            // In this branch a preference value of "0" shows the sample input, which is the
            // opposite of the "1" checks used in the other branches.
            if (Shared_Preference_Common.getChmadqtyFromSP((Activity) contxt).equals("0")) {
                holder.TV_Label_Sample.setVisibility(View.VISIBLE);
                holder.TV_Label_Sample.setText(" " + Shared_Preference_Common.getSp_ChmSmpCap((Activity) contxt));
                holder.ET_Sample.setVisibility(View.VISIBLE);

                holder.ET_Sample.setText("");

                if (sampleValidationFlag.equals("1")) {
                    holder.TV_Stock_Sample.setVisibility(View.VISIBLE);
                    sqlite = new SQLite(contxt);
                    String CheckAvailableBalance = sqlite.GetSampleAvailableStock(current.getProductid());
                    if (CheckAvailableBalance.contains("-")) {
                        CheckAvailableBalance = "0";
                    } else if (CheckAvailableBalance.equalsIgnoreCase("null") || CheckAvailableBalance.isEmpty() || CheckAvailableBalance.equalsIgnoreCase("")) {
                        CheckAvailableBalance = "0";
                    }
                    if (!current.getProductsamle().equalsIgnoreCase("")) {
                        if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                            int getEnteredQty = Integer.parseInt(current.getProductsamle());
                            int getAvailBalance = Integer.parseInt(CheckAvailableBalance);

                            if (getEnteredQty > getAvailBalance) {
                                holder.ET_Sample.setText("");
                                holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                            } else {
                                int ResOutput = getAvailBalance - getEnteredQty;
                                holder.TV_Stock_Sample.setText("Available Balance : " + ResOutput);
                            }
                        }

                        if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                            sqlite = new SQLite(contxt);
                            int GetEditValueExistOrNot = sqlite.GetBeforeEditSampleStockValueCount(current.getProductid());
                            if (GetEditValueExistOrNot > 0) {
                                holder.ET_Sample.setText(sqlite.GetBeforeEditSampleStockValue(current.getProductid(), "new_typed_stock_balance"));
                                holder.TV_Stock_Sample.setText("Available Balance : " + sqlite.GetBeforeEditSampleStockValue(current.getProductid(), "new_available_stock_balance"));
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                            }
                        }
                    } else {
                        holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                    }
                } else {
                    holder.TV_Stock_Sample.setVisibility(View.GONE);
                }

                // This branch and the later ones compare with equalsIgnoreCase("Sale"), so only a
                // mode of exactly "Sale" disables the sample field. "Sale/Sample" and "Sample"
                // stay enabled.
                if ((current.getProductmode().equalsIgnoreCase(null)) || (!(current.getProductmode().equalsIgnoreCase("Sale")))) {
                    holder.ET_Sample.setEnabled(true);
                } else if ((current.getProductmode().equalsIgnoreCase("Sale/Sample")) || (current.getProductmode().equalsIgnoreCase("Sample/Sale"))) {
                    holder.ET_Sample.setEnabled(true);
                } else {
                    holder.ET_Sample.setEnabled(false);
                    holder.ET_Sample.setText("0");
                }

            } else {
                holder.TV_Label_Sample.setVisibility(View.GONE);
                holder.ET_Sample.setVisibility(View.GONE);
                holder.TV_Stock_Sample.setVisibility(View.GONE);
            }
            // Rx shows only when this preference is "0". Feedback is hidden unconditionally in
            // this mode.
            if (Shared_Preference_Common.get_ChmRxQty_Need((Activity) contxt).equalsIgnoreCase("0")) {
                holder.TV_Label_Rx.setVisibility(View.VISIBLE);
                holder.TV_Label_Rx.setText(" " + Shared_Preference_Common.getCQCapFromSP((Activity) contxt));
                holder.ET_Rx.setVisibility(View.VISIBLE);

                holder.ET_Rx.setText("");
            } else {
                holder.TV_Label_Rx.setVisibility(View.GONE);
                holder.ET_Rx.setVisibility(View.GONE);
            }

            holder.TV_Label_Feedback.setVisibility(View.GONE);
            holder.ET_Feedback.setVisibility(View.GONE);
            holder.IV_Feedback_Down.setVisibility(View.GONE);

            // Clearing first leaves Commmonlistproduct holding one reference to the backing list.
            DCR_ProductListFragment.Commmonlistproduct.clear();

            DCR_ProductListFragment.Commmonlistproduct.add(editModelArrayListproduct);

        } else if (typeval.equals("3") || typeval1.equals("3") || missedid.equals("3")) {
            // In this mode only Rx shows, with the caption from getSQCapFromSP, and the row's list
            // goes into Commmonlistproductstock.
            holder.TV_Label_Rx.setVisibility(View.VISIBLE);
            holder.TV_Label_Rx.setText(" " + Shared_Preference_Common.getSQCapFromSP((Activity) contxt));
            holder.ET_Rx.setVisibility(View.VISIBLE);
            holder.ET_Rx.setText("");
            holder.TV_Label_Sample.setVisibility(View.GONE);
            holder.ET_Sample.setVisibility(View.GONE);
            holder.TV_Label_Feedback.setVisibility(View.GONE);
            holder.ET_Feedback.setVisibility(View.GONE);
            holder.IV_Feedback_Down.setVisibility(View.GONE);

            holder.ET_Sample.setEnabled(true);
            DCR_ProductListFragment.Commmonlistproductstock.clear();
            DCR_ProductListFragment.Commmonlistproductstock.add(editModelArrayListproduct);

        } else if (typeval.equals("4") || typeval1.equals("4") || missedid.equals("4")) {
            // This follows the "1" branch but uses the getNSmpCapFromSP and getNRxCapFromSP
            // captions, and it blanks ET_Sample before the stock checks.
            holder.ET_Sample.setEnabled(true);
            if (drSampleFlag.equals("1")) {
                holder.TV_Label_Sample.setVisibility(View.VISIBLE);
                holder.TV_Label_Sample.setText(" " + Shared_Preference_Common.getNSmpCapFromSP((Activity) contxt));
                holder.ET_Sample.setVisibility(View.VISIBLE);

                holder.ET_Sample.setText("");

                if (sampleValidationFlag.equals("1")) {
                    holder.TV_Stock_Sample.setVisibility(View.VISIBLE);
                    sqlite = new SQLite(contxt);
                    String CheckAvailableBalance = sqlite.GetSampleAvailableStock(current.getProductid());
                    if (CheckAvailableBalance.contains("-")) {
                        CheckAvailableBalance = "0";
                    } else if (CheckAvailableBalance.equalsIgnoreCase("null") || CheckAvailableBalance.isEmpty() || CheckAvailableBalance.equalsIgnoreCase("")) {
                        CheckAvailableBalance = "0";
                    }

                    if (!current.getProductsamle().equalsIgnoreCase("")) {
                        if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                            int getEnteredQty = Integer.parseInt(current.getProductsamle());
                            int getAvailBalance = Integer.parseInt(CheckAvailableBalance);

                            if (getEnteredQty > getAvailBalance) {
                                holder.ET_Sample.setText("");
                                holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                            } else {
                                int ResOutput = getAvailBalance - getEnteredQty;
                                holder.TV_Stock_Sample.setText("Available Balance : " + ResOutput);
                            }
                        }

                        if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                            sqlite = new SQLite(contxt);
                            int GetEditValueExistOrNot = sqlite.GetBeforeEditSampleStockValueCount(current.getProductid());
                            if (GetEditValueExistOrNot > 0) {
                                holder.ET_Sample.setText(sqlite.GetBeforeEditSampleStockValue(current.getProductid(), "new_typed_stock_balance"));
                                holder.TV_Stock_Sample.setText("Available Balance : " + sqlite.GetBeforeEditSampleStockValue(current.getProductid(), "new_available_stock_balance"));
                            } else {
                                holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                            }
                        }
                    } else {
                        holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                    }

                } else {
                    holder.TV_Stock_Sample.setVisibility(View.GONE);
                }

                if ((current.getProductmode().equalsIgnoreCase(null)) || (!(current.getProductmode().equalsIgnoreCase("Sale")))) {
                    holder.ET_Sample.setEnabled(true);
                } else if ((current.getProductmode().equalsIgnoreCase("Sale/Sample")) || (current.getProductmode().equalsIgnoreCase("Sample/Sale"))) {
                    holder.ET_Sample.setEnabled(true);
                } else {
                    holder.ET_Sample.setEnabled(false);
                    holder.ET_Sample.setText("0");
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

            String prodfeed = Shared_Preference_Common.getprdfdbackFromSP((Activity) contxt);
            if (prodfeed.equals("0")) {
                holder.TV_Label_Feedback.setVisibility(View.VISIBLE);
                holder.ET_Feedback.setVisibility(View.VISIBLE);
                holder.IV_Feedback_Down.setVisibility(View.VISIBLE);

                if (Shared_Preference_Common.getMedlay_Setup((Activity) contxt).equalsIgnoreCase("0")) {
                    holder.TV_Label_Feedback.setText(contxt.getResources().getString(R.string.ProductFeedbackCaption));
                    holder.ET_Feedback.setHint(contxt.getResources().getString(R.string.select));
                }
            } else {
                holder.TV_Label_Feedback.setVisibility(View.GONE);
                holder.ET_Feedback.setVisibility(View.GONE);
                holder.IV_Feedback_Down.setVisibility(View.GONE);
            }

            // Commmonlistproductundoc holds the backing list for this mode. It is cleared first so
            // only one reference remains.
            DCR_ProductListFragment.Commmonlistproductundoc.clear();
            DCR_ProductListFragment.Commmonlistproductundoc.add(editModelArrayListproduct);


        } else if (typeval.equals("6") ||  typeval1.equals("6")|| missedid.equals("55")) {

            // The sample input shows here whatever drSampleFlag says, and no stock balance line is
            // set in this mode.
            holder.ET_Sample.setEnabled(true);

            holder.TV_Label_Sample.setVisibility(View.VISIBLE);
            holder.TV_Label_Sample.setText(" " + Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt));
            holder.ET_Sample.setVisibility(View.VISIBLE);

            holder.ET_Sample.setText("");
            holder.TV_Label_Rx.setVisibility(View.GONE);
            holder.ET_Rx.setVisibility(View.GONE);
            holder.TV_Label_Feedback.setVisibility(View.GONE);
            holder.ET_Feedback.setVisibility(View.GONE);
            holder.IV_Feedback_Down.setVisibility(View.GONE);

            if ((current.getProductmode().equalsIgnoreCase(null)) || (!(current.getProductmode().equalsIgnoreCase("Sale")))) {
                holder.ET_Sample.setEnabled(true);
            } else if ((current.getProductmode().equalsIgnoreCase("Sale/Sample")) || (current.getProductmode().equalsIgnoreCase("Sample/Sale"))) {
                holder.ET_Sample.setEnabled(true);
            } else {
                holder.ET_Sample.setEnabled(false);
                holder.ET_Sample.setText("0");
            }

            // Commmonlistproductcip is cleared and then given the backing list.
            DCR_ProductListFragment.Commmonlistproductcip.clear();
            DCR_ProductListFragment.Commmonlistproductcip.add(editModelArrayListproduct);

        }

        // This runs after the mode branches, so on a reminder call it overrides their visibility
        // with an Rx-only row and replaces the contents of Commmonlistproductstock.
        if(Dcrdatas.str_isRemainderCall.equalsIgnoreCase("1")){
            holder.TV_Label_Rx.setVisibility(View.VISIBLE);
            holder.TV_Label_Rx.setText(" " + Shared_Preference_Common.getSQCapFromSP((Activity) contxt));
            holder.ET_Rx.setVisibility(View.VISIBLE);
            holder.ET_Rx.setText("");
            holder.TV_Label_Sample.setVisibility(View.GONE);
            holder.ET_Sample.setVisibility(View.GONE);
            holder.TV_Label_Feedback.setVisibility(View.GONE);
            holder.ET_Feedback.setVisibility(View.GONE);
            holder.IV_Feedback_Down.setVisibility(View.GONE);

            DCR_ProductListFragment.Commmonlistproductstock.clear();
            DCR_ProductListFragment.Commmonlistproductstock.add(editModelArrayListproduct);
        }

        // Placed after every branch that blanks the inputs, so a checked row shows its saved
        // sample, Rx and feedback.
        if (current.isChecked()) {
            holder.ET_Sample.setText(current.getProductsamle());
            holder.ET_Rx.setText(current.getProductrxqty());
            holder.ET_Feedback.setText(current.getProductfeed());
        }

        // Each bind adds another watcher. The holder is not recycled, so they all belong to this
        // row's views.
        holder.ET_Sample.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before each edit so the previous count can be saved on the
                // first call-edit stock row.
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

                // An empty field counts as 0. Non-digit text, or a number beyond int range, makes
                // parseInt throw.
                if (!holder.ET_Sample.getText().toString().isEmpty()) {
                    enteredSampleQty = Integer.parseInt(String.valueOf(holder.ET_Sample.getText()));
                } else {
                    enteredSampleQty = 0;
                }
                // Cleared on every edit so a previous over-balance entry does not make this one
                // save "0".
                IsToastVisible = "";

                // Uses the last SQLite instance that any bind assigned to the field, and reads the
                // live stock again on each keystroke.
                String CheckAvailableBalance = sqlite.GetSampleAvailableStock(current.getProductid());
                if (CheckAvailableBalance.contains("-")) {
                    CheckAvailableBalance = "0";
                } else if (CheckAvailableBalance.equalsIgnoreCase("null") || CheckAvailableBalance.isEmpty() || CheckAvailableBalance.equalsIgnoreCase("")) {
                    CheckAvailableBalance = "0";
                }

                int getAvailBalance = Integer.parseInt(CheckAvailableBalance);

                if (sampleValidationFlag.equals("1")) {
                    // In DCR mode the cap is checked first and the balance second. For example,
                    // with limit 5 and balance 4, typing 7 shows the limit toast, typing 5 shows
                    // the balance toast, and typing 3 shows 1.
                    if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1")) {

                        if (maxAllowedSampleLimit > 0) {
                            if (enteredSampleQty > maxAllowedSampleLimit) {
                                Toast.makeText(contxt, "Maximum Sample Quantity limit is " + maxAllowedSampleLimit, Toast.LENGTH_SHORT).show();
                                holder.ET_Sample.getText().clear();
                            } else {

                                if (enteredSampleQty > getAvailBalance) {
                                    // Clearing the Editable fires this watcher again with an empty
                                    // field, which sets the shared enteredSampleQty to 0 before
                                    // this call continues.
                                    holder.ET_Sample.getText().clear();
                                    holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                                    Toast.makeText(contxt, Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                                } else {
                                    int ResOutput = getAvailBalance - enteredSampleQty;
                                    holder.TV_Stock_Sample.setText("Available Balance : " + ResOutput);
                                }
                                // enteredSampleQty is a field, so after an over-balance clear the
                                // nested call has already set it to 0 and the model receives "0",
                                // not the rejected number.
                                editModelArrayListproduct.get(holder.getAdapterPosition()).setProductsamle(String.valueOf(enteredSampleQty));
                            }
                        } else {
                            if (enteredSampleQty > getAvailBalance) {
                                holder.ET_Sample.getText().clear();
                                holder.TV_Stock_Sample.setText("Available Balance : " + CheckAvailableBalance);
                                Toast.makeText(contxt, Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                            } else {
                                int ResOutput = getAvailBalance - enteredSampleQty;
                                holder.TV_Stock_Sample.setText("Available Balance : " + ResOutput);
                            }
                            editModelArrayListproduct.get(holder.getAdapterPosition()).setProductsamle(String.valueOf(enteredSampleQty));
                        }
                        Dcrdatas.str_DCR_Product_Edit_Flag = "1";
                    }

                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1")) {
                        // While editing a call, the previously issued quantity is added back to the stock
                        int ProdMainStock = 0;
                        // A missing main sample counts as 0. It is added back so the quantity
                        // issued before the edit is available again.
                        if (!current.getMainProductSample().equalsIgnoreCase("")) {
                            ProdMainStock = Integer.parseInt(current.getMainProductSample());
                        }

                        // For example, a main sample of 4 and a current stock of 6 give 10. Typing
                        // 10 then shows 0, typing 12 clears the field and sets IsToastVisible, and
                        // typing 3 shows 7.
                        getAvailBalance = ProdMainStock + Integer.parseInt(CheckAvailableBalance);
                        holder.TV_Stock_Sample.setText("Available Balance : " + getAvailBalance);

                        if (maxAllowedSampleLimit > 0) {
                            if (enteredSampleQty > maxAllowedSampleLimit) {
                                Toast.makeText(contxt, "Maximum Sample Quantity limit is " + maxAllowedSampleLimit, Toast.LENGTH_SHORT).show();
                                holder.ET_Sample.getText().clear();
                            } else {
                                if (enteredSampleQty == getAvailBalance) {
                                    holder.TV_Stock_Sample.setText("Available Balance : 0");
                                } else if (enteredSampleQty > getAvailBalance) {
                                    holder.ET_Sample.getText().clear();
                                    IsToastVisible = "1";
                                    Toast.makeText(contxt, Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                                } else if (enteredSampleQty < getAvailBalance) {
                                    int ResOutput = getAvailBalance - enteredSampleQty;
                                    ResOutput = Math.abs(ResOutput);
                                    holder.TV_Stock_Sample.setText("Available Balance : " + ResOutput);
                                }
                            }
                        } else {
                            if (enteredSampleQty == getAvailBalance) {
                                holder.TV_Stock_Sample.setText("Available Balance : 0");
                            } else if (enteredSampleQty > getAvailBalance) {
                                holder.ET_Sample.getText().clear();
                                IsToastVisible = "1";
                                Toast.makeText(contxt, Shared_Preference_Common.getDSmpCapFromSP((Activity) contxt) + " is Greater than Available Balance", Toast.LENGTH_SHORT).show();
                            } else if (enteredSampleQty < getAvailBalance) {
                                int ResOutput = getAvailBalance - enteredSampleQty;
                                ResOutput = Math.abs(ResOutput);
                                holder.TV_Stock_Sample.setText("Available Balance : " + ResOutput);
                            }
                        }

                        // The first edit for a product creates a before-edit row with the previous
                        // count, the original stock, the typed quantity and the shown balance.
                        // Later edits only update the typed and balance values.
                        if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1")) {
                            int getSampleExistOrNot = sqlite.GetBeforeEditSampleStockValueCount(current.getProductid());
                            if (getSampleExistOrNot == 0) {
                                sqlite.CreateEditSampleStockDetails(
                                        current.getProductid(),
                                        current.getProductname(),
                                        PrevSampleCount,
                                        CheckAvailableBalance,
                                        String.valueOf(enteredSampleQty),
                                        holder.TV_Stock_Sample.getText().toString().trim().replace("Available Balance : ", "")
                                );
                            } else {
                                // After an over-balance entry the typed value is stored as "0"
                                // next to the shown balance.
                                if (IsToastVisible.equalsIgnoreCase("1")) {
                                    sqlite.UpdateEditSampleStockValue(current.getProductid(), "0", holder.TV_Stock_Sample.getText().toString().trim().replace("Available Balance : ", ""));
                                } else {
                                    sqlite.UpdateEditSampleStockValue(current.getProductid(), String.valueOf(enteredSampleQty), holder.TV_Stock_Sample.getText().toString().trim().replace("Available Balance : ", ""));
                                }
                            }
                        }
                        Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag = "1";
                    }
                }

                // This cap check runs whatever the validation flag is. With a limit of 0 every
                // entry is written to the model unchanged.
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

                // Typing a quantity selects the product without the uncheck handling
                if (!holder.CHK_Select_Product.isChecked() && !holder.ET_Sample.getText().toString().equals("0")) {
                    // Marks the tick as coming from typing, so the checked listener skips
                    // RefreshList and only adds the item.
                    mFlag = "1";
                    holder.CHK_Select_Product.setChecked(true);
                }
            }
        });

        holder.ET_Sample.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                holder.ET_Rx.clearFocus();
                holder.ET_Rx.requestFocus();
            }
            return true;
        });

        holder.ET_Rx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes the Rx text into the model item at the position captured at bind time, on
                // every keystroke.
                editModelArrayListproduct.get(position).setProductrxqty(holder.ET_Rx.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

                // An Rx entry ticks the row only when it is neither empty nor "0". Clearing Rx
                // never unticks the row.
                if (!holder.CHK_Select_Product.isChecked() && !holder.ET_Rx.getText().toString().isEmpty() && !holder.ET_Rx.getText().toString().equals("0")) {
                    mFlag = "1";
                    holder.CHK_Select_Product.setChecked(true);

                }

            }
        });

        holder.ET_Rx.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                holder.ET_Feedback.clearFocus();
                holder.ET_Feedback.requestFocus();
            }
            return true;
        });

        holder.ET_Feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including one from the dialog's setText, is written to the model
                // item at the captured position.
                editModelArrayListproduct.get(position).setProductfeed(holder.ET_Feedback.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On Done, the keyboard is hidden only while the input method is taking text. Returning
        // true consumes the action.
        holder.ET_Sample.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(contxt.getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (imm.isAcceptingText()) {
                        Dcrdatas.hideKeyboard((Activity) contxt);
                    }
                }
                return true;
            }
        });

        holder.ET_Rx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(contxt.getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (imm.isAcceptingText()) {
                        Dcrdatas.hideKeyboard((Activity) contxt);
                    }
                }
                return true;
            }
        });

        // A direct touch clears mFlag before the checkbox toggles, so the checked listener takes
        // the normal path. Returning false lets the checkbox handle the touch itself.
        holder.CHK_Select_Product.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mFlag = "";
                return false;
            }
        });

        // The listener has three paths. A tick caused by typing only adds the item. A user tick
        // refreshes the list and then adds the item. An untick records call-edit stock, refreshes,
        // removes the item and clears Rx and feedback.
        holder.CHK_Select_Product.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            // Stored before the branching. Both add paths then force it back to true.
            current.setChecked(isChecked);

            if (mFlag.equalsIgnoreCase("1")) {
                onproductclickListener.classProductItem_addClass(current);
                current.setChecked(true);
            } else if (isChecked) {
                ((DCR_ProductListFragment) product_screen).RefreshList(position, "1");
                onproductclickListener.classProductItem_addClass(current);
                current.setChecked(true);
            } else {

                // Unticking during a call edit saves the stock state first, so the quantity that
                // was given is not lost when the row is cleared.
                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1")) {

                    sqlite = new SQLite(contxt);
                    String OriginalStockBalance = sqlite.GetSampleAvailableStock(current.getProductid());
                    if (OriginalStockBalance.contains("-")) {
                        OriginalStockBalance = "0";
                    } else if (OriginalStockBalance.equalsIgnoreCase("null") || OriginalStockBalance.isEmpty() || OriginalStockBalance.equalsIgnoreCase("")) {
                        OriginalStockBalance = "0";
                    }

                    // An empty sample field is saved as "0".
                    String EnteredQty = holder.ET_Sample.getText().toString().trim();
                    if (EnteredQty.equalsIgnoreCase("")) {
                        EnteredQty = "0";
                    }

                    int getSampleExistOrNot = sqlite.GetBeforeEditSampleStockValueCount(current.getProductid());

                    if (getSampleExistOrNot == 0) {

                        // The previous quantity comes from the model, or "0" if none is set. It is
                        // added back to the stock, so 3 given with 5 left stores 8 as the new
                        // balance.
                        String PrevSampleQty = "";
                        if (!current.getProductsamle().equalsIgnoreCase("")) {
                            PrevSampleQty = current.getProductsamle();
                        } else {
                            PrevSampleQty = "0";
                        }

                        int StockSum = Integer.parseInt(PrevSampleQty) + Integer.parseInt(OriginalStockBalance);

                        sqlite.CreateEditSampleStockDetails(
                                current.getProductid(),
                                current.getProductname(),
                                PrevSampleQty,
                                OriginalStockBalance,
                                EnteredQty,
                                String.valueOf(StockSum)
                        );
                    } else {
                        // Once a before-edit row exists, only the typed value and the balance
                        // shown in the label are updated.
                        sqlite.UpdateEditSampleStockValue(current.getProductid(), EnteredQty, holder.TV_Stock_Sample.getText().toString().trim().replace("Available Balance : ", ""));
                    }
                }

                ((DCR_ProductListFragment) product_screen).RefreshList(position, "0");
                // ET_Sample is not cleared on untick, only Rx and feedback, so the sample text
                // stays in the field.
                onproductclickListener.classProductItem_removeClass(current);
                current.setChecked(false);
                holder.ET_Rx.getText().clear();
                holder.ET_Feedback.getText().clear();
            }
        });
        // Like a direct touch on the box, this clears mFlag, so the checked listener takes the
        // normal check or uncheck path.
        holder.TV_Product_Name.setOnClickListener(v -> {
            mFlag = "";

            if (holder.CHK_Select_Product.isChecked()) {
                holder.CHK_Select_Product.setChecked(false);
            } else
                holder.CHK_Select_Product.setChecked(true);
        });

        // The feedback field opens a picker dialog instead of taking typed text. The dialog fills
        // the field and ticks the row.
        holder.ET_Feedback.setOnClickListener(view -> {
            Showalertfeed((Activity) contxt, holder.ET_Feedback, position, holder.TV_Product_Name.getText().toString(), holder.CHK_Select_Product);
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the backing list that was passed in, so changes to that list show
        // up only after the caller notifies the adapter.
        return editModelArrayListproduct.size();
    }

    /**
     * Looks up every row view once, when the holder is created.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView TV_Stock_Sample, TV_Mapping_Count, TV_Product_Name, TV_Label_Sample, TV_Label_Feedback, TV_Label_Rx,TV_ColorCode;
        ImageView IV_Feedback_Down;
        public EditText ET_Sample, ET_Feedback, ET_Rx;
        public CheckBox CHK_Select_Product;
        CardView SampleLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            CHK_Select_Product = itemView.findViewById(R.id.CHK_Select_Product);
            TV_Product_Name = itemView.findViewById(R.id.TV_Product_Name);
            TV_Mapping_Count = itemView.findViewById(R.id.TV_Mapping_Count);
            TV_Label_Sample = itemView.findViewById(R.id.TV_Label_Sample);
            TV_Label_Rx = itemView.findViewById(R.id.TV_Label_Rx);
            ET_Sample = itemView.findViewById(R.id.ET_Sample);
            ET_Rx = itemView.findViewById(R.id.ET_Rx);
            TV_Label_Feedback = itemView.findViewById(R.id.TV_Label_Feedback);
            ET_Feedback = itemView.findViewById(R.id.ET_Feedback);
            IV_Feedback_Down = itemView.findViewById(R.id.IV_Feedback_Down);
            TV_Stock_Sample = itemView.findViewById(R.id.TV_Stock_Sample);
            TV_ColorCode = itemView.findViewById(R.id.TV_ColorCode);

            SampleLayout = itemView.findViewById(R.id.SampleLayout);

        }
    }

    /**
     * Returns Master_Sync_Values from the first row for the given key, or null when the query
     * returns no rows. The cursor is closed before returning.
     */
    public String getvalues(String josn) {
        sqlite = new SQLite(contxt);
        @SuppressLint("Recycle") Cursor ress = sqlite.getAllMasterSyncData(josn);
        String data;
        if (ress.moveToFirst()) {
            data = ress.getString(ress.getColumnIndex("Master_Sync_Values"));
        } else {
            data = null;
        }
        ress.close();
        return data;
    }

    /**
     * Rebuilds the feedback options, works out which option is already chosen for this product
     * from HomeActivity.singleselects, and shows a single-select dialog. When Done is pressed, the
     * chosen feedback is read back from that same list.
     */
    public void Showalertfeed(Activity context, EditText ET_Feedback, int position, String ProductName, CheckBox CHK_Select_Product) {

        String MasterSyncValues = getvalues("Product Feedback");
        // Only a non-empty value other than the text "null" is parsed. Otherwise empty
        // placeholders are appended and singleselection1 keeps whatever it held before.
        if (MasterSyncValues != null && !MasterSyncValues.isEmpty() && !MasterSyncValues.equals("null")) {
            parseJsonDataReason(MasterSyncValues, position, ProductName);
        } else {
            prdfeed.add("");
            prdfeedid.add("");
        }

        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(contxt);
            LayoutInflater inflater = context.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.singleselectionlist, null);
            EditText inputSearch = dialogView.findViewById(R.id.search_multiple);
            TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader_mul);

            dialog.setView(dialogView);

            inputSearch.setHint("Search feedback");
            tv_searchheader.setText("Select feedback");
            // A Medlay setup value of "0" replaces the fixed header with string resources: the
            // select caption followed by the feedback caption.
            if (Shared_Preference_Common.getMedlay_Setup((Activity) contxt).equalsIgnoreCase("0")) {
                tv_searchheader.setText(contxt.getResources().getString(R.string.select) + " " + contxt.getResources().getString(R.string.ProductFeedbackCaption));
            }

            // Entries are stored as "feedback$feedid~index,productName"
            if (HomeActivity.singleselects.size() == 0) {
                // With no stored selections at all, "-1" marks the product as having no chosen
                // feedback.
                postioned = "-1";
            } else {
                postioned = "";
                // If several entries name this product, the last one wins. For example,
                // "Good$7~2,ProdA" gives index "2" for ProdA.
                for (int z = 0; z < HomeActivity.singleselects.size(); z++) {
                    String[] str = HomeActivity.singleselects.get(z).split(",");

                    if (ProductName.equalsIgnoreCase(str[1])) {
                        postioned = str[0].split("~")[1];
                    }
                }
                if (postioned.equals("")) {
                    postioned = "-1";
                }
            }

            RecyclerView rv_list = dialogView.findViewById(R.id.dailogrv_list_mul);

            // The dialog adapter receives the options, the product name, the preselected index and
            // this adapter.
            singleadapter = new medlaysinglefeedadapter(singleselection1, ProductName, postioned, contxt,this);
            // Reads the product's entry back when Done is pressed. For example, "Good$7~2,ProdA"
            // gives "Good$7", and splitting on a literal "$" gives the feedback "Good" and the id
            // "7".
            dialog.setNegativeButton("Done", (dialog1, which) -> {
                String strpos = "";

                for (int z = 0; z < HomeActivity.singleselects.size(); z++) {
                    String[] str = HomeActivity.singleselects.get(z).split(",");
                    if (ProductName.equalsIgnoreCase(str[1])) {
                        strpos = str[0].split("~")[0];
                    }
                }

                if (!strpos.equals("")) {
                    String[] strfeedid = strpos.split("[$]");
                    // The id is also written to the static Dcrdatas.productfeedid, so it holds the
                    // most recent pick across all rows.
                    Dcrdatas.productfeedid = strfeedid[1];
                    ET_Feedback.setText(strfeedid[0]);
                    // Ticking here fires the checked listener with whatever mFlag currently holds,
                    // so this tick may run RefreshList.
                    CHK_Select_Product.setChecked(true);

                    editModelArrayListproduct.get(position).setProductfeed(ET_Feedback.getText().toString());
                    editModelArrayListproduct.get(position).setProductfeedid(Dcrdatas.productfeedid);
                } else {
                    // With no stored entry for this product, the field is blanked and the row's
                    // check state is left as it is.
                    ET_Feedback.setText("");
                }
                dialog1.dismiss();
            });

            rv_list.setLayoutManager(new LinearLayoutManager(contxt));
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setAdapter(singleadapter);

            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the option lists with the id and name pairs from the JSON array. optString returns
     * "" for missing keys. All options start unchecked.
     */
    public void parseJsonDataReason(final String retailObjectString, int pos, String ProName) {
        try {
            JSONArray jsonArray = new JSONArray(retailObjectString);
            this.prdfeed.clear();
            this.prdfeedid.clear();
            singleselection1.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject retailerObject = jsonArray.getJSONObject(i);
                String id = retailerObject.optString("id");
                String name = retailerObject.optString("name");
                prdfeedid.add(id);
                prdfeed.add(name);
                singleselect singlesel = new singleselect();
                singlesel.setFeedback(name);
                singlesel.setFeedid(id);
                singlesel.setChecked(false);
                singleselection1.add(singlesel);
            }


            // In these cases the option whose name matches the model's saved feedback is
            // registered as the product's selection. If several names match, the last one is used.
            if (!Dcrdatas.DCRTransid.equals("") && !Dcrdatas.DCRTransid.equals("") || missedid.equals("1")) {
                int index = -1;
                for (int j = 0; j < singleselection1.size(); j++) {
                    if (editModelArrayListproduct.get(pos).getProductfeed().equals(singleselection1.get(j).getFeedback())) {
                        index = j;
                    }
                }
                if (index != -1) {

                    // The entry has the form "feedback$feedid~index,productName". Removing it
                    // before adding it means repeated opens do not add the same entry again.
                    GetDeleteSingleData(singleselection1.get(index).getFeedback() + "$" +
                            singleselection1.get(index).getFeedid() + "~" + index + "," + ProName);
                    GetAddSingleData(singleselection1.get(index).getFeedback() + "$" +
                            singleselection1.get(index).getFeedid() + "~" + index + "," + ProName);

                }
            }

        } catch (JSONException e) {
            // If the string is not a JSON array, the constructor throws before the clears, so the
            // earlier options remain.
            e.printStackTrace();

        }

    }

    /**
     * Appends to the static list that Showalertfeed reads both to preselect an option and to read
     * the choice back.
     */
    public void GetAddSingleData(String str) {
        HomeActivity.singleselects.add(str);
    }

    /**
     * Removes the entry equal to the given string from the static selection list. A string with no
     * match changes nothing.
     */
    public void GetDeleteSingleData(String str) {
        HomeActivity.singleselects.remove(str);
    }
}
