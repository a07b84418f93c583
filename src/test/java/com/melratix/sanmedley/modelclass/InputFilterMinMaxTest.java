package com.melratix.sanmedley.modelclass;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The expense amount field takes only what lies within the allowed amount (ExpenseEntry, ExpenseEntryadapter). */
@RunWith(RobolectricTestRunner.class)
public class InputFilterMinMaxTest {

    @Test
    public void amountFieldRefusesWhatExceedsTheLimitAndKeepsDeletions() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new InputFilterMinMax("0", "500")});
        amount.append("45");
        amount.append("0");
        assertEquals("450", amount.getText().toString());
        amount.append("0");
        assertEquals("450", amount.getText().toString());
        amount.getText().delete(2, 3);
        assertEquals("45", amount.getText().toString());
        amount.append("x");
        assertEquals("45", amount.getText().toString());
    }
}
