/*
 * Lists the doctors whose birthday entries are stored locally. getbirthdaydata reads the first row
 * of the doctor date table and passes its JSON text to parseJsonData. parseJsonData keeps the
 * entries of type "birthday" and shows their names and days through Birthday_adapter. With no
 * stored row, the list is hidden and the no-birthday text is shown instead.
 */
package com.melratix.sanmedley.New_Development;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentBirthday extends Fragment {
    SQLite sqliteHelper;
    ArrayList<String> docname, fday, ftype;
    RecyclerView birthday_list;
    Birthday_adapter adapter;
    TextView nobirthdaytxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_birtday, container, false);

        birthday_list = view.findViewById(R.id.birthdaylist);
        nobirthdaytxt = view.findViewById(R.id.nobirthdytxt);
        // The list starts visible, and getbirthdaydata swaps the two views only when no row is
        // found.
        nobirthdaytxt.setVisibility(View.GONE);
        birthday_list.setVisibility(View.VISIBLE);
        docname = new ArrayList<>();
        fday = new ArrayList<>();
        ftype = new ArrayList<>();
        getbirthdaydata();


        return view;
    }

    /**
     * Only the first row's doctor_dob_dow_data column is used. If that row's array has no birthday
     * entries, the list stays visible but empty and the no-birthday text stays hidden.
     */
    public void getbirthdaydata() {
        sqliteHelper = new SQLite(getActivity());
        Cursor cursor1 = sqliteHelper.getAlldoctor_dob_dow_datas();
        String tempvalues = "";
        if (cursor1.moveToFirst()) {
            tempvalues = cursor1.getString(cursor1.getColumnIndex("doctor_dob_dow_data"));
            Log.d("tempvalues", tempvalues);
            parseJsonData(tempvalues);

        }else{

            nobirthdaytxt.setVisibility(View.VISIBLE);
            birthday_list.setVisibility(View.GONE);

        }
        cursor1.close();


    }

    private void parseJsonData(String jsonResponse) {
        try {

            try {

                Log.d("jsonResponse", jsonResponse);

                // Malformed JSON is caught below and only printed, so no adapter is attached and
                // the list shows nothing.
                JSONArray jsonArray = new JSONArray(jsonResponse);

                docname.clear();
                fday.clear();
                ftype.clear();
                // Entries of any other type are skipped, and the name, day and type of each kept
                // entry share one index across the three lists.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String name = item.optString("name");
                    String place = item.optString("day");
                    String plan = item.optString("type");

                    if (plan.equals("birthday")) {


                        docname.add(name);
                        fday.add(place);
                        ftype.add(plan);
                    } else {

                        Log.d("PLAN_ID1", name + " " + place + " " + plan);
                    }

                }
                for (int i = 0; i < docname.size(); i++) {

                    Log.d("PLAN_ID2", docname.get(i) + " " + fday.get(i) + " " + ftype.get(i));
                }


                // Only names and days reach the adapter; ftype is used just for the log lines
                // above.
                adapter = new Birthday_adapter(getActivity(), docname,fday);
                birthday_list.setHasFixedSize(true);
                birthday_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                birthday_list.setAdapter(adapter);



            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


    }
}
