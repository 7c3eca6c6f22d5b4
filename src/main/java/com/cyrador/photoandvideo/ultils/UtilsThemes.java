/*
 * Applies the user's stored theme choice to an activity and restarts MainActivity when the theme
 * changes. The choice is an int under THEME_SELECTED in the preferences passed to the constructor,
 * and onActivityCreateSetTheme maps it to a style resource.
 */
package com.cyrador.photoandvideo.ultils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyrador.photoandvideo.MainActivity;
import com.cyrador.photoandvideo.R;

public class UtilsThemes {

    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * Static, so it holds the last value read by any instance.
     */
    private static int sTheme;

    public final static int THEME_PURPLE = 0;
    public final static int THEME_7e85fb = 1;
    public final static int THEME_GRAY = 2;
    public final static int theme_5c49bd = 3;
    public final static int theme_42a5f5 = 4;
    public final static int THEME_YELLOW = 5;
    public final static int THEME_BLACK = 6;
    public final static int THEME_GREEN = 7;

    public UtilsThemes(Context ctx, SharedPreferences sharedPreferences) {
        this.context = ctx;
        this.sharedPreferences = sharedPreferences;
    }


    public void changeToTheme(Activity activity, int theme) {

        // Finishes the current activity and starts MainActivity with ChangeTheme set to true;
        // nothing here saves a theme, so the new activity shows whatever is already stored.
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("ChangeTheme", true);
        activity.startActivity(intent);

    }

    public void onActivityCreateSetTheme(Activity activity) {
        // A missing key defaults to 4, which selects theme_7e85fb; setTheme only affects views
        // inflated afterwards, so this must run before setContentView.
        sTheme = sharedPreferences.getInt(Constant.THEME_SELECTED, 4);
        switch (sTheme) {
            // default shares case 0, so any value outside 0 to 11, such as 12 or -1, falls back to
            // theme_38ef7d.
            default:
            case 0:
                activity.setTheme(R.style.theme_38ef7d);
                break;
            case 1:
                activity.setTheme(R.style.theme_ffd200);
                break;
            case 2:
                activity.setTheme(R.style.theme_ed145b);
                break;
            case 3:
                activity.setTheme(R.style.theme_Purple);
                break;
            case 4:
                activity.setTheme(R.style.theme_7e85fb);
                break;
            case 5:
                activity.setTheme(R.style.theme_gray);
                break;
            case 6:
                activity.setTheme(R.style.theme_5c49bd);
                break;
            case 7:
                activity.setTheme(R.style.theme_42a5f5);
                break;
            case 8:
                activity.setTheme(R.style.theme_yellow);
                break;
            case 9:
                activity.setTheme(R.style.theme_black);
                break;
            case 10:
                activity.setTheme(R.style.theme_green);
                break;
            case 11:
                activity.setTheme(R.style.THEME_FF6F00);
                break;
        }
    }
}
