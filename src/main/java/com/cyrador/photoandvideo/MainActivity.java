/*
 * Drives the main screen of an image recovery tool: after a two-second splash it asks for storage
 * permission, then scans folders on a background task and groups every lower-case .jpg, .jpeg or
 * .png it finds under each scanned folder into a GroupImageModel. The folder grid and the image
 * grid share the static group list and poGroup, the index of the opened group, so selection,
 * delete and restore all act on that one group. numberSelect counts selected images and drives the
 * delete/restore bar. Drawer entries open the settings, themes, lock, share and rate screens, and
 * a BillingProcessor handles the purchase started from the inapp view.
 */
package com.cyrador.photoandvideo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.cyrador.photoandvideo.activitys.CheckPassToChangePassActivity;
import com.cyrador.photoandvideo.activitys.SetPassWordActivity;
import com.cyrador.photoandvideo.activitys.SettingsActivity;
import com.cyrador.photoandvideo.activitys.ThemesActivity;
import com.cyrador.photoandvideo.activitys.getFiles;
import com.cyrador.photoandvideo.adapters.GroupImagesAdapter;
import com.cyrador.photoandvideo.adapters.ImageRecoveryAdapter;
import com.cyrador.photoandvideo.callbacks.ImageRecoverClicked;
import com.cyrador.photoandvideo.models.GroupImageModel;
import com.cyrador.photoandvideo.models.ImageRecoveryModel;
import com.cyrador.photoandvideo.ultils.MethodUltils;
import com.cyrador.photoandvideo.ultils.SanFranciscoDisplayTextView;
import com.cyrador.photoandvideo.ultils.UtilsThemes;
import com.cyrador.photoandvideo.ultils.ViewShader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is the click listener for the drawer entries and buttons, the item listener for the
 * folder grid, and the callback target for billing events.
 */
public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, BillingProcessor.IBillingHandler {

    /**
     * The purchase button, hidden once onProductPurchased reports a purchase.
     */
    LinearLayout inapp;
    AdView adView;
    private RelativeLayout rltFlash, rltRecoveryMain;
    LottieAnimationView animation;

    private DrawerLayout drawer_layout;
    private GroupImagesAdapter groupImagesAdapter;
    private GridView grvGroupImageRecovery, grvImageRecovery;
    private MethodUltils methodUltils;
    private ImageView imgDrawer;
    private SanFranciscoDisplayTextView tvNameApp, tvScanner;
    private UtilsThemes utilsThemes;
    private RelativeLayout rltImageRecovery, rltScanRequest;
    private TextView tvNumberFiles;
    /**
     * Set true only when a scan task finishes and reset by Scan now; tvScanner reads it to decide
     * whether to leave the scan panel or play the scanning animation.
     */
    private boolean loadDone;
    private ViewShader viewShader;
    private ArrayList<String> listFile;
    ads AdmobIntertial;
    /**
     * Number of images selected in the open group; the delete/restore bar is shown when it goes
     * from 0 to 1 and hidden when it returns to 0.
     */
    private int numberSelect;
    /**
     * True when the scan was started from tvScanner, in which case onPostExecute also hides the
     * scan request panel.
     */
    private boolean requestScan;
    BillingProcessor bp;

    private PublisherAdView mPublisherAdViewShowImage, mPublisherAdView, mPublisherAdNavigation;
    private PublisherInterstitialAd mPublisherInterstitialAd;


    private SharedPreferences sharedPreferences;

    /**
     * The billing processor gets the result first; the activity's default handling runs only when
     * billing reports the result as not its own.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Hides the purchase button and stores false under "value" in the "HayYaNahe" preferences.
        inapp.setVisibility(View.INVISIBLE);
        SharedPreferences.Editor editor = getSharedPreferences("HayYaNahe", MODE_PRIVATE).edit();
        editor.putBoolean("value", false);
        // commit writes synchronously, so the flag is on disk before this callback returns.
        editor.commit();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Removes the image at iPositon from the open group and hands the shortened list to the image
     * adapter.
     */
    public void deleteImage(int iPositon) {
        arrGroupImagesRecovery.get(poGroup).getArrImages().remove(iPositon);
        imageRecoveryAdapter.dataChange(arrGroupImagesRecovery.get(poGroup).getArrImages());
        // A group that becomes empty is dropped from the group list, so the folder grid no longer
        // shows it after its next dataChange.
        if (arrGroupImagesRecovery.get(poGroup).getArrImages().size() == 0) {
            arrGroupImagesRecovery.remove(poGroup);
        }
    }

    /**
     * Finds the first image in the open group whose full path equals path and deletes it by index;
     * if no image matches, nothing changes.
     */
    public void deleteImage(String path) {
        ArrayList<ImageRecoveryModel> arrImages = arrGroupImagesRecovery.get(poGroup).getArrImages();
        for (int i = 0; i < arrImages.size(); i++) {
            if (arrImages.get(i).getFullPath().equals(path)) {
                deleteImage(i);
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdmobIntertial = new ads(getApplication());
        AdmobIntertial.forOnCreate();
        adView = findViewById(R.id.adView);
        // The activity is passed as the billing handler, so purchase and error events come back to
        // the IBillingHandler methods above.
        bp = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY",
                this);

        bp.initialize();


        AdmobIntertial = new ads(getApplication());
        AdmobIntertial.forOnCreate();
        // This preference file holds the flags "first", "rate_recovery" and "enable_lock" that the
        // dialogs and the lock entry read and write.
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        // Runs before setContentView so whatever the helper applies to the activity is in place
        // when the layout is inflated.
        utilsThemes.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_main);
        animation = findViewById(R.id.animation_view);
        animation.setAnimation(R.raw.scan);
        rltFlash = findViewById(R.id.rltFlash);
        rltRecoveryMain = findViewById(R.id.rltRecoveryMain);
        // After 2000 ms the splash view is hidden and the main view shown; the scan itself waits
        // for a user tap.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rltRecoveryMain.setVisibility(View.VISIBLE);
                rltFlash.setVisibility(View.GONE);
            }
        }, 2000);
        // Permission is requested before the views are bound; the scan does not start here.
        requestPermission();
        findViewId();

        inapp = findViewById(R.id.inapp);
        inapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the purchase flow for this product id; the outcome arrives in
                // onProductPurchased or onBillingError.
                bp.purchase(MainActivity.this, "com.cyrador.photoandvideo");
            }
        });


    }


    /**
     * Binds the views, registers this activity as click listener on each drawer entry and button,
     * and starts the progress view at 100.
     */
    private void findViewId() {
        methodUltils = new MethodUltils(this);
        drawer_layout = findViewById(R.id.drawer_layout);
        grvGroupImageRecovery = findViewById(R.id.grvGroupImageRecovery);
        grvImageRecovery = findViewById(R.id.grvImageRecovery);
        rltImageRecovery = findViewById(R.id.rltImageRecovery);
        rltScanRequest = findViewById(R.id.rltScanRequest);
        tvNumberFiles = findViewById(R.id.tvNumberFiles);
        lnlDeleteRestore = findViewById(R.id.lnlDeleteRestore);
        rltGridView = findViewById(R.id.rltGridView);
        findViewById(R.id.tvSkip).setOnClickListener(this);
        viewShader = findViewById(R.id.viewShader);
        drawer_layout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        imgDrawer = findViewById(R.id.imgDrawer);
        imgDrawer.setOnClickListener(this);
        tvNameApp = findViewById(R.id.tvNameApp);
        // When the activity is relaunched with ChangeTheme set, the drawer is shown at once and
        // the folder grid is filled from the static group list, which outlives this activity
        // instance, without a new scan.
        if (getIntent().getBooleanExtra("ChangeTheme", false)) {
            drawer_layout.setVisibility(View.VISIBLE);
            groupImagesAdapter = new GroupImagesAdapter(arrGroupImagesRecovery, this);
            grvGroupImageRecovery.setAdapter(groupImagesAdapter);
        }
        findViewById(R.id.lnlClear).setOnClickListener(this);
        findViewById(R.id.lnlSetting).setOnClickListener(this);
        findViewById(R.id.lnlLocks).setOnClickListener(this);
        findViewById(R.id.lnlThemes).setOnClickListener(this);
        findViewById(R.id.lnlShare).setOnClickListener(this);
        findViewById(R.id.lnlRate).setOnClickListener(this);
        findViewById(R.id.tvDelete).setOnClickListener(this);
        findViewById(R.id.tvRecovery).setOnClickListener(this);
        findViewById(R.id.lnlScanNow).setOnClickListener(this);
        grvGroupImageRecovery.setOnItemClickListener(this);
        tvScanner = findViewById(R.id.tvScanner);
        tvScanner.setOnClickListener(this);
        viewShader.setProgress(100);


    }

    /**
     * Asks for read and write storage together when either is missing; the toast is shown only
     * when the system says a rationale is due for reading.
     */
    private void requestPermission() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExtenal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED || writeExtenal != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Storage access is needed to find your pictures", Toast.LENGTH_LONG).show();
            }
            // The code 1306 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1306);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The billing processor is released before the activity is torn down; the null check
        // covers a destroy before it was created.
        if (bp != null) bp.release();
        super.onDestroy();
    }

    /**
     * Opens the tapped folder: the toolbar switches to a back icon and the image grid replaces the
     * folder grid.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        imgDrawer.setImageResource(R.drawable.ic_back);
        tvNameApp.setText("Images");
        poGroup = position;
        // poGroup is set first because the adapter and every later selection, delete and restore
        // step index the group list with it.
        imageRecoveryAdapter = new ImageRecoveryAdapter(this, arrGroupImagesRecovery.get(this.poGroup).getArrImages(), imageRecoverClicked);
        grvImageRecovery.setAdapter(imageRecoveryAdapter);
        grvGroupImageRecovery.setVisibility(View.GONE);
        rltImageRecovery.setVisibility(View.VISIBLE);

    }

    /**
     * Index in the group list of the folder opened in onItemClick.
     */
    private int poGroup;

    /**
     * One-time note shown after the first scan; it cannot be dismissed by tapping outside, only by
     * Ok.
     */
    private void showNote() {
        new AlertDialog.Builder(this).setTitle("Recovery images")
                .setMessage("Best app to recovery your photo, since there is no 100% guarantee of recovering.\nThank you for using us")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Clearing "first" means the next finished scan offers the rate dialog
                        // instead of this note.
                        editor.putBoolean("first", false);
                        editor.apply();
                    }
                }).setCancelable(false)
                .create().show();
    }

    @Override
    public void onClick(View view) {
        // All registered views share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.imgDrawer:
                // imgDrawer acts as back while the image grid is open (folder grid GONE) and opens
                // the drawer otherwise.
                if (grvGroupImageRecovery.getVisibility() == View.GONE) {
                    imgDrawer.setImageResource(R.drawable.ic_menu);
                    tvNameApp.setText("Folder");
                    grvGroupImageRecovery.setVisibility(View.VISIBLE);
                    groupImagesAdapter.dataChange(arrGroupImagesRecovery);
                    rltImageRecovery.setVisibility(View.GONE);
                } else {
                    drawer_layout.openDrawer(Gravity.START);
                }
                break;
            case R.id.lnlClear:
                drawer_layout.closeDrawers();
                break;
            case R.id.lnlLocks:
                // The lock entry stays gated until the user has pressed Rate once; before that it
                // only shows the rate dialog.
                if (!sharedPreferences.getBoolean("rate_recovery", false)) {
                    createDialogRate(false);
                } else {
                    // With a lock already enabled the user must confirm the old password first;
                    // otherwise a new one is set.
                    boolean isEnableLock = methodUltils.getBoolean("enable_lock", false, sharedPreferences);
                    if (isEnableLock) {
                        startActivity(new Intent(this, CheckPassToChangePassActivity.class));
                    } else {
                        //add lock
                        Intent intent = new Intent(this, SetPassWordActivity.class);
                        startActivity(intent);
                        drawer_layout.closeDrawers();
                    }
                }
                break;
            case R.id.lnlRate:
                methodUltils.requestRate(this);
                drawer_layout.closeDrawers();
                break;
            case R.id.lnlScanNow:
                // Scan now clears the selection, hides the results and shows the scan panel with
                // progress at 0 before starting a new task.
                numberSelect = 0;
                setLnlDeleteRestored();
                drawer_layout.closeDrawers();
                grvGroupImageRecovery.setVisibility(View.GONE);
                loadDone = false;
                requestScan = false;
                rltScanRequest.setVisibility(View.VISIBLE);
                drawer_layout.setVisibility(View.GONE);
                viewShader.setProgress(0);
                tvNumberFiles.setText("..........");
                // Each tap starts a fresh task, whose onPreExecute replaces the static group list.
                new getFileNews().execute();
                AdmobIntertial.displayInterstitial();
                break;
            case R.id.lnlSetting:
                startActivity(new Intent(this, SettingsActivity.class));
                AdmobIntertial.displayInterstitial();
                break;
            case R.id.lnlShare:
                methodUltils.shareAppWithIntent(this);
                drawer_layout.closeDrawers();
                break;
            case R.id.lnlThemes:
                startActivity(new Intent(this, ThemesActivity.class));
                break;
            case R.id.tvDelete:
                numberSelect = 0;
                setLnlDeleteRestored();
                // Counts down so that, if an entry at i is removed while looping, the indices
                // still to visit do not shift.
                for (int i = arrGroupImagesRecovery.get(poGroup).getArrImages().size() - 1; i >= 0; i--) {
                    if (arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).isSelect()) {
                        File file = new File(arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).getFullPath());
                        methodUltils.deleteImage(i, file, this);
                    }
                }
                break;
            case R.id.tvRecovery:
                // The counter is reset before looping because every selected image is handled and
                // deselected here.
                numberSelect = 0;
                setLnlDeleteRestored();
                for (int i = 0; i < arrGroupImagesRecovery.get(poGroup).getArrImages().size(); i++) {
                    if (arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).isSelect()) {
                        methodUltils.recovery(arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).getFullPath());
                        // Deselecting keeps the adapter's view consistent with numberSelect, which
                        // is already 0.
                        arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).setSelect(false);
                    }

                }
                AdmobIntertial.displayInterstitial();
                imageRecoveryAdapter.showImageSelect(arrGroupImagesRecovery.get(poGroup).getArrImages());
                break;
            case R.id.tvScanner:
                // The task is started before loadDone is read, and execute returns at once, so
                // loadDone here reflects an earlier finished scan, not this one.
                requestScan = true;
                new getFileNews().execute();
                if (loadDone) {
                    rltScanRequest.setVisibility(View.GONE);
                    drawer_layout.setVisibility(View.VISIBLE);
                } else {
                    animation.playAnimation();
                    animation.loop(true);
                    AdmobIntertial.displayInterstitial();
                }
                break;
        }
    }

    /**
     * Background scan: fills the static group list off the UI thread, reports progress to
     * viewShader and tvNumberFiles, and on completion builds the folder grid and shows the
     * first-run dialogs.
     */
    private class getFileNews extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new list replaces the shared one, so results of an earlier scan are discarded
            // before filling starts.
            arrGroupImagesRecovery = new ArrayList<>();
            viewShader.setProgress(0);
            tvNumberFiles.setText("..........");
            tvScanner.setText("SCANNING...");
            // tvScanner stays disabled until onPostExecute re-enables it, so it cannot start
            // another scan while this one runs.
            tvScanner.setEnabled(false);
            tvScanner.setTextColor(Color.parseColor("#003471"));
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A new adapter is built because the list object was replaced in onPreExecute.
            groupImagesAdapter = new GroupImagesAdapter(arrGroupImagesRecovery, MainActivity.this);
            grvGroupImageRecovery.setAdapter(groupImagesAdapter);
            grvGroupImageRecovery.setVisibility(View.VISIBLE);
            loadDone = true;
            if (requestScan) {
                rltScanRequest.setVisibility(View.GONE);
            }
            drawer_layout.setVisibility(View.VISIBLE);
            // The first finished scan shows the note; later scans show the rate dialog until
            // "rate_recovery" is set.
            if (sharedPreferences.getBoolean("first", true)) {
                showNote();
            } else if (!sharedPreferences.getBoolean("rate_recovery", false)) {
                createDialogRate(false);
            }
            tvScanner.setEnabled(true);

        }

        @Override
        protected Void doInBackground(Void... params) {
            // First pass totals the work: each root folder counts its number of children, or 1 if
            // it is empty or cannot be listed, giving numberFile.
            listFile = getFiles.loadfiles(MainActivity.this);
            numberFile = 0;
            for (int i = 0; i < listFile.size(); i++) {
                File folder = new File(listFile.get(i));
                File[] listOfFiles = folder.listFiles();
                if (listOfFiles != null && listOfFiles.length != 0) {
                    numberFile += listOfFiles.length;
                } else {
                    numberFile++;
                }
            }
            // Second pass: each child of a non-empty root is scanned as its own group; an empty or
            // unlistable root is scanned as a single group.
            for (int i = 0; i < listFile.size(); i++) {
                File folder = new File(listFile.get(i));
                File[] listOfFiles = folder.listFiles();
                if (listOfFiles != null && listOfFiles.length != 0) {
                    for (int j = 0; j < listOfFiles.length; j++) {
                        // arrFile is reset before each collectImages call, which appends into it,
                        // so each group only holds the images under that one path.
                        arrFile = new ArrayList<>();
                        nameFile = listOfFiles[j].getAbsolutePath();
                        collectImages(listOfFiles[j].getAbsolutePath(), false);
                        if (arrFile != null && arrFile.size() != 0) {
                            arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFile));
                        }
                        // Progress is the child index inside the current root, so it restarts from
                        // 0 for each root.
                        publishProgress(j);

                    }
                } else {
                    arrFile = new ArrayList<>();
                    nameFile = listFile.get(i);
                    collectImages(listFile.get(i), false);
                    if (arrFile != null && arrFile.size() != 0) {
                        arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFile));
                    }
                    publishProgress(1);
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Integer percentage: with numberFile 40 and a value of 10, progress is 10*100/40 =
            // 25. numberFile is at least 1 whenever progress is published, because publishing only
            // happens inside the loop over a non-empty listFile.
            viewShader.setProgress((values[0] * 100) / numberFile);
            tvNumberFiles.setText(nameFile);
        }
    }

    /**
     * Static, so the group list and the image adapter are shared by every instance of the activity
     * in the process.
     */
    static ArrayList<GroupImageModel> arrGroupImagesRecovery;
    private ArrayList<ImageRecoveryModel> arrFile;
    static ImageRecoveryAdapter imageRecoveryAdapter;
    private RelativeLayout rltGridView;
    private LinearLayout lnlDeleteRestore;

    /**
     * Slides the delete/restore bar down over 400 ms, then sets it GONE after the same 400 ms so
     * it no longer takes layout space.
     */
    private void setLnlDeleteRestored() {
        YoYo.with(Techniques.SlideOutDown).duration(400).playOn(lnlDeleteRestore);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lnlDeleteRestore.setVisibility(View.GONE);

            }
        }, 400);
    }

    // Collects images under path into arrFile; inside a .nomedia folder every image file is taken
    public void collectImages(String path, boolean testNomedia) {
        // listFiles gives null for a path that is not a readable folder, in which case nothing is
        // collected.
        File test = new File(path);
        File[] listOfFiles = test.listFiles();

        if (listOfFiles != null) {

            // Newest entries come first, which sets the order of images within a group.
            File[] sortedByLastModified = sortByLastModified(listOfFiles);

            // A .nomedia file in this folder switches testNomedia on for this call and for the
            // folders below it.
            File nomedia = new File(path + "/.nomedia");

            if (nomedia.exists()) {

                testNomedia = true;
            }
            for (int i = 0; i < sortedByLastModified.length; i++) {

                if (sortedByLastModified[i].isFile()) {
                    String fullpath = sortedByLastModified[i].getAbsolutePath();
                    String name = sortedByLastModified[i].getName();

                    // The suffix test is case-sensitive, so a name such as photo.JPG is not
                    // collected.
                    if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                        final Pattern imageFilePattern = Pattern.compile("(.*)((\\.(jpg||jpeg||png))$)", Pattern.CASE_INSENSITIVE);
                        Matcher m = imageFilePattern.matcher(name);
                        if (m.matches()) {
                            arrFile.add(new ImageRecoveryModel(sortedByLastModified[i].getAbsolutePath(), false));
                            // countDirect counts every image added, across all calls and scans.
                            countDirect = countDirect + 1;
                        } else {
                            if (testNomedia) {
                                arrFile.add(new ImageRecoveryModel(fullpath, false));
                                countDirect = countDirect + 1;
                            }
                        }
                    }

                }


                // Every subfolder is walked recursively; only the value passed for testNomedia
                // differs.
                if (sortedByLastModified[i].isDirectory()) {

                    String dname = sortedByLastModified[i].getName();

                    // Matches folder names that start with a dot.
                    final Pattern imageFilePattern = Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE);
                    Matcher m = imageFilePattern.matcher(dname);
                    // Hidden folders and folders inside a .nomedia tree are walked with testNomedia
                    // true, the others as they are: each folder once.
                    if (!m.matches() && !testNomedia) {
                        collectImages(sortedByLastModified[i].getAbsolutePath(), testNomedia);
                    } else {
                        collectImages(sortedByLastModified[i].getAbsolutePath(), true);
                    }

                }
            }
        }
    }

    int countDirect = 0;
    private String nameFile = "";
    private int numberFile = 0;

    /**
     * Sorts the given array by last-modified time, newest first, and returns that same array.
     */
    private File[] sortByLastModified(File[] filesArray) {
        List<File> listFile = new ArrayList<>();
        for (File file : filesArray) {
            listFile.add(file);
        }


        try {
            // Explicit comparisons avoid subtracting two long timestamps and narrowing the result
            // to an int.
            Collections.sort(listFile, new Comparator<File>() {
                @Override
                public int compare(File s, File s1) {
                    if (s.lastModified() > s1.lastModified()) {
                        return -1;
                    } else if (s.lastModified() < s1.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Writes the sorted order back into the caller's array, so the input is reordered in
        // place.
        for (int i = 0; i < listFile.size(); i++) {
            filesArray[i] = listFile.get(i);
        }

        return filesArray;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1306) {
            if (grantResults.length > 0) {
                int readPermission = grantResults[0];
            }
        }
    }

    /**
     * Toggles the tapped image's selection, keeps numberSelect in step and refreshes the image
     * grid.
     */
    ImageRecoverClicked imageRecoverClicked = new ImageRecoverClicked() {
        @Override
        public void item_image_clicked_listenner(String message, int position) {
            if (arrGroupImagesRecovery.get(poGroup).getArrImages().get(position).isSelect()) {
                arrGroupImagesRecovery.get(poGroup).getArrImages().get(position).setSelect(false);
                numberSelect--;
            } else {
                arrGroupImagesRecovery.get(poGroup).getArrImages().get(position).setSelect(true);
                numberSelect++;
            }
            imageRecoveryAdapter.showImageSelect(arrGroupImagesRecovery.get(poGroup).getArrImages());
            // The bar slides in only on the change to one selection, so a second or third
            // selection does not replay the animation.
            if (numberSelect == 1) {
                lnlDeleteRestore.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp).duration(400).playOn(lnlDeleteRestore);
            } else if (numberSelect == 0) {
                setLnlDeleteRestored();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving at once; tapping outside the dialog closes
        // it like No, but without the interstitial.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to exit");
        builder.setCancelable(true);


        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes requests garbage collection and then finishes the activity.
                        System.gc();
                        finish();
                    }
                });


        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // No shows an interstitial before closing the dialog.
                        AdmobIntertial.displayInterstitial();


                        dialog.cancel();


                    }
                });

        builder.create().show();




    }



    /**
     * Rate dialog used after scans and from the lock entry; the boolean argument does not change
     * what it shows.
     */
    private void createDialogRate(boolean b) {
        new AlertDialog.Builder(this).setTitle("Rate us")
                .setMessage("Do you like this app? Please rate it on the store.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The flag is saved before the rating request, which unlocks the lock
                        // entry and stops further rate prompts.
                        methodUltils.saveBoolean("rate_recovery", true, sharedPreferences);
                        methodUltils.requestRate(MainActivity.this);
                    }
                })
                .setNegativeButton("Later", null)
                .create().show();
    }



}
