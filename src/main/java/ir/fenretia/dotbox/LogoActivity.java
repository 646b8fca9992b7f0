/*
 * Splash screen that starts the config request in the background, fills in stored ad-watch
 * timestamps and runs a 2.5-second timer before handing off to a next screen. Timer ticks send an
 * offline user to NoInternetActivity. An empty config result opens ConnectionErrorActivity. A
 * version code below the configured minimum opens NewVersionActivity. Otherwise the timer's end
 * opens MainActivity. The show and new_version_available flags record that a hand-off already
 * happened so later callbacks skip theirs. All of these callbacks run on the main thread. Every
 * screen except NewVersionActivity receives the inner_link and js extras.
 */
package ir.fenretia.dotbox;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ir.fenretia.dotbox.utils.AdManager;
import ir.fenretia.dotbox.utils.Data;
import ir.fenretia.dotbox.utils.Network;
import ir.fenretia.dotbox.utils.Requests;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoActivity extends AppCompatActivity {
    String extra_inner_link = "";
    String extra_js = "";
    /**
     * Cleared once the activity has already routed elsewhere or the user chose to exit, so the
     * timer and the config request open no further screen.
     */
    Boolean show = true;
    /**
     * Set by parseJson when it opens NewVersionActivity; it stops the timer's finish from also
     * opening MainActivity.
     */
    Boolean new_version_available = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        setupBackPressHandler();

        try{extra_inner_link = getIntent().getExtras().getString("inner_link","");}catch(Exception e){}
        try{extra_js = getIntent().getExtras().getString("js","");}catch(Exception e){}

        // The request starts before the timer so it can complete during the 2.5-second wait.
        new GetConfigsFromAPI().execute();

        try{
            SharedPreferences sp = this.getSharedPreferences("dotbox_game",MODE_PRIVATE);
            SharedPreferences.Editor insertData = sp.edit();
            // Each ad type that is missing from the stored JSON, or stored as an empty string,
            // gets a fixed early timestamp, so later reads find all three keys. Existing values
            // are kept: stored {"video":...} gains only rewarded and banner. Stored JSON that
            // cannot be parsed throws, and the whole step is skipped.
            JSONObject last_ad_watches = new JSONObject(sp.getString("last_ad_watches","{}"));
            if(last_ad_watches.optString("rewarded","").equals("")) last_ad_watches.put("rewarded","2000-01-01T00:00:00.000Z");
            if(last_ad_watches.optString("video","").equals("")) last_ad_watches.put("video","2000-01-01T00:00:00.000Z");
            if(last_ad_watches.optString("banner","").equals("")) last_ad_watches.put("banner","2000-01-01T00:00:00.000Z");
            insertData.putString("last_ad_watches", last_ad_watches.toString());
            insertData.apply();
        }catch(Exception e){}

        Typeface font = Typeface.createFromAsset(getAssets(),"iranyekan.ttf");
        TextView text = findViewById(R.id.app_name);
        text.setTypeface(font);
        ImageView logo_image = findViewById(R.id.logo);
        GradientDrawable shape = (GradientDrawable) getResources().getDrawable(R.drawable.glow);
        shape.setBounds(0, 0, logo_image.getWidth(),logo_image.getHeight());
        logo_image.setBackground(shape);

        // The timer ticks roughly every 500 ms, so connectivity is checked several times before
        // onFinish runs at 2500 ms.
        new CountDownTimer(2500, 500) {
            public void onTick(long millisUntilFinished) {
                try {
                    // The first offline tick routes away and clears show. Later ticks, the finish
                    // and an empty config result then do nothing.
                    if (!Network.isAvailable(LogoActivity.this) && show) {
                        no_internet();
                        show = false;
                    }
                } catch (Exception e) {
                }
            }
            public void onFinish() {
                // MainActivity opens only if nothing has taken over: no earlier hand-off, no exit
                // chosen and no forced update.
                if (show && !new_version_available) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("inner_link", extra_inner_link);
                    intent.putExtra("js", extra_js);
                    startActivity(intent);
                    finish();
                    show = false;
                }
            }
        }.start();
    }


    /**
     * Fetches the config JSON off the main thread. An exception leaves finalresult empty, which
     * onPostExecute treats as a connection failure.
     */
    private class GetConfigsFromAPI extends AsyncTask<Void, Void, Void> {
        private String finalresult = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                finalresult = Requests.getConfigs();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // show is cleared after finish() so the pending timer does not also launch
            // MainActivity; a screen already opened keeps the connection error from opening too.
            if (show && Objects.equals(finalresult, "")) {
                Intent intent = new Intent(getApplicationContext(), ConnectionErrorActivity.class);
                intent.putExtra("inner_link", extra_inner_link);
                intent.putExtra("js", extra_js);
                startActivity(intent);
                finish();
                show = false;
            }
            try {
                // A non-empty result is parsed even after show was cleared; a JSON error is only
                // logged.
                if (!Objects.equals(finalresult, "")) parseJson(finalresult);
            } catch (JSONException e) { e.printStackTrace(); }
        }


        /**
         * Expects {"data":{"configs":{...}}}. If either level is missing, getJSONObject throws and
         * both Data.configs and AdManager setup are skipped. Otherwise configs is stored before
         * AdManager.initialize runs.
         */
        public void parseJson(String json_data) throws JSONException {
            JSONObject data = new JSONObject(json_data);
            JSONObject configs = data.getJSONObject("data").getJSONObject("configs");
            Data.configs = configs;

            AdManager.initialize(getApplication());

            try {
                PackageManager packageManager = getApplicationContext().getPackageManager();
                PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
                // Example: installed versionCode 15 with app_version_code_min_support 16 forces
                // NewVersionActivity, which is passed app_version for display. A missing key or
                // failed lookup is caught, and no update is forced.
                if(info.versionCode < configs.getInt("app_version_code_min_support")){
                    new_version_available = true;
                    Intent intent = new Intent(getApplicationContext(), NewVersionActivity.class);
                    intent.putExtra("last_version", configs.getString("app_version"));
                    startActivity(intent);
                    finish();
                }
            }catch(Exception e){}
        }

    }

    /**
     * Both extras are passed on so that a later retry can restart this screen toward the same
     * destination; callers clear show themselves.
     */
    public void no_internet() {
        Intent intent = new Intent(getApplicationContext(), NoInternetActivity.class);
        intent.putExtra("inner_link", extra_inner_link);
        intent.putExtra("js", extra_js);
        startActivity(intent);
        finish();
    }

    private void setupBackPressHandler() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackNavigation();
            }
        });
    }

    private void handleBackNavigation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.do_you_want_to_exit))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    // Clearing show stops the still-running timer and a pending empty config
                    // result from opening MainActivity or the connection error screen after the
                    // user chose to exit.
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        show = false;
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
