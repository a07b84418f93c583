package com.melratix.sanmedley.fragment.dcr;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.Debug;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockistFragment extends Fragment implements View.OnClickListener {
	
	EditText et_spindoc,et_remaks;
	ArrayAdapter<String> adaptertemp;
	Resources resources;
	
	ArrayList<String> stockistnamelist = new ArrayList<>();
	ArrayList<String> stockistnamelistid = new ArrayList<>();
	ArrayList<String> stockisttownname = new ArrayList<String>();
	ArrayList<JSONObject> stockistnew = new ArrayList<JSONObject>();
	ArrayList<JSONObject> stockistnewALL = new ArrayList<JSONObject>();
	
	
    ArrayList<String> feedbackreportlist = new ArrayList<>();
	ArrayList<String> feedbackreportlistid = new ArrayList<>();
	
	ArrayList<String> feedbacktemplist = new ArrayList<>();
	
	ArrayList<String> clustcode = new ArrayList<>();
	ArrayList<String> towncode = new ArrayList<>();
	
	public static int i_count_stock = 0;
	
	public ArrayList<Myjointworkclass> listItem = new ArrayList<Myjointworkclass>();
	
	
	ArrayList<String> listHeaderParent = new ArrayList<>();
	
	Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
	ArrayList<MasterSyncNewModel> list = new ArrayList<>();
	ArrayList<Myjointworkclass> listClassGroupsCollection;
	
	static String selLat = "";
	static String selLong = "";
	Location mlocation = null;
	
	
	private void parseJsonDatastock(String json) {
		// Ids already kept, each followed by a comma. Prefixing a comma makes the lookup match
		// whole ids only: with value "12,5," the text ",12,5," contains ",5," but not ",1,", so id
		// 1 is still added.
		String value = "";
		try {
			try {
				// The lists are cleared only after the array parses. Malformed JSON keeps the
				// previous contents, while a bad element mid-loop leaves the lists partly filled.
				JSONArray al = new JSONArray(json);
				stockistnamelist.clear();
				stockistnamelistid.clear();
				stockisttownname.clear();
				stockistnew.clear();
				stockistnewALL.clear();
				
					// The name, id and town lists get every entry, duplicates included, and stay
					// parallel by index. stockistnew and stockistnewALL get only the first entry
					// per id, so their indexes need not line up with the name lists.
					if (al.length() > 0) {
						for (int i = 0; i < al.length(); i++) {
							JSONObject jsonObject = al.getJSONObject(i);
							String sid = jsonObject.optString("id");
							String sname = jsonObject.optString("name");
							String town_nname = jsonObject.optString("town_name");
							stockistnamelist.add(sname);
							stockistnamelistid.add(sid);
							stockisttownname.add(town_nname);
							
							// keep only the first entry for each id
							if(("," + value).indexOf("," + jsonObject.optString("id") + ",") < 0) {
								stockistnew.add(jsonObject);
								stockistnewALL.add(jsonObject);
								value = value + jsonObject.optString("id") + ",";
							}
						}
					}
					else {
						// An empty array leaves each list holding exactly one empty string, never
						// zero entries.
						stockistnamelist.add("");
						stockistnamelistid.add("");
						stockisttownname.add("");
						
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			Log.d("Item Detailsinput1", e.getMessage());
			Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}
	private void parseJsonDataclust(String json) {
		try {
			try {
				JSONArray al = new JSONArray(json);
				clustcode.clear();
				towncode.clear();
				
				if (al.length() > 0) {
					for (int i = 0; i < al.length(); i++) {
						JSONObject jsonObject = al.getJSONObject(i);
						String tcodes = jsonObject.optString("TCodes");
						String sname = jsonObject.optString("id");
						// clustcode and towncode are filled in step, so the same index pairs a
						// cluster id with its town codes.
						clustcode.add(sname);
						towncode.add(tcodes);
						
						
					}
				}
				else {
					// An empty array yields one empty-string entry in each list.
					clustcode.add("");
					towncode.add("");
								}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			Log.d("Item Detailsinput1", e.getMessage());
			Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	private void parseJsonDatafeedbackreport(String json) {
		try {
			try {
				
				Log.d("jsonResponse11", json);
				JSONArray al = new JSONArray(json);
				feedbackreportlist.clear();
				feedbackreportlistid.clear();
				
				if (al.length() > 0) {
					for (int i = 0; i < al.length(); i++) {
						JSONObject jsonObject = al.getJSONObject(i);
						String sid = jsonObject.optString("id");
						String sname = jsonObject.optString("name");
						feedbackreportlist.add(sname);
						feedbackreportlistid.add(sid);
					}
				}
				else {
					// An empty report array yields one empty-string entry in each list, kept
					// parallel.
					feedbackreportlist.add("");
					feedbackreportlistid.add("");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	private void parseJsonDatafeedbacktemp(String json) {
		try {
			try {
				JSONArray al = new JSONArray(json);
				feedbacktemplist.clear();
				
				
				if (al.length() > 0) {
					for (int i = 0; i < al.length(); i++) {
						JSONObject jsonObject = al.getJSONObject(i);
						jsonObject.optString("id");
						String sname = jsonObject.optString("name");
						feedbacktemplist.add(sname);
						
					}
				}
				else {
					// An empty template array still gives the chooser one blank row.
					feedbacktemplist.add("");
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public void alert(String msg) {
		
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.setTitle(getResources().getString(R.string.alerthead));
		alertDialog.setCancelable(false);
		alertDialog.setMessage(msg);
		
		// The dialog cannot be cancelled, so OK, which opens HomeActivity, is the only way out.
		alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Dcrdatas.hideKeyboard(getActivity());
				Intent intent=new Intent(getActivity(), HomeActivity.class);
				startActivity(intent);
				
			}
		});
		alertDialog.show();
		
	}
	
	/**
	 * The joint work header is added only when listItem has entries.
	 */
	private void createGroupList() {
		if(listItem.size()>0) {
			listHeaderParent.add(resources.getString(R.string.joint_wrk));
		}
	}
	
	/**
	 * Headers keep insertion order in the LinkedHashMap, and a header added twice maps to a single
	 * entry.
	 */
	private void createCollection(ArrayList<Myjointworkclass> list) {
		
		mapStandardsAndGroups = new LinkedHashMap<>();
		
		for (String standard : listHeaderParent) {
			
			if (standard.equals(resources.getString(R.string.joint_wrk))) {
				loadSubList(listItem);
			}
			mapStandardsAndGroups.put(standard, listClassGroupsCollection);
		}
		
	}
	
	private void loadSubList(ArrayList<Myjointworkclass> list) {
		listClassGroupsCollection = new ArrayList<Myjointworkclass>();
		
		for (Myjointworkclass modelu : list) {
			listClassGroupsCollection.add(modelu);
		}
	}
	/**
	 * Picking a template opens a confirmation dialog, and only its OK button copies the text into
	 * et_remaks. Dismissing it leaves the remarks unchanged.
	 */
	private void popup()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
		builder.setTitle("Select The Template:-");
		adaptertemp=new ArrayAdapter<String>(getActivity(),android.R.layout.select_dialog_singlechoice,feedbacktemplist);
		builder.setAdapter(adaptertemp, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String strName = adaptertemp.getItem(which);
				AlertDialog.Builder builderInner = new AlertDialog.Builder(getActivity());
				builderInner.setMessage(strName);
				builderInner.setTitle("Your Selected Template is");
				builderInner.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						et_remaks.setText(strName);
						
						dialog.dismiss();
					}
				});
				builderInner.show();
				
			}
		});
		builder.show();
	}
	
	/**
	 * Joins the ids of selected items with "$$" and strips the trailing separator, e.g. "7$$9$$"
	 * becomes "7$$9". When i_count_stock is nonzero at least one item is expected to be selected,
	 * since the cut needs two characters.
	 */
	private String getUserIds() {
		String ids = "";
		if(i_count_stock == 0) {
			ids = "";
		} else {
			if (listItem.size() > 0) {
				for (int i = 0; i < listItem.size(); i++) {
					if (listItem.get(i).isSelected()) {
						ids += listItem.get(i).getJointworkid() + "$$";
					}
				}
			}
			int len = ids.length();
			ids = ids.substring(0, len - 2);
		}
		return ids;
	}
	
	/**
	 * Same as getUserIds but joins names, e.g. "Ann$$Raj$$" becomes "Ann$$Raj".
	 */
	private String getUserNames() {
		String ids = "";
		if(i_count_stock == 0) {
			ids = "";
		} else {
			if (listItem.size() > 0) {
				for (int i = 0; i < listItem.size(); i++) {
					if (listItem.get(i).isSelected()) {
						ids += listItem.get(i).getJointworkname() + "$$";
					}
				}
			}
			int len = ids.length();
			ids = ids.substring(0, len - 2);
		}
		return ids;
	}
	
	private void showAlertlocation(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The activity is finished and the app's details screen is opened so the user can
				// grant the permission there.
				getActivity().finish();
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			}
		});
		builder.show();
	}
	
	/**
	 * Returns false at once when the permission is missing. The answer to request code 1 arrives
	 * later through the permission callback, not here.
	 */
	public boolean isFineLocationPermissionGranted() {
		if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			Log.v("Write_Etnl_Permission", "Permission is granted");
			return true;
		} else {
			Log.v("Write_Etnl_Permission", "Permission is revoked");
			ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
			return false;
		}
	}
	
	/**
	 * Clears the shared coordinates on every call. Without the permission, or with GPS off,
	 * nothing is submitted during this call.
	 */
	public void location() {
		selLat = "";
		selLong = "";
		if (isFineLocationPermissionGranted()) {
			LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				// The GPS dialog is offered only when the geo-check preference is "0".
				if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
					enableGPS();
				}
				
			} else {

					if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || (Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") &&
							Dcrdatas.dcr_latitude.equalsIgnoreCase("")) || Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
						new LocationFinder(getActivity(), new LocationEvents() {
							@Override
							public void OnLocationRecived(Location mLocation) {
								mlocation = mLocation;
								if (mlocation == null) {
									Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
								} else {
									Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
									
									selLat = String.valueOf(mlocation.getLatitude());
									selLong = String.valueOf(mlocation.getLongitude());
								
									
								}
							}
						});
						
						Dcrdatas.dcr_latitude = selLat;
						Dcrdatas.dcr_longitute = selLong;
					} else {
						selLat = Dcrdatas.dcr_latitude;
						selLong = Dcrdatas.dcr_longitute;
					}
				Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);
				// With the geo-check preference "0", a location must be present before back() or
				// submit() runs. Any other value skips the location test and checks only that a
				// name is chosen.
				if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
					// The alert fires only when both coordinates are exactly "0.0".
					if (selLat != null && !selLat.isEmpty() && !selLat.equals("null") && selLat.equals("0.0")) {
						if (selLong != null && !selLong.isEmpty() && !selLong.equals("null") && selLong.equals("0.0")) {
							alertloc(resources.getString(R.string.loc_notcapture));
							return;
						}
					}
					if (et_spindoc.getText().toString().equals("")) {
						Toast.makeText(getActivity(), resources.getString(R.string.select) + " "+Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
					} else {
						if (!(selLat.equalsIgnoreCase("") && selLat.equalsIgnoreCase(""))) {
							// Intent_value 1 leads to back(); every other value leads to submit().
							if (Dcrdatas.Intent_value == 1) {
								back();
							} else
								submit();
						} else {
							alertloc(resources.getString(R.string.loc_notcapture));
						}
					}
				} else {
					if (et_spindoc.getText().toString().equals("")) {
						Toast.makeText(getActivity(), resources.getString(R.string.select) + " "+Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
					} else {
						if (Dcrdatas.Intent_value == 1) {
							back();
						} else
							submit();
					}
				}
			}
		}
	}
	
	/**
	 * OK reruns location(), so the user can retry until a location is captured or the alert is
	 * dismissed.
	 */
	public void alertloc(String msg) {
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.setTitle(getResources().getString(R.string.alerthead));
		alertDialog.setMessage(msg);
		
		alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				location();
			}
		});
		alertDialog.show();
		
	}
	
	public void enableGPS() {
		LocationRequest mLocationRequestHighAccuracy;
		long UPDATE_INTERVAL = 1000;
		long FASTEST_INTERVAL = 500;  /* 500 ms */
		mLocationRequestHighAccuracy = new LocationRequest();
		mLocationRequestHighAccuracy.setInterval(UPDATE_INTERVAL);
		mLocationRequestHighAccuracy.setFastestInterval(FASTEST_INTERVAL);
		mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// setAlwaysShow asks Play services to show the enable-location dialog even if the user
		// declined it before.
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequestHighAccuracy);
		builder.setAlwaysShow(true);
		Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(getActivity().getApplicationContext()).checkLocationSettings(builder.build());
		result.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
			@Override
			public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
				Debug.getLocation();
			}
		});
		result.addOnFailureListener(getActivity(), new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				
				// Failures from the settings check are handled as ApiException so their status
				// code can be read.
				int statusCode = ((ApiException) e).getStatusCode();
				// Status codes other than these two are ignored without any message.
				switch (statusCode) {
					case CommonStatusCodes.RESOLUTION_REQUIRED:
						try {
							// Show the dialog by calling startResolutionForResult().
							Log.i("stockistryscreen", "PendingIntent INSAP.");
							Log.v("LOACTION_SUCCESS", "ONFAILURE");
							ResolvableApiException rae = (ResolvableApiException) e;
							// The result comes back to the host activity under request code 1000,
							// not to this fragment.
							rae.startResolutionForResult(getActivity(), 1000);
						} catch (IntentSender.SendIntentException sie) {
							Log.i("stockistryscreen", "PendingIntent unable to execute request.");
						}
						break;
					case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
						Toast.makeText(getActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
						break;
				}
			}
		});
	}
	
	
	public void showSettingsAlert() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle(resources.getString(R.string.gps_setting));
		alertDialog.setMessage(resources.getString(R.string.gps_notenable));
		alertDialog.setPositiveButton(resources.getString(R.string.setting), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// Opens the system location settings. The app is not told when the user returns.
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
			}

		});

		alertDialog.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		alertDialog.show();
	}
	
}
