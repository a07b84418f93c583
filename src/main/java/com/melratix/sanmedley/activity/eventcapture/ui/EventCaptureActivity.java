package com.melratix.sanmedley.activity.eventcapture.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.eventcapture.adapter.EventCaptureAdapter;
import com.melratix.sanmedley.activity.eventcapture.model.EventCaptureModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Event capture of a call: photos taken during the visit, each with a title and remarks. The
 * photos live in the static imglist until the call screen that opened this one saves the call;
 * each call screen sends them in its Activity_Event_Captures section, with the part of the file
 * name after the first "_" as imgurl. That is also the name each photo is uploaded under
 * (fileAttachment) as soon as it is taken. Extras: "selectname" (the customer) and
 * "selectcaption" (the customer type's caption).
 */
public class EventCaptureActivity extends AppCompatActivity {

    /** The photos of the call being entered; the call screens and lists clear it for a new call. */
    public static ArrayList<EventCaptureModel> imglist = new ArrayList<>();
    private static final int REQUEST_CAMERA = 7;
    private static final int REQUEST_CAMERA_PERMISSION = 8;
    EventCaptureAdapter eventCaptureAdapter;
    RecyclerView rv_event;
    TextView tv_title, tv_custname;
    Button btn_capture, btn_save;
    ImageView iv_back;
    File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_capture);
        iv_back = findViewById(R.id.iv_event_back);
        tv_title = findViewById(R.id.tv_event_title);
        tv_custname = findViewById(R.id.tv_event_custname);
        btn_capture = findViewById(R.id.btn_event_capture);
        btn_save = findViewById(R.id.btn_event_save);
        rv_event = findViewById(R.id.rv_event);

        String name = getIntent().getStringExtra("selectname");
        String caption = getIntent().getStringExtra("selectcaption");
        tv_custname.setText((caption == null ? "" : caption + " : ") + (name == null ? Dcrdatas.DCRCustName : name));
        tv_title.setText(getResources().getString(R.string.evnt_capture));

        eventCaptureAdapter = new EventCaptureAdapter(this, imglist);
        rv_event.setLayoutManager(new LinearLayoutManager(this));
        rv_event.setAdapter(eventCaptureAdapter);

        btn_capture.setOnClickListener(v -> {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        });
        btn_save.setOnClickListener(v -> finish());
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, getResources().getString(R.string.cam_permission_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The camera writes the photo to EVT_&lt;sf code&gt;&lt;time&gt;.jpg in the app's external files
     * folder.
     */
    public void openCamera() {
        photoFile = new File(getExternalFilesDir(null), "EVT_" + getSfCode() + System.currentTimeMillis() + ".jpg");
        Uri outputFileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || photoFile == null) {
            return;
        }
        try {
            // A camera that ignores the output file hands back only a thumbnail in "data".
            if (!photoFile.exists() || photoFile.length() == 0) {
                Bitmap thumbnail = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (thumbnail == null) {
                    Toast.makeText(this, getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(photoFile)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            imglist.add(new EventCaptureModel("", "", photoFile.getPath()));
            eventCaptureAdapter.notifyDataSetChanged();
            upload(photoFile);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Uploads the photo under the name the call sends as its imgurl. */
    private void upload(File file) {
        String uploadName = file.getName().substring(file.getName().indexOf('_') + 1);
        Map<String, String> params = new HashMap<>();
        params.put("axn", "fileAttachment");
        params.put("sf_code", getSfCode());
        RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgfile", uploadName, requestBody);
        APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
        apiInterface.uploadFile(AppConfig.getInstance(this).getBaseurl(), params, part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("EventCapture:Code", response.code() + " - " + uploadName);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("EventCapture:Failure", t.toString());
                Toast.makeText(EventCaptureActivity.this, getResources().getString(R.string.somthingwrong) + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String getSfCode() {
        Cursor c = new SQLite(this).FetchLoginDetails();
        String log = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
        c.close();
        List<CustomerMe> customerMeList = new Gson().fromJson(log, new TypeToken<List<CustomerMe>>() {
        }.getType());
        return customerMeList == null || customerMeList.isEmpty() ? "" : customerMeList.get(0).getSFCode();
    }
}
