/*
 * Activity that calls the superclass onCreate and then shows the activity_dcrmain layout as its
 * content.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;

public class Dcrmain1 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcrmain);



    }

}
