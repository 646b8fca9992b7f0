/*
 * Copies the files under an asset folder into the app cache directory and maps each one to its
 * cached copy, keyed by its path below that folder. getFilesFromAssets walks the folder
 * recursively and hands each leaf to createFileFromAssets, which streams the asset into the cache
 * through copyFile.
 */
package ir.fenretia.dotbox.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class FileUtils {
    /**
     * Set from the root path by the first call on this instance and never reset, so reusing the
     * instance for another root cuts the keys with the old length.
     */
    int pathLength = -1;
    public HashMap<String, File> getFilesFromAssets(Context context, String path) throws IOException {
        if (pathLength == -1) pathLength = path.length();
        HashMap<String, File> files = new HashMap<>();
        String[] list = context.getAssets().list(path);
        if (list.length == 0) {
            // A name with no children is treated as a file; for root "www" and asset
            // "www/css/a.css" the key is "/css/a.css".
            files.put(path.substring(pathLength), createFileFromAssets(context, path));
        }
        else {
            for (String s : list)
                files.putAll(getFilesFromAssets(context, path + "/" + s));
        }
        return files;
    }

    public static File createFileFromAssets(Context context, String fileName) throws IOException {
        InputStream inputStream = context.getAssets().open(fileName);
        // Flattens nested paths into one cache name, so "css/a.css" becomes "css__DirSep__a.css"
        // and same-named files in different folders get different cache files.
        String cacheFileName = fileName.replace("/", "__DirSep__");

        File output = new File(context.getCacheDir(), cacheFileName);
        OutputStream outputStream = new FileOutputStream(output);
        try {
            copyFile(inputStream, outputStream);
        } finally {
            inputStream.close();
            outputStream.close();
        }
        return output;
    }

    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }
}
