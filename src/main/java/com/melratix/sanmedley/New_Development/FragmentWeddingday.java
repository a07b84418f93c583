/*
 * Lists doctor entries whose type is "anniversary", read as a JSON array from the
 * doctor_dob_dow_data column of the first stored row. onCreateView resets visibility and the three
 * parallel lists, then calls getanniversarydata. That method fetches the row and hands its JSON to
 * parseJsonData, which filters entries and attaches a Weddingday_adapter. When no row exists, the
 * empty-state text replaces the list.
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

public class FragmentWeddingday extends Fragment {
    RecyclerView wedding_list;
    Weddingday_adapter adapter;
    TextView noweddingdaytxt;
    SQLite SQLite1;
    ArrayList<String> docname;
    ArrayList<String> fday;
    ArrayList<String> ftype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weddingday, container, false);
        wedding_list = (RecyclerView) view.findViewById(R.id.weddingdaylist);
        noweddingdaytxt = (TextView) view.findViewById(R.id.noweddingdytxt);
        // Starts with the list shown and the empty text hidden; only the no-row branch flips them,
        // so JSON with no anniversaries leaves an empty visible list.
        noweddingdaytxt.setVisibility(View.GONE);
        wedding_list.setVisibility(View.VISIBLE);
        // docname, fday and ftype are parallel lists: index j in each belongs to the same JSON
        // entry, so they are always filled together.
        docname=new ArrayList<>();
        fday=new ArrayList<>();
        ftype=new ArrayList<>();
        getanniversarydata();
        return view;
    }


    public void getanniversarydata() {
        String responseData = "";
        SQLite1 = new SQLite(getActivity());
        Cursor cursor = SQLite1.getAlldoctor_dob_dow_datas();
        // Only the first row is read; any further rows are ignored.
        if (cursor.moveToFirst()) {
            responseData = cursor.getString(cursor.getColumnIndex("doctor_dob_dow_data"));
            Log.d("tempvalues", responseData);
            parseJsonData(responseData);
        }else{
            noweddingdaytxt.setVisibility(View.VISIBLE);
            wedding_list.setVisibility(View.GONE);
        }
        cursor.close();
        Log.d("111111111", responseData);
    }

    private void parseJsonData(String responseData) {
        try {
            Log.d("jsonResponse", responseData);
            JSONArray jsonArray = new JSONArray(responseData);
            docname.clear();
            fday.clear();
            ftype.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // optString gives "" for a missing key, so an entry without "type" is filtered out
                // rather than throwing. Example: {"name":"A","day":"12","type":"birthday"} is
                // logged and skipped.
                String PLAN_ID = object.optString("name");
                String PLAN_NAME = object.optString("day");
                String km = object.optString("type");
                if(km.equals("anniversary")){
                    docname.add(PLAN_ID);
                    fday.add(PLAN_NAME);
                    ftype.add(km);
                }else{
                    Log.d("PLAN_ID1", PLAN_ID +" " +PLAN_NAME+ " " +km);
                }
            }

            for(int j=0;j<docname.size();j++){
                Log.d("PLAN_ID2", docname.get(j) +" " +fday.get(j)+ " " +ftype.get(j));
            }
            // Only names and days reach the adapter; ftype is kept here but not passed on.
            adapter = new Weddingday_adapter(getActivity(), docname, this.fday);
            wedding_list.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            wedding_list.setLayoutManager(llm);
            wedding_list.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
