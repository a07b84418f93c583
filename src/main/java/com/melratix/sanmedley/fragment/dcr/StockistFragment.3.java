package com.melratix.sanmedley.fragment.dcr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.melratix.sanmedley.Activity_Class.MainActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.ExpandableListAdapterstockist;
import com.melratix.sanmedley.adapter.ListViewAdapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockistFragment extends Fragment implements View.OnClickListener {
    ImageView iv_product,iv_input,iv_event;
    /**
     * Static, so it is shared by every instance and outlives the fragment. parseJsonDatajointwork
     * rebuilds it on each call.
     */
    public static ArrayList<Myjointworkclass> listjointworksockist=new ArrayList<>();
    ListViewAdapter listViewAdapter;
    ListView lv;
    /**
     * Number of joint-work entries marked selected by the last parse. It is static and shared like
     * the list above.
     */
    public static int i_count_stock=0;
    static String selLat = "";
    static String selLong = "";
    Resources resources;
    ArrayList<String> stockistnamelist = new ArrayList<>();
    ArrayList<String> stockistnamelistid = new ArrayList<>();
    ArrayList<String> stockisttownname = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    Context Context;
    String townid;
    Location mlocation = null;

    public void selected(String lang) {
        // Applies the given language to the app resources
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }
    private void Declaration_View(View view){
        iv_product=(ImageView)view.findViewById(R.id.head_stockist_product);
        iv_product.setOnClickListener(this);
        iv_input=(ImageView)view.findViewById(R.id.head_stockist_input);
        iv_input.setOnClickListener(this);
        iv_event=(ImageView)view.findViewById(R.id.head_stockist_event);
        iv_event.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // A new Bundle is created on every click, so nothing carries over between clicks.
        bundle=new Bundle();
        switch (view.getId()){
          case R.id.head_stockist_product:
                // Each header action needs a customer name from Dcrdatas first. An empty name
                // shows a toast and nothing opens.
                if (Dcrdatas.DCRCustName.equals("")) {
                    Toast.makeText(getActivity(), "Select the doctor name", Toast.LENGTH_SHORT).show();
                } else {
                    Fragment fragment;
                    Dcrdatas.hideKeyboard(getActivity());
                    MainActivity.tool_Rel.setVisibility(View.GONE);
                    fragment = new DCR_ProductListFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Product and input lists replace fragments in separate containers, so opening
                    // one does not remove the other.
                    fragmentTransaction.replace(R.id.productlist, fragment);
                    fragmentTransaction.commit();
                }
               break;
            case R.id.head_stockist_input:
                if (Dcrdatas.DCRCustName.equals("")) {
                    Toast.makeText(getActivity(), "Select the doctor name", Toast.LENGTH_SHORT).show();
                } else {
                    Fragment fragment;
                    Dcrdatas.hideKeyboard(getActivity());
                    MainActivity.tool_Rel.setVisibility(View.GONE);
                    fragment = new DCR_InputListFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.inputlist, fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.head_stockist_event:
                if (Dcrdatas.DCRCustName.equals("")) {
                    Toast.makeText(getActivity(), "Select the doctor name", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(getActivity(), EventCaptureActivity.class);

                    Dcrdatas.hideKeyboard(getActivity());
                    startActivity(i);

                }
               break;
        }
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // A null context or null array, like an empty array, yields true. Checking stops at the
        // first permission that is not granted.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void setExpandableListViewHeight(ExpandableListView listView,
                                             int group) {
        ExpandableListAdapterstockist listAdapter = (ExpandableListAdapterstockist) listView
                .getExpandableListAdapter();
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();
            // Children are counted for every group that will be open once group is toggled: open
            // groups other than group, plus group itself only if it is closed now. The height
            // therefore matches the state after the click, not before it.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between groups, so there is one fewer divider than there are groups.
        // Child rows add no divider height here.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // A measured height under 10 px, as with no groups or views not yet laid out, falls back
        // to a fixed 200 px so the list stays visible.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    private void setAdapter() {
        listViewAdapter = new ListViewAdapter(getActivity(), listItem);
        lv.setAdapter(listViewAdapter);
    }

    private void parseJsonDatajointwork(String response) {
        try {
            try {
                // An existing selection wins. The selected list is rebuilt from the isSelected
                // flags of listjointworksockist, and listItem gets fresh copies of every entry.
                if (!HomeActivity.listjointworkSELECTEDsockist.isEmpty()) {

                    listItem.clear();
                    HomeActivity.listjointworkSELECTEDsockist.clear();
                    Log.d("listjointworkSELECTED", HomeActivity.listjointworkSELECTEDsockist.size() + "" + listjointworksockist.size());
                    for (int i = 0; i < listjointworksockist.size(); i++) {
                        if (listjointworksockist.get(i).isSelected()) {
                            HomeActivity.listjointworkSELECTEDsockist.add(listjointworksockist.get(i));
                        }
                        Log.d("listjointworkSELECTED1", listjointworksockist.get(i).isSelected() + "");
                        Myjointworkclass poObj = new Myjointworkclass(listjointworksockist.get(i).getJointworkid(), listjointworksockist.get(i).getJointworkname(), listjointworksockist.get(i).isSelected());
                        listItem.add(poObj);
                    }
                    listjointworksockist.clear();
                    listjointworksockist.addAll(listItem);
                } else {
                    // When editing a saved call, its joint-work list seeds the selection and sets
                    // the selected count.
                    if(TodayCallListDetails.listItemdoc11.size()>0){
                        Log.d("listItemdoc11.size", TodayCallListDetails.listItemdoc11.size()+"");
                        HomeActivity.listjointworkSELECTEDsockist.addAll(TodayCallListDetails.listItemdoc11);
                        i_count_stock=TodayCallListDetails.listItemdoc11.size();
                        JSONObject jsonObject1;
                        ArrayList<Myjointworkclass> temp = new ArrayList<>();
                        JSONArray jsonArray1 = new JSONArray(response);
                        listItem.clear();
                        listjointworksockist.clear();
                        temp.clear();
                        Log.d("22","2222");
                       jsonObject1 = new JSONObject();
                       // A synthetic "independent" entry keyed by the user's SFCode is appended
                       // after the server entries. CustomerMeList must hold at least one element.
                       jsonObject1.put("id",CustomerMeList.get(0).getSFCode());
                       jsonObject1.put("name",getResources().getString(R.string.independent));
                       jsonArray1.put(jsonObject1);
                       for (int i = 0; i < jsonArray1.length(); i++) {
                           JSONObject jsonObj = jsonArray1.getJSONObject(i);
                           String id = jsonObj.optString("id");
                           String name = jsonObj.optString("name");
                           Myjointworkclass poObj = new Myjointworkclass(id, name, false);
                           listItem.add(poObj);
                       }
                       listjointworksockist.addAll(listItem);
                       listItem.addAll(listjointworksockist);
                       if (HomeActivity.listjointworkSELECTEDsockist.size() > 0){
                           listItem.clear();
                           Log.d("23","3333");
                           Log.d("listItemdocsizedoccall",listjointworksockist.size()+"   "+HomeActivity.listjointworkSELECTEDsockist.size());
                               // When every entry is already in the saved selection, the saved
                               // list is shown as it is and no filtering is needed.
                               if(HomeActivity.listjointworkSELECTEDsockist.size()==listjointworksockist.size()){
                                   listItem.addAll(HomeActivity.listjointworkSELECTEDsockist);
                               }else {
                                   String a = "";
                                   for (int i = 0; i < HomeActivity.listjointworkSELECTEDsockist.size(); i++) {
                                       a = a + HomeActivity.listjointworkSELECTEDsockist.get(i).getJointworkid() + ",";
                                   }
                                   for (int i = 0; i < listjointworksockist.size(); i++) {
                                       // Ids are joined with trailing commas and the list is
                                       // prefixed with a comma, so only whole ids match. With a =
                                       // "5,12," the id 12 matches ",12," but 1 does not match
                                       // ",1,".
                                       if (!("," + a).contains("," + listjointworksockist.get(i).getJointworkid() + ",")) {
                                           temp.add(listjointworksockist.get(i));
                                       }
                                   }
                                   listjointworksockist.clear();
                                   listjointworksockist.addAll(temp);
                                   // Unselected entries are appended after the saved ones, so
                                   // listItem shows the previous selection first and then the
                                   // remaining people.
                                   TodayCallListDetails.listItemdoc11.addAll(listjointworksockist);
                                   listItem.addAll(TodayCallListDetails.listItemdoc11);
                               }
                               Log.d("listItem***che",listjointworksockist.size()+"   "+HomeActivity.listjointworkSELECTEDsockist.size()+"   "+listItem.size());
                               listjointworksockist.clear();
                               listjointworksockist.addAll(listItem);
                       }
                       Dcrdatas.DCRJointworkid="";
                       // The selection is rebuilt from listItemdoc11, which by now may also hold
                       // the unselected entries appended above. listItemdoc11 is emptied
                       // afterwards, so a later call takes this branch only if it is filled again.
                       HomeActivity.listjointworkSELECTEDsockist.clear();
                       HomeActivity.listjointworkSELECTEDsockist.addAll(TodayCallListDetails.listItemdoc11);
                       TodayCallListDetails.listItemdoc11.clear();
                   }else{
                       // The stored selection is a "$$"-separated id list. Each id that appears in
                       // it is marked selected and counted in i_count_stock.
                       List<String> jointworkidselected = Arrays.asList(Shared_Preference_Common.getjointwork_selected(requireActivity()).split("\\$\\$"));
                       i_count_stock=0;
                       JSONObject jsonObject1;
                       JSONArray jsonArray1 = new JSONArray(response);
                       listItem.clear();
                       listjointworksockist.clear();
                       jsonObject1 = new JSONObject();
                       jsonObject1.put("id",CustomerMeList.get(0).getSFCode());
                       jsonObject1.put("name",getResources().getString(R.string.independent));
                       jsonArray1.put(jsonObject1);
                       for (int i = 0; i < jsonArray1.length(); i++) {
                           JSONObject jsonObj = jsonArray1.getJSONObject(i);
                           String id = jsonObj.optString("id");
                           String name = jsonObj.optString("name");
                           Myjointworkclass poObj;
                           if(jointworkidselected.contains(id)) {
                               poObj = new Myjointworkclass(id, name, true);
                               HomeActivity.listjointworkSELECTEDsockist.add(poObj);
                               i_count_stock++;
                           }
                           else poObj = new Myjointworkclass(id, name, false);
                           listItem.add(poObj);
                       }
                       listjointworksockist.addAll(listItem);
                   }
                }
                // Runs after all three branches, so the groups are built from whatever listItem
                // holds at that point.
                createGroupList();
                createCollection(listItem);
                Log.d("listItemdocsize",listjointworksockist.size()+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(),
                    Toast.LENGTH_SHORT).show();

        }

    }
    private void parseJsonDatastockistt(String response) {
        try {
            try {
                JSONArray jsonArray1 = new JSONArray(response);
                // The three lists are filled in step and stay index-aligned: name, id and town at
                // the same position belong to one stockist.
                if (jsonArray1.length() > 0) {
                    stockistnamelist.clear();
                    stockistnamelistid.clear();
                    stockisttownname.clear();
                    stockistnamelist.clear();
                    stockistnamelistid.clear();
                    stockisttownname.clear();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObj = jsonArray1.getJSONObject(i);
                        // Overwritten on every entry, so townid holds the town_code of the last
                        // entry only.
                        townid = jsonObj.optString("town_code");
                        String id = jsonObj.optString("id");
                        String name = jsonObj.optString("name");

                        String town_name = jsonObj.optString("town_name");


                        stockistnamelist.add(name);
                        stockistnamelistid.add(id);
                        stockisttownname.add(town_name);

                    }

                } else {
                    // An empty array is not cleared first. One empty entry is appended to each
                    // list, keeping them the same length.
                    stockistnamelist.add("");
                    stockistnamelistid.add("");
                    stockisttownname.add("");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(),
                    Toast.LENGTH_SHORT).show();

        }

    }

    // Returns 1 when the given point lies within the geofence radius, otherwise 0
    public int filterByFenc(String slat, String slng) {

        double radisFenc = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));
        selLat = "";
        selLong = "";

        // Because && binds tighter than ||, the geo-check flag of "0" only qualifies the
        // empty-longitude test. A latitude of "0.0" or "", or a longitude of "0.0", requests a
        // fresh fix whatever the flag is.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || Dcrdatas.dcr_latitude.equalsIgnoreCase("")
                || (Dcrdatas.dcr_longitute.equalsIgnoreCase("") && Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0"))) {

            new LocationFinder(getActivity(), new LocationEvents() {
                @Override
                public void OnLocationRecived(Location location) {
                    mlocation = location;

                    if (mlocation == null) {
                        Toast.makeText(getActivity(),"Location Not Dectected",Toast.LENGTH_SHORT).show();
                    }else {
                        Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                        selLat = String.valueOf(mlocation.getLatitude());
                        selLong = String.valueOf(mlocation.getLongitude());
                    }
                }
            });
            // selLat and selLong were emptied at the start of this method. These fields receive a
            // fix only if the callback has already stored one by this point.
            Dcrdatas.dcr_latitude = selLat;
            Dcrdatas.dcr_longitute = selLong;
        } else {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
        }



        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("") || !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            double calradis = distance(Double.parseDouble(selLat), Double.parseDouble(selLong), Double.parseDouble(slat), Double.parseDouble(slng));
            // The stored radius is scaled by 1300 before comparing with the distance in metres, so
            // a stored value of 1 allows 1300 m. A distance exactly on the limit counts as inside
            // and returns 1.
            return (Double.valueOf(calradis).compareTo(Double.valueOf(radisFenc * 1300)) == 1) ? 0 : 1;
        } else {
            return 0;
        }

    }
    // Haversine distance in metres
    public double distance(double lat1, double lon1, double lat2, double lon2) {
        // Mean Earth radius in metres, so the result of this haversine formula is in metres.
        double Radius = 6371000;

        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // The float cast keeps about seven significant digits, so distances of several kilometres
        // are rounded to whole metres or coarser.
        double dist = (float)(Radius * c);

        Log.d("Distance", String.valueOf(dist));
        return dist;
    }
    Bundle bundle;

}
