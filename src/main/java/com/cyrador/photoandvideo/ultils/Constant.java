/*
 * Shared string keys and fixed names for preferences, themes and paths, so other classes can refer
 * to them by constant.
 */
package com.cyrador.photoandvideo.ultils;

public class Constant {

    public static final String THE_FIRST = "first";
    /**
     * UtilsThemes reads this key as an int, not as one of the theme strings below.
     */
    public static final String THEME_SELECTED = "theme_selected";
    public static final String theme_38ef7d = "theme_38ef7d";
    public static final String THEME_DEFAULT = "theme_default";
    public static final String THEME_PURPLE = "theme_purple";
    public static final String THEME_YELLOW = "theme_yellow";
    public static final String THEME_BLACK = "theme_black";
    public static final String THEME_GREEN = "theme_green";
    public static final String THEME_FF6F00 = "theme_FF6F00";
    public static final String THEME_GRAY = "theme_gray";
    public static final String THEME_7e85fb = "theme_7e85fb";
    public static final String theme_5c49bd = "theme_5c49bd";
    public static final String theme_42a5f5 = "theme_42a5f5";
    public static final String RATE_APP = "rate_recovery";
    /**
     * The single key that saveObject writes its JSON under.
     */
    public static final String APP_MODELS_OBJECT = "app_models_object";
    public static final String theme_ffd200 = "theme_ffd200";
    public static final String theme_ed145b = "theme_ed145b";
    public static final String ENABLE_LOCK = "enable_lock";
    /**
     * Same preference file name that AppsUninstallReceiver opens by literal.
     */
    public static final String PRE_RESTORE = "share_pre_restore";
    public static final String ASSETS_FILE = "file:///android_asset/";
    /**
     * Matches the folder name that recovery builds by literal under external storage.
     */
    public static final String PHOTO_RECOVERY = "Photo Recovery";
    public static final String PASS_SAVE = "pass_save";


}
