/*
 * Shows one geo-tagged entry on a map and sends an approve or reject decision for it to the
 * server. The entry arrives as a JSON string in the activity-scoped GeoTagViewModel. parseString
 * copies its fields into this fragment, and those fields drive the marker, the photo dialog and
 * the request body. A delayed runnable finds the child map and ends in onMapReady, which places
 * the marker and sets up the photo viewer. Approve or Reject goes through prepareObject, which
 * fills the body by customer mode, and then submitApproval, which adds login-based query values
 * and returns to the list fragment when the reply's success flag is true.
 */
package com.melratix.sanmedley.fragment.geotagapproval;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Locationclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeoTagApprovalMapFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Runs the delayed map lookup. new Handler() binds to the looper of the thread that builds the
     * view, the main thread here.
     */
    private Handler handler;
    private Runnable runnable;
    GeoTagViewModel geoTagViewModel;
    /**
     * Set only by onMapReady and null until the map has loaded, which is why every clear is
     * guarded by a null check.
     */
    private GoogleMap mMap;
    private SupportMapFragment supportMapFragment;
    /**
     * Built once in onCreateView from the address and image name as they stood right after
     * parsing.
     */
    private CustomInfoWindowAdapter infoWindowAdapter;

    /**
     * Filled by parseString from the entry. mode holds the one-letter customer type that
     * prepareObject switches on, and the coordinates stay 0.0 until parsed.
     */
    double latitude, longitude;
    String sfName = "", imageName = "", address = "", mapId = "", mode = "", custCode = "";

    SQLite sqLite;
    Common_Class commonClass;

    ImageView backArrow;
    Button approve;
    TextView reject;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_geo_tag_approval_map, container, false);

        backArrow = view.findViewById(R.id.back_btn_geoTagMap);
        approve = view.findViewById(R.id.approveInMap);
        reject = view.findViewById(R.id.rejectInMap);

        commonClass = new Common_Class(requireContext());
        sqLite = new SQLite(requireActivity());

        handler = new Handler();

        // The ViewModel is scoped to the activity, so any fragment of this activity that set
        // dataObject shares the value read here. parseString needs that value to be non-null and
        // valid JSON.
        geoTagViewModel = new ViewModelProvider(requireActivity()).get(GeoTagViewModel.class);
        // Must run before the info-window adapter is built below, because that adapter receives
        // address and imageName as they are at that moment.
        parseString(geoTagViewModel.getDataObject().getValue());
        Log.e("test", "object in map : " + geoTagViewModel.getDataObject().getValue());

        runnable = new Runnable() {
            @Override
            public void run() {
                supportMapFragment =
                        (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.geotagMap);
                // getMapAsync calls back onMapReady on this fragment once the map has loaded.
                supportMapFragment.getMapAsync(GeoTagApprovalMapFragment.this);
            }
        };

        // The child map is looked up 1000 ms after the view is built; onStop and onDestroy remove
        // this runnable so the lookup never runs while the fragment is stopped, and onStart posts
        // it again.
        handler.postDelayed(runnable, 1000);

        Locationclass list = new Locationclass(address, imageName);
        infoWindowAdapter = new CustomInfoWindowAdapter(requireContext(), list);

        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons take the same path and differ only in the status word, which
                // submitApproval later turns into the code that is sent.
                prepareObject("Approve");
            }
        });

        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareObject("Reject");
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the marker before the list fragment replaces this one in the main frame.
                if (mMap!=null) mMap.clear();

                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new GeoTagApprovalFragment()).commit();
            }
        });

        return view;
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {

        mMap = googleMap;

        // With no network nothing is drawn, and the map stays empty until onMapReady runs again
        // from onStart.
        if (commonClass.isNetworkAvailable(requireContext())) {

            // The camera is centred on the entry at zoom 15 with a 30 degree tilt.
            LatLng target = new LatLng(latitude, longitude);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(target)
                    .zoom(15f)
                    .tilt(30f)
                    .build();

            // Adds one blue marker titled with the field name. onStop clears it and onStart calls
            // this method again, so exactly one marker shows after each restart.
            mMap.addMarker(new MarkerOptions().position(target).title(sfName).draggable(true).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // The adapter draws the info window from the address and image name captured at
            // creation.
            mMap.setInfoWindowAdapter(infoWindowAdapter);

            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(@NonNull Marker markerObj) {
                    // Tapping the info window opens a dialog that loads the entry's photo. The
                    // Close button only dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog newDialog = builder.create();
                    // Inflated with a null parent because the dialog provides its own window.
                    View view = LayoutInflater.from(requireContext()).inflate(R.layout.image_dialogbox, null);
                    newDialog.setView(view);
                    ImageView webView = view.findViewById(R.id.webview);
                    ProgressBar progressBar = view.findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.VISIBLE);

                    // The photo address is the web base from AppConfig, then photos/, then the
                    // stored file name.
                    String imageUrl = AppConfig.getWeburl() + "photos/" + imageName;
                    Log.e("test", "imageUrl : " + imageUrl);

                    Glide.with(requireContext())
                            .load(imageUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .error(R.drawable.no_image)
                            .into(webView);

                    newDialog.show();
                }
            });
        }
    }

    /**
     * Reads the eight keys the screen needs, all through getString. A missing key throws
     * JSONException, which is rethrown unchecked and ends view creation. latitude and longitude
     * must be numeric text, such as "12.97", or parseDouble throws NumberFormatException.
     */
    public void parseString(String dataObj) {

        try {
            // dataObj must not be null, because toString is called on it first.
            JSONObject jsonObject = new JSONObject(dataObj.toString());

            sfName = jsonObject.getString("Sf_Name");
            mapId = jsonObject.getString("mapId");
            custCode = jsonObject.getString("cust_code");
            latitude = Double.parseDouble(jsonObject.getString("latitude"));
            longitude = Double.parseDouble(jsonObject.getString("longitude"));
            address = jsonObject.getString("address");
            imageName = jsonObject.getString("imageName");
            mode = jsonObject.getString("cus_mode");

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the request body with all ten id keys present and empty, then fills only the pair
     * that matches mode. For example, mode "C" with mapId "M7" and custCode "C42" gives
     * chemist_mapId "M7" and chemistId "C42", and the other eight keys stay as empty strings.
     */
    public void prepareObject(String status) {

        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("doctor_mapId", "");
            jsonObj.put("docId", "");
            jsonObj.put("chemist_mapId", "");
            jsonObj.put("chemistId", "");
            jsonObj.put("stockiest_mapId", "");
            jsonObj.put("stockiestId", "");
            jsonObj.put("unlisted_doctor_mapId", "");
            jsonObj.put("unlisted_doctorId", "");
            jsonObj.put("hospital_mapId", "");
            jsonObj.put("hospitalId", "");

            // A mode other than D, C, S, U or H matches no case, so the body is sent with every id
            // empty.
            switch (mode) {

                case "D":
                    jsonObj.put("doctor_mapId", mapId);
                    jsonObj.put("docId", custCode);
                    break;

                case "C":
                    jsonObj.put("chemist_mapId", mapId);
                    jsonObj.put("chemistId", custCode);
                    break;

                case "S":
                    jsonObj.put("stockiest_mapId", mapId);
                    jsonObj.put("stockiestId", custCode);
                    break;

                case "U":
                    jsonObj.put("unlisted_doctor_mapId", mapId);
                    jsonObj.put("unlisted_doctorId", custCode);
                    break;

                case "H":
                    jsonObj.put("hospital_mapId", mapId);
                    jsonObj.put("hospitalId", custCode);
                    break;
            }

            submitApproval(status, jsonObj);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends the decision as query parameters together with the JSON body as a string. The network
     * check comes first; without a network only a toast is shown and no request is made.
     */
    public void submitApproval(String status, JSONObject jsonData) {

        if (commonClass.isNetworkAvailable(requireContext())) {

            // The signed-in user's record is stored as a JSON list in the Log_Values column. With
            // no row, logData stays null and no list is parsed, so get(0) below needs a stored
            // login.
            Cursor cursor = sqLite.FetchLoginDetails();
            String logData = null;
            if (cursor.moveToFirst()) {
                logData = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson logGson = new Gson();
            List<CustomerMe> approveData = logGson.fromJson(logData, new TypeToken<List<CustomerMe>>() {
            }.getType());

            Map<String, String> qryParams = new HashMap<>();
            qryParams.put("axn", "GeoTaggedApprRej");
            // SFCode comes from the first stored login record, and the display name comes from
            // shared preferences.
            qryParams.put("SFCode", approveData.get(0).getSFCode());
            qryParams.put("SFName", Shared_Preference_Common.getnameFromSP(requireActivity()));
            qryParams.put("Mode", "Android-App");
            // Approve sends "0", Reject sends "2" and any other word sends an empty string; the
            // match ignores case.
            qryParams.put("Status", status.equalsIgnoreCase("Approve") ? "0" : status.equalsIgnoreCase("Reject") ? "2" : "");

            final ProgressDialog pd = new ProgressDialog(requireActivity());
            pd.setIndeterminate(true);
            pd.setMessage(getResources().getString(R.string.loading));
            // The dialog cannot be cancelled, so the user cannot tap twice while a call is
            // pending. Both callbacks dismiss it while the screen is still there.
            pd.setCancelable(false);
            pd.show();

            Log.e("test", "param object : " + jsonData.toString());
            Log.e("test", "qry param : " + qryParams);

            APIInterface apiInterface = APIClient.getClient(requireActivity()).create(APIInterface.class);
            // The request goes to AppConfig's base URL, and the action name travels in the axn
            // parameter.
            Call<JsonObject> call = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), qryParams, jsonData.toString());

            // Retrofit runs the call off the main thread and delivers both callbacks on the main
            // thread, where pd and the fragment manager may be touched.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                    // A screen rebuilt (the device turned) before the answer came has taken the
                    // dialog with it, and this fragment has no fragment manager left: nothing is done.
                    if (!isAdded()) return;
                    pd.dismiss();
                    // The screen is left only for a 2xx reply whose success flag is true. Any
                    // other reply just closes the dialog and keeps the map shown.
                    if (response.isSuccessful()) {

                        try {
                            Log.e("test", "success : " + response.body().toString());
                            // The Gson body is parsed again as org.json. A body without a success
                            // key throws, and the exception is rethrown unchecked.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getBoolean("success")) {
                                if (mMap != null) mMap.clear();

                                Fragment approvalFragment = new GeoTagApprovalFragment();
                                Bundle bundle = new Bundle();
                                // The mapId that was just decided is passed to the list fragment
                                // through its arguments.
                                bundle.putString("mapId", mapId);
                                approvalFragment.setArguments(bundle);

                                // The answer may come with the app in the background, its state saved.
                                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, approvalFragment).commitAllowingStateLoss();
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (!isAdded()) return;
                    pd.dismiss();
                    // On a failed call, such as a timeout, the screen stays as it is so the user
                    // can press again.
                    Toast.makeText(requireContext(), "Try again later!", Toast.LENGTH_SHORT).show();
                    Log.e("test", "onFailure : " + t);
                }
            });
        } else {
            Toast.makeText(requireContext(), getString(R.string.noint_master), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Puts back what onStop took away: the marker on the map already shown, or else the map
        // lookup that was still waiting (on the first start, the one just posted).
        if (mMap != null) onMapReady(mMap);
        else {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the markers and cancels the delayed map lookup if it has not fired yet; onStart
        // puts either back.
        if (mMap != null) mMap.clear();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same cleanup as onStop, so a lookup still waiting cannot reach a destroyed fragment.
        if (mMap != null) mMap.clear();
        handler.removeCallbacks(runnable);
    }
}
