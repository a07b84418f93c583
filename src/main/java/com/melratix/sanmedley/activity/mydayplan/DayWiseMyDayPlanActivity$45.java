package com.melratix.sanmedley.activity.mydayplan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonArray;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback. Success and failure both mark nameKey as "1" and then either show the
 * location or send the user back to login.
 */
class DayWiseMyDayPlanActivity$45 implements Callback<JsonArray> {
    final DayWiseMyDayPlanActivity this$0;

    DayWiseMyDayPlanActivity$45(DayWiseMyDayPlanActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
            Log.d("Stock_Success", String.valueOf(response.body()));
            Log.d("Stock_successvalue", response.toString());
            // Only 200 and 201 are handled. Any other status is logged and nothing else happens,
            // so the screen neither advances nor returns to login.
            if (response.code() == 200 || response.code() == 201) {
                Log.d("Stock_call:Res", response.body().toString());
                SharedPreferences.Editor nameEdit = this$0.sharedpreferencess.edit();
                nameEdit.putString("nameKey", "1");
                // commit() writes synchronously, so the flag is stored before navigation begins.
                nameEdit.commit();
                if (!this$0.DisplayAddress.equals("") && (!this$0.DisplayLatitude.equals("") || !this$0.DisplayLatitude.equals("0.0")) && (!this$0.DisplayLongitude.equals("") || !this$0.DisplayLongitude.equals("0.0"))) {
                    this$0.DisplayLocation();
                } else {
                    // Clears the login status and finishes this screen, so Back does not return to
                    // it.
                    Intent signup = new Intent(this$0, LoginActivity.class);
                    Shared_Preference_Common.saveLoginStatus(this$0.getApplicationContext(), false);
                    this$0.startActivity(signup);
                    this$0.finish();
                }

            }
        }

        @Override
        public void onFailure(Call<JsonArray> call, Throwable t) {
            Log.d("Checkin TAG", "onFailure : " + t.toString());
            SharedPreferences.Editor nameEdit = this$0.sharedpreferencess.edit();
            nameEdit.putString("nameKey", "1");
            nameEdit.commit();
            if (!this$0.DisplayAddress.equals("") && (!this$0.DisplayLatitude.equals("") || !this$0.DisplayLatitude.equals("0.0")) && (!this$0.DisplayLongitude.equals("") || !this$0.DisplayLongitude.equals("0.0"))) {
                this$0.DisplayLocation();
            } else {
                Intent signup = new Intent(this$0, LoginActivity.class);
                Shared_Preference_Common.saveLoginStatus(this$0.getApplicationContext(), false);
                this$0.startActivity(signup);
                this$0.finish();
            }
        }
}
