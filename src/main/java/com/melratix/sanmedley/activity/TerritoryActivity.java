package com.melratix.sanmedley.activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.TerritoryAdapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.model.TerritoryModel;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The expense screen's territory list: the logged-in user's work places with their town
 * category (HQ, EX, OS), which decides the allowance of a day worked there.
 */
public class TerritoryActivity extends AppCompatActivity {
    RecyclerView rv_territory;
    TerritoryAdapter adapter;
    ArrayList<TerritoryModel> territorylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory);
        TextView sf_name = findViewById(R.id.sf_name);
        ImageView img_back = findViewById(R.id.back_btnexp);
        rv_territory = findViewById(R.id.rv_territory);
        sf_name.setText(Shared_Preference_Common.getnameFromSP(this));
        img_back.setOnClickListener(v -> finish());
        rv_territory.setLayoutManager(new LinearLayoutManager(this));
        rv_territory.setItemAnimator(new DefaultItemAnimator());
        adapter = new TerritoryAdapter(this, territorylist);
        rv_territory.setAdapter(adapter);
        Territory_detail();
    }

    private void Territory_detail() {
        try {
            String get_login = null;
            Cursor cursor = new SQLite(this).FetchLoginDetails();
            if (cursor.moveToFirst()) {
                get_login = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> responseArray = new Gson().fromJson(get_login, type);

            Map<String, String> data = new HashMap<>();
            data.put("axn", "territory_view");
            data.put("divisionCode", responseArray.get(0).getDivisionCode().replaceAll(",$", ""));
            data.put("sfCode", responseArray.get(0).getSFCode());

            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            AppConfig.getInstance(getApplicationContext());
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            apiInterface.getDataAsJArray(AppConfig.getBaseurl(), data).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 || response.code() == 201) {
                        parseJsonData(response.body().toString());
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("territory:Failure", t.toString());
                }
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseJsonData(String results) {
        try {
            JSONArray response = new JSONArray(results);
            territorylist.clear();
            for (int i = 0; i < response.length(); i++) {
                JSONObject json_data = response.getJSONObject(i);
                territorylist.add(new TerritoryModel(json_data.getString("Territory_Code"), json_data.getString("Territory_Name"), json_data.getString("Town_Cat")));
            }
            adapter.notifyDataSetChanged();
            if (territorylist.isEmpty()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
        }
    }
}
