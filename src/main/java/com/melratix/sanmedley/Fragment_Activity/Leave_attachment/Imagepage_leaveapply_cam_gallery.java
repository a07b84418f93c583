package com.melratix.sanmedley.Fragment_Activity.Leave_attachment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.ApplyLeaveActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Picks the files attached to a leave application: a photo from the camera or a file from the
 * gallery. Each pick is added to ApplyLeaveActivity.imglist_leaveapply, which the leave form
 * uploads (imgleaveupload) after the leave is saved; tapping a listed file removes it.
 */
public class Imagepage_leaveapply_cam_gallery extends AppCompatActivity {

    private static final int CAMERA_CODE = 7, GALLERY_CODE = 8, MY_CAMERA_PERMISSION_CODE = 100;
    TextView tv_leave;
    ListView lv_imglist;
    ArrayAdapter<String> imgadapter;
    ArrayList<String> imgnames = new ArrayList<>();
    File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepage_leaveapply);
        ImageView iv_back = findViewById(R.id.back_btnleaveattach);
        Button btn_camera = findViewById(R.id.btn_leave_camera);
        Button btn_gallery = findViewById(R.id.btn_leave_gallery);
        Button btn_done = findViewById(R.id.btn_leave_attachdone);
        tv_leave = findViewById(R.id.tool_imagepage);
        lv_imglist = findViewById(R.id.lv_imglist);

        // The leave form stores its dates and type (PutLeaveDetails) before opening this screen.
        SharedPreferences leave = getSharedPreferences("SP_COMMON_DETAILS", Context.MODE_PRIVATE);
        tv_leave.setText(leave.getString("Leave_type", "") + " : " + leave.getString("Leave_from", "") + " - " + leave.getString("Leave_to", ""));

        imgadapter = new ArrayAdapter<>(this, R.layout.list_view_text, imgnames);
        lv_imglist.setAdapter(imgadapter);
        showlist();

        lv_imglist.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(this)
                .setMessage(imgnames.get(position))
                .setPositiveButton(getResources().getString(R.string.remove), (dialog, which) -> {
                    new File(ApplyLeaveActivity.imglist_leaveapply.get(position).getFilePath()).delete();
                    ApplyLeaveActivity.imglist_leaveapply.remove(position);
                    showlist();
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .show());
        iv_back.setOnClickListener(v -> finish());
        btn_done.setOnClickListener(v -> finish());
        btn_camera.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Open_Camera();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            }
        });
        btn_gallery.setOnClickListener(v -> {
            Intent pick_image = new Intent(Intent.ACTION_GET_CONTENT);
            pick_image.setType("*/*");
            startActivityForResult(Intent.createChooser(pick_image, "Choose a file"), GALLERY_CODE);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Open_Camera();
            } else {
                Toast.makeText(this, getResources().getString(R.string.cam_permission_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The photo is written to the external cache through the app's FileProvider.
     */
    public void Open_Camera() {
        cameraFile = new File(getExternalCacheDir(), fileName(".jpeg"));
        Uri outputFileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", cameraFile);
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        cameraintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(cameraintent, CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == CAMERA_CODE && cameraFile != null && cameraFile.exists()) {
            addAttachment(cameraFile);
        }
        if (requestCode == GALLERY_CODE && data != null && data.getData() != null) {
            // The picked content is copied into app storage so that its path stays readable when
            // the leave form uploads it.
            Uri uri = data.getData();
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            File dir = new File(getFilesDir(), "Leave");
            dir.mkdirs();
            File copy = new File(dir, fileName("." + (ext == null ? "jpg" : ext)));
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                addAttachment(copy);
            } catch (Exception e) {
                Log.e("leave_attach", String.valueOf(e));
                Toast.makeText(this, "Sorry, Please choose the correct file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For example "LEAVE_MR0001_101530_0.jpeg": the user, the time of day and the count so far.
     */
    private String fileName(String ext) {
        return "LEAVE_" + Shared_Preference_Common.getsfcodeFromSP(this) + "_" + new SimpleDateFormat("HHmmss").format(new Date())
                + "_" + ApplyLeaveActivity.imglist_leaveapply.size() + ext;
    }

    private void addAttachment(File file) {
        Loadimageclass_leaveapply list = new Loadimageclass_leaveapply();
        list.setFilePath(file.getAbsolutePath());
        list.setFileName(file.getName());
        ApplyLeaveActivity.imglist_leaveapply.add(list);
        showlist();
    }

    private void showlist() {
        imgnames.clear();
        for (Loadimageclass_leaveapply img : ApplyLeaveActivity.imglist_leaveapply) {
            imgnames.add(img.getFileName());
        }
        imgadapter.notifyDataSetChanged();
    }
}
