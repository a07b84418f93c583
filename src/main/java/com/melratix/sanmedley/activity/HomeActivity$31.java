package com.melratix.sanmedley.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonArray;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same routing as the other JsonArray callback, but it saves nameKey with apply() instead of
 * commit().
 */
class HomeActivity$31 implements Callback<JsonArray> {
    final HomeActivity this$0;
    final String sValue;
    
    HomeActivity$31(HomeActivity homeactivity, String s) {
        this$0 = homeactivity;
        sValue = s;
    }

    @Override
    public void onFailure(Call<JsonArray> call, Throwable th) {
        // A network failure still navigates, exactly like a 200/201 response.
        Log.d("Checkin TAG", (new StringBuilder()).append("onFailure : ").append(th.toString()).toString());
        if(sValue.equals("1")) {
            Intent intent = new Intent(this$0, HomeActivity.class);
            this$0.startActivity(intent);
            this$0.finish();
        } else {
            SharedPreferences.Editor editor = this$0.sharedpreferencess.edit();
            editor.putString("nameKey", "1");
            // apply() writes in the background, but later reads in this process already see "1".
            editor.apply();
            if(!this$0.DisplayAddress.equals("") && (!this$0.DisplayLatitude.equals("") || !this$0.DisplayLatitude.equals("0.0")) && (!this$0.DisplayLongitude.equals("") || !this$0.DisplayLongitude.equals("0.0")))
                this$0.DisplayLocation();
            else {
                Shared_Preference_Common.saveLoginStatus(this$0.getApplicationContext(), false);
                Intent intent2 = new Intent(this$0, LoginActivity.class);
                this$0.startActivity(intent2);
                this$0.finish();
            }
        }
    }

    @Override
    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        Log.d("Stock_Success", String.valueOf(response.body()));
        Log.d("Stock_successvalue", response.toString());
        // Other status codes do nothing, so the user stays on the current screen.
        if(response.code() == 200 || response.code() == 201) {
            Log.d("Stock_call:Res", response.body().toString());
            if(sValue.equals("1")) {
                Intent intent = new Intent(this$0, HomeActivity.class);
                this$0.startActivity(intent);
                this$0.finish();
            } else {
                SharedPreferences.Editor editor = this$0.sharedpreferencess.edit();
                editor.putString("nameKey", "1");
                editor.apply();
                if(!this$0.DisplayAddress.equals("") && (!this$0.DisplayLatitude.equals("") || !this$0.DisplayLatitude.equals("0.0")) && (!this$0.DisplayLongitude.equals("") || !this$0.DisplayLongitude.equals("0.0")))
                    this$0.DisplayLocation();
                else {
                    // With no location to show, the login is marked false and the user returns to
                    // LoginActivity.
                    Shared_Preference_Common.saveLoginStatus(this$0.getApplicationContext(), false);
                    Intent intent2 = new Intent(this$0, LoginActivity.class);
                    this$0.startActivity(intent2);
                    this$0.finish();
                }
            }
        }
    }
}
