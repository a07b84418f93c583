package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CreateEventnew extends AppCompatActivity  {

    Resources resources  ;
    EditText et_objectives1;
    EditText et_objectives2;
    ArrayList<String> objectivename = new ArrayList<>();
    ArrayAdapter<String> adapter1;
    int i ;
    //Offline Data start
    SQLite SQLite;
    //offine data end
    ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();

    /**
     * Opens a searchable list of objectivename and writes the picked entry into et_objectives1.
     * The resources field must be set before this is called.
     */
    public void showalertobjective1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View convertView = (View) getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(convertView);
        builder.setNegativeButton(resources.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
            EditText et_productsearch = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
            ListView rv_list = (ListView) convertView.findViewById(R.id.dailogrv_list);
            TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
            et_productsearch.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.objctive));
            tv_searchheader.setText(resources.getString(R.string.sclt_objct));
            // This replaces the shared adapter1 field, so the search box always filters the
            // adapter of the most recently opened dialog.
            adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, objectivename);
            rv_list.setAdapter(adapter1);

            // The dialog is built before the listeners are attached because the item click handler
            // needs it in order to cancel it.
            AlertDialog alertDialog = builder.create();
            //searchfunctionality
            et_productsearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When user changed the Text
                    adapter1.getFilter().filter(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });
            rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position refers to the filtered rows, so the name is read from the list
                    // view and not from objectivename by index.
                    String name = rv_list.getItemAtPosition(position).toString();

                    for (int i = 0; i < objectivename.size(); i++) {
                        // The text is set only when the name exists in objectivename. Duplicate
                        // entries just set the same text again.
                        if (name.equals(objectivename.get(i))) {
                            et_objectives1.setText(name);
                        }
                    }

                    // The dialog closes after any tap, even when no name matched.
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
    }

    //searchable dailog for the second objective
    public void showalertobjective2() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        View convertView = (View) getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);

        builder.setView(convertView);
        builder.setNegativeButton(resources.getString(R.string.close), (dialog, which) -> dialog.dismiss());
        EditText et_productsearch = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) convertView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_productsearch.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.objctive));
        tv_searchheader.setText(resources.getString(R.string.sclt_objct));
        adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, objectivename);
        rv_list.setAdapter(adapter1);

        AlertDialog alertDialog = builder.create();

        //searchfunctionality
        et_productsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text


                adapter1.getFilter().filter(s);


            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv_list.setOnItemClickListener((adapterView, view, i, l) -> {
            // The clicked position must be read here, because the loop below reuses i as its
            // counter.
            String name = rv_list.getItemAtPosition(i).toString();

            for (i = 0; i < objectivename.size(); i++) {
                if (name.equals(objectivename.get(i))) {
                    et_objectives2.setText(name);

                }


            }
            alertDialog.cancel();
        });
        alertDialog.show();
    }

    //Offline Data start
    public static void longLog1(String str) {
        // Logs in 4000-character chunks. For example, 9000 characters are logged as 4000, 4000 and
        // 1000. Each chunk adds one level of recursion.
        if (str.length() > 4000) {
            Log.d("the_log1", str.substring(0, 4000));
            longLog1(str.substring(4000));
        } else
            Log.d("the_log1", str);
    }


    /**
     * Returns the Master_Sync_Values column of the first row for the given key, or "" when no row
     * exists. The SQLite field must be initialised first.
     */
    public String getTableValues11(String results) {
        String tableValues = "";

        Cursor cursor = SQLite.getAllMasterSyncData(results);

        if (cursor.moveToFirst()) {
            tableValues = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", tableValues);

        }
        cursor.close();

        return tableValues;
    }

    /**
     * Returns the first row's tourplan_new1_data, or "" when the table is empty.
     */
    public String getTableValues1() {
        String tableValuess = "";

        Cursor cursor = SQLite.getAllinserttourplanss();

        if (cursor.moveToFirst()) {
            tableValuess = cursor.getString(cursor.getColumnIndex("tourplan_new1_data"));
            Log.d("tableValues", tableValuess);
        }
        cursor.close();

        return tableValuess;
    }

    /**
     * Returns the first row's tourplan_previous_data, or "" when the table is empty.
     */
    public String getTableValues0() {
        String tableValuess = "";

        Cursor cursor = SQLite.getAllinserttourplansprevious();

        if (cursor.moveToFirst()) {
            tableValuess = cursor.getString(cursor.getColumnIndex("tourplan_previous_data"));
            Log.d("tableValues", tableValuess);

        }
        cursor.close();

        return tableValuess;
    }
    public String getTableValuesss() {
        String tableValuesss = "";

        Cursor cursorss = SQLite.getAllinsertofflinetpdata();
        // With no rows, the method returns "".
        if (cursorss.getCount() > 0) {

            // keeps the value of the last row
            while (cursorss.moveToNext()) {

                tableValuesss = cursorss.getString(cursorss.getColumnIndex("storeoffline_tp_data"));
                Log.d("tableValues111", tableValuesss);


            }
        }
        cursorss.close();

        return tableValuesss;

    }
    //Offline Data end

    // sorts by name, ignoring case
    public void sortlist(ArrayList<Multicheckclass> sqlidlist2) {
        Collections.sort(sqlidlist2, new Comparator<Multicheckclass>() {
            @Override
            public int compare(Multicheckclass lhs, Multicheckclass rhs) {
                // Sorts the list in place. Every getStrname must be non-null. Lowercasing uses the
                // default locale.
                return lhs.getStrname().toLowerCase().compareTo(rhs.getStrname().toLowerCase());
            }
        });
    }

    /**
     * Without a super call, the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
