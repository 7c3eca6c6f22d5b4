/*
 * Lets the user pick an app theme colour from a grid. The saved index is read from preferences and
 * passed to ThemesAdapter so the matching tile is checked. A tap moves the check mark, shows a
 * custom toast, stores the new index and hands it to UtilsThemes to apply. Grid positions and
 * stored indexes use the same numbering.
 */
package com.cyrador.photoandvideo.activitys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.adapters.ThemesAdapter;
import com.cyrador.photoandvideo.models.ThemeModel;
import com.cyrador.photoandvideo.ultils.MethodUltils;
import com.cyrador.photoandvideo.ultils.UtilsThemes;

import java.util.ArrayList;

public class ThemesActivity extends Activity implements View.OnClickListener {

    private GridView grvThemes;
    private ThemesAdapter themesAdapter;
    private ArrayList<ThemeModel> listThemes;
    private MethodUltils methodUltils;
    private Toast toastSelect;
    private SharedPreferences sharedPreferences;
    private UtilsThemes utilsThemes;
    /**
     * Grid position of the saved theme; for example, tapping the fifth tile stores 4.
     */
    private int theme_selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_themes_activity);
        findView();
    }

    private void findView() {
        methodUltils = new MethodUltils(this);
        // Default 4 applies when nothing is saved yet, so the fifth tile is checked on first use.
        theme_selected = methodUltils.getInt("theme_selected", 4, sharedPreferences);
        grvThemes = findViewById(R.id.grvThemes);
        findViewById(R.id.imgBack).setOnClickListener(this);
        listThemes = methodUltils.listThemeColor(this);
        themesAdapter = new ThemesAdapter(listThemes, this, theme_selected);
        grvThemes.setAdapter(themesAdapter);

        LayoutInflater inflater = getLayoutInflater();
        // The toast view is inflated once and reused for every tap, so repeated taps show the same
        // toast instance rather than new ones.
        View toastRoot = inflater.inflate(R.layout.layout_toast, findViewById(R.id.toast_layout_root));

        // Built on the application context rather than on this activity.
        toastSelect = new Toast(getApplicationContext());
        toastSelect.setGravity(Gravity.BOTTOM, 0, 40);
        toastSelect.setDuration(Toast.LENGTH_LONG);

        toastSelect.setView(toastRoot);

        grvThemes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The check mark and toast update first, and the index is saved before
                // changeToTheme is called, so the stored value already matches when it runs.
                themesAdapter.changesData(i);
                toastSelect.show();
                methodUltils.saveInt("theme_selected", i, sharedPreferences);
                utilsThemes.changeToTheme(ThemesActivity.this, i);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                finish();
                break;
        }
    }
}
