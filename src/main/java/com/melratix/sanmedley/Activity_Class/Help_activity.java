/*
 * Displays a static help layout whose back image closes the screen, returning to whatever activity
 * launched it.
 */
package com.melratix.sanmedley.Activity_Class;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;

public class Help_activity extends AppCompatActivity {

    ImageView imp_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_activity);
        imp_back = findViewById(R.id.back_btn_drpt);
        imp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() removes this activity, so the previous screen on the back stack
                // resumes.
                finish();
            }
        });

    }
}
