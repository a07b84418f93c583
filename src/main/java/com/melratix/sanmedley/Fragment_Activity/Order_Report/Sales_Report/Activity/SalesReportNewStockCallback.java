/*
 * Handles the reply to a stock request made by Sales_report_new and chooses the next screen,
 * reading and changing that activity's fields. When val is "1" it opens HomeActivity and finishes,
 * whether the call succeeded or failed. Otherwise it commits nameKey as "1" to the activity's
 * sharedpreferencess. It then calls DisplayLocation if the activity holds an address plus a
 * latitude and longitude that are neither empty nor "0.0"; failing that, it saves a logged-out
 * status and opens LoginActivity. A reply whose code is neither 200 nor 201 does nothing.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonArray;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SalesReportNewStockCallback implements Callback<JsonArray> {
    final Sales_report_new salesReportNew;
    /**
     * Only the value "1" is tested; every other value takes the nameKey path.
     */
    final String val;

    SalesReportNewStockCallback(Sales_report_new sales_report_new, String str) {
        this.salesReportNew = sales_report_new;
        this.val = str;
    }

    @Override
    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        Log.d("Stock_Success", String.valueOf(response.body()));
        Log.d("Stock_successvalue", response.toString());
        if (response.code() == 200 || response.code() == 201) {
            Log.d("Stock_call:Res", response.body().toString());
            if (val.equals("1")) {
                Intent intent = new Intent(this.salesReportNew, HomeActivity.class);
                this.salesReportNew.startActivity(intent);
                this.salesReportNew.finish();
                return;
            }
            SharedPreferences.Editor edit = this.salesReportNew.sharedpreferencess.edit();
            edit.putString("nameKey", "1");
            // commit writes synchronously, so the flag is stored before the next activity starts.
            edit.commit();
            if (!this.salesReportNew.DisplayAddress.equals("") && ((!this.salesReportNew.DisplayLatitude.equals("") && !this.salesReportNew.DisplayLatitude.equals("0.0")) && (!this.salesReportNew.DisplayLongitude.equals("") && !this.salesReportNew.DisplayLongitude.equals("0.0")))) {
                this.salesReportNew.DisplayLocation();
                return;
            }
            Shared_Preference_Common.saveLoginStatus(this.salesReportNew, false);
            Intent intent2 = new Intent(this.salesReportNew, LoginActivity.class);
            this.salesReportNew.startActivity(intent2);
            this.salesReportNew.finish();
        }
    }

    @Override
    public void onFailure(Call<JsonArray> call, Throwable t) {
        Log.d("Checkin TAG", "onFailure : " + t.toString());
        if (val.equals("1")) {
            Intent intent = new Intent(this.salesReportNew, HomeActivity.class);
            this.salesReportNew.startActivity(intent);
            this.salesReportNew.finish();
            return;
        }
        SharedPreferences.Editor edit = this.salesReportNew.sharedpreferencess.edit();
        edit.putString("nameKey", "1");
        edit.commit();
        // This test is the negation of the one in onResponse, so a failed call ends the same way
        // as a successful one. A latitude of "0.0" counts as missing and leads to LoginActivity; a
        // full location leads to DisplayLocation.
        if (this.salesReportNew.DisplayAddress.equals("") || ((this.salesReportNew.DisplayLatitude.equals("") || this.salesReportNew.DisplayLatitude.equals("0.0")) || (this.salesReportNew.DisplayLongitude.equals("") || this.salesReportNew.DisplayLongitude.equals("0.0")))) {
            Shared_Preference_Common.saveLoginStatus(this.salesReportNew, false);
            Intent intent2 = new Intent(this.salesReportNew, LoginActivity.class);
            this.salesReportNew.startActivity(intent2);
            this.salesReportNew.finish();
            return;
        }
        this.salesReportNew.DisplayLocation();
    }
}
