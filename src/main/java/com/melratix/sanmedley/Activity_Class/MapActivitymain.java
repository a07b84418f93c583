package com.melratix.sanmedley.Activity_Class;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.Fragment_Activity.Multitag;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

/**
 * Near-me map host. Multitag (the geo-tagged customers of one type around the user) sits in
 * Map_Frame, where GeoTagging replaces it to tag a customer. The "page" extra that Mapscreen sends
 * after a tag is saved (1 doctor ... 6) picks the type Multitag shows first.
 */
public class MapActivitymain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_activitymain);
        String page = getIntent().getStringExtra("page");
        if (page != null) {
            Dcrdatas.DCr_longitude = page;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.Map_Frame, new Multitag()).commit();
        }
    }
}
