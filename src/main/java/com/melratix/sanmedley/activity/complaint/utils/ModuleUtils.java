/*
 * Provides a constant JSON array literal of thirteen objects, each pairing a string id from "1" to
 * "13" with a module_list display name.
 */
package com.melratix.sanmedley.activity.complaint.utils;

public class ModuleUtils {

   /**
    * The ids are quoted strings, so a JSON parser returns them as text, not numbers. The array
    * order matches the id order.
    */
   public static final String ModuleList = "[{\"id\": \"1\",\"module_list\": \"DCR\"},"+
        "{\"id\": \"2\",\"module_list\": \"TP\"},"+
        "{\"id\": \"3\",\"module_list\": \"Leave\"},"+
        "{\"id\": \"4\",\"module_list\": \"Myday plan\"},"+
        "{\"id\": \"5\",\"module_list\": \"RCPA\"},"+
        "{\"id\": \"6\",\"module_list\": \"Survey\"},"+
        "{\"id\": \"7\",\"module_list\": \"Mail\"},"+
        "{\"id\": \"8\",\"module_list\": \"Chat\"},"+
        "{\"id\": \"9\",\"module_list\": \"Outbox\"},"+
        "{\"id\": \"10\",\"module_list\": \"Expense\"},"+
        "{\"id\": \"11\",\"module_list\": \"Geo Tag /Geo Fencing\"},"+
        "{\"id\": \"12\",\"module_list\": \"Approvals\"},"+
        "{\"id\": \"13\",\"module_list\": \"Reports\"}]";


}
