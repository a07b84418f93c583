/*
 * Shows one answer row per survey_model and picks each row's widget from its qc id: "1" shows the
 * tv_answer field, "2" shows the et_ans field, "3" shows the radio group, and "4" shows four
 * checkboxes. TextWatchers on both text fields copy every edit back into the model at the holder's
 * adapter position, so typed answers live in survey_models rather than in recycled views. For rows
 * of type "1" and "2", binding also overwrites the shared Dcrdatas.Survey_answer, so it ends up
 * holding the text of whichever such row was bound last. Checkbox clicks record one selected row
 * and a four-bit mask of its ticked boxes, then rebind the whole list so that only that row shows
 * ticks.
 */
package com.melratix.sanmedley.Fragment_Activity.Survey_Activity.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Modelclass.survey_model;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

public class Answer_Adapter extends RecyclerView.Adapter<Answer_Adapter.MyViewHolder> {
    Context Context;
    /**
     * Read by position in the "3" branch, so it needs an entry for every such row index of
     * survey_models.
     */
    ArrayList<String> surveyanswersplit = new ArrayList<>();
    ArrayList<survey_model> survey_models = new ArrayList<>();
    Boolean checked = false;
    /**
     * Index of the one row whose checkboxes may show ticks; -1 means no row is selected yet.
     */
    private int lastSelectedPosition = -1;
    private int lastclickedPosition = -1;
    /**
     * Bit n - 1 is set while checkbox n (1 to 4) is checked in the lastSelectedPosition row.
     */
    private int lastSelectedBoxes = 0;

    /**
     * Keeps the caller's lists as given, so edits made through the TextWatchers change the
     * caller's survey_model objects.
     */
    public Answer_Adapter(Context context, ArrayList<String> surveyanswersplit, ArrayList<survey_model> survey_models) {
        Context = context;
        this.surveyanswersplit = surveyanswersplit;
        this.survey_models = survey_models;

    }


    @NonNull
    @Override
    public Answer_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(Context).inflate(R.layout.answer_layout, null);
        return new Answer_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Answer_Adapter.MyViewHolder holder, int position) {
        survey_model survey_model = survey_models.get(position);
        // Calling setText here also fires the holder's TextWatchers, which write this same text
        // back into the model at the holder's adapter position.
        holder.answer.setText(survey_models.get(position).getQanswer());
        holder.et_answer.setText(survey_models.get(position).getQanswer());


        // A qc id other than "1" to "4" falls through every branch, so the row keeps whatever
        // visibility its recycled views had from an earlier bind.
        if (survey_model.getQc_id().equals("1")) {
            holder.et_answer.setVisibility(View.GONE);
            holder.answer.setVisibility(View.VISIBLE);
            // Reads the text set just above, so the shared field receives this row's qanswer.
            Dcrdatas.Survey_answer = holder.answer.getText().toString();
            holder.rbGroup.setVisibility(View.GONE);
            holder.lv_anslayout.setVisibility(View.GONE);

        } else if (survey_model.getQc_id().equals("2")) {
            holder.answer.setVisibility(View.GONE);
            holder.et_answer.setVisibility(View.VISIBLE);
            // Same as the "1" branch, but taken from the visible et_ans field.
            Dcrdatas.Survey_answer = holder.et_answer.getText().toString();
            holder.rbGroup.setVisibility(View.GONE);
            holder.lv_anslayout.setVisibility(View.GONE);

        } else if (survey_model.getQc_id().equals("3")) {
            holder.rbGroup.setVisibility(View.VISIBLE);
            holder.et_answer.setVisibility(View.GONE);
            holder.answer.setVisibility(View.GONE);
            holder.lv_anslayout.setVisibility(View.GONE);

            int surveyanswersplits = surveyanswersplit.get(position).length();
            String numstr = surveyanswersplit.get(position);
            // Strips a single trailing comma and then splits on commas with any spaces around
            // them, e.g. "a, b ,c," becomes "a, b ,c" and then ["a", "b", "c"].
            String process = numstr.replaceAll(",$", "");
            String[] value = process.split("\\s*,\\s*");
            Log.d("spliter1", surveyanswersplits + " " + process.length());
            Log.d("spliter1", surveyanswersplit.toString());
            // Only the first radio button gets text here; it receives the row's whole qanswer
            // string.
            holder.rb1.setText(survey_model.getQanswer());

        } else if (survey_model.getQc_id().equals("4")) {
            holder.answer.setVisibility(View.GONE);
            holder.et_answer.setVisibility(View.GONE);
            holder.rbGroup.setVisibility(View.GONE);
            holder.lv_anslayout.setVisibility(View.VISIBLE);

            // Splits the stored answer on bare commas, with no trimming of spaces.
            String[] value = survey_model.getQanswer().split(",");
            // Holders are recycled, so every box is set from the stored selection. Only the
            // lastSelectedPosition row shows ticks, which keeps one selected row across the list.
            holder.checkbox1.setChecked(lastSelectedPosition == position && (lastSelectedBoxes & 1) != 0);
            holder.checkbox2.setChecked(lastSelectedPosition == position && (lastSelectedBoxes & 2) != 0);
            holder.checkbox3.setChecked(lastSelectedPosition == position && (lastSelectedBoxes & 4) != 0);
            holder.checkbox4.setChecked(lastSelectedPosition == position && (lastSelectedBoxes & 8) != 0);


        }

        holder.answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }


    @Override
    public int getItemCount() {
        // Row count follows survey_models alone, which is why the other per-position list must be
        // at least this long.
        return survey_models.size();
    }

    /**
     * Looks up every widget once and installs listeners that read the current adapter position
     * when they fire, so a recycled holder acts on whichever row it is showing at that moment.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        EditText answer;
        EditText et_answer;
        RadioGroup rbGroup;
        LinearLayout lv_anslayout;
        RadioButton rb1;
        RadioButton rb2;
        RadioButton rb3;
        RadioButton rb4;
        TextView tv_check1;
        TextView tv_check2;
        TextView tv_check3;
        TextView tv_check4;
        CheckBox checkbox1;
        CheckBox checkbox2;
        CheckBox checkbox3;
        CheckBox checkbox4;
        LinearLayout lv_ans1;
        LinearLayout lv_ans2;
        LinearLayout lv_ans3;
        LinearLayout lv_ans4;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            answer = itemView.findViewById(R.id.tv_answer);
            et_answer = itemView.findViewById(R.id.et_ans);
            rbGroup = itemView.findViewById(R.id.radio_group);
            rb1 = itemView.findViewById(R.id.radio_button1);
            rb2 = itemView.findViewById(R.id.radio_button2);
            rb3 = itemView.findViewById(R.id.radio_button3);
            rb4 = itemView.findViewById(R.id.radio_button4);
            checkbox1 = itemView.findViewById(R.id.checkbox1);
            checkbox2 = itemView.findViewById(R.id.checkbox2);
            checkbox3=itemView.findViewById(R.id.checkbox3);
            checkbox4=itemView.findViewById(R.id.checkbox4);
            tv_check1 = itemView.findViewById(R.id.tv_check1);
            tv_check2 = itemView.findViewById(R.id.tv_check2);
            tv_check3 = itemView.findViewById(R.id.tv_check3);
            tv_check4 = itemView.findViewById(R.id.tv_check4);
            lv_ans1=itemView.findViewById(R.id.Lv_answer1);
            lv_ans2=itemView.findViewById(R.id.Lv_answer2);
            lv_ans3=itemView.findViewById(R.id.Lv_answer3);
            lv_ans4=itemView.findViewById(R.id.Lv_answer4);
            lv_anslayout = itemView.findViewById(R.id.lv_checkAns);
            et_answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fetches the position at the moment of the edit rather than at bind time, so
                    // the text lands in the model of the row now shown.
                    int position = getAdapterPosition();
                    survey_models.get(position).setQanswer(et_answer.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same write-back as for et_ans, so rows of type "1" also keep their edits in
                    // the model.
                    int position = getAdapterPosition();
                    survey_models.get(position).setQanswer(answer.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            checkbox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Starting a different row clears the mask first, so ticks never carry across
                    // rows. Example: ticking box 1 and then box 3 in row 2 gives mask 1 and then
                    // 5; ticking box 2 in row 5 then resets to 0 and sets 2, and after the rebind
                    // row 2 shows no ticks.
                    if (lastSelectedPosition != getAdapterPosition()) lastSelectedBoxes = 0;
                    // isChecked already holds the state after the click, so bit 1 is set when the
                    // box became ticked and cleared when it became unticked.
                    lastSelectedBoxes = checkbox1.isChecked() ? lastSelectedBoxes | 1 : lastSelectedBoxes & ~1;
                    lastSelectedPosition = getAdapterPosition();
                    // A full rebind is needed because the previously selected row, which may be
                    // anywhere in the list, must redraw with its ticks removed.
                    notifyDataSetChanged();
                    Toast.makeText(Context, "selected offer is " + checkbox1.getText(), Toast.LENGTH_LONG).show();
                }
            });
            checkbox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (lastSelectedPosition != getAdapterPosition()) lastSelectedBoxes = 0;
                    // Same steps as checkbox1, using bit value 2.
                    lastSelectedBoxes = checkbox2.isChecked() ? lastSelectedBoxes | 2 : lastSelectedBoxes & ~2;
                    lastSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    Toast.makeText(Context, "selected offer is " + checkbox2.getText(), Toast.LENGTH_LONG).show();
                }
            });
            checkbox3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (lastSelectedPosition != getAdapterPosition()) lastSelectedBoxes = 0;
                    // Same steps as checkbox1, using bit value 4.
                    lastSelectedBoxes = checkbox3.isChecked() ? lastSelectedBoxes | 4 : lastSelectedBoxes & ~4;
                    lastSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    Toast.makeText(Context, "selected offer is " + checkbox3.getText(), Toast.LENGTH_LONG).show();
                }
            });
            checkbox4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (lastSelectedPosition != getAdapterPosition()) lastSelectedBoxes = 0;
                    // Same steps as checkbox1, using bit value 8.
                    lastSelectedBoxes = checkbox4.isChecked() ? lastSelectedBoxes | 8 : lastSelectedBoxes & ~8;
                    lastSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    Toast.makeText(Context, "selected offer is " + checkbox4.getText(), Toast.LENGTH_LONG).show();
                }
            });

        }
    }
}
