package com.melratix.sanmedley.New_Development;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that shows one month's visit coverage for chemists or territories: counts, call average
 * and a coverage pie chart, filled from the stored login and coverage preferences.
 */
public class Visitanalysisactivity extends AppCompatActivity {

    String DataSF,nameof;
    SQLite SQLite1;
    TextView ttltx,mettx,seentx,msdtx,periodtime,modetype,pichtxt1,pichtxt2,pichtxt3,pichtxt4,call_average;
    TextView ttlhd,methd,seenhd,msdhd;
    PieChart pieChart1,pieChart2,pieChart3,pieChart4;
    PieData chartdata;
    PieDataSet  chartdataset;
    CardView cr2, cr3,  cr4;

    /**
     * Fills the screen with chemist figures for the month label s, which is also shown in
     * periodtime. All view fields must be bound before this is called.
     */
    public void chemistmethod(String s)
    {
        modetype.setText(Shared_Preference_Common.getChmCapFromSP(Visitanalysisactivity.this));
        // This runs before DataSF and nameof are set below, so it prints the values from the
        // previous call, or null on the first call.
        Log.d("Chemist method",DataSF+","+nameof);
        periodtime.setText(s);
        SimpleDateFormat dateFormat1;
        String currentDate;

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String currentmonth = month_date.format(calendar.getTime());

        // Current month uses today's date, other months the first day of that month
        if (currentmonth.equals(s)) {
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            currentDate = dateFormat1.format(c);
        }
        else if (s.equals("January")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-01-01";
        } else if (s.equals("February")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-02-01";
        } else if (s.equals("March")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-03-01";
        } else if (s.equals("April")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-04-01";
        } else if (s.equals("May")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-05-01";
        } else if (s.equals("June")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-06-01";
        } else if (s.equals("July")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-07-01";
        } else if (s.equals("August")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-08-01";
        } else if (s.equals("September")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-09-01";
        } else if (s.equals("October")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-10-01";
        } else if (s.equals("November")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-11-01";
        }
        else if (s.equals("December")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-12-01";
        }
        else if (s.equals("November(Last year)")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1) + "-11-01";
        }
        else if (s.equals("December(Last year)")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-01";
        } else
            currentDate = null;

        SQLite1 = new SQLite(Visitanalysisactivity.this);
        Cursor curL = SQLite1.FetchLoginDetails();
        String UserLog = null;
        if (curL.moveToFirst()) {
            UserLog = curL.getString(curL.getColumnIndex("Log_Values"));
        }
        curL.close();
        Gson gsonL = new Gson();
        Type type = new TypeToken<List<CustomerMe>>(){}.getType();
        // A stored login row is required: with none, UserLog stays null, Gson returns null and
        // get(0) throws. Only the first entry of the list is read.
        List<CustomerMe> callsList = gsonL.fromJson(UserLog, type);
        String divcd= callsList.get(0).getDivisionCode();
        // Division codes may be comma-separated; the first one is taken as the user's division.
        String[] parts = divcd.split(",");
        String userdiv = parts[0];
        // DataSF and nameof change only for the MR designation; for any other code they keep
        // whatever an earlier call left.
        if (callsList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            DataSF = callsList.get(0).getSFCode();
            nameof = callsList.get(0).getUsername();
        }
        Log.d("currendate",currentDate);
        Log.d("CustomerMeListDataSF11", callsList.get(0).getSFCode() +" " + callsList.get(0).getDivisionCode() +" " + callsList.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", callsList.get(0).getDivisionCode());

        try {

            String ttlvalue, metvalue, seenvalue, msdvalue, covervalue;
            String DetCust= Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            // Only the first object of the stored coverage array is used; an empty or malformed
            // string ends up in the catch, leaving the counts and chart as they were.
            JSONArray jsnarry = new JSONArray(DetCust);
            JSONObject jobj=jsnarry.getJSONObject(0);

            // The "Team" tab reads the C_* keys; any other tab value reads the C_Self_* keys. The
            // two branches differ only in the key names.
            if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team"))
            {
                ttlvalue =  jobj.optString("C_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttlvalue);

                metvalue=  jobj.optString("C_met");
                methd.setText("Chemists Met");
                mettx.setText(metvalue);

                seenvalue=  jobj.optString("C_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(seenvalue);

                // The empty-to-"0" swap runs only after the raw strings are shown, so a blank
                // field displays blank but counts as 0 here. It is needed because parseInt("")
                // throws NumberFormatException, which the JSONException catch below does not
                // handle.
                if(metvalue.equalsIgnoreCase(""))
                    metvalue="0";
                if(seenvalue.equalsIgnoreCase(""))
                    seenvalue="0";
                if(ttlvalue.equalsIgnoreCase(""))
                    ttlvalue="0";
                int val1=Integer.parseInt(ttlvalue);
                int val2=Integer.parseInt(metvalue);
                // Missed is total minus met, e.g. 40 total and 25 met give 15.
                msdvalue=String.valueOf(val1-val2);
                msdhd.setText("Chemists Missed");
                msdtx.setText(msdvalue);


                // The "0.0" default applies only when the key is absent; a present value must
                // still parse as a number.
                covervalue =  jobj.optString("C_coverage","0.0");
                Double avgval = Double.parseDouble(jobj.optString("C_call_avg","0.0"));
                call_average.setText(String.format("%.2f", avgval));




                ArrayList<Integer> chartColor = new ArrayList<>();
                chartColor.add(Color.rgb(246, 99, 9));
                chartColor.add(Color.rgb(229, 231, 233));

                // The slices are the coverage and its remainder to 100, e.g. 62.5 gives 62.5 and
                // 37.5. With percent values on, they are drawn as the same shares.
                Float remaining ;
                Float currentCount = Float.parseFloat(covervalue);
                String currentcount_str = String.format("%.2f", currentCount);
                remaining = 100f - currentCount;
                ArrayList<PieEntry> chartData = new ArrayList<>();
                chartData.add(new PieEntry(currentCount, ""));
                chartData.add(new PieEntry(remaining, ""));

                chartdataset = new PieDataSet(chartData, "");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setHoleRadius(72f);

                // Colour order follows entry order: orange for coverage, grey for the remainder.
                chartdataset.setColors(chartColor);
                // A size of 0 hides the slice labels; the percentage appears only in the centre
                // text and pichtxt1.
                chartdata.setValueTextSize(0);
                chartdata.setValueTextColor(Color.WHITE);

                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(currentcount_str + "%");


                pieChart1.getDescription().setEnabled(false);
                Legend l = pieChart1.getLegend();
                l.setEnabled(false);

                pichtxt1.setText("Coverage " + currentcount_str + "%");


            }
            else {
                ttlvalue = jobj.optString("C_Self_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttlvalue);

                metvalue = jobj.optString("C_Self_met");
                methd.setText("Chemists Met");
                mettx.setText(metvalue);

                seenvalue = jobj.optString("C_Self_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(seenvalue);

                if (metvalue.equalsIgnoreCase(""))
                    metvalue = "0";
                if (seenvalue.equalsIgnoreCase(""))
                    seenvalue = "0";
                if (ttlvalue.equalsIgnoreCase(""))
                    ttlvalue = "0";
                int val1 = Integer.parseInt(ttlvalue);
                int val2 = Integer.parseInt(metvalue);
                msdvalue = String.valueOf(val1 - val2);
                msdhd.setText("Chemists Missed");
                msdtx.setText(msdvalue);

                covervalue = jobj.optString("C_Self_coverage","0.0");
                Double avgval = Double.parseDouble(jobj.optString("C_Self_call_avg","0.0"));
                call_average.setText(String.format("%.2f", avgval));


                ArrayList<Integer> chartColor = new ArrayList<>();
                chartColor.add(Color.rgb(246, 99, 9));
                chartColor.add(Color.rgb(229, 231, 233));

                Float remaining;
                Float currentCount = Float.parseFloat(covervalue);
                String currentcount_str = String.format("%.2f", currentCount);
                remaining = 100f - currentCount;
                ArrayList<PieEntry> chartData = new ArrayList<>();
                chartData.add(new PieEntry(currentCount, ""));
                chartData.add(new PieEntry(remaining, ""));

                chartdataset = new PieDataSet(chartData, "");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setHoleRadius(72f);

                chartdataset.setColors(chartColor);
                chartdata.setValueTextSize(0);
                chartdata.setValueTextColor(Color.WHITE);

                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(currentcount_str + "%");


                pieChart1.getDescription().setEnabled(false);
                Legend l = pieChart1.getLegend();
                l.setEnabled(false);

                pichtxt1.setText("Coverage " + currentcount_str + "%");


            }



        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // This part runs even after a JSON failure. Only pieChart1 is used in both modes;
        // INVISIBLE keeps the space of the hidden cards, so the layout does not shift.
        pichtxt2.setVisibility(View.INVISIBLE);
        pichtxt3.setVisibility(View.INVISIBLE);
        pichtxt4.setVisibility(View.INVISIBLE);

        pieChart2.setVisibility(View.INVISIBLE);
        pieChart3.setVisibility(View.INVISIBLE);
        pieChart4.setVisibility(View.INVISIBLE);

        cr2.setVisibility(View.INVISIBLE);
        cr3.setVisibility(View.INVISIBLE);
        cr4.setVisibility(View.INVISIBLE);

        pieChart3.invalidate();
        pieChart3.clear();

        pieChart3.invalidate();
        pieChart3.clear();

        pieChart4.invalidate();
        pieChart4.clear();


    }

    /**
     * Fills the screen with territory figures for the month label s; the month and login handling
     * is the same as in chemistmethod.
     */
    public void terittorymethod(String s)
    {
        modetype.setText(Shared_Preference_Common.getclusterCaptionFromSP(Visitanalysisactivity.this));
        Log.d("territory method",DataSF+","+nameof);
        periodtime.setText(s);
        SimpleDateFormat dateFormat1;
        String currentDate;

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String currentmonth = month_date.format(calendar.getTime());

        // Current month uses today's date, other months the first day of that month
        if (currentmonth.equals(s)) {
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            currentDate = dateFormat1.format(c);
        }
        else if (s.equals("January")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-01-01";
        } else if (s.equals("February")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-02-01";
        } else if (s.equals("March")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-03-01";
        } else if (s.equals("April")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-04-01";
        } else if (s.equals("May")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-05-01";
        } else if (s.equals("June")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-06-01";
        } else if (s.equals("July")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-07-01";
        } else if (s.equals("August")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-08-01";
        } else if (s.equals("September")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-09-01";
        } else if (s.equals("October")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-10-01";
        } else if (s.equals("November")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-11-01";
        }
        else if (s.equals("December")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-12-01";
        }
        else if (s.equals("November(Last year)")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1) + "-11-01";
        }
        else if (s.equals("December(Last year)")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-01";
        } else
            currentDate = null;

        SQLite1 = new SQLite(Visitanalysisactivity.this);
        Cursor curL = SQLite1.FetchLoginDetails();
        String UserLog = null;
        if (curL.moveToFirst()) {
            UserLog = curL.getString(curL.getColumnIndex("Log_Values"));
        }
        curL.close();
        Gson gsonL = new Gson();
        Type type = new TypeToken<List<CustomerMe>>(){}.getType();
        List<CustomerMe> callsList = gsonL.fromJson(UserLog, type);
        String divcd= callsList.get(0).getDivisionCode();
        String[] parts = divcd.split(",");
        String userdiv = parts[0];
        if (callsList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            DataSF = callsList.get(0).getSFCode();
            nameof = callsList.get(0).getUsername();
        }
        Log.d("currendate",currentDate);
        Log.d("CustomerMeListDataSF11", callsList.get(0).getSFCode() +" " + callsList.get(0).getDivisionCode() +" " + callsList.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", callsList.get(0).getDivisionCode());
        try {



            String ttlvalue,metvalue,msdvalue,covervalue;
            // This reads the same coverage preference as chemistmethod, under the terr_* keys.
            String DetCust= Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            JSONArray jsnarry = new JSONArray(DetCust);
            JSONObject jobj=jsnarry.getJSONObject(0);

            ttlvalue =  jobj.optString("terr_ttl");
            ttlhd.setText("Territorys Total");
            ttltx.setText(ttlvalue);

            metvalue=  jobj.optString("terr_met");
            methd.setText("Territorys Met");
            mettx.setText(metvalue);

            seenhd.setText("Territorys Seen");
            seentx.setText("No Data");

            // Territory missed comes straight from terr_miss rather than total minus met, and
            // there is no seen figure, so a fixed "No Data" is shown.
            msdvalue=  jobj.optString("terr_miss");
            msdhd.setText("Territorys Missed");
            msdtx.setText(msdvalue);


            covervalue =  jobj.optString("terr_coverage","0.0");
            // The territory average reads call_avg, with no C_ prefix.
            Double avgval = Double.parseDouble(jobj.optString("call_avg","0.0"));
            call_average.setText(String.format("%.2f", avgval));


            ArrayList<Integer> chartColor = new ArrayList<>();
            chartColor.add(Color.rgb(246, 99, 9));
            chartColor.add(Color.rgb(229, 231, 233));

            Float currentCount = Float.parseFloat(covervalue);
            String currentcount_str = String.format("%.2f", currentCount);
            Float remaining = 100f - currentCount;
            ArrayList<PieEntry> chartData = new ArrayList<>();
            chartData.add(new PieEntry(currentCount, ""));
            chartData.add(new PieEntry(remaining, ""));

            chartdataset = new PieDataSet(chartData, "");
            chartdata = new PieData(chartdataset);
            chartdata.setValueFormatter(new PercentFormatter());
            pieChart1.setData(chartdata);
            pieChart1.setUsePercentValues(true);
            pieChart1.setDrawHoleEnabled(true);
            pieChart1.setTransparentCircleRadius(40f);
            pieChart1.setCenterTextSize(15f);
            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
            pieChart1.setHoleRadius(72f);

            chartdataset.setColors(chartColor);
            chartdata.setValueTextSize(0);
            chartdata.setValueTextColor(Color.WHITE);

            pieChart1.animateXY(1400, 1400);
            // Unlike pichtxt1, the centre text uses the raw float, so 62.5 shows "62.5%" in the
            // centre and "Coverage 62.50%" below.
            pieChart1.setCenterText(currentCount + "%");


            pieChart1.getDescription().setEnabled(false);
            Legend l = pieChart1.getLegend();
            l.setEnabled(false);

            pichtxt1.setText("Coverage " + currentcount_str + "%");

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        pichtxt2.setVisibility(View.INVISIBLE);
        pichtxt3.setVisibility(View.INVISIBLE);
        pichtxt4.setVisibility(View.INVISIBLE);

        pieChart2.setVisibility(View.INVISIBLE);
        pieChart3.setVisibility(View.INVISIBLE);
        pieChart4.setVisibility(View.INVISIBLE);

        cr2.setVisibility(View.INVISIBLE);
        cr3.setVisibility(View.INVISIBLE);
        cr4.setVisibility(View.INVISIBLE);

        pieChart3.invalidate();
        pieChart3.clear();

        pieChart3.invalidate();
        pieChart3.clear();

        pieChart4.invalidate();
        pieChart4.clear();


    }



}
