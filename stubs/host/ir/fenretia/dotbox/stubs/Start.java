// Stand-in for a phone that starts the app: the README's start command runs it. It starts the
// stand-in game API with the configs file named by -Dconfigs (stubs/configs.json by default),
// launches the manifest's launcher activity with the inner_link and js extras given by -Dinner_link
// and -Djs, and follows every screen that the app reaches.
package ir.fenretia.dotbox.stubs;

import android.content.Context;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String configs = new String(Files.readAllBytes(Paths.get(System.getProperty("configs", "stubs/configs.json"))));
        // With no notifications, every call but /configs gets 401.
        GameApi api = new GameApi(configs, new JSONObject());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.putExtra("inner_link", System.getProperty("inner_link", ""));
            intent.putExtra("js", System.getProperty("js", ""));
            Host.open(intent);
            while ((intent = Host.next()) != null) Host.open(intent);
        } finally {
            api.stop();
        }
    }
}
