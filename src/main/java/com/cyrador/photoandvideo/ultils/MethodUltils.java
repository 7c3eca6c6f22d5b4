/*
 * Helpers around a stored Context: SharedPreferences getters and setters, Gson serialization of
 * one object into preferences, share and rate intents, the theme colour list, recursive file
 * copying, deletion with media rescans, photo recovery, and byte-size formatting. Recovery chains
 * copyDirectory and refreshGallery to place a timestamped copy under Photo Recovery and get it
 * indexed. Copy and delete results are reported by toast or by calls into MainActivity, not by
 * return values.
 */
package com.cyrador.photoandvideo.ultils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrador.photoandvideo.MainActivity;
import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.models.ThemeModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class MethodUltils {

    private Context mContext;
    /**
     * Shared by every save method and replaced on each call; each editor is applied right after
     * its own put, so writes are not batched.
     */
    SharedPreferences.Editor editor;

    public MethodUltils(Context context) {
        this.mContext = context;
    }

    public void saveString(String key, String value, SharedPreferences sharedPreferences) {
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, but the new value is visible to getString at once.
        editor.apply();
    }

    public void saveBoolean(String key, Boolean value, SharedPreferences sharedPreferences) {
        editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveInt(String key, int value, SharedPreferences sharedPreferences) {
        editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public String getString(String key, String defValue, SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(key, defValue);
    }


    public boolean getBoolean(String key, Boolean defValue, SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue, SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * Serializes any object with Gson and always stores it under APP_MODELS_OBJECT, so a later
     * call replaces the earlier object whatever its type.
     */
    public void saveObject(SharedPreferences sharedPreferences, Object name) {
        editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(name);
        editor.putString(Constant.APP_MODELS_OBJECT, json);
        editor.apply();
    }

    /**
     * share apps
     */
    public void shareAppWithIntent(Context context) {
        // Sent without a chooser; the text carries a store link built from this app's package
        // name.
        Intent intentShare = new Intent();
        intentShare.setAction(Intent.ACTION_SEND);
        String shareBody = "Try this application, and you will love it \n http://play.google.com/store/apps/details?id=" + context.getPackageName();
        intentShare.putExtra(Intent.EXTRA_TEXT, shareBody);
        intentShare.setType("text/plain");
        context.startActivity(intentShare);
    }

    /**
     * rate app
     */
    public void requestRate(Activity mContext) {
        String packageName = mContext.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        // Pinned to the Play Store app; without it the page opens in a browser.
        intent.setPackage("com.android.vending");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package lets any app that handles the https link, such as a browser,
            // open it.
            intent.setPackage(null);
            mContext.startActivity(intent);
        }
        // Finishes the calling activity after either attempt.
        mContext.finish();
    }


    /**
     * Twelve entries in an order that lines up with the case numbers in
     * UtilsThemes.onActivityCreateSetTheme, from index 0 theme_38ef7d to 11 FF6F00, so the two
     * must be reordered together.
     */
    public ArrayList<ThemeModel> listThemeColor(Context context) {
        ArrayList<ThemeModel> arrLayout = new ArrayList<>();
        arrLayout.add(new ThemeModel("theme_38ef7d", ContextCompat.getColor(context, R.color.color_38ef7d)));
        arrLayout.add(new ThemeModel("theme_ffd200", ContextCompat.getColor(context, R.color.color_ffd200)));
        arrLayout.add(new ThemeModel("theme_ed145b", ContextCompat.getColor(context, R.color.color_ed145b)));
        arrLayout.add(new ThemeModel("theme_purple", ContextCompat.getColor(context, R.color.color_713eaf)));
        arrLayout.add(new ThemeModel("theme_7e85fb", ContextCompat.getColor(context, R.color.color_color_7e85fb)));
        arrLayout.add(new ThemeModel("theme_gray", ContextCompat.getColor(context, R.color.color_607D8B)));
        arrLayout.add(new ThemeModel("theme_5c49bd", ContextCompat.getColor(context, R.color.color_5e35b1)));
        arrLayout.add(new ThemeModel("theme_42a5f5", ContextCompat.getColor(context, R.color.color_42A5F5)));
        arrLayout.add(new ThemeModel("theme_yellow", ContextCompat.getColor(context, R.color.color_F57C00)));
        arrLayout.add(new ThemeModel("theme_black", ContextCompat.getColor(context, R.color.color_1b1b1b)));
        arrLayout.add(new ThemeModel("theme_green", ContextCompat.getColor(context, R.color.color_388e3c)));
        arrLayout.add(new ThemeModel("theme_FF6F00", ContextCompat.getColor(context, R.color.color_FF6F00)));
        return arrLayout;
    }

    /**
     * Recursively mirrors a directory tree, or copies a single file when the source is not a
     * directory; recovery passes a file source and a file target.
     */
    public void copyDirectory(Context c, File sourceLocation, File targetLocation) {
        if (sourceLocation.isDirectory()) {
            // A target folder that is missing and cannot be created stops this branch with a
            // toast, and none of its children are visited.
            if (!targetLocation.exists() && !targetLocation.mkdirs()) {
                Toast.makeText(c, "Error", Toast.LENGTH_SHORT).show();
                return;
            }

            String[] children = sourceLocation.list();
            // Each child recurses with the same name under the target, so nested folders are
            // created on the way down.
            for (int i = 0; i < children.length; i++) {
                copyDirectory(c, new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {

            try {
                File dest = targetLocation.getParentFile();

                // only copy when the target folder exists or could be created
                if (dest == null || dest.exists() || dest.mkdirs()) {
                    try (InputStream in = new FileInputStream(sourceLocation);
                         FileOutputStream out = new FileOutputStream(targetLocation)) {

                        // Uses a 1 KB buffer; read returns -1 at end of file, which ends the loop,
                        // and try-with-resources closes both streams even if a write fails.
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }
                    // Shown once per copied file, so copying a folder of ten files shows ten
                    // toasts.
                    String toast = "Recovered file can be found in gallery and also in this folder here:\n" + targetLocation.toString();
                    Toast.makeText(c, toast, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(c, "Error", Toast.LENGTH_SHORT).show();
                }



            } catch (IOException e) {

                // Failures are reported only by toast and stack trace, and the method returns
                // normally, so callers cannot tell success from failure.
                e.printStackTrace();
                Toast.makeText(c, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void deleteImage() {
        // Local broadcast with no extras; only receivers registered through LocalBroadcastManager
        // for the action Deleted Paths receive it.
        Intent refresh = new Intent("Deleted Paths");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(refresh);
    }

    /**
     * Deletes the file, rescans its path and tells the activity which list position to drop.
     */
    public void deleteImage(int position, File file,MainActivity mainActivity) {

        // A missing file returns silently, and the activity is not told to drop the position.
        if (!file.exists()) return;
        if (file.delete()) {
            // Scans the deleted path so the media store can drop its entry; the empty callback
            // means nothing waits for the scan.
            MediaScannerConnection.scanFile(mContext,
                    new String[]{file.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {


                        }
                    });
            mainActivity.deleteImage(position);
        }else {
            Toast.makeText(mContext, "file not Deleted", Toast.LENGTH_SHORT).show();
        }
        }

    private void refreshGallery(Context context, File file) {
        MediaScannerConnection.scanFile(mContext,
                new String[]{Environment.getExternalStorageDirectory().toString()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }


    public void recovery(String path) {
        // Names the copy with a millisecond timestamp plus .jpg, regardless of the source's real
        // type.
        String filenew = Calendar.getInstance().getTime().getTime() + ".jpg";
        String path_dir = Environment.getExternalStorageDirectory().toString();
        File Photo_Recovery = new File(path_dir + "/Photo Recovery");
        if (!Photo_Recovery.exists()) {
            Photo_Recovery.mkdirs();
        }
        Photo_Recovery = new File(Photo_Recovery, filenew);
        // The scan runs even when the copy failed, since copyDirectory returns nothing to check.
        copyDirectory(mContext, new File(path), Photo_Recovery);
        refreshGallery(mContext, Photo_Recovery);


    }

    /**
     * Formats a byte count in 1024-based units: 500 gives 500 B and 1536 gives 1.5 KB. 157286400
     * gives 150 MB, because values over 100 drop the decimal, while exactly 100.0 stays 100.0. A
     * null value throws on unboxing.
     */
    public static String convertStorage(Integer value) {
        long kb = 1024;
        long mb = (kb * 1024);
        long gb = (mb * 1024);
        // Integer tops out just under 2 GB, so this branch covers only 1 GB up to a value that
        // prints as 2.0 GB.
        if (value >= gb) {
            float f = (float) value / gb;
            // String.format uses the default locale, so the decimal mark can be a comma.
            return String.format("%.1f GB", f);
        } else if (value >= mb) {
            float f = (float) value / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (value >= kb) {
            float f = (float) value / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", value);
    }

}
