package com.melratix.stubserver;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the tour-plan area.
 * Save/TP and save/tpdaynew are kept as sent, get/tpdetail reads its table, and table/list
 * vwTourPlan and vwtp_plan answer the seed's {"current","next","previous"} lists: all defaults
 * (see Rules) until this area adds its rules here.
 */
final class TourplanActions {

    private TourplanActions() {
    }

    static void register(Rules r) {
        // no rule of its own yet
    }
}
