/*
 * Opens LogoActivity with inner_link and js extras and checks which screen it starts next. The
 * result depends on the configs a GameApi serves, on network state and on the splash timer.
 * Configs whose minimum supported code the app meets lead to MainActivity, and a higher minimum
 * leads to NewVersionActivity. An empty answer or no server leads to ConnectionErrorActivity, and
 * no network leads to NoInternetActivity; each of these except the update screen gets the extras.
 * The last test shows that once the timer has chosen a screen, a late failing config request
 * starts nothing more.
 */
package ir.fenretia.dotbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import ir.fenretia.dotbox.stubs.GameApi;
import ir.fenretia.dotbox.stubs.Host;
import ir.fenretia.dotbox.utils.Consts;
import ir.fenretia.dotbox.utils.Data;
import ir.tapsell.sdk.Tapsell;

import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash screen, started as the launcher starts it, routes by the configs it fetches. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The app's version code is 15, so a minimum of 15 needs no update; tapsell_key is what the ad
     * SDK is initialized with.
     */
    static final String CONFIGS = "{\"data\":{\"configs\":{\"app_version\":\"0.1.5\",\"app_version_code_min_support\":15,\"tapsell_key\":\"key-1\"}}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private GameApi api;
    private LogoActivity splash;

    @After
    public void stopApi() {
        // Null when a test ran without an API or stopped and cleared it itself.
        if (api != null) api.stop();
    }

    /** LogoActivity's intent, with the extras that assertOpens expects to be handed on. */
    private Intent splashIntent() {
        return new Intent(app, LogoActivity.class).putExtra("inner_link", "?room=7").putExtra("js", "go()");
    }

    /** Starts LogoActivity with extras against an API that answers configs (none: no API). */
    private Intent launch(String configs) throws Exception {
        // A null argument leaves no server on the port, so the config request fails to connect.
        if (configs != null) api = new GameApi(configs, new JSONObject());
        splash = Host.open(splashIntent());
        // The first activity the splash started.
        return Host.next();
    }

    private static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("?room=7", next.getStringExtra("inner_link"));
        assertEquals("go()", next.getStringExtra("js"));
    }

    @Test
    public void configsThatNeedNoUpdateOpenMainWithTheExtras() throws Exception {
        SharedPreferences sp = app.getSharedPreferences("dotbox_game", Context.MODE_PRIVATE);
        // A stored watch map in which video has a value and banner is empty.
        sp.edit().putString("last_ad_watches", "{\"video\":\"2024-05-05T10:00:00.000Z\",\"banner\":\"\"}").apply();

        assertOpens(MainActivity.class, launch(CONFIGS));
        // The logo gets a GradientDrawable background, and the app name gets a font loaded from an
        // asset file.
        assertTrue(splash.findViewById(R.id.logo).getBackground() instanceof GradientDrawable);
        Typeface font = ((TextView) splash.findViewById(R.id.app_name)).getTypeface();
        assertEquals("iranyekan.ttf", shadowOf(font).getFontDescription().getFamilyName());
        assertEquals("0.1.5", Data.configs.getString("app_version"));
        // The configs' key reaches the SDK together with the Application itself.
        assertEquals("key-1", Tapsell.appKey);
        assertSame(app, Tapsell.application);
        // Every missing or empty entry is filled with one fixed default timestamp, while the
        // stored video value is kept: rewarded was absent and banner was empty.
        JSONObject watches = new JSONObject(sp.getString("last_ad_watches", ""));
        assertEquals("2000-01-01T00:00:00.000Z", watches.getString("rewarded"));
        assertEquals("2000-01-01T00:00:00.000Z", watches.getString("banner"));
        assertEquals("2024-05-05T10:00:00.000Z", watches.getString("video"));
    }

    @Test
    public void anOlderVersionOpensOnlyTheUpdateScreen() throws Exception {
        // A minimum code of 16 is above the app's 15, so the update screen opens with the served
        // version, and no second screen follows.
        Intent next = launch("{\"data\":{\"configs\":{\"app_version\":\"0.2.0\",\"app_version_code_min_support\":16}}}");
        assertEquals(NewVersionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0.2.0", next.getStringExtra("last_version"));
        assertNull(Host.next());
    }

    @Test
    public void anEmptyAnswerOrNoApiOpensTheConnectionError() throws Exception {
        // An empty body and a refused connection both count as a connection error; the first
        // server is stopped and cleared so the second launch finds none.
        assertOpens(ConnectionErrorActivity.class, launch(""));
        api.stop();
        api = null;
        assertOpens(ConnectionErrorActivity.class, launch(null));
    }

    @Test
    public void malformedConfigsStillOpenMainWhenTheTimerEnds() throws Exception {
        // Truncated JSON does not route to an error screen; MainActivity opens once the splash
        // timer runs out.
        assertOpens(MainActivity.class, launch("{\"data\":"));
    }

    @Test
    public void noNetworkOpensNoInternetWithTheExtras() throws Exception {
        // With no active network, NoInternetActivity opens even though the API would answer.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertOpens(NoInternetActivity.class, launch(CONFIGS));
    }

    @Test
    public void aConfigFailureAfterTheTimerOrNoInternetOpensNoSecondScreen() throws Exception {
        // takes the requests, answers none, and lets them fail once closed
        try (ServerSocket silent = new ServerSocket(URI.create(Consts.WEBSITE).getPort())) {
            // The bound socket accepts connections but never replies, so the config requests stay
            // pending until the socket closes at the end of the try block.
            for (Class<?> screen : new Class<?>[] {MainActivity.class, NoInternetActivity.class}) {
                if (screen == NoInternetActivity.class) {
                    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                }
                // Started with setup only; idling the main looper for three seconds of virtual
                // time lets the splash timer pick the screen while the request is still pending.
                Robolectric.buildActivity(LogoActivity.class, splashIntent()).setup();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // With a network the timer picks MainActivity; without one it picks
                // NoInternetActivity.
                assertOpens(screen, shadowOf(app).getNextStartedActivity());
            }
        }
        // Closing the socket makes the pending requests fail; await is expected to return false
        // because no further screen starts.
        assertFalse(Host.await(() -> shadowOf(app).peekNextStartedActivity() != null));
    }
}
