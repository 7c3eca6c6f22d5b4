/*
 * Shows the settings screen, whose rows open the recycle-bin settings or one of two password
 * screens. The theme is applied from the "share_pre_restore" preferences before the layout is set.
 * The "enable_lock" flag, read from the same preferences, sets the On/Off label and switch image
 * on every resume. It also decides which password screen a tap on the lock row or the switch icon
 * opens.
 */
package com.cyrador.photoandvideo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.ultils.MethodUltils;
import com.cyrador.photoandvideo.ultils.UtilsThemes;

public class SettingsActivity extends Activity implements View.OnClickListener {

    private SharedPreferences sharedPreferences;
    private UtilsThemes utilsThemes;
    private MethodUltils methodUltils;
    private TextView tvStatusLockScreen;
    private TextView tvSetAutoClean;
    private ImageView imgStatusLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);
        // UtilsThemes is set up before this call, and requestWindowFeature must run before
        // setContentView, or Android throws instead of hiding the title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_settings_activity);
        findView();
    }

    private void findView() {
        // Created here and not in the field list, so onResume and onClick depend on findView
        // having run during onCreate.
        methodUltils = new MethodUltils(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.lnlWantToSave).setOnClickListener(this);
        findViewById(R.id.lnlLockScreen).setOnClickListener(this);
        findViewById(R.id.lnlAutoClean).setOnClickListener(this);
        tvStatusLockScreen = findViewById(R.id.tvStatusLockScreen);
        tvSetAutoClean = findViewById(R.id.tvSetAutoClean);
        imgStatusLock = findViewById(R.id.imgStatusLock);
        imgStatusLock.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not once in onCreate, so the label and switch reflect a change
        // made in the password screens when the user comes back; a missing key counts as off.
        boolean checkStatusLock = methodUltils.getBoolean("enable_lock", false, sharedPreferences);
        if (checkStatusLock) {
            tvStatusLockScreen.setText("On");
            imgStatusLock.setImageResource(R.drawable.switch_on);
        } else {
            tvStatusLockScreen.setText("Off");
            imgStatusLock.setImageResource(R.drawable.switch_off);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // The default onBackPressed already finishes the activity; the extra finish()
                // keeps the screen closing even if back handling is overridden.
                onBackPressed();
                finish();
                break;
            case R.id.lnlWantToSave:
                startActivity(new Intent(this, RecycleBinSettingsActivity.class));
                break;
            case R.id.lnlLockScreen:
                // When the lock is on, the user must confirm the password before it can be turned
                // off; when it is off, a new password is set instead.
                boolean key = methodUltils.getBoolean("enable_lock", false, sharedPreferences);
                if (key) {
                    startActivity(new Intent(this, CheckPassToOffLockActivity.class));
                } else {
                    startActivity(new Intent(this, SetPassWordActivity.class));
                }
                break;
            case R.id.lnlAutoClean:
                break;
            case R.id.imgStatusLock:
                // Same branching as the lock row, so tapping the switch icon and tapping the row
                // behave alike.
                boolean check = methodUltils.getBoolean("enable_lock", false, sharedPreferences);
                if (check) {
                    startActivity(new Intent(this, CheckPassToOffLockActivity.class));
                } else {
                    startActivity(new Intent(this, SetPassWordActivity.class));
                }
                break;
        }
    }
}
