package com.melratix.sanmedley.activity.mydayplan;

import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;

import java.util.List;

/**
 * Captures the type List<CustomerMe> so Gson can deserialize a JSON array into that generic list.
 */
class DayWiseMyDayPlanActivity$42 extends TypeToken<List<CustomerMe>> {
    final DayWiseMyDayPlanActivity this$0;

    DayWiseMyDayPlanActivity$42(DayWiseMyDayPlanActivity this$0) {
        this.this$0 = this$0;
    }
}
