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
 * Retrofit callback whose navigation depends on sValue: "1" reopens HomeActivity, anything else
 * sets nameKey to "1" and then shows the location or logs out.
 */
class HomeActivity$29 implements Callback<JsonArray> {
    final HomeActivity this$0;
    final String sValue;
    
    HomeActivity$29(HomeActivity homeactivity, String s) {
        this$0 = homeactivity;
        sValue = s;
    }

    /**
     * A failure runs the same navigation as a 200/201 response, so a network error still moves the
     * user on.
     */
    @Override
    public void onFailure(Call<JsonArray> call, Throwable th) {
        Log.d("Checkin TAG", (new StringBuilder()).append("onFailure : ").append(th.toString()).toString());
        // Starting a new HomeActivity and finishing this one replaces the screen instead of
        // stacking a second copy.
        if(sValue.equals("1")) {
            Intent intent = new Intent(this$0, HomeActivity.class);
            this$0.startActivity(intent);
            this$0.finish();
        } else {
            SharedPreferences.Editor editor = this$0.sharedpreferencess.edit();
            editor.putString("nameKey", "1");
            // commit() writes synchronously, so nameKey is on disk before this activity can
            // finish.
            editor.commit();
            if(!this$0.DisplayAddress.equals("") && (!this$0.DisplayLatitude.equals("") || !this$0.DisplayLatitude.equals("0.0")) && (!this$0.DisplayLongitude.equals("") || !this$0.DisplayLongitude.equals("0.0")))
                this$0.DisplayLocation();
            else {
                // The saved login status is cleared before LoginActivity opens, so the user has to
                // sign in again.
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
        // Only 200 and 201 navigate; any other status code leaves the current screen open.
        if(response.code() == 200 || response.code() == 201) {
            Log.d("Stock_call:Res", response.body().toString());
            if(sValue.equals("1")) {
                Intent intent = new Intent(this$0, HomeActivity.class);
                this$0.startActivity(intent);
                this$0.finish();
            } else {
                SharedPreferences.Editor editor = this$0.sharedpreferencess.edit();
                editor.putString("nameKey", "1");
                editor.commit();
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
    }
}
