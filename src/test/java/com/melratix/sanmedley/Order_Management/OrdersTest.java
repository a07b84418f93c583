package com.melratix.sanmedley.Order_Management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.melratix.sanmedley.AppHarness;
import com.melratix.sanmedley.Fragment_Activity.OrderBooking;
import com.melratix.sanmedley.Fragment_Activity.OrderBooking_Primary;
import com.melratix.sanmedley.Fragment_Activity.Primary_Secondary.Fragment_Primary;
import com.melratix.sanmedley.Fragment_Activity.Primary_Secondary.PriSecActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.ConfigurationActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** Order booking, the order list and details, the shared order PDF; primary / secondary stock. */
public class OrdersTest extends AppHarness {

    /**
     * A primary and a secondary order of two products each, booked from the order booking
     * tile (tag 30), are listed in order management (tag 28), detailed line by line and shared as a
     * PDF.
     */
    @Test
    public void bookedOrdersAreListedDetailedAndSharedAsPdf() throws Exception {
        loginAndSync();
        Order_Management booking = openOrders();
        bookPrimary(form(booking, OrderBooking_Primary.class), "4", "2");
        await(() -> app.getString(R.string.order_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.order_success), ShadowToast.getTextOfLatestToast());

        booking = openOrders();
        ((ViewPager) booking.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(Duration.ofMillis(100));
        bookSecondary(form(booking, OrderBooking.class), "Doctor", "Dr. Priya Sharma", "3", "5");
        await(() -> app.getString(R.string.order_sec_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.order_sec_success), ShadowToast.getTextOfLatestToast());

        RecyclerView list = orderList();
        await(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        // Latest first; the primary order is the super stockist's, the secondary the stockist's.
        assertEquals("Chennai Pharma Distributors", text(list.getChildAt(0), R.id.tv_prodoc));
        assertEquals("Secondary", text(list.getChildAt(0), R.id.tv_type));
        assertEquals("Dr. Priya Sharma", text(list.getChildAt(0), R.id.Dhpname));
        assertEquals("Tamil Nadu Super Stockist", text(list.getChildAt(1), R.id.tv_prodoc));
        assertEquals("Primary", text(list.getChildAt(1), R.id.tv_type));

        // With the GST option off a secondary line is rate times quantity: 3 x 45 + 5 x 30.
        assertEquals("285.00", text(details(list, 0), R.id.tv_ordertotal_pass));
        // The primary lines take their standard discounts: 4 x 45 less 10%, 2 x 30 less 5%.
        Orderproduct_details primary = details(list, 1);
        assertEquals("219.00", text(primary, R.id.tv_ordertotal_pass));
        RecyclerView lines = primary.findViewById(R.id.rv_dayreportDetail);
        layOut(lines);
        assertEquals("Cardiozen 10mg", text(lines.getChildAt(0), R.id.tv_productlist));
        assertEquals("4", text(lines.getChildAt(0), R.id.et_samplepro));
        assertEquals("162.00", text(lines.getChildAt(0), R.id.tv_mnqty));
        assertEquals("Glucomet 500", text(lines.getChildAt(1), R.id.tv_productlist));
        assertEquals("57.00", text(lines.getChildAt(1), R.id.tv_mnqty));

        // The device has a PDF reader; without a Download folder no PDF can be written, and none is shared.
        PackageInfo reader = new PackageInfo();
        reader.packageName = "com.adobe.reader";
        shadowOf(app.getPackageManager()).installPackage(reader);
        click(primary, R.id.share_pdf_btn);
        assertNull(shadowOf(app).getNextStartedActivity());
        // With its Download folder the screen writes the PDF and shares it.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        click(primary, R.id.share_pdf_btn);
        await(() -> "PDF Created".equals(ShadowToast.getTextOfLatestToast()));
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider's external_files path is the root of external storage.
        File pdf = new File(Environment.getExternalStorageDirectory(), shared.getPath().substring("/external_files/".length()));
        String page;
        try (FileInputStream in = new FileInputStream(pdf)) {
            PdfReader read = new PdfReader(in);
            page = new PdfTextExtractor(read).getTextFromPage(1);
            read.close();
        }
        assertTrue(page, page.contains("Primary Order Details"));
        assertTrue(page, page.contains("Net Amount219.00"));
        // Product, rate, quantity, discount, free quantity, free value, order value.
        assertTrue(page, page.contains("Cardiozen 10mg45.0040.0000.00162.00"));
        assertTrue(page, page.contains("Glucomet 50030.0020.0000.0057.00"));
        assertTrue(page, page.contains("Order Total6"));
    }

    /** Order management's order list, with no orders yet, closed before the server's answer came: the answer finds no screen and is let go. */
    @Test
    public void orderListClosedBeforeItsAnswerIsLetGo() {
        loginAndSync();
        // Order management opens on the tab the user left it on: the order list.
        orderList();
        await(this::answered);
        Dcrdatas.setTagId(28);
        Robolectric.buildActivity(FragmentSwitcherActivity.class, new Intent(app, FragmentSwitcherActivity.class)).create().start().pause().stop().destroy();
        ShadowToast.reset();
        await(this::answered);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** A quantity of 0 leaves the product out, so an order of such lines is refused unsent. */
    @Test
    public void anOrderOfZeroQuantitiesIsRefused() {
        loginAndSync();
        Order_Management booking = openOrders();
        bookPrimary(form(booking, OrderBooking_Primary.class), "0", "0");
        assertEquals(app.getString(R.string.sclt_product), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ((ViewPager) booking.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(Duration.ofMillis(100));
        bookSecondary(form(booking, OrderBooking.class), "Doctor", "Dr. Priya Sharma", "0", "0");
        assertEquals(app.getString(R.string.sclt_product), ShadowToast.getTextOfLatestToast());
        idle(Duration.ofSeconds(1));
        assertTrue(server.rows("Order_Product").isEmpty());

        // With 3 of Vitaboost Syrup the order goes with that line alone, at its rate less its standard discount: 3 x 80 less 5%.
        bookPrimary(form(openOrders(), OrderBooking_Primary.class), "0", "0", "3");
        await(() -> app.getString(R.string.order_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.rows("Order_Product_Details").size());
        JsonObject line = server.rows("Order_Product_Details").get(0);
        assertEquals("PR03 3 80.00 5 228.00", line.get("product_code").getAsString() + " " + line.get("Product_Order_Qty").getAsString() + " "
                + line.get("product_Rate").getAsString() + " " + line.get("product_Discount").getAsString() + " " + line.get("Order_value").getAsString());
    }

    /**
     * With French chosen as the app's language on the configuration screen, a primary
     * order's lines reach the server with their values as numbers: 4 x 45 less 10%, 2 x 30 less 5%.
     */
    @Test
    public void aPrimaryOrderBookedInFrenchSendsItsValuesAsNumbers() {
        ConfigurationActivity config = openApp();
        config.findViewById(R.id.chooselanguage).performClick();
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView offered = languages.findViewById(R.id.dailogrv_list_mul);
        layOut(offered);
        for (int i = 0; i < offered.getChildCount(); i++) {
            if (text(offered.getChildAt(i), R.id.txtName_textcheck).startsWith("French")) {
                offered.getChildAt(i).findViewById(R.id.radio).performClick();
            }
        }
        languages.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofMillis(100));
        // The screen opens again in the language chosen.
        logIn(acceptPolicy(configure(next(ConfigurationActivity.class))), "rep1", "rep1pass");
        awaitMasters();
        bookPrimary(form(openOrders(), OrderBooking_Primary.class), "4", "2");
        await(() -> app.getString(R.string.order_success).equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> lines = server.rows("Order_Product_Details");
        assertEquals("162.00 57.00", lines.get(0).get("Order_value").getAsString() + " " + lines.get(1).get("Order_value").getAsString());
    }

    /**
     * An order the server holds from another device, 4 x 45 less 2% and 2 x 30 less 5%,
     * is detailed with its total to the cent.
     */
    @Test
    public void anOrderHeldByTheServerIsDetailedWithItsTotalToTheCent() {
        heldByServer("dcr/save&sfCode=MR0001&divisionCode=1,", "[{\"Order_Product\":{\"Stockist_id\":\"S001\",\"Stockist_name\":\"Chennai Pharma Distributors\","
                + "\"Selected_mode\":\"Stockist\",\"Order_Type\":\"P\"}},{\"Order_Product_Details\":["
                + "{\"product_code\":\"PR01\",\"product_Name\":\"Cardiozen 10mg\",\"Product_Order_Qty\":\"4\",\"product_Rate\":\"45.00\",\"product_Discount\":\"2\",\"Order_value\":\"176.40\"},"
                + "{\"product_code\":\"PR02\",\"product_Name\":\"Glucomet 500\",\"Product_Order_Qty\":\"2\",\"product_Rate\":\"30.00\",\"product_Discount\":\"5\",\"Order_value\":\"57.00\"}]}]");
        loginAndSync();
        RecyclerView list = orderList();
        await(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("233.40", text(details(list, 0), R.id.tv_ordertotal_pass));
    }

    /**
     * A stockist's primary and secondary sales of this month (tag 27) are refused until a
     * month is chosen, then saved, and read back when the month is chosen again.
     */
    @Test
    public void primaryAndSecondaryStockIsSavedAndReadBack() {
        loginAndSync();
        View stock = stockScreen();
        RecyclerView rows = stock.findViewById(R.id.rv_stock);
        layOut(rows);
        assertEquals("Chennai Pharma Distributors", text(rows.getChildAt(0), R.id.tv_stockist));
        stock.findViewById(R.id.submit).performClick();
        assertEquals("Select the Month & Year", ShadowToast.getTextOfLatestToast());

        chooseThisMonth(stock);
        layOut(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_psale)).setText("12000");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_ssale)).setText("9500");
        stock.findViewById(R.id.submit).performClick();
        await(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        assertEquals(month, server.rows("stockistprimary").get(0).get("Trans_Month").getAsString());

        View again = stockScreen();
        RecyclerView shown = again.findViewById(R.id.rv_stock);
        chooseThisMonth(again);
        layOut(shown);
        assertEquals("12000", text(shown.getChildAt(0), R.id.et_psale));
        assertEquals("9500", text(shown.getChildAt(0), R.id.et_ssale));
    }

    /**
     * With two chemists of one name in the master (the second added on another device),
     * a secondary order for a chemist listed after them goes under that chemist's own code.
     */
    @Test
    public void aSecondaryOrderGoesUnderThePickedChemist() {
        heldByServer("dcr/save&sfCode=MR0001&divisionCode=1,", "[{\"chemists_master\":{\"chemists_name\":\"Sri Balaji Medicals\",\"town_code\":\"T01\"}},"
                + "{\"chemists_master\":{\"chemists_name\":\"Lotus Medicals\",\"town_code\":\"T01\"}}]");
        loginAndSync();
        Order_Management booking = openOrders();
        ((ViewPager) booking.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(Duration.ofMillis(100));
        bookSecondary(form(booking, OrderBooking.class), "Pharmacist/Chemist", "Lotus Medicals", "3");
        await(() -> app.getString(R.string.order_sec_success).equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> chemists = server.rows("vwChemists_Master_APP");
        assertEquals(chemists.get(chemists.size() - 1).get("id").getAsString(), server.rows("Order_Product").get(0).get("DHP_Code").getAsString());
    }

    /** A month with no sales kept shows none of the values read for the month chosen before. */
    @Test
    public void aMonthWithNoSalesKeptShowsNoneOfTheMonthBefore() {
        Calendar now = Calendar.getInstance();
        heldByServer("save/stockistprimary&sfCode=MR0001&divisionCode=1,", "[{\"Stockist_Code\":\"S001\",\"Trans_Month\":\"" + (now.get(Calendar.MONTH) + 1)
                + "\",\"Trans_Year\":\"" + now.get(Calendar.YEAR) + "\",\"Pri_Value\":\"12000\",\"Sec_Value\":\"9500\"}]");
        loginAndSync();
        View stock = stockScreen();
        RecyclerView rows = stock.findViewById(R.id.rv_stock);
        chooseThisMonth(stock);
        layOut(rows);
        assertEquals("12000", text(rows.getChildAt(0), R.id.et_psale));

        stock.findViewById(R.id.tv_display_date).performClick();
        NumberPicker month = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.picker_month);
        month.setValue(month.getValue() % 12 + 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(100));
        await(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
        layOut(rows);
        assertEquals("", text(rows.getChildAt(0), R.id.et_psale));
        assertEquals("", text(rows.getChildAt(0), R.id.et_ssale));
    }

    /**
     * The primary products' filter: Discounts lists each product with its discount; with a product
     * ticked, ALL then lists what the screen last listed, each product once.
     */
    @Test
    public void theDiscountsChoiceListsEachProductWithItsDiscount() {
        loginAndSync();
        ProductScreen_primary products = primaryProducts(form(openOrders(), OrderBooking_Primary.class));
        RecyclerView rows = products.findViewById(R.id.rv_product);
        layOut(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_samplepro)).setText("4");
        filter(products, "Discounts");
        layOut(rows);
        assertEquals("Cardiozen 10mg", text(rows.getChildAt(0), R.id.tv_productlist));
        assertEquals("10", text(rows.getChildAt(0), R.id.stddiscount));
        filter(products, "ALL");
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    /** Books the quantities, the products looked over once more and closed by their back arrow. */
    private void bookPrimary(View form, String... quantities) {
        order(primaryProducts(form), quantities);
        form.findViewById(R.id.ll_productorder).performClick();
        click(next(ProductScreen_primary.class), R.id.back_btn_chepro);
        form.findViewById(R.id.stockist_submit).performClick();
    }

    /** The primary order's products, once its super stockist, mode and stockist are chosen. */
    private ProductScreen_primary primaryProducts(View form) {
        form.findViewById(R.id.showsuperstock).performClick();
        pick("Tamil Nadu Super Stockist");
        form.findViewById(R.id.showmode).performClick();
        pick("Stockist");
        form.findViewById(R.id.showstock).performClick();
        pick("Chennai Pharma Distributors");
        form.findViewById(R.id.ll_productorder).performClick();
        return next(ProductScreen_primary.class);
    }

    private static void filter(ProductScreen_primary products, String choice) {
        click(products, R.id.camp_filter);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (choice.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
    }

    /** As bookPrimary, for a secondary order to the customer. */
    private void bookSecondary(View form, String mode, String customer, String... quantities) {
        form.findViewById(R.id.showstock).performClick();
        pick("Chennai Pharma Distributors");
        form.findViewById(R.id.showmode).performClick();
        pick(mode);
        form.findViewById(R.id.showmode1).performClick();
        pick(customer);
        form.findViewById(R.id.ll_productstock).performClick();
        order(next(ProductScreen_Secondary.class), quantities);
        form.findViewById(R.id.ll_productstock).performClick();
        click(next(ProductScreen_Secondary.class), R.id.back_btn_chepro);
        form.findViewById(R.id.stockist_submit).performClick();
    }

    /** Types the quantities of the first products, in the product screen's order, and submits. */
    private void order(Activity products, String... quantities) {
        RecyclerView rows = products.findViewById(R.id.rv_product);
        layOut(rows);
        for (int i = 0; i < quantities.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.et_samplepro)).setText(quantities[i]);
        }
        click(products, R.id.btn_product_submit);
    }

    /** Order management (tag 28) opens on the page of the last booking; its first tab lists the orders. */
    private RecyclerView orderList() {
        FragmentSwitcherActivity management = open(28);
        TabLayout tabs = management.findViewById(R.id.tablayout);
        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        idle(Duration.ofMillis(100));
        return management.findViewById(R.id.rv_product);
    }

    private Orderproduct_details details(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.cardprodoc).performClick();
        Orderproduct_details details = next(Orderproduct_details.class);
        RecyclerView lines = details.findViewById(R.id.rv_dayreportDetail);
        await(() -> lines.getAdapter().getItemCount() == 2);
        return details;
    }

    private View stockScreen() {
        open(27);
        return form(next(PriSecActivity.class), Fragment_Primary.class);
    }

    /** The month picker opens on this month and year; OK fetches what is kept for them, under a progress dialog. */
    private void chooseThisMonth(View stock) {
        stock.findViewById(R.id.tv_display_date).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(100));
        await(() -> ShadowAlertDialog.getLatestDialog() == null || !ShadowAlertDialog.getLatestDialog().isShowing());
    }

    /** A home tile: the tag, then the screen that shows its page. */
    private FragmentSwitcherActivity open(int tag) {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started before the tile is tapped are not looked at
        }
        Dcrdatas.setTagId(tag);
        FragmentSwitcherActivity screen = Robolectric.buildActivity(FragmentSwitcherActivity.class,
                new Intent(app, FragmentSwitcherActivity.class)).setup().get();
        idle(Duration.ofMillis(100));
        return screen;
    }

    private Order_Management openOrders() {
        open(30);
        Order_Management orders = next(Order_Management.class);
        idle(Duration.ofMillis(100));
        return orders;
    }

    /**
     * Logs in; the first master sync brings in the masters the order screens read, which they read
     * under the code the day plan keeps (the sync's "mypln" answer stores it).
     */
    private void loginAndSync() {
        loginAs("rep1", "rep1pass");
        awaitMasters();
    }

    private void awaitMasters() {
        await(() -> {
            String sf = Shared_Preference_Common.getsfcodeFromSP(app);
            return !sf.isEmpty() && master("product_master") && master("stockist_master_" + sf)
                    && master("mas_superstockist_" + sf) && master("doctor_master_" + sf);
        });
    }

    private boolean master(String key) {
        try (Cursor c = new SQLite(app).getAllMasterSyncData(key)) {
            return c.moveToFirst();
        }
    }

    private static View form(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        fail("no " + type.getSimpleName());
        return null;
    }

    /** Taps the item in the searchable list the latest dialog shows. */
    private static void pick(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.findViewById(R.id.dailogrv_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail(item + " is not offered");
    }

    private static void layOut(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
