/*
 * Bottom sheet of actions for one staff member, driven by static Dcrdatas fields that the caller
 * fills before showing it. On the options panel, the location button toggles the address row, the
 * call button opens the dialer and the route button opens TeamTrackSFRoute. The info button swaps
 * the panel for a timeline that SetDataListItems builds from the stored live-location JSON. When
 * Dcrdatas.IndividualInfoFlag is 1, the sheet opens straight on the timeline and clears the flag.
 * IsRVClose records whether the timeline came from the info button, which decides whose records
 * are listed and what the close button does.
 */
package com.melratix.sanmedley.activity.livetracking_closed.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.livetracking_closed.adapter.TimeLineAdapter;
import com.melratix.sanmedley.activity.livetracking_closed.model.OrderStatus;
import com.melratix.sanmedley.activity.livetracking_closed.model.Orientation;
import com.melratix.sanmedley.activity.livetracking_closed.model.TimeLineModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamTrackBottomOption extends BottomSheetDialogFragment {

    LinearLayout Options, Linear_Info;
    ImageView IV_Loc, IV_Call, IV_Route, IV_Info;
    ImageView IV_Close;
    LinearLayout ll_Address;
    TextView Txt_Address;
    RecyclerView RV_TimeLine;
    public TimeLineAdapter mTimeLineAdapter;
    public ArrayList<TimeLineModel> InfoDataSet = new ArrayList<>();
    public Orientation mOrientation;
    /**
     * IsClickable tracks whether the address row is showing. IsRVClose is true only while a
     * timeline opened from the info button is visible.
     */
    boolean IsClickable = false, IsRVClose = false;
    /**
     * Starts at 0 and becomes 1 once the first matching record is added. It is never reset, so
     * only the first record of the sheet's first timeline build is marked LAST_ACTIVE.
     */
    int LastLocData = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_track_bottomsheet, container, false);

        Options = view.findViewById(R.id.Options);
        ll_Address = view.findViewById(R.id.ll_Address);
        Txt_Address = view.findViewById(R.id.Txt_Address);
        IV_Loc = view.findViewById(R.id.IV_Loc);
        IV_Call = view.findViewById(R.id.IV_Call);
        IV_Route = view.findViewById(R.id.IV_Route);
        IV_Info = view.findViewById(R.id.IV_Info);
        IV_Close = view.findViewById(R.id.IV_Close);
        Linear_Info = view.findViewById(R.id.Linear_Info);

        RV_TimeLine = view.findViewById(R.id.RV_TimeLine);
        // The layout manager is chosen once here, from mOrientation's value at this moment.
        RV_TimeLine.setLayoutManager(getLinearLayoutManager());
        RV_TimeLine.setHasFixedSize(true);

        // The flag is cleared at once, so a later sheet opens on the options panel. IsRVClose
        // stays false on this path, so the timeline lists Dcrdatas.MapRouteSFCode's records and
        // the close button dismisses the whole sheet.
        if(Dcrdatas.IndividualInfoFlag == 1) {
            Dcrdatas.IndividualInfoFlag = 0;
            Options.setVisibility(View.GONE);
            Linear_Info.setVisibility(View.VISIBLE);
            mTimeLineAdapter = new TimeLineAdapter(InfoDataSet, Orientation.VERTICAL, true, getActivity());
            RV_TimeLine.setAdapter(mTimeLineAdapter);
            SetDataListItems();
        }

        IV_Loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the address row. The address is read on each reveal, so it reflects the
                // latest marker tap.
                if (!IsClickable) {
                    IsClickable = true;
                    ll_Address.setVisibility(View.VISIBLE);
                    Txt_Address.setText(Dcrdatas.MapRouteSFAddr);
                } else {
                    IsClickable = false;
                    ll_Address.setVisibility(View.GONE);
                }
            }
        });

        IV_Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the sheet before opening the dialer. The number may be "--" when the
                // tapped marker carried none.
                dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Dcrdatas.MapSFMobile));
                startActivity(intent);
            }
        });

        IV_Route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
                Dcrdatas.hideKeyboard(getActivity());
                Intent intent = new Intent(getActivity(), TeamTrackSFRoute.class);
                startActivity(intent);

            }
        });

        IV_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Must be set before SetDataListItems so that the timeline uses the tapped
                // marker's code. Each tap builds a new adapter over the same InfoDataSet, which
                // SetDataListItems clears and refills.
                IsRVClose = true;
                Dcrdatas.hideKeyboard(getActivity());
                mTimeLineAdapter = new TimeLineAdapter(InfoDataSet, Orientation.VERTICAL, true, getActivity());
                RV_TimeLine.setAdapter(mTimeLineAdapter);
                SetDataListItems();
            }
        });

        IV_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // From a timeline opened by the info button, close returns to the options panel
                // instead of dismissing the sheet.
                if (IsRVClose) {
                    IsRVClose = false;
                    Options.setVisibility(View.VISIBLE);
                    Linear_Info.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            }
        });

        return view;
    }

    /**
     * Gives a vertical list unless mOrientation is HORIZONTAL; a null mOrientation also gives
     * vertical.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        if (mOrientation == Orientation.HORIZONTAL) {
            return new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        } else {
            return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        }
    }

    /**
     * Builds the timeline, in the order records appear in the stored location JSON, for the staff
     * code of the marker tapped (Dcrdatas.MapPopUpSFCode) when the Info button opened it, else for
     * the Self tab's member (Dcrdatas.MapRouteSFCode).
     */
    private void SetDataListItems() {

        String SFLocationDetails = Shared_Preference_Common.getLiveTrackSFLocationJsonData(getActivity());

        try {

            if (SFLocationDetails.equalsIgnoreCase("")) {
                SFLocationDetails = "[]";
            }

            JSONArray jsonArrayLoc = new JSONArray(SFLocationDetails);

            // With stored records, the previous timeline is cleared and rebuilt. With none, the
            // else branch below restores the options panel.
            if (jsonArrayLoc.length() > 0) {

                InfoDataSet.clear();

                for (int i = 0; i < jsonArrayLoc.length(); i++) {
                    JSONObject jsonObject = jsonArrayLoc.getJSONObject(i);

                    String SF_Code = jsonObject.optString("SF_code");
                    String SLat = jsonObject.optString("Lat");
                    String SLon = jsonObject.optString("Lon");

                    // Every record's coordinates are parsed, even those of other members. A
                    // non-numeric value throws, and the catch then leaves the list partly built
                    // and the panels unchanged.
                    double Lat = Double.parseDouble(SLat);
                    double Lon = Double.parseDouble(SLon);

                    if (SF_Code.equals(IsRVClose ? Dcrdatas.MapPopUpSFCode : Dcrdatas.MapRouteSFCode)) {

                        String EmpIdDB = jsonObject.optString("Emp_Id");
                        String EmployeeIdDB = jsonObject.optString("Employee_Id");
                        String SNameDB = jsonObject.optString("Sf_Name");
                        String SMobileDB = jsonObject.optString("SF_Mobile");

                        // DtTm
                        JSONObject jsonObject1 = new JSONObject(jsonObject.optString("DtTm"));
                        // The inner "date" must be in "yyyy-MM-dd HH:mm:ss" form or the parse
                        // below throws. TrackTime is read with getString, so a record without it
                        // also throws, unlike the optString reads that fall back to an empty
                        // string.
                        String currentDateDB = jsonObject1.getString("date");
                        String TrackTimeDB = jsonObject.getString("TrackTime");
                        String AddrDB = jsonObject.optString("Addr");
                        String AppUtilityDB = jsonObject.optString("Auc");
                        String EModeDB = jsonObject.optString("EMod");
                        String BatteryStatusDB = jsonObject.optString("BatteryStatus");
                        String BatteryPercentageDB = jsonObject.optString("Battery");
                        String Mock = jsonObject.optString("Mock");

                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date dt1 = format1.parse(currentDateDB);

                        // Keeps the day, the month abbreviation in the default locale and the
                        // year, dropping the time of day; the row shows TrackTimeDB for the time
                        // instead.
                        DateFormat format2 = new SimpleDateFormat("dd MMM yyyy");
                        String finalDay = format2.format(dt1);

                        // Status is chosen in order: the first matching record is LAST_ACTIVE
                        // whatever its coordinates, a later record at exactly 0,0 is INACTIVE, and
                        // any other is ACTIVE. Example: records at (12.9, 77.6), (0, 0), (13.0,
                        // 77.7) give LAST_ACTIVE, INACTIVE, ACTIVE.
                        if(LastLocData == 0){

                            LastLocData = 1;
                            InfoDataSet.add(new TimeLineModel(AddrDB, finalDay, TrackTimeDB, BatteryStatusDB, BatteryPercentageDB, OrderStatus.LAST_ACTIVE));
                            mTimeLineAdapter.notifyDataSetChanged();

                        }else if ((Lat == 0) && (Lon == 0)) {

                            InfoDataSet.add(new TimeLineModel(AddrDB, finalDay, TrackTimeDB, BatteryStatusDB, BatteryPercentageDB, OrderStatus.INACTIVE));
                            mTimeLineAdapter.notifyDataSetChanged();

                        } else {

                            InfoDataSet.add(new TimeLineModel(AddrDB, finalDay, TrackTimeDB, BatteryStatusDB, BatteryPercentageDB, OrderStatus.ACTIVE));
                            mTimeLineAdapter.notifyDataSetChanged();
                        }
                    }
                }

                if (InfoDataSet.size() > 0) {
                    Options.setVisibility(View.GONE);
                    Linear_Info.setVisibility(View.VISIBLE);
                } else {
                    // With no matching record, the sheet returns to options with a toast.
                    // IsRVClose is reset so that the next close dismisses the sheet.
                    IsRVClose = false;
                    Options.setVisibility(View.VISIBLE);
                    Linear_Info.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            } else {
                if(Dcrdatas.IndividualInfoFlag == 1){
                    dismiss();
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }else {
                    // The previous timeline is dropped and the options panel shown, without a
                    // toast.
                    IsRVClose = false;
                    InfoDataSet.clear();
                    Options.setVisibility(View.VISIBLE);
                    Linear_Info.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
