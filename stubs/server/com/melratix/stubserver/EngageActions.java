package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.array;
import static com.melratix.stubserver.Rules.one;
import static com.melratix.stubserver.Rules.rows;
import static com.melratix.stubserver.Rules.save;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the engage area
 * (mail, chat, circulars, quiz, survey, dynamic activities, detailing, complaints). table/list
 * quiz answers the seed's {"quiztitle","processUser","questions","answers"}; the other reads and
 * the saves (createMail, mailMove, mailDel, save/complaint, dcr/updRem) take the defaults.
 */
final class EngageActions {

    private EngageActions() {
    }

    static void register(Rules r) {
        r.on("getsurvey", rows("survey"));
        r.on("mailView", one("mailView"));
        r.on("save/converstion", array(save("save/converstion")));
    }
}
