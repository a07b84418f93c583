/*
 * Shows a list of Personalitydeveloperclass items, each row with a description, a message panel
 * that slides open and shut, and two buttons that open the item's file. Each view holder hides its
 * panel just before the first draw and measures the panel's natural height into the adapter-wide
 * field height. The toggle then calls expand, which animates from 0 to that height, or collapse,
 * which animates from the current height to 0 and then sets the panel to GONE. Both view buttons
 * use getMimeType on the item's file name to choose the viewer type passed to
 * DownloadFileFromURLUtils.intentfile. Only the first button downloads a missing file.
 */
package com.melratix.sanmedley.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.modelclass.Personalitydeveloperclass;
import com.melratix.sanmedley.util.DownloadFileFromURLUtils;

import java.io.File;
import java.util.ArrayList;

public class Persnalitydevelopmentadapter extends RecyclerView.Adapter<Persnalitydevelopmentadapter.MyViewHolder> {
    public ArrayList<Personalitydeveloperclass> personlist;
    /**
     * One value shared by all rows. Each holder's pre-draw listener overwrites it, so expand
     * always uses the panel height that was measured most recently.
     */
    int height;
    public Context contxt;
    public Persnalitydevelopmentadapter(ArrayList<Personalitydeveloperclass> personlist,Context context) {
        this.personlist = personlist;
        this.contxt=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personality_development, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        // Declared final so that the click listeners below capture the item for this position when
        // the row is bound.
        final Personalitydeveloperclass call = personlist.get(position);
        // Set item views based on your views and data model
        myViewHolder.tv_descrip.setText(call.getStr_descrip());

        myViewHolder.btn_mgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's visibility is the toggle state: GONE means it is closed, and any
                // other value starts a collapse. This only works because collapse sets GONE when
                // its animation ends.
                if(myViewHolder.rl_msg.getVisibility() == View.GONE) {
                    expand(myViewHolder.rl_msg, height);
                }
                else {
                    collapse(myViewHolder.rl_msg);
                }
            }
        });

        myViewHolder.btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first button looks for the file in SANSFE/PDF under the external storage
                // root, named by getStr_msg. For example, a message "guide.pdf" resolves to
                // <root>/SANSFE/PDF/guide.pdf.
                File fileopen = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SANSFE/PDF/" + call.getStr_msg());
                Log.d("FILEPATH111",Environment.getExternalStorageDirectory().getAbsolutePath()+"/SANSFE/PDF/"+ call.getStr_msg()+"  "+fileopen.exists());
                if (fileopen.exists()) {
                    Log.d("GetfilenamePDF",String.valueOf(getMimeType(call.getStr_msg())));
                    // A name whose extension has no MIME mapping makes the click do nothing.
                    if (getMimeType(call.getStr_msg()) == null) {
                        return;
                    }
                    if(getMimeType(call.getStr_msg()).contains("application")) {
                        DownloadFileFromURLUtils.intentfile((Activity) contxt,"application/pdf" ,fileopen);
                    }
                    else if(getMimeType(call.getStr_msg()).contains("image")){
                        Log.d("image",getMimeType(call.getStr_msg())+"image");
                        DownloadFileFromURLUtils.intentfile((Activity) contxt,"image/*" ,fileopen);
                    }
                    else if(getMimeType(call.getStr_msg()).contains("audio")){
                        Log.d("audio",getMimeType(call.getStr_msg())+"audio");
                        DownloadFileFromURLUtils.intentfile((Activity) contxt,"audio/*" ,fileopen);
                    }

                }
                else{
                    // The file is missing, so it is downloaded from the URL in getStr_file into
                    // SANSFE/PDF under the same name. contxt must be an Activity, or this cast
                    // throws ClassCastException.
                    DownloadFileFromURLUtils.downloadSampleFile((Activity) contxt,call.getStr_file(),"SANSFE/PDF", call.getStr_msg());
                }
            }
        });
        myViewHolder.btn_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button looks directly under the external storage root instead of
                // SANSFE/PDF. It never downloads anything.
                File fileopen = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + call.getStr_msg());
                if (fileopen.exists()) {
                    Log.d("GetfilenamePDF",String.valueOf(getMimeType(call.getStr_msg())));
                    if (getMimeType(call.getStr_msg()) == null) {
                        return;
                    }
                    if(getMimeType(call.getStr_msg()).equals("application/pdf")) {
                        DownloadFileFromURLUtils.intentfile((Activity) contxt,"application/pdf" ,fileopen);
                    }
                    else if(getMimeType(call.getStr_msg()).contains("image")){
                        Log.d("image",getMimeType(call.getStr_msg())+"image");
                        DownloadFileFromURLUtils.intentfile((Activity) contxt,"image/*" ,fileopen);
                    }
                    else if(getMimeType(call.getStr_msg()).contains("audio")){
                        Log.d("audio",getMimeType(call.getStr_msg())+"audio");
                        DownloadFileFromURLUtils.intentfile((Activity) contxt,"audio/*" ,fileopen);
                    }

                }
                else{
                    Toast.makeText(contxt,"File not exist",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public static void openpdf(){
        File fileopen = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SANSFE/PDF/" + "FILEexample.pdf");
        Log.d("Filepath",Environment.getExternalStorageDirectory().getAbsolutePath() + "/SANSFE/PDF/" + "FILEexample.pdf");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(fileopen);
        intent.setDataAndType( uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Intent chooser = Intent.createChooser(intent, "Open File");


    }


    /**
     * Takes the extension from a URL-style string and looks it up in the platform MimeTypeMap. The
     * result is null when no extension is found or when the extension has no mapping, and callers
     * must check for null before calling string methods on it.
     */
    public static String getMimeType(String uri) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        }

        return mimeType;
    }

    @Override
    public int getItemCount() {
        return personlist.size();
    }


    /**
     * Holds the row's views. The constructor also sets up the one-time measuring of the message
     * panel.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_descrip;
        public Button btn_view,btn_send,btn_view1;
        RelativeLayout  btn_mgs;
        RelativeLayout rl_msg;

        public MyViewHolder(View view) {
            super(view);
            tv_descrip = (TextView) view.findViewById(R.id.pers_description);
            btn_view = (Button) view.findViewById(R.id.pers_view);
            btn_mgs =  (RelativeLayout) view.findViewById(R.id.pers_msg);
            btn_send = (Button) view.findViewById(R.id.pers_send);
            btn_view1 = (Button) view.findViewById(R.id.pers_view1);
            rl_msg=(RelativeLayout)view.findViewById(R.id.message_personaldev);
            final ViewTreeObserver observer= rl_msg.getViewTreeObserver();
            // Runs once, just before the first frame. The listener removes itself first, so it
            // never fires on later redraws.
            observer.addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Hide the message panel and remember its full height for expanding
                            rl_msg.getViewTreeObserver().removeOnPreDrawListener(this);
                            rl_msg.setVisibility(View.GONE);
                            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            // UNSPECIFIED specs in both directions give the panel's natural,
                            // unconstrained size, even though it was just set to GONE.
                            rl_msg.measure(widthSpec, heightSpec);
                            height = rl_msg.getMeasuredHeight();
                            // Returning true lets the current draw go ahead.
                            return true;
                        }
                    });
        }



    }

    /**
     * The panel is made visible before the animation starts, because height updates on a GONE view
     * are not shown.
     */
    private void expand(RelativeLayout layout, int height)
    {
        //set Visible
        layout.setVisibility(View.VISIBLE);

        final ValueAnimator mAnimator = slideAnimator(layout, 0, height);

        mAnimator.start();
    }


    private void collapse(final RelativeLayout layout)
    {
        // Starts from the panel's current on-screen height, so a collapse during an unfinished
        // expand shrinks from wherever the panel is.
        int finalHeight = layout.getHeight();

        ValueAnimator mAnimator = slideAnimator(layout, finalHeight, 0);

        // Only the end callback matters. Setting GONE after the height reaches 0 keeps the panel
        // out of layout and restores the toggle state that the button checks.
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set Visibility to GONE
                layout.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimator.start();
    }
    /**
     * Builds an int animator from start to end. On each frame it writes the animated value into
     * the layout's height and reassigns the layout params so the view is laid out again. For
     * example, a run from 0 to 300 passes through the values in between, growing the panel
     * smoothly.
     */
    private ValueAnimator slideAnimator(final RelativeLayout layout, int start, int end) {

        // Animator that controls the value start to end
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                // create layout parameter object
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();

                // Set new parameters
                layoutParams.height = value;

                // set the new layout parameter
                layout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

}
