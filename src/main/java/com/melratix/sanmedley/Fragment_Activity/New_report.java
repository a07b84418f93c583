/*
 * Hides the shared FragmentSwitcherActivity toolbar while this report layout is shown and offers a
 * back button that sets Dcrdatas.custlist to 3 and closes the hosting activity.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;

public class New_report extends Fragment {
    ImageView imp_back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.activity_new_report,container,false);
        // Nothing in this fragment makes the toolbar visible again.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        imp_back=(ImageView) view.findViewById(R.id.back_btn_drpt);
        imp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // custlist is static, so the value set here outlives this fragment and its
                // activity.
                Dcrdatas.custlist=3;
                getActivity().finish();
            }
        });
        return view;
    }
}
