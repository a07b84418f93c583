package com.melratix.sanmedley.listener;

/**
 * Asks the order screen to show the tab at the given position.
 */
public interface SwitchFragementInterface {
    void switchFragment(int screenPosition);
}
