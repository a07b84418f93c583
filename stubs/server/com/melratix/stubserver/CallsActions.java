package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.one;
import static com.melratix.stubserver.Rules.rows;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the calls area
 * (sequential list, today's calls, missed dates, holiday calls, outbox, reminder call,
 * deviation). Reads named get... or vw... and table/list take the defaults, as do the saves and
 * deletes (deldcr, deleteEntry, delete_dcr), which are kept as sent.
 */
final class CallsActions {

    private CallsActions() {
    }

    static void register(Rules r) {
        r.on("dev_status", rows("dev_status"));
        r.on("entry/count", one("entry/count"));
    }
}
