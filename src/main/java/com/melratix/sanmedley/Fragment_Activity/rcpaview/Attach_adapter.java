/*
 * Lists attachments. Each Attachclass item becomes a card with an image that Picasso loads from
 * the configured base URL plus the item's image path. The card also shows a 1-based image number,
 * the remarks and the title, each preceded by a red label rendered from HTML. When an image load
 * fails, it is tried once more with the URL scheme swapped between https and http.
 */
package com.melratix.sanmedley.Fragment_Activity.rcpaview;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Attach_adapter extends RecyclerView.Adapter<Attach_adapter.MyviewHolder> {

    Context context;
    ArrayList<Attachclass> attclass = new ArrayList<>();


    public Attach_adapter(Context context, ArrayList<Attachclass> attclass) {

        this.context = context;
        // The caller's list is kept as is, and getItemCount reads its current size.
        this.attclass = attclass;
    }

    @NonNull
    @Override
    public Attach_adapter.MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.attach_view,null,false);
        return new Attach_adapter.MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        Attachclass attch = attclass.get(position);
        String imgurul = Shared_Preference_Common.getconfig_url((Activity) context)+"/";
        String loadimage = imgurul +attch.getEventimg();
        Log.d("tagimag", loadimage);
        Picasso.with(context)
                .load(loadimage)
                .into(holder.attachimg, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // retry with the other scheme
                        if(loadimage.contains("https")){
                            Picasso.with(context)
                                    .load(loadimage.replace("https","http"))
                                    .into(holder.attachimg);
                        }else{
                            Picasso.with(context)
                                    .load(loadimage.replace("http","https"))
                                    .into(holder.attachimg);
                        }
                    }
                });

        String label_img = context.getResources().getString(R.string.img);
        String label_remarks = context.getResources().getString(R.string.remarks);
        String label_title = context.getResources().getString(R.string.title);
        // Html.fromHtml applies the font tag to the label only; remarks and title are inserted
        // unescaped, so any markup in them is rendered too.
        String lableimg = "<font color=#cc2311>"+label_img+"</font>";
        String lableremarks = "<font color=#cc2311>"+label_remarks+"</font>";
        String labletitle = "<font color=#cc2311>"+label_title+"</font>";
        // Adapter positions start at 0, so the first card is numbered 1.
        String imagcount = String.valueOf(position+1);
        holder.imag_count.setText(Html.fromHtml(lableimg+" : "+imagcount));
        holder.remarks.setText(Html.fromHtml(lableremarks+ " : "+attch.getRemarks()));
        holder.title.setText(Html.fromHtml(labletitle+" : "+attch.getTitle()));
    }

    @Override
    public int getItemCount() {
        return attclass.size();
    }

    public class MyviewHolder  extends RecyclerView.ViewHolder {

        ImageView attachimg;
        TextView remarks,title,imag_count;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            attachimg = (ImageView)itemView.findViewById(R.id.image);
            imag_count = (TextView)itemView.findViewById(R.id.imag_count);
            remarks = (TextView)itemView.findViewById(R.id.tv_remarks);
            title = (TextView)itemView.findViewById(R.id.tv_tittle);
        }
    }
}
