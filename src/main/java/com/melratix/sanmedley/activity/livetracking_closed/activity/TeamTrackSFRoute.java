package com.melratix.sanmedley.activity.livetracking_closed.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The route of the member whose marker was chosen (Dcrdatas.MapPopUpSFCode) on the day loaded in
 * the tracking report: every place of that member in the stored location data, joined in the
 * order the server gave them, each with its time and address.
 */
public class TeamTrackSFRoute extends AppCompatActivity implements OnMapReadyCallback {

    ImageView back_btn;
    TextView toolbar_title;
    /**
     * The member's places with their "time~address" snippets, in the stored order.
     */
    ArrayList<LatLng> RoutePoints = new ArrayList<>();
    ArrayList<String> RouteDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_track_route);
        back_btn = findViewById(R.id.back_btn);
        toolbar_title = findViewById(R.id.toolbar_title);
        back_btn.setOnClickListener(v -> finish());

        LoadRoute();

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.Fragment_Route, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    /**
     * Picks the chosen member's places out of the stored location data; places at 0,0 are left
     * out. The title takes the member's name.
     */
    void LoadRoute() {
        String SFLocationDetails = Shared_Preference_Common.getLiveTrackSFLocationJsonData(this);
        try {
            JSONArray jsonArray = new JSONArray(SFLocationDetails.equals("") ? "[]" : SFLocationDetails);
            RoutePoints.clear();
            RouteDetails.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);
                if (!c.optString("SF_code").equals(Dcrdatas.MapPopUpSFCode)) {
                    continue;
                }
                toolbar_title.setText(c.optString("Sf_Name"));
                double Lat = Double.parseDouble(c.optString("Lat", "0"));
                double Lon = Double.parseDouble(c.optString("Lon", "0"));
                if (Lat != 0 && Lon != 0) {
                    RoutePoints.add(new LatLng(Lat, Lon));
                    RouteDetails.add(c.optString("TrackTime") + "~" + c.optString("Addr"));
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.clear();
        if (RoutePoints.isEmpty()) {
            return;
        }
        for (int i = 0; i < RoutePoints.size(); i++) {
            googleMap.addMarker(new MarkerOptions().position(RoutePoints.get(i)).title(toolbar_title.getText().toString()).snippet(RouteDetails.get(i)));
        }
        googleMap.addPolyline(new PolylineOptions().addAll(RoutePoints).width(6f).color(Color.BLUE));
        googleMap.setInfoWindowAdapter(new TeamTrackSFPopDetails(this, RoutePoints.get(0).latitude, RoutePoints.get(0).longitude));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(RoutePoints.get(0), 13.0f));
    }
}
