// Stand-in for the game's API server, which is not part of this app: a small server on 127.0.0.1
// at the port of the dotbox.website setting. It answers /configs with the configs text it was
// started with, knows the tokens of the notifications it was given (each token's own list), keeps
// the ad status posted for each token, answers 401 to a token it does not know, and answers a
// purchase consume 402, unpaid, since no market here can confirm a purchase.
package ir.fenretia.dotbox.stubs;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class GameApi extends NanoHTTPD {
    private static final String API = "/api/v1";
    private static final Response.IStatus PAYMENT_REQUIRED = new Response.IStatus() {
        @Override public String getDescription() { return "402 Payment Required"; }
        @Override public int getRequestStatus() { return 402; }
    };
    private final String configs;
    private final JSONObject notifications;
    private final Map<String, String> adStatus = new ConcurrentHashMap<>();
    /** The method, path and query of the last request. */
    public volatile String lastRequest;

    public GameApi(String configs, JSONObject notifications) throws IOException {
        super("127.0.0.1", new URL(System.getProperty("dotbox.website")).getPort());
        this.configs = configs;
        this.notifications = notifications;
        start(SOCKET_READ_TIMEOUT, false);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        String query = session.getQueryParameterString();
        lastRequest = session.getMethod() + " " + path + (query == null ? "" : "?" + query);
        if (path.equals(API + "/configs")) return json(Response.Status.OK, configs);
        String auth = session.getHeaders().get("authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        if (!notifications.has(token)) return json(Response.Status.UNAUTHORIZED, "{\"message\":\"Unauthenticated.\"}");
        try {
            switch (path) {
                case API + "/user/notifications":
                    return json(Response.Status.OK, new JSONObject().put("data", notifications.get(token)).toString());
                case API + "/user/ad-status":
                    if (session.getMethod() == Method.POST) adStatus.put(token, body(session));
                    return json(Response.Status.OK, adStatus.getOrDefault(token, "{}"));
                case API + "/user/buy-diamond-pack-from-market-consume":
                    new JSONObject(body(session)).getString("secretData");
                    return json(PAYMENT_REQUIRED, "{\"paid\":false}");
                default:
                    return json(Response.Status.NOT_FOUND, "{}");
            }
        } catch (Exception e) {
            return json(Response.Status.BAD_REQUEST, JSONObject.quote(e.toString()));
        }
    }

    private static String body(IHTTPSession session) throws IOException, ResponseException {
        Map<String, String> files = new HashMap<>();
        session.parseBody(files);
        return files.get("postData");
    }

    private static Response json(Response.IStatus status, String body) {
        return newFixedLengthResponse(status, "application/json", body);
    }
}
