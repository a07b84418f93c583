/*
 * Lists surveys from parallel string lists that are indexed by row position, showing each survey's
 * name with its from and to values on a card. Tapping a card copies that survey's id and name into
 * the shared Dcrdatas fields and then opens Survey_ActivityDetails, passing the same two values as
 * the "ID" and "name" extras. The lists that are read by position must each hold at least as many
 * entries as surveylist, since it alone sets the row count.
 */
package com.melratix.sanmedley.Fragment_Activity.Survey_Activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Activity.Survey_ActivityDetails;
import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Modelclass.survey_model;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

public class Survey_Adapter extends RecyclerView.Adapter<Survey_Adapter.MyViewHolder> {
    Context Context;
    ArrayList<survey_model> survey_models = new ArrayList<>();
    ArrayList<String> surveylistid = new ArrayList<>();
    ArrayList<String> surveylist = new ArrayList<>();
    ArrayList<String> surveyfrom = new ArrayList<>();
    ArrayList<String> surveyto = new ArrayList<>();
    ArrayList<String> surveystype = new ArrayList<>();
    ArrayList<String> surveydocsplitspcl = new ArrayList<>();
    ArrayList<String> surveydocsplitcat = new ArrayList<>();
    ArrayList<String> surveydocsplitclass = new ArrayList<>();
    ArrayList<String> surveychmsplitcat;


    /**
     * Stores each list as given without copying, so later changes made by the caller show up at
     * the next bind.
     */
    public Survey_Adapter(Context context, ArrayList<String> surveylistid, ArrayList<String> surveylist,
                          ArrayList<String> surveyfrom, ArrayList<String> surveyto, ArrayList<String> surveystype,
                          ArrayList<String> surveydocsplitspcl, ArrayList<String> surveydocsplitcat, ArrayList<String>
                                  surveydocsplitclass, ArrayList<String> surveychmsplitcat) {
        Context = context;
        this.surveylistid = surveylistid;
        this.surveylist = surveylist;
        this.surveyfrom = surveyfrom;
        this.surveyto = surveyto;
        this.surveystype = surveystype;
        this.surveydocsplitspcl = surveydocsplitspcl;
        this.surveydocsplitcat = surveydocsplitcat;
        this.surveydocsplitclass = surveydocsplitclass;
        this.surveychmsplitcat = surveychmsplitcat;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(Context).inflate(R.layout.survey, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.name.setText(surveylist.get(position));
        // The from and to lines are both built from the R.string.frm resource text, followed by "
        // : " and the value for that row.
        holder.question.setText(Context.getResources().getString(R.string.frm)+" : "+surveyfrom.get(position));
        holder.answer.setText(Context.getResources().getString(R.string.frm)+" : "+surveyto.get(position));
        // The doctor label is the same fixed text on every row.
        holder.doctor_name.setText("Doctor");
        // Each bind replaces the card's listener, so the listener always captures the position
        // from the most recent bind of this holder.
        holder.card_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared fields are written before the activity starts, and the same values
                // are also sent as intent extras.
                Dcrdatas.Survey_qcid=surveylistid.get(position);
                Dcrdatas.Survey_Question=surveylist.get(position);
                Intent intent = new Intent(Context, Survey_ActivityDetails.class);
                intent.putExtra("ID", Dcrdatas.Survey_qcid);
                intent.putExtra("name", Dcrdatas.Survey_Question);
                Context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Row count comes from surveylist, so surveylistid, surveyfrom and surveyto must be at
        // least this long or binding a row throws.
        return surveylist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView question;
        TextView answer;
        TextView doctor_name;
        CardView card_survey;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            card_survey = itemView.findViewById(R.id.card_survey);
            doctor_name = itemView.findViewById(R.id.doctornme);


        }
    }
}
