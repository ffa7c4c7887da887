/*
 * Application class that installs multidex support first, then starts the app-open ad manager and
 * the messaging service when the app is created.
 */
package com.galmedex.trends.hub;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.notifications.firebase.services.MessagingService;

public final class ApplicationClass extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager registers itself with the application and the process lifecycle, which hold
        // it, so no reference is kept here.
        new AppOpenManager(this);
        MessagingService.Companion.initialize(this);
    }
}
