package com.melratix.sanmedley.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;

/**
 * App-lock notice that home opens when the server's gethomelock row has flg "1". It shows that
 * row's msg (extra "BlockMsg") and offers only a logout.
 */
public class BlockAppActivity extends AppCompatActivity {
    SharedPreferences sharedpreferencess;
    public static final String mypreference = "mypref";
    public static final String Name = "nameKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_app);
        TextView block_msg = findViewById(R.id.block_msg);
        Button logout = findViewById(R.id.logout);
        block_msg.setText(getIntent().getStringExtra("BlockMsg"));

        // Logs out as Fcm_Notification_Block does: login status cleared, nameKey "1" in "mypref".
        logout.setOnClickListener(view -> {
            Shared_Preference_Common.saveLoginStatus(this, false);
            sharedpreferencess = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            editor.putString(Name, "1");
            editor.apply();
            startActivity(new Intent(BlockAppActivity.this, LoginActivity.class));
            finishAffinity();
        });
    }

    /**
     * Back is swallowed, so the lock can only be left by logging out.
     */
    @Override
    public void onBackPressed() {
    }
}
