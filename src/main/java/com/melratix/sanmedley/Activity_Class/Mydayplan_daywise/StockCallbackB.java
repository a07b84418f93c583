/*
 * Retrofit callback for a JSON-array reply that changes state on Mydayplan_daywise_new. On status
 * 200 or 201, and on any transport failure, it writes "nameKey" = "1" to the activity's
 * preferences. It then sends the user to LoginActivity and finishes the activity when the address,
 * latitude or longitude is empty or "0.0"; otherwise it calls DisplayLocation(). Other status
 * codes only log.
 */
package com.melratix.sanmedley.Activity_Class.Mydayplan_daywise;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonArray;
import com.melratix.sanmedley.activity.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StockCallbackB implements Callback<JsonArray> {

//region ========================================= Used Fields ========================================

    final Mydayplan_daywise_new parent;

//endregion

//region ======================================= Constructor ==========================================

    StockCallbackB(Mydayplan_daywise_new mydayplan_daywise_new) {
        this.parent = mydayplan_daywise_new;
    }

//endregion

//region ========================================= Overridden Methods =================================

    @Override
    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        Log.d("Stock_Success", String.valueOf(response.body()));
        Log.d("Stock_successvalue", response.toString());
        // A non-2xx reply such as 401 falls through with no flag write and no navigation.
        if (response.code() == 200 || response.code() == 201) {
            Log.d("Stock_call:Res", response.body().toString());
            SharedPreferences.Editor editor = parent.sharedpreferencess.edit();
            editor.putString("nameKey", "1");
            // Synchronous commit() keeps the flag on disk before the activity might be finished.
            editor.commit();
            // Exact text match only: "0" or "0.000" do not count as missing and lead to
            // DisplayLocation().
            if (parent.DisplayAddress.equals("") || (parent.DisplayLatitude.equals(""))
                    || (parent.DisplayLatitude.equals("0.0")) || (parent.DisplayLongitude.equals(""))
                    || (parent.DisplayLongitude.equals("0.0"))) {
                Intent registration_page = new Intent(parent, LoginActivity.class);
                parent.startActivity(registration_page);
                // Finish after starting LoginActivity so Back cannot return to this screen.
                parent.finish();

            } else {

                parent.DisplayLocation();
            }
        }


    }

    @Override
    public void onFailure(Call<JsonArray> call, Throwable t) {
        Log.d("Checkin TAG", "onFailure : " + t.toString());



        // Failure sets the same flag as success, so it is "1" after any completed attempt.
        SharedPreferences.Editor editor = parent.sharedpreferencess.edit();
        editor.putString("nameKey", "1");
        editor.commit();

        if (parent.DisplayAddress.equals("") || (parent.DisplayLatitude.equals(""))
                || (parent.DisplayLatitude.equals("0.0")) || (parent.DisplayLongitude.equals(""))
                || (parent.DisplayLongitude.equals("0.0"))) {
            Intent registration_page = new Intent(parent, LoginActivity.class);
            parent.startActivity(registration_page);
            parent.finish();

        } else {

            parent.DisplayLocation();
        }

    }

//endregion
}
