package com.dallelio.alkauthartafsir.dbms;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest; keeps its context for the view models' shared database.
 */
public class MyApp extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
