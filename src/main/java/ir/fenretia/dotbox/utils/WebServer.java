/*
 * Serves the files of an asset folder over local HTTP with NanoHTTPD. The constructor copies the
 * folder into the cache through FileUtils, keeps the path-to-file map, and then starts listening.
 * serve answers each request from that map. In SPA mode any unknown path is answered with
 * /index.html instead of a 404.
 */
package ir.fenretia.dotbox.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;

public class WebServer extends NanoHTTPD {
    private HashMap<String, File> files;
    /**
     * Must be non-null, since serve unboxes it.
     */
    private Boolean isSPA;

    public WebServer(Context context, int port, String wwwRoot, Boolean isSPA) throws IOException {
        super(port);
        this.isSPA = isSPA;
        FileUtils fileUtils = new FileUtils();
        files = fileUtils.getFilesFromAssets(context, wwwRoot);
        // Listens only once the file map exists.
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String url = session.getUri();
        // Drops any query string, so "/js/app.js?v=2" looks up "/js/app.js".
        String splittedUrl[] = url.split("\\?");
        if (splittedUrl.length > 1) {
            url = splittedUrl[0];
        }
        if (Objects.equals(url, "/")) {
            url = "/index.html";
        }
        String finalUrl = url;
        if(this.isSPA) {
            // if not in file list === SPA staff
            finalUrl = files.containsKey(url) ? url : "/index.html";
        }
        if (files.containsKey(finalUrl)) {
            File file = files.get(finalUrl);
            try {
                InputStream inputStream = new FileInputStream(file);
                // Streams the cached file with its length; the MIME type comes from the extension
                // alone.
                return newFixedLengthResponse( Response.Status.OK, getMimeType(finalUrl), inputStream, file.length());
            }
            catch (Exception e) {
                // Reached when the cached file cannot be opened, such as after the cache was
                // cleared.
                return newFixedLengthResponse( Response.Status.SERVICE_UNAVAILABLE, "text/html", "An Error Occurred :(");
            }

        }

        return newFixedLengthResponse( Response.Status.NOT_FOUND, "text/html", "404 Not Found" );
    }

    public String getMimeType(String url) {
        String type = null;
        // When the extension is unknown to the platform map, the method returns null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }
}
