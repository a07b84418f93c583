/*
 * Draws a horizontal stacked bar: a light grey track spans the full width, inset 25 px top and
 * bottom, and colored segments for the entries of a JSON array are laid over it left to right.
 * Each segment's width is its DrCnt share of maxCnt, and a label with vCnt and DrCnt sits above
 * its left edge. Data arrives through setSeries, which resets the palette and paint before storing
 * the series.
 */
package com.melratix.sanmedley.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Stackbar extends View {
    private Paint mBarPaint;
    private String[] colorString;
    private JsonArray jArray;
    private  float maxCnt=0;
    public Stackbar(Context context) {
        super(context);
        init();
    }

    public Stackbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Stackbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Stackbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    /**
     * Every constructor calls this, and setSeries calls it too, so the series is reset to empty
     * each time.
     */
    protected void init(){
        mBarPaint = new Paint();
        mBarPaint.setColor(Color.parseColor("#DCDCDC"));
        jArray=new JsonArray();
        // Colors are picked by entry position, so a series can have at most four entries.
        colorString=new String[4];
        colorString[0]="#558B2F";
        colorString[1]="#9E9D24";
        colorString[2]="#F9A825";
        colorString[3]="#EF6C00";
    }

    /**
     * maxCnt is the count that the full width stands for, so DrCnt values summing to maxCnt
     * exactly fill the bar.
     */
    public void setSeries(JsonArray ar,float maxCnt){
        init();
        jArray=ar;
        this.maxCnt=maxCnt;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0,25,this.getWidth(),this.getHeight()-25,mBarPaint);
        // This is the running x offset where the next segment starts.
        float nw=0;

        for(int i=0; i<jArray.size(); i++ ){
            JsonObject jo=jArray.get(i).getAsJsonObject();
            Paint bPaint = new Paint();
            bPaint.setColor(Color.parseColor(colorString[i].toString()));
            Paint txtPaint = new Paint();
            txtPaint.setColor(Color.parseColor("#000000"));
            txtPaint.setTextSize((float) 22);
            // segment width is this entry's share of maxCnt applied to the view width
            float pg=(jo.get("DrCnt").getAsFloat()*100)/maxCnt,w=(this.getWidth()*(pg/100));
            Log.e("Reponse TAG", "responses : "+nw+" w:"+w);
            // With DrCnt 30, maxCnt 120 and width 400, pg is 25 and w is 100, so the segment spans
            // nw to nw+100.
            canvas.drawRect(nw,25,nw+w,this.getHeight()-25,bPaint);
            // The baseline y of 20 keeps the label inside the 25 px top inset above the bar.
            canvas.drawText(jo.get("vCnt").getAsString()+" ("+jo.get("DrCnt").getAsString()+" Drs)", nw, (float) 20, txtPaint);
            nw+=w;
        }
    }
}
