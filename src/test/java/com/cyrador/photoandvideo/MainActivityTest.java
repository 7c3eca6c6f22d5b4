/*
 * Robolectric tests drive MainActivity end to end over a small picture tree written into emulated
 * external storage before each test. scan() grants storage permission, opens the activity into the
 * shared field main, waits out the splash and runs a scan. It must run before any grid helper,
 * because every helper reads views through main. The helpers build cells from the grid adapters to
 * tap pictures, check ticks and find groups. File contents are compared as byte dumps to check
 * recovered copies. The tests cover grouping, the permission request, selection, delete, recover,
 * the long-press dialog, drawer rows, exit, rating, locks, themes and the remove-ads purchase.
 */
package com.cyrador.photoandvideo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cyrador.photoandvideo.activitys.BeginActivity;
import com.cyrador.photoandvideo.activitys.CheckPassToChangePassActivity;
import com.cyrador.photoandvideo.activitys.SetPassWordActivity;
import com.cyrador.photoandvideo.activitys.SettingsActivity;
import com.cyrador.photoandvideo.activitys.ThemesActivity;
import com.cyrador.photoandvideo.dialogs.DetailImageRecovery;
import com.cyrador.photoandvideo.models.GroupImageModel;
import com.cyrador.photoandvideo.models.ImageRecoveryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Pictures whose paths the tests look up to find a group or check a file; the .nomedia and
     * notes.txt files are written but not kept.
     */
    private File a, b, c, d;
    private MainActivity main;

    @Before
    public void pictures() throws IOException {
        // Worked layout: DCIM holds a.jpg, Camera/b.jpg and .thumbs/c.png, and Pictures holds
        // Private/Sub/d.jpeg. The scan test expects groups of 3 and 1 pictures, so pictures in a
        // hidden subfolder and under a .nomedia folder are still counted, each under its top
        // folder.
        a = picture("DCIM/a.jpg");
        b = picture("DCIM/Camera/b.jpg");
        c = picture("DCIM/.thumbs/c.png");
        // picture() writes PNG bytes into this file and into notes.txt as well, so their absence
        // from the counts cannot come from their content alone.
        picture("Pictures/Private/.nomedia");
        d = picture("Pictures/Private/Sub/d.jpeg");
        picture("DCIM/notes.txt");
    }

    /**
     * Writes a 4x4 PNG at the given path under storage, whatever the extension, creating any
     * missing folders first. The fill colour comes from the path's hash with the alpha byte forced
     * opaque, so different files usually hold different bytes and bytes() can tell copies apart.
     */
    private static File picture(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(path.hashCode() | 0xFF000000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens MainActivity, waits out the splash and taps Scan until the folders show. */
    private void scan() throws InterruptedException {
        // Permissions are granted before the activity is built so it can go straight to scanning
        // instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the splash timer run out; the next line checks that the splash view has gone before
        // Scan is tapped.
        Ui.idle(2000);
        assertEquals(View.GONE, main.findViewById(R.id.rltFlash).getVisibility());
        main.findViewById(R.id.tvScanner).performClick();
        // The drawer layout becomes visible once the scan has produced the folder screen, so this
        // is the signal that the scan has finished.
        Ui.waitFor(() -> main.findViewById(R.id.drawer_layout).getVisibility() == View.VISIBLE);
    }

    /**
     * Confirms the first-run note titled "Recovery images"; the scan test then checks that the
     * "first" preference has been cleared. Ui.idle(0) runs the work the button click posted.
     */
    private void seeNote() {
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Recovery images", shadowOf(note).getTitle());
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle(0);
    }

    private GridView grid(int id) {
        return main.findViewById(id);
    }

    /**
     * Asks the adapter for each cell view rather than reading laid-out children, so every group is
     * read even if the grid has not drawn it.
     */
    private List<String> groupTexts() {
        List<String> texts = new ArrayList<>();
        GridView groups = grid(R.id.grvGroupImageRecovery);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            View cell = groups.getAdapter().getView(i, null, groups);
            texts.add(((TextView) cell.findViewById(R.id.tvNumberImages)).getText().toString());
        }
        return texts;
    }

    /** Taps the folder cell of the group that holds the picture. */
    private void openGroup(File picture) {
        GridView groups = grid(R.id.grvGroupImageRecovery);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            for (ImageRecoveryModel image : ((GroupImageModel) groups.getAdapter().getItem(i)).getArrImages()) {
                if (image.getFullPath().equals(picture.getPath())) groups.performItemClick(null, i, 0);
            }
        }
    }

    /**
     * Builds a fresh cell from the picture adapter, so tapping it runs the listener the adapter
     * sets in getView, and reading it reflects the adapter's current selection state.
     */
    private View cell(int position) {
        GridView pictures = grid(R.id.grvImageRecovery);
        return pictures.getAdapter().getView(position, null, pictures);
    }

    private String path(int position) {
        return ((ImageRecoveryModel) grid(R.id.grvImageRecovery).getAdapter().getItem(position)).getFullPath();
    }

    private int pictureCount() {
        return grid(R.id.grvImageRecovery).getAdapter().getCount();
    }

    /**
     * Byte dumps go into a set, so the comparison ignores file names and order; two files with
     * equal bytes count once.
     */
    private static Set<String> bytes(File... files) throws IOException {
        Set<String> set = new HashSet<>();
        for (File file : files) set.add(Arrays.toString(Files.readAllBytes(file.toPath())));
        return set;
    }

    /**
     * Recovered files are expected under the "Photo Recovery" folder in storage; listFiles gives
     * null when that folder is missing, and this turns it into an empty array.
     */
    private static File[] recovered() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Photo Recovery").listFiles();
        return files == null ? new File[0] : files;
    }

    private void tap(int position) {
        cell(position).findViewById(R.id.imgRecovery).performClick();
        Ui.idle(500);
    }

    private boolean ticked(int position) {
        return cell(position).findViewById(R.id.imgSelected).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        Ui.idle(500);
    }

    /**
     * The drawer only moves its panel when computeScroll is driven, so 40 frames of 16 ms (about
     * 640 ms) are stepped to let an open or close finish.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 40; i++) {
            drawer.computeScroll();
            Ui.idle(16);
        }
    }

    /**
     * Group order is not asserted, so the labels are sorted before comparing: DCIM gives "3
     * pictures" and Pictures gives "1 pictures".
     */
    @Test
    public void scanListsEachPictureOnceInOneGroupPerTopFolder() throws Exception {
        scan();
        seeNote();
        assertFalse(Ui.prefs().getBoolean("first", true));
        List<String> texts = groupTexts();
        texts.sort(null);
        assertEquals(Arrays.asList("1 pictures", "3 pictures"), texts);
    }

    /**
     * With the rationale flag set, building the activity must issue a new storage request; the
     * asserted request code is the one the activity uses.
     */
    @Test
    public void storageIsAskedForAgainAfterADenial() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1306, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    /**
     * Opening the DCIM group switches the title to "Images". The first tap on cell 1 ticks only
     * that cell and shows the delete/restore bar; the second tap clears the tick and hides the
     * bar. The drawer button then acts as back to the folder grid.
     */
    @Test
    public void tapSelectsWithTheTickAndBackReturnsToTheFolders() throws Exception {
        scan();
        openGroup(a);
        assertEquals("Images", ((TextView) main.findViewById(R.id.tvNameApp)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rltImageRecovery).getVisibility());
        tap(1);
        assertTrue(ticked(1));
        assertFalse(ticked(0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnlDeleteRestore).getVisibility());
        tap(1);
        assertFalse(ticked(1));
        assertEquals(View.GONE, main.findViewById(R.id.lnlDeleteRestore).getVisibility());
        click(R.id.imgDrawer);
        assertEquals(View.VISIBLE, grid(R.id.grvGroupImageRecovery).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rltImageRecovery).getVisibility());
    }

    /**
     * DCIM starts with 3 pictures: deleting cells 0 and 2 removes both files and leaves 1, whose
     * file still exists, and the bar hides. Pictures holds only d, so deleting it empties that
     * group, and the folder grid drops from 2 groups to 1.
     */
    @Test
    public void deleteRemovesTheSelectedFilesAndAnEmptiedGroup() throws Exception {
        scan();
        openGroup(a);
        File first = new File(path(0)), last = new File(path(2));
        tap(0);
        tap(2);
        click(R.id.tvDelete);
        assertFalse(first.exists() || last.exists());
        assertEquals(1, pictureCount());
        assertTrue(new File(path(0)).exists());
        assertEquals(View.GONE, main.findViewById(R.id.lnlDeleteRestore).getVisibility());

        click(R.id.imgDrawer);
        openGroup(d);
        tap(0);
        click(R.id.tvDelete);
        assertFalse(d.exists());
        click(R.id.imgDrawer);
        assertEquals(1, grid(R.id.grvGroupImageRecovery).getAdapter().getCount());
    }

    /**
     * Two of DCIM's three pictures are recovered. The open descriptor count may grow by at most
     * one, so the copy must close its streams. The copies must match the originals byte for byte,
     * and the originals stay. Afterwards all three laid-out cells show no tick and the bar is
     * hidden, and a new tap shows the bar again, so the selection was reset rather than just
     * hidden.
     */
    @Test
    public void recoverCopiesEachSelectedPictureIntoPhotoRecovery() throws Exception {
        scan();
        openGroup(a);
        tap(0);
        tap(1);
        File first = new File(path(0)), second = new File(path(1));
        int openFiles = new File("/proc/self/fd").list().length;
        click(R.id.tvRecovery);
        assertTrue(new File("/proc/self/fd").list().length < openFiles + 2);
        assertEquals(bytes(first, second), bytes(recovered()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Photo Recovery"));
        assertTrue(first.exists() && second.exists());
        GridView pictures = grid(R.id.grvImageRecovery);
        assertEquals(3, pictures.getChildCount());
        for (int i = 0; i < pictures.getChildCount(); i++) {
            assertEquals(View.GONE, pictures.getChildAt(i).findViewById(R.id.imgSelected).getVisibility());
        }
        assertEquals(View.GONE, main.findViewById(R.id.lnlDeleteRestore).getVisibility());
        tap(2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnlDeleteRestore).getVisibility());
    }

    /**
     * Long press opens the picture dialog, and the test waits until the dialog's image has loaded.
     * The recover row copies only that picture and closes the dialog. The delete row on cell 1
     * removes the file and shrinks the grid from 3 to 2 while the kept picture stays at position
     * 0. Cancel closes the dialog and leaves the file alone.
     */
    @Test
    public void longPressOpensThePictureDialogToRecoverDeleteOrCancel() throws Exception {
        scan();
        openGroup(a);
        cell(0).findViewById(R.id.imgRecovery).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DetailImageRecovery && dialog.isShowing());
        ImageView shown = dialog.findViewById(R.id.imgRecovery);
        Ui.waitFor(() -> shown.getDrawable() != null);
        File kept = new File(path(0));
        dialog.findViewById(R.id.lnlImageRecovery).performClick();
        assertEquals(bytes(kept), bytes(recovered()));
        assertFalse(dialog.isShowing());

        String deleted = path(1);
        cell(1).findViewById(R.id.imgRecovery).performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lnlDeleteImageRecovery).performClick();
        assertFalse(new File(deleted).exists());
        assertEquals(2, pictureCount());
        assertFalse(Arrays.asList(path(0), path(1)).contains(deleted));
        assertEquals(kept.getPath(), path(0));

        cell(0).findViewById(R.id.imgRecovery).performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lnlCancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(kept.exists());
    }

    /**
     * The drawer opens from the header button and lnlClear closes it. A new picture in Download
     * adds a third top folder, so Scan Now takes the folder grid from 2 groups to 3. The remaining
     * rows start Settings and Themes, a send intent carrying the store page, and a view intent
     * aimed at the store app's package.
     */
    @Test
    public void drawerRowsRescanShareRateAndOpenTheirScreens() throws Exception {
        scan();
        seeNote();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(R.id.imgDrawer);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        click(R.id.lnlClear);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));

        picture("Download/e.png");
        click(R.id.lnlScanNow);
        Ui.waitFor(() -> drawer.getVisibility() == View.VISIBLE);
        assertEquals(3, grid(R.id.grvGroupImageRecovery).getAdapter().getCount());

        click(R.id.lnlSetting);
        assertEquals(SettingsActivity.class.getName(), Ui.next(main));
        click(R.id.lnlThemes);
        assertEquals(ThemesActivity.class.getName(), Ui.next(main));
        click(R.id.lnlShare);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.cyrador.photoandvideo"));
        click(R.id.lnlRate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.cyrador.photoandvideo", rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());
    }

    /**
     * Back shows an exit question: the negative button keeps the activity, and the positive one
     * finishes it.
     */
    @Test
    public void backAsksBeforeExiting() throws Exception {
        scan();
        main.onBackPressed();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit", shadowOf(question).getMessage());
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Ui.idle(0);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle(0);
        assertTrue(main.isFinishing());
    }

    /**
     * With checkActivities on, Robolectric fails any start whose intent nothing resolves, so the
     * fake browser entry lets only the plain store-page intent through. Without the rate flag,
     * Locks shows the rate dialog. The negative button stores nothing and starts nothing; the
     * positive one sets rate_recovery and opens the page with no package set.
     */
    @Test
    public void rateDialogStoresTheFlagAndOpensTheStoreOnlyOnRate() throws Exception {
        String page = "https://play.google.com/store/apps/details?id=com.cyrador.photoandvideo";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        scan();
        seeNote();
        click(R.id.lnlLocks);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Ui.idle(0);
        assertFalse(rate.isShowing());
        assertFalse(Ui.prefs().getBoolean("rate_recovery", false));
        assertNull(shadowOf(main).getNextStartedActivity());

        click(R.id.lnlLocks);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle(0);
        assertTrue(Ui.prefs().getBoolean("rate_recovery", false));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(page, opened.getDataString());
        assertNull(opened.getPackage());
    }

    /**
     * With rate_recovery already stored, Locks skips the rate dialog: with the lock off it opens
     * the PIN setup screen, and with enable_lock on it asks for the current PIN first.
     */
    @Test
    public void locksSetsAPinOrConfirmsTheOldOneOnceRated() throws Exception {
        Ui.prefs().edit().putBoolean("rate_recovery", true).commit();
        scan();
        click(R.id.lnlLocks);
        assertEquals(SetPassWordActivity.class.getName(), Ui.next(main));
        Ui.prefs().edit().putBoolean("enable_lock", true).commit();
        click(R.id.lnlLocks);
        assertEquals(CheckPassToChangePassActivity.class.getName(), Ui.next(main));
    }

    /**
     * With no saved theme, swatch 4 carries the check, matching getInt's default of 4. Picking
     * swatch 2 saves 2, finishes the themes screen and restarts main with the ChangeTheme extra.
     * The restarted main paints its header in the asserted colour and shows the folder screen
     * without Scan being tapped.
     */
    @Test
    public void themeTapSavesItAndReopensMainInItsColour() throws Exception {
        scan();
        click(R.id.lnlThemes);
        Activity themes = Robolectric.buildActivity(ThemesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView swatches = themes.findViewById(R.id.grvThemes);
        assertEquals(View.VISIBLE, swatches.getAdapter().getView(4, null, swatches).findViewById(R.id.imgCheck).getVisibility());
        assertEquals(View.GONE, swatches.getAdapter().getView(2, null, swatches).findViewById(R.id.imgCheck).getVisibility());
        swatches.performItemClick(null, 2, 2);
        assertEquals(2, Ui.prefs().getInt("theme_selected", 4));
        assertTrue(themes.isFinishing());
        Intent restart = shadowOf(themes).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("ChangeTheme", false));
        main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        View header = (View) main.findViewById(R.id.imgDrawer).getParent();
        assertEquals(0xFFED145B, ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawer_layout).getVisibility());
    }

    /**
     * Tapping the remove-ads row on its own changes nothing: the row stays visible and "value"
     * stays true. Reporting a purchase of the app's own id hides the row and stores false, after
     * which BeginActivity's ad view is not shown.
     */
    @Test
    public void removeAdsStaysUnpaidUntilAPurchaseTurnsAdsOff() throws Exception {
        scan();
        SharedPreferences ads = main.getSharedPreferences("HayYaNahe", Context.MODE_PRIVATE);
        click(R.id.inapp);
        assertEquals(View.VISIBLE, main.findViewById(R.id.inapp).getVisibility());
        assertTrue(ads.getBoolean("value", true));
        main.onProductPurchased("com.cyrador.photoandvideo", null);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.inapp).getVisibility());
        assertFalse(ads.getBoolean("value", true));
        Activity begin = Robolectric.buildActivity(BeginActivity.class).setup().get();
        assertFalse(begin.findViewById(R.id.adView).isShown());
    }
}
