/*
 * Shows geo-tagged customer locations awaiting approval, filters them by customer type, and
 * approves or rejects the ticked rows in one request. parseString turns the ViewModel's JSON
 * string into Data objects held in arrayForFilter, the full set, and dataItem, the rows shown;
 * filter rebuilds dataItem by cus_mode letter. prepareObject groups the selected rows by type and
 * submitApproval posts them. On success removeObject drops those rows and writes the shorter list
 * back to the ViewModel, whose observer re-parses it. The chosen filter and the last tapped
 * position live in static fields of Approvaldetails.
 */
package com.melratix.sanmedley.fragment.geotagapproval;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.approvals.Approvaldetails;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeoTagApprovalFragment extends Fragment {
    RecyclerView recyclerView;
    GeoTagAdapter geoTagAdapter;
    Button btn_approve;
    TextView btn_reject;
    ImageView backArrow;
    LinearLayout searchBar;
    TextView selectedItemTxtView;
    Common_Class commonClass;
    GeoTagViewModel geoTagViewModel;
    /**
     * The rows currently shown; filter refills it from arrayForFilter, and a row tap replaces it
     * with the adapter's list.
     */
    ArrayList<GeoTagDataModel.Data> dataItem = new ArrayList<>();
    /**
     * The unfiltered rows. Each Data object is the same instance as its entry in dataItem, so a
     * selection flag set through the adapter is seen in both lists.
     */
    ArrayList<GeoTagDataModel.Data> arrayForFilter = new ArrayList<>();
    /**
     * Filter captions, indexed as filter expects: 0 All, 1 doctor, 2 chemist, 3 stockist, 4
     * unlisted doctor, 5 hospital.
     */
    String[] listForFilter;
    /**
     * Set by a removal and cleared by the observer's re-parse that follows, so a row's tap, which
     * also calls setDataArray, does not re-parse the list it is reading.
     */
    boolean dataRemoved = false;
    String selectedItem = "All"; //initially
    TextView noRequest;
    LinearLayout ll1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geo_tag_approval, container, false);

        backArrow = view.findViewById(R.id.back_btn_geoTagApproval);
        recyclerView = view.findViewById(R.id.recView_geoTagApproval);
        btn_approve = view.findViewById(R.id.approveGeoTag);
        btn_reject = view.findViewById(R.id.rejectGeoTag);
        searchBar = view.findViewById(R.id.searchLayout);
        selectedItemTxtView = view.findViewById(R.id.selectedItemTxt);
        noRequest = view.findViewById(R.id.noRequest);
        ll1 = view.findViewById(R.id.ll1);

        commonClass = new Common_Class(requireContext());
        noRequest.setVisibility(View.GONE);

        // Prepare the filter list
        String drCap = Shared_Preference_Common.getDrCapFromSP(requireActivity());
        String stkCap = Shared_Preference_Common.getStkCapFromSP(requireActivity());
        String chmCap = Shared_Preference_Common.getChmCapFromSP(requireActivity());
        String nlCap = Shared_Preference_Common.getNLCapFromSP(requireActivity());
        String hCap = Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity());

        // The order matters: filter maps a position, not a caption, to a cus_mode letter, so
        // reordering this array changes which rows each caption shows.
        listForFilter = new String[]{"All", drCap, chmCap, stkCap, nlCap, hCap};

        // Scoped to the activity, so the JSON array and tapped row are shared with other fragments
        // of that activity and outlast this fragment's view.
        geoTagViewModel = new ViewModelProvider(requireActivity()).get(GeoTagViewModel.class);
        geoTagViewModel.getDataArray().observe(getViewLifecycleOwner(), s -> {
            if (dataRemoved) {
                dataRemoved = false;
                parseString(s);
            }
        });

        // Initial load from the current value; at this point selectedItem is still "All", so every
        // row is shown until the stored filter below is applied.
        parseString(geoTagViewModel.getDataArray().getValue());

        // Restores the filter chosen before leaving this screen. If no caption matches, dataItem
        // keeps every row loaded above; if several captions match, the last one wins.
        selectedItem = Approvaldetails.selectedItem;
        if (!selectedItem.equalsIgnoreCase("All")) {
            for (int i = 0; i < listForFilter.length; i++) {
                if (listForFilter[i].equalsIgnoreCase(selectedItem)) {
                    filter(i, listForFilter[i]);
                }
            }
        } else filter(0, listForFilter[0]);

        // After approved/rejected
        Bundle bundle = getArguments();
        // Arguments carry the mapId of a single row approved or rejected elsewhere, so it is
        // removed here on return.
        if (bundle != null) {
            String mapId = bundle.getString("mapId");

            // The text view holds the caption last passed to filter, so this re-applies that
            // filter and removeObject then scans the filtered rows in dataItem.
            selectedItem = selectedItemTxtView.getText().toString();
            if (!selectedItem.equalsIgnoreCase("All")) {
                for (int i = 0; i < listForFilter.length; i++) {
                    if (listForFilter[i].equalsIgnoreCase(selectedItem)) {
                        filter(i, listForFilter[i]);
                    }
                }
            } else filter(0, listForFilter[0]);

            removeObject(mapId);
        }

        searchBar.setOnClickListener(view1 -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle("Select here");
            builder.setItems(listForFilter, (dialog, pos) -> {
                // Stored statically so the choice is restored the next time this screen is built.
                Approvaldetails.selectedItem = listForFilter[pos];
                filter(pos, listForFilter[pos]);
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // Approve/Reject the selected tags
        btn_approve.setOnClickListener(v -> {
            int cnt = 0;
            // Counts over arrayForFilter rather than dataItem, so rows ticked under another filter
            // still count.
            for (int i = 0; i < arrayForFilter.size(); i++)
                if (arrayForFilter.get(i).isSelected()) cnt++;

            if (cnt != 0) {
                // Resets dataItem to every row because prepareObject reads only dataItem; without
                // this, selected rows hidden by the current filter would be left out of the
                // request.
                filter(0, listForFilter[0]);
                prepareObject("Approve");
            } else
                Toast.makeText(requireContext(), "Select any tag to approve", Toast.LENGTH_SHORT).show();
        });
        btn_reject.setOnClickListener(view12 -> {
            int cnt = 0;
            for (int i = 0; i < arrayForFilter.size(); i++)
                if (arrayForFilter.get(i).isSelected()) cnt++;

            if (cnt != 0) {
                filter(0, listForFilter[0]);
                prepareObject("Reject");
            } else
                Toast.makeText(requireContext(), "Select any tag to reject", Toast.LENGTH_SHORT).show();
        });

        backArrow.setOnClickListener(view14 -> {
            // Leaving the screen drops the stored filter, so the next visit starts on All.
            Approvaldetails.selectedItem = "All";
            getFragmentManager().beginTransaction()
                    .replace(R.id.DCRMain_Frame, new Approvaldetails()).commit();
        });


        return view;
    }

    // Prepare the array list from the data
    public void parseString(String s) {
        // Both lists are rebuilt from scratch; selection state comes only from the JSON.
        dataItem.clear();
        arrayForFilter.clear();

        try {
            JSONArray dataArray = new JSONArray(s);
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.getJSONObject(i);
                // getString throws JSONException when a key is missing, which the catch below
                // turns into a RuntimeException, so every listed key must be present in each
                // object.
                String sfName = object.getString("Sf_Name");
                String sfCode = object.getString("Sf_Code");
                String reportingToSf = object.getString("Reporting_To_SF");
                String mapId = object.getString("mapId");
                String cust_code = object.getString("cust_code");
                String cust_name = object.getString("cust_name");
                String sf_hq = object.getString("sf_hq");
                String latitude = object.getString("latitude");
                String longitude = object.getString("longitude");
                String address = object.getString("address");
                String imageName = object.getString("imageName");
                String taggedTime = object.getString("taggedTime");
                String tagged_sfCode = object.getString("tagged_sfCode");
                String tagged_sfName = object.getString("tagged_sfName");
                String tagged_hq = object.getString("tagged_hq");
                String taggedCluster = object.getString("taggedCluster");
                String cus_mode = object.getString("cus_mode");
                boolean selected = false;
                // The "selected" key is optional; rows without it start unselected. It is present
                // when the list was written back by this fragment's own Gson calls.
                if (object.has("selected"))
                    selected = object.getBoolean("selected");

                GeoTagDataModel.Data data = new GeoTagDataModel.Data(sfName, sfCode, reportingToSf, mapId,
                        sf_hq, cust_code, cust_name, latitude, longitude, address, imageName,
                        taggedTime, tagged_sfCode, tagged_sfName, tagged_hq,
                        taggedCluster, cus_mode, selected);
                dataItem.add(data);
                arrayForFilter.add(data);
            }

            populateAdapter(dataItem);

            // Re-applies the current filter to the freshly parsed rows, replacing the unfiltered
            // adapter set just above.
            if (!selectedItem.equalsIgnoreCase("All")) {
                for (int i = 0; i < listForFilter.length; i++) {
                    if (listForFilter[i].equalsIgnoreCase(selectedItem)) {
                        filter(i, listForFilter[i]);
                    }
                }
            } else filter(0, listForFilter[0]);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    // Filter the data_item for adapter
    public void filter(int type, String item) {
        // A position outside 0 to 5 leaves mode as "A" and shows every row. Example: position 2,
        // the chemist caption, gives "C", so only rows whose cus_mode is "C" or "c" are kept.
        String mode = "A";
        switch (type) {
            case 0:
                mode = "A";
                break;
            case 1:
                mode = "D";
                break;
            case 2:
                mode = "C";
                break;
            case 3:
                mode = "S";
                break;
            case 4:
                mode = "U";
                break;
            case 5:
                mode = "H";
                break;
        }

        selectedItemTxtView.setText(item);

        dataItem.clear();

        if (mode.equalsIgnoreCase("A")) dataItem.addAll(arrayForFilter);
        else {
            for (int j = 0; j < arrayForFilter.size(); j++) {
                if (arrayForFilter.get(j).getCus_mode().equalsIgnoreCase(mode))
                    dataItem.add(arrayForFilter.get(j));
            }
        }

        // An empty result hides ll1 and shows a message naming the caption, or a generic one for
        // All.
        if (dataItem.size() == 0) {
            noRequest.setVisibility(View.VISIBLE);
            if (item.equalsIgnoreCase("All"))
                noRequest.setText("No data available");
            else
                noRequest.setText("No data for " + item);
            ll1.setVisibility(View.GONE);
        } else {
            ll1.setVisibility(View.VISIBLE);
            noRequest.setVisibility(View.GONE);
        }

        populateAdapter(dataItem);
    }

    // To display the dataItem in recyclerView
    public void populateAdapter(ArrayList<GeoTagDataModel.Data> data_item) {
        // A new adapter and layout manager are created on every call, so scroll position is not
        // kept; onResume scrolls back to the stored position.
        geoTagAdapter = new GeoTagAdapter(data_item, requireContext(), (dataItem, pos) -> {
            Gson gson = new Gson();
            // Keeps the adapter's list as dataItem so later selection and removal scans read the
            // rows the adapter shows.
            this.dataItem = dataItem;

            // Stores the whole unfiltered list with current selection flags, plus the tapped row
            // separately; pos indexes the shown list, not arrayForFilter.
            geoTagViewModel.setDataArray(gson.toJson(arrayForFilter));
            geoTagViewModel.setDataObject(gson.toJson(dataItem.get(pos)));
            // Read by onResume to scroll back to this row when the screen returns.
            Approvaldetails.position = pos;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(geoTagAdapter);
        geoTagAdapter.notifyDataSetChanged();
    }

    // To Approve/Reject the Tag -param preparation
    public void prepareObject(String type) {
        List<GeoTagDataModel.Data> selectedArray = new ArrayList<>();
        for (int i = 0; i < dataItem.size(); i++) {
            if (dataItem.get(i).isSelected())
                selectedArray.add(dataItem.get(i));
        }

        // Defining param
        JSONObject param = new JSONObject();

        try {
            // Every key starts empty
            param.put("doctor_mapId", "");
            // Types with no selected rows are still sent, as empty strings.
            param.put("docId", "");
            param.put("chemist_mapId", "");
            param.put("chemistId", "");
            param.put("stockiest_mapId", "");
            param.put("stockiestId", "");
            param.put("unlisted_doctor_mapId", "");
            param.put("unlisted_doctorId", "");
            param.put("hospital_mapId", "");
            param.put("hospitalId", "");

            for (int i = 0; i < selectedArray.size(); i++) {
                String cus_mode = selectedArray.get(i).getCus_mode();
                String mapId_loop = selectedArray.get(i).getMapId();
                String cust_code_loop = selectedArray.get(i).getCust_code();

                // Each id is appended with a trailing comma. Example: doctor rows with mapIds 11
                // and 12 and codes X1 and X2 give doctor_mapId "11,12," and docId "X1,X2,". Any
                // other cus_mode is skipped.
                switch (cus_mode) {
                    case "D": //Doctor
                        param.put("doctor_mapId", param.getString("doctor_mapId") + mapId_loop + ",");
                        param.put("docId", param.getString("docId") + cust_code_loop + ",");
                        break;
                    case "C": //Chemist
                        param.put("chemist_mapId", param.getString("chemist_mapId") + mapId_loop + ",");
                        param.put("chemistId", param.getString("chemistId") + cust_code_loop + ",");
                        break;
                    case "S": //Stockiest
                        param.put("stockiest_mapId", param.getString("stockiest_mapId") + mapId_loop + ",");
                        param.put("stockiestId", param.getString("stockiestId") + cust_code_loop + ",");
                        break;
                    case "U": //Unlisted_doctor
                        param.put("unlisted_doctor_mapId", param.getString("unlisted_doctor_mapId") + mapId_loop + ",");
                        param.put("unlisted_doctorId", param.getString("unlisted_doctorId") + cust_code_loop + ",");
                        break;
                    case "H": //Hospital
                        param.put("hospital_mapId", param.getString("hospital_mapId") + mapId_loop + ",");
                        param.put("hospitalId", param.getString("hospitalId") + cust_code_loop + ",");
                        break;
                }
            }

            // Send the prepared parameters
            submitApproval(type, param);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    // To approve / reject the selected items
    public void submitApproval(String type, JSONObject param) {
        if (commonClass.isNetworkAvailable(requireContext())) {
            SQLite dh = new SQLite(requireActivity());
            // Only the first stored login row is read; its Log_Values column holds a JSON array
            // whose first user supplies the SFCode.
            Cursor cursor = dh.FetchLoginDetails();
            String loginResponse = null;
            if (cursor.moveToFirst()) {
                loginResponse = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            List<CustomerMe> userDetails = gson.fromJson(loginResponse, new TypeToken<List<CustomerMe>>() {
            }.getType());

            Map<String, String> qry = new HashMap<String, String>();
            qry.put("axn", "GeoTaggedApprRej");
            qry.put("SFCode", userDetails.get(0).getSFCode());
            qry.put("SFName", Shared_Preference_Common.getnameFromSP(requireActivity()));
            qry.put("Mode", "Android-App");
            // Approve sends Status "0", Reject "2", and any other type an empty string.
            qry.put("Status", type.equalsIgnoreCase("Approve") ? "0" : type.equalsIgnoreCase("Reject") ? "2" : "");

            ProgressDialog progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            // Not cancellable, so the screen stays blocked until one of the callbacks below
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            Log.e("param", "param object : " + param.toString());
            Log.e("qry", "qry param : " + qry);

            // The query map and the JSON body are both passed to the same endpoint call; the
            // action name in "axn" selects the server operation.
            Call<JsonObject> submitToServer = APIClient.getClient(requireActivity()).create(APIInterface.class)
                    .getDataAsJObj(AppConfig.getBaseurl(), qry, param.toString());
            submitToServer.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.e("test", "geo submit response : " + response.body().toString());
                        try {
                            JSONObject ob = new JSONObject(response.body().toString());
                            boolean success = ob.getBoolean("success");
                            // Only a true success flag removes rows; a false flag or an
                            // unsuccessful HTTP status leaves the list unchanged and shows
                            // nothing.
                            if (success) {
                                // An empty mapId makes removeObject drop every selected row
                                // instead of a single one.
                                removeObject("");
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(requireContext(), "Try again later!", Toast.LENGTH_SHORT).show();
                    Log.e("test", "geo submit error : " + t);
                }
            });

        } else {
            Toast.makeText(requireContext(), getString(R.string.noint_master), Toast.LENGTH_SHORT).show();
        }

    }

    // To remove the approved/rejected objects from fragment
    public void removeObject(String mapId) {
        // When a single object is approved or rejected
        if (!mapId.equals("")) {
            // Matching ignores case, and every row with that mapId is removed.
            for (int i = 0; i < dataItem.size(); i++) {
                if (dataItem.get(i).getMapId().equalsIgnoreCase(mapId)) {
                    // dataItem.remove returns the removed object, which is then removed from
                    // arrayForFilter by equality; decrementing the index re-checks the row that
                    // shifted into this slot.
                    arrayForFilter.remove(dataItem.remove(i));
                    dataRemoved = true;
                    i--;
                }
            }
        }
        // For multiple object selected
        else {
            // After filter(0) in the approve and reject handlers, dataItem holds every row, so
            // this reaches all selected rows.
            for (int j = 0; j < dataItem.size(); j++) {
                if (dataItem.get(j).isSelected()) {
                    arrayForFilter.remove(dataItem.remove(j));
                    dataRemoved = true;
                    j--;
                }
            }
        }

        if (dataRemoved) {
            // Writing the remaining rows back lets the observer, seeing dataRemoved set, re-parse
            // the list and rebuild the adapter with the current filter.
            geoTagViewModel.setDataArray(new Gson().toJson(arrayForFilter));
            if (dataItem.size() == 0) {
                noRequest.setVisibility(View.VISIBLE);
                noRequest.setText("No data available");
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Approvaldetails.position comes from the last row tapped in any filter view, so it
        // indexes the list shown at tap time.
        recyclerView.scrollToPosition(Approvaldetails.position);
    }
}
