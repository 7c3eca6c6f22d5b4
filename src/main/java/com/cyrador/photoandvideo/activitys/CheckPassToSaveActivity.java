/*
 * Confirms a newly chosen passcode: the four digits picked in SetPassWordActivity arrive as the
 * "sendPass" extra, and the user must type them again. On a match FeelDot stores "enable_lock"
 * true and the digits under "pass_save" in the shared preferences file, then toasts and finishes.
 * On a mismatch it clears the entry so the user can retry. The digit, delete and back handlers
 * work as on the other passcode screens.
 */
package com.cyrador.photoandvideo.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.ultils.MethodUltils;
import com.cyrador.photoandvideo.ultils.UtilsThemes;

public class CheckPassToSaveActivity extends Activity implements View.OnClickListener {

    private String passInput = "";
    private ImageView imgPass_01, imgPass_02, imgPass_03, imgPass_04;
    private MethodUltils methodUltils;
    private boolean ChangesPass;
    private SharedPreferences sharedPreferences;
    private UtilsThemes utilsThemes;
    private String passIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences come first because the theme helper needs them. Theme and window feature
        // setup both come before setContentView, since requestWindowFeature throws once content is
        // set.
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_pass_tosave);
        findView();
    }

    private void findView() {
        methodUltils = new MethodUltils(this);
        // The passcode to confirm. It is null if the extra is missing; equalsIgnoreCase then
        // returns false, so no entry can match.
        passIntent = getIntent().getStringExtra("sendPass");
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
            // Leaves the screen without saving anything.
            onBackPressed();
            finish();
        }
    }

    /**
     * Reads the digit from the tapped text view's label.
     */
    public void NumberClicked(View view) {
        TextView t = (TextView) view;
        String numberText = t.getText().toString();
        onClickedNum(numberText);
    }

    /**
     * Removes one digit when there is one; an empty entry stays empty.
     */
    public void DeletePass(View v) {
        if (passInput.length() != 0) {
            passInput = passInput.substring(0, passInput.length() - 1);
            FeelDot(passInput);
        }
    }

    /**
     * Each branch fills the dot matching the current length and clears the later dots. Earlier
     * dots keep the state set by earlier calls, which holds because digits are added and removed
     * one at a time.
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
            if (passInput.equalsIgnoreCase(passIntent)) {
                // The flag and the passcode are written together, so BeginActivity asks for the
                // same value the check screens compare against.
                methodUltils.saveBoolean("enable_lock", true, sharedPreferences);
                // Stores passInput as typed, which equals the extra when case is ignored.
                methodUltils.saveString("pass_save", passInput, sharedPreferences);
                Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "Wrong! Input again!", Toast.LENGTH_SHORT).show();
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);
                // Resets the field rather than the parameter that shadows it. The passcode to
                // confirm is kept, so only the second entry is retried.
                this.passInput = "";
            }
        }
    }

    public void onClickedNum(String num) {
        // An entry is complete at four digits; taps after that show the limit toast and change
        // nothing.
        if (passInput.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        } else {
            passInput = passInput + num;
            FeelDot(passInput);
        }
    }
}
