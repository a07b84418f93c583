package com.melratix.sanmedley.activity;

import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;

import java.util.List;

// Gson type token for deserializing a list of customers.
class HomeActivity$28 extends TypeToken<List<CustomerMe>> {
    /**
     * Subclassing keeps the List<CustomerMe> type argument readable at runtime despite generic
     * type erasure.
     */
    final HomeActivity this$0;
    
    HomeActivity$28(HomeActivity homeactivity) {
        super();
        this$0 = homeactivity;
    }
}
