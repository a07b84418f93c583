/*
 * Carries one timeline entry for TimeLineAdapter: message, date, time, battery status and battery
 * percent as Strings, plus an OrderStatus. The fields are public and also have getters and
 * setters, and the adapter reads the battery fields directly. Parcelable support lets entries
 * travel inside a Bundle or Intent, and CREATOR rebuilds them through the protected Parcel
 * constructor.
 */
package com.melratix.sanmedley.activity.livetracking_closed.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Message, date, time, battery status, battery percent and status go through the Parcel.
 */
public class TimeLineModel implements Parcelable {
    /**
     * mBatteryPercent and mBatteryStatus must be non-null when bound, because the adapter calls
     * equalsIgnoreCase on them.
     */
    public String mMessage, mDate,mTime,mBatteryStatus,mBatteryPercent;
    public OrderStatus mStatus;

    public TimeLineModel(String message, String date, String time,String batteryStatus,String batteryPercent, OrderStatus status) {
        mMessage = message;
        mDate = date;
        mTime = time;
        mBatteryStatus = batteryStatus;
        mBatteryPercent = batteryPercent;
        mStatus = status;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmBatteryStatus() {
        return mBatteryStatus;
    }

    public void setmBatteryStatus(String mBatteryStatus) {
        this.mBatteryStatus = mBatteryStatus;
    }

    public String getmBatteryPercent() {
        return mBatteryPercent;
    }

    public void setmBatteryPercent(String mBatteryPercent) {
        this.mBatteryPercent = mBatteryPercent;
    }

    public OrderStatus getmStatus() {
        return mStatus;
    }

    public void setmStatus(OrderStatus mStatus) {
        this.mStatus = mStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mDate);
        dest.writeString(mTime);
        dest.writeString(mBatteryStatus);
        dest.writeString(mBatteryPercent);
        // A null status is written as -1, and any other status as its ordinal. For example, ACTIVE
        // writes 1 because it is declared second in OrderStatus.
        dest.writeInt(mStatus == null ? -1 : mStatus.ordinal());
    }

    protected TimeLineModel(Parcel in) {
        // Reads must match the write order exactly: five strings, then the int.
        mMessage = in.readString();
        mDate = in.readString();
        mTime = in.readString();
        mBatteryStatus = in.readString();
        mBatteryPercent = in.readString();
        int tmpMStatus = in.readInt();
        // Reverses the encoding: -1 becomes null and 1 becomes values()[1], which is ACTIVE.
        // Reordering the OrderStatus constants changes which status each number maps to, so writer
        // and reader must use the same enum order.
        mStatus = tmpMStatus == -1 ? null : OrderStatus.values()[tmpMStatus];
    }

    public static final Creator<TimeLineModel> CREATOR = new Creator<TimeLineModel>() {
        @Override
        public TimeLineModel createFromParcel(Parcel in) {
            return new TimeLineModel(in);
        }

        @Override
        public TimeLineModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new TimeLineModel[size];
        }
    };
}
