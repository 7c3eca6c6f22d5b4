/*
 * Returns the list of folders a scan starts from, built fresh on each call with a single entry:
 * the absolute path of the external storage directory.
 */
package com.cyrador.photoandvideo.activitys;

import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;

/**
 * The storage root folders the scan walks.
 */
public class getFiles {

    public static ArrayList<String> loadfiles(Context context) {
        ArrayList<String> listFile = new ArrayList<>();
        // This is the list's only element, so a caller that walks the list sees exactly one root.
        listFile.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return listFile;
    }
}
