/*
 * Starts MainActivity under Robolectric in both modes. Online, it checks the loaded URL and the
 * page-finished hook through the WebView shadow. Offline, it fetches pages over real HTTP from the
 * activity's local server and checks that the server stops on destroy. A third test runs a
 * separate server with its last flag false. fetch folds status, content type and body into one
 * string, compared against the index.html asset.
 */
package ir.fenretia.dotbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import ir.fenretia.dotbox.stubs.Host;
import ir.fenretia.dotbox.utils.Consts;
import ir.fenretia.dotbox.utils.WebServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen online and offline, and the local web server it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Fetches a URL and returns "status content-type body". */
    static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int status = connection.getResponseCode();
        // HttpURLConnection throws from getInputStream on error statuses, so 4xx and higher bodies
        // are read from the error stream. A refused connection still throws IOException, which the
        // offline test relies on after destroy.
        InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        return status + " " + connection.getContentType() + " " + new String(body.readAllBytes(), "UTF-8");
    }

    private String page() throws IOException {
        // The expected answer for any path that resolves to the index page: status 200 and the
        // bare text/html type, with no charset.
        return "200 text/html " + new String(app.getAssets().open("www/index.html").readAllBytes(), "UTF-8");
    }

    @Test
    public void onlineLoadsTheFrontAndRunsTheJsOnceLoaded() throws Exception {
        MainActivity activity = Host.open(new Intent(app, MainActivity.class).putExtra("inner_link", "?room=7").putExtra("js", "go()"));
        WebView webView = activity.findViewById(R.id.web_view);
        View loadingBox = activity.findViewById(R.id.loading_box);
        assertEquals(Consts.FRONT_URL + "?room=7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Still visible because no page has finished loading yet.
        assertEquals(View.VISIBLE, loadingBox.getVisibility());

        // Robolectric does not load pages, so the client's callback is invoked by hand.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, Consts.FRONT_URL);
        assertEquals(View.GONE, loadingBox.getVisibility());
        assertEquals("go()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void offlineServesTheAppsOwnPagesUntilDestroyed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("offline_mode", true)).setup();
        WebView webView = controller.get().findViewById(R.id.web_view);
        String start = shadowOf(webView).getLastLoadedUrl();
        assertEquals(page(), fetch(start));
        assertEquals(page(), fetch(start + "index.html?v=2"));
        assertEquals(page(), fetch(start + "levels/3"));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, start);
        // No js extra was given, so the empty default skips evaluation.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());

        // destroy runs onDestroy, which stops the server, so the next connection is refused.
        controller.destroy();
        try {
            fetch(start);
            fail("the server still answers");
        } catch (IOException expected) {
        }
    }

    @Test
    public void withoutSpaModeAnUnknownPathIsNotFound() throws Exception {
        // Runs on its own port, not the activity's 8585, with the fourth argument false.
        WebServer server = new WebServer(app, 8586, "www", false);
        try {
            assertEquals(page(), fetch("http://127.0.0.1:8586/"));
            // Without that flag, an unknown path gets a 404 whose HTML body reads 404 Not Found.
            assertEquals("404 text/html 404 Not Found", fetch("http://127.0.0.1:8586/levels/3"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound for later
            // tests.
            server.stop();
        }
    }
}
