package com.melratix.sanmedley.common;

/**
 * The one shared holder of the user's setup, as the day-count screens ask for it.
 */
public class UserSetups {
    private static UserSetups instance;

    public static synchronized UserSetups getInstance() {
        if (instance == null) {
            instance = new UserSetups();
        }
        return instance;
    }
}
