package ir.fenretia.dotbox.utils;

import android.app.Application;

import ir.tapsell.sdk.Tapsell;

public class AdManager {
    /**
     * Called once Data.configs is stored; initializes the ad SDK with the key the configs carry.
     */
    public static void initialize(Application application) {
        // Data.configs must already be set. A configs object without tapsell_key passes an empty
        // string.
        Tapsell.initialize(application, Data.configs.optString("tapsell_key", ""));
    }
}
