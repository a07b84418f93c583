/*
 * Defines three FragmentStateAdapters for the business entry pager. The outer one pages two
 * fragments: product-wise at 0 and value-wise at 1. The two nested ones each serve a single page
 * of one fragment type. Each createFragment call returns a new fragment instance.
 */
package com.melratix.sanmedley.activity.doctorbussiness.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.melratix.sanmedley.activity.doctorbussiness.fragment.Product_Wise_Fragment;
import com.melratix.sanmedley.activity.doctorbussiness.fragment.Value_Wise_Fragment;

public class Bussiness_Entry_Fragment_Adapter extends FragmentStateAdapter {
    public Bussiness_Entry_Fragment_Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With getItemCount returning 2, only positions 0 and 1 are requested. Any other position
        // falls back to the product-wise fragment.
        switch (position) {
            case 0:
                return new Product_Wise_Fragment();

            case 1:
                return new Value_Wise_Fragment();

        }
        return new Product_Wise_Fragment();
    }

    /**
     * Must stay equal to the activity's two-entry labels array. A larger count would make the tab
     * lambda index past the end of that array.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    public static class Business_Product_Fragment_Adapter extends FragmentStateAdapter {

        public Business_Product_Fragment_Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Every position yields a product-wise fragment; the switch only duplicates the
            // default.
            switch (position) {
                case 0:
                    return new Product_Wise_Fragment();
            }
            return new Product_Wise_Fragment();
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    public static class Business_Value_Fragment_Adapter extends FragmentStateAdapter{

        public Business_Value_Fragment_Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Every position yields a value-wise fragment, so this page count of 1 must match the
            // one-entry value label array.
            switch (position){
                case 0:
                    return new Value_Wise_Fragment();
            }
            return new Value_Wise_Fragment();
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
