/*
 * update does nothing here, unlike Umeng's server check.
 */
package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update SDK, which no registry serves. With no update server, an update
 * check finds no newer version and shows nothing.
 */
public class UmengUpdateAgent {

    private UmengUpdateAgent() {

    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {

    }

    public static void update(Context context) {

    }
}
