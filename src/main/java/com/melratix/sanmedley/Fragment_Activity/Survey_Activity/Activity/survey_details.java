/*
 * Activity that shows the survey details layout, with the keyboard panning rather than resizing
 * the window, and hides the host's shared toolbar. Its back button opens Survey_ActivityDetails on
 * top instead of finishing.
 */
package com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;

public class survey_details extends AppCompatActivity {
    ImageView backbutton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        backbutton=findViewById(R.id.back_btndcr);

        // This activity is not finished here, so it stays beneath the one that is started.
        backbutton.setOnClickListener(v -> {
            Intent openmodule = new Intent(survey_details.this, Survey_ActivityDetails.class);
            startActivity(openmodule);
        });

    }
}
