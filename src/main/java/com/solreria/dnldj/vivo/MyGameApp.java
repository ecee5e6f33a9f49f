/*
 * Initializes SDKUtils with this Application when the process starts, before any activity or
 * plugin can call it.
 */
package com.solreria.dnldj.vivo;

import android.app.Application;
import android.util.Log;

import com.android.common.SDKUtils;

public class MyGameApp extends Application {
    public MyGameApp() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SDKUtils.init(this);
        Log.d("MyGameApp", "MyGameApp App onCreate");
    }
}
