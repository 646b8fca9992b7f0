/*
 * Opened by LogoActivity when its config request comes back empty. It shows a short
 * reconnect-failed toast and keeps the inner_link and js extras it was started with. Retry checks
 * the connection through Network and, when online, restarts LogoActivity with those extras so the
 * config request runs again. Offline mode opens MainActivity with only the offline_mode flag. Back
 * asks for confirmation before closing.
 */
package ir.fenretia.dotbox;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ir.fenretia.dotbox.utils.Network;

public class ConnectionErrorActivity extends AppCompatActivity {
    /**
     * Passed unchanged to the next LogoActivity so the requested destination survives a failed
     * start; it stays empty when the extra is absent.
     */
    String extra_inner_link = "";
    String extra_js = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_error);
        setupBackPressHandler();
        Toast.makeText(ConnectionErrorActivity.this, getString(R.string.reconnect_failed), Toast.LENGTH_SHORT).show();


        // getExtras() returns null when the intent has no extras, and the resulting exception is
        // caught, so each field keeps its empty default.
        try{extra_inner_link = getIntent().getExtras().getString("inner_link","");}catch(Exception e){}
        try{extra_js = getIntent().getExtras().getString("js","");}catch(Exception e){}

        // The font asset is loaded on every create and applied to the message and both button
        // labels.
        Typeface font = Typeface.createFromAsset(getAssets(),"iranyekan.ttf");
        TextView text = findViewById(R.id.connection_error_text);
        TextView btn_offline_mode = findViewById(R.id.offline_mode_text_btn);
        TextView btn_retry = findViewById(R.id.connection_error_text_btn);

        text.setTypeface(font);
        btn_offline_mode.setTypeface(font);
        btn_retry.setTypeface(font);
    }
    /**
     * Offline mode drops inner_link and js; MainActivity receives only offline_mode=true, and
     * finish() keeps this screen off the back stack.
     */
    public void onclick_offline_mode(View v) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("offline_mode", true);
        startActivity(intent);
        finish();
    }

    /**
     * The startup flow restarts only when Network reports a connection; otherwise a long toast
     * repeats the offline message and the screen stays. An exception from the check is swallowed
     * and nothing changes.
     */
    public void onclick_retry_connect_to_Internet(View view){
        try{
            if(Network.isAvailable(ConnectionErrorActivity.this)) {
                if(Network.isAvailable(ConnectionErrorActivity.this)) {
                    Intent intent = new Intent(getApplicationContext(), LogoActivity.class);
                    intent.putExtra("inner_link", extra_inner_link);
                    intent.putExtra("js", extra_js);
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(ConnectionErrorActivity.this,getString(R.string.no_internet_connection_text),Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){}
    }

    private void setupBackPressHandler() {
        // The callback is tied to this activity's lifecycle and enabled from the start, so it
        // replaces the default back action for as long as the screen lives.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackNavigation();
            }
        });
    }

    /**
     * The dialog is not cancelable, so the user must choose: Yes finishes this screen, No
     * dismisses the dialog and stays.
     */
    private void handleBackNavigation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.do_you_want_to_exit))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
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
