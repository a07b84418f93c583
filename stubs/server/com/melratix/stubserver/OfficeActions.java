package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.one;
import static com.melratix.stubserver.Rules.rows;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the office area
 * (leave, expenses, approvals, geo-tagging, master data, campaigns). Reads named get... or vw...
 * take the defaults, as do the saves and the uploads (expenseupload, imgleaveupload).
 */
final class OfficeActions {

    private OfficeActions() {
    }

    static void register(Rules r) {
        r.on("vwLeaveStatus", rows("vwCheckLeave"));
        r.on("LeaveHistory", rows("LeaveHistory"));
        r.on("Leavevalidate", rows("Leavevalidate"));
        r.on("getTPAppr", one("getTPAppr"));
    }
}
