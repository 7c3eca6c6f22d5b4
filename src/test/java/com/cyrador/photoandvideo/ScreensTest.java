/*
 * Robolectric tests of the smaller pieces: the Settings screen's lock row and its links, the
 * receiver the manifest registers for removed packages, the FileUtils path and picture helpers,
 * storage size text from MethodUltils, and the three font TextViews. Each test is independent; the
 * lock state is read through Ui.prefs(), as in the other tests.
 */
package com.cyrador.photoandvideo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrador.photoandvideo.activitys.CheckPassToOffLockActivity;
import com.cyrador.photoandvideo.activitys.RecycleBinSettingsActivity;
import com.cyrador.photoandvideo.activitys.SetPassWordActivity;
import com.cyrador.photoandvideo.activitys.SettingsActivity;
import com.cyrador.photoandvideo.ultils.FileUtils;
import com.cyrador.photoandvideo.ultils.MYRIADPROREGULARTextView;
import com.cyrador.photoandvideo.ultils.MYRIADPROSEMIBOLDTextView;
import com.cyrador.photoandvideo.ultils.MethodUltils;
import com.cyrador.photoandvideo.ultils.SanFranciscoDisplayTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * With the lock off, the status reads Off with the switch_off drawable, and both the row and
     * the switch open PIN setup. After the flag is stored, a pause/resume cycle makes the same
     * views show On. The row and the switch then lead to the screen that turns the lock off, and
     * back finishes Settings.
     */
    @Test
    public void settingsShowTheLockAndOpenTheRightScreens() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Activity settings = controller.get();
        TextView status = settings.findViewById(R.id.tvStatusLockScreen);
        ImageView lockSwitch = settings.findViewById(R.id.imgStatusLock);
        assertEquals("Off", status.getText().toString());
        assertEquals(R.drawable.switch_off, shadowOf(lockSwitch.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.lnlLockScreen).performClick();
        assertEquals(SetPassWordActivity.class.getName(), Ui.next(settings));
        lockSwitch.performClick();
        assertEquals(SetPassWordActivity.class.getName(), Ui.next(settings));
        settings.findViewById(R.id.lnlWantToSave).performClick();
        assertEquals(RecycleBinSettingsActivity.class.getName(), Ui.next(settings));

        Ui.prefs().edit().putBoolean("enable_lock", true).commit();
        controller.pause().resume();
        assertEquals("On", status.getText().toString());
        assertEquals(R.drawable.switch_on, shadowOf(lockSwitch.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.lnlLockScreen).performClick();
        assertEquals(CheckPassToOffLockActivity.class.getName(), Ui.next(settings));
        lockSwitch.performClick();
        assertEquals(CheckPassToOffLockActivity.class.getName(), Ui.next(settings));
        settings.findViewById(R.id.imgBack).performClick();
        assertTrue(settings.isFinishing());
    }

    /** Delivers a package-removed broadcast to the receivers the manifest registers for it. */
    private static void removed(String packageName) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName));
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, intent);
    }

    /**
     * Both broadcasts go through the same receiver, which logs under the "thunt" tag. An unknown
     * package logs its name with a date line and the label "(unknown)", while the app's own
     * package resolves to its label "Photo Recovery".
     */
    @Test
    public void uninstallReceiverLogsTheRemovedAppsLabel() throws Exception {
        removed("com.example.gone");
        removed(RuntimeEnvironment.getApplication().getPackageName());
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("thunt")) logs.append(item.msg).append('\n');
        assertTrue(logs.toString().contains("onReceive: com.example.gone\ndate: "));
        assertTrue(logs.toString().contains("applicationName: (unknown)\n"));
        assertTrue(logs.toString().contains("applicationName: Photo Recovery\n"));
    }

    @Test
    public void fileHelpersReadPathsAndTellPicturesApart() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File photo = new File(dir, "photo.png"), notes = new File(dir, "notes.txt");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(notes.toPath(), "not a picture".getBytes());
        assertEquals("png", FileUtils.getExtensionFromFilePath(photo.getPath()));
        assertEquals("/photo.png", FileUtils.getFileName(photo.getPath()));
        assertEquals(dir.getPath(), FileUtils.getFileParent(photo.getPath()));
        assertEquals("image/png", FileUtils.getMimeTypeFromFilePath(photo.getPath()));
        assertEquals("*/*", FileUtils.getMimeTypeFromFilePath("/a/b.unknownext"));
        assertTrue(FileUtils.isImage(photo.getPath()));
        assertFalse(FileUtils.isImage(notes.getPath()));
        assertFalse(FileUtils.isImage(new File(dir, "missing.png").getPath()));
    }

    /**
     * Worked values: 1023 stays in bytes, 1536 gives 1.5 KB, 153600 gives 150 KB with no decimal,
     * 5242880 gives 5.0 MB and 1073741824 gives 1.0 GB.
     */
    @Test
    public void convertStorageStepsThroughBytesKilobytesAndMegabytes() {
        assertEquals("1023 B", MethodUltils.convertStorage(1023));
        assertEquals("1.5 KB", MethodUltils.convertStorage(1536));
        assertEquals("150 KB", MethodUltils.convertStorage(150 * 1024));
        assertEquals("5.0 MB", MethodUltils.convertStorage(5 * 1024 * 1024));
        assertEquals("1.0 GB", MethodUltils.convertStorage(1024 * 1024 * 1024));
    }

    /**
     * Each view is created from code with only a context, and its typeface must differ from the
     * default, so the constructor alone loads the font.
     */
    @Test
    public void fontTextViewsWearTheirAssetFonts() {
        Context context = RuntimeEnvironment.getApplication();
        TextView[] views = {new SanFranciscoDisplayTextView(context), new MYRIADPROREGULARTextView(context),
                new MYRIADPROSEMIBOLDTextView(context)};
        for (TextView view : views) assertNotEquals(Typeface.DEFAULT, view.getTypeface());
    }
}
