/*
 * Holds one enum constant whose public field stores a fixed string of characters, which the
 * constructor assigns once.
 */
package com.melratix.sanmedley.activity.complaint.utils;

public enum BlockedCharacters1 {

    BLOCKED_CHARACTERS_1(" ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz.!@#$%^&()"
        + "~|*:;'<>,?/{}[]+=_-\u20AC\u00A3\"");

    public String BlockedValue = "";

    BlockedCharacters1(String _BlockedName) {
        BlockedValue = _BlockedName;
    }

}
