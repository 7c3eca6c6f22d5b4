/*
 * Shows the start screen with a banner ad and preloads an interstitial ad. Tapping the start image
 * sends the user to the passcode check or straight to the main screen, depending on the stored
 * "enable_lock" flag. The ads helper is built on the application context, and forOnCreate must run
 * before any interstitial is shown.
 */
package com.cyrador.photoandvideo.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyrador.photoandvideo.MainActivity;
import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.ads;
import com.cyrador.photoandvideo.ultils.MethodUltils;
import com.google.android.gms.ads.AdView;

public class BeginActivity extends Activity {

    LinearLayout facebookbanner;
    AdView adView;
    ads AdmobIntertial;
    private ProgressBar barLoading;

    private SharedPreferences sharedPreferences;
    private String TAG = "thunt";

    private MethodUltils methodUltils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which throws otherwise, so this
        // order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_begin_activity);
        adView = findViewById(R.id.adView);
        facebookbanner = findViewById(R.id.banner_container);
        AdmobIntertial = new ads(getApplication());
        // forOnCreate creates the interstitial and starts loading it; the click handler below
        // depends on it having run.
        AdmobIntertial.forOnCreate();
        AdmobIntertial.BannerLoader(adView);

        methodUltils = new MethodUltils(this);
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);

        ImageView iconFolder = findViewById(R.id.imgLetStart);
        iconFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open activity
                boolean isLock = methodUltils.getBoolean("enable_lock", false, sharedPreferences);
                if (isLock) {
                    // This screen stays in the back stack here, so leaving the passcode screen
                    // returns to it; the unlocked path finishes it instead.
                    startActivity(new Intent(BeginActivity.this, CheckPassBeginActivity.class));
                    AdmobIntertial.displayInterstitial();
                } else {
                    startActivity(new Intent(BeginActivity.this, MainActivity.class));
                    AdmobIntertial.displayInterstitial();
                    finish();
                }
            }
        });
    }
}
