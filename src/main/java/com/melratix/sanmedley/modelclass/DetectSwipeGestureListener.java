/*
 * Listens for fling gestures from an Android GestureDetector and keeps an Explore reference that
 * stays null until setActivity is called.
 */
package com.melratix.sanmedley.modelclass;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melratix.sanmedley.Fragment_Activity.Explore;

public class DetectSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static int MIN_SWIPE_DISTANCE_X = 100;
    private static int MAX_SWIPE_DISTANCE_X = 1000;
    private static int MIN_SWIPE_DISTANCE_Y = 100;
    private static int MAX_SWIPE_DISTANCE_Y = 1000;
    private Explore activity = null;

    public Explore getActivity() {
        return activity;
    }

    public void setActivity(Explore activity) {
        this.activity = activity;
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Math.abs makes both distances independent of direction, so a move from x 300 to 150 and
        // one from 150 to 300 both give 150.
        float xDistance = Math.abs(e1.getX() - e2.getX());
        float yDistance = Math.abs(e1.getY() - e2.getY());

        // Returning true reports each fling as consumed, whatever its distance.
        return true;
    }

}
