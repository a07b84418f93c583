/*
 * Shows a numbered list of survey questions in a RecyclerView and keeps each row's answer in its
 * survey_model as the user edits it. onBindViewHolder picks the widgets from the row's Qc_id: "1"
 * and "2" show the answer in one of two text fields, "3" shows a radio group labelled from
 * surveyanswersplit, and "4" shows check boxes labelled from surveyanswer. Text watchers and check
 * box click listeners are set up once in MyViewHolder and find their row by adapter position when
 * they fire. Radio listeners are attached again on each bind and capture the bound model. Check
 * box ticks are saved per position by saveTicks, and a full rebind after each click puts them back
 * on screen.
 */
package com.melratix.sanmedley.Fragment_Activity.Survey_Activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Activity.Survey_ActivityDetails;
import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Modelclass.survey_model;
import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.onselectsurvey;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;
import java.util.HashMap;

public class Survey_detailsAdapter extends RecyclerView.Adapter<Survey_detailsAdapter.MyViewHolder> {
    Context Context;
    ArrayList<survey_model> survey_models =new ArrayList<>();
    ArrayList<String> surveyanswer =new ArrayList<>();
    ArrayList<String> surveyanswersplit =new ArrayList<>();
    onselectsurvey onselectsurvey;
    //For Checkbox intialization
    Boolean checked = false;
    /**
     * Adapter position of the row whose check box was clicked last, set by the check box click
     * listeners; it stays -1 until the first click.
     */
    private int lastSelectedPosition = -1;
    /**
     * Set by the radio listeners attached in MyViewHolder whenever a button's checked state
     * changes, whether it turns on or off.
     */
    private int lastclickedPosition = -1;
    /**
     * Maps an adapter position to four flags, one per check box in order. saveTicks writes an
     * entry and the "4" branch of onBindViewHolder reads it. A position with no entry binds with
     * every box clear.
     */
    private HashMap<Integer, boolean[]> checkedAnswers = new HashMap<>();

    /**
     * The lists are kept as passed in, not copied, so answers set on the models are visible to any
     * holder of the same survey_models list. The three lists are read at the same index, so
     * surveyanswersplit needs an entry for each "3" or "4" row and surveyanswer one for each "4"
     * row.
     */
    public Survey_detailsAdapter(Context Context, ArrayList<survey_model> survey_models,ArrayList<String> surveyanswer,ArrayList<String> surveyanswersplit,onselectsurvey onselectsurvey) {
        this.Context = Context;
        this.survey_models = survey_models;
        this.surveyanswersplit = surveyanswersplit;
        this.surveyanswer=surveyanswer;
        this.onselectsurvey=onselectsurvey;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(Context).inflate(R.layout.survey_details,null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Survey_detailsAdapter.MyViewHolder myViewHolder, int position) {

        // The radio listeners below capture this model, so a check made while the row is bound
        // writes to it directly.
        survey_model  survey=survey_models.get(position);
            checked = false;
            myViewHolder.question.setText((survey.getQname()));
            // Both text fields get the stored answer on every bind, whatever the row type. setText
            // fires their watchers in MyViewHolder, which write the same text back to the model at
            // the holder's adapter position.
            myViewHolder.answer.setText((survey_models.get(position).getQanswer()));
            myViewHolder.et_answer.setText((survey_models.get(position).getQanswer()));
            // Rows are numbered from one: position 0 shows "1)".
            myViewHolder.count.setText(String.valueOf(position+1)+")");
            myViewHolder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The extra comes from the shared Dcrdatas.Survey_qcid and not from this row's
                    // model, so every row passes whatever that field holds at the moment of the
                    // tap.
                    Intent i=new Intent(Context, Survey_ActivityDetails.class);
                    i.putExtra("ID", Dcrdatas.Survey_qcid);
                    Context.startActivity(i);

                }
            });
        //Edittext with answer
        if (survey.getQc_id().equals("1")) {
            myViewHolder.et_answer.setVisibility(View.GONE);
            myViewHolder.answer.setVisibility(View.VISIBLE);
            // Each bind of a "1" or "2" row overwrites Dcrdatas.Survey_answer, so it holds the
            // text of whichever such row was bound last.
            Dcrdatas.Survey_answer=myViewHolder.answer.getText().toString();
            myViewHolder.rbGroup.setVisibility(View.GONE);
            myViewHolder.lv_anslayout.setVisibility(View.GONE);

        }
        //Edittext to add answer
        else if(survey.getQc_id().equals("2"))
        {
            myViewHolder.answer.setVisibility(View.GONE);
            myViewHolder.et_answer.setVisibility(View.VISIBLE);
            Dcrdatas.Survey_answer=myViewHolder.et_answer.getText().toString();
            myViewHolder.rbGroup.setVisibility(View.GONE);
            myViewHolder.lv_anslayout.setVisibility(View.GONE);
        }
        //Radiobutton to select
        else if(survey.getQc_id().equals("3"))
        {  myViewHolder.rbGroup.setVisibility(View.VISIBLE);
            myViewHolder.et_answer.setVisibility(View.GONE);
            myViewHolder.answer.setVisibility(View.GONE);
            myViewHolder.lv_anslayout.setVisibility(View.GONE);

            String rb_ans= String.valueOf(surveyanswersplit.get(position).length());
            String SpititemLineObj = (surveyanswersplit.get(position).replaceAll(",$", ""));
            Log.d("spliter1",rb_ans+" "+SpititemLineObj.length());

            Log.d("spliter12",String.valueOf(survey.getQanswer().length()));
            // For radio rows the option labels come from the surveyanswersplit entry, so the single
            // chosen label that a radio listener later stores in Qanswer does not change them.
            String a = surveyanswersplit.get(position);
            // Example: "Yes,No,Maybe," splits into three parts, because String.split drops
            // trailing empty strings. rb1 to rb3 then show them and rb4 is hidden.
            String[] parts = a.split(",");
            // A recycled holder may have hidden rb3 and rb4 in an earlier bind, so they are shown
            // first and the branches below hide them again when there are fewer options.
            myViewHolder.rb3.setVisibility(View.VISIBLE);
            myViewHolder.rb4.setVisibility(View.VISIBLE);
            // The number of options shown is how many parts the split gives: 2, 3, or the first 4
            // of 4 or more.
            if(parts.length == 2)
            {
                myViewHolder.rb1.setText(parts[0]);
                myViewHolder.rb2.setText(parts[1]);
                myViewHolder.rb3.setVisibility(View.GONE);
                myViewHolder.rb4.setVisibility(View.GONE);
            }
            else if(parts.length >= 4)
            {
                myViewHolder.rb1.setText(parts[0]);
                myViewHolder.rb2.setText(parts[1]);
                myViewHolder.rb3.setText(parts[2]);
                myViewHolder.rb4.setText(parts[3]);
            }
            else if(parts.length == 3)
            {
                myViewHolder.rb1.setText(parts[0]);
                myViewHolder.rb2.setText(parts[1]);
                myViewHolder.rb3.setText(parts[2]);
                myViewHolder.rb4.setVisibility(View.GONE);
            }
            myViewHolder.rbGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectedRadioButtonId = myViewHolder.rbGroup.getCheckedRadioButtonId();
                }
            });
            // Replacing the listeners here discards the ones set in MyViewHolder for rb1 to rb4.
            // After a "3" row is bound, checking an option writes its label to this row's model
            // but shows no toast.
            myViewHolder.rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    if (selected) survey.setQanswer(compoundButton.getText().toString());
                }

            });
            myViewHolder.rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    if (selected) survey.setQanswer(compoundButton.getText().toString());

                }

            });
            myViewHolder.rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    if (selected) survey.setQanswer(compoundButton.getText().toString());

                }

            });
            myViewHolder.rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    if (selected) survey.setQanswer(compoundButton.getText().toString());
                }

            });
            // The listeners are replaced before the check is cleared and restored. That way the
            // setChecked call below writes to this row's model and not to the model the holder
            // showed before. clearCheck reports an unchecked state, which these listeners ignore.
            myViewHolder.rbGroup.clearCheck();
            // The saved answer is matched to a visible button by exact label. A match checks that
            // button, and its listener stores the same label again. If nothing matches, the group
            // stays empty.
            for (RadioButton rb : new RadioButton[]{myViewHolder.rb1, myViewHolder.rb2, myViewHolder.rb3, myViewHolder.rb4}) {
                if (rb.getVisibility() == View.VISIBLE && rb.getText().toString().equals(survey.getQanswer())) {
                    rb.setChecked(true);
                }
            }

        }
        /*
        * Checkbox to select
        * */
        else if(survey.getQc_id().equals("4"))
        {
            myViewHolder.answer.setVisibility(View.GONE);
            myViewHolder.et_answer.setVisibility(View.GONE);
            myViewHolder.rbGroup.setVisibility(View.GONE);
            myViewHolder.lv_anslayout.setVisibility(View.VISIBLE);
            // For check box rows the labels come from surveyanswer, and their number below is that
            // of its parts, as for radio rows.
            String[] parts = surveyanswer.get(position).split(",");

            String rb_ans2= String.valueOf(surveyanswer.get(position).length());
            Log.d("checkbox",String.valueOf(surveyanswer.get(position).length()));
            Log.d("checkbox",String.valueOf(surveyanswer.get(position).toString()));

                    String SpititemLineObj = (surveyanswersplit.get(position).replaceAll(",$", ""));
                    Log.d("checkbox1",rb_ans2+" "+SpititemLineObj.length());

                    Log.d("checkbox12",String.valueOf(survey.getQanswer().length()));
                    String a = survey.getQanswer();
                    String[] parts2 = a.split(",");
            String rb_ans3= String.valueOf(surveyanswersplit.get(position).length());
            // As with the radio buttons, a recycled holder may carry hidden boxes from an earlier
            // bind, so all four are shown before the count decides.
            myViewHolder.checkbox3.setVisibility(View.VISIBLE);
            myViewHolder.checkbox4.setVisibility(View.VISIBLE);


                    // The same count rule as for radio rows applies: "Red,Green" gives two parts,
                    // so checkbox3 and checkbox4 are hidden.
                    if(parts.length == 2)
                    {
                        myViewHolder.checkbox1.setText(parts[0]);
                        myViewHolder.checkbox2.setText(parts[1]);
                        myViewHolder.checkbox3.setVisibility(View.GONE);
                        myViewHolder.checkbox4.setVisibility(View.GONE);
                    }
                    else if(parts.length >= 4)
                    {
                        myViewHolder.checkbox1.setText(parts[0]);
                        myViewHolder.checkbox2.setText(parts[1]);
                        myViewHolder.checkbox3.setText(parts[2]);
                        myViewHolder.checkbox4.setText(parts[3]);
                    }
                    else if(parts.length == 3)
                    {
                        myViewHolder.checkbox1.setText(parts[0]);
                        myViewHolder.checkbox2.setText(parts[1]);
                        myViewHolder.checkbox3.setText(parts[2]);
                        myViewHolder.checkbox4.setVisibility(View.GONE);
                    }
            //For already selected option
            boolean[] ticks = checkedAnswers.get(position);
            // setChecked does not fire the click listeners, so restoring ticks here never calls
            // saveTicks or triggers another rebind.
            myViewHolder.checkbox1.setChecked(ticks != null && ticks[0]);
            myViewHolder.checkbox2.setChecked(ticks != null && ticks[1]);
            myViewHolder.checkbox3.setChecked(ticks != null && ticks[2]);
            myViewHolder.checkbox4.setChecked(ticks != null && ticks[3]);
        }

    }
    @Override
    public int getItemCount() {
        // The count comes from survey_models alone, while onBindViewHolder also reads surveyanswer
        // and surveyanswersplit at each of these positions.
        return survey_models.size();
    }

    /**
     * Reads all four boxes, hidden ones included, and files the flags under the holder's adapter
     * position. The answer is the ticked labels joined by commas in box order. With boxes "A",
     * "B", "C", "D" and the first and third ticked, ticks is {true,false,true,false} and Qanswer
     * becomes "A,C". With none ticked, it becomes an empty string.
     */
    private void saveTicks(MyViewHolder holder) {
        int position = holder.getAdapterPosition();
        CheckBox[] boxes = {holder.checkbox1, holder.checkbox2, holder.checkbox3, holder.checkbox4};
        boolean[] ticks = new boolean[boxes.length];
        StringBuilder picked = new StringBuilder();
        for (int i = 0; i < boxes.length; i++) {
            ticks[i] = boxes[i].isChecked();
            if (ticks[i]) {
                if (picked.length() > 0) picked.append(",");
                picked.append(boxes[i].getText());
            }
        }
        checkedAnswers.put(position, ticks);
        // This replaces any earlier answer for the row, including one stored by a text watcher
        // during binding.
        survey_models.get(position).setQanswer(picked.toString());
    }

    /**
     * Views are looked up once per holder. Most listeners attached here stay for the holder's life
     * and resolve their row through getAdapterPosition at event time, so they follow the holder as
     * it is rebound to other rows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView question,count, tv_check1, tv_check2, tv_check3, tv_check4;
        EditText answer,et_answer;
        CheckBox checkbox1, checkbox2, checkbox3, checkbox4;
        LinearLayout lv_ans1, lv_ans2, lv_ans3, lv_ans4, lv_anslayout, lv_anserarrow;
        RadioGroup rbGroup;
        RadioButton rb1,rb2,rb3,rb4;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            question=itemView.findViewById(R.id.tv_question);
            answer=itemView.findViewById(R.id.tv_answer);
            count=itemView.findViewById(R.id.tv_count);
            et_answer=itemView.findViewById(R.id.et_ans);
            rbGroup=itemView.findViewById(R.id.radio_group);
            rb1=itemView.findViewById(R.id.radio_button1);
            rb2=itemView.findViewById(R.id.radio_button2);
            rb3=itemView.findViewById(R.id.radio_button3);
            rb4=itemView.findViewById(R.id.radio_button4);

            // Checkbox
            checkbox1 = itemView.findViewById(R.id.checkbox1);
            checkbox2 = itemView.findViewById(R.id.checkbox2);
            checkbox3 = itemView.findViewById(R.id.checkbox3);
            checkbox4 = itemView.findViewById(R.id.checkbox4);

            tv_check1 = itemView.findViewById(R.id.tv_check1);
            tv_check2 = itemView.findViewById(R.id.tv_check2);
            tv_check3 = itemView.findViewById(R.id.tv_check3);
            tv_check4 = itemView.findViewById(R.id.tv_check4);

            lv_ans1 = itemView.findViewById(R.id.Lv_answer1);
            lv_ans2 = itemView.findViewById(R.id.Lv_answer2);
            lv_ans3 = itemView.findViewById(R.id.Lv_answer3);
            lv_ans4 = itemView.findViewById(R.id.Lv_answer4);


            lv_anslayout = itemView.findViewById(R.id.lv_checkAns);
            lv_anserarrow = itemView.findViewById(R.id.layout_arrow);
            // Each change stores the whole field text as the row's answer, and that includes the
            // change made by setText in onBindViewHolder.
            et_answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    survey_models.get(getAdapterPosition()).setQanswer(et_answer.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // This field writes back in the same way, so on each bind both fields, visible or
            // hidden, set Qanswer to the text they were given.
            answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    survey_models.get(getAdapterPosition()).setQanswer(answer.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            checkbox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click records this row, stores its ticks and rebinds the whole list.
                    // That lets onBindViewHolder restore the stored ticks in every row.
                    lastSelectedPosition = getAdapterPosition();

                    saveTicks(MyViewHolder.this);
                    notifyDataSetChanged();
                    // The toast shows the clicked box's label whether the click ticked or cleared
                    // it.
                    Toast.makeText(Context, "selected offer is " + checkbox1.getText(), Toast.LENGTH_LONG).show();
                }
            });
            checkbox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lastSelectedPosition = getAdapterPosition();

                    saveTicks(MyViewHolder.this);
                    notifyDataSetChanged();
                    Toast.makeText(Context, "selected offer is " + checkbox2.getText(), Toast.LENGTH_LONG).show();
                }
            });
            checkbox3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lastSelectedPosition = getAdapterPosition();

                    saveTicks(MyViewHolder.this);
                    notifyDataSetChanged();
                    Toast.makeText(Context, "selected offer is " + checkbox3.getText(), Toast.LENGTH_LONG).show();
                }
            });
            checkbox4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lastSelectedPosition = getAdapterPosition();

                    saveTicks(MyViewHolder.this);
                    notifyDataSetChanged();
                    Toast.makeText(Context, "selected offer is " + checkbox4.getText(), Toast.LENGTH_LONG).show();
                }
            });



            //For the radiobutton selection

            rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // These listeners act only until a "3" row is bound into this holder. They
                    // record the position on any change, but they store the label and show a toast
                    // only when the button becomes checked.
                    lastclickedPosition = getAdapterPosition();
                    if (isChecked) {

                        // The label stored is the button's text when the event fires, which is the
                        // option text from the most recent bind.
                        survey_models.get(getAdapterPosition()).setQanswer(rb1.getText().toString());
                        Toast.makeText(Context, "selected offer is " + rb1.getText(), Toast.LENGTH_LONG).show();
                    }

                }
            });

            rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    lastclickedPosition = getAdapterPosition();
                    if (isChecked) {

                        survey_models.get(getAdapterPosition()).setQanswer(rb2.getText().toString());
                        Toast.makeText(Context, "selected offer is " + rb2.getText(), Toast.LENGTH_LONG).show();
                    }

                }
            });
            rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    lastclickedPosition = getAdapterPosition();
                    if (isChecked) {

                        survey_models.get(getAdapterPosition()).setQanswer(rb3.getText().toString());

                        Toast.makeText(Context, "selected offer is " + rb3.getText(), Toast.LENGTH_LONG).show();
                    }

                }
            });
            rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    lastclickedPosition = getAdapterPosition();
                    if (isChecked) {

                        survey_models.get(getAdapterPosition()).setQanswer(rb4.getText().toString());
                        Toast.makeText(Context, "selected offer is " + rb4.getText(), Toast.LENGTH_LONG).show();
                    }

                }
            });


        }
    }

}
