/*
 * Shows two collapsible sections, birthdays and weddings, each toggled by tapping its card. When
 * the view is created it parses the stored login JSON into CustomerMe objects and loads both wish
 * lists from SQLite once. Each card's tap handler chooses its branch from the size of that list.
 * It then flips a per-section flag to expand or collapse either the list or a no-records message.
 */
package com.melratix.sanmedley.fragment.chat.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.fragment.chat.adapter.WishesRowAdapter;
import com.melratix.sanmedley.fragment.chat.model.WishModel;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TabWishes extends Fragment {

    CardView birthdayCard, weddingCard;
    ImageView birthdayArrow, weddingArrow;
    TextView birthdayNoRecord, weddingNoRecord;
    RecyclerView birthdayRecView, weddingRecView;
    WishesRowAdapter birthdayRowAdapter, weddingRowAdapter;

    /**
     * Both lists are replaced at view creation by the query results; taps never reload them.
     */
    public ArrayList<WishModel> birthdayArrayList = new ArrayList<>(), weddingArrayList = new ArrayList<>();

    SQLite sqlite;
    List<CustomerMe> CustomerMeList;
    /**
     * A flag is true while its section is expanded, and each tap on the matching card flips it.
     */
    boolean clickOnBirthday = false, clickOnWedding = false;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_wishes, container, false);
        birthdayCard = view.findViewById(R.id.birthdayCard);
        weddingCard = view.findViewById(R.id.weddingCard);

        birthdayArrow = view.findViewById(R.id.birthdayArrow);
        weddingArrow = view.findViewById(R.id.weddingArrow);

        birthdayNoRecord = view.findViewById(R.id.birthdayNoRecords);
        weddingNoRecord = view.findViewById(R.id.weddingNoRecords);

        birthdayRecView = view.findViewById(R.id.recView_birthday);
        weddingRecView = view.findViewById(R.id.recView_wedding);


        // sqlite must exist before Initialization, which queries it.
        sqlite = new SQLite(requireContext());

        Initialization();

        // Both lists come from one query method, given a column name and a second argument for
        // each section.
        birthdayArrayList = sqlite.GetDoctorWishDetails("dob_dd", "1");
        weddingArrayList = sqlite.GetDoctorWishDetails("dow_dd", "2");

        //Card Birthday Onclick
        birthdayCard.setOnClickListener(v -> {

            // With entries, the no-records text is hidden and the list is shown before the toggle
            // is applied.
            if (birthdayArrayList.size() > 0) {
                birthdayNoRecord.setVisibility(View.GONE);
                birthdayRecView.setVisibility(View.VISIBLE);
                // Each expand creates a new WishesRowAdapter and layout manager over the current
                // list. Collapsing only hides the RecyclerView and keeps the adapter.
                if (!clickOnBirthday) {
                    birthdayArrow.setImageResource(R.drawable.arrow_up);
                    birthdayRowAdapter = new WishesRowAdapter(birthdayArrayList, requireContext());
                    birthdayRecView.setLayoutManager(new LinearLayoutManager(requireContext()));
                    birthdayRecView.setAdapter(birthdayRowAdapter);
                    clickOnBirthday = true;

                } else {
                    birthdayArrow.setImageResource(R.drawable.arrow_down);
                    birthdayRecView.setVisibility(View.GONE);
                    clickOnBirthday = false;
                }

            } else {
                // With no entries, the card toggles the "No Birthday Details" message: the first
                // tap shows it with arrow_up, the next hides it with arrow_down.
                if (!clickOnBirthday) {
                    birthdayArrow.setImageResource(R.drawable.arrow_up);
                    birthdayNoRecord.setVisibility(View.VISIBLE);
                    birthdayNoRecord.setText("No Birthday Details");
                    clickOnBirthday = true;
                } else {
                    birthdayArrow.setImageResource(R.drawable.arrow_down);
                    birthdayNoRecord.setVisibility(View.GONE);
                    clickOnBirthday = false;
                }
            }

        });

        //Card Wedding Onclick
        weddingCard.setOnClickListener(v -> {

            // This follows the same logic as the birthday card, using the wedding list, views and
            // flag.
            if (weddingArrayList.size() > 0) {
                weddingNoRecord.setVisibility(View.GONE);
                weddingRecView.setVisibility(View.VISIBLE);
                if (!clickOnWedding) {
                    weddingArrow.setImageResource(R.drawable.arrow_up);
                    weddingRowAdapter = new WishesRowAdapter(weddingArrayList, requireContext());
                    weddingRecView.setLayoutManager(new LinearLayoutManager(requireContext()));
                    weddingRecView.setAdapter(weddingRowAdapter);
                    clickOnWedding = true;

                } else {
                    weddingArrow.setImageResource(R.drawable.arrow_down);
                    weddingRecView.setVisibility(View.GONE);
                    clickOnWedding = false;
                }

            } else {
                // With no entries, the wedding card toggles its own no-records message in the same
                // way.
                if (!clickOnWedding) {
                    weddingArrow.setImageResource(R.drawable.arrow_up);
                    weddingNoRecord.setVisibility(View.VISIBLE);
                    weddingNoRecord.setText("No Wedding Details");
                    clickOnWedding = true;
                } else {
                    weddingArrow.setImageResource(R.drawable.arrow_down);
                    weddingNoRecord.setVisibility(View.GONE);
                    clickOnWedding = false;
                }
            }

        });


        return view;
    }

    private void Initialization() {
        // Only the Log_Values column of the first row is read, and the cursor is closed before
        // parsing.
        Cursor DB_cursor_login = sqlite.FetchLoginDetails();
        String JSON_login_String = "";
        if (DB_cursor_login.moveToFirst()) {
            JSON_login_String = DB_cursor_login.getString(DB_cursor_login.getColumnIndex("Log_Values"));
        }
        DB_cursor_login.close();

        Gson gson = new Gson();
        // The TypeToken subclass keeps the generic type List<CustomerMe>, which erasure would
        // otherwise lose, so Gson builds CustomerMe elements.
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(JSON_login_String, type);

    }
}
