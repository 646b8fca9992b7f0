/*
 * Runs the Requests calls against a GameApi started before each test and stopped after each. The
 * API serves SplashTest.CONFIGS and notifications keyed by token, records the last request in
 * lastRequest, and answers reads of the ad status that was posted. Calls are checked directly and,
 * where a Task variant exists, through it, with the asynchronous effect polled via Host.await.
 */
package ir.fenretia.dotbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ir.fenretia.dotbox.stubs.GameApi;
import ir.fenretia.dotbox.stubs.Host;
import ir.fenretia.dotbox.utils.Requests;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game API calls against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private GameApi api;

    @Before
    public void startApi() throws Exception {
        // Only token t1 has notifications (one item, id 1, titled Welcome); the test below expects
        // another token to be answered with 401.
        api = new GameApi(SplashTest.CONFIGS, new JSONObject("{\"t1\":[{\"id\":1,\"title\":\"Welcome\"}]}"));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void configsAreWhatTheApiServes() throws Exception {
        assertEquals(SplashTest.CONFIGS, Requests.getConfigs());
    }

    @Test
    public void notificationsCarryTheDeviceAndAnUnknownTokenRunsOn401() throws Exception {
        // The callback fails the test if it runs, so a known token must not take the 401 path.
        String body = Requests.getNotifications("t1", 15, () -> fail("t1 is known"));
        assertEquals("Welcome", new JSONObject(body).getJSONArray("data").getJSONObject(0).getString("title"));
        // The device fields travel as query parameters; the & around each key pins its neighbours,
        // e.g. app_version_code=15 comes first and sdk_version=35 sits between two other fields.
        for (String key : new String[] {"app_version_code=15&", "&brand=", "&product=", "&release=", "&sdk_version=35&", "&serial="}) {
            assertTrue(api.lastRequest, api.lastRequest.contains(key));
        }

        AtomicBoolean on401 = new AtomicBoolean();
        // For t2 the callback runs, and the 401 body is still returned to the caller.
        body = Requests.getNotifications("t2", 15, () -> on401.set(true));
        assertTrue(on401.get());
        assertEquals("Unauthenticated.", new JSONObject(body).getString("message"));
    }

    @Test
    public void theAdStatusPostedIsTheOneRead() throws Exception {
        Requests.updateUserAdStatus("t1", new JSONObject("{\"rewarded\":3}"));
        assertEquals(3, new JSONObject(Requests.getUserAdStatus("t1")).getInt("rewarded"));
        new Requests.UpdateUserAdStatusTask("t1", new JSONObject("{\"rewarded\":4}")).execute();
        // The task runs off the test thread, so the status is polled until it reads 4.
        assertTrue(Host.await(() -> new JSONObject(Requests.getUserAdStatus("t1")).getInt("rewarded") == 4));
    }

    @Test
    public void aMarketConsumeIsUnpaid() throws Exception {
        String answer = Requests.buyDiamondPackFromMarketConsume("t1", "order-1");
        // The call returns a string containing code=402 rather than throwing.
        assertTrue(answer, answer.contains("code=402"));
        // Cleared so the await below can only match the request the task sends.
        api.lastRequest = null;
        new Requests.buyDiamondPackFromMarketConsumeTask("t1", "order-2").execute();
        // For this request, lastRequest holds just the method and path, and it is compared
        // exactly.
        assertTrue(Host.await(() -> "POST /api/v1/user/buy-diamond-pack-from-market-consume".equals(api.lastRequest)));
    }
}
