/*
 * Inflates the home layout into the given container without attaching it, keeps the root view in
 * parentView and returns it as the fragment's view; nothing else happens here.
 */
package com.melratix.sanmedley.Activity_Class;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melratix.sanmedley.R;

public class HomeFragment extends Fragment {
    private View parentView;
    public HomeFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.home, container, false);
        return parentView;
    }
}
