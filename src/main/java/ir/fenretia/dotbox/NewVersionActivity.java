/*
 * Forced-update screen opened by LogoActivity when the installed build is below the supported
 * minimum. It shows the installed version name next to the latest version passed in the
 * last_version extra. It offers three exits: the store listing for this package, a web download
 * page, or MainActivity in offline mode.
 */
package ir.fenretia.dotbox;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NewVersionActivity extends AppCompatActivity {
    /**
     * Both stay null if the lookup fails, and the labels then read "null".
     */
    String this_version;
    String last_version;

    /**
     * This screen registers no back callback, so back closes it directly without a confirmation
     * dialog.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_version);

        // A single try covers both lookups. If getExtras() is null, this_version is already set
        // and only last_version stays null.
        try{
            PackageManager packageManager = getApplicationContext().getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            Bundle extras = getIntent().getExtras();
            this_version = info.versionName;
            last_version = extras.getString("last_version");
        }catch(Exception e){}

        Button btn_update = findViewById(R.id.button1);
        Button btn_web = findViewById(R.id.button2);
        Button btn_offline_mode = findViewById(R.id.offline_mode_text_btn);
        TextView text0 = findViewById(R.id.textView1);
        TextView text1 = findViewById(R.id.textView2);
        TextView text_this_version = findViewById(R.id.textThisVer);
        TextView text_last_version = findViewById(R.id.textLastVer);
        text_this_version.setText(getString(R.string.current_version) + " : " + this_version);
        text_last_version.setText(getString(R.string.the_latest_version_released) + " : " + last_version);
        Typeface font = Typeface.createFromAsset(getAssets(), "iranyekan.ttf");
        btn_update.setTypeface(font);
        btn_web.setTypeface(font);
        btn_offline_mode.setTypeface(font);
        text0.setTypeface(font);
        text1.setTypeface(font);
        text_this_version.setTypeface(font);
        text_last_version.setTypeface(font);
        btn_update.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market: scheme needs a store app that handles it; with none installed,
                // the tap does nothing.
                intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                try{startActivity(intent);}catch(ActivityNotFoundException e){}
        } });
        btn_web.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://game-site.example/app"));
                startActivity(intent);
        } });
    }

    /**
     * Opens MainActivity with only offline_mode=true; finish() keeps the update screen off the
     * back stack.
     */
    public void onclick_offline_mode(View v) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("offline_mode", true);
        startActivity(intent);
        finish();
    }
}
