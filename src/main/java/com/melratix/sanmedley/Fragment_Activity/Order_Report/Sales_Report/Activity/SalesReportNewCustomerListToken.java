/*
 * A Gson TypeToken for a list of CustomerMe, which also keeps the Sales_report_new instance passed
 * to its constructor in salesReportNew.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;

import java.util.List;

class SalesReportNewCustomerListToken extends TypeToken<List<CustomerMe>> {
    final Sales_report_new salesReportNew;

    SalesReportNewCustomerListToken(Sales_report_new sales_report_new) {
        this.salesReportNew = sales_report_new;
    }
}
