/*
 * Broadcast receiver that, on each delivered intent, formats the current time as dd/MM/yy, HH:mm,
 * takes the package name from the intent's data URI and looks up that package's label. The date,
 * package and label are only written to the log; nothing is stored or returned.
 */
package com.cyrador.photoandvideo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cyrador.photoandvideo.ultils.MethodUltils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppsUninstallReceiver extends BroadcastReceiver {

    private SharedPreferences sharedPreferences;
    private MethodUltils methodUltils;

    @Override
    public void onReceive(Context context, Intent intent) {
        methodUltils = new MethodUltils(context);
        sharedPreferences = context.getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy, HH:mm", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String date = dateFormat.format(calendar.getTime());
        Log.i("DATA", "Apk uninstall:"+intent.getData());
        // Strips the scheme, so package:com.example.app gives com.example.app; an intent without
        // data would throw here.
        String data = intent.getData().getEncodedSchemeSpecificPart();
        Log.d("thunt", "onReceive: " + data);
        Log.d("thunt", "date: " + date);
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(data, 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        // Falls back to (unknown) when the lookup failed, which is the usual case once the package
        // is gone.
        final String applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
        Log.d("thunt", "applicationName: " + applicationName);

    }

}
