package com.melratix.stubserver;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the orders area.
 * Orders are dcr/save calls, save/stockistprimary is kept as sent, and get/Orders, get/OrderDet
 * and get/stockistprimary read their tables: all defaults (see Rules) until this area adds its
 * rules here.
 */
final class OrdersActions {

    private OrdersActions() {
    }

    static void register(Rules r) {
        // no rule of its own yet
    }
}
