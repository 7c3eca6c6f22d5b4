package com.cyrador.photoandvideo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cyrador.photoandvideo.activitys.CheckPassToChangePassActivity;
import com.cyrador.photoandvideo.activitys.SetPassWordActivity;
import com.cyrador.photoandvideo.activitys.SettingsActivity;
import com.cyrador.photoandvideo.activitys.ThemesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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
    private File a, b, c, d;
    private MainActivity main;

    @Before
    public void pictures() throws IOException {
        a = picture("DCIM/a.jpg");
        b = picture("DCIM/Camera/b.jpg");
        c = picture("DCIM/.thumbs/c.png");
        picture("Pictures/Private/.nomedia");
        d = picture("Pictures/Private/Sub/d.jpeg");
        picture("DCIM/notes.txt");
    }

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
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(2000);
        assertEquals(View.GONE, main.findViewById(R.id.rltFlash).getVisibility());
        main.findViewById(R.id.tvScanner).performClick();
        Ui.waitFor(() -> main.findViewById(R.id.drawer_layout).getVisibility() == View.VISIBLE);
    }

    private void seeNote() {
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Recovery images", shadowOf(note).getTitle());
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle(0);
    }

    private GridView grid(int id) {
        return main.findViewById(id);
    }

    private List<String> groupTexts() {
        List<String> texts = new ArrayList<>();
        GridView groups = grid(R.id.grvGroupImageRecovery);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            View cell = groups.getAdapter().getView(i, null, groups);
            texts.add(((TextView) cell.findViewById(R.id.tvNumberImages)).getText().toString());
        }
        return texts;
    }

    private void openGroup(String text) {
        grid(R.id.grvGroupImageRecovery).performItemClick(null, groupTexts().indexOf(text), 0);
    }

    private View cell(int position) {
        GridView pictures = grid(R.id.grvImageRecovery);
        return pictures.getAdapter().getView(position, null, pictures);
    }

    private String path(int position) {
        return (String) cell(position).findViewById(R.id.imgRecovery).getTag(R.id.imgRecovery);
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

    private String nextStarted() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void scanListsEachPictureOnceInOneGroupPerTopFolder() throws Exception {
        scan();
        seeNote();
        assertFalse(Ui.prefs().getBoolean("first", true));
        List<String> texts = groupTexts();
        texts.sort(null);
        assertEquals(Arrays.asList("1 pictures", "3 pictures"), texts);
    }

    @Test
    public void tapSelectsWithTheTickAndBackReturnsToTheFolders() throws Exception {
        scan();
        openGroup("3 pictures");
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
}
