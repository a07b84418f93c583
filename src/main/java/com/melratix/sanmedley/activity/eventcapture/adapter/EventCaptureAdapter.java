/*
 * Shows captured event photos with editable titles and descriptions in a RecyclerView, backed by a
 * static list that every adapter instance and view holder share. Binding loads each row's image
 * file with Glide and fills the two text fields. Text watchers copy edits back into the shared
 * list with apostrophes removed, and the delete icon removes its row and notifies the view.
 * Creating a new adapter replaces the static list, so holders from an older adapter then write
 * into the newer list.
 */
package com.melratix.sanmedley.activity.eventcapture.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.eventcapture.model.EventCaptureModel;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;

import java.io.File;
import java.util.ArrayList;

public class EventCaptureAdapter extends RecyclerView.Adapter<EventCaptureAdapter.MyViewHolder> {
    /**
     * Public and static so the holder's text watchers can reach it without an adapter reference.
     * The constructor stores the caller's list itself, so removals and edits here change the
     * caller's list too.
     */
    public static ArrayList<EventCaptureModel> SelectedImageList;
    Context context;
    /**
     * Overwritten on every bind with that row's path, so it holds the path of the row bound last.
     */
    String strCompressedImagePath;


    public EventCaptureAdapter(Context context, ArrayList<EventCaptureModel> foodList) {
        this.context = context;
        SelectedImageList = foodList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_capture, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final EventCaptureModel positionId = SelectedImageList.get(position);
        holder.title.setText(SelectedImageList.get(position).getStrtitile());
        holder.description.setText(SelectedImageList.get(position).getStrdescription());
        try {
            // A null or empty path skips the Glide load. Any exception from building the request
            // is printed rather than thrown, so binding continues.
            if (positionId.getStrimgpath() != null && !(positionId.getStrimgpath().equals(""))) {

                File file = new File(positionId.getStrimgpath());
                Glide.with(context).load(file)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions())
                        .into(holder.img_view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        strCompressedImagePath = positionId.getStrimgpath();
        // Each bind adds the shared list reference to ChemistFragment.Commmonlistevent again, so
        // that collection gains one entry per bind, all pointing at this same list.
        ChemistFragment.Commmonlistevent.add(SelectedImageList);
        holder.img_delete.setOnClickListener(v -> {
            Toast.makeText(context, context.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();

            // The row's current position is read when tapped. notifyItemRangeChanged rebinds the
            // rows that follow, so their delete listeners capture their new, shifted positions.
            int currentPosition = holder.getAdapterPosition();
            // NO_POSITION comes back when the row is already removed or a layout is pending;
            // returning here avoids calling remove with an index of -1.
            if (currentPosition == RecyclerView.NO_POSITION) return;
            SelectedImageList.remove(currentPosition);
            notifyItemRemoved(currentPosition);
            notifyItemRangeChanged(currentPosition, SelectedImageList.size());


        });
    }

    @Override
    public int getItemCount() {
        //returns the number of elements the RecyclerView will display
        return SelectedImageList.size();
    }

    // Provide a reference to the views for each data item
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_view;
        public ImageView img_delete;
        EditText title, description;


        public MyViewHolder(View v) {
            super(v);
            img_view = v.findViewById(R.id.iv_takephoto);
            img_delete = v.findViewById(R.id.img_delete_image);
            title = v.findViewById(R.id.title);
            description = v.findViewById(R.id.descrition);


            // Watchers are attached once per holder, not once per bind, so they look up the row
            // through getAdapterPosition on each change instead of capturing a position, and a
            // recycled holder writes to whichever row it currently shows.
            title.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke replaces the stored title with the whole field text minus
                    // apostrophes. For example, typing "Doctor's day" stores "Doctors day" while
                    // the field still shows the apostrophe.
                    SelectedImageList.get(getAdapterPosition()).setStrtitile(title.getText().toString().replaceAll("'", ""));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            description.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SelectedImageList.get(getAdapterPosition()).setStrdescription(description.getText().toString().replaceAll("'", ""));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
}
