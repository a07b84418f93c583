package com.melratix.sanmedley.Activity_Class;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Locationclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows on a map where a customer was geo-tagged (extra DOC_ID), beside the device's current
 * location. The tags are those the server holds (get/geotag) for the representative's customers
 * of the type in CUST_CODE, or of Dcrdatas.dcr_custcodegeo when that is empty; without DOC_ID
 * every tag of the type is shown. Tapping a tag's info window opens its photo.
 */
public class CurrentLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    GoogleMap mMap;
    GPSTracker gpsTrack;
    String doc_id, cust_code;
    TextView tv_count;
    ArrayList<Locationclass> loclist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_location);
        doc_id = getIntent().getStringExtra("DOC_ID");
        cust_code = getIntent().getStringExtra("CUST_CODE");
        if (cust_code == null || cust_code.equals("")) {
            cust_code = Dcrdatas.dcr_custcodegeo;
        }
        tv_count = findViewById(R.id.tv_tagcount);
        findViewById(R.id.back_btncurrentloc).setOnClickListener(v -> finish());
        gpsTrack = new GPSTracker(this);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.current_location, mapFragment).commit();
        mapFragment.getMapAsync(this);
        geoTagList();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CurrentLocationActivity.this);
                // An empty listener is enough because AlertDialog dismisses itself after any button click.
                dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = dialogBuilder.create();
                LayoutInflater li = CurrentLocationActivity.this.getLayoutInflater();
                View convertView = li.inflate(R.layout.image_dialogbox, null);
                dialog.setView(convertView);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                SQLite dbHelper = new SQLite(CurrentLocationActivity.this);
                String log_data = null;
                // Only the first stored login row is read; with no rows, log_data stays null.
                Cursor c = dbHelper.FetchLoginDetails();
                if (c.moveToFirst()) {
                    log_data = c.getString(c.getColumnIndex("Log_Values"));
                }
                c.close();

                final Gson gson = new Gson();
                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                List<CustomerMe> custome = gson.fromJson(log_data, type);


                ImageView webview = (ImageView) convertView.findViewById(R.id.webview);


                // The photo name is the second '~'-separated field of the snippet. The negative limit
                // keeps trailing empty fields, so an empty name reaches the empty check; a snippet
                // with no '~' still throws here.
                Dcrdatas.DCr_latitude = marker.getSnippet().split("~", -1)[1];
                Log.d("tagimag", Dcrdatas.DCr_latitude);
                // A blank name shows a toast but still opens the dialog, with no image in it.
                if (Dcrdatas.DCr_latitude.equals("")) {
                    Toast.makeText(CurrentLocationActivity.this, "Image Not Found", Toast.LENGTH_LONG).show();
                } else {
                    String URL = Shared_Preference_Common.getconfig_url(CurrentLocationActivity.this);
                    // Appending "/" + "" gives base + "/photos/" + name, for example base "/photos/"
                    // "a.jpg".
                    URL = URL + "/" + "";
                    final String im = URL + "photos/" + Dcrdatas.DCr_latitude;
                    Log.d("tagimag", im);
                    Picasso
                            .with(CurrentLocationActivity.this)
                            .load(im) // url
                            .into(webview, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                // One retry with the scheme swapped. replace changes every occurrence,
                                // including any inside the file name. The retry has no callback, so a
                                // second failure leaves the image blank.
                                @Override
                                public void onError() {
                                    // retry with the other scheme
                                    if (im.contains("https")) {
                                        Picasso.with(CurrentLocationActivity.this).load(im.replace("https", "http")).into(webview);
                                    } else {
                                        Picasso.with(CurrentLocationActivity.this).load(im.replace("http", "https")).into(webview);
                                    }
                                }
                            });
                }
                dialog.show();
            }
        });
        showTags();
    }

    /**
     * Reads the representative's tags of this customer type; those of DOC_ID (all, without it)
     * go into loclist.
     */
    private void geoTagList() {
        APIInterface apii = APIClient.getClient(this).create(APIInterface.class);
        Map<String, String> map_postdata = new HashMap<>();
        map_postdata.put("axn", "get/geotag");
        JSONObject json = new JSONObject();
        try {
            json.put("SF", Shared_Preference_Common.getsfcodeFromSP(this));
            json.put("cust", cust_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppConfig.getInstance(this);
        apii.getDataAsJArray(AppConfig.getBaseurl(), map_postdata, json.toString()).enqueue(new retrofit2.Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.code() == 200 || response.code() == 201) {
                    try {
                        JSONArray myarray = new JSONArray(response.body().toString());
                        loclist.clear();
                        for (int i = 0; i < myarray.length(); i++) {
                            JSONObject obj = myarray.getJSONObject(i);
                            if (doc_id == null || doc_id.equals(obj.optString("Cust_Code"))) {
                                loclist.add(new Locationclass(obj.optString("lat"), obj.optString("long"), obj.optString("addrs"), obj.optString("Cust_Code"),
                                        obj.optString("name"), obj.optString("addr"), obj.optString("phone"), obj.optString("img_name")));
                            }
                        }
                        tv_count.setText(String.valueOf(loclist.size()));
                        showTags();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("geotag:Failure", t.toString());
                Toast.makeText(CurrentLocationActivity.this, getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Redraws the current position and one marker per tag, once both the map and the tags are
     * there. The snippet is "address~photo name", as the info window click reads it.
     */
    private void showTags() {
        if (mMap == null) return;
        mMap.clear();
        LatLng current = new LatLng(gpsTrack.getLatitude(), gpsTrack.getLongitude());
        mMap.addMarker(new MarkerOptions().position(current).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        LatLng focus = current;
        for (Locationclass loc : loclist) {
            if (loc.getStrlat().isEmpty() || loc.getStrlong().isEmpty()) continue;
            focus = new LatLng(Double.parseDouble(loc.getStrlat()), Double.parseDouble(loc.getStrlong()));
            mMap.addMarker(new MarkerOptions().position(focus).title(loc.getName())
                    .snippet(loc.getAddr() + "~" + loc.getImgs())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
        }
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(focus, 15));
    }
}
