/*
 * Dialog that previews one image and lets the user recover it into a Photo Recovery folder, delete
 * it, or close. The owner builds it with the single-Context constructor and shows it, so onCreate
 * inflates the layout and binds the three click areas. The owner then calls SetData with the image
 * path, which Glide, delete and recover all read. Recovery hands the byte copy to MethodUltils and
 * then asks the media scanner to index the new file. A successful delete is reported back to
 * MainActivity by path.
 */
package com.cyrador.photoandvideo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyrador.photoandvideo.MainActivity;
import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.ultils.MethodUltils;

import java.io.File;
import java.util.Calendar;

public class DetailImageRecovery extends Dialog implements View.OnClickListener {
    private TextView tvNameImageRecovery;
    private Context mContext;
    private String pathImage;
    private MethodUltils methodUltils;
    private MainActivity mainActivity;
    private ImageView imgRecovery;

    /**
     * Only this constructor sets methodUltils and mainActivity, the MainActivity that opens it; the
     * other two leave them null, so recovery and delete need this one.
     */
    public DetailImageRecovery(Context context) {
        super(context);
        mContext = context;
        methodUltils = new MethodUltils(mContext);
        mainActivity = (MainActivity) context;
    }

    public DetailImageRecovery(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected DetailImageRecovery(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Needs onCreate to have run first, since imgRecovery is only looked up there; the stored path
     * is what the delete and recover buttons act on later.
     */
    public void SetData(String pathImage) {
        this.pathImage = pathImage;
        Glide.with(mContext).load(pathImage).into(imgRecovery);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_image_recovery);
        findView();

    }

    private void findView() {

        findViewById(R.id.lnlDeleteImageRecovery).setOnClickListener(this);
        findViewById(R.id.lnlImageRecovery).setOnClickListener(this);
        findViewById(R.id.lnlCancel).setOnClickListener(this);
        tvNameImageRecovery = findViewById(R.id.tvNameImageRecovery);
        imgRecovery = findViewById(R.id.imgRecovery);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lnlCancel) {
            cancel();
        } else if (id == R.id.lnlDeleteImageRecovery) {
            deleteImage(new File(pathImage));
        } else if (id == R.id.lnlImageRecovery) {
            recovery(mContext);
        }

    }

    private void recovery(Context mContext) {
        // Names the copy by the current time in milliseconds, with a .jpg suffix whatever the
        // source type.
        String filenew = Calendar.getInstance().getTime().getTime() + ".jpg";
        String path = Environment.getExternalStorageDirectory().toString();
        File Photo_Recovery = new File(path + "/Photo Recovery");
        if (!Photo_Recovery.exists()) {
            Photo_Recovery.mkdirs();
        }
        Photo_Recovery = new File(Photo_Recovery, filenew);

        // copyDirectory reports success or failure only by toast, so the dialog closes and the
        // scan below runs either way.
        methodUltils.copyDirectory(mContext, new File(pathImage), Photo_Recovery);
        cancel();

        refreshGallery(mContext, Photo_Recovery);
    }

    public void deleteImage(File file) {

        // A path that is already gone is ignored, with no toast and without closing the dialog.
        if (!file.exists()) return;

        if (file.delete()) {

            Toast.makeText(mContext, "Image deleted", Toast.LENGTH_SHORT).show();
            cancel();
            dismiss();

            // Rescans the whole external storage root rather than the deleted file; the completion
            // callback is empty, so nothing waits for the scan.
            MediaScannerConnection.scanFile(mContext,
                    new String[]{Environment.getExternalStorageDirectory().toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {


                        }
                    });
            // Tells the activity which path to drop, using pathImage rather than the file
            // argument; mainActivity is null unless the single-argument constructor was used.
            mainActivity.deleteImage(pathImage);

        } else {
            Toast.makeText(mContext, "file not Deleted", Toast.LENGTH_SHORT).show();
            cancel();
            Log.e("-->", "file not Deleted :" + file);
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
}
