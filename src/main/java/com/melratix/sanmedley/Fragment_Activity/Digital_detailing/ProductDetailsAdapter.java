/*
 * Binds a list of ProductDetailsModel entries to slide rows that show each file as an image or a
 * video, either loaded from the server or read from a local ProductDetails folder. For each row,
 * onBindViewHolder asks the hosting ProductDetails_Activity whether the file is already on disk,
 * picks the image or video controls from the content type, and wires up the play, info, download
 * and full-view buttons. Downloads are handed to that activity's Download method. The full-view
 * button starts ProductDetailsFullView with the local path and the content type. The activity
 * passed in must be a ProductDetails_Activity, because it is cast to that type for both the file
 * checks and the downloads.
 */
package com.melratix.sanmedley.Fragment_Activity.Digital_detailing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsAdapter.MyViewHolder> {
    /**
     * Backing list: its order sets each slide's position, and its size is the total shown in every
     * row's counter.
     */
    ArrayList<ProductDetailsModel> SliderModelArrayList;
    Context Context;
    /**
     * A single play/pause flag for the whole adapter, where 0 means paused or not started and 1
     * means playing. Every row's play button reads and writes this same value, and binding a
     * downloaded video row sets it back to 0.
     */
    int play_pause=0;
    public Activity Media;
    /**
     * Server base URL, reloaded from shared preferences on each bind and read later by the
     * full-view click handler.
     */
    String TypedWebURL="";
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView labelheader,uploadeddatedetails,filedetails,descdetails,filesubject,filecount;
        public ImageView filetype;
        public RelativeLayout parentview,filedetailslayout,imagevideolayout;
        public RelativeLayout mediafiledetails,controlview;
        public ImageView prev,next,infoview,downloadfile,loadimageview,playbtn,fullView,filetypeIndication;
        public VideoView loadvideoview;

        public MyViewHolder(View view) {
            super(view);
            parentview = (RelativeLayout)view.findViewById(R.id.parentview);
            filedetailslayout = (RelativeLayout)view.findViewById(R.id.filedetailslayout);
            filesubject = (TextView)view.findViewById(R.id.filesubject);
            filecount = (TextView)view.findViewById(R.id.filecount);
            imagevideolayout = (RelativeLayout)view.findViewById(R.id.imagevideolayout);
            loadimageview = (ImageView) view.findViewById(R.id.loadimageview);
            loadvideoview = (VideoView) view.findViewById(R.id.loadvideoview);
            filetypeIndication = (ImageView) view.findViewById(R.id.filetypeIndication);
            controlview = (RelativeLayout)view.findViewById(R.id.controlview);
            playbtn = (ImageView) view.findViewById(R.id.playbtn);
            fullView = (ImageView) view.findViewById(R.id.fullView);
            downloadfile = (ImageView)view.findViewById(R.id.downloadfile);
            infoview = (ImageView)view.findViewById(R.id.infoview);
            mediafiledetails = (RelativeLayout)view.findViewById(R.id.mediafiledetails);
            labelheader = (TextView)view.findViewById(R.id.labelheader);
            uploadeddatedetails = (TextView)view.findViewById(R.id.uploadeddatedetails);
            filedetails = (TextView)view.findViewById(R.id.filedetails);
            descdetails = (TextView)view.findViewById(R.id.descdetails);
        }
    }
    AppConfig appConfig;

    /**
     * The activity is stored apart from the context because it is cast to ProductDetails_Activity
     * for file checks and downloads, and it is also the context for the inline MediaController.
     */
    public ProductDetailsAdapter(Context context, ArrayList<ProductDetailsModel> list,Activity activity) {
        this.Context = context;
        this.SliderModelArrayList = list;
         this.Media = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_product_slides, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ProductDetailsModel slider =  SliderModelArrayList.get(position);
        TypedWebURL = Shared_Preference_Common.getconfig_url(Media);
        appConfig=AppConfig.getInstance(Context);
        holder.filesubject.setText(slider.getFilesubject());
        // The counter is one-based, so position 0 in a list of 5 shows 1/5.
        holder.filecount.setText(String.valueOf(position+1)+"/"+SliderModelArrayList.size());
          // Rows are recycled, so each optional control is reset first. Without this, a row that
          // last held a video could keep its play button or open info panel when it is rebound to
          // an image.
          holder.mediafiledetails.setVisibility(View.GONE);
        holder.playbtn.setVisibility(View.GONE);
        holder.fullView.setVisibility(View.INVISIBLE);
        holder.loadvideoview.setVisibility(View.INVISIBLE);
        holder.loadimageview.setVisibility(View.INVISIBLE);
        // The local copy lives in the app's private files directory; for a file named a.mp4 this
        // gives filesDir/ProductDetails/a.mp4. The same path feeds inline playback and the full
        // view.
        final String filePath = Context.getFilesDir().getAbsolutePath() + "/ProductDetails/"+slider.getFileName();
        // The remote address is the base URL, a slash, the option-files path from AppConfig, then
        // the file name.
        final String Imageurl = TypedWebURL + "/" + AppConfig.getOptionFiles() + slider.getFileName();
        File file = new File(Context.getFilesDir().getAbsolutePath(), "ProductDetails");
        // If the folder is missing it is created here, and the rest of the binding still runs.
        if (!file.exists()) {
            file.mkdirs();
        }
        {
            // If the file is not on disk, the download button is shown. Images are previewed from
            // the server. A remote video only gets its view and a video badge, with no play
            // button, because playback reads the local path.
            if (!((ProductDetails_Activity) Media).FileExist(slider.getFileName())) {
                holder.downloadfile.setVisibility(View.VISIBLE);
                holder.filetypeIndication.setVisibility(View.GONE);
                // Content types are matched by substring, so image/png or video/mp4 selects a
                // branch. A type that contains neither word leaves only the download button
                // visible.
                if (slider.getContentType().contains("image")) {
                    holder.loadvideoview.setVisibility(View.GONE);
                    holder.loadimageview.setVisibility(View.VISIBLE);
                    holder.fullView.setVisibility(View.VISIBLE);

                    Picasso.with(Context).load(Imageurl).into(holder.loadimageview, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // Retry with the other scheme
                            if (Imageurl.contains("https"))
                                Picasso.with(Context).load(Imageurl.replace("https", "http")).into(holder.loadimageview);
                            else
                                Picasso.with(Context).load(Imageurl.replace("http", "https")).into(holder.loadimageview);
                        }
                    });

                } else if (slider.getContentType().contains("video")) {
                    holder.loadimageview.setVisibility(View.GONE);
                    holder.fullView.setVisibility(View.INVISIBLE);
                    holder.loadvideoview.setVisibility(View.VISIBLE);
                    holder.filetypeIndication.setVisibility(View.VISIBLE);
                    holder.filetypeIndication.setImageResource(R.drawable.video_icon);

                }
            } else {
                // If the file is already downloaded, the download button is hidden and full view
                // is always offered, whatever the type.
                holder.downloadfile.setVisibility(View.GONE);
                holder.filetypeIndication.setVisibility(View.GONE);
                holder.fullView.setVisibility(View.VISIBLE);
                if (slider.getContentType().contains("image")) {
                    holder.playbtn.setVisibility(View.GONE);
                    holder.loadimageview.setVisibility(View.VISIBLE);
                    File imagefile = new File(Context.getFilesDir().getAbsolutePath() + "/ProductDetails/", slider.getFileName());
                    // The image is decoded straight from the local file rather than through
                    // Picasso.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagefile.getAbsolutePath());
                    holder.loadimageview.setImageBitmap(bitmap);
                } else if (slider.getContentType().contains("video")) {
                    // Resets the shared flag so that the next tap on this row's button starts
                    // playback instead of pausing.
                    play_pause = 0;
                    holder.playbtn.setImageResource(R.drawable.play_icon);
                    holder.loadvideoview.setVisibility(View.VISIBLE);
                    holder.playbtn.setVisibility(View.VISIBLE);

                }
            }
        }

        holder.playbtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // The first tap attaches a hidden MediaController, points the video at the local
                // file and starts it; the next tap pauses it. Because play_pause is shared by the
                // whole adapter, the toggle state follows the last play button tapped in any row.
                if (play_pause == 0){
                    play_pause = 1;
                    holder.playbtn.setImageResource(R.drawable.pause_icon);
                    MediaController controller = new MediaController(Media);
                    controller.setVisibility(View.GONE);
                    holder.loadvideoview.setMediaController(controller);
                    controller.setAnchorView(holder.loadvideoview);
                    // filePath is a plain filesystem path parsed as a Uri, so this plays only a
                    // file that has been downloaded.
                    holder.loadvideoview.setVideoURI(Uri.parse(filePath));
                    holder.loadvideoview.start();

                }
                else {
                    play_pause = 0;
                    holder.playbtn.setImageResource(R.drawable.play_icon);
                    holder.loadvideoview.pause();
                }
            }
        });

        holder.infoview.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // Toggles the details panel. Its texts are filled only on opening, from the model
                // captured when the row was bound.
                if(holder.mediafiledetails.getVisibility()==View.VISIBLE)
                    holder.mediafiledetails.setVisibility(View.GONE);
                else {
                    holder.uploadeddatedetails.setText(slider.getFileUpdatedDateTime());
                    holder.filedetails.setText(slider.getFileName());
                    holder.descdetails.setText(slider.getInformation());
                    holder.mediafiledetails.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.downloadfile.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Creates the folder again in case it has disappeared since binding, before the
                // activity writes the file.
                File file = new File(Context.getFilesDir().getAbsolutePath(), "ProductDetails");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Builds the same remote URL as the preview, but reads the base URL from
                // preferences again at click time.
                String typedWebURL = Shared_Preference_Common.getconfig_url(Media);
                AppConfig.getInstance(Context);
                final String url = typedWebURL + "/"+AppConfig.getOptionFiles()+ slider.getFileName();
                ((ProductDetails_Activity) Media).Download(url,slider.getFileName());

            }
        });
        holder.fullView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // A missing file triggers a download request first. In both branches the full view
                // is started with the local path, not the remote URL.
                if (!((ProductDetails_Activity) Media).FileExist(slider.getFileName())) {

                    String WebURL=TypedWebURL + "/"+AppConfig.getOptionFiles()+ slider.getFileName();
                    ((ProductDetails_Activity) Media).Download(WebURL,slider.getFileName());

                    if (slider.getContentType().contains("video")) {
                        play_pause = 0;
                        holder.playbtn.setImageResource(R.drawable.play_icon);
                    }
                    Intent intent = new Intent(Context, ProductDetailsFullView.class);
                    intent.putExtra("File_Path", filePath);
                    intent.putExtra("File_Type", slider.getContentType());
                    // NEW_TASK is added because the intent is started from the adapter's Context
                    // rather than directly from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(Context, ProductDetailsFullView.class);
                    intent.putExtra("File_Path", filePath);
                    intent.putExtra("File_Type", slider.getContentType());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no slides.
        return SliderModelArrayList.size();
    }
}
