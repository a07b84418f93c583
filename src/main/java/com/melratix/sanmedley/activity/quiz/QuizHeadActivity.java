/*
 * Shows the summary of the quiz assigned to the signed-in employee: question count, allowed
 * attempts and time limit. These are read from rows cached in the local SQLite master-sync table.
 * The sync button calls FetchQuiz, whose callback rewrites the cached rows and two quiz flags in
 * shared preferences, then restarts this activity so onCreate reads the new rows. The start button
 * opens QuizDetailsActivity. The file button checks storage permission and then opens, downloads
 * or browser-views the cached attachment. Fields such as FileName, mFileURL and mime_file_type
 * carry state from onCreate and the click handlers into the download helpers.
 */
package com.melratix.sanmedley.activity.quiz;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Navigation away from this screen (toolbar back, logout, start, reload) finishes this instance
 * before starting the next one, so this screen is not left on the back stack. The system back key
 * does nothing here.
 */
public class QuizHeadActivity extends AppCompatActivity {
//this is implement quiz to employee
    ImageView iv_back, quiz_logout;
    /**
     * Base server address read from shared preferences each time the download flow runs; it
     * becomes the first part of mFileURL.
     */
    String TypedWebURL;
    /**
     * Set by LanguageSetup from the localized context and null before that. Every getString call
     * in onCreate therefore has to come after LanguageSetup.
     */
    Resources resources;
    ImageView btn_sync;
    TextView toolbar_titlequiz, questionsTxt,attempts,timelimit;
    SharedPreferences sharedpreferences;
    public static final String mypreference = "mypref";
    /**
     * This field shadows the Context class name, so expressions such as Context.MODE_PRIVATE read
     * a static constant through the field. That works even while the field is still null. After
     * LanguageSetup it holds the locale-adjusted context used for resources, AppConfig and the
     * download toasts.
     */
    Context Context;
    SQLite SQLite;

    /**
     * quiz_title, survey_id, FileName and mimetype come from the first object of the cached
     * quiztitle array in onCreate. FileName and mimetype then drive the download flow.
     * mime_file_type is written only by guessMimeType.
     */
    String quiz_title = "", survey_id = "", FileName = "", mimetype = "",mime_file_type;
    /**
     * Absolute attachment URL, rebuilt on every download attempt. download_Video, download_PDF,
     * download_Excel, download_Image and the DownloadFileFromURL task all read it, so it must be
     * set before any of them runs.
     */
    String mFileURL= "";
    AppConfig appConfig;
    /**
     * Stays 0 unless the cached questions row parses as a JSON array. The start button refuses to
     * open the quiz while it is 0.
     */
    int questionCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizhead);
        // Must precede the first resources.getString call below, which would otherwise dereference
        // a null resources field.
        LanguageSetup();
        SQLite = new SQLite(getApplicationContext());

        questionsTxt = (TextView)findViewById(R.id.text_view_ques);
        attempts=findViewById(R.id.text_view_question_attempt_count);
        timelimit=findViewById(R.id.text_view_timelimit);
        toolbar_titlequiz=(TextView)findViewById(R.id.toolbar_titlequiz);
        // The toolbar title is the quiz heading stored in shared preferences, not the quiz_title
        // parsed from the cache.
        toolbar_titlequiz.setText(Shared_Preference_Common.getquiz_heading(QuizHeadActivity.this));

        ImageView startQuizButton = findViewById(R.id.button_start_quiz);
        ImageView btnFileDownload = findViewById(R.id.btn_filedownload);
        iv_back = (ImageView)findViewById(R.id.back_btndcrquiz);
        btn_sync=(ImageView)findViewById(R.id.btn_sync);
        quiz_logout=(ImageView)findViewById(R.id.quiz_logout);

        // Placeholder zeros stay on screen if the cached rows are missing or fail to parse further
        // down.
        questionsTxt.setText(resources.getString(R.string.question)+" : 0");
        attempts.setText(resources.getString(R.string.no_attempt)+" : 0");
        timelimit.setText(resources.getString(R.string.time_limit)+" : 00:00");

        iv_back.setOnClickListener(view -> {
            // The user leaves for home unless quiz_need_mandt is "0", GetQuizAvailable is "1" and
            // the quizmand flag is false. Only that combination keeps them here with a toast
            // naming the quiz. For example, need "0", available "1" and flag false stays; with
            // flag true it goes home. FetchQuiz sets the flag false after a successful fetch, so a
            // freshly synced quiz blocks this exit.
            if(Shared_Preference_Common.getquiz_need_mandt(QuizHeadActivity.this).equalsIgnoreCase("0")){
                if(Shared_Preference_Common.GetQuizAvailable(QuizHeadActivity.this).equalsIgnoreCase("1") && !Shared_Preference_Common.getquizmandFromSP(QuizHeadActivity.this))
                {
                    Toast.makeText(getApplicationContext(),resources.getString(R.string.complete)+" "+Shared_Preference_Common.getquiz_heading(QuizHeadActivity.this),Toast.LENGTH_SHORT).show();
                }else
                {
                    finish();
                    startActivity(new Intent(QuizHeadActivity.this,HomeActivity.class));
                }
            }
            else
            {
                finish();
                startActivity(new Intent(QuizHeadActivity.this,HomeActivity.class));
            }
        });
        // Logout marks the login status false and writes "1" under nameKey in the mypref
        // preferences before opening LoginActivity.
        quiz_logout.setOnClickListener(view -> {
            Intent in = new Intent(QuizHeadActivity.this, LoginActivity.class);
            Shared_Preference_Common.saveLoginStatus(QuizHeadActivity.this, false);
            sharedpreferences = getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("nameKey", "1");
            editor.apply();
            startActivity(in);
            finish();
        });
        btn_sync.setOnClickListener(view -> {
            // Load the animation
            Animation rotateAnimation = AnimationUtils.loadAnimation(QuizHeadActivity.this, R.anim.anim_rotate);
            // Start the animation
            btn_sync.startAnimation(rotateAnimation);
            // FetchQuiz only enqueues the request; its callback writes the cache and then reopens
            // this screen so the new instance reads the stored rows.
            if (isNetworkConnected())
            {
                FetchQuiz();
                // This toast appears as soon as the request is queued, before any reply has
                // arrived.
                Toast.makeText(getApplicationContext(),resources.getString(R.string.refresh),Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(getApplicationContext(),resources.getString(R.string.noint_master),Toast.LENGTH_SHORT).show();
            }
        });
        // Without storage permission the button only asks for it. The same download steps then run
        // from onRequestPermissionsResult once a permission comes back granted.
        btnFileDownload.setOnClickListener(view -> {
            if (!CheckStoragePermission()) {
                RequestStoragePermission();
            } else {
                // optString turns a JSON null into the text "null", so both that literal and an
                // empty name mean there is no attachment.
                if(FileName.equals("null") || FileName.isEmpty()){
                    Toast.makeText(QuizHeadActivity.this,resources.getString(R.string.no_filedown),Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    appConfig = AppConfig.getInstance(Context);
                    TypedWebURL = Shared_Preference_Common.getconfig_url(QuizHeadActivity.this);
                    // The pieces are joined as config URL, a slash, the option-files path and the
                    // file name, with no separator added between the option path and the name.
                    mFileURL = TypedWebURL+"/"+AppConfig.getOptionFiles()+FileName;
                    // The local copy lives in the Download folder of external storage.
                    // resolveInFolder returns null for any name that would land outside that
                    // folder, and the click then stops with a toast.
                    File LocalPath = resolveInFolder(new File(Environment.getExternalStorageDirectory().toString() + "/Download"), FileName);
                    if (LocalPath == null) {
                        Toast.makeText(QuizHeadActivity.this,resources.getString(R.string.no_filedown),Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Uri myUri = Uri.parse(mFileURL);
                    // Fills mime_file_type from the URL's extension. It ends up as an empty string
                    // when no type is known.
                    guessMimeType(myUri);
                    if(mime_file_type.equals("null") || mime_file_type.isEmpty()){
                        mime_file_type = "";
                    }
                    // The branches are tried top to bottom and the first match wins. The extension
                    // tests are plain substring checks on the whole URL. For example, a URL ending
                    // in a.png fails the video tests and reaches the image branch, unless the type
                    // test already matched.
                    if (mime_file_type.contains(mimetype) || mFileURL.contains(".3gp") || mFileURL.contains(".mpg") ||
                            mFileURL.contains(".mpeg") || mFileURL.contains(".mpe") ||
                            mFileURL.contains(".mp4") || mFileURL.contains(".avi")) {
                        // The video and image branches open an existing local copy or start a
                        // download into LocalPath. The PDF and spreadsheet branches ignore
                        // LocalPath and view the remote URL.
                        download_Video(LocalPath,FileName);
                    }else if (mime_file_type.contains(mimetype) || mFileURL.contains(".jpg") || mFileURL.contains(".jpeg") || mFileURL.contains(".png")) {
                        download_Image(LocalPath);
                    }else if (mime_file_type.contains(mimetype) || mFileURL.contains(".pdf")) {
                        download_PDF(LocalPath);
                    }else if (mime_file_type.contains(mimetype) ||mFileURL.contains(".xls") || mFileURL.contains(".xlsx")) {
                        download_Excel(LocalPath);
                    }else {
                        Toast.makeText(QuizHeadActivity.this,resources.getString(R.string.no_filedown),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e1) {
                    // Any failure in building the path or opening the file is only printed; the
                    // user sees no message.
                    e1.printStackTrace();
                }
            }
        });

        // Checks run in order: offline first, then an empty quiz. So with no network the no-quiz
        // toast never shows, even when questionCount is 0.
        startQuizButton.setOnClickListener(v -> {

            if(!isNetworkConnected())
            {
                Toast.makeText(getApplicationContext(),resources.getString(R.string.noint_master),Toast.LENGTH_SHORT).show();
            }
            else if(questionCount==0){
                Toast.makeText(getApplicationContext(),resources.getString(R.string.no_quiz_available),Toast.LENGTH_SHORT).show();
            }
            else{
                finish();
                startActivity(new Intent(QuizHeadActivity.this,QuizDetailsActivity.class));
            }

        });

        // Being offline only produces a toast here; the cached rows below are still read and
        // shown.
        if(!isNetworkConnected())
        {
            Toast.makeText(getApplicationContext(),resources.getString(R.string.noint_master),Toast.LENGTH_SHORT).show();
        }

        // The sync button is offered only when quiz_need_mandt is "0"; otherwise it is hidden but
        // still takes up its space.
        if(Shared_Preference_Common.getquiz_need_mandt(QuizHeadActivity.this).equalsIgnoreCase("0")){
            btn_sync.setVisibility(View.VISIBLE);
        }else
        {
            btn_sync.setVisibility(View.INVISIBLE);
        }

        if(Dcrdatas.quizmand==1){
            quiz_logout.setVisibility(View.VISIBLE);
        }else
        {
            quiz_logout.setVisibility(View.INVISIBLE);
        }

        // With the logout icon hidden, the sync icon's right margin is set to 8 pixels, a raw
        // pixel value that is not scaled by screen density.
        if(quiz_logout.getVisibility()==View.INVISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btn_sync.getLayoutParams();
            layoutParams.rightMargin = 8;
            btn_sync.setLayoutParams(layoutParams);
        }

        // If the quiztitle or questions row is absent, getTableValues returns null and the first
        // call on it throws. The outer catch then disables the start button and shows the no-data
        // toast.
        try {
        String ques_det = getTableValues("quiztitle");
        String totques = getTableValues("questions");
        String quiz_pr = getTableValues("processUser");

        try {
            // An empty string is what FetchQuiz stores when the server has no quiz, so it skips
            // parsing instead of failing.
            if (!ques_det.equalsIgnoreCase("")) {
                    JSONArray ques_list = new JSONArray(ques_det);
                    JSONObject itemlist = ques_list.getJSONObject(0);
                    // optString yields an empty string for a missing key, which later makes the
                    // download click report that there is no file.
                    survey_id = itemlist.optString("survey_id");
                    quiz_title = itemlist.optString("quiz_title");
                    FileName = itemlist.optString("FileName");
                    mimetype = itemlist.optString("mimetype");
                Log.d("file_formats",survey_id+quiz_title+FileName+mimetype);
            }

            // The processUser row is parsed only when questions are present. With five cached
            // questions the label shows 5, questionCount becomes 5 and the start button works.
            if (!totques.equalsIgnoreCase("")) {
            JSONArray ques_list = new JSONArray(totques);
            questionsTxt.setText(resources.getString(R.string.question)+" : " + ques_list.length());
            questionCount = ques_list.length();

                // Attempts and time limit come from the first processUser object and are shown
                // exactly as the server sent them.
                JSONArray eblist = new JSONArray(quiz_pr);
                JSONObject itemlist = eblist.getJSONObject(0);
                String NOOFATTEMPTS = itemlist.optString("NoOfAttempts");
                String timelimit = itemlist.optString("timelimit");

                attempts.setText(resources.getString(R.string.no_attempt)+" : "+NOOFATTEMPTS);
                // The local String named timelimit hides the TextView field inside this block, so
                // the field has to be reached through this.
                this.timelimit.setText(resources.getString(R.string.time_limit)+" : "+timelimit);

        }
            else
        {
            // Outside the block above, timelimit again means the TextView field.
            questionsTxt.setText(resources.getString(R.string.question)+" : 0");
            attempts.setText(resources.getString(R.string.no_attempt)+" : 0");
            timelimit.setText(resources.getString(R.string.time_limit)+" : 0");
        }

            } catch (JSONException e) {
            // A malformed JSON row leaves whatever labels were already set and does not disable
            // the start button.
            e.printStackTrace();
        }

        } catch (Exception e1) {
        e1.printStackTrace();
            startQuizButton.setEnabled(false);
            Toast.makeText(QuizHeadActivity.this,resources.getString(R.string.no_data),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts any active network as online, without checking whether it is actually connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }
    /**
     * Sends one request for the quiz table and returns at once; all further work happens in the
     * Retrofit callback, which Android delivers on the main thread.
     */
    public void FetchQuiz() {

        try {
            SQLite = new SQLite(QuizHeadActivity.this);
            // The stored login record is a JSON array of CustomerMe objects; only its first entry
            // supplies the division and SF codes.
            Cursor cursor = SQLite.FetchLoginDetails();

            String LoginValue = null;
            if (cursor.moveToFirst()) {
                LoginValue = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Gson returns null when LoginValue is null. The get(0) calls then throw, and the
            // outer catch shows the something-went-wrong toast without sending a request.
            List<CustomerMe> CustomerMeList = new Gson().fromJson(LoginValue, userType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode());

            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QueryString = new HashMap<>();

            // The query string names the action and repeats the SF code as both sfCode and rSF.
            QueryString.put("axn", "table/list");
            QueryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            QueryString.put("sfCode", CustomerMeList.get(0).getSFCode());
            QueryString.put("rSF", CustomerMeList.get(0).getSFCode());
            QueryString.put("orderBy", "");

            // The JSON body selects the quiz table and leaves every filter empty; it is sent as a
            // string alongside the query map.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "quiz");
                jsonObject.put("today", "");
                jsonObject.put("where", "");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", jsonObject.toString());
                Call<JsonObject> todaydatalist = apiInterface.getDataAsJObj(AppConfig.getSyncurl(), QueryString, jsonObject.toString());
                Log.d("edit Request", jsonObject.toString());

                todaydatalist.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("todaycallList:Code", response.code()+" - "+response);
                        // Only 200 and 201 count as success; any other code clears the quiz flags
                        // without touching the cached rows.
                        if(response.code()==200 || response.code()==201){
                            Log.d("todaycallList:Res", response.body().toString());
                            if (!response.body().toString().equalsIgnoreCase("") && !response.body().toString().equals("[]") && !response.body().toString().isEmpty()) {

                                try {
                                    // getString throws when a key is missing. Keys already written
                                    // stay stored, the flags are not updated, and the screen still
                                    // reloads.
                                    JSONObject testLead = new JSONObject(response.body().toString());

                                    String todaycalls = testLead.getString("quiztitle");
                                    // The four tables are written in order: quiztitle,
                                    // processUser, questions, answers. The new screen instance
                                    // reads the first three.
                                    insertTable("quiztitle", todaycalls);

                                    String empboschedule = testLead.getString("processUser");
                                    insertTable("processUser", empboschedule);

                                    String onbset = testLead.getString("questions");
                                    insertTable("questions", onbset);

                                    String emptavailability = testLead.getString("answers");
                                    insertTable("answers", emptavailability);
                                    // A successful fetch records that the quiz is pending: the
                                    // quizmand flag becomes false and today's date is stored with
                                    // "1".
                                    Shared_Preference_Common.putquizmandToSP(QuizHeadActivity.this,false);
                                    Shared_Preference_Common.PutQuizMandatoryIntimation(QuizHeadActivity.this,TimeUtils.GetCurrentDateTime("yyyy-MM-dd"),"1");

                                } catch (JSONException je) {
                                    je.printStackTrace();
                                }
                            } else {

                                // An empty reply stores empty strings for all four rows. onCreate
                                // shows these as zero counts rather than treating them as missing
                                // data.
                                insertTable("quiztitle", "");
                                insertTable("processUser", "");
                                insertTable("questions", "");
                                insertTable("answers", "");
                                Shared_Preference_Common.putquizmandToSP(QuizHeadActivity.this,true);
                                Shared_Preference_Common.PutQuizMandatoryIntimation(QuizHeadActivity.this,TimeUtils.GetCurrentDateTime("yyyy-MM-dd"),"0");
                                Toast.makeText(getApplicationContext(),resources.getString(R.string.no_quiz_available),Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            // A non-success code marks no quiz for today, like the empty-reply
                            // case, but keeps the old cached rows.
                            Shared_Preference_Common.putquizmandToSP(QuizHeadActivity.this,true);
                            Shared_Preference_Common.PutQuizMandatoryIntimation(QuizHeadActivity.this,TimeUtils.GetCurrentDateTime("yyyy-MM-dd"),"0");

                            Log.d("todaycall:Res", "1112222233333444");
                        }
                        // The screen reloads after every response, whether or not anything new was
                        // stored.
                        reloadScreen();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        // A network failure records the same flags as an empty reply and leaves
                        // the cache unchanged.
                        Shared_Preference_Common.putquizmandToSP(QuizHeadActivity.this,true);
                        Shared_Preference_Common.PutQuizMandatoryIntimation(QuizHeadActivity.this,TimeUtils.GetCurrentDateTime("yyyy-MM-dd"),"0");
                        Log.d("mydayplan:Failure", t.toString());
                        reloadScreen();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // The exception text is appended to the toast message.
            e.printStackTrace();
            Toast.makeText(QuizHeadActivity.this,getResources().getString(R.string.somthingwrong)+e,Toast.LENGTH_SHORT).show();
        }


    }

    private void reloadScreen() {
        // A user who has already left this screen is not brought back to it.
        if (isFinishing()) {
            return;
        }
        // The current instance finishes before the new one starts, so only one copy of this screen
        // remains.
        finish();
        startActivity(new Intent(QuizHeadActivity.this,QuizHeadActivity.class));
    }

    /**
     * Returns the child only if its canonical path is inside base. The trailing separator stops
     * prefix lookalikes: with base /s/Download, the name ../Downloads/x resolves to
     * /s/Downloads/x, which lacks the prefix /s/Download/, so it returns null. An empty name
     * resolves to base itself and is also rejected.
     */
    private File resolveInFolder(File base, String name) {
        File file = new File(base, name);
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void guessMimeType (Uri myUri) {
        mime_file_type = "";
        try {
            // The extension comes from the URL text and is empty when the URL has none, which
            // leaves the type empty.
            String extension = MimeTypeMap.getFileExtensionFromUrl(myUri.toString());
            if(extension.equals("null") || extension.isEmpty()){
                mime_file_type = "";
            }else{
                // The lookup uses the lower-cased extension, so an extension written as PDF is
                // mapped like pdf.
                mime_file_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
            // When the map knows no type the lookup returns null, the equals call throws, and the
            // catch below sets the type to an empty string.
            if(mime_file_type.equals("null") || mime_file_type.isEmpty()){
                mime_file_type = "";
                Log.d("FileName", mime_file_type);
            }else{
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mime_file_type = "";
        }
    }
    /**
     * If the file is already in the Download folder it is opened at once; otherwise it is fetched
     * by DownloadFileFromURL, which opens it when done.
     */
    private void download_Video(File LocalPath, String FileName) {
        if(LocalPath.exists()) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            MimeTypeMap map = MimeTypeMap.getSingleton();
            File file = LocalPath;
            // The extension is everything after the last dot, for example mp4 for intro.mp4. A
            // name with no dot gives lastIndexOf -1, so the whole name is used.
            String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String type = map.getMimeTypeFromExtension(ext);
            // The two branches differ only in the read-grant flag, which is added on API 24 and
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                if (file.exists()) {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            } else {
                if (file.exists()) {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }else{
            if(!LocalPath.exists()) {
                ProgressDialog progressBar = new ProgressDialog(QuizHeadActivity.this);
                // The task downloads into LocalPath and opens the result; its dialog blocks input
                // until the transfer ends.
                new DownloadFileFromURL(mFileURL, LocalPath, progressBar, FileName).execute();
            }
        }
    }
    /**
     * Downloads mURL into LocalPath behind a progress dialog that cannot be cancelled, then opens
     * the file. Errors are printed and the partial file deleted. onPostExecute still runs, and it
     * opens the file only if one exists.
     */
    public class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        /**
         * All four fields are set once in the constructor; the task reads them on both the worker
         * and the main thread.
         */
        ProgressDialog progressBar;
        File LocalPath;
        String mURL,mFileName;

        public DownloadFileFromURL(String mURL, File LocalPath,ProgressDialog progressDialog, String FileName) {
            this.mURL = mURL;
            this.LocalPath = LocalPath;
            progressBar = progressDialog;
            mFileName = FileName;
        }

        /**
         * The dialog cannot be cancelled by the user; only onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Starting download");
            progressBar.setIndeterminate(true);
            progressBar.setMessage(getResources().getString(R.string.filedownloading));
            progressBar.setCancelable(false);
            progressBar.show();
        }
        /**
         * The URL comes from mURL, not from the execute arguments, which are empty here.
         */
        @Override
        protected String doInBackground(String... f_url) {
             try {
                System.out.println("Downloading");
                URL url = new URL(mURL);
                // This first connection is used only to read the content length; the data itself
                // is read from a second stream opened on the same URL.
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100%
                int lenghtOfFile = conexion.getContentLength();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // Output stream
                OutputStream output = new FileOutputStream(LocalPath);
                byte data[] = new byte[1024];
                 long total = 0;
                 int count;
                 while ((count = input.read(data)) != -1) {
                    total += count;
                    // For example, 2048 of 8192 bytes publishes 25. An unknown length is reported
                    // as -1, which makes the value negative. A reported length of 0 makes the long
                    // division throw into the catch below.
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                System.out.println("Error : " + e.getMessage());
                // Removing the partial file means the exists check in onPostExecute fails, so
                // nothing is opened after an error.
                LocalPath.delete();
            }
            return null;
        }

        /**
         * Runs on the main thread after both success and failure; it dismisses the dialog first
         * and opens the file only if it exists.
         */
        @Override
        protected void onPostExecute(String file_url) {
            System.out.println("Downloaded");
            progressBar.dismiss();
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            MimeTypeMap map = MimeTypeMap.getSingleton();
            File file = LocalPath;
            String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String type = map.getMimeTypeFromExtension(ext);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (file.exists()) {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            } else {
                if (file.exists()) {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
    }
    /**
     * If the image is already local it is opened directly. Otherwise the system download service
     * fetches it, and a later press of the button finds the file and opens it.
     */
    private void download_Image(File LocalPath) {
        if(LocalPath.exists()) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            MimeTypeMap map = MimeTypeMap.getSingleton();
            File file = LocalPath;
            String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String type = map.getMimeTypeFromExtension(ext);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                if (file.exists()) {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            } else {
                if (file.exists()) {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }else {
             try {
                // The folder is created if missing so the download service has a destination.
                File downloadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
                if (!downloadFolder.exists()) {
                    downloadFolder.mkdirs();
                }
                // The destination name is checked again against this folder, with the same rule as
                // for LocalPath.
                File outputFile = resolveInFolder(downloadFolder, FileName);
                if (outputFile == null) {
                    Toast.makeText(QuizHeadActivity.this,resources.getString(R.string.no_filedown),Toast.LENGTH_SHORT).show();
                    return;
                }
                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mFileURL));
                // Both mobile and Wi-Fi networks are allowed; completion shows a system
                // notification.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setDestinationUri(Uri.fromFile(outputFile));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // With no download service available nothing is queued, but the toasts below still
                // appear.
                if (manager != null) {
                    manager.enqueue(request);
                }

                Toast.makeText(Context, "File Downloading...", Toast.LENGTH_LONG).show();
                // The scan is started right after queuing, not after the download finishes. Its
                // callback posts the completion toast 3.5 seconds later.
                MediaScannerConnection.scanFile(this, new String[]{outputFile.toString()},
                        null,
                        (path, uri) -> {
                            new Handler().postDelayed(() -> {
                                Toast.makeText(Context, "File Download Completed. Click FileDownload to Open.", Toast.LENGTH_SHORT).show();
                            }, 3500);
                        });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    /**
     * Opens an online document viewer in a browser with the remote file URL appended raw as the
     * url parameter; no local file is written.
     */
    private void download_PDF(File LocalPath) {
        Uri u = Uri.parse("https://drive.google.com/viewerng/viewer?embedded=true&url=" + mFileURL);
        Intent i = new Intent(Intent.ACTION_VIEW, u);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A specific browser activity is tried first; if it is absent, the same intent is sent
        // with no target so the system picks a handler.
        i.setClassName("com.android.chrome",
                "com.google.android.apps.chrome.Main");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Chrome is probably not installed
            // Try with the default browser
            try {
                // A second failure is swallowed, so the button then does nothing visible.
                i.setComponent(null);
                i.setPackage(null);
                startActivity(i);
            } catch (Exception eg) {
            }
        }
    }
    /**
     * Handles spreadsheets exactly as download_PDF handles PDFs.
     */
    private void download_Excel(File LocalPath) {
        Uri u = Uri.parse("https://drive.google.com/viewerng/viewer?embedded=true&url=" + mFileURL);
        Intent i = new Intent(Intent.ACTION_VIEW, u);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClassName("com.android.chrome",
                "com.google.android.apps.chrome.Main");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Chrome is probably not installed
            // Try with the default browser
            try {
                i.setComponent(null);
                i.setPackage(null);
                startActivity(i);
            } catch (Exception eg) {
            }
        }
    }
    /**
     * Chooses a MIME type from substrings of the name and opens the Uri in a new task.
     */
    public void openFile(Uri url, String FileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The order matters because tests are substrings. For example, report.pdf.zip matches .pdf
        // before .zip is checked, and .docx or .xlsx names are caught by the shorter .doc or .xls
        // tests.
        if (FileName.toString().contains(".doc") || FileName.toString().contains(".docx")) {
            // Word document
            intent.setDataAndType(url, "application/msword");
        } else if (FileName.toString().contains(".pdf")) {
            // PDF file
            intent.setDataAndType(url, "application/pdf");
        } else if (FileName.toString().contains(".ppt") || FileName.toString().contains(".pptx")) {
            // Powerpoint file
            intent.setDataAndType(url, "application/vnd.ms-powerpoint");
        } else if (FileName.toString().contains(".xls") || FileName.toString().contains(".xlsx")) {
            // Excel file
            intent.setDataAndType(url, "application/vnd.ms-excel");
        } else if (FileName.toString().contains(".zip") || FileName.toString().contains(".rar")) {
            // Archive file
            intent.setDataAndType(url, "application/x-wav");
        } else if (FileName.toString().contains(".rtf")) {
            // RTF file
            intent.setDataAndType(url, "application/rtf");
        } else if (FileName.toString().contains(".wav") || FileName.toString().contains(".mp3")) {
            // WAV audio file
            intent.setDataAndType(url, "audio/x-wav");
        } else if (FileName.toString().contains(".gif")) {
            // GIF file
            intent.setDataAndType(url, "image/gif");
        } else if (FileName.toString().contains(".jpg") || FileName.toString().contains(".jpeg") || FileName.toString().contains(".png")) {
            // JPG file
            intent.setDataAndType(url, "image/jpeg");
        } else if (FileName.toString().contains(".txt")) {
            // Text file
            intent.setDataAndType(url, "text/plain");
        } else if (FileName.toString().contains(".3gp") || FileName.toString().contains(".mpg") ||
                FileName.toString().contains(".mpeg") || FileName.toString().contains(".mpe") ||
                FileName.toString().contains(".mp4") || FileName.toString().contains(".avi")) {
            // Video files
            intent.setDataAndType(url, "video/*");
        } else {
            intent.setDataAndType(url, "*/*");
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Replaces the cached value for one key: old rows for that key are deleted when checksfcodekey
     * reports them, then the new value is inserted.
     */
    private void insertTable(String types, String values) {

        Cursor c1 = SQLite.getAllMasterSyncData(types);
        // The dumped text is used only for its length, to decide whether to call checksfcodekey.
        String value = DatabaseUtils.dumpCursorToString(c1);
        c1.close();

        if (value.length() > 0) {
            boolean bval = SQLite.checksfcodekey(types);
            if (bval) {
                SQLite.getDelMasterSyncData(types);
            }
        }

        System.out.println(types + ":" + values);
        // Values are stored as raw JSON text, and an empty string is stored as a real value.
        SQLite.insertMasterSyncvalues(types, values);
    }

    /**
     * Returns the stored text for a key, or null when the table has no row for it. Callers in
     * onCreate depend on that null reaching the outer catch.
     */
    public String getTableValues(String getValue) {
        String tableValues = null;
        Cursor cursor = SQLite.getAllMasterSyncData(getValue);
        // Only the first row is read even if several exist for the key.
        if (cursor.moveToFirst()) {
            tableValues = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues",tableValues);
        }
        cursor.close();
        return tableValues;
    }

    /**
     * The settings screen opened with request code 101 returns here, and nothing is re-checked on
     * return.
     */
    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);


    }

    @Override
    public void onBackPressed() {
        // Back press is disabled; the toolbar back button handles navigation
    }
    /**
     * Both permissions of the pair must be granted. On API 33 and later that is images and video;
     * below it, read and write external storage.
     */
    public boolean CheckStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int read = ContextCompat.checkSelfPermission(QuizHeadActivity.this,
                    android.Manifest.permission.READ_MEDIA_IMAGES);
            int read_video = ContextCompat.checkSelfPermission(QuizHeadActivity.this,
                    android.Manifest.permission.READ_MEDIA_VIDEO);
            if ((read == PackageManager.PERMISSION_GRANTED && read_video == PackageManager.PERMISSION_GRANTED)) {
                return true;
            } else {
                return false;
            }
        } else {
            int write = ContextCompat.checkSelfPermission(QuizHeadActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(QuizHeadActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if ((write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Every request uses code 1, which onRequestPermissionsResult matches. On API 33 and later the
     * images and video permissions are requested together. Below that, the request is
     * made when either storage permission is not granted.
     */
    private void RequestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(QuizHeadActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(QuizHeadActivity.this, android.Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(QuizHeadActivity.this,
                        android.Manifest.permission.READ_MEDIA_IMAGES)) {
                    //If the user has denied the permission previously your code will come to this block
                    //Here you can explain why you need this permission
                    ActivityCompat.requestPermissions(QuizHeadActivity.this, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO}, 1);
                } else {
                    //And finally ask for the permission
                    ActivityCompat.requestPermissions(QuizHeadActivity.this, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO}, 1);
                }
            }
        } else {
            //Check if you have the permission
            if (ActivityCompat.checkSelfPermission(QuizHeadActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(QuizHeadActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(QuizHeadActivity.this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        ActivityCompat.shouldShowRequestPermissionRationale(QuizHeadActivity.this,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //If the user has denied the permission previously your code will come to this block
                    //Here you can explain why you need this permission
                    ActivityCompat.requestPermissions(QuizHeadActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    //And finally ask for the permission
                    ActivityCompat.requestPermissions(QuizHeadActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        }
    }
    /**
     * Request code 1 is the one RequestStoragePermission uses. A permission with no rationale left
     * is treated as permanently denied only if it is still not granted. In that case the loop
     * stops and the settings dialog is shown. The first granted one runs the same download
     * flow as the download button, once per result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
        // For example, images granted and video denied permanently: images has no rationale and is
        // granted, so the download starts; video then sets the flag and breaks, so the download
        // runs and the settings alert also appears.
        super.onRequestPermissionsResult(requestCode, permissions, result);
        //Checking the request code of our request
        boolean permanentdenined = false;
        boolean downloadStarted = false;
        if (requestCode == 1) {
            // Permissions that still allow a rationale are skipped entirely; they neither start
            // the download nor trigger the alert.
            for (String perString : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(QuizHeadActivity.this, perString)) {
                    // Denied with no rationale left to show: only the settings screen can grant it
                    if (PermissionChecker.checkCallingOrSelfPermission(QuizHeadActivity.this, perString) != PermissionChecker.PERMISSION_GRANTED) {
                        permanentdenined = true;
                        break;
                    }
                    // Only the first granted permission starts the download; later ones are passed
                    // over.
                    if (downloadStarted) {
                        continue;
                    }
                    downloadStarted = true;
                    if(FileName.equals("null") || FileName.isEmpty()){
                        Toast.makeText(QuizHeadActivity.this,resources.getString(R.string.no_filedown),Toast.LENGTH_SHORT).show();
                    } else {
                        // Repeats the download button's steps, except that a missing file name or
                        // bad path moves on instead of returning.
                        try {
                            appConfig = AppConfig.getInstance(Context);
                            TypedWebURL = Shared_Preference_Common.getconfig_url(QuizHeadActivity.this);
                            mFileURL = TypedWebURL+"/"+AppConfig.getOptionFiles()+FileName;
                            File LocalPath = resolveInFolder(new File(Environment.getExternalStorageDirectory().toString() + "/Download"), FileName);
                            if (LocalPath == null) {
                                Toast.makeText(QuizHeadActivity.this,resources.getString(R.string.no_filedown),Toast.LENGTH_SHORT).show();
                                // downloadStarted is already true here, so no later permission
                                // retries the download.
                                continue;
                            }

                            Uri myUri = Uri.parse(mFileURL);
                            guessMimeType(myUri);
                            if(mime_file_type.equals("null") || mime_file_type.isEmpty()){
                                mime_file_type = "";
                            }
                            if (mime_file_type.contains(mimetype) || mFileURL.contains(".3gp") || mFileURL.contains(".mpg") ||
                                    mFileURL.contains(".mpeg") || mFileURL.contains(".mpe") ||
                                    mFileURL.contains(".mp4") || mFileURL.contains(".avi")) {
                                download_Video(LocalPath,FileName);
                            }else if (mime_file_type.contains(mimetype) || mFileURL.contains(".jpg") || mFileURL.contains(".jpeg") || mFileURL.contains(".png")) {
                                download_Image(LocalPath);
                            }else if (mime_file_type.contains(mimetype) || mFileURL.contains(".pdf")) {
                                download_PDF(LocalPath);
                            }else if (mime_file_type.contains(mimetype) || mFileURL.contains(".xls") || mFileURL.contains(".xlsx")) {
                                download_Excel(LocalPath);
                            }else {
                                Toast.makeText(QuizHeadActivity.this,resources.getString(R.string.no_filedown),Toast.LENGTH_SHORT).show();
                            }
                        } catch (Resources.NotFoundException e1) {
                            // Only a missing-resource error is caught here; any other exception
                            // from these steps propagates out of the callback.
                            e1.printStackTrace();
                        }
                    }
                }
            }
            // The alert is shown after the loop ends, so it can appear on top of a download that
            // has just started.
            if (permanentdenined) {
                ShowPermissionAlert();
            }
        }
    }

    /**
     * Builds the dialog from the dialog_plan layout and reuses its two buttons as Go to Settings
     * and Cancel.
     */
    public void ShowPermissionAlert()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_plan, null);
        dialogBuilder.setView(dialogView);
        TextView Text = (TextView) dialogView.findViewById(R.id.tv_textentry1);
        Button btnSetting = (Button) dialogView.findViewById(R.id.btn_tpyes);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_tpno);

        // The message names photos and videos on API 33 and later, and storage below that,
        // matching the permissions CheckStoragePermission tests.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            Text.setText("You have denied this photos and videos permission to the application. Please allow this permission at [Setting] > [Permissions] screen");
        }else{
            Text.setText("You have denied this storage permission to the application. Please allow this permission at [Setting] > [Permissions] screen");
        }
        btnSetting.setText(getResources().getString(R.string.Go_Settings));
        btnCancel.setText(getResources().getString(R.string.cancel));
        final AlertDialog alertDialog = dialogBuilder.create();
        // The dialog cannot be dismissed by back or outside touch; only one of its two buttons
        // closes it.
        alertDialog.setCancelable(false);
        // The dialog is closed before the settings screen opens.
        btnSetting.setOnClickListener(view -> {
            alertDialog.cancel();
            OpenSettings();
        });
        btnCancel.setOnClickListener(view -> alertDialog.cancel());
        alertDialog.show();
    }
    /**
     * Opens this app's details page in system settings; the result comes back through
     * onActivityResult with code 101.
     */
    private void OpenSettings() {
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(myAppSettings, 101);
    }

    /**
     * Reads the saved language code, applies it to this activity, and keeps the localized context
     * and its resources for string lookups. It runs once, from onCreate.
     */
    private void LanguageSetup() {
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // Keeps the activity open on touches outside its window, which matters only when it is
        // shown with a dialog theme.
        setFinishOnTouchOutside(false);
        SharedPreferences prefs = getSharedPreferences("Preference",
                Context.MODE_PRIVATE);
        // The code is read from the Preference file under language_string; an empty or missing
        // value falls back to en.
        String language = prefs.getString("language_string", "");
        if (!language.equals("")) {
            SelectedLanguage(language);
            // The context returned by LocaleHelper, not the activity itself, is the one whose
            // resources are kept.
            Context = LocaleHelper.setLocale(QuizHeadActivity.this, language);
        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(QuizHeadActivity.this, "en");
        }

        resources = Context.getResources();
    }

    /**
     * Changes the locale of this activity's own resources in place, through the older
     * configuration.locale field and updateConfiguration.
     */
    public void SelectedLanguage(String language) {
        Locale locale = new Locale(language);
        // This local variable hides the resources field, so the field is left unchanged here and
        // is set only in LanguageSetup.
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
