package ir.tapsell.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputLayout;

import fi.iki.elonen.NanoHTTPD;

import ir.fenretia.dotbox.stubs.Host;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;
import ir.tapsell.sdk.nativeads.views.RateStarView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Call;
import retrofit2.http.GET;

/** The ad SDK's parts that the app carries, run with their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** A local server at the SDK's address: images under /img/ but missing.png, and /echo answers what it got. */
    private NanoHTTPD server;

    interface Echo {
        @GET("echo")
        Call<Map<String, String>> echo();
    }

    @Before
    public void startServer() throws Exception {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server = new NanoHTTPD("127.0.0.1", new URL(o1.a()).getPort()) {
            @Override
            public Response serve(IHTTPSession session) {
                if (session.getUri().equals("/img/missing.png")) return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "");
                if (session.getUri().startsWith("/img/")) {
                    return newFixedLengthResponse(Response.Status.OK, "image/png", new java.io.ByteArrayInputStream(png.toByteArray()), png.size());
                }
                return newFixedLengthResponse(Response.Status.OK, "application/json",
                        "{\"path\":\"" + session.getUri() + "\",\"agent\":\"" + session.getHeaders().get("user-agent") + "\"}");
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("|"));
    }

    @Test
    public void m1FiltersTextAndBuildsQueries() throws Exception {
        assertEquals("", m1.a((String) null));
        assertEquals("Big deal", m1.a("<b>Big</b> deal"));
        assertEquals("", m1.a((Map<String, String>) null));
        Map<String, String> query = new LinkedHashMap<>();
        query.put("q", "a b&c");
        query.put("lang", "fa");
        assertEquals("?q=a+b%26c&lang=fa", m1.a(query));
        assertEquals("abc", m1.b("a\u0001b\u00e9c\n"));
        String clean = "plain text";
        assertSame(clean, m1.b(clean));
        int heads = 0;
        for (int i = 0; i < 1000; i++) if (m1.a()) heads++;
        assertTrue(String.valueOf(heads), heads > 200 && heads < 400);
    }

    @Test
    public void m1ReadsTheDeviceAndTheSdkConfiguration() {
        PackageManager packageManager = app.getPackageManager();
        assertTrue(m1.a("ir.fenretia.dotbox", packageManager));
        assertFalse(m1.a("no.such.app", packageManager));
        assertTrue(m1.c("com.bumptech.glide.Glide"));
        assertFalse(m1.c("no.such.Library"));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:30"));
        try {
            assertEquals("GMT+03:30", m1.g());
            assertEquals(3.5, m1.h(), 0);
        } finally {
            TimeZone.setDefault(zone);
        }

        j1.g().a(null);
        m1.b();
        assertEquals("", m1.c() + m1.d() + m1.e());
        j1.g().a(new SdkConfigurationResponseModel("4.9.13", "https://serve.example/", null));
        m1.b();
        assertEquals("", logs("Tapsell"));
        assertEquals("https://serve.example/", m1.c());
        assertEquals("", m1.d() + m1.e());
        j1.g().a(new SdkConfigurationResponseModel("5.0.0", null, new SdkConfigurationResponseModel.SspAsset("https://logo.example/", "https://play.example/")));
        m1.b();
        assertEquals("Tapsell SDK is outdated! Latest version is 5.0.0. Please update.", logs("Tapsell"));
        assertEquals("", m1.c());
        assertEquals("https://logo.example/", m1.d());
        assertEquals("https://play.example/", m1.e());
        j1.g().a(null);
    }

    @Test
    public void c0FillsTheAdsViews() throws Exception {
        RatingBar bar = new RatingBar(app);
        c0.a(bar, 3.5f);
        assertEquals(3.5f, bar.getRating(), 0);
        assertTrue(bar.isIndicator());
        RateStarView stars = new RateStarView(app);
        c0.a(stars, 4f);
        assertEquals(4f, stars.getRate(), 0);
        TextView text = new TextView(app);
        c0.a(text, "Hi");
        assertEquals("Hi", text.getText().toString());
        c0.a(text, (String) null);
        assertEquals("", text.getText().toString());
        ImageView image = new ImageView(app);
        image.setLayoutParams(new ViewGroup.LayoutParams(4, 4));
        c0.d(image, o1.a() + "img/icon.png", null, false);
        assertTrue(Host.await(() -> image.getDrawable() != null));
    }

    @Test
    public void c0TellsTheForwarderOnceBothOfItsImagesHaveLoaded() throws Exception {
        AtomicInteger told = new AtomicInteger();
        a0 forwarder = told::incrementAndGet;
        String icon = o1.a() + "img/icon.png";
        c0.a(app, icon, forwarder);
        c0.a(app, o1.a() + "img/landscape.png", forwarder);
        assertTrue(Host.await(() -> told.get() == 1));
        c0.a(app, icon, forwarder); // a second ad, with icon and image the same
        c0.a(app, icon, forwarder);
        assertTrue(Host.await(() -> told.get() == 2));
        c0.a(app, icon, forwarder);
        c0.a(app, o1.a() + "img/missing.png", forwarder); // answered 404: the load fails
        assertTrue(Host.await(() -> told.get() == 3));
        for (int i = 0; i < 20; i++) Host.settle();
        assertEquals(3, told.get());
    }

    @Test
    public void b0ReportsASuggestedAdReadyAndNoAdAsAFailure() {
        b0 repository = new b0(app, "zone-1", null, 1);
        a.a(new NativeBannerAdSuggestion("https://icon.example/", null, "https://portrait.example/"));
        repository.d(new n0.a().a("zone-2").a(AdTypeEnum.NATIVE_BANNER).a(SdkPlatformEnum.TAPSELL).a());
        assertTrue(repository.ready);
        assertEquals(1, repository.h.availablePermits());
        assertEquals(0, repository.k.get());
        assertTrue(logs("RepositoryManager").contains("use landscape image|use portrait image"));
        assertNull(repository.error);

        repository.d((n0) null);
        assertEquals("No ad is available for zone zone-1", repository.error);
        assertEquals(0, repository.k.get());
    }

    @Test
    public void u0ServicesReachTheSdkServerWithItsUserAgent() throws Exception {
        Map<String, String> answer = u0.a(Echo.class, app).echo().execute().body();
        assertEquals("/echo", answer.get("path"));
        assertEquals(p.v().G(), answer.get("agent"));
    }

    @Test
    public void platformWrappersReachTheViews() {
        View view = new View(app);
        assertEquals(view.getRootWindowInsets(), q$$ExternalSyntheticApiModelOutline0.m(view));
        TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents));
        assertNotNull(q$$ExternalSyntheticApiModelOutline0.m(layout));
        q$$ExternalSyntheticApiModelOutline0.m(layout, View.IMPORTANT_FOR_AUTOFILL_NO);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_NO, layout.getImportantForAutofill());
        FileSystemException e = q$$ExternalSyntheticApiModelOutline0.m("a.txt", "b.txt", "busy");
        assertEquals("a.txt -> b.txt: busy", e.getMessage());
        assertEquals("loop", q$$ExternalSyntheticApiModelOutline0.m_2("loop").getFile());
        assertTrue(q$$ExternalSyntheticApiModelOutline0.m_3("gone", null, null) instanceof NoSuchFileException);
        assertEquals("x", q$$ExternalSyntheticApiModelOutline0.m("x").getFile());
    }
}
