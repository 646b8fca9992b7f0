/*
 * Reads three optional intent extras, then loads one of two pages in a WebView with JavaScript on.
 * Online, it loads FRONT_URL with the inner link appended. In offline mode, it starts a local
 * server on LOCAL_PORT over the www assets and loads that server's root. A WebViewClient hides the
 * loading box and runs the optional JS each time a page finishes. The server is created in
 * onCreate and stopped in onDestroy, so it lives as long as the activity.
 */
package ir.fenretia.dotbox;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import ir.fenretia.dotbox.databinding.ActivityMainBinding;
import ir.fenretia.dotbox.utils.Consts;
import ir.fenretia.dotbox.utils.WebServer;

import java.io.IOException;

/**
 * Shows the game in a WebView: online from FRONT_URL, in offline mode from the app's own web
 * server over assets/www.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * One constant builds both the server and the URL the WebView loads, so the two always match.
     */
    static final int LOCAL_PORT = 8585;
    String extra_inner_link = "";
    String extra_js = "";
    Boolean offline_mode = false;
    ActivityMainBinding binding;
    WebServer webServer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getExtras() returns null when the intent has no extras; the exception is swallowed so
        // each field keeps its default.
        try{extra_inner_link = getIntent().getExtras().getString("inner_link","");}catch(Exception e){}
        try{extra_js = getIntent().getExtras().getString("js","");}catch(Exception e){}
        try{offline_mode = getIntent().getExtras().getBoolean("offline_mode",false);}catch(Exception e){}

        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loadingBox.setVisibility(View.GONE);
                if (!extra_js.equals("")) view.evaluateJavascript(extra_js, null);
            }
        });

        if (offline_mode) {
            try {
                // With the last argument true, MainActivityTest shows unknown paths such as
                // /levels/3 answered with index.html. If the constructor throws, webServer stays
                // null and the local address is still loaded.
                webServer = new WebServer(this, LOCAL_PORT, "www", true);
            } catch (IOException e) { e.printStackTrace(); }
            webView.loadUrl("http://127.0.0.1:" + LOCAL_PORT + "/");
        } else {
            // The link is appended as given, e.g. "?room=7" yields FRONT_URL + "?room=7".
            webView.loadUrl(Consts.FRONT_URL + extra_inner_link);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when offline mode was off or the server failed to start.
        if (webServer != null) webServer.stop();
        super.onDestroy();
    }
}
