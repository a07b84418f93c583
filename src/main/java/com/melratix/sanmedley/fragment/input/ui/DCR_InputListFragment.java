/*
 * Shows a searchable, checkable list of input items and, on submit or back, records the checked
 * ones in shared static lists before switching the DCRMain_Frame content to another fragment.
 * onCreateView reads three ids from Dcrdatas, sets the title, and builds the adapter over
 * inputlist. It then loads the gift_master JSON through getvalues and parseJsonData1, which may
 * merge that data with items already held in HomeActivity or TodayCallListDetails. Typing in the
 * search box calls filter, which rebuilds inputlist from the arrayList snapshot. Because the
 * adapter keeps a reference to inputlist, every change to that list is made in place and followed
 * by notifyDataSetChanged.
 */
package com.melratix.sanmedley.fragment.input.ui;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.dcr.CIPFragment;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.input.adapter.DCR_InputListAdapter;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.listener.OnInputClicklistener;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCR_InputListFragment extends Fragment {
    /**
     * Backing list of the adapter. It is reassigned once in onCreateView, before the adapter is
     * built; after that it is only cleared and refilled, so the adapter always sees the current
     * contents.
     */
    private ArrayList<DCR_InputModel> inputlist = new ArrayList();
    /**
     * Static, so it outlives this fragment instance. parseJsonData1 rebuilds the visible list from
     * it whenever HomeActivity.listSelectedinput is not empty, so checked states carry over to the
     * next time this screen opens.
     */
    public static ArrayList<DCR_InputModel> inputlisttemp = new ArrayList();
    EditText et_search;
    DCR_InputListAdapter  inputadap;
    RecyclerView rv_input;
    public static ArrayList<ArrayList<DCR_InputModel>> inputlistrxsam = new ArrayList();
    Button btn_submit;
    ImageView iv_back;
    TextView tv_promote,toolbar_title;
    TextView tvqty;
    /**
     * Each holds the String.valueOf form of a Dcrdatas value and is compared against "1" to "6" to
     * pick the title and the next fragment.
     */
    String typevalue,tagcallid,missedid;
    /**
     * Net count of adapter add and remove callbacks. It goes up on each add and down on each
     * remove.
     */
    int i_in_count;
    /**
     * Appended to on every submit or back press and never reset in this class, so it grows across
     * presses.
     */
    String selectedUsers = "";
    /**
     * Of these lists, this class only writes Commmonlistinputdoc_count: the submit and back
     * handlers and parseJsonData1 add to it.
     */
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputdoc_count = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputche_count = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputstock_count = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputundoc_count = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputcip_count = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputhosp_count = new ArrayList();

    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputdoc = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinput = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputstock = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputundoc = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputcip = new ArrayList();
    public static ArrayList<ArrayList<DCR_InputModel>> Commmonlistinputhosp = new ArrayList();
    /**
     * Unfiltered snapshot used by filter. It stays null until parseJsonData1 finishes or the first
     * search runs.
     */
    ArrayList<DCR_InputModel> arrayList;
    /**
     * Set to the size of arr each time a checked item is recorded, so it reflects every name added
     * to arr since this instance was created.
     */
    public static String count="";
    /**
     * Collects the names of checked items. It is not cleared by the handlers, so repeated presses
     * add the same names again and raise count.
     */
    ArrayList<String> arr = new ArrayList<>();

    String inputval ="[{\"id\":\"472\",\"name\":\"No Gifts\",\"EffF\":{\"date\":\"2018-05-01 00:00:00.000000\",\"timezone_type\":3,\"timezone\":\"Asia/Kolkata\"},\"EffT\":{\"date\":\"2019-03-31 00:00:00.000000\",\"timezone_type\":3,\"timezone\":\"Asia/Kolkata\"},\"Division_Code\":19},{\"id\":\"473\",\"name\":\"Memory Card\",\"EffF\":{\"date\":\"2018-09-01 00:00:00.000000\",\"timezone_type\":3,\"timezone\":\"Asia/Kolkata\"},\"EffT\":{\"date\":\"2019-03-31 00:00:00.000000\",\"timezone_type\":3,\"timezone\":\"Asia/Kolkata\"},\"Division_Code\":19},{\"id\":\"466\",\"name\":\"Gift1\",\"EffF\":{\"date\":\"2018-02-01 00:00:00.000000\",\"timezone_type\":3,\"timezone\":\"Asia/Kolkata\"},\"EffT\":{\"date\":\"2019-03-31 00:00:00.000000\",\"timezone_type\":3,\"timezone\":\"Asia/Kolkata\"},\"Division_Code\":19}]";

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Puts one fixed string entry into the bundle before the superclass saves its own state,
        // so the saved bundle is never empty.
        savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(savedInstanceState);
    }
    SQLite SQLite1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_iputlist_screen, container, false);
        // Hides the host activity's static toolbar while this screen is shown. This screen shows
        // its own title in toolbar_title.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        SQLite1=new SQLite(getActivity());
        et_search=view.findViewById(R.id.et_inputsearch);
        rv_input=view.findViewById(R.id.rv_input);
        btn_submit =view.findViewById(R.id.btn_input_submit);
        iv_back =view.findViewById(R.id.back_btnchein);
        tv_promote= view.findViewById(R.id.tv_promoìn);
        tvqty= view.findViewById(R.id.et_rxqtyin);
        toolbar_title= view.findViewById(R.id.toolbar_title);
        Dcrdatas.getInstance();
        typevalue=String.valueOf(Dcrdatas.getTagId());
        tagcallid=String.valueOf(Dcrdatas.getIntent_id());
        missedid=String.valueOf(Dcrdatas.getMissed_intent_id());
        Log.d("typevalue",typevalue+"  "+tagcallid);
        // On a new instance inputlist is still empty, so this yields an empty list. If the view is
        // recreated on the same instance, it yields one placeholder per existing entry, with the
        // index as its quantity strings.
        inputlist = populateList();

        // The first branch whose value matches any of the three ids wins. For example, typevalue
        // "3" with missedid "1" shows the "1" caption. Typevalue "6" falls through to the default
        // caption, even though submit sends it to CIPFragment.
        if(typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")){
            toolbar_title.setText(Shared_Preference_Common.getDoc_Input_captionFromSP(getActivity()));
                    }
        else if(typevalue.equals("2") ||  tagcallid.equals("2") || missedid.equals("2")){
                    toolbar_title.setText(Shared_Preference_Common.getChm_Input_captionFromSP(getActivity()));
        }
        else if(typevalue.equals("3") ||  tagcallid.equals("3")|| missedid.equals("3")){
            toolbar_title.setText(Shared_Preference_Common.getStk_Input_captionFromSP(getActivity()));
        }
        else if(typevalue.equals("4") || tagcallid.equals("4") || missedid.equals("4")){
            toolbar_title.setText(Shared_Preference_Common.getUl_Input_captionFromSP(getActivity()));
        }
        else{
            toolbar_title.setText(getResources().getString(R.string.inputcap));
        }
        // The adapter receives the same list object as inputlist, so later in-place changes show
        // up after notifyDataSetChanged. Its callbacks mirror each check and uncheck into
        // HomeActivity.listSelectedinput.
        inputadap = new DCR_InputListAdapter(getActivity(),inputlist,typevalue,missedid ,new OnInputClicklistener() {
            @Override
            public void classInputItem_addClass(DCR_InputModel inputModel) {
                if(inputModel != null){
                    // Adds one entry per check event, so checking the same model twice would add
                    // it twice.
                    HomeActivity.listSelectedinput.add(inputModel);
                    i_in_count++;
                }
            }

            @Override
            public void classInputItem_removeClass(DCR_InputModel inputModel) {
                if(inputModel != null){
                    // List.remove takes out only the first element equal to the model.
                    HomeActivity.listSelectedinput.remove(inputModel);
                    i_in_count--;
                }
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Changes to the items do not change the RecyclerView's own size, so layout can skip
        // re-measuring it.
        rv_input.setHasFixedSize(true);
        rv_input.setLayoutManager(mLayoutManager);
        rv_input.setItemAnimator(new DefaultItemAnimator());
        rv_input.setAdapter(inputadap);
        inputadap.notifyDataSetChanged();
        // Installs the search listener now, so the first character typed already filters the
        // adapter's list.
        doSearch();
        tv_promote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPopupWindow(v,getResources().getString(R.string.inputcap),getActivity());
            }
        });

        tvqty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPopupWindow(v,getResources().getString(R.string.quantity),getActivity());
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the search fires afterTextChanged, which calls filter with an empty
                // string and restores the full list. The loop below then sees checked items that
                // the filter had hidden.
                if(!et_search.getText().toString().equals("")){
                    et_search.setText("");
                }
                Dcrdatas.hideKeyboard(getActivity());
                // The branch order matches the title logic: the first id value that any of the
                // three ids equals picks the target fragment.
                if(typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")){
                    if (inputlist.size() > 0) {
                        // Every branch resets the shared count list and HomeActivity.listinput,
                        // then records only the items currently checked, in list order.
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                // Adds the same listSelectedinput reference once per checked item,
                                // so the size of Commmonlistinputdoc_count equals the number of
                                // checked items. With three checked items it holds three
                                // references to one list.
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                // count becomes the running size of arr. For example, two checked
                                // items on a first press give "2", and pressing again with the
                                // same two gives "4".
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    // Replaces the frame's content. This fragment's view and listeners go away,
                    // but the static lists keep the selection.
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();


                } else if(typevalue.equals("2") ||  tagcallid.equals("2") || missedid.equals("2")){
                    if (inputlist.size() > 0) {
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                }  else if(typevalue.equals("3") ||  tagcallid.equals("3") || missedid.equals("3")){
                    if (inputlist.size() > 0) {
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new StockistFragment()).commit();


                } else if(typevalue.equals("4") || tagcallid.equals("4") || missedid.equals("4")){
                    if (inputlist.size() > 0) {
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new UnlistedDoctorFragment()).commit();

                }
                else if(typevalue.equals("6") || tagcallid.equals("6")  || missedid.equals("6")){
                    if (inputlist.size() > 0) {
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new CIPFragment()).commit();
                }
                else{
                    if(missedid.equals("1")){
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                    } else if(missedid.equals("2")){
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                    } else if(missedid.equals("3")){
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new StockistFragment()).commit();
                    } else if(missedid.equals("4")){
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new UnlistedDoctorFragment()).commit();
                    }
                }
            }
        });

        // Back does the same as submit: it clears the search, saves the checked items into the
        // shared lists and navigates the same way. The selection is therefore kept whichever
        // button is used.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the unfiltered list before saving, for the same reason as in the submit
                // handler.
                if(!et_search.getText().toString().equals("")){
                    et_search.setText("");
                }
                Dcrdatas.hideKeyboard(getActivity());
                if(typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")){
                    if (inputlist.size() > 0) {
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();


                } else if(typevalue.equals("2") ||  tagcallid.equals("2") || missedid.equals("2")){
                    if (inputlist.size() > 0) {
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                }  else if(typevalue.equals("3") ||  tagcallid.equals("3") || missedid.equals("3")){
                    if (inputlist.size() > 0) {
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new StockistFragment()).commit();


                } else if(typevalue.equals("4") || tagcallid.equals("4") || missedid.equals("4")){
                    if (inputlist.size() > 0) {
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new UnlistedDoctorFragment()).commit();

                }
                else if(typevalue.equals("6") || tagcallid.equals("6")  || missedid.equals("6")){
                    if (inputlist.size() > 0) {
                        Commmonlistinputdoc_count.clear();
                        HomeActivity.listinput.clear();
                        for (int i = 0; i < inputlist.size(); i++) {
                            if (inputlist.get(i).isChecked()){
                                Commmonlistinputdoc_count.add(HomeActivity.listSelectedinput);
                                arr.add(inputlist.get(i).getinputname());
                                HomeActivity.listinput.add(inputlist.get(i));
                                selectedUsers += inputlist.get(i).getinputname() + ",";
                                Log.d("selectedUsersval",selectedUsers+arr.size()+""+Commmonlistinputdoc_count.size());
                                count=String.valueOf(arr.size());
                            }
                        }
                    }
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new CIPFragment()).commit();
                }
                else{
                    if(missedid.equals("1")){
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                    } else if(missedid.equals("2")){
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                    } else if(missedid.equals("3")){
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new StockistFragment()).commit();
                    } else if(missedid.equals("4")){
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new UnlistedDoctorFragment()).commit();
                    }
                }
            }
        });


        // Runs after the adapter exists, because parseJsonData1 calls
        // inputadap.notifyDataSetChanged.
        String value = getvalues("gift_master");
        // Treats null (no row), an empty value, and the literal text "null" alike as "no master
        // data".
        if(value != null && !value.isEmpty() && !value.equals("null")){
            parseJsonData1(value);
        }else{
            // With no master data the list gets one blank row with empty strings. parseJsonData1
            // is skipped, so arrayList stays null until the first search.
            DCR_InputModel outputModel = new DCR_InputModel();
            outputModel.setinputid("");
            outputModel.setinputname("");
            outputModel.setinputrxqty("");
            outputModel.setinputsamle("");
            outputModel.setMainInput("");
            inputlist.add(outputModel);
        }

        return view;
    }

    /**
     * Returns the Master_Sync_Values column of the first row that SQLite returns for the tag, or
     * null when the cursor has no rows. The cursor is closed on both paths.
     */
    public String getvalues(String tagname)
    {
        String fileval=null;
        Cursor c1 = SQLite1.getAllMasterSyncData(tagname);
        if (c1.moveToFirst()) {
            fileval= c1.getString(c1.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", tagname);
        }

        c1.close();
        return fileval;
    }


    /**
     * Shows a small caption bubble anchored below the tapped view. The tv_promote and tvqty taps
     * use it to show the input and quantity captions.
     */
    private void displayPopupWindow(View view, String content, Activity activity) {
        final PopupWindow popup = new PopupWindow(getActivity());
        View layout = activity.getLayoutInflater().inflate(R.layout.popup_content, null);
        popup.setContentView(layout);
        TextView tv_prom = layout.findViewById(R.id.tvCaption);
        tv_prom.setText(content);
        // Set height and width
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside-touchable, focusable and a background drawable together let a touch outside the
        // popup close it.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(view);
    }

    /**
     * Fills inputlist from one of three sources, chosen in order. First, if
     * HomeActivity.listSelectedinput has entries, it uses the saved inputlisttemp and ignores
     * data. Otherwise, if TodayCallListDetails.arrinputcount has entries, it merges those with the
     * parsed master data. Otherwise, it uses only the parsed master data. Each path ends with
     * inputlisttemp equal to inputlist, and then arrayList is set as the filter snapshot.
     */
    private void parseJsonData1(String data) {

        try {
            try {
                // Restores the previous session's rows, including checked flags, as new model
                // objects. Edits on this screen therefore don't touch the old objects in
                // inputlisttemp.
                if (HomeActivity.listSelectedinput.size() > 0) {
                    inputlist.clear();
                    Log.d("listjointworkSELECTED", String.valueOf(inputlisttemp.size()));
                    for (int i = 0; i < inputlisttemp.size(); i++) {
                        DCR_InputModel fm = new DCR_InputModel();
                        Log.d("inputvalues", inputlisttemp.get(0).getinputid() + "\n" + inputlisttemp.get(0).getinputname() + "\n" +
                                inputlisttemp.get(0).getinputrxqty() + "\n" + inputlisttemp.get(0).getinputsamle());

                        fm.setinputid(inputlisttemp.get(i).getinputid());
                        fm.setinputname(inputlisttemp.get(i).getinputname());
                        fm.setinputrxqty(inputlisttemp.get(i).getinputrxqty());
                        fm.setinputsamle(inputlisttemp.get(i).getinputsamle());
                        // MainInput is seeded from the saved rx quantity, not from a separate
                        // saved field.
                        fm.setMainInput(inputlisttemp.get(i).getinputrxqty());
                        fm.setChecked(inputlisttemp.get(i).isChecked());
                        inputlist.add(fm);
                    }
                    // Swaps inputlisttemp for the fresh copies, so the next restore starts from
                    // this screen's objects.
                    inputlisttemp.clear();
                    inputlisttemp.addAll(inputlist);
                    inputadap.notifyDataSetChanged();
                }else if (TodayCallListDetails.arrinputcount.size() > 0) {
                    // Stores a reference to the call's input list, not a copy, so later changes to
                    // arrinputcount also show through this entry.
                    Commmonlistinputdoc_count.add(TodayCallListDetails.arrinputcount);


                    // Malformed text throws here, before inputlist is cleared, so the list keeps
                    // its old contents. JSONException is printed, and arrayList is not updated.
                    JSONArray result = new JSONArray(data);
                    inputlist.clear();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject obj = result.getJSONObject(i);
                        // optString yields an empty string when a key is missing, so an entry
                        // without "name" still becomes a row.
                        String id = obj.optString("id");
                        String name = obj.optString("name");

                        DCR_InputModel outputModel = new DCR_InputModel();
                        outputModel.setinputid(id);
                        outputModel.setinputname(name);
                        outputModel.setinputrxqty("");
                        outputModel.setinputsamle("");
                        outputModel.setMainInput("");
                        outputModel.setChecked(false);

                        inputlist.add(outputModel);
                    }
                    inputlisttemp.clear();
                    inputlisttemp.addAll(inputlist);
                    inputadap.notifyDataSetChanged();
                    Log.d("listjointworkin2222", String.valueOf(inputlisttemp.size())+"  "+ TodayCallListDetails.arrinputcount.size());

                    if (TodayCallListDetails.arrinputcount.size() > 0) {
                        inputlist.clear();
                        Log.d("listjointworkpro2", String.valueOf(inputlisttemp.size())+"  "+ TodayCallListDetails.arrinputcount.size());
                        // drop master entries that are already in the call's input list
                        for (int i = 0; i < inputlisttemp.size(); i++) {
                            for (int c = 0; c < TodayCallListDetails.arrinputcount.size(); c++) {
                                String a = inputlisttemp.get(i).getinputname();
                                String b = TodayCallListDetails.arrinputcount.get(c).getinputname();
                                if (a.equals(b)) {
                                    // Stepping i back after the removal keeps the element that
                                    // shifts into index i from being skipped. The break stops
                                    // comparing a row that is already gone. Example: master
                                    // [A,B,C] with call list [B] leaves inputlisttemp as [A,C].
                                    inputlisttemp.remove(i);
                                    i--;
                                    break;
                                }
                            }
                        }
                        Log.d("listjointworkin11", String.valueOf(inputlisttemp.size())+"  "+ TodayCallListDetails.arrinputcount.size());
                        // The call's items come first, followed by the master items it didn't
                        // already have. Continuing the example, arrinputcount becomes [B,A,C], and
                        // inputlist and inputlisttemp take that same order.
                        TodayCallListDetails.arrinputcount.addAll(inputlisttemp);
                        Log.d("listjointworkin12", String.valueOf(inputlisttemp.size())+"  "+ TodayCallListDetails.arrinputcount.size());
                        inputlist.addAll(TodayCallListDetails.arrinputcount);

                        Log.d("listjointworkin13", String.valueOf(inputlisttemp.size())+"  "+ TodayCallListDetails.arrinputcount.size());
                        inputlisttemp.clear();
                        inputlisttemp.addAll(inputlist);

                        Log.d("listjointworkin14", String.valueOf(inputlisttemp.size())+"  "+ TodayCallListDetails.arrprocount.size());


                    }

                    Dcrdatas.DCRInputcode="";
                    // Adds every entry now in arrinputcount, including the appended master rows,
                    // to the selection list. The next open of this screen then takes the first
                    // branch.
                    HomeActivity.listSelectedinput.addAll(TodayCallListDetails.arrinputcount);
                    inputadap.notifyDataSetChanged();
                } else{
                    JSONArray result = new JSONArray(data);
                    inputlist.clear();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject obj = result.getJSONObject(i);
                        String id = obj.optString("id");
                        String name = obj.optString("name");

                        DCR_InputModel outputModel = new DCR_InputModel();
                        outputModel.setinputid(id);
                        outputModel.setinputname(name);
                        outputModel.setinputrxqty("");
                        outputModel.setinputsamle("");
                        outputModel.setMainInput("");
                        outputModel.setChecked(false);

                        inputlist.add(outputModel);
                    }
                    inputlisttemp.clear();
                    inputlisttemp.addAll(inputlist);
                    inputadap.notifyDataSetChanged();
                }
                // Fresh snapshot for filter. It holds the same model objects as inputlist, so
                // state changed on a filtered row is kept when the full list is restored.
                arrayList = new ArrayList<DCR_InputModel>();
                arrayList.addAll(inputlist);

                inputadap.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Builds one model per current inputlist entry, with its index as the rx quantity, sample and
     * main-input strings. Only the count of inputlist is used, not its contents.
     */
    private ArrayList<DCR_InputModel> populateList(){

        ArrayList<DCR_InputModel> list = new ArrayList<>();

        for(int i = 0; i < inputlist.size() ; i++){
            DCR_InputModel person = new DCR_InputModel();
            person.setinputrxqty(String.valueOf(i));
            person.setinputsamle(String.valueOf(i));
            person.setMainInput(String.valueOf(i));
            list.add(person);
        }

        return list;
    }

    private void doSearch() {

        //add text change listener to the EditText at returned view
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // filter your list from your input
                String et_search1 = et_search.getText().toString().toLowerCase(Locale.getDefault());
                filter(et_search1);
                Log.d("Printlog", "example log");
            }
        });
    }

    /**
     * Rebuilds inputlist in place from arrayList, keeping rows whose lowercased name contains the
     * query. For example, names [Alpha, Beta] with the query "ph" leave only Alpha, and an empty
     * query restores both. On the first call with no snapshot, the current list becomes the
     * snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Needed when parseJsonData1 never ran, such as on the blank-row fallback. Otherwise the
        // clear below would lose every row.
        if (arrayList == null) {
            arrayList = new ArrayList<DCR_InputModel>(inputlist);
        }
        inputlist.clear();
        if (charText.length() == 0) {
            inputlist.addAll(arrayList);
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                // A model with a null name would throw here. The blank fallback row uses an empty
                // string, which every query's contains check rejects except the empty query
                // handled above.
                if (arrayList.get(i).getinputname().toLowerCase().contains(charText)) {
                    inputlist.add(arrayList.get(i));
                }
            }
        }
        inputadap.notifyDataSetChanged();
    }


}
