/*
 * Gates entry to the main screen behind the stored four-digit passcode. Digit taps append to
 * passInput through onClickedNum, and the delete control trims it. After each change FeelDot
 * redraws four indicator dots. When the fourth digit arrives, FeelDot compares the input with
 * "pass_save" from the shared preferences file, then either opens MainActivity and finishes, or
 * shows a toast and starts over.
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
import android.widget.TextView;
import android.widget.Toast;

import com.cyrador.photoandvideo.MainActivity;
import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.ultils.MethodUltils;

public class CheckPassBeginActivity extends Activity {
    /**
     * Holds the digits typed so far, from 0 to 4 characters; it is reset to empty after a wrong
     * full entry.
     */
    private String passInput = "";
    private LinearLayout rltTitle;
    private ImageView imgPass_01, imgPass_02, imgPass_03, imgPass_04;
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_pass_begin_activity);
        findView();
    }

    private void findView() {
        methodUltils = new MethodUltils(this);
        rltTitle = findViewById(R.id.rltTitle);
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
        rltTitle.setVisibility(View.GONE);
    }

    /**
     * Casts the tapped view to TextView and takes its label as the digit, so it must only be
     * attached to text views whose text is a single digit.
     */
    public void NumberClicked(View view) {
        TextView t = (TextView) view;
        String numberText = t.getText().toString();
        onClickedNum(numberText);
    }

    /**
     * Does nothing on empty input; otherwise drops the last character and redraws, e.g. "123"
     * becomes "12" and dot three is cleared.
     */
    public void DeletePass(View v) {
        if (passInput.length() != 0) {
            passInput = passInput.substring(0, passInput.length() - 1);
            FeelDot(passInput);
        }
    }

    /**
     * Each branch fills the dot for the current length and clears the ones after it. Earlier dots
     * are left alone, since input grows one digit at a time and earlier calls already filled them.
     * The parameter shadows the field, which is why the reset below writes this.passInput.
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
            // The empty default means that, with no passcode stored, no four-digit input can
            // match.
            String password = methodUltils.getString("pass_save", "", sharedPreferences);
            // The comparison ignores case; for digit labels this acts as plain equality.
            if (passInput.equalsIgnoreCase(password)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                Toast.makeText(this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
                // Clears the field, not the shadowing parameter, so the next digit starts a new
                // entry.
                this.passInput = "";
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);
            }
        }
    }

    public void onClickedNum(String num) {
        // A length above three means four digits are already present, e.g. taps arriving after a
        // correct entry but before the screen closes. Further digits are refused with a toast
        // instead of being appended.
        if (passInput.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        } else {
            passInput = passInput + num;
            FeelDot(passInput);
        }
    }
}
