/*
 * Drives the two error screens, the update screen and the back-press dialog under Robolectric.
 * Started activities are read through Host.next and toasts through ShadowToast. The network is
 * switched off with the ConnectivityManager shadow and restored inside the loop, so later
 * iterations and tests see it again. backAsksBeforeExiting keeps a GameApi running because
 * LogoActivity is among the screens it opens.
 */
package ir.fenretia.dotbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.fenretia.dotbox.stubs.GameApi;
import ir.fenretia.dotbox.stubs.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The connection-error, no-internet and update screens, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent next(Class<?> screen) {
        // Takes the next started intent and checks that it targets the given screen class.
        Intent next = Host.next();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void errorScreensOfferOfflineModeAndRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so it can be put back after each iteration's no-network case.
        NetworkInfo network = cm.getActiveNetworkInfo();
        for (Class<?> screen : new Class<?>[] {ConnectionErrorActivity.class, NoInternetActivity.class}) {
            boolean connectionError = screen == ConnectionErrorActivity.class;
            // Both screens share the offline-mode button id but use different retry button ids.
            int retry = connectionError ? R.id.connection_error_text_btn : R.id.no_internet_connection_btn;
            Intent intent = new Intent(app, screen).putExtra("inner_link", "/l").putExtra("js", "j()");
            // Reset so the toast checks below see only toasts from this screen.
            ShadowToast.reset();

            Activity activity = Host.open(intent);
            // Only the connection-error screen shows the reconnect-failed toast on opening; the
            // no-internet screen shows none, so the latest toast is null there.
            assertEquals(connectionError ? app.getString(R.string.reconnect_failed) : null, ShadowToast.getTextOfLatestToast());
            activity.findViewById(R.id.offline_mode_text_btn).performClick();
            assertTrue(next(MainActivity.class).getBooleanExtra("offline_mode", false));
            // Choosing offline mode opens MainActivity with offline_mode true and finishes the
            // error screen.
            assertTrue(activity.isFinishing());

            activity = Host.open(intent);
            activity.findViewById(retry).performClick();
            // Retry with a network opens LogoActivity and passes on the inner_link and js extras
            // unchanged.
            Intent logo = next(LogoActivity.class);
            assertEquals("/l", logo.getStringExtra("inner_link"));
            assertEquals("j()", logo.getStringExtra("js"));

            // With no active network, retry only shows the no-internet toast: nothing starts and
            // the screen stays open.
            shadowOf(cm).setActiveNetworkInfo(null);
            activity = Host.open(intent);
            activity.findViewById(retry).performClick();
            assertEquals(app.getString(R.string.no_internet_connection_text), ShadowToast.getTextOfLatestToast());
            assertNull(Host.next());
            assertFalse(activity.isFinishing());
            // Restored before the next screen class in the loop.
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void updateScreenShowsBothVersionsAndItsWays() throws Exception {
        Activity activity = Host.open(new Intent(app, NewVersionActivity.class).putExtra("last_version", "0.2.0"));
        // Each label is the string resource, then " : ", then a version; 0.1.5 is the app's own
        // version name.
        assertEquals(app.getString(R.string.current_version) + " : 0.1.5", ((TextView) activity.findViewById(R.id.textThisVer)).getText().toString());
        assertEquals(app.getString(R.string.the_latest_version_released) + " : 0.2.0", ((TextView) activity.findViewById(R.id.textLastVer)).getText().toString());

        // button1 opens the app's store page through a market: URI, and button2 opens the website
        // with ACTION_VIEW.
        activity.findViewById(R.id.button1).performClick();
        Intent store = Host.next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ir.fenretia.dotbox", store.getDataString());
        activity.findViewById(R.id.button2).performClick();
        Intent site = Host.next();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://game-site.example/app", site.getDataString());
        activity.findViewById(R.id.offline_mode_text_btn).performClick();
        assertTrue(next(MainActivity.class).getBooleanExtra("offline_mode", false));

        // With activity checking on, starting an intent that nothing resolves throws, so the test
        // passes only if button1 copes with no store app being present.
        shadowOf(app).checkActivities(true); // no store app handles market:
        activity.findViewById(R.id.button1).performClick();
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        GameApi api = new GameApi(SplashTest.CONFIGS, new JSONObject());
        try {
            for (Class<?> screen : new Class<?>[] {LogoActivity.class, ConnectionErrorActivity.class, NoInternetActivity.class}) {
                Activity activity = Host.open(new Intent(app, screen));
                // Negative goes first, so the same activity is still open to try positive.
                for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
                    activity.onBackPressed();
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    assertTrue(dialog.isShowing());
                    // The dialog cannot be cancelled by back or an outside touch; only its buttons
                    // close it.
                    assertFalse(shadowOf(dialog).isCancelable());
                    ((AlertDialog) dialog).getButton(button).performClick();
                    // Lets queued main-thread work run so the dismissal and any finish take effect
                    // before the checks.
                    Host.settle();
                    assertFalse(dialog.isShowing());
                    // Only the positive button finishes the activity.
                    assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
                }
                // Neither button starts another screen.
                assertNull(Host.next());
            }
        } finally {
            // Stopped in finally so the port is free for other tests.
            api.stop();
        }
    }
}
