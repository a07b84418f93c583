package com.melratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the orders area. An
 * order is a dcr/save of two sections, Order_Product (the order) and Order_Product_Details (its
 * lines), which Rules.save keeps under the order's entry number (Trans_SlNo); get/Orders lists the
 * representative's orders and get/OrderDet the lines of one (Ord_No), in the columns the order
 * screens read. A stockist's primary and secondary sales of a month (save/stockistprimary) are
 * kept one row per stockist and month, the latest save winning, and read back by
 * get/stockistprimary.
 */
final class OrdersActions {

    private OrdersActions() {
    }

    static void register(Rules r) {
        r.on("get/Orders", OrdersActions::orders);
        r.on("get/OrderDet", OrdersActions::orderLines);
        r.on("save/stockistprimary", OrdersActions::saveSales);
        r.on("get/stockistprimary", OrdersActions::sales);
    }

    /** The representative's orders, latest first; none is approved or invoiced until an admin does it. */
    static JsonElement orders(Call c) {
        JsonArray out = new JsonArray();
        List<JsonObject> kept = c.store.rows("Order_Product");
        kept.sort((a, b) -> Long.compare(CallsActions.number(b), CallsActions.number(a)));
        for (JsonObject o : kept) {
            if (!Store.value(o, "sfCode").equals(c.sfCode())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Trans_SlNo", Store.value(o, "Trans_SlNo"));
            row.addProperty("Stockist_Code", Store.value(o, "Stockist_id"));
            row.addProperty("Stockist_Name", Store.value(o, "Stockist_name"));
            row.addProperty("Mode_of_Order", Store.value(o, "Selected_mode"));
            row.addProperty("DHP_Code", Store.value(o, "DHP_Code"));
            row.addProperty("DHP_Name", Store.value(o, "DHP_Name"));
            String date = Store.value(o, "order_date");
            row.addProperty("Order_Date", date.length() >= 10 ? date.substring(0, 10) : date);
            row.addProperty("Order_Month", Store.value(o, "month"));
            row.addProperty("Order_Year", Store.value(o, "year"));
            row.addProperty("Order_type", Store.value(o, "Order_Type").isEmpty() ? "P" : Store.value(o, "Order_Type"));
            row.addProperty("approve_flag", "0");
            row.addProperty("Order_Flag", "0");
            out.add(row);
        }
        return out;
    }

    /** The lines of the order Ord_No, each with the order's total (ord_total). */
    static JsonElement orderLines(Call c) {
        String id = c.param("Ord_No");
        JsonObject order = c.store.find("Order_Product", o -> Store.value(o, "Trans_SlNo").equals(id) && Store.value(o, "sfCode").equals(c.sfCode()));
        JsonArray out = new JsonArray();
        if (order == null) return out;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : c.store.rows("Order_Product_Details")) {
            if (Store.value(line, "Trans_SlNo").equals(id)) total = total.add(amount(Store.value(line, "Order_value")));
        }
        for (JsonObject line : c.store.rows("Order_Product_Details")) {
            if (!Store.value(line, "Trans_SlNo").equals(id)) continue;
            String code = Store.value(line, "product_code");
            JsonObject product = c.store.find("mas_product", p -> Store.value(p, "id").equals(code));
            JsonObject row = new JsonObject();
            row.addProperty("Product_Code", code);
            row.addProperty("Product_Name", Store.value(line, "product_Name"));
            row.addProperty("Pack", product == null ? "" : Store.value(product, "Pack"));
            row.addProperty("Order_Sal_Qty", Store.value(line, "Product_Order_Qty"));
            row.addProperty("Order_Free_Qty", Store.value(line, "Additional_Qty"));
            row.addProperty("Order_Rate", Store.value(line, "product_Rate"));
            row.addProperty("Order_Value", Store.value(line, "Order_value"));
            row.addProperty("NRV_Value", Store.value(line, "NRV"));
            row.addProperty("TotNet_Amt", Store.value(line, "Order_value"));
            row.addProperty("Order_Sch_Qty", Store.value(line, "Scheme_Quantity"));
            row.addProperty("Order_Free_Value", Store.value(line, "FreeQTy_value"));
            row.addProperty("Discount", Store.value(line, "Discount"));
            row.addProperty("Std_discount", Store.value(line, "product_Discount"));
            row.addProperty("Remarks", Store.value(line, "feedback"));
            row.addProperty("Order_discount", Store.value(line, "Discount"));
            row.addProperty("ord_total", total.toPlainString());
            out.add(row);
        }
        return out;
    }

    /** Keeps each stockist's sales of a month in place of any kept before for that stockist and month. */
    static JsonElement saveSales(Call c) {
        String sf = c.sfCode();
        JsonArray sent = c.body.isJsonArray() ? c.body.getAsJsonArray() : new JsonArray();
        if (sf.isEmpty() || sent.size() == 0) return Rules.fail("Nothing to save");
        for (JsonElement e : sent) {
            if (!e.isJsonObject()) continue;
            JsonObject s = e.getAsJsonObject();
            String stockist = Store.value(s, "Stockist_Code");
            String month = Store.value(s, "Trans_Month");
            String year = Store.value(s, "Trans_Year");
            c.store.delete("stockistprimary", k -> Store.value(k, "sf_code").equals(sf) && Store.value(k, "Stockist_Code").equals(stockist)
                    && Store.same(Store.value(k, "Trans_Month"), month) && Store.same(Store.value(k, "Trans_Year"), year));
            JsonObject row = new JsonObject();
            row.addProperty("Sl_No", String.valueOf(c.store.nextId()));
            row.addProperty("Stockist_Code", stockist);
            row.addProperty("Stockist_Name", Store.value(s, "Stockist_Name"));
            row.addProperty("Trans_Month", month);
            row.addProperty("Trans_Year", year);
            row.addProperty("Pri_Value", Store.value(s, "Pri_Value"));
            row.addProperty("Sec_Value", Store.value(s, "Sec_Value"));
            row.addProperty("Division_Code", Store.value(s, "Division_Code").isEmpty() ? c.divisionCode() : Store.value(s, "Division_Code"));
            row.addProperty("Approved_Flag", "0");
            row.addProperty("View_Flag", "0");
            row.addProperty("sf_code", sf);
            row.addProperty("sf_name", c.param("sf_name"));
            c.store.insert("stockistprimary", row);
        }
        return Rules.ok("Saved " + sent.size() + " stockists");
    }

    /** The representative's stockist sales of the month and year asked for. */
    static JsonElement sales(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject row : c.store.rows("stockistprimary")) {
            if (Store.value(row, "sf_code").equals(c.sfCode()) && Store.same(Store.value(row, "Trans_Month"), c.param("month"))
                    && Store.same(Store.value(row, "Trans_Year"), c.param("year"))) out.add(row);
        }
        return out;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
