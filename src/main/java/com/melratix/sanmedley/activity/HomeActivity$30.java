package com.melratix.sanmedley.activity;

import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;

import java.util.List;

// Gson type token for deserializing a list of customers.
class HomeActivity$30 extends TypeToken<List<CustomerMe>> {
    /**
     * An anonymous subclass is needed so Gson can read List<CustomerMe> despite erasure.
     */
    final HomeActivity this$0;
    
    HomeActivity$30(HomeActivity homeactivity) {
        super();
        this$0 = homeactivity;
    }
}
