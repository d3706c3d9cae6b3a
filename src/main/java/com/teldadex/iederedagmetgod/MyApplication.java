package com.teldadex.iederedagmetgod;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

// Every screen's default Realm is the file that MainActivity installs.
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // init must come before any getDefaultInstance. The file name must match the file
        // MainActivity installs.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("iederedagmetgod.realm").build());
    }
}
