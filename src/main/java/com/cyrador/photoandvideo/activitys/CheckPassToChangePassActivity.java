/*
 * First step of changing the passcode: the user must enter the current four-digit passcode before
 * SetPassWordActivity opens. The stored value is read once into passIntent when the screen is set
 * up, and onClickedNum and DeletePass collect the digits. FeelDot redraws the four dots and, on
 * the fourth digit, either moves on and finishes or shows a toast and clears the entry. A back
 * image closes the screen without changes.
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
import com.cyrador.photoandvideo.ultils.MethodUltils;
import com.cyrador.photoandvideo.ultils.UtilsThemes;

public class CheckPassToChangePassActivity extends Activity implements View.OnClickListener {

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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The preferences are opened before the theme helper is built because UtilsThemes takes
        // them, and theme setup runs before setContentView inflates the layout.
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);
        setContentView(R.layout.layout_check_pass_tosave);
        findView();
    }

    private void findView() {
        methodUltils = new MethodUltils(this);


        // Read once here, so a change to the stored passcode while this screen is open would not
        // be seen.
        passIntent = methodUltils.getString("pass_save", "", sharedPreferences);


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
            // Ends this activity without writing any preference.
            onBackPressed();
            finish();
        }
    }

    /**
     * Takes the label of the tapped text view as the digit, so the handler fits only text views.
     */
    public void NumberClicked(View view) {
        TextView t = (TextView) view;
        String numberText = t.getText().toString();
        onClickedNum(numberText);
    }

    /**
     * Empty input is left alone; otherwise the last digit is removed and the dots are redrawn from
     * the new length.
     */
    public void DeletePass(View v) {
        if (passInput.length() != 0) {
            passInput = passInput.substring(0, passInput.length() - 1);
            FeelDot(passInput);
        }
    }

    /**
     * Each branch only touches dots at or after the current length; earlier dots keep the filled
     * state from previous calls. For example, going from "12" to "123" fills dot three and clears
     * dot four.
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
            // Compares case-insensitively against the value loaded at setup; with nothing stored,
            // the empty value can never equal four digits.
            if (passInput.equalsIgnoreCase(passIntent)) {
                // Finishing after starting SetPassWordActivity means back from there does not
                // return to this check.
                startActivity(new Intent(this, SetPassWordActivity.class));
                finish();
            } else {
                Toast.makeText(this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);
                // Writes the field, because the parameter of the same name shadows it.
                this.passInput = "";
            }
        }
    }

    public void onClickedNum(String num) {
        // Four digits already entered means the entry is complete, so extra taps only show the
        // limit toast.
        if (passInput.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        } else {
            passInput = passInput + num;
            FeelDot(passInput);
        }
    }
}
