/*
 * Fragment that hosts the order screens under a three-tab bar, with a title bar whose text follows
 * the shared code Dcrdatas.orderproduct. onCreateView sets the title from that code and puts the
 * matching page from page() into R.id.framelayout. It then wires the tabs so that each tap
 * rewrites the code, the title and the page together. onResume applies the title again from the
 * same code, so a change made elsewhere shows on return. The back arrow opens a confirmation
 * dialog whose yes button starts HomeActivity.
 */
package com.melratix.sanmedley.Activity_Class;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.melratix.sanmedley.Fragment_Activity.OrderBooking;
import com.melratix.sanmedley.Fragment_Activity.OrderBooking_Primary;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.listener.SwitchFragementInterface;

import java.util.ArrayList;
import java.util.List;

public class OrderManagement_Activity extends Fragment implements SwitchFragementInterface {
    TabLayout tabLayout;
    ImageView iv_back;
    TextView titlebar;
    TabItem primary,secondary,order;
    FrameLayout productframe;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    FrameLayout frameLayout;
    /**
     * Holds the page added in onCreateView; tab changes replace the page without adding to this
     * list.
     */
    private final List<Fragment> activeCenterFragments = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume because Dcrdatas.orderproduct may change while
        // another screen is on top. Any value other than "3", "2" or "1" leaves the current title
        // in place.
        switch (Dcrdatas.orderproduct) {
            case "3":
                titlebar.setText("Order Management");
                break;
            case "2":
                titlebar.setText("Primary Order Booking");
                break;
            case "1":
                titlebar.setText("Secondary Order Booking");
                break;

        }
    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores one fixed entry before the superclass saves its own state, so the bundle passed
        // to super is not empty.
        outState.putString( "WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE" );
        super.onSaveInstanceState( outState );
    }
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_order_booking, container, false);
        // SOFT_INPUT_ADJUST_PAN pans the host window instead of resizing it when the keyboard
        // opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Hides the host activity's shared toolbar, since this layout brings its own title
        // (toolbar_title) and back arrow.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        tabLayout=view.findViewById(R.id.tablayout);
        frameLayout=view.findViewById(R.id.framelayout);
        order=view.findViewById(R.id.ordertab);
        primary=view.findViewById(R.id.primarytab);
        secondary=view.findViewById(R.id.secondarytab);
        productframe=view.findViewById(R.id.productlist);
        titlebar=view.findViewById(R.id.toolbar_title);
        iv_back=view.findViewById(R.id.back_btn_chepro);
        iv_back.setOnClickListener(v->{
            // Hides the keyboard first so it is not left open behind the dialog.
            Dcrdatas.hideKeyboard(getActivity());
            showalert();

        });


        // Uses the same code-to-title mapping as onResume. For "2" it also sets the TabLayout
        // view's selected state, which does not change which tab is chosen.
        switch (Dcrdatas.orderproduct) {
            case "3":
                titlebar.setText("Order Management");
                break;
            case "2":
                titlebar.setText("Primary Order Booking");
                tabLayout.setSelected(true);
                break;
            case "1":
                titlebar.setText("Secondary Order Booking");
                break;

        }

        // Example: orderproduct "1" gives an OrderBooking page here, while the title above reads
        // "Secondary Order Booking".
        fragment = page(Dcrdatas.orderproduct);
        fragmentManager=getChildFragmentManager();
        fragmentTransaction=fragmentManager.beginTransaction();
        // The transaction goes on this fragment's child back stack.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.framelayout,fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        activeCenterFragments.add(fragment);
        fragmentTransaction.commit();

        // Only onTabSelected acts: positions 0, 1 and 2 map to codes "3", "2" and "1". Tapping the
        // current tab again fires onTabReselected, which does nothing, so the page is not rebuilt.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()){
                    case 0:
                        Dcrdatas.orderproduct="3";
                        titlebar.setText("Order Management");
                        break;
                    case 1:

                        Dcrdatas.orderproduct="2";
                        titlebar.setText("Primary Order Booking");
                        tabLayout.setSelected(true);
                        break;
                    case 2:
                        Dcrdatas.orderproduct="1";
                        titlebar.setText("Secondary Order Booking");
                        break;
                }
                // Each selection creates a new page instance, and this transaction is not added to
                // the back stack, so tab switches replace each other in place. A position outside
                // 0 to 2 leaves the code unchanged and rebuilds the current page.
                FragmentManager fm=getChildFragmentManager();
                FragmentTransaction fragmentTransaction1=fm.beginTransaction();
                fragmentTransaction1.replace(R.id.framelayout, page(Dcrdatas.orderproduct));
                fragmentTransaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction1.commit();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;

    }


    /**
     * The page for a code: primary booking for "2", secondary booking for "1", and the order list
     * for "3" or any other code, as Order_Management shows them in its tabs.
     */
    private Fragment page(String code) {
        return code.equals("2") ? new OrderBooking_Primary() : code.equals("1") ? new OrderBooking() : new ProductList_new();
    }

    /**
     * Builds the exit dialog from dialog_plan. With setCancelable(false), back presses and outside
     * touches don't close it, so only its two buttons act.
     */
    public void showalert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder.setView(dialogView);
        Button btnCreatePlan = dialogView.findViewById(R.id.btn_tpyes);
        Button btnCancel = dialogView.findViewById(R.id.btn_tpno);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        btnCreatePlan.setOnClickListener(v->{

            Dcrdatas.hideKeyboard(getActivity());
            // Confirming hides the keyboard and starts HomeActivity; cancelling only closes the
            // dialog.
            startActivity(new Intent(getActivity(), HomeActivity.class));

        });

        btnCancel.setOnClickListener(v->{

            dialog.cancel();

        });
        dialog.show();
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    /**
     * Required by SwitchFragementInterface; it has no effect in this fragment.
     */
    @Override
    public void switchFragment(int screenPosition) {

    }


    @Override
    public void onDetach() {
        super.onDetach();

    }
}
