/*
 * Shows one product file full screen, chosen by the File_Path and File_Type extras that
 * ProductDetailsAdapter puts on the intent. The image and video groups both start hidden, and only
 * the one matching the content type is shown. Video plays from the local path in landscape with a
 * MediaController, and images are decoded from the same path into a zoomable view in portrait. The
 * close buttons are the only way out, since back presses are ignored.
 */
package com.melratix.sanmedley.Fragment_Activity.Digital_detailing;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.io.File;

public class ProductDetailsFullView extends AppCompatActivity {
    RelativeLayout parentlayout,ImageRelLayout,VideoRelLayout;
    LinearLayout linearlayout;
    TouchImageView FullImageView;
    ImageView btncloseimage,btnclosevideo;
    VideoView FullVideoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_full_view);
        Dcrdatas.hideKeyboard(this);
        // Keeps the soft keyboard hidden for the whole window as well as dismissing any keyboard
        // already open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        parentlayout=findViewById(R.id.parentlayout);
        linearlayout=findViewById(R.id.linearlayout);
         //Image
        ImageRelLayout=findViewById(R.id.ImageRelLayout);
        FullImageView=findViewById(R.id.FullImageView);
        btncloseimage=findViewById(R.id.btncloseimage);
        //Video
        VideoRelLayout=findViewById(R.id.VideoRelLayout);
        FullVideoView=findViewById(R.id.FullVideoView);
        btnclosevideo=findViewById(R.id.btnclosevideo);

        // Both extras are expected. fileType is read with contains, and a type matching neither
        // branch leaves every group, including both close buttons, hidden.
        final String filePath=getIntent().getStringExtra("File_Path");
        final String fileType=getIntent().getStringExtra("File_Type");
        ImageRelLayout.setVisibility(View.GONE);
        FullImageView.setVisibility(View.GONE);
        btncloseimage.setVisibility(View.GONE);
        VideoRelLayout.setVisibility(View.GONE);
        FullVideoView.setVisibility(View.GONE);
        btnclosevideo.setVisibility(View.GONE);
        // Video is checked before image, so a type string containing both words is treated as a
        // video.
        if (fileType.contains("video")) {
            VideoRelLayout.setVisibility(View.VISIBLE);
            FullVideoView.setVisibility(View.VISIBLE);
            btnclosevideo.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            MediaController controller = new MediaController(this);
            // The controller is anchored to the video view so its playback bar appears over the
            // video.
            controller.setAnchorView(FullVideoView);
            FullVideoView.setMediaController(controller);
            FullVideoView.setVideoURI(Uri.parse(filePath));
            FullVideoView.start();
        }
        else if (fileType.contains("image")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ImageRelLayout.setVisibility(View.VISIBLE);
            FullImageView.setVisibility(View.VISIBLE);
            btncloseimage.setVisibility(View.VISIBLE);
            File imagefile = new File(filePath);
            Bitmap bitmap = BitmapFactory.decodeFile(imagefile.getAbsolutePath());
            FullImageView.setImageBitmap(bitmap);
            // The MATRIX scale type leaves image placement to the view's own matrix, and 4f is
            // passed as the maximum zoom.
            FullImageView.setScaleType(ImageView.ScaleType.MATRIX);
            FullImageView.setMaxZoom(4f);
        }

        // Each close button only finishes the activity, returning to whatever started it.
        btncloseimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        btnclosevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }
    @Override
    public void onBackPressed() { }
}
