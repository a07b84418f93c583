/*
 * Lists product detailing images and videos in a horizontally paging list and downloads chosen
 * files into app-private storage. On creation it reads the saved login record from SQLite and
 * posts a Retrofit request built from the division and SF codes in that record. From the response
 * array it keeps entries whose designation short name contains the one saved in shared preferences
 * and whose content type mentions image or video, and hands them to ProductDetailsAdapter along
 * with the activity itself. Download stores the file name in a field before starting
 * DownloadVideoAsyncTask, which reads that field on its background thread and refreshes the
 * adapter when it finishes.
 */
package com.melratix.sanmedley.Fragment_Activity.Digital_detailing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

public class ProductDetails_Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView toolbar_title;
    ImageView iv_back;
    LinearLayout toolbarheader;
    RecyclerView media_recycle;
    ProductDetailsAdapter toadapter;
    /**
     * Backing list for the adapter; the same instance is passed to ProductDetailsAdapter, cleared
     * on each successful response and refilled in response order.
     */
    ArrayList<ProductDetailsModel> slider = new ArrayList<>();
    SQLite sqLite;
    public Context contxt;
    /**
     * Created in the download task's onPreExecute and dismissed in its onPostExecute, so it
     * belongs to the task started last.
     */
    public ProgressDialog DProgressDialog;
    /**
     * Name of the file being downloaded; the task uses it to build the target path and to delete a
     * partial file after an error.
     */
    String FileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_details);
        toolbarheader = findViewById(R.id.toolbarheader);
        toolbar = findViewById(R.id.toolbar);
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        media_recycle = findViewById(R.id.media_recycle);

        // Starts HomeActivity and finishes this screen; with the system back key ignored, this is
        // the only exit the shown code offers.
        iv_back.setOnClickListener(view ->
        {
            Intent intent = new Intent(ProductDetails_Activity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        });

        // The list stays empty until the asynchronous response arrives.
        getmediafiledetails();
    }

    /**
     * Not calling super keeps the system back button from closing the activity.
     */
    @Override
    public void onBackPressed() {
        //To disable backpress.
        return;
    }

    public void getmediafiledetails() {
        try {

            sqLite = new SQLite(this);
            Cursor cursor = sqLite.FetchLoginDetails();
            String LoginDetail = null;
            // With no stored row, LoginDetail stays null and Gson returns null, so
            // Latlongdt.get(0) throws; the outer catch prints it, and neither a request nor a
            // dialog is created.
            if (cursor.moveToFirst()) {
                LoginDetail = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            // The stored value is a JSON array of CustomerMe; only its first element supplies the
            // request fields.
            List<CustomerMe> Latlongdt = gson.fromJson(LoginDetail, new TypeToken<List<CustomerMe>>() {
            }.getType());

            // Left empty, so the body argument is sent as the string "{}".
            JSONObject jParam = new JSONObject();
            Map<String, String> hm = new HashMap<>();
            // "axn" selects the server action; sfCode and rSF both carry the same SF code.
            hm.put("axn", "vwProductDetailing");
            hm.put("divisionCode", Latlongdt.get(0).getDivisionCode());
            hm.put("sfCode", Latlongdt.get(0).getSFCode());
            hm.put("rSF", Latlongdt.get(0).getSFCode());
            hm.put("username", Latlongdt.get(0).getUsername());

            // Non-cancelable, so the user waits until onResponse or onFailure dismisses it.
            final ProgressDialog mProgressDialog = new ProgressDialog(ProductDetails_Activity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            APIInterface apiInterface = APIClient.getClient(this.getApplicationContext()).create(APIInterface.class);
            Log.e("productdetails_0", hm.toString());
            // Runs off the main thread; Retrofit on Android delivers both callbacks on the main
            // thread, so they can touch views directly.
            apiInterface.getDataAsJArray(AppConfig.getBaseurl(), hm, jParam.toString()).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    // Dismissed before parsing, so the later isShowing checks in this callback
                    // find it already closed.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("productdetails_1", response.body() + " " + response.body());
                    Log.d("productdetails_2", response.toString());
                    // Any other status code only closes the dialog; no message is shown.
                    if (response.code() == 200 || response.code() == 201) {
                        try {
                            // Converts the Gson array to an org.json array through its string
                            // form.
                            JSONArray res = new JSONArray(response.body().toString());
                            slider.clear();

                            if (res.length() > 0) {
                                for (int r = 0; r < res.length(); r++) {
                                    JSONObject jsonObject = res.getJSONObject(r);

                                    // Read again for every entry, though it returns the same saved
                                    // value each time.
                                    String ds_short_name = Shared_Preference_Common.getSp_DS_name(ProductDetails_Activity.this);
                                    String design1 = jsonObject.optString("Designation_Short_Name");
                                    String Cont_Type = jsonObject.optString("ContentType");

                                    // Substring match: a saved name "MR" accepts "MR" and also
                                    // "SMR,MR".
                                    if (design1.contains(ds_short_name)) {

                                        // A type such as "image/jpeg" or "video/mp4" passes;
                                        // "application/pdf" is skipped.
                                        if (Cont_Type.contains("image") || Cont_Type.contains("video")) {
                                            String id = jsonObject.optString("ID");
                                            String FileName = jsonObject.optString("FileName");
                                            String FileSubject = jsonObject.optString("FileSubject");
                                            String Div_Code = jsonObject.optString("Div_Code");
                                            String Update_Dtm = jsonObject.optString("Update_dtm");
                                            // getJSONObject throws if Update_dtm is not an object;
                                            // the catch below then ends the whole loop, and the
                                            // adapter is never attached.
                                            JSONObject jsonObjectup = jsonObject.getJSONObject("Update_dtm");
                                            String data = jsonObject.optString("Data");
                                            String Designation_Code = jsonObject.optString("Designation_Code");
                                            String information = jsonObject.optString("information");
                                            String status = jsonObject.optString("status");
                                            String date = jsonObjectup.optString("date");

                                            // The model receives content type, subject, file name,
                                            // information, status and the nested update date.
                                            ProductDetailsModel model = new ProductDetailsModel();

                                            model.setContentType(Cont_Type);
                                            model.setFileSubject(FileSubject);
                                            model.setFileName(FileName);
                                            model.setInformation(information);
                                            model.setStatus(status);
                                            model.setFileUpdatedDateTime(date);
                                            slider.add(model);
                                        }

                                    }
                                }

                                // The activity is passed so the adapter can reach its public
                                // methods, such as FileExist, Download and the scroll helpers.
                                toadapter = new ProductDetailsAdapter(getApplicationContext(), slider, ProductDetails_Activity.this);
                                media_recycle.setHasFixedSize(true);
                                CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(ProductDetails_Activity.this, LinearLayoutManager.HORIZONTAL, false);
                                layoutManager.setScrollEnabled(true);
                                media_recycle.setLayoutManager(layoutManager);

                                // Snaps each fling to a single item, so every media entry behaves
                                // like one page.
                                SnapHelper snapHelper = new PagerSnapHelper();
                                snapHelper.attachToRecyclerView(media_recycle);
                                media_recycle.setAdapter(toadapter);
                                toadapter.notifyDataSetChanged();
                                // Entries existed but none passed both filters: the empty list is
                                // attached and a toast is shown.
                                if (slider.size() == 0) {
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }

                                    Toast.makeText(ProductDetails_Activity.this, "No Records", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                                // The server returned an empty array, so no adapter is attached.
                                Toast.makeText(ProductDetails_Activity.this, "No Records", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {

                    // Network or conversion errors only close the dialog and log; the list stays
                    // empty.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("media:Failure", t.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean FileExist(String files) {
        // Same directory the download task writes to, so this reports true once a download has
        // completed there.
        String targetPdf = getApplicationContext().getFilesDir().getAbsolutePath() + "/ProductDetails/" + files;
        File file = new File(targetPdf);
        return file.exists();

    }

    public void Download(String url, String FileName) {
        // Must be set before execute, because doInBackground reads this field rather than a
        // parameter.
        this.FileName = FileName;
        new DownloadVideoAsyncTask(contxt).execute(url);
    }

    public void NextPosition(int position) {
        // Jumps without animation to the item after the caller's current position.
        media_recycle.getLayoutManager().scrollToPosition(position + 1);
    }

    public void PreviousPosition(int position) {
        media_recycle.getLayoutManager().scrollToPosition(position - 1);
    }

    /**
     * Takes a URL string, reports percent progress, and returns null on success or a message that
     * onPostExecute shows as a toast.
     */
    public class DownloadVideoAsyncTask extends AsyncTask<String, Integer, String> {
        private Context mContext;

        public DownloadVideoAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread before the background work starts, and non-cancelable until
            // onPostExecute.
            DProgressDialog = new ProgressDialog(ProductDetails_Activity.this);
            DProgressDialog.setIndeterminate(true);
            DProgressDialog.setMessage(getResources().getString(R.string.loading));
            DProgressDialog.setCancelable(false);
            DProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                File targetDir = new File(getApplicationContext().getFilesDir(), "ProductDetails");
                File targetFile = new File(targetDir, FileName);
                // Compares canonical paths so a name such as "../x" resolves outside
                // ProductDetails and is rejected before any network call; the trailing separator
                // also stops a sibling such as "ProductDetailsX" from passing.
                if (!targetFile.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                    return "Invalid file name: " + FileName;
                }

                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Only 200 counts as success; any other status becomes the returned message.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // total length, used for the progress percentage
                int totalSize = connection.getContentLength();

                // download the file
                input = connection.getInputStream();

                // Creates the directory first, because FileOutputStream fails if the parent
                // directory does not exist.
                targetDir.mkdirs();
                output = new FileOutputStream(targetFile);

                // Copies in 4 KB chunks until read returns -1 at end of stream.
                byte[] data = new byte[4096];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        // After cancellation AsyncTask calls onCancelled instead of onPostExecute,
                        // so no toast or adapter refresh follows.
                        return null;
                    }
                    // A long total keeps total * 100 from overflowing; for 30,000,000 bytes that
                    // product is 3,000,000,000, beyond the int range. For example, 2,048 of 8,192
                    // bytes publishes 25.
                    total += count;
                    // publishing the progress....
                    if (totalSize > 0) // only if total length is known
                        publishProgress((int) (total * 100 / totalSize));
                    output.write(data, 0, count);
                }

            } catch (Exception ex) {
                // A non-null output means the file was already opened, so the partial file is
                // closed and deleted to keep FileExist from reporting it; a failure before that
                // leaves nothing to remove.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                    new File(new File(getApplicationContext().getFilesDir(), "ProductDetails"), FileName).delete();
                }
                // The exception text becomes the toast shown in onPostExecute.
                return ex.toString();
            } finally {
                // Runs on every path, including the early returns; closing an output stream that
                // the catch already closed has no further effect.
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Null tells onPostExecute that the download succeeded.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Progress is only logged; the dialog stays indeterminate.
            Log.d("ptg", "onProgressUpdate: " + values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Rebinds every item so views that depend on FileExist pick up the new file.
            toadapter.notifyDataSetChanged();
            DProgressDialog.dismiss();
            if (s != null) {
                Toast.makeText(ProductDetails_Activity.this, s, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ProductDetails_Activity.this, "Downloaded Successfully.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
