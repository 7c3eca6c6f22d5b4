/*
 * Turns the passcode lock off once the current four-digit passcode is entered. The digit and
 * delete handlers keep passInput up to date, and FeelDot redraws the four dots. On the fourth
 * digit FeelDot reads "pass_save" from the shared preferences. On a match it writes "enable_lock"
 * false and empties "pass_save" before finishing; on a mismatch it shows a toast and clears the
 * entry.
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

public class CheckPassToOffLockActivity extends Activity {

    /**
     * Holds the digits entered so far, from empty up to four.
     */
    private String passInput = "";
    private ImageView imgPass_01, imgPass_02, imgPass_03, imgPass_04;
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_pass_to_offlock);
        findView();
    }

    private void findView() {
        methodUltils = new MethodUltils(this);
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
    }


    /**
     * Casts the tapped view to TextView and appends its text as a digit.
     */
    public void NumberClicked(View view) {
        TextView t = (TextView) view;
        String numberText = t.getText().toString();
        onClickedNum(numberText);
    }

    /**
     * Works as backspace: ignored on empty input, otherwise removes the last digit. For example,
     * "4" becomes "" and all four dots are cleared.
     */
    public void DeletePass(View v) {
        if (passInput.length() != 0) {
            passInput = passInput.substring(0, passInput.length() - 1);
            FeelDot(passInput);
        }
    }

    /**
     * The branches for lengths two and three leave earlier dots untouched, since those were filled
     * when their digits were typed. Only the fourth-digit branch checks the passcode.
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
            String password = methodUltils.getString("pass_save", "", sharedPreferences);
            if (passInput.equalsIgnoreCase(password)) {
                // Both keys are cleared. The flag stops BeginActivity from asking for a passcode,
                // and the empty "pass_save" means no later four-digit entry can match until a new
                // one is saved.
                methodUltils.saveBoolean("enable_lock", false, sharedPreferences);
                methodUltils.saveString("pass_save", "", sharedPreferences);
                Toast.makeText(this, "Disable lock", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
                // this is needed because the parameter named passInput shadows the field.
                this.passInput = "";
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);
            }
        }
    }

    public void onClickedNum(String num) {
        // More than three characters means the entry is full, so further digits are refused with a
        // toast.
        if (passInput.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        } else {
            passInput = passInput + num;
            FeelDot(passInput);
        }
    }
}
