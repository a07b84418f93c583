/*
 * Runs the screen where a signed-in user changes their password and profile photo. On start it
 * loads the saved avatar from preferences, the login record from SQLite and the stored name and
 * password. A photo comes from the camera (result 7) or a picked file (result 8), with runtime
 * permission requests handled first. Submitting checks the three password fields. It then either
 * sends only the password update, or first uploads the photo as multipart, saves it as Base64 and
 * then sends the password update. The field filePath is shared by all these steps and holds
 * different content at different times.
 */
package com.melratix.sanmedley.activity.profile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.ImageFilePath;
import com.melratix.sanmedley.Fragment_Activity.Leave_attachment.Loadimageclass_leaveapply;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity behind the profile edit screen. Every server call takes the user's codes from element 0
 * of CustomerMeList, so that list must hold at least one entry before a photo is taken, a gallery
 * result arrives or a submit runs.
 */
public class Edit_Profile_New extends AppCompatActivity {
    /**
     * Theme color read from default preferences under "color"; 0 means no color was saved.
     */
    int appColor;
    SharedPreferences app_preferences;
    List<CustomerMe> CustomerMeList;
    /**
     * Holds Base64 avatar text after onCreate, a file-system path after a camera or gallery
     * result, and Base64 again once setProfilePhoto runs; tag_Image reads it as a path, so it must
     * be read before setProfilePhoto replaces it.
     */
    String filePath;
    String finalPath;
    String imageFileName;
    EditText new_password;
    /**
     * Content URI handed to the camera app by Open_Camera; the request-code 7 branch of
     * onActivityResult reads it back, so a camera result without a prior Open_Camera has no URI to
     * read.
     */
    Uri outputFileUri;
    SQLite sqlL;
    ScrollView scrollerprofile;
    Toolbar toolbar;
    EditText username_til;
    EditText mobile_til;
    EditText email_til;
    EditText current_password;
    EditText conf_password;
    Button sub;
    CircleImageView imageView;
    CircleImageView save_img;
    LinearLayout profile_conf;
    ImageView ivEye1;
    ImageView ivEye2;
    ImageView ivEye3;
    RelativeLayout relativeparent;
    TextView ds_name_tv;
    TextView tv_name;
    ImageView back;
    /**
     * One flag serves all three password eye toggles, so each toggle flips the state last set by
     * any of them.
     */
    boolean bEyeVisible = false;
    /**
     * Request code for the storage or media permission request; OpenSettings also uses 101 as its
     * activity request code.
     */
    private static final int PICK_FROM_GALLERY = 101;
    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    public static final String MyPREFERENCES = "mypref";
    public static final String Name = "nameKey";
    /**
     * Directory inside the app's private files dir where a picked gallery image is copied; it ends
     * in "/" so the file name can be appended directly.
     */
    String ToSaveFilePath;
    ConstraintLayout imgUser;

    String username = "";
    String ds_name = "";
    /**
     * Password stored in preferences; validated requires the "current password" field to equal it
     * exactly.
     */
    String old_password = "";
    ConstraintLayout main_cl;

    /**
     * Raw JSON text of the "Log_Values" column of the first login row, parsed into CustomerMeList;
     * stays null when the table has no row.
     */
    String curval = null;

    // Back presses are ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Binds views, restores the saved avatar, loads the login record and fills the name fields. It
     * must finish before any submit or photo action, because those read CustomerMeList and
     * old_password.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_new);
        this.app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The getInt default of 0 is what marks "no saved color" for the branch further down.
        this.appColor = this.app_preferences.getInt("color", 0);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.main_cl = (ConstraintLayout) findViewById(R.id.main_cl);
        this.ivEye1 = (ImageView) findViewById(R.id.login_ivEye1);
        this.ivEye2 = (ImageView) findViewById(R.id.login_ivEye2);
        this.ivEye3 = (ImageView) findViewById(R.id.login_ivEye3);
        // Each eye icon toggles plain-text display of its own password field.
        this.ivEye1.setOnClickListener(view -> passwordVisibilityOnOff1());
        this.ivEye2.setOnClickListener(view -> passwordVisibilityOnOff2());
        this.ivEye3.setOnClickListener(view -> passwordVisibilityOnOff3());
        // Keeps the soft keyboard hidden when the screen opens, so it appears only once a field is
        // tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.relativeparent = (RelativeLayout) findViewById(R.id.relativeparent);
        this.profile_conf = (LinearLayout) findViewById(R.id.profile_conf);
        this.sqlL = new SQLite(this);
        this.scrollerprofile = (ScrollView) findViewById(R.id.scrolledrp);
        this.imageView = (CircleImageView) findViewById(R.id.my_avatar);
        this.save_img = (CircleImageView) findViewById(R.id.save_img);
        // The avatar is kept as Base64 PNG text in the private "myprefs" file under "userphoto",
        // written by setProfilePhoto. An empty string means no photo was saved, so both avatar
        // views keep their layout image.
        this.filePath = getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("userphoto", "");
        if (!this.filePath.equals("")) {
            // Decodes the Base64 text back to bytes and draws the same bitmap into both the
            // editable avatar and the save_img preview.
            byte[] decodedString = Base64.decode(this.filePath.getBytes(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            this.imageView.setImageBitmap(decodedByte);
            this.save_img.setImageBitmap(decodedByte);
        }
        this.imgUser = (ConstraintLayout) findViewById(R.id.imgUser);
        // Tapping the avatar area opens the Take Photo / Gallery / Exit chooser.
        this.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Edit_Profile_New.this.SelectImage(Edit_Profile_New.this);
            }
        });
        this.tv_name = (TextView) findViewById(R.id.tv_name);
        this.ds_name_tv = (TextView) findViewById(R.id.ds_name_tv);
        this.username_til = (EditText) findViewById(R.id.et_userName);
        this.mobile_til = (EditText) findViewById(R.id.et_mobile);
        this.email_til = (EditText) findViewById(R.id.et_email);
        // Validation runs on a tap of the email field. It only shows a toast or clears the error,
        // and the return value is ignored here.
        this.email_til.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Edit_Profile_New.this.validateEmail();
            }
        });
        this.current_password = (EditText) findViewById(R.id.current_password);
        this.new_password = (EditText) findViewById(R.id.new_password);
        this.conf_password = (EditText) findViewById(R.id.confirmation_password);
        this.sub = (Button) findViewById(R.id.confirmInput);
        this.back = (ImageView) findViewById(R.id.back_btnprofile);
        this.app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.appColor = this.app_preferences.getInt("color", 0);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (this.appColor == 0) {
            setTheme(this.appColor);
        } else {
            if (this.appColor != 0) {
                DrawableCompat.wrap(sub.getBackground());
            }
            if (this.appColor != 0) {
                DrawableCompat.wrap(toolbar.getBackground());
            }
        }
        this.sqlL = new SQLite(this);
        // Reads the login row and keeps its "Log_Values" JSON. The cursor is closed right after,
        // so only the copied string survives.
        Cursor currentValues = sqlL.FetchLoginDetails();
        if (currentValues.moveToFirst()) {
            this.curval = currentValues.getString(currentValues.getColumnIndex("Log_Values"));
        }
        currentValues.close();
        // Gson turns the stored JSON array into a list of CustomerMe. A null curval gives a null
        // list, and the later get(0) calls depend on a non-empty result.
        this.CustomerMeList = new Gson().fromJson(this.curval, new TypeToken<List<CustomerMe>>() {
        }.getType());
        this.sqlL = new SQLite(this);
        // Back arrow closes this screen and opens User_Profile_Update in its place, since the
        // system back press does nothing here.
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Edit_Profile_New.this.finish();

                Intent intent = new Intent(Edit_Profile_New.this, User_Profile_Update.class);
                startActivity(intent);
            }
        });
        this.sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo path is taken only when both the editable avatar and the preview hold
                // a drawable. Otherwise only the password update is sent.
                if ((Edit_Profile_New.this.imageView.getDrawable() == null) || (Edit_Profile_New.this.save_img.getDrawable() == null)) {
                    Edit_Profile_New.this.submit_withoutimage();
                } else {
                    Edit_Profile_New.this.submit_withimage();
                }
            }
        });
        // Prefills the form from preferences. The stored password loaded here is the value
        // validated compares against.
        this.username_til.setText(Shared_Preference_Common.getusernameFromSP(this));
        this.mobile_til.setText(Shared_Preference_Common.getsfMobile(this));
        this.username = Shared_Preference_Common.getnameFromSP(this);
        this.ds_name = Shared_Preference_Common.getSp_DS_name(this);
        this.old_password = Shared_Preference_Common.getPassFromSP(this);
        this.tv_name.setText(this.username);
        this.ds_name_tv.setText(this.ds_name);
    }

    /**
     * Handles the answers to the camera (100) and storage (101) requests. A permission for which
     * no rationale should be shown is either granted, which opens the picker, or permanently
     * denied, which shows a dialog pointing to Settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = 0;
        boolean storage = false;
        boolean camera = false;
        boolean opened = false;
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // For each camera permission: if it was denied without a rationale, the loop stops and
            // the Settings dialog follows. If it was granted, the camera opens. If a rationale
            // would be shown, nothing happens.
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    if (PermissionChecker.checkCallingOrSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                        camera = true;
                        break;
                    }
                    Open_Camera();
                }
            }
            if (camera) {
                ShowCameraPermissionAlert();
            }
        }
        // On older versions two storage permissions arrive in one answer, so the loop can see
        // several granted entries.
        if (requestCode == PICK_FROM_GALLERY) {
            int length = permissions.length;
            while (true) {
                if (index >= length) {
                    break;
                }
                String permission = permissions[index];
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    if (PermissionChecker.checkCallingOrSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                        storage = true;
                        break;
                    } else if (!opened) {
                        opened = true;
                        Open_Storage();
                    }
                }
                index++;
            }
            // Set only by a denial with no rationale left, meaning the user must enable the
            // permission in Settings.
            if (storage) {
                ShowStoragePermissionAlert();
            }
        }
    }

    /**
     * Returns true and clears the field error only for a non-empty trimmed value that matches
     * Android's EMAIL_ADDRESS pattern. An empty or malformed value shows a toast and returns
     * false.
     */
    private boolean validateEmail() {
        String getditEmail = email_til.getText().toString().trim();
        if (getditEmail.isEmpty()) {
            Toast.makeText(this, "Email address Field can't be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Patterns.EMAIL_ADDRESS.matcher(getditEmail).matches()) {
            email_til.setError(null);
            return true;
        } else {
            Toast.makeText(this, "Enter a valid email address", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * Switches the current-password field between masked and plain text, moves the cursor to the
     * end so typing continues after the last character, and swaps the eye icon.
     */
    private void passwordVisibilityOnOff1() {
        if (this.bEyeVisible) {
            this.current_password.setTransformationMethod(new PasswordTransformationMethod());
            EditText editText = this.current_password;
            editText.setSelection(editText.length());
            this.bEyeVisible = false;
            this.ivEye1.setImageResource(R.drawable.ic_visibility_off_24dp);
            return;
        }
        this.current_password.setTransformationMethod(null);
        EditText editText2 = this.current_password;
        editText2.setSelection(editText2.length());
        this.bEyeVisible = true;
        this.ivEye1.setImageResource(R.drawable.ic_visibility_on_24dp);
    }

    /**
     * Same toggle for the new-password field, driven by the same shared flag.
     */
    private void passwordVisibilityOnOff2() {
        if (this.bEyeVisible) {
            this.new_password.setTransformationMethod(new PasswordTransformationMethod());
            EditText editText = this.new_password;
            editText.setSelection(editText.length());
            this.bEyeVisible = false;
            this.ivEye2.setImageResource(R.drawable.ic_visibility_off_24dp);
            return;
        }
        this.new_password.setTransformationMethod(null);
        EditText editText2 = this.new_password;
        editText2.setSelection(editText2.length());
        this.bEyeVisible = true;
        this.ivEye2.setImageResource(R.drawable.ic_visibility_on_24dp);
    }

    /**
     * Same toggle for the confirmation field, driven by the same shared flag.
     */
    private void passwordVisibilityOnOff3() {
        if (this.bEyeVisible) {
            this.conf_password.setTransformationMethod(new PasswordTransformationMethod());
            EditText editText = this.conf_password;
            editText.setSelection(editText.length());
            this.bEyeVisible = false;
            this.ivEye3.setImageResource(R.drawable.ic_visibility_off_24dp);
            return;
        }
        this.conf_password.setTransformationMethod(null);
        EditText editText2 = this.conf_password;
        editText2.setSelection(editText2.length());
        this.bEyeVisible = true;
        this.ivEye3.setImageResource(R.drawable.ic_visibility_on_24dp);
    }

    /**
     * Shows a three-item list. Each choice is matched by its label text, so changing a label in
     * the items array requires the same change in the comparisons. Camera and gallery open at once
     * if permission is already held, and otherwise request it first.
     */
    private void SelectImage(Context context) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Exit"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                if (!Edit_Profile_New.this.CheckCameraPermission()) {
                    Edit_Profile_New.this.RequestCameraPermission();
                } else {
                    Edit_Profile_New.this.Open_Camera();
                }
            } else if (items[item].equals("Choose from Gallery")) {
                if (!Edit_Profile_New.this.CheckStoragePermission()) {
                    Edit_Profile_New.this.RequestStoragePermission();
                } else {
                    Edit_Profile_New.this.Open_Storage();
                }
            } else if (items[item].equals("Exit")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Handles the camera result (7) and the gallery result (8). Both set filePath to a real file
     * path and show the image in the editable avatar. Any exception shows a "choose the correct
     * file" toast instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && resultCode == RESULT_OK) {
            try {
                // Rewrites the provider URI path to a device path by replacing its first segment.
                // For example "/abc/def/x.jpeg" becomes "abc/def/x.jpeg", and cutting at the first
                // "/" (index 3) and prefixing gives "/storage/emulated/0/def/x.jpeg".
                finalPath = "/storage/emulated/0";
                filePath = outputFileUri.getPath();
                filePath = filePath.substring(1);
                filePath = finalPath + filePath.substring(filePath.indexOf("/"));
                Log.d("filePath", filePath);
                Loadimageclass_leaveapply list = new Loadimageclass_leaveapply();
                list.setFilePath(filePath);
                int i = filePath.lastIndexOf('/');
                list.setFileName(filePath.substring(i + 1));
                imageView.setImageURI(outputFileUri);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Sorry, Please choose the correct file", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        // Gallery branch. ImageFilePath resolves the content URI to a file path, and the file is
        // copied into private storage under a fresh name before being displayed.
        if (requestCode == 8 && resultCode == RESULT_OK && data.getData() != null) {
            try {
                filePath = ImageFilePath.getPath(this, data.getData());
                Log.d("RealFilePath", filePath);
                String extension = GetExtension(filePath);
                // Time stamp as HHmmss, so 14:05:09 yields "140509" and the name becomes
                // "PROFILE_<SFCode>_140509.png" for a PNG source. Two picks within the same second
                // produce the same name.
                String time = new SimpleDateFormat("HHmmss").format(new Date());
                String img_name = "PROFILE_" + CustomerMeList.get(0).getSFCode() + "_" + time + extension;
                String path = getApplicationContext().getFilesDir().getPath() + "/PROFILE IMAGE/";
                ToSaveFilePath = path;
                // The copy must finish before the next line loads the image URI from the copied
                // location.
                copyFile(filePath, path, img_name);
                Loadimageclass_leaveapply list = new Loadimageclass_leaveapply();
                list.setFilePath(filePath);
                list.setFileName(img_name);
                imageView.setImageURI(Uri.parse(ToSaveFilePath + img_name));
            } catch (Exception e2) {
                Toast.makeText(getApplicationContext(), "Sorry, Please choose the correct file", Toast.LENGTH_SHORT).show();
                e2.printStackTrace();
            }
        }
    }

    /**
     * Picks the extension by substring search in the order .jpg, .jpeg, .png. A path such as
     * "a.jpg.png" therefore gives ".jpg", and a path with none of the three gives an empty string.
     */
    public String GetExtension(String path) {
        String attachments_ext = "";
        if (path.contains(".jpg")) {
            return ".jpg";
        }
        if (path.contains(".jpeg")) {
            return ".jpeg";
        }
        if (path.contains(".png")) {
            return ".png";
        }
        return attachments_ext;
    }

    /**
     * Copies a file in 1024-byte chunks until read returns -1, creating the destination directory
     * first. Failures are only logged, so a caller cannot tell whether the copy happened.
     */
    private void copyFile(String source, String destinationPath, String filename) {
        try {
            File dir = new File(destinationPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = new FileInputStream(source);
            // The destination is plain string concatenation, so destinationPath must already end
            // with a separator.
            OutputStream out = new FileOutputStream(destinationPath + filename);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (FileNotFoundException e3) {
            Log.e("tag", e3.getMessage());
        } catch (Exception e4) {
            Log.e("tag", e4.getMessage());
        }
    }

    /**
     * Builds the multipart part for an upload. It returns null for an empty path or when reading
     * or compressing throws. The part's field name is the tag and its file name is that of the
     * file actually sent.
     */
    public MultipartBody.Part convertimg(String tag, String path) {
        MultipartBody.Part fileToUpload = null;
        try {
            if (!TextUtils.isEmpty(path)) {
                File imgFile = new File(path);
                // Only names containing .png, .jpg or .jpeg go through the Compressor library,
                // which writes a smaller copy that is then sent. Other files are sent as they are.
                if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg")) {
                    imgFile = new Compressor(getApplicationContext()).compressToFile(new File(path));
                } else {
                    imgFile = new File(path);
                }

                RequestBody requestFile = RequestBody.create(MultipartBody.FORM, imgFile);
                fileToUpload = MultipartBody.Part.createFormData(tag, imgFile.getName(), requestFile);
                Log.d("pathaa", String.valueOf(fileToUpload));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileToUpload;
    }

    /**
     * Photo-plus-password submit. It validates, starts the photo upload, saves the avatar and
     * opens User_Profile_Update, and then sends the password update from the still-running
     * activity.
     */
    private void submit_withimage() {
        if (!validated()) {
            return;
        }
        // tag_Image must come first. It builds its upload from filePath as a file path, and
        // setProfilePhoto then overwrites filePath with Base64 text.
        tag_Image();
        setProfilePhoto();
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            SQLite sqlL = new SQLite(this);
            // Reloads the login row locally instead of using the field, so this call uses whatever
            // the database holds at submit time.
            Cursor currentValues = sqlL.FetchLoginDetails();
            String curval = null;
            if (currentValues.moveToFirst()) {
                curval = currentValues.getString(currentValues.getColumnIndex("Log_Values"));
            }
            currentValues.close();
            List<CustomerMe> CustomerMeList = new Gson().fromJson(curval, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            try {
                // The new password travels as a JSON body {"password": ...}. The user is
                // identified by the query parameters axn=user_update, divisionCode, sfCode and the
                // stored username.
                JSONObject json = new JSONObject();
                json.put("password", new_password.getText().toString());
                Map<String, String> QryParams = new HashMap<>();
                QryParams.put("axn", "user_update");
                QryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParams.put("sfCode", CustomerMeList.get(0).getSFCode());
                QryParams.put("username", Shared_Preference_Common.getusernameFromSP(this));

                Log.d("QStrmap", QryParams.toString());

                AppConfig.getInstance(getApplicationContext());
                // The URL is whatever AppConfig holds after getInstance initialises it with the
                // application context.
                retrofit2.Call<JsonObject> responseCall = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), QryParams, json.toString());
                responseCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A 200 or 201 response still counts as a failure unless the body's
                        // "success" field is the string "true". In that case the user sees
                        // "Profile already exist...!".
                        if (response.code() == 200 || response.code() == 201) {
                            try {
                                JSONObject json = new JSONObject(response.body().toString());
                                System.out.println("Response" + response.body().toString());
                                if (!json.getString("success").equals("true")) {
                                    Toast.makeText(Edit_Profile_New.this, "Profile already exist...!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(Edit_Profile_New.this, "Values not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.e("Reponse TAG", "onFailure : " + t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Password-only submit. It sends the same user_update request as submit_withimage, with no
     * photo upload and no avatar change.
     */
    private void submit_withoutimage() {
        if (!validated()) {
            return;
        }
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            SQLite sqlL = new SQLite(this);
            Cursor currentValues = sqlL.FetchLoginDetails();
            String curval = null;
            if (currentValues.moveToFirst()) {
                curval = currentValues.getString(currentValues.getColumnIndex("Log_Values"));
            }
            currentValues.close();
            List<CustomerMe> CustomerMeList = new Gson().fromJson(curval, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            try {
                JSONObject json = new JSONObject();
                json.put("password", new_password.getText().toString());

                Map<String, String> QryParams = new HashMap<>();
                QryParams.put("axn", "user_update");
                QryParams.put("sfCode", CustomerMeList.get(0).getSFCode());
                QryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParams.put("username", Shared_Preference_Common.getusernameFromSP(this));

                Log.d("QStrmap", QryParams.toString());

                AppConfig.getInstance(getApplicationContext());
                retrofit2.Call<JsonObject> responseCall = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), QryParams, json.toString());
                responseCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            try {

                                JSONObject json = new JSONObject(response.body().toString());
                                System.out.println("Response" + response.body().toString());
                                if (!json.getString("success").equals("true")) {
                                    Toast.makeText(Edit_Profile_New.this, "Profile already exist...!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(Edit_Profile_New.this, "Values not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.e("Reponse TAG", "onFailure : " + t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs right after the asynchronous request is queued and before its response arrives. It
        // also runs when building the request threw, because it sits outside the try block.
        startActivity(new Intent(Edit_Profile_New.this, User_Profile_Update.class));

    }

    /**
     * Uploads the image at filePath to the "profileupload" action with the user's sf_code. The
     * multipart part is built synchronously, so filePath is read before this method returns.
     */
    private void tag_Image() {

        SQLite sqlL = new SQLite(this);
        Cursor currentValues = sqlL.FetchLoginDetails();
        String curval = null;
        if (currentValues.moveToFirst()) {
            curval = currentValues.getString(currentValues.getColumnIndex("Log_Values"));
        }
        currentValues.close();
        List<CustomerMe> CustomerMeList = new Gson().fromJson(curval, new TypeToken<List<CustomerMe>>() {
        }.getType());
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
        Shared_Preference_Common.getusernameFromSP(this);
        Retrofit retrofit;
        // This Retrofit instance uses the configured URL plus "/" as its base and APIClient's
        // OkHttp client. The request itself goes to AppConfig.getBaseurl(), passed as an argument.
        retrofit = new Retrofit.Builder()
                .baseUrl(Shared_Preference_Common.getconfig_url(this) + "/")
                .client(APIClient.Get_Ok_Client())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIInterface apiInterface = retrofit.create(APIInterface.class);
        Map<String, String> QryParams = new HashMap<>();
        QryParams.put("axn", "profileupload");
        QryParams.put("sf_code", CustomerMeList.get(0).getSFCode());

        Uri.fromFile(new File(filePath));

        File fastSafeFile = new File(filePath);
        Log.d("finalPathimg", filePath);

        RequestBody.create(MultipartBody.FORM, fastSafeFile);
        // Sends the image under form field "imgfile", compressed first when it is a PNG or JPEG.
        MultipartBody.Part multipartBody = convertimg("imgfile", filePath);

        AppConfig.getInstance(getApplicationContext());
        retrofit2.Call<ResponseBody> call = apiInterface.uploadFile(AppConfig.getBaseurl(), QryParams, multipartBody);
        Log.d("request", call.request().toString() + "--" + QryParams.toString() + "--" + multipartBody.toString());
        // The request is queued only when an active network exists. When none does, nothing is
        // sent.
        if (isNetworkConnected()) {
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A 200 or 201 response closes this activity; any other code is only logged.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("todaycallList:Res", response.body().toString());
                        finish();
                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("todaycall:Failure", t.toString());
                }
            });
        }
    }

    /**
     * Returns true whenever the system reports an active network, whether or not it currently
     * carries traffic.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false. For
     * example, current "abc" matching the stored "abc", new "x1" and confirm "x2" fails at the
     * last check with "New Password Not matching".
     */
    private boolean validated() {
        // Looks the three fields up again so validation reads the views currently in the layout.
        this.current_password = (EditText) findViewById(R.id.current_password);
        this.new_password = (EditText) findViewById(R.id.new_password);
        this.conf_password = (EditText) findViewById(R.id.confirmation_password);
        String currentPass = this.current_password.getText().toString();
        String newPass = this.new_password.getText().toString();
        String conformPass = this.conf_password.getText().toString();
        if (currentPass.isEmpty()) {
            Toast.makeText(this, "Current password can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (newPass.isEmpty()) {
            Toast.makeText(this, "New password can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (conformPass.isEmpty()) {
            Toast.makeText(this, "Confirmation password can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!currentPass.equals(this.old_password)) {
            Toast.makeText(this, "Current Password Not matching", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!newPass.equals(conformPass)) {
            Toast.makeText(this, "New Password Not matching", Toast.LENGTH_SHORT).show();
            return false;
        }
        this.current_password.setError(null);
        this.new_password.setError(null);
        this.conf_password.setError(null);
        return true;
    }

    /**
     * Captures what the avatar view currently draws, stores it as Base64 PNG in
     * "myprefs"/"userphoto" for onCreate to restore, shows it in the preview and opens
     * User_Profile_Update with the same PNG bytes as the "byteArray" extra.
     */
    public void setProfilePhoto() {
        CircleImageView my_avatar = (CircleImageView) findViewById(R.id.my_avatar);
        // The drawing cache renders the view as shown, including the circular crop, rather than
        // the original file.
        my_avatar.buildDrawingCache();
        Bitmap bitmap = my_avatar.getDrawingCache();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 90 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
        byte[] byte_arr = stream.toByteArray();
        // filePath now holds Base64 text rather than a path, which is why tag_Image must already
        // have run.
        this.filePath = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        byte[] decodedString = Base64.decode(this.filePath.getBytes(), Base64.DEFAULT);
        ((CircleImageView) findViewById(R.id.save_img)).setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
        SharedPreferences.Editor editor = getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit();
        editor.putString("userphoto", this.filePath);
        // commit writes synchronously, so the photo is stored before the next screen starts and
        // reads preferences.
        editor.commit();
        Intent startIntent = new Intent(this, User_Profile_Update.class);
        startIntent.putExtra("byteArray", stream.toByteArray());
        startActivity(startIntent);
    }

    /**
     * True only when CAMERA is already granted.
     */
    public boolean CheckCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for CAMERA under code 100 whether or not a rationale applies. The answer arrives in
     * onRequestPermissionsResult.
     */
    private void RequestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            }
        }
    }

    /**
     * From API 33 on, only READ_MEDIA_IMAGES is needed. Below that, both WRITE_EXTERNAL_STORAGE
     * and READ_EXTERNAL_STORAGE must be granted.
     */
    public boolean CheckStoragePermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        }
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED || result1 != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Requests the same permission set that CheckStoragePermission tests, under code 101, so
     * onRequestPermissionsResult can open the picker once the answer is granted.
     */
    private void RequestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PICK_FROM_GALLERY);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PICK_FROM_GALLERY);
                }
            }
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PICK_FROM_GALLERY);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PICK_FROM_GALLERY);
            }
        }
    }

    /**
     * Launches the camera app with a target file in the external cache dir named
     * "LEAVE_<SFCode>_<HHmmss>.jpeg". It reads CustomerMeList, so it needs the login record loaded
     * by onCreate.
     */
    public void Open_Camera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String time = new SimpleDateFormat("HHmmss").format(new Date());
        this.imageFileName = "LEAVE_" + this.CustomerMeList.get(0).getSFCode() + "_" + time;
        // The file is exposed through the FileProvider whose authority is the package name plus
        // ".provider", so that authority must be declared for this app.
        this.outputFileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(getExternalCacheDir().getPath(), this.imageFileName + ".jpeg"));
        Log.v("FILE_PATH", this.outputFileUri + "");
        // "output" is the key camera apps read for the file to write the photo into. The read-URI
        // grant lets the camera app access the provider URI.
        intent.putExtra("output", this.outputFileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 7 routes the result to the camera branch of onActivityResult.
        startActivityForResult(intent, 7);
    }

    private void Open_Storage() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Choose a file"), 8);
    }

    /**
     * Non-cancelable dialog shown after a permanent camera denial. "Yes" closes it and opens this
     * app's settings page, and "No" only closes it.
     */
    public void ShowCameraPermissionAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View convertView = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder.setView(convertView);
        TextView textmsg = (TextView) convertView.findViewById(R.id.tv_textentry1);
        Button yes = (Button) convertView.findViewById(R.id.btn_tpyes);
        Button no = (Button) convertView.findViewById(R.id.btn_tpno);
        textmsg.setText(getResources().getString(R.string.cam_permission_msg));
        yes.setText(getResources().getString(R.string.Go_Settings));
        no.setText(getResources().getString(R.string.cancel));
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Edit_Profile_New.this.OpenSettings();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Same dialog for storage. The text names the photos-and-videos permission on API 33+ and the
     * storage permission below that, matching what RequestStoragePermission asks for.
     */
    public void ShowStoragePermissionAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View convertView = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder.setView(convertView);
        TextView textmsg = (TextView) convertView.findViewById(R.id.tv_textentry1);
        Button yes = (Button) convertView.findViewById(R.id.btn_tpyes);
        Button no = (Button) convertView.findViewById(R.id.btn_tpno);
        if (Build.VERSION.SDK_INT >= 33) {
            textmsg.setText("You have denied this photos and videos permission to the application. Please allow this permission at [Setting] > [Permissions] screen");
        } else {
            textmsg.setText("You have denied this storage permission to the application. Please allow this permission at [Setting] > [Permissions] screen");
        }
        yes.setText(getResources().getString(R.string.Go_Settings));
        no.setText(getResources().getString(R.string.cancel));
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Edit_Profile_New.this.OpenSettings();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Opens the system page for this app's details, so the user can grant the denied permission.
     * Its result under code 101 is not handled by onActivityResult, which only reacts to 7 and 8.
     */
    private void OpenSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }
}
