/*
 * Collects a new four-digit passcode and hands it on for confirmation. The digit and delete
 * handlers keep passInput up to date, and FeelDot redraws the four dots. When the fourth digit
 * arrives, FeelDot passes the input to CheckPassToSaveActivity as the "sendPass" extra and
 * finishes. Nothing is written to preferences here; saving happens only after the confirmation
 * step.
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
import android.widget.TextView;
import android.widget.Toast;

import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.ultils.UtilsThemes;

public class SetPassWordActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the digits chosen so far, at most four.
     */
    private String passInput = "";
    private ImageView imgPass_01, imgPass_02, imgPass_03, imgPass_04;

    private SharedPreferences sharedPreferences;
    private UtilsThemes utilsThemes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened only for the theme helper, which is set up before the layout.
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_set_password);
        findView();
    }

    private void findView() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            // Closes the screen without passing on any passcode.
            onBackPressed();
            finish();
        }
    }

    /**
     * Appends the label of the tapped text view as the digit.
     */
    public void NumberClicked(View view) {
        TextView t = (TextView) view;
        String numberText = t.getText().toString();
        onClickedNum(numberText);
    }

    /**
     * Drops the last digit, if any, and redraws. For example, "12" becomes "1", which fills dot
     * one and clears dots two to four.
     */
    public void DeletePass(View v) {
        if (passInput.length() != 0) {
            passInput = passInput.substring(0, passInput.length() - 1);
            FeelDot(passInput);
        }
    }

    /**
     * Dots before the current length stay filled from earlier calls; each branch only fills its
     * own dot and clears the later ones. Any four digits are accepted, with no comparison at this
     * step.
     */
    private void FeelDot(String passInput) {
        if (passInput.length() == 0) {
            imgPass_01.setImageResource(R.drawable.circle_pass);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (passInput.length() == 1) {
            imgPass_01.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (passInput.length() == 2) {
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (passInput.length() == 3) {
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else {
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);
            Intent t = new Intent(this, CheckPassToSaveActivity.class);
            t.putExtra("sendPass", passInput);
            startActivity(t);
            // Because this screen finishes, back from the confirmation screen does not return
            // here.
            finish();
        }
    }

    public void onClickedNum(String num) {
        // Guards against a fifth digit, which could come from taps made before the screen closes.
        if (passInput.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        } else {
            passInput = passInput + num;
            FeelDot(passInput);
        }
    }
}
