/*
 * Fragment that inflates activity_dcrinput without attaching it to the container, keeps it in v,
 * and passes it to Declaration_View before returning it; onClick dispatches on the clicked view's
 * id.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melratix.sanmedley.R;

public class Dcrinput extends Fragment implements View.OnClickListener {
    View v;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public Dcrinput() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_dcrinput, container,false);
        Declaration_View(v);
        return v;
    }
    private void Declaration_View(final View view){

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
