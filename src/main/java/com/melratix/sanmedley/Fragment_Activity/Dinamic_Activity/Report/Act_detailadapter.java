/*
 * Builds read-only report rows for a RecyclerView, one row per Detail_class record in the list it
 * is given. onBindViewHolder reads the record at the bound position and clears the holder's
 * container. It then calls at most one builder method, chosen by the record's control id string,
 * and that builder adds views into the container. Control id 0 adds an upper-cased, centered
 * label. Every other builder adds the same three-cell horizontal row of serial number, field name
 * and value, with 2-pixel black lines between the cells and a 1-pixel black line below. The
 * builders differ only in the value cell: the file builder colours it blue and may attach a click
 * listener, and the location builder splits it on '$'.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

/**
 * Every holder comes from the same inflated layout, and viewType is not consulted, so the look of
 * each row comes entirely from the views added at bind time.
 */
public class Act_detailadapter extends RecyclerView.Adapter<Act_detailadapter.MyViewHolder> {

    /**
     * Context from the constructor, used to build every dynamic view, load the font and show the
     * toast. The field shares its name with the android.content.Context type, so a bare Context in
     * an expression such as new TextView(Context) resolves to this field, while in a declaration
     * the same word still names the type.
     */
    Context Context;
    /**
     * The constructor replaces the initial empty list with the caller's list by reference.
     * getItemCount and onBindViewHolder therefore read the caller's own list, and later edits to
     * it show up when the RecyclerView next asks for the size or binds a row.
     */
    ArrayList<Detail_class> detailCls=new ArrayList<>();

    /**
     * Stores both arguments without checks; a null list would only fail later, when getItemCount
     * calls size() on it.
     */
    public Act_detailadapter(Context context, ArrayList<Detail_class> detailCls) {
        this.Context=context;
        this.detailCls=detailCls;
    }

    /**
     * Caches the views found in the inflated activity_data layout so binding does not look them up
     * again; linear, found by id lensr, is the container that every builder fills.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sno, field, values;
        LinearLayout linear;

        /**
         * The parameter named View shadows the View type inside this constructor, so
         * View.findViewById calls the method on the inflated item view passed to super.
         */
        public MyViewHolder(View View) {
            super(View);

            sno = (TextView) View.findViewById(R.id.tv_sno);
            field = (TextView) View.findViewById(R.id.tv_field);
            values = (TextView) View.findViewById(R.id.tv_values);
            // Cast to LinearLayout because the builders append children to it, and a LinearLayout
            // places them in the order they are added: the row or label wrapper first, its bottom
            // line second.
            linear = (LinearLayout) View.findViewById(R.id.lensr);
        }
    }

    /**
     * Inflates activity_data against the parent so its layout parameters are resolved, but with
     * attachToRoot false, because RecyclerView expects an unattached item view and attaches it
     * itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

//creating view
        View View = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_data, parent, false);
        // Each call creates a fresh holder that the RecyclerView then reuses for many positions,
        // which is why onBindViewHolder clears the container before building.
        return new MyViewHolder(View);
    }

    /**
     * Rebuilds the row from nothing on every bind: old dynamic children are removed, then the
     * record's control id picks the builder. Builders receive the 1-based serial number, the
     * record's field name, and its creation name, which is what appears in the value cell.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The RecyclerView only binds positions below getItemCount, so this get stays within the
        // list while the list and its notify calls agree.
        final Detail_class details = detailCls.get(position);
        // Serial numbers start at 1: position 0 shows "1" and position 9 shows "10". The number
        // follows the adapter position, so a label record also uses up a number; with a label at
        // position 0, the first data row shows "2".
        final String pos_sno = String.valueOf(position + 1);

        // Needed because holders are recycled: a holder that last showed another record still
        // holds that record's row and line in linear, and without this clear each bind would
        // append a second set under the first.
        holder.linear.removeAllViews();
        // Ids are compared as exact strings, so "0" matches but " 0" or "00" do not. Id 0 is a
        // section label showing only the creation name, with no serial or field cell.
        if (details.getControl_Id().equals("0")) {
            addlabeltxtvw(details.getCreation_Name(), holder.linear);
        }// label type

        // Each check compares against a different literal, so at most one builder runs per record
        // even though the checks are separate ifs. Ids 1, 2 and 3 all produce the plain three-cell
        // row.
        if (details.getControl_Id().equals("1")) {
            addedittextcharacter(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        } //edit text character

        // Numeric id 2 goes through the same three-cell layout; nothing here parses or formats the
        // value as a number.
        if (details.getControl_Id().equals("2")) {
            addedittextnumeric(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        }//edit text numeric

        // Text-area id 3; a long value wraps inside its cell and the row grows taller to fit.
        if (details.getControl_Id().equals("3")) {
            addedittextarea(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        }//edit text area

        // Ids 4 to 7 (date, date range, time, time range) also produce the plain three-cell row,
        // and the value string is displayed without any date or time formatting.
        if (details.getControl_Id().equals("4")) {
            adddate(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        } // date picker

        // Date-range and time-range rows (ids 5 and 7) additionally write the field name to the
        // debug log before building.
        if (details.getControl_Id().equals("5")) {
            adddaterange(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        }//date picker range


        if (details.getControl_Id().equals("6")) {
            addtime(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        } // time picker

        if (details.getControl_Id().equals("7")) {
            addtimerange(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        }//time range picker


        // Ids 8 and 9 show the stored value text as it is; no list of options is built for either
        // kind of combo.
        if (details.getControl_Id().equals("8")) {
            addsinglecomboViews(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        } //single combo


        if (details.getControl_Id().equals("9")) {
            addmultiplecomboViews(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        }//Multiple combo

        // Id 10 is the only id whose value cell is coloured blue and may respond to taps; see
        // adduploadfile.
        if (details.getControl_Id().equals("10")) {
            adduploadfile(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        } //file upload


        // Currency id 11 shows the value unchanged, with no symbol or digit grouping added.
        if (details.getControl_Id().equals("11")) {
            addedittextnumericcurrency(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        } // number currency


        // Ids 12 and 13 show the whole value string in one cell rather than expanding it into
        // table rows.
        if (details.getControl_Id().equals("12")) {
            addsingletableViews(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        } //single table

        if (details.getControl_Id().equals("13")) {
            addmultipletableViews(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        } // multiple table


        if (details.getControl_Id().equals("14")) {
        }


        if (details.getControl_Id().equals("15")) {
        }

        if (details.getControl_Id().equals("16")) {
        }


        // Id 17 is the only id whose value is reshaped before display: it is split on '$' into at
        // most two lines. A record whose id matches none of the tested strings gets no builder
        // call, so its container stays empty after the clear above.
        if (details.getControl_Id().equals("17")) {
            addlocationdata(pos_sno, details.getField_Name(), details.getCreation_Name(), holder.linear);
        }  //location datas

    }

    @Override
    public int getItemCount() {
        // Read on each call, so the count follows the shared list's current size.
        return detailCls.size();
    }

    /**
     * Builds a section header: a vertical wrapper holding one red, upper-cased, centered TextView
     * on the txtvwbgd background, followed by a 1-pixel black line. Unlike the other builders it
     * takes no serial number or field name.
     */
    public void addlabeltxtvw(final String Creation_Name, LinearLayout linearLayout) {
        LinearLayout linear = new LinearLayout(Context);
        linear.setOrientation(LinearLayout.VERTICAL);
        // The wrapper is attached to the container before its TextView is added; the order does
        // not change the result, because the label goes into the wrapper, not into linearLayout.
        linearLayout.addView(linear);

        final TextView tv = new TextView(Context);
        // toUpperCase() with no argument uses the device's default locale, so the casing shown can
        // depend on the locale setting; a null creation name throws here.
        tv.setText(Creation_Name.toUpperCase());
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 10 left and right, 5 top and bottom, which keeps the framed label
        // off the container edges.
        ip.setMargins(10, 5, 10, 5);
        tv.setBackgroundResource(R.drawable.txtvwbgd);
        // 20 pixels of padding on every side keep the text clear of the edges of the background
        // drawable.
        tv.setPadding(20, 20, 20, 20);
        tv.setTextColor(Color.RED);
        // Gravity.CENTER (17) is CENTER_HORIZONTAL (1) combined with CENTER_VERTICAL (16).
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(ip);
        // setTextSize(float) treats 14 as scaled pixels, so the label follows the user's font-size
        // setting.
        tv.setTextSize(14);

        linear.addView(tv);

        // The line is added to the outer container, not to the vertical wrapper, so it follows the
        // wrapper as a sibling. MATCH_PARENT width and height 1 make it a full-width line one
        // pixel tall.
        View linevw = new View(Context);
        LinearLayout.LayoutParams ip1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip1);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw);

    }

    /**
     * Builds the standard three-cell row: serial, field and value TextViews laid out left to right
     * in a horizontal LinearLayout, split by two vertical black lines, with a horizontal line
     * below. Every non-label builder repeats this structure, so a change to weights, fonts or line
     * colour has to be made in each of them to keep the columns aligned from row to row.
     */
    public void addedittextcharacter(String sno, String field, String values, LinearLayout linear) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        // The row is horizontal and matches the container's width, giving the three weighted cells
        // one shared width to divide.
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width 0 with a weight makes LinearLayout hand out width by weight instead of measuring
        // text, so the columns line up across rows whatever the text length.
        par.width = 0;
        par.gravity = Gravity.CENTER;
        // The weights 0.72, 1.99 and 2 sum to 4.71. In a 1000-pixel row, the two 2-pixel lines
        // leave 996 pixels, shared out as about 152 for the serial cell, 421 for the field cell
        // and 423 for the value cell.
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setGravity(Gravity.CENTER);
        tv_sno.setLayoutParams(par);
        // The font is loaded once per row and set on all three of its cells.
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        // The field cell is a little narrower than the value cell: 1.99 against 2.
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);



        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        // The value cell has the largest weight. Gravity on the TextView centers the text both
        // ways inside the cell, while par_2.gravity centers the cell vertically within the row.
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        // This line goes into the outer container, not the horizontal row, so it appears beneath
        // the row at full width.
        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }


    /**
     * Numeric row, built the same way as addedittextcharacter; the value is plain text, with no
     * number formatting or validation.
     */
    public void addedittextnumeric(String sno, String field, String values, LinearLayout linear) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setGravity(Gravity.CENTER);
        tv_sno.setLayoutParams(par);
        // As in every three-cell builder, the typeface is fetched here and reused for the field
        // and value cells further down.
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * Text-area row. The row uses WRAP_CONTENT height, so a multi-line value makes the row taller,
     * and the MATCH_PARENT vertical lines grow with it.
     */
    public void addedittextarea(String sno, String field, String values, LinearLayout linear) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setGravity(Gravity.CENTER);
        tv_sno.setLayoutParams(par);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * Single-date row; the date string from the record is shown as received.
     */
    public void adddate(String sno, String field, String values, LinearLayout linear) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setGravity(Gravity.CENTER);
        tv_sno.setLayoutParams(par);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * Date-range row: logs the field name, then builds the same three-cell row with the full value
     * string, commas included, in the value cell.
     */
    public void adddaterange(String sno, String field, String values, LinearLayout linear) {

        // Debug output only, under the tag datess; every bind of a date-range row writes one line
        // holding the field name.
        Log.d("datess", field);
        String[] dates = values.split(",");
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setLayoutParams(par);
        tv_sno.setGravity(Gravity.CENTER);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        // The unsplit value is what the user sees; for a value "A,B" the cell shows "A,B".
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * Time row; it also writes the field name to the datess log before building the usual
     * three-cell row.
     */
    public void addtime(String sno, String field, String values, LinearLayout linear) {

        Log.d("datess", field);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setLayoutParams(par);
        tv_sno.setGravity(Gravity.CENTER);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * Time-range row; like the date-range builder, it logs once per bind and shows the value
     * string whole.
     */
    public void addtimerange(String sno, String field, String values, LinearLayout linear) {

        Log.d("datess", field);
        String[] times = values.split(",");
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setLayoutParams(par);
        tv_sno.setGravity(Gravity.CENTER);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }
    /**
     * Single-select combo row. It is private, like the other combo and table builders, so it can
     * only be reached from onBindViewHolder in this class.
     */
    private void addsinglecomboViews(String sno, String field, String values, LinearLayout linear) {

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setLayoutParams(par);
        tv_sno.setGravity(Gravity.CENTER);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        // The value is the plain text stored in the record; no option list is created here.
        tv_values.setText(values);

        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * Multiple-select combo row with the same layout; the whole stored value text goes into the
     * last cell.
     */
    private void addmultiplecomboViews(String sno, String field, String values, LinearLayout linear) {

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setLayoutParams(par);
        tv_sno.setGravity(Gravity.CENTER);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * File row: the value cell is drawn in blue, and when the value text is not empty it gets the
     * shared onclicklistener. An empty value leaves the cell without a listener, so tapping it
     * does nothing.
     */
    public void adduploadfile(String sno, String field, String values, LinearLayout linear) {

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setLayoutParams(par);
        tv_sno.setGravity(Gravity.CENTER);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        // equals("") tests for exactly empty text, so a value of a single space still counts as
        // present and gets the listener. A null value would throw at this call.
        if(!values.equals("")) {
            tv_values.setOnClickListener(onclicklistener);
        }
        // Blue is applied whether or not a listener was attached, so empty and non-empty values
        // share the same colour.
        tv_values.setTextColor(Color.BLUE);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);
    }

    /**
     * Currency row; the value appears exactly as stored, with no symbol, decimals or grouping
     * added here.
     */
    public void addedittextnumericcurrency(String sno, String field, String values, LinearLayout linear) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setGravity(Gravity.CENTER);
        tv_sno.setLayoutParams(par);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * Single-table row; the value string fills one cell and is not expanded into table rows.
     */
    private void addsingletableViews(String sno, String field, String values, LinearLayout linear) {

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setLayoutParams(par);
        tv_sno.setGravity(Gravity.CENTER);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * Multiple-table row, laid out exactly like the single-table row.
     */
    private void addmultipletableViews(String sno, String field, String values, LinearLayout linear) {

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setLayoutParams(par);
        tv_sno.setGravity(Gravity.CENTER);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);
        tv_values.setText(values);
        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }

    /**
     * Location row: the same three-cell layout, except that the value text is built from up to two
     * '$'-separated parts of the value.
     */
    public void addlocationdata(String sno, String field, String values, LinearLayout linear) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(Context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);
        linear.addView(linearLayout);

        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.width = 0;
        par.gravity = Gravity.CENTER;
        par.weight = (float) 0.72;
        TextView tv_sno = new TextView(Context);
        tv_sno.setText(sno);
        tv_sno.setGravity(Gravity.CENTER);
        tv_sno.setLayoutParams(par);
        final Typeface tf = ResourcesCompat.getFont(Context, R.font.popinsfont);
        tv_sno.setTypeface(tf);
        linearLayout.addView(tv_sno);

        View linevw_1 = new View(Context);
        LinearLayout.LayoutParams ip_line = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_1.setLayoutParams(ip_line);
        linevw_1.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_1);


        LinearLayout.LayoutParams par_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_1.width = 0;
        par_1.gravity = Gravity.CENTER;
        par_1.weight = (float) 1.99;
        TextView tv_field = new TextView(Context);
        tv_field.setText(field);
        tv_field.setGravity(Gravity.CENTER);
        tv_field.setLayoutParams(par_1);
        tv_field.setTypeface(tf);
        linearLayout.addView(tv_field);

        View linevw_2 = new View(Context);
        LinearLayout.LayoutParams ip_line_1 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        linevw_2.setLayoutParams(ip_line_1);
        linevw_2.setBackgroundColor(Color.parseColor("#000000"));
        linearLayout.addView(linevw_2);


        LinearLayout.LayoutParams par_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par_2.width = 0;
        par_2.weight = (float) 2;
        par_2.gravity = Gravity.CENTER;
        TextView tv_values = new TextView(Context);


        String str = values;
        String[] subStr;

        // "[$]" is a regex character class holding a literal dollar sign; a bare "$" would mean
        // end of input and would not split anything.
        String delimeter = "[$]"; // Spl character
        // String.split drops trailing empty strings: "A$B" gives [A, B], "A$" gives [A], "$B"
        // gives ["", B], and an empty value gives one empty string.
        subStr = str.split(delimeter);
        // With a single part, a newline and a space are appended so the cell still takes two
        // lines; "A" shows "A" over an empty-looking second line, which keeps location rows the
        // same height.
        if (subStr.length == 1){
            tv_values.setText(subStr[0]+"\n "); // Disp Location
        }else {
            // With two or more parts only the first two are used: "A$B$C" shows "A" over "B", and
            // "$B" shows an empty first line over "B".
            tv_values.setText(subStr[0]+"\n"+subStr[1]); // Disp Location
        }

        tv_values.setLayoutParams(par_2);
        tv_values.setGravity(Gravity.CENTER);
        tv_values.setTypeface(tf);
        linearLayout.addView(tv_values);

        View linevw = new View(Context);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linevw.setLayoutParams(ip);
        linevw.setBackgroundColor(Color.parseColor("#000000"));
        linear.addView(linevw);

    }
    /**
     * One listener instance is shared by every non-empty file value cell. It ignores the tapped
     * view, so it behaves the same for every row.
     */
    View.OnClickListener onclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Shows a short toast reading "No data", using the adapter's stored Context.
            Toast.makeText(Context,"No data",Toast.LENGTH_SHORT).show();
        }
    };


}
