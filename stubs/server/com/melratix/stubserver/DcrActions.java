package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.one;
import static com.melratix.stubserver.Rules.rows;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the call-recording
 * area. A call is a dcr/save of sections (Activity_Report_APP, Activity_Doctor_Report,
 * Activity_POB_Report, ...), each kept in the table of its name (see Rules.save); new chemists,
 * CIPs and doctors (dcr/save, save/newdr), dcr/updateEntry and the attachments (fileAttachment,
 * an upload) take the defaults.
 */
final class DcrActions {

    private DcrActions() {
    }

    static void register(Rules r) {
        r.on("get/precall", one("get/precall"));
        // save/doctorValueEntry sends [{"Doctor_Value_Entry":[...]}] with month and year in the query.
        r.on("get_drbusiness_value", rows("Doctor_Value_Entry", "month>month", "year>year"));
    }
}
