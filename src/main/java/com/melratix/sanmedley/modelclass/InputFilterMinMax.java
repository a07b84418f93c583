/*
 * Limits an EditText to whole numbers within a range. Each edit is checked on the text it would
 * produce. An edit is kept if the result already lies in range or could still reach it as more
 * digits are typed. Bounds may be given in either order.
 */
package com.melratix.sanmedley.modelclass;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        // Integer.parseInt throws NumberFormatException here if either string is not a valid int.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text is rebuilt as it would read after the edit. Returning null keeps the edit and
        // returning "" drops it; text that does not parse as an int is dropped.
        try {
            // Remove the string out of destination that is to be replaced
            String newVal = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(newVal);
            if (isInRange(min, max, input) || canGrowIntoRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Minues to Plus
        if(b > a)
            return c >= a && c <= b;
        // Plus to Minues
        else
            return c >= b && c <= a;
    }

    /**
     * True when appending more digits to c can still give a value between a and b.
     */
    private boolean canGrowIntoRange(int a, int b, int c) {
        long lo = Math.min(a, b), hi = Math.max(a, b);
        for (long p = 10; ; p *= 10) {
            // Appending k digits (p = 10^k) turns c >= 0 into any value from c*p to c*p+p-1.
            // Example: range 10 to 50, typed 3: p = 10 gives 30..39, so it is kept; typed 6 gives
            // 60 > 50, so it is refused.
            long low = c >= 0 ? c * p : c * p - p + 1;
            long high = c >= 0 ? c * p + p - 1 : c * p;
            if (c >= 0 ? low > hi : high < lo)
                return false;
            if (high >= lo && low <= hi)
                return true;
        }
    }

}
