/*
 * Broadcast receiver for connectivity changes. When the status string reports no connection, it
 * shows a short toast. Otherwise it calls the ten SQLite upload methods in a fixed order and then
 * may broadcast INTERNET_CONNECTED for other components.
 */
package com.melratix.sanmedley.NetworkOffline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.storage.SQLite;

public class NetworkChangeReceiver extends BroadcastReceiver {

    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        String status = NetworkUtil.getConnectivityStatusString(context);
        // This is a substring match, so any status string that contains NOT_CONNECT counts as
        // offline.
        if (status.contains(Constants.NOT_CONNECT)) {
            Toast.makeText(context, mContext.getResources().getString(R.string.int_discnt), Toast.LENGTH_SHORT).show();
        } else {
            SQLite db = new SQLite(mContext);
            db.UploadDayCheckIn(mContext);
            db.UploadCheckIn(mContext);
            db.upload_checkout(mContext);
            db.upload_daycheckout(mContext);
            db.upload_mydypln(mContext);
            db.upload_dcr_data(mContext);
            db.upload_image(mContext);
            db.upload_tpdata(mContext);
            db.upload_tpdata_New(mContext);
            db.upload_missednonfieldwork(mContext);
            // checkcountdcr() is read only after all ten upload calls have been made, and only a
            // count above zero sends the broadcast.
            if (db.checkcountdcr() > 0) {
                Intent intent1 = new Intent("INTERNET_CONNECTED");
                context.sendBroadcast(intent1);
            }
        }
    }
}
