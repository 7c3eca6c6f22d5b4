/*
 * Shows the recycle bin settings layout full screen with no title bar, in the theme saved in the
 * "share_pre_restore" preferences, and closes the screen when the back image is tapped.
 */
package com.cyrador.photoandvideo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.ultils.UtilsThemes;

/**
 * The recycle bin settings screen opened from Settings' "want to save" row.
 */
public class RecycleBinSettingsActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout is inflated with it; applying
        // it after inflation would leave the views in the default theme.
        new UtilsThemes(this, getSharedPreferences("share_pre_restore", MODE_PRIVATE)).onActivityCreateSetTheme(this);
        // Android only accepts window features before content is set, so this call and the
        // full-screen flags must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_recycle_bin_settings);
        // The back image is the only view this screen registers as a listener, so every click that
        // reaches onClick comes from it.
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Closes the screen whichever registered view was clicked.
        finish();
    }
}
