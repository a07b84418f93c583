/*
 * Subclasses Gson's TypeToken to capture the generic type List<CustomerMe>, so Gson can turn a
 * JSON array into a typed customer list; it also holds the owning activity.
 */
package com.melratix.sanmedley.Activity_Class.Mydayplan_daywise;

import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;

import java.util.List;

class CustomerListTypeTokenA extends TypeToken<List<CustomerMe>> {

//region ========================================= Used Fields ========================================

    final Mydayplan_daywise_new parent;

//endregion

//region ======================================= Constructor ==========================================

    CustomerListTypeTokenA(Mydayplan_daywise_new mydayplan_daywise_new) {
        // The activity is stored only as a field; building the token does not use it.
        this.parent = mydayplan_daywise_new;
    }

//endregion
}
