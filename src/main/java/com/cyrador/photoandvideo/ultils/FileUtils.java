/*
 * Static helpers that split a file path into extension, name and parent, map the extension to a
 * MIME type, and test whether a file decodes as an image.
 */
package com.cyrador.photoandvideo.ultils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {
    Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    public static String getExtensionFromFilePath(String filePath) {
        // Takes the last piece after splitting on dots: a/b.tar.gz gives gz, and a path with no
        // dot comes back whole.
        String[] strings = filePath.split("\\.");
        return strings[strings.length - 1];
    }

    public static String getFileName(String filePath) {
        // Keeps the separator: /a/b.jpg gives /b.jpg.
        return filePath.substring(filePath.lastIndexOf(File.separator));
    }

    public static String getFileParent(String filePath) {
        return filePath.substring(0, filePath.lastIndexOf(File.separator));
    }

    public static String getMimeTypeFromFilePath(String filePath) {
        String extension = FileUtils.getExtensionFromFilePath(filePath);
        String result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (result == null) {
            return "*/*";
        }
        return result;
    }


    public static boolean isImage(String filePath) {
        File file = new File(filePath);

        if (file.exists()) {
            boolean image = false;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header for its dimensions, so no pixel memory is allocated; outWidth
            // is -1 when decoding fails.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(file.getPath(), options);

            if (options.outWidth != -1 && options.outHeight != -1) {
                image = true;
            }
            return image;
        }

        return false;
    }
}
