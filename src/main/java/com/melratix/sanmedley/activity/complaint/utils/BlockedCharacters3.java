/*
 * Holds one enum constant whose public field stores a fixed character string that the constructor
 * assigns.
 */
package com.melratix.sanmedley.activity.complaint.utils;

public enum BlockedCharacters3 {

    BLOCKED_CHARACTERS_3(".!@#$%^&\u20B9()~|*:;'<>,?/{}[]+=_-\u20AC\u00A3\"");

    public String BlockedValue = "";

    BlockedCharacters3(String _BlockedName) {
        BlockedValue = _BlockedName;
    }

}
