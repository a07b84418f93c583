package com.melratix.sanmedley.activity.mydayplan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.location.LocationListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        LocationListener {
    Resources resources;
    String cluster_id = "", HQName, ClusterCode, ClusterName, TPClusterCode;
    public static String hd_sfcode;
    ArrayList<JSONObject> Cluster_list1ALL = new ArrayList<>();
    ArrayList<JSONObject> Cluster_listnew = new ArrayList<>();
    ArrayList<JSONObject> Cluster_list1 = new ArrayList<>();
    ArrayList<JSONObject> Clusterlist = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();

    EditText et_hq, et_clustrers;
    public static ArrayList<Multicheckclass_clust> Clust_list_temp = new ArrayList<Multicheckclass_clust>();
    public static ArrayList<Multicheckclass_clust> arrayList_clust = new ArrayList<Multicheckclass_clust>();
    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<Multicheckclass_clust>();
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<Multicheckclass_clust>();
    public static String strClustIDnew = "";
    List<CustomerMe> CustomerMeList;
    EditText day_remark;
    TextView notetxt;
    CardView card_view_cluster, card_deviate;
    int dcr_status;
    ArrayAdapter<String> adapter1;
    Switch switchButton;

  /**
   * Searchable HQ picker. Choosing an entry sets hd_sfcode, resets the cluster field and reloads
   * clusters for that HQ according to plan status, switch state and cluster mode.
   */
  public void ShowHeadquartersAlert() {
      final AlertDialog.Builder builder = new AlertDialog.Builder(this);
      final LayoutInflater inflater = getLayoutInflater();
      View layout = inflater.inflate(R.layout.dailog_searchablelist, null);
      builder.setView(layout);
      builder.setCancelable(false);
      builder.setNegativeButton(getResources().getString(R.string.close), (dialog, id) -> dialog.dismiss());

      final EditText et_productsearch_alert = layout.findViewById(R.id.et_productsearch_alert);
      ListView dailogrv_list = layout.findViewById(R.id.dailogrv_list);
      /*SETTING HINT*/
      et_productsearch_alert.setHint(getResources().getString(R.string.search) + "..... ");
      adapter1 = (new ArrayAdapter<>(this, R.layout.list_view_text, hq_list1));
      dailogrv_list.setAdapter(adapter1);
      final AlertDialog dialog = builder.create();
      et_productsearch_alert.addTextChangedListener(new TextWatcher() {
          public void afterTextChanged(Editable s) {
          }

          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          public void onTextChanged(CharSequence s, int start, int before, int count) {
              adapter1.getFilter().filter(s);
          }
      });

      dailogrv_list.setOnItemClickListener((arg0, arg1, position, arg3) -> {
          // The item is read from the filtered adapter, so its position need not match hq_list1id.
          // The name is matched back to its index in hq_list1 to find the id instead.
          String product_name = dailogrv_list.getItemAtPosition(position).toString();
          String product_id;
          // Every entry whose name equals the tapped name runs the whole block. With duplicate
          // names, hd_sfcode ends up as the id of the last match.
          for (int i = 0; i < hq_list1.size(); i++) {
              if (product_name.equals((hq_list1).get(i))) {
                  product_id = hq_list1id.get(i);
                  hd_sfcode = product_id;
                  et_hq.setText(product_name);
                  et_clustrers.getText().clear();
                  /*SETTING HINT*/
                  et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanActivity.this));
                  // A cached doctor master for this HQ decides the path: parse local cluster data,
                  // or fetch it over the network below.
                  String strData = GetSQLiteData("doctor_master_" + hd_sfcode);
                  if (!strData.isEmpty() && !strData.equals("[]") && !strData.equals("null")) {
                      // The cluster list is rebuilt from scratch (WithoutFilter) except in the
                      // filtered branches. Those keep only clusters from the saved plan's
                      // TP_cluster. When getmulti_cluster is "0", the checkable Clust_list is
                      // built. Otherwise the single-pick Cluster_list1 family is built.
                      if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0")) {
                          if (MyDayPlanStatus() == 2) {
                              if (card_deviate.getVisibility() != View.VISIBLE && dcr_status == 4) {
                                  card_view_cluster.setVisibility(View.VISIBLE);
                                  if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                      // Clears earlier picks so the rebuilt multi-select list
                                      // opens with nothing checked.
                                      strClustIDnew = "";
                                      ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                  } else {
                                      ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                  }
                                  et_clustrers.getText().clear();
                              } else if (switchButton.isChecked()) {
                                  if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                      strClustIDnew = "";
                                      ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                  } else {
                                      ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                  }
                              } else {
                                  if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                      ParseJsonMultiClusterWithFilter(hd_sfcode);
                                  } else {
                                      ParseJsonSingleClusterWithFilter(hd_sfcode);
                                  }
                              }
                          } else if (MyDayPlanStatus() == 1 && dcr_status < 4 && switchButton.getVisibility() == View.VISIBLE) {
                              if (switchButton.isChecked()) {
                                  if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                      strClustIDnew = "";
                                      ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                  } else {
                                      ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                  }
                              } else {
                                  // Restores the saved plan. Its cluster name is shown only when
                                  // the plan was made for the HQ just chosen, while its remarks
                                  // are restored either way. Only the first plan entry is read.
                                  String strMypln = GetSQLiteData("mypln");
                                  if (!strMypln.isEmpty() && !strMypln.equals("null") && !strMypln.equals("[]")) {
                                      JSONArray jsonArray;
                                      try {
                                          jsonArray = new JSONArray(strMypln);
                                          JSONObject jsonObject = jsonArray.getJSONObject(0);
                                          String clusterSubordinate = jsonObject.getString("subordinateid");
                                          String ClusterName = jsonObject.getString("clstrName");
                                          String DayRemark = jsonObject.getString("remarks");
                                          if (clusterSubordinate.equalsIgnoreCase(hd_sfcode)) {
                                              et_clustrers.setText(ClusterName);
                                          } else {
                                              et_clustrers.getText().clear();
                                          }
                                          day_remark.setText(DayRemark);

                                      } catch (JSONException e) {
                                          e.printStackTrace();
                                      }
                                      // Runs only when a saved plan exists. With no plan, the
                                      // cluster list is left as it was.
                                      if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                          ParseJsonMultiClusterWithFilter(hd_sfcode);
                                      } else {
                                          ParseJsonSingleClusterWithFilter(hd_sfcode);
                                      }
                                  }
                              }
                          } else {
                              if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                  strClustIDnew = "";
                                  ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                              } else {
                                  ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                              }
                          }
                      } else {
                          if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                              strClustIDnew = "";
                              ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                          } else {
                              ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                          }
                      }

                  } else {
                      if (isNetworkConnected()) {
                          // Kept so the name is available while the master data for this HQ is
                          // fetched.
                          HQName = product_name;
                          GetMasterSyncData(hd_sfcode);
                      } else {
                          // With no cached data and no network, the HQ field is cleared so no HQ
                          // appears selected without its data.
                          et_hq.setText("");
                          Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                      }
                  }
              }
          }
          // Closes the picker even when no name matched.
          dialog.cancel();
      });
      dialog.show();
  }

    @SuppressLint("SetTextI18n")
    private void ParseJsonSingleClusterWithoutFilter(String hd_sfcode)
    {
        String strCluster = GetSQLiteData("town_master_" + hd_sfcode);
        JSONArray jsonArray;

        if (strCluster != null && !strCluster.isEmpty() && !strCluster.equals("null") && !strCluster.equals("[]")) {
            try {
                // The four lists are cleared and filled together. Cluster_list1 is later narrowed
                // by search, and Cluster_list1ALL stays complete as the source for that search.
                Cluster_list1.clear();
                Cluster_listnew.clear();
                Clusterlist.clear();
                Cluster_list1ALL.clear();

                jsonArray = new JSONArray(strCluster);
                String strClustids = "";
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jo = jsonArray.getJSONObject(j);
                    String strClusterid = jo.optString("id");
                    // skip cluster ids already added
                    if (!("," + strClustids).contains("," + strClusterid + ",")) {
                        Cluster_list1.add(jo);
                        Cluster_listnew.add(jo);
                        Clusterlist.add(jo);
                        Cluster_list1ALL.add(jo);
                        strClustids = strClustids + jo.optString("id") + ",";
                    }
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void ParseJsonSingleClusterWithFilter(String hd_sfcode)
    {
        String strCluster = GetSQLiteData("town_master_" + hd_sfcode);

        if (strCluster != null && !strCluster.isEmpty() && !strCluster.equals("null") && !strCluster.equals("[]"))
        {
            String strMypln = GetSQLiteData("mypln");
            if(!strMypln.isEmpty() && !strMypln.equals("null") && !strMypln.equals("[]")) {
                try {
                    Clust_list.clear();
                    Clust_listtp.clear();
                    Cluster_list1.clear();
                    Cluster_listnew.clear();
                    Clusterlist.clear();
                    Cluster_list1ALL.clear();

                    JSONArray jsonArrayMypln = new JSONArray(strMypln);
                    JSONObject joMypln = jsonArrayMypln.getJSONObject(0);
                    HQName = joMypln.optString("HQNm");
                    ClusterCode = joMypln.optString("clusterid");
                    ClusterName = joMypln.optString("clstrName");
                    TPClusterCode = joMypln.optString("TP_cluster");

                    JSONArray jsonArray = new JSONArray(strCluster);
                    if (jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jo = jsonArray.getJSONObject(j);
                            String id = jo.optString("id");
                            // keep only clusters listed in the tour plan
                            if(("," + TPClusterCode).indexOf("," + id + ",") > -1) {
                                Cluster_list1.add(jo);
                                Cluster_listnew.add(jo);
                                Clusterlist.add(jo);
                                Cluster_list1ALL.add(jo);
                            }
                        }

                        // Clust_list was cleared above and is not refilled here, so these copies
                        // end up empty on this path.
                        Clust_list_temp.clear();
                        Clust_list_temp.addAll(Clust_list);

                        arrayList_clust.clear();
                        arrayList_clust.addAll(Clust_list);

                        // A comma means several clusters were planned. That cannot be shown as one
                        // single-select value, so the field is left blank.
                        if(ClusterName.contains(","))
                        {
                            et_clustrers.setText("");
                        }
                        else
                        {
                            et_clustrers.setText(ClusterName);
                        }

                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Single-select cluster picker over Cluster_list1. A pick stores the cluster's name and id in
     * the field, cluster_id and Dcrdatas.
     */
    public void ShowSingleClusterAlert() {
       final  AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(layout);
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, id) -> dialog.dismiss());

        final EditText et_productsearch_alert = layout.findViewById(R.id.et_productsearch_alert);
        ListView dailogrv_list = layout.findViewById(R.id.dailogrv_list);

        et_productsearch_alert.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanActivity.this));
        // The adapter is given Cluster_list1 itself, so the search below edits that list in place
        // and then notifies the adapter.
        final cuslistadapter cuslistadapter = new cuslistadapter(this, Cluster_list1, 0, "0");
        dailogrv_list.setAdapter(cuslistadapter);

        final AlertDialog dialog = builder.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilt from the full list on every keystroke using a case-insensitive substring
                // match. An empty query restores every cluster.
                Cluster_list1.clear();
                for (JSONObject Addrem : Cluster_list1ALL) {
                    try {
                        if (Addrem.getString("name").toLowerCase().contains(s.toString().toLowerCase()))
                            Cluster_list1.add(Addrem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();
            }
        });

      dailogrv_list.setOnItemClickListener((arg0, arg1, position, arg3) -> {
          try {
              // The position refers to the current filtered contents of Cluster_list1, not to
              // Cluster_list1ALL.
              JSONObject obj = Cluster_list1.get(position);
              et_clustrers.setText(obj.getString("name"));
              Dcrdatas.str_clustername = et_clustrers.getText().toString();
              cluster_id = obj.getString("id");
              Dcrdatas.mypln_clusterid = cluster_id;
              Dcrdatas.mypln_cluster = obj.getString("name");
              dialog.cancel();
          } catch (Exception e) {
          }
      });
        dialog.show();
    }

    /**
     * Builds the checkable cluster list for the HQ from the cached town master. With no data, both
     * lists are emptied and a note tells the user which sync to run.
     */
    private void ParseJsonMultiClusterWithoutFilter(String hd_sfcode) {
        String strCluster = GetSQLiteData("town_master_" + hd_sfcode);
        JSONArray jsonArray;
        if (strCluster != null && !strCluster.isEmpty() && !strCluster.equals("null") && !strCluster.equals("[]")) {
            try {
                Clust_list.clear();
                Clust_listtp.clear();
                // Hides any earlier "Data Not Available" note once data exists.
                notetxt.setVisibility(View.GONE);
                jsonArray = new JSONArray(strCluster);
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jo = jsonArray.getJSONObject(j);
                        String id = jo.getString("id");
                        String territory_Name = jo.getString("name");
                        // An item starts checked only if its id is in strClustIDnew, written as
                        // comma-terminated ids like "3,9,". Callers that reset strClustIDnew to ""
                        // first get a list with nothing checked.
                        boolean isChecked = ("," + strClustIDnew).contains("," + id + ",");
                        // The same instance goes into both Clust_list and Clust_listtp, and addAll
                        // below copies only references. A checked state changed through one list
                        // is therefore seen through all four.
                        Multicheckclass_clust item = new Multicheckclass_clust(id, territory_Name, "", isChecked);
                        Clust_list.add(item);
                        Clust_listtp.add(item);
                    }
                    Clust_list_temp.clear();
                    Clust_list_temp.addAll(Clust_list);

                    arrayList_clust.clear();
                    arrayList_clust.addAll(Clust_list);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            Clust_list.clear();
            Clust_listtp.clear();
            // The first CustomerMe entry's designation picks the message. Non-"MR" users are told
            // to sync the relevant headquarters, and "MR" users are told to do a master sync.
            if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                notetxt.setVisibility(View.VISIBLE);
                notetxt.setText("Data Not Available. Sync Relevant " + resources.getString(R.string.headquater) + ".");
            }else
            {
                notetxt.setVisibility(View.VISIBLE);
                notetxt.setText("Data Not Available. Do Master Sync.");
            }
        }
    }
}
