/*
 * init ignores all its arguments here, where the Youmi SDK registers them.
 */
package net.youmi.android;

import android.content.Context;

/**
 * Stand-in for the Youmi ad SDK's AdManager, which no registry serves. It lets the app start and
 * shows no ad.
 */
public class AdManager {
    private static AdManager instance;

    private AdManager() {

    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Takes the app's id and secret; with no ad server there is nothing to register with.
     */
    public void init(String appId, String appSecret, boolean testMode) {

    }
}
