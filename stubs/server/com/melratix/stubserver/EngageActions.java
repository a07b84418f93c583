package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.fail;
import static com.melratix.stubserver.Rules.ok;
import static com.melratix.stubserver.Rules.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the engage area
 * (mail, chat, circulars, quiz, survey, dynamic activities, detailing, complaints, remarks).
 *
 * <p>Mail: createMail keeps the mail in Mails and gives it a place in MailBox for the sender
 * (folder "sent") and for each code of ToCcBcc (folder "inbox"); getMailsApp reads one user's
 * folder (asked by its vwFolders name) for a month; mailView moves an inbox mail to "view",
 * mailMove to the folder named, and mailDel takes it out of the user's folders. Chat:
 * save/converstion keeps the message, get/conversation gives each of the user's messages as the
 * user sees it. Survey answers and dynamic activities come with dcr/save (sections Survey_App and
 * Dynamic_Activity_App, see Rules.save); get/surveylist, get/Rpt_ActivityDet and
 * table/list vwedit_activity read them back. dcr/updRem keeps the day's remarks, which
 * table/list vwactivity_report (CallsActions) reads back. table/list quiz answers the seed's quiz, and the other reads
 * (vwProductDetailing, table/list vwActivity_Controls, vwFolders, GetMailSF) and the saves
 * (save/complaint, the quiz's dcr/save) take the defaults.
 */
final class EngageActions {

    private EngageActions() {
    }

    static void register(Rules r) {
        r.on("createMail", EngageActions::createMail);
        r.on("getMailsApp", EngageActions::mails);
        r.on("mailView", c -> file(c, "inbox", "view"));
        r.on("mailMove", c -> file(c, null, folderId(c, c.param("folder"))));
        r.on("mailDel", c -> file(c, null, null));
        r.on("save/converstion", EngageActions::saveMessage);
        r.on("get/conversation", EngageActions::conversation);
        r.on("getsurvey", rows("survey"));
        r.on("get/surveylist", EngageActions::surveyed);
        r.on("get/dynactivity", rows("dynactivity"));
        r.on("get/Rpt_ActivityDet", c -> activities(c, true));
        r.list("vwedit_activity", c -> activities(c, false));
        r.on("get/catpd", rows("catpd"));
        r.on("get/pdfiles", rows("pdfiles", "CatCode>CatCode"));
        r.on("dcr/updRem", EngageActions::remarks);
    }

    /** The mail screens take only this exact answer as success. */
    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    static JsonElement createMail(Call c) {
        JsonObject sent = c.bodyObject();
        String id = String.valueOf(c.store.nextId());
        JsonObject mail = new JsonObject();
        mail.addProperty("Trans_sl_no", id);
        mail.addProperty("mail_sf_From", c.sfCode());
        mail.addProperty("From_Name", Store.value(sent, "from"));
        mail.addProperty("To_sfName1", Store.value(sent, "to"));
        mail.addProperty("cc_sfName", Store.value(sent, "cc"));
        mail.addProperty("Bcc_sfName", Store.value(sent, "bcc"));
        mail.addProperty("Mail_To", Store.value(sent, "to_id"));
        mail.addProperty("Mail_CC", Store.value(sent, "cc_id"));
        mail.addProperty("Mail_BCC", Store.value(sent, "bcc_id"));
        mail.addProperty("Mail_subject", Store.value(sent, "subject"));
        mail.addProperty("Mail_content", Store.value(sent, "message"));
        mail.addProperty("Mail_Attachement", Store.value(sent, "fileName"));
        mail.addProperty("Mail_Sent_Time", Store.now("yyyy-MM-dd HH:mm:ss"));
        mail.addProperty("Division_Code", c.divisionCode());
        c.store.insert("Mails", mail);
        c.store.insert("MailBox", box(id, c.sfCode(), "sent"));
        Set<String> to = new LinkedHashSet<>(Store.codes(Store.value(sent, "ToCcBcc")));
        for (String code : to) c.store.insert("MailBox", box(id, code, "inbox"));
        return success();
    }

    private static JsonObject box(String id, String owner, String folder) {
        JsonObject o = new JsonObject();
        o.addProperty("Trans_sl_no", id);
        o.addProperty("Owner", owner);
        o.addProperty("Folder", folder);
        return o;
    }

    /** The vwFolders id of a folder asked by name or id; an empty folder is the inbox. */
    static String folderId(Call c, String folder) {
        if (folder.isEmpty()) return "inbox";
        JsonObject f = c.store.find("vwFolders", r -> Store.same(Store.value(r, "name"), folder) || Store.same(Store.value(r, "id"), folder));
        return f == null ? folder : Store.value(f, "id");
    }

    /** The user's mails in the folder asked, sent in the month and year asked, newest first. */
    static JsonElement mails(Call c) {
        String folder = folderId(c, c.param("folder"));
        String month = c.param("month");
        String year = c.param("year");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : c.store.rows("MailBox")) {
            if (!Store.same(Store.value(b, "Owner"), c.sfCode()) || !Store.same(Store.value(b, "Folder"), folder)) continue;
            JsonObject mail = c.store.find("Mails", m -> Store.value(m, "Trans_sl_no").equals(Store.value(b, "Trans_sl_no")));
            String sentOn = mail == null ? "" : Store.value(mail, "Mail_Sent_Time");
            if (mail == null || sentOn.length() < 7) continue;
            if (!month.isEmpty() && !Store.same(sentOn.substring(5, 7), month)) continue;
            if (!year.isEmpty() && !Store.same(sentOn.substring(0, 4), year)) continue;
            out.add(0, mail);
        }
        JsonArray list = new JsonArray();
        out.forEach(list::add);
        return list;
    }

    /**
     * Moves the user's copy of mail "id" from folder "from" (null: any) to folder "to" (null:
     * out of all folders).
     */
    static JsonElement file(Call c, String from, String to) {
        String id = c.param("id");
        List<JsonObject> mine = new ArrayList<>();
        int gone = c.store.delete("MailBox", b -> {
            boolean match = Store.value(b, "Trans_sl_no").equals(id) && Store.same(Store.value(b, "Owner"), c.sfCode())
                    && (from == null || Store.same(Store.value(b, "Folder"), from));
            if (match) mine.add(b);
            return match;
        });
        if (gone == 0) return from == null ? fail("No such mail: " + id) : success();
        if (to != null) for (JsonObject b : mine) c.store.insert("MailBox", box(id, c.sfCode(), to));
        return success();
    }

    /** Keeps a chat message; an empty list tells the app it was saved. */
    static JsonElement saveMessage(Call c) {
        JsonObject sent = c.bodyObject();
        String from = Store.value(sent, "SF").isEmpty() ? c.sfCode() : Store.value(sent, "SF");
        JsonObject user = c.store.find("users", u -> Store.same(Store.value(u, "sfCode"), from));
        JsonObject msg = new JsonObject();
        msg.addProperty("Msg_Id", String.valueOf(c.store.nextId()));
        msg.addProperty("From", from);
        msg.addProperty("FromName", user == null ? from : Store.value(user, "sfName"));
        msg.addProperty("To", Store.value(sent, "MsgTo"));
        msg.addProperty("ToName", Store.value(sent, "MsgToName"));
        msg.addProperty("Message", Store.value(sent, "MsgText"));
        String when = Store.value(sent, "MsgDt");
        msg.addProperty("MsgDt", when.isEmpty() ? Store.now("yyyy-MM-dd HH:mm:ss.SSS000") : when);
        c.store.insert("Conversation", msg);
        return new JsonArray();
    }

    /** Each message the user sent or received, in the order kept, as the user sees it. */
    static JsonElement conversation(Call c) {
        String me = Store.value(c.bodyObject(), "SF").isEmpty() ? c.sfCode() : Store.value(c.bodyObject(), "SF");
        JsonArray out = new JsonArray();
        for (JsonObject m : c.store.rows("Conversation")) {
            boolean sender = Store.same(Store.value(m, "From"), me);
            if (!sender && !Store.same(Store.value(m, "To"), me)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Msg_Id", Store.value(m, "Msg_Id"));
            o.addProperty("MsgSubject", "Reply Message");
            o.addProperty("MsgDt", Store.value(m, "MsgDt"));
            o.addProperty("Message", Store.value(m, "Message"));
            o.addProperty("isSender", sender ? "1" : "0");
            JsonObject date = new JsonObject();
            date.addProperty("date", Store.value(m, "MsgDt"));
            date.addProperty("timezone_type", "3");
            date.addProperty("timezone", "Asia/Kolkata");
            o.add("MsgRecvDt", date);
            o.addProperty("Ref_ID", "");
            o.addProperty("Ref_ID_Name", "");
            o.addProperty("Ref_IDTyp", "");
            o.addProperty("MsgOwnerID", Store.value(m, sender ? "To" : "From"));
            o.addProperty("MsgOwner", sender ? "You -> " + Store.value(m, "ToName") : Store.value(m, "FromName") + " -> You");
            o.addProperty("Files", "");
            out.add(o);
        }
        return out;
    }

    /** The customers the user has answered each survey for, from the Survey_App answers kept. */
    static JsonElement surveyed(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject a : c.store.rows("Survey_App")) {
            if (!Store.owned(a, "sfcode", c.sfCode())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Survey_ID", Store.value(a, "Survey_Id"));
            o.addProperty("ListedDr_code", Store.value(a, "Doctor_code"));
            o.addProperty("Chemist_Code", Store.value(a, "Chemist_code"));
            out.add(o);
        }
        return out;
    }

    /**
     * The dynamic activities kept with entry arc (or arc_dt): for the report, each field with its
     * name from vwActivity_Controls; for editing, each control as entered.
     */
    static JsonElement activities(Call c, boolean report) {
        JsonArray out = new JsonArray();
        for (JsonObject row : c.store.rows("Dynamic_Activity_App")) {
            String entry = Store.value(row, "Trans_SlNo");
            if (!entry.equals(c.param("arc")) && !entry.equals(c.param("arc_dt"))) continue;
            JsonElement val = Call.json(Store.value(row, "val"));
            if (!val.isJsonArray() || val.getAsJsonArray().size() == 0) continue;
            JsonObject first = val.getAsJsonArray().get(0).getAsJsonObject();
            String slno = Store.value(first, "slno");
            JsonObject activity = c.store.find("dynactivity", a -> Store.value(a, "Activity_SlNo").equals(slno));
            JsonArray fields = new JsonArray();
            int n = 0;
            for (JsonElement e : val.getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                JsonObject control = c.store.find("vwActivity_Controls", k -> Store.value(k, "Activity_SlNo").equals(slno)
                        && Store.value(k, "Creation_Id").equals(Store.value(v, "creat_id")));
                JsonObject f = new JsonObject();
                if (report) {
                    f.addProperty("slno", String.valueOf(++n));
                    f.addProperty("Group_id", Store.value(v, "group_creat_id"));
                    f.addProperty("Field_Name", control == null ? "" : Store.value(control, "Field_Name"));
                    f.addProperty("Creation_Name", Store.value(v, "values"));
                    f.addProperty("Activity_Date", Store.value(v, "act_date"));
                    f.addProperty("Updated_Time", Store.value(v, "update_time"));
                    f.addProperty("SF_Code", Store.value(v, "SF"));
                    f.addProperty("Control_Id", Store.value(v, "ctrl_id"));
                    f.addProperty("Order_by", control == null ? String.valueOf(n) : Store.value(control, "Order_by"));
                } else {
                    f.addProperty("Sf_Code", Store.value(v, "SF"));
                    f.addProperty("Ctrl_id", Store.value(v, "ctrl_id"));
                    f.addProperty("Creation_id", Store.value(v, "creat_id"));
                    f.addProperty("Creation_Code", Store.value(v, "codes"));
                    f.addProperty("Creation_Name", Store.value(v, "values"));
                }
                fields.add(f);
            }
            JsonObject o = new JsonObject();
            o.addProperty("Main_id", slno);
            o.addProperty("Main_Name", activity == null ? "" : Store.value(activity, "Activity_Name"));
            o.addProperty("Group_id", Store.value(first, "group_creat_id"));
            o.addProperty("DCR_Date", Store.value(first, "dcr_date"));
            o.addProperty("Sf_code", Store.value(first, "SF"));
            o.addProperty("Activity_data", fields.toString());
            out.add(o);
        }
        return out;
    }

    /** Keeps the day's remarks and half-day work types, in place of that day's earlier ones. */
    static JsonElement remarks(Call c) {
        JsonObject sent = c.bodyObject();
        JsonObject report = sent.has("Activity_Report") && sent.get("Activity_Report").isJsonObject()
                ? sent.getAsJsonObject("Activity_Report") : sent;
        String sf = Store.value(report, "SF_code").isEmpty() ? c.sfCode() : Store.value(report, "SF_code");
        String today = Store.now("yyyy-MM-dd");
        c.store.delete("vwactivity_report", r -> Store.same(Store.value(r, "SF_Code"), sf) && Store.value(r, "Activity_Date").startsWith(today));
        JsonObject row = new JsonObject();
        row.addProperty("SF_Code", sf);
        row.addProperty("Activity_Date", today);
        row.addProperty("remarks", Store.value(report, "remarks"));
        row.addProperty("Half_Day_FW", Store.value(report, "HalfDay_FW_Type"));
        c.store.insert("vwactivity_report", row);
        return ok("Remarks saved");
    }
}
