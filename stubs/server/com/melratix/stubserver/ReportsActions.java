package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.rows;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the reports area.
 * The report reads (get/DayReports, get/MnthSumm, get/Visit_monitor, ...) take the default: the
 * rows of the table of their own name; travel_Distance is kept as sent.
 */
final class ReportsActions {

    private ReportsActions() {
    }

    static void register(Rules r) {
        r.on("sfc_view", rows("sfc_view"));
    }
}
