/*
 * Shows an outbox summary screen with one card per record category and its pending count. When the
 * view is built, it hides the host toolbar and applies the saved language. It then shows or hides
 * cards according to shared-preference flags, where "0" means shown, and reads each category's
 * count from SQLite once. Tapping a card with a positive count stores that card's number in
 * Dcrdatas and replaces this fragment with Outboxlist in DCRMain_Frame; a zero count only shows a
 * toast. The back arrow swaps in Outbox_DateList instead.
 */
package com.melratix.sanmedley.Fragment_Activity.OutBox_New;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.storage.SQLite;

import java.util.Locale;

public class Outbox extends Fragment{

    ImageView iv_back;
    CardView card1,card2,card3,card4,card5,card6,card7,card8;
    /**
     * The counts are filled once in onCreateView, and the card click handlers test these cached
     * values rather than querying again.
     */
    int strdoc=0,strche=0,strstock=0,strundoc=0,strcip=0,strhosp=0,strimg=0,strdayplan=0,tagidcall;
    TextView tv_doccount,tv_checount,tv_stockcount,tv_undoccount,tv_cipcount,tv_hospcount,tv_imgcount,tv_dayplancount;
    TextView tv_doccap,tv_checap,tv_stockcap,tv_undoccap,tv_cipcap,tv_hospcap,tv_dayplan;
    SQLite SQLite1;
    SharedPreferences sharedpreferences;
    Resources resources;
    /**
     * This field is named like the android.content.Context type, so Context.MODE_PRIVATE in
     * LanguageSetup resolves through the field; that works even while the field is still null
     * because MODE_PRIVATE is static.
     */
    Context Context;
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds a fixed key/value pair to the outgoing Bundle before the superclass writes its own
        // state, so the saved bundle always holds at least one entry.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.activity_outbox, container, false);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // Runs before the click handlers are set up, so the no_record_found string they later read
        // through getResources() comes from the chosen locale.
        LanguageSetup();
        iv_back=(ImageView)contentView.findViewById(R.id.back_btnoutbox);
        card1=(CardView)contentView.findViewById(R.id.card1_outbox);
        card2=(CardView)contentView.findViewById(R.id.card2_outbox);
        card3=(CardView)contentView.findViewById(R.id.card3_outbox);
        card4=(CardView)contentView.findViewById(R.id.card4_outbox);
        card5=(CardView)contentView.findViewById(R.id.card5_outbox);
        card6=(CardView)contentView.findViewById(R.id.card6_outbox);

        card7=(CardView)contentView.findViewById(R.id.card7_outbox);
        card8=(CardView)contentView.findViewById(R.id.card8_outbox);
        tv_doccap =(TextView)contentView.findViewById(R.id.tv_doc_outbox);
        tv_checap =(TextView)contentView.findViewById(R.id.tv_che_outbox);
        tv_stockcap =(TextView)contentView.findViewById(R.id.tv_stock_outbox);
        tv_undoccap =(TextView)contentView.findViewById(R.id.tv_undoc_outbox);
        tv_cipcap =(TextView)contentView.findViewById(R.id.tv_cip_outbox);
        tv_hospcap =(TextView)contentView.findViewById(R.id.tv_hosp_outbox);
        tv_dayplan =(TextView)contentView.findViewById(R.id.tv_dayplan_outbox);
        tv_doccount=(TextView)contentView.findViewById(R.id.tv_doccount_outbox);
        tv_checount=(TextView)contentView.findViewById(R.id.tv_checount_outbox);
        tv_stockcount=(TextView)contentView.findViewById(R.id.tv_stockcount_outbox);
        tv_undoccount=(TextView)contentView.findViewById(R.id.tv_undoccount_outboxt);
        tv_cipcount=(TextView)contentView.findViewById(R.id.tv_cipcount_outboxt);
        tv_hospcount=(TextView)contentView.findViewById(R.id.tv_hospcount_outboxt);
        tv_imgcount=(TextView)contentView.findViewById(R.id.tv_imgcount_outboxt);
        tv_dayplancount=(TextView)contentView.findViewById(R.id.tv_dayplancount_outbox);

        // Replaces this screen with the date list without adding a back-stack entry, so system
        // back will not return here through the fragment manager.
        iv_back.setOnClickListener(v -> {
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outbox_DateList()).commit();
        });

        // card1 has no visibility flag and stays as laid out; only its caption comes from
        // preferences.
        tv_doccap.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));


        // A flag of "0" shows the card and sets its caption, and any other value hides it; cards 3
        // to 6 follow the same rule with their own flags.
        if(Shared_Preference_Common.getChmNeedFromSP(getActivity()).equals("0")) {
            card2.setVisibility(View.VISIBLE);
            tv_checap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        }
        else
            card2.setVisibility(View.GONE);

        if(Shared_Preference_Common.getStkNeedFromSP(getActivity()).equals("0")) {
            card3.setVisibility(View.VISIBLE);
            tv_stockcap.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
        }
        else
            card3.setVisibility(View.GONE);

        if(Shared_Preference_Common.getUNLNeedFromSP(getActivity()).equals("0")){
            card4.setVisibility(View.VISIBLE);
            tv_undoccap.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
        }else{
            card4.setVisibility(View.GONE);
        }

        if(Shared_Preference_Common.getCipNeedFromSP(getActivity()).equals("0")) {
            card5.setVisibility(View.VISIBLE);
            tv_cipcap.setText(Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
        }else {
            card5.setVisibility(View.GONE);
        }

        if(Shared_Preference_Common.getHospNeedFromSP(getActivity()).equals("0")) {
            card6.setVisibility(View.VISIBLE);
            tv_hospcap.setText(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
        } else{
            card6.setVisibility(View.GONE);
        }
        // card7 is shown when at least one of the six flags equals "0"; it is hidden only if all
        // six hold something else. For example, flags 1,1,0,1,1,1 show it.
        if(Shared_Preference_Common.getdeneed(getActivity()).equalsIgnoreCase("0")||Shared_Preference_Common.getceneed(getActivity()).equalsIgnoreCase("0")
                ||Shared_Preference_Common.getseneed(getActivity()).equalsIgnoreCase("0")||Shared_Preference_Common.getneneed(getActivity()).equalsIgnoreCase("0")
        ||Shared_Preference_Common.getCipENeedFromSP(getActivity()).equalsIgnoreCase("0")||Shared_Preference_Common.getheneed(getActivity()).equalsIgnoreCase("0")) {
            card7.setVisibility(View.VISIBLE);
        } else{
            card7.setVisibility(View.GONE);
        }

        // card8 has no flag and is always shown.
        card8.setVisibility(View.VISIBLE);

        // Each count is read once here, so records added or removed while this view is up do not
        // change what a tap does until the fragment is rebuilt.
        SQLite1=new SQLite(getActivity());
        strdoc=SQLite1.checkcountdoc();
        // The int is turned into a String first, because setText(int) would treat the number as a
        // resource id.
        tv_doccount.setText(String.valueOf(strdoc));
        strche=SQLite1.checkcountche();
        tv_checount.setText(String.valueOf(strche));
        strstock=SQLite1.checkcountstock();
        tv_stockcount.setText(String.valueOf(strstock));
        strundoc=SQLite1.checkcountundoc();
        tv_undoccount.setText(String.valueOf(strundoc));
        strcip=SQLite1.checkcountcip();
        tv_cipcount.setText(String.valueOf(strcip));
        strhosp=SQLite1.checkcounthosp();
        tv_hospcount.setText(String.valueOf(strhosp));
        strimg=SQLite1.checkcountimg();
       tv_imgcount.setText(String.valueOf(strimg));
        strdayplan=SQLite1.checkcountdayplan();
        tv_dayplancount.setText(String.valueOf(strdayplan));
        tagidcall=Dcrdatas.getOutboxId();
        // Every card handler has the same shape: a positive count passes that card's number to
        // Dcrdatas.setOutboxId (card1 gives 1 through card8 gives 8) and then replaces this
        // fragment with a new Outboxlist. A count of 0 only shows a short toast.
        card1.setOnClickListener(v -> {
            if (strdoc > 0) {
                Dcrdatas.setOutboxId(1);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
            }else {
                Toast.makeText(getActivity(),getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        card2.setOnClickListener(v -> {

            if (strche > 0) {
                Dcrdatas.setOutboxId(2);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
            }else {
                Toast.makeText(getActivity(),getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }


        });
        card3.setOnClickListener(v -> {

            if (strstock > 0) {
                Dcrdatas.setOutboxId(3);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
            }else {
                Toast.makeText(getActivity(),getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        card4.setOnClickListener(v -> {

            if (strundoc > 0) {
                Dcrdatas.setOutboxId(4);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
            }else {
                Toast.makeText(getActivity(),getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        card5.setOnClickListener(v -> {

            if (strcip > 0) {
                Dcrdatas.setOutboxId(5);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
            }else {
                Toast.makeText(getActivity(),getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        card6.setOnClickListener(v -> {

            if (strhosp > 0) {
                Dcrdatas.setOutboxId(6);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
            }else {
                Toast.makeText(getActivity(),getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        card7.setOnClickListener(v -> {
            // card7 is gated by the image count, even though its visibility at creation came from
            // the six flags above.
            if (strimg > 0) {
                Dcrdatas.setOutboxId(7);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
            }else {
                Toast.makeText(getActivity(),getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        card8.setOnClickListener(v -> {
            // card8 is always visible, so only its count decides whether the list opens.
            if (strdayplan > 0) {
                Dcrdatas.setOutboxId(8);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
            }else {
                Toast.makeText(getActivity(),getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        return contentView;

    }

    /**
     * Reads language_string from the Preference store and falls back to "en" when it is empty or
     * missing. The locale is applied two ways: SelectedLanguage rewrites this fragment's Resources
     * configuration, and LocaleHelper supplies a Context whose Resources are kept in the resources
     * field.
     */
    private void LanguageSetup() {
        sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // This stops the host activity from finishing when the user touches outside it, if it is
        // shown in a window where that applies.
        getActivity().setFinishOnTouchOutside(false);
        SharedPreferences pref = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = pref.getString("language_string", "");
        if (!language.equals("")) {
            SelectedLanguage(language);
            this.Context = LocaleHelper.setLocale(getActivity(), language);
        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
        }
        resources = Context.getResources();
    }
    /**
     * Mutates the live Configuration returned by getResources() and pushes it back with
     * updateConfiguration. Because of that, later lookups through the same Resources use the new
     * locale; for example, "fr" sets new Locale("fr").
     */
    private void SelectedLanguage(String language) {
        Locale locale2 = new Locale(language);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.locale = locale2;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
