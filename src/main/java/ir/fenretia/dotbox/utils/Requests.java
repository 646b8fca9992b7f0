/*
 * Sends the game's HTTP calls to Consts.API_URL with OkHttp. Each method builds its own client and
 * blocks in execute() until the response arrives, so callers must run it off the main thread. Read
 * calls return the body text and then close it, and write calls close the body unread.
 * Authenticated calls send the token as a Bearer header. UpdateUserAdStatusTask and
 * buyDiamondPackFromMarketConsumeTask wrap the two POST calls in AsyncTask so they run in the
 * background, dropping any error.
 */
package ir.fenretia.dotbox.utils;

import android.os.AsyncTask;
import android.os.Build;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class Requests {
    public static String getConfigs() throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Consts.API_URL + "/configs")
                .get()
                .build();
        Response response = client.newCall(request).execute();
        String result = response.body().string();
        response.body().close();
        return result;
    }

    public static String getNotifications(String token, int app_version_code, Runnable on401) throws Exception {
        // The query is built unencoded from the version code and Build fields, as in
        // "?app_version_code=12&brand=...&serial=..."; if a step throws, it keeps whatever was
        // appended before that step.
        String query = "?";
        try {
            query += "app_version_code=" + app_version_code + "&";
            query += "brand=" + Build.BRAND + "&";
            query += "product=" + Build.PRODUCT + "&";
            query += "release=" + Build.VERSION.RELEASE + "&";
            query += "sdk_version=" + Build.VERSION.SDK_INT + "&";
            query += "serial=" + Build.SERIAL;
        }
        catch (Exception ignored) {}
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Consts.API_URL + "/user/notifications" + query)
                .get()
                .addHeader("Authorization", "Bearer " + token)
                .build();
        Response response = client.newCall(request).execute();
        // on401 runs synchronously on the calling thread before the body is read, and the body is
        // still returned afterwards.
        if (response.code() == 401)
            on401.run();
        String result = response.body().string();
        response.body().close();
        return result;
    }

    public static String getUserAdStatus(String token) throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Consts.API_URL + "/user/ad-status")
                .get()
                .addHeader("Authorization", "Bearer " + token)
                .build();
        Response response = client.newCall(request).execute();
        String result = response.body().string();
        response.body().close();
        return result;
    }

    public static void updateUserAdStatus(String token, JSONObject data) throws Exception {
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The JSONObject is sent as its toString() text with a UTF-8 JSON content type; nothing
        // from the response is returned.
        RequestBody body = RequestBody.create(JSON, data.toString());
        Request request = new Request.Builder()
                .url(Consts.API_URL + "/user/ad-status")
                .post(body)
                .addHeader("Authorization", "Bearer " + token)
                .build();
        Response response = client.newCall(request).execute();
        response.body().close();
    }

    public static String buyDiamondPackFromMarketConsume(String token, String secretData) throws Exception {
        // Wraps secretData in a one-field JSON object {"secretData": ...}.
        JSONObject data = new JSONObject("{}");
        data.put("secretData", secretData);
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, data.toString());
        Request request = new Request.Builder()
                .url(Consts.API_URL + "/user/buy-diamond-pack-from-market-consume")
                .post(body)
                .addHeader("Authorization", "Bearer " + token)
                .build();
        Response response = client.newCall(request).execute();
        response.body().close();
        // Returns OkHttp's Response description (protocol, code, message, URL), not the body,
        // which is already closed.
        return response.toString();
    }

    public static class UpdateUserAdStatusTask extends AsyncTask<String, Void, String> {
        private String token;
        private JSONObject data;

        public UpdateUserAdStatusTask(String token, JSONObject data) {
            this.token = token;
            this.data = data;
        }

        /**
         * Ignores the varargs; exceptions are swallowed and the result is always null, so callers
         * get no success signal.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                updateUserAdStatus(token, data);
            }
            catch (Exception ignored) {}
            return null;
        }
    }

    public static class buyDiamondPackFromMarketConsumeTask extends AsyncTask<String, Void, String> {
        private String token;
        private String secretData;

        public buyDiamondPackFromMarketConsumeTask(String token, String secretData) {
            this.token = token;
            this.secretData = secretData;
        }

        /**
         * Same as UpdateUserAdStatusTask: varargs ignored, errors dropped, null returned.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                buyDiamondPackFromMarketConsume(token, secretData);
            }
            catch (Exception ignored) {}
            return null;
        }
    }
}
