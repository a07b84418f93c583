package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.ExpandableListAdapterCIP;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Screen holding the hospital, CIP and feedback pickers and the joint-work list. listItemcip and
 * i_count_cip are static, so their contents outlive any single instance of this fragment.
 */
public class CIPFragment extends Fragment {

    public static ArrayList<Myjointworkclass> listItemcip = new ArrayList<>();
    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    ArrayList<JSONObject> hospital_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> hospital_listnewall = new ArrayList<>();
    EditText spinner_cip,spinner_hosp,et_Feedback;
    List<CustomerMe> CustomerMeList;
    ArrayAdapter<String> adapter;
    Context Context;
    Resources resources;
    public  ArrayList<Myjointworkclass> listItem= new ArrayList<>();
    cuslistadapter cuslistadapter;
    String strcip,strhosp;
    /**
     * When isHideOkbtn is "0", the dialog only closes. Any other value clears the CIP field, opens
     * HomeActivity and blanks "jsondatakey" in "mypref".
     */
    private void checkin_dialog(String strhospnames, String Latitude, String Longitude, String checkin_time, String isHideOkbtn){

        final AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setCancelable(false);

        View alertLayout = getLayoutInflater().inflate(R.layout.activity_display_location, null);

        ImageView okbtn =  alertLayout.findViewById(R.id.buttonOk);
        GifImageView locationicon =  alertLayout.findViewById(R.id.locationicon);
        TextView labelcheckin =  alertLayout.findViewById(R.id.labelcheckin);
        TextView checkindetail =  alertLayout.findViewById(R.id.checkindetail);
        TextView labellatitude =  alertLayout.findViewById(R.id.labellatitude);
        TextView latitudedetail =  alertLayout.findViewById(R.id.latitudedetail);
        TextView labellongitude =  alertLayout.findViewById(R.id.labellongitude);
        TextView longitudedetail =  alertLayout.findViewById(R.id.longitudedetail);
        TextView labeladdress =  alertLayout.findViewById(R.id.labeladdress);
        TextView addressdetail =  alertLayout.findViewById(R.id.addressdetail);
        labelcheckin.setText(resources.getString(R.string.check_in));
        labellatitude.setText(resources.getString(R.string.latitude));
        labellongitude.setText(resources.getString(R.string.longitude));
        labeladdress.setText(resources.getString(R.string.address));
        // checkin_time must use the pattern "yyyy-MM-dd HH:mm:ss". It is shown again as
        // abbreviated month, day, year and 12-hour time with AM/PM in the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            date = format.parse(checkin_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

         // The values are wrapped in a font tag so that Html.fromHtml renders them in red.
         String checkin= "<font color=#cc2311>" + (new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.getDefault()).format(date))+ "</font>";
         String lat= "<font color=#cc2311>" + Latitude+ "</font>";
         String lng= "<font color=#cc2311>" + Longitude+ "</font>";
        checkindetail.setText(Html.fromHtml(checkin));
        latitudedetail.setText(Html.fromHtml(lat));
        longitudedetail.setText(Html.fromHtml(lng));
        addressdetail.setText(strhospnames);

        // Closes the dialog, or returns to the home screen, after a short delay.
        final Handler handler = new Handler();
        final Runnable runnable = () -> {
            if (isHideOkbtn.equals("0")) {
                alertDialog.cancel();
            } else {
                spinner_cip.setText("");
                startActivity(new Intent(requireActivity(), HomeActivity.class));
                requireActivity().overridePendingTransition(0, 0);
                SharedPreferences sharedPref = requireActivity().getSharedPreferences("mypref",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("jsondatakey", "");
                editor.apply();
            }

        };
        // The timer does the same work as the OK button, after 3000 ms.
        handler.postDelayed(runnable, 3000);

        Animation myAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate);
        locationicon.startAnimation(myAnim);
        okbtn.setOnClickListener(view -> {
            if (isHideOkbtn.equals("0")) {
                alertDialog.cancel();
            } else {
                spinner_cip.setText("");
                startActivity(new Intent(requireActivity(), HomeActivity.class));
                requireActivity().overridePendingTransition(0, 0);
                SharedPreferences sharedPref = requireActivity().getSharedPreferences("mypref",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("jsondatakey", "");
                editor.apply();
            }

        });

        alertDialog.setView(alertLayout);
        // The title feature must be requested before show().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }
    public void showalerthospital() {
        // The literal text "null" counts as no data, just like null or an empty string. In that
        // case one blank placeholder entry is added.
        if(strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
            parseJsonDatas(strhosp);
        }else{
            hosp_list.add("");
            hosp_listid.add("");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setCancelable(false);
        EditText et_productsearch = (EditText) view.findViewById(R.id.et_productsearch_alert);
        TextView  tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_productsearch.setHint(resources.getString(R.string.search) + " " +Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()));
        tv_searchheader.setText(resources.getString(R.string.select)+" "+ Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()));
        ListView dailogrv_list = view.findViewById(R.id.dailogrv_list);

        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> {
            spinner_hosp.setEnabled(true);
            et_productsearch.getText().clear();
            dialogInterface.dismiss();

        });
          // The adapter wraps hospital_listnew1 itself, and the search filter rewrites that same
          // list. So notifyDataSetChanged is enough, and click positions index the filtered rows.
          cuslistadapter = new cuslistadapter(requireActivity(),hospital_listnew1, 0, "0");
        dailogrv_list.setAdapter(cuslistadapter);

        AlertDialog dialog = builder.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s1, int i, int i1, int i2) {
                // The filtered list is rebuilt from hospital_listnewall on every keystroke, using
                // a case-insensitive substring match on "name". Entries without "name" are
                // skipped.
                hospital_listnew1.clear();
                for (JSONObject hospobj: hospital_listnewall) {

                    try {
                        if(hospobj.getString("name").toLowerCase().contains(s1.toString().toLowerCase())){
                            hospital_listnew1.add(hospobj);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        dailogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {

                JSONObject hospitalObj = hospital_listnew1.get(position);
                Log.d("gg",String.valueOf( hospital_listnew1.get(position)));
                try {
                    // getString throws when a key is missing. Fields assigned before the missing
                    // key keep their new values.
                    Dcrdatas.hospitalid = hospitalObj.getString("id");
                    Dcrdatas.hospitalname =   hospitalObj.getString("name");
                    Dcrdatas.town_code =   hospitalObj.getString("town_code");
                    Dcrdatas.town_name =   hospitalObj.getString("town_name");
                    spinner_hosp.setText(Dcrdatas.hospitalname);
                    // Picking a hospital clears the CIP field and reparses the CIP data for the
                    // new choice.
                    spinner_cip.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(strcip != null && !strcip.isEmpty() && !strcip.equals("null")) {
                    parseJsonData(strcip);
                }else{
                    cip_list.add("");
                    cip_listid.add("");
                }
               et_productsearch.getText().clear();
                spinner_hosp.setEnabled(true);
                dialog.cancel();
            }
        });

        dialog.show();



    }
    public void showalertFeedback( ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss());
        EditText et_productsearch = (EditText) view.findViewById(R.id.et_productsearch_alert);
        ListView dailogrv_list = (ListView) view.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_productsearch.setHint(resources.getString(R.string.select)+" "+ resources.getString(R.string.feedback));
        tv_searchheader.setText(resources.getString(R.string.sclt_feedback));
        adapter = new ArrayAdapter<String>(requireActivity(),android.R.layout.simple_list_item_1, feedbackreportlist);


        dailogrv_list.setAdapter(adapter);
        AlertDialog dialog = builder.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // ArrayAdapter filtering runs asynchronously, so the visible rows update after
                // this call returns.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        dailogrv_list.setOnItemClickListener((adapterView, view1, i, l) -> {
                // The item is read from the filtered adapter and then looked up by name in the
                // full list to find its id. With duplicate names, the last match wins.
                String product_name = dailogrv_list.getItemAtPosition(i).toString();
                for (int j = 0; j < feedbackreportlist.size(); j++) {
                    if (product_name.equals(feedbackreportlist.get(j))) {
                        et_Feedback.setText(product_name);
                        Dcrdatas.DCRFeedback = product_name;
                        Dcrdatas.DCRFeedbackid = feedbackreportlistid.get(j);
                        Log.d("DCRFeedbackitem", Dcrdatas.DCRFeedback+ "  " + product_name);
                    }

                }
                dialog.cancel();
        });

        dialog.show();
    }
    /**
     * Returns true when the context or the array is null, or when the array is empty. It stops at
     * the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    // Sizes the list to fit its groups and the children of groups that will be expanded.
    private void setExpandableListViewHeight(ExpandableListView listView,int group) {
        ExpandableListAdapterCIP expandableListAdapter = (ExpandableListAdapterCIP) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // The width comes from the list's current width. Before the first layout pass that width
        // is 0, and children are measured against it.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < expandableListAdapter.getGroupCount(); i++) {
            View groupItem = expandableListAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // This acts as an exclusive-or. Children are counted for every expanded group other
            // than `group`, and for `group` only while it is collapsed. So the height matches the
            // list after `group` has been toggled.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                    for (int j = 0; j < expandableListAdapter.getChildrenCount(i); j++) {
                        View listItem = expandableListAdapter.getChildView(i, j, false, null,
                                listView);
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                        totalHeight += listItem.getMeasuredHeight();

                    }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between groups, hence count minus one. Three groups of 50 px with a 2
        // px divider give 150 + 2 * 2 = 154.
        int height = totalHeight + (listView.getDividerHeight() * (expandableListAdapter.getGroupCount() - 1));
        // With no groups the sum can be negative (minus one divider). Any result under 10 px falls
        // back to a fixed 200 px.
        if(height < 10)
            height =200 ;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
    public static int i_count_cip;
    private void parseJsonDatajointwork(String response)
    {
        try {
            try {
                // Three sources feed the list, in priority order. The first is a selection already
                // held in HomeActivity. The next is one handed over in
                // TodayCallListDetails.listItemdoc11. The last is the "$$"-separated ids stored in
                // shared preferences.
                if (HomeActivity.listjointworkSELECTEDCip.size() > 0) {
                    listItem.clear();
                    HomeActivity.listjointworkSELECTEDCip.clear();
                    Log.d("21","1111");
                    Log.d("listjwSELECTEDCip", HomeActivity.listjointworkSELECTEDCip.size() + "" + listItemcip.size());
                    // This branch never reads `response`. It rebuilds listItemcip from copies of
                    // its own rows, keeping each id, name and selected flag, and refills the
                    // shared selection from them.
                    for (int i = 0; i < listItemcip.size(); i++) {
                        if (listItemcip.get(i).isSelected()) {
                            HomeActivity.listjointworkSELECTEDCip.add(listItemcip.get(i));
                        }
                        Log.d("listjointworkSELECTED1", listItemcip.get(i).isSelected() + "");
                        Myjointworkclass listModeljointwork = new Myjointworkclass(listItemcip.get(i).getJointworkid(), listItemcip.get(i).getJointworkname(), listItemcip.get(i).isSelected());
                        listItem.add(listModeljointwork);
                    }
                    listItemcip.clear();
                    listItemcip.addAll(listItem);
                }
                else if (TodayCallListDetails.listItemdoc11.size() > 0) {

                    HomeActivity.listjointworkSELECTEDCip.addAll(TodayCallListDetails.listItemdoc11);
                    i_count_cip = TodayCallListDetails.listItemdoc11.size();
                    List<Myjointworkclass> filteredresults = new ArrayList<>();

                    JSONArray jsonArray_fromDB = new JSONArray(response);
                    listItem.clear();
                    listItemcip.clear();
                    filteredresults.clear();
                    Log.d("22","2222");

                    // The user's own code is offered as the "independent" entry.
                    JSONObject independentobj = new JSONObject();
                    independentobj.put( "id",CustomerMeList.get(0).getSFCode());
                    independentobj.put( "name", getResources().getString(R.string.independent));

                    // The independent entry is appended after the server rows, so it is always
                    // last.
                    jsonArray_fromDB.put(independentobj);


                    for (int i = 0; i < jsonArray_fromDB.length(); i++) {
                        JSONObject jsonObject = jsonArray_fromDB.getJSONObject(i);
                        String pId = jsonObject.optString("id");
                        String pName = jsonObject.optString("name");
                        Myjointworkclass listModeljointwork;
                            listModeljointwork = new Myjointworkclass(pId, pName, false);
                            listItem.add(listModeljointwork);
                    }
                    listItemcip.addAll(listItem);

                    if (HomeActivity.listjointworkSELECTEDCip.size() > 0) {
                        listItem.clear();
                        Log.d("23","3333");
                        Log.d("listItemdocsizedoccall",listItemcip.size()+ "   "+HomeActivity.listjointworkSELECTEDCip.size()+"");
                        // If every row is selected, the selection is used as is. Otherwise the
                        // unselected rows are appended after the selected ones, so selected
                        // entries come first.
                        if (HomeActivity.listjointworkSELECTEDCip.size() == listItemcip.size()) {
                            listItem.addAll(HomeActivity.listjointworkSELECTEDCip);
                        } else {

                            // Joins the selected ids with a trailing comma, for example "12,5,".
                            // The containment test below relies on that trailing comma.
                            String prodid = "";
                            for (int k = 0; k < HomeActivity.listjointworkSELECTEDCip.size(); k++) {
                                prodid = prodid + HomeActivity.listjointworkSELECTEDCip.get(k).getJointworkid() + ",";
                            }
                            for (int j = 0; j < listItemcip.size(); j++) {
                                // The id string is wrapped in commas on both sides so that only
                                // whole ids match. For example, selected ids 12 and 5 give
                                // ",12,5,", which contains ",5," but not ",2,", so the row with id
                                // 2 is kept.
                                if (!("," + prodid).contains("," + listItemcip.get(j).getJointworkid() + ",")) {
                                    Myjointworkclass listModeljointwork = listItemcip.get(j);
                                    filteredresults.add(listModeljointwork);

                                }
                            }
                            listItemcip.clear();
                            listItemcip.addAll(filteredresults);
                            TodayCallListDetails.listItemdoc11.addAll(listItemcip);
                            listItem.addAll(TodayCallListDetails.listItemdoc11);
                        }
                        Log.d("listItem***", listItemcip.size() + "   " + HomeActivity.listjointworkSELECTEDCip.size()+"   "+listItem.size());
                        listItemcip.clear();
                        listItemcip.addAll(listItem);
                    }


                    Dcrdatas.DCRJointworkid="";
                    HomeActivity.listjointworkSELECTEDCip.clear();
                    HomeActivity.listjointworkSELECTEDCip.addAll(TodayCallListDetails.listItemdoc11);
                    // listItemdoc11 is emptied here, so this branch runs only once for each
                    // hand-over from TodayCallListDetails.
                    TodayCallListDetails.listItemdoc11.clear();
                }
                else {
                    i_count_cip = 0;
                    // "$$" is escaped because split takes a regex. An empty preference yields a
                    // single "" entry, which matches only a row whose id is empty.
                    List<String> selectedproducts = Arrays.asList(Shared_Preference_Common.getjointwork_selected(requireActivity()).split("\\$\\$"));
                    JSONArray jsonArray_fromDB = new JSONArray(response);
                    listItem.clear();
                    listItemcip.clear();
                    Log.d("24","4444");
                    JSONObject independentobj = new JSONObject();
                    independentobj.put( "id",CustomerMeList.get(0).getSFCode());
                    independentobj.put( "name", getResources().getString(R.string.independent));

                    jsonArray_fromDB.put(independentobj);
                    for (int i = 0; i < jsonArray_fromDB.length(); i++) {
                        JSONObject jsonObject = jsonArray_fromDB.getJSONObject(i);
                        String pId = jsonObject.optString("id");
                        String pName = jsonObject.optString("name");
                        Myjointworkclass listModeljointwork;
                        // Selection matches on the exact id string. i_count_cip counts how many
                        // rows start selected.
                        if (!selectedproducts.contains(pId)) {
                            listModeljointwork = new Myjointworkclass(pId, pName, false);
                        } else {
                            listModeljointwork = new Myjointworkclass(pId, pName, true);
                            HomeActivity.listjointworkSELECTEDCip.add(listModeljointwork);
                            i_count_cip += 1;
                        }
                        listItem.add(listModeljointwork);
                 }
                    listItemcip.addAll(listItem);

                }

                // Both calls always use listItem, whichever branch filled it.
                createGroupList();
                createCollection(listItem);


                Log.d("listItemdocsize",listItemcip.size()+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(requireActivity(),resources.getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1",e.getMessage());
        }
    }

}
