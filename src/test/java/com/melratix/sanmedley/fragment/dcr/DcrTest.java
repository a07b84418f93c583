package com.melratix.sanmedley.fragment.dcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.PreCallActivity;
import com.melratix.sanmedley.activity.doctorbussiness.activity.Doctors_Bussiness_Entries_Activity;
import com.melratix.sanmedley.activity.doctorbussiness.fragment.Value_Wise_Fragment;
import com.melratix.sanmedley.activity.noncallactivity.NonCallActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.activity.dcraddoption.AddCIPActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddChemistActivity;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.mydayplan.FieldDayHarness;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Calls on doctors and chemists, new chemist, RCPA, pre-call analysis, business entries, non-call day. */
public class DcrTest extends FieldDayHarness {

    /** The call screen the home's drawer entry opens (FragmentSwitcherActivity with its tag). */
    FragmentSwitcherActivity drawer(HomeActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(item));
        FragmentSwitcherActivity screen = next(FragmentSwitcherActivity.class);
        idle(Duration.ofMillis(100));
        return screen;
    }

    /** Ticks a product on the product screen with a quantity in the given field, and goes back to the call. */
    void product(FragmentSwitcherActivity s, String name, int field, String qty) {
        idle(Duration.ofMillis(100));
        row(s, R.id.recview_product, name).findViewById(R.id.TV_Product_Name).performClick();
        idle(Duration.ofMillis(100));
        EditText entry = row(s, R.id.recview_product, name).findViewById(field);
        assertEquals("quantity field shown", View.VISIBLE, entry.getVisibility());
        entry.setText(qty);
        click(s, R.id.btn_product_submit);
        idle(Duration.ofMillis(100));
    }

    /** Ticks an input on the input screen with a quantity, and goes back to the call. */
    void input(FragmentSwitcherActivity s, String name, String qty) {
        idle(Duration.ofMillis(100));
        ((CheckBox) row(s, R.id.rv_input, name).findViewById(R.id.ch_inputnew)).setChecked(true);
        ((EditText) row(s, R.id.rv_input, name).findViewById(R.id.et_inputrxqty)).setText(qty);
        click(s, R.id.btn_input_submit);
        idle(Duration.ofMillis(100));
    }

    static JsonObject only(List<JsonObject> rows) {
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** A doctor call on Dr. Priya Sharma, at her tagged place, with its product list open. */
    private FragmentSwitcherActivity productsOfDrPriyaSharma(HomeActivity home) {
        moveTo(13.0850, 80.2101);
        FragmentSwitcherActivity call = drawer(home, R.id.doctor);
        click(call, R.id.showdoc);
        pick("Dr. Priya Sharma");
        click(call, R.id.cardprodoc);
        return call;
    }

    @Test
    public void doctorCallWithProductAndInputIsHeldByTheServer() {
        HomeActivity home = plannedDay();
        FragmentSwitcherActivity call = productsOfDrPriyaSharma(home);
        // The company's doctor sample is mandatory (DrSmpQMd 1): a sample of 0 is refused.
        product(call, "Cardiozen 10mg", R.id.ET_Sample, "0");
        assertEquals(call.getString(R.string.entr_sample), ShadowToast.getTextOfLatestToast());
        ((EditText) row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.ET_Sample)).setText("2");
        click(call, R.id.btn_product_submit);
        idle(Duration.ofMillis(100));
        click(call, R.id.cardinputdoc);
        input(call, "Prescription Pad", "1");
        click(call, R.id.submit_dcrdoc);
        next(HomeActivity.class);
        sendQueued();

        assertEquals("D001", only(server.rows("Activity_Doctor_Report")).get("doctor_code").getAsString());
        JsonObject sample = only(server.rows("Activity_Sample_Report"));
        assertEquals("PR01", sample.get("product_code").getAsString());
        assertEquals("2", sample.get("Product_Sample_Qty").getAsString());
        JsonObject gift = only(server.rows("Activity_Input_Report"));
        assertEquals("G01", gift.get("Gift_Code").getAsString());
        assertEquals("1", gift.get("Gift_Qty").getAsString());
        assertEquals("T01", only(server.rows("Activity_Report_APP")).get("Town_code").getAsString());

        // The day's call takes a campaign of those synced (My Activity's Campaign tile), with its doctor.
        click(home, R.id.btMyActivity);
        FragmentSwitcherActivity campaign = tile(home, R.string.Campaign, FragmentSwitcherActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(campaign, R.id.camp_header);
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dailogrv_list_mul, "Heart Care OPD").findViewById(R.id.checkBox_mulcheck).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofMillis(100));
        click(campaign, R.id.camp_add);
        row(campaign, R.id.rv_camp_new, "Clear").findViewById(R.id.show_doc_camp).performClick();
        pick("Dr. Priya Sharma");
        click(campaign, R.id.camp_submit);
        await(() -> "Campaign added successfully".equals(ShadowToast.getTextOfLatestToast()));
        holds("Activity_Campaign_Report", "Camp_Mode", "CP1/", "CampDoctor_code", "D001");
    }

    @Test
    public void doctorCallWithoutItsDoctorIsRefusedAndDoctorsOutsideTheFenceAreNotOffered() {
        HomeActivity home = plannedDay();
        FragmentSwitcherActivity doctor = drawer(home, R.id.doctor);
        // The device is at the harness's position, away from every tagged doctor (fence radius 0).
        click(doctor, R.id.showdoc);
        ListView offered = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dailogrv_list);
        assertEquals(0, offered.getAdapter().getCount());
        click(doctor, R.id.submit_dcrdoc);
        assertEquals(doctor.getString(R.string.select) + " Doctor", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        click(doctor, R.id.cardprodoc);
        assertEquals(doctor.getString(R.string.select) + " Doctor", ShadowToast.getTextOfLatestToast());
        assertNotNull(doctor.findViewById(R.id.submit_dcrdoc));
    }

    /** An input given up to the whole stock on the device leaves none for the next call. */
    @Test
    public void inputGivenUpToTheWholeStockLeavesNoneForTheNextCall() {
        HomeActivity home = plannedDay();
        FragmentSwitcherActivity call = productsOfDrPriyaSharma(home);
        product(call, "Cardiozen 10mg", R.id.ET_Sample, "2");
        click(call, R.id.cardinputdoc);
        input(call, "Prescription Pad", "30");
        click(call, R.id.submit_dcrdoc);
        next(HomeActivity.class);

        FragmentSwitcherActivity chemist = drawer(home, R.id.chemist_dcr);
        click(chemist, R.id.showche);
        pick("Sri Balaji Medicals");
        click(chemist, R.id.ll_inche);
        idle(Duration.ofMillis(100));
        assertEquals("Available Balance : 0", text(row(chemist, R.id.rv_input, "Prescription Pad").findViewById(R.id.tv_input_stock)));
    }

    /** A product searched for by its name as it is written, capital first, is offered. */
    @Test
    public void productSearchedByItsNameAsWrittenIsOffered() {
        FragmentSwitcherActivity call = productsOfDrPriyaSharma(plannedDay());
        idle(Duration.ofMillis(100));
        ((EditText) call.findViewById(R.id.et_productSearch)).setText("Cardio");
        idle(Duration.ofMillis(100));
        assertNotNull(row(call, R.id.recview_product, "Cardiozen 10mg"));
    }

    /** A sample above the stock on the device is refused, and the call sends none of it. */
    @Test
    public void sampleAboveTheStockIsRefusedAndNotSent() {
        HomeActivity home = plannedDay();
        // A company whose doctor sample is not mandatory: the call goes on without one.
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("DrSmpQMd", "0").commit();
        FragmentSwitcherActivity call = productsOfDrPriyaSharma(home);
        product(call, "Cardiozen 10mg", R.id.ET_Sample, "45");
        assertTrue(ShadowToast.showedToast("Sample Qty is Greater than Available Balance"));
        click(call, R.id.submit_dcrdoc);
        next(HomeActivity.class);
        sendQueued();

        holds("Activity_Sample_Report", "product_code", "PR01", "Product_Sample_Qty", "0");
    }

    /** A product ticked by typing its sample and then unticked by a tap on its name is not sent. */
    @Test
    public void productUntickedByItsNameAfterItsSampleWasTypedIsNotSent() {
        HomeActivity home = plannedDay();
        FragmentSwitcherActivity call = productsOfDrPriyaSharma(home);
        idle(Duration.ofMillis(100));
        row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.IV_ViewButtons).performClick();
        ((EditText) row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.ET_Sample)).setText("2");
        row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.TV_Product_Name).performClick();
        product(call, "Vitaboost Syrup", R.id.ET_Sample, "1");
        click(call, R.id.submit_dcrdoc);
        next(HomeActivity.class);
        sendQueued();

        holds("Activity_Sample_Report", "product_code", "PR03", "Product_Sample_Qty", "1");
    }

    /** A product's feedback changed in its dialog keeps the last option's own id. */
    @Test
    public void productFeedbackChangedInItsDialogIsSentWithItsOwnId() {
        HomeActivity home = plannedDay();
        FragmentSwitcherActivity call = productsOfDrPriyaSharma(home);
        idle(Duration.ofMillis(100));
        row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.TV_Product_Name).performClick();
        idle(Duration.ofMillis(100));
        ((EditText) row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.ET_Sample)).setText("2");
        row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.ET_Feedback).performClick();
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        for (String option : new String[]{"Good response", "Needs samples"}) {
            row(feedback.getWindow().getDecorView(), R.id.dailogrv_list_mul, option).findViewById(R.id.radio).performClick();
        }
        feedback.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofMillis(100));
        assertEquals("Needs samples", text(row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.ET_Feedback)));
        click(call, R.id.btn_product_submit);
        idle(Duration.ofMillis(100));
        click(call, R.id.submit_dcrdoc);
        next(HomeActivity.class);
        sendQueued();

        holds("Activity_Sample_Report", "product_code", "PR01", "feedbk", "Needs samples", "feedbk_id", "F2");
    }

    @Test
    public void newChemistIsAddedAndCalledOnWithProductAndInput() {
        HomeActivity home = plannedDay();
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.chemist_dcr));
        ActivityController<FragmentSwitcherActivity> screen = Robolectric.buildActivity(FragmentSwitcherActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        FragmentSwitcherActivity call = screen.get();
        idle(Duration.ofMillis(100));
        click(call, R.id.addnewtag_che);
        AddChemistActivity add = next(AddChemistActivity.class);
        click(add, R.id.et_che_clus);
        pick("Anna Nagar");
        type(add, R.id.et_che_name, "Lotus Pharmacy");
        type(add, R.id.et_che_phno, "9200000009");
        type(add, R.id.et_che_addr, "7 Lake Road");
        click(add, R.id.submit_addche);
        await(add::isFinishing);
        JsonObject added = server.rows("vwChemists_Master_APP").get(2);
        assertEquals("Lotus Pharmacy", added.get("name").getAsString());
        assertEquals("T01", added.get("town_code").getAsString());

        screen.pause().resume();
        click(call, R.id.showche);
        pick("Lotus Pharmacy");
        click(call, R.id.ll_productche);
        product(call, "Cardiozen 10mg", R.id.ET_Rx, "5");
        click(call, R.id.ll_inche);
        input(call, "Desk Calendar", "3");
        click(call, R.id.chemist_submit);
        next(HomeActivity.class);
        sendQueued();

        assertEquals(added.get("id").getAsString(), only(server.rows("Activity_Chemist_Report")).get("chemist_code").getAsString());
        JsonObject ordered = only(server.rows("Activity_POB_Report"));
        assertEquals("PR01", ordered.get("product_code").getAsString());
        assertEquals("5", ordered.get("Qty").getAsString());
        JsonObject gift = only(server.rows("Activity_Chm_Sample_Report"));
        assertEquals("G02", gift.get("Gift_Code").getAsString());
        assertEquals("3", gift.get("Gift_Qty").getAsString());
    }

    /** A manager's headquarters picked on the new-chemist screen, its clusters fetched, leaves the day's plan as saved. */
    @Test
    public void headquartersPickedForANewChemistKeepsTheDaysPlan() {
        HomeActivity home = loginAs("mgr1", "mgr1pass");
        MyDayPlanActivity plan = tile(home, R.string.mydayplan, MyDayPlanActivity.class);
        click(plan, R.id.et_day_worktype);
        pick("Field Work");
        click(plan, R.id.et_day_hq);
        pick("Chennai");
        await(() -> plan.findViewById(R.id.progress_hq).getVisibility() != View.VISIBLE);
        click(plan, R.id.et_day_cluster);
        pick("Anna Nagar");
        click(plan, R.id.mydaysave);
        FragmentSwitcherActivity call = drawer(awaitNext(HomeActivity.class), R.id.chemist_dcr);
        click(call, R.id.addnewtag_che);
        AddChemistActivity add = next(AddChemistActivity.class);
        click(add, R.id.et_day_hq);
        pick("Coimbatore");
        await(() -> add.findViewById(R.id.progress_hq).getVisibility() != View.VISIBLE);
        assertEquals("WT1", Shared_Preference_Common.getworktypeFromSP(add));
        assertEquals("T01", Shared_Preference_Common.getclusterFromSP(add));
        assertEquals("Anna Nagar", Shared_Preference_Common.getclusternameFromSP(add));
    }

    /**
     * A call of the kind the home's drawer entry opens: the customer picked (for a CIP its
     * hospital first), one product with a quantity of 4 in the given field and, for an input
     * entry other than 0, 2 of an input; saved and sent.
     */
    void call(int item, int[] pickers, String[] customers, int products, int qtyField, int inputs, int submit) {
        call(drawer(plannedDay(), item), pickers, customers, products, qtyField, inputs, submit);
    }

    void call(FragmentSwitcherActivity call, int[] pickers, String[] customers, int products, int qtyField, int inputs, int submit) {
        for (int i = 0; i < pickers.length; i++) {
            click(call, pickers[i]);
            pick(customers[i]);
        }
        click(call, products);
        product(call, "Cardiozen 10mg", qtyField, "4");
        if (inputs != 0) {
            click(call, inputs);
            input(call, "Desk Calendar", "2");
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse("a prompt is left open", shown != null && shown.isShowing());
        click(call, submit);
        next(HomeActivity.class);
        sendQueued();
    }

    /** The server holds one row in the table, with these values under these columns. */
    void holds(String table, String... columnsAndValues) {
        JsonObject row = only(server.rows(table));
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            assertEquals(columnsAndValues[i], columnsAndValues[i + 1], row.get(columnsAndValues[i]).getAsString());
        }
    }

    @Test
    public void stockistCallWithProductAndInputIsHeldByTheServer() {
        moveTo(13.0900, 80.2000);
        call(R.id.stockist_dcr, new int[]{R.id.showstock}, new String[]{"Chennai Pharma Distributors"},
                R.id.ll_productstock, R.id.ET_Rx, R.id.ll_instock, R.id.stockist_submit);
        holds("Activity_Stockist_Report", "stockist_code", "S001");
        holds("Activity_Stk_POB_Report", "product_code", "PR01", "Qty", "4");
        holds("Activity_Stk_Sample_Report", "Gift_Code", "G02", "Gift_Qty", "2");
    }

    /**
     * The device has no fix yet when a stockist, chemist or unlisted doctor call opens, each with
     * its fence on (the chemist's, a company setting, with the chemist tagged and its places
     * synced); the customer inside the fence is offered once a fix comes.
     */
    @Test
    public void customerInsideTheFenceIsOfferedWhenTheFixComesAfterTheCallOpens() throws Exception {
        heldByServer("save/geotag&sfCode=MR0001&divisionCode=1,", new JSONObject().put("lat", "13.0860").put("long", "80.2110")
                .put("cuscode", "C001").put("cust", "C").put("TaggedStatus", "0").toString());
        HomeActivity home = plannedDay();
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("GEOTagNeedche", "1").commit();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.mas_sync));
        MasterSyncNewActivity sync = next(MasterSyncNewActivity.class);
        sync.onChildClick(sync.findViewById(R.id.expandableListViewSample), null, 1, 1, 0); // the chemists' places
        await(this::answered);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Object[][] calls = {{R.id.stockist_dcr, R.id.showstock, "Chennai Pharma Distributors", 13.0900, 80.2000},
                {R.id.chemist_dcr, R.id.showche, "Sri Balaji Medicals", 13.0860, 80.2110},
                {R.id.unlisted_dcr, R.id.showundoc, "Dr. Suresh Babu", 13.0410, 80.2330}};
        for (Object[] c : calls) {
            // The position the last call found is no longer held, as in a new process.
            Dcrdatas.dcr_latitude = "";
            Dcrdatas.dcr_longitute = "";
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                shadowOf(locations).setLastKnownLocation(provider, null);
            }
            FragmentSwitcherActivity call = drawer(home, (int) c[0]);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude((double) c[3]);
            fix.setLongitude((double) c[4]);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
            idle(Duration.ofMillis(100));
            click(call, (int) c[1]);
            pick((String) c[2]);
        }
    }

    /** Independent ticked, then a colleague ticked and unticked again: the call goes with no one worked with. */
    @Test
    public void stockistCallWithJointWorkTickedAndUntickedIsHeldByTheServer() {
        moveTo(13.0900, 80.2000);
        FragmentSwitcherActivity call = drawer(plannedDay(), R.id.stockist_dcr);
        click(call, R.id.showstock);
        pick("Chennai Pharma Distributors");
        ExpandableListView jointWork = call.findViewById(R.id.lvExpstockist);
        jointWork.expandGroup(0);
        for (String name : new String[]{"Independent", "Meena Raj", "Meena Raj"}) {
            for (int i = 0; i < jointWork.getExpandableListAdapter().getChildrenCount(0); i++) {
                View member = jointWork.getExpandableListAdapter().getChildView(0, i, false, null, jointWork);
                if (text(member).contains(name)) member.findViewById(R.id.checkbox_jointwork).performClick();
            }
        }
        call(call, new int[0], new String[0], R.id.ll_productstock, R.id.ET_Rx, 0, R.id.stockist_submit);
        holds("Activity_Stockist_Report", "stockist_code", "S001", "Worked_With", "");
    }

    @Test
    public void unlistedDoctorCallWithProductAndInputIsHeldByTheServer() {
        moveTo(13.0410, 80.2330);
        call(R.id.unlisted_dcr, new int[]{R.id.showundoc}, new String[]{"Dr. Suresh Babu"},
                R.id.ll_productundoc, R.id.ET_Sample, R.id.ll_inundoc, R.id.submit_dcrundoc);
        holds("Activity_UnListedDoctor_Report", "uldoctor_code", "U001");
        holds("Activity_Unlistedsample_Report", "product_code", "PR01", "Product_Sample_Qty", "4");
        holds("activity_unlistedGift_Report", "Gift_Code", "G02", "Gift_Qty", "2");
    }

    /** A hospital call takes products but no inputs (its call has no input section). */
    @Test
    public void hospitalCallWithProductIsHeldByTheServer() {
        moveTo(13.0870, 80.2120);
        call(R.id.hospital_dcr, new int[]{R.id.showhosp}, new String[]{"City Care Hospital"},
                R.id.cardprohosp, R.id.ET_Sample, 0, R.id.submit_dcrhosp);
        holds("Activity_Hosp_Report", "hospital_code", "H01");
        holds("Activity_Hosp_Sample_Report", "product_code", "PR01", "Product_Sample_Qty", "4");
    }

    @Test
    public void cipCallWithProductAndInputIsHeldByTheServer() {
        moveTo(13.0870, 80.2120);
        FragmentSwitcherActivity call = drawer(plannedDay(), R.id.cip_dcr);
        // A new CIP, its designation, qualification, department and class picked from the synced masters.
        click(call, R.id.addnewtag_cip);
        AddCIPActivity add = next(AddCIPActivity.class);
        click(add, R.id.town_name);
        pick("Anna Nagar");
        click(add, R.id.hosp_name);
        pick("City Care Hospital");
        type(add, R.id.cipname, "Sister Rani");
        click(add, R.id.submit_addcip);
        assertEquals(add.getString(R.string.select) + " " + add.getString(R.string.designation), ShadowToast.getTextOfLatestToast());
        String[][] picks = {{"Staff Nurse", "CD1"}, {"B.Sc Nursing", "CQ1"}, {"Cardiology", "DP1"}, {"B", "CC2"}};
        int[] fields = {R.id.cip_designation, R.id.qualify, R.id.depart, R.id.class_list};
        for (int i = 0; i < fields.length; i++) {
            click(add, fields[i]);
            pick(picks[i][0]);
        }
        type(add, R.id.et_cip_phno, "9600000001");
        type(add, R.id.cip_addr, "1 Hospital Road");
        click(add, R.id.submit_addcip);
        await(add::isFinishing);
        JsonObject added = server.rows("vwCIP_APP").get(1);
        assertEquals("Sister Rani H01 T01", added.get("name").getAsString() + " " + added.get("hospital_code").getAsString() + " " + added.get("town_code").getAsString());
        String[] columns = {"cip_designation", "cip_qualification", "cip_department", "cip_class"};
        for (int i = 0; i < columns.length; i++) {
            assertEquals(picks[i][0] + " " + picks[i][1], added.get(columns[i]).getAsString() + " " + added.get(columns[i] + "_id").getAsString());
        }

        call(call, new int[]{R.id.spinner_hospital, R.id.spinner_cip}, new String[]{"City Care Hospital", "Nurse Lakshmi"},
                R.id.ll_productdoc, R.id.ET_Sample, R.id.ll_indoc, R.id.submit_dcr1);
        holds("Activity_Cip_Report", "doctor_code", "P001", "hospital_code", "H01");
        holds("Activity_Sample_Report", "product_code", "PR01", "Product_Sample_Qty", "4");
        holds("Activity_Input_Report", "Gift_Code", "G02", "Gift_Qty", "2");
    }

    @Test
    public void rcpaEntryWithCompetitorIsHeldByTheServer() {
        FragmentSwitcherActivity rcpa = rcpaWithTenOfCardiozen();
        row(rcpa, R.id.rv_rcpalist, "Cardiozen 10mg");
        click(rcpa, R.id.btn_rcpa_submit);
        assertEquals(rcpa.getString(R.string.sclt_comp_brand), ShadowToast.getTextOfLatestToast());
        row(rcpa, R.id.rv_rcpalist, "Cardiozen 10mg").findViewById(R.id.et_rcpa1).performClick();
        pick(R.id.dailogrvlist, "Rival Pharma");
        row(rcpa, R.id.rv_rcpalist, "Cardiozen 10mg").findViewById(R.id.et_rcpa2).performClick();
        pick(R.id.dailogrvlist, "Cardiomax 10mg");
        ((EditText) row(rcpa, R.id.rv_rcpalist, "Cardiozen 10mg").findViewById(R.id.et_rcpa3)).setText("4");
        click(rcpa, R.id.btn_rcpa_submit);
        await(() -> ShadowToast.showedToast(rcpa.getString(R.string.rcpa_success)));

        JsonObject entry = only(server.rows("RCPAEntry"));
        assertEquals("D001", entry.get("doc_id").getAsString());
        assertEquals("C001", entry.get("chemist_id").getAsString());
        assertEquals("PR01", entry.get("obid").getAsString());
        assertEquals("10", entry.get("obqty").getAsString());
        JsonObject competitor = entry.getAsJsonArray("compats").get(0).getAsJsonObject();
        assertEquals("Cardiomax 10mg", competitor.get("comptpname").getAsString());
        assertEquals("4", competitor.get("comptbqty").getAsString());
    }

    /** rep1's RCPA entry (FSA tag 25) with doctor, chemist and 10 of Cardiozen 10mg added. */
    private FragmentSwitcherActivity rcpaWithTenOfCardiozen() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        Dcrdatas.setTagId(25);
        FragmentSwitcherActivity rcpa = Robolectric.buildActivity(FragmentSwitcherActivity.class, new Intent(home, FragmentSwitcherActivity.class)).setup().get();
        idle(Duration.ofMillis(100));
        click(rcpa, R.id.showdoc_rcpa);
        pick("Dr. Priya Sharma");
        click(rcpa, R.id.showche_rcpa);
        pick("Sri Balaji Medicals");
        click(rcpa, R.id.showpro_rcpa);
        pick("Cardiozen 10mg");
        type(rcpa, R.id.et_rcpa_quan, "10");
        click(rcpa, R.id.btn_addcomp_rcpa);
        return rcpa;
    }

    /** Two competitor rows of one chemist's product, at their own rates and units; the first keeps its unit shown once the second is added. */
    @Test
    public void rcpaCompetitorsOfOneProductAreSentWithTheirOwnRatesAndUnits() {
        FragmentSwitcherActivity rcpa = rcpaWithTenOfCardiozen();
        // The company asks for the competitor's unit (before the rows are first laid out).
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("RCPA_unit_nd", "0").commit();
        String[][] rows = {{"4", "10", "Strip"}, {"3", "12", "Box"}};
        for (int i = 0; i < rows.length; i++) {
            row(rcpa, R.id.rv_rcpalist, "Cardiozen 10mg"); // lays the rows out
            View competitor = ((RecyclerView) rcpa.findViewById(R.id.rv_rcpalist)).getChildAt(i);
            competitor.findViewById(R.id.et_rcpa1).performClick();
            pick(R.id.dailogrvlist, "Rival Pharma");
            competitor.findViewById(R.id.et_rcpa2).performClick();
            AlertDialog products = ShadowAlertDialog.getLatestAlertDialog();
            if (i == 1) {
                // The brand's one product in the master is taken; another is added to the list.
                products.findViewById(R.id.BtnAdd).performClick();
                AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
                ((EditText) add.findViewById(R.id.et_rcpaE1)).setText("Cardiomax 20mg");
                add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle(Duration.ofMillis(100));
            }
            ListView offered = products.findViewById(R.id.dailogrvlist);
            shadowOf(offered).performItemClick(offered.getCount() - 1);
            ((EditText) competitor.findViewById(R.id.et_rcpa3)).setText(rows[i][0]);
            ((EditText) competitor.findViewById(R.id.et_rcpa4)).setText(rows[i][1]);
            ((EditText) competitor.findViewById(R.id.et_rcpa5)).setText(rows[i][2]);
            if (i == 0) competitor.findViewById(R.id.add_button).performClick();
            idle(Duration.ofMillis(400));
        }
        assertEquals("Strip", text(((RecyclerView) rcpa.findViewById(R.id.rv_rcpalist)).getChildAt(0).findViewById(R.id.et_rcpa5)));
        click(rcpa, R.id.btn_rcpa_submit);
        await(() -> ShadowToast.showedToast(rcpa.getString(R.string.rcpa_success)));

        JsonArray competitors = only(server.rows("RCPAEntry")).getAsJsonArray("compats");
        assertEquals(2, competitors.size());
        for (int i = 0; i < rows.length; i++) {
            JsonObject sent = competitors.get(i).getAsJsonObject();
            assertEquals(rows[i][1], sent.get("comptbprice").getAsString());
            assertEquals(rows[i][2], sent.get("compunit").getAsString());
            assertEquals(Double.parseDouble(rows[i][0]) * Double.parseDouble(rows[i][1]), sent.get("comptbamount").getAsDouble(), 0.001);
        }
    }

    @Test
    public void preCallAnalysisShowsTheDoctorsDetailsFromTheServer() {
        loginAs("rep1", "rep1pass");
        PreCallActivity precall = fromDrawer(nextMorning(), R.id.precall, PreCallActivity.class);
        click(precall, R.id.et_cluster);
        pick("Anna Nagar");
        click(precall, R.id.show);
        pick("Dr. Priya Sharma");
        await(() -> text(precall, R.id.drspl).equals("Cardiologist"));

        assertEquals("Cardiologist", text(precall, R.id.drspl));
        assertEquals("Super Core", text(precall, R.id.drcat));
        assertEquals("Cardiozen 10mg,Glucomet 500", text(precall, R.id.drprod));
    }

    @Test
    public void doctorBusinessValueIsSavedAndReadBack() {
        HomeActivity home = plannedDay();
        Doctors_Bussiness_Entries_Activity entries = tile(home, R.string.str_business_value, Doctors_Bussiness_Entries_Activity.class);
        ((TabLayout) entries.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle(Duration.ofMillis(200));
        View values = null;
        for (Fragment f : entries.getSupportFragmentManager().getFragments()) {
            if (f instanceof Value_Wise_Fragment) values = f.getView();
        }
        values.findViewById(R.id.monthYearTextView).performClick();
        idle(Duration.ofMillis(100));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(100));
        values.findViewById(R.id.btn_go).performClick();
        View page = values;
        await(() -> page.findViewById(R.id.linear_layout_ew).getVisibility() == View.VISIBLE);
        ((EditText) row(page, R.id.recycle_view, "Dr. Priya Sharma").findViewById(R.id.txt_total_value)).setText("1500");
        page.findViewById(R.id.btn_business_value_Save).performClick();
        await(() -> ShadowToast.showedToast("Successfull"));

        JsonObject held = only(server.rows("Doctor_Value_Entry"));
        assertEquals("D001", held.get("ListedDr_Code").getAsString());
        assertEquals(1500.0, held.get("Business_Value").getAsDouble(), 0.001);
        await(() -> text(row(page, R.id.recycle_view, "Dr. Priya Sharma").findViewById(R.id.txt_total_value)).equals("1500.00"));
        assertEquals("1500.00", text(row(page, R.id.recycle_view, "Dr. Priya Sharma").findViewById(R.id.txt_total_value)));
    }

    /** The non-call screen of rep4, whose days since a week back are missed, on a missed date picked by its place in the list. */
    private NonCallActivity nonCallOnMissedDate(int place) {
        planEarlierDay("MR0004", 7, "WT1", "Field Work");
        loginAs("rep4", "rep4pass");
        NonCallActivity nonCall = fromDrawer(nextMorning(), R.id.noncallactivity, NonCallActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        pickMissedDate(nonCall, place);
        return nonCall;
    }

    private static void pickMissedDate(NonCallActivity nonCall, int place) {
        click(nonCall, R.id.et_date_missed);
        ListView dates = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dailogrv_list);
        shadowOf(dates).performItemClick(place);
    }

    /** rep4's missed-date screen from the day plan's drawer, on the first missed date, with field work picked. */
    private FragmentSwitcherActivity missedDateWithFieldWork() {
        planEarlierDay("MR0004", 7, "WT1", "Field Work");
        loginAs("rep4", "rep4pass");
        FragmentSwitcherActivity missed = fromDrawer(nextMorning(), R.id.missed_date, FragmentSwitcherActivity.class);
        await(this::answered);
        click(missed, R.id.et_date_missed);
        ListView dates = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dailogrv_list);
        shadowOf(dates).performItemClick(0);
        click(missed, R.id.et_worktype_missed);
        pick("Field Work");
        return missed;
    }

    @Test
    public void missedDateSubmittedWithoutItsClusterCanBeSubmittedAgain() {
        FragmentSwitcherActivity missed = missedDateWithFieldWork();
        click(missed, R.id.submit_dcr_missed);
        assertEquals(missed.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(missed), ShadowToast.getTextOfLatestToast());
        assertTrue(missed.findViewById(R.id.submit_dcr_missed).isEnabled());
    }

    @Test
    public void missedDateChemistsOfATownWithoutChemistsCanBeSearched() {
        FragmentSwitcherActivity missed = missedDateWithFieldWork();
        click(missed, R.id.et_cluster_missed);
        pick("Adyar");
        click(missed, R.id.md_chemist);
        idle(Duration.ofMillis(100));
        type(missed, R.id.et_missed_search, "Apollo");
        assertEquals(0, ((RecyclerView) missed.findViewById(R.id.doc_rvdocList)).getAdapter().getItemCount());
    }

    @Test
    public void nonCallDayThatWasNotSavedKeepsTheNextMissedDateClosed() {
        NonCallActivity nonCall = nonCallOnMissedDate(0);
        click(nonCall, R.id.et_worktype_missed);
        pick("Meeting");
        // The server can't be reached: the day is not saved.
        server.stop();
        click(nonCall, R.id.submit_dcr_missed);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        pickMissedDate(nonCall, 1);
        assertEquals("", ((TextView) nonCall.findViewById(R.id.et_date_missed)).getText().toString());
    }

    @Test
    public void nonCallDayOfAMissedDateIsHeldByTheServer() {
        NonCallActivity nonCall = nonCallOnMissedDate(0);
        click(nonCall, R.id.et_worktype_missed);
        pick("Meeting");
        type(nonCall, R.id.et_remark_missed, "Cycle meeting");
        click(nonCall, R.id.submit_dcr_missed);
        awaitNext(HomeActivity.class);

        // Held after the plan of seven days back.
        JsonObject day = server.rows("save/todayTP").get(1);
        assertEquals("WT2", day.get("WT").getAsString());
        assertEquals("Cycle meeting", day.get("Rem").getAsString());
        assertFalse(day.get("TPDt").getAsString().startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(new java.util.Date())));
    }
}
