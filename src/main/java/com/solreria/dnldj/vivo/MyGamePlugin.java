/*
 * Exposes native ad actions to JavaScript in a Cordova web view. execute routes each action name
 * to echo, playInstAd or playAd, which answer the script through the passed callback context.
 * Interstitials go through a main-looper handler, and rewarded video answers later from listener
 * events.
 */
package com.solreria.dnldj.vivo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.common.SDKUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class MyGamePlugin extends CordovaPlugin {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread execute
     * runs on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        // Returning true tells Cordova the action was handled and its result comes through
        // callbackContext, possibly later.
        if (action.equals("echo")) {
            // Throws JSONException when args is empty.
            String message = args.getString(0);
            this.echo(message, callbackContext);
            return true;
        } else if(action.equals("playAd")) {
            this.playAd(callbackContext);
            return  true;
        } else if(action.equals("playInstAd")) {
            this.playInstAd(callbackContext);
            return  true;
        }
        // Cordova reports false to the script as an invalid action.
        return false;
    }

    private void echo(String message, CallbackContext callbackContext) {
        if (message != null && message.length() > 0) {
            Log.w("MyPlugin", "echo " + message );

            callbackContext.success(message);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    // Interstitial ads must be shown from the main thread.
    private void playInstAd(CallbackContext callbackContext) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SDKUtils.showAd(true);
                // Sent as soon as showAd returns, without waiting for the ad to close.
                callbackContext.success(0);
            }
        });
    }

    private void playAd(CallbackContext callbackContext) {

        Log.w("MyPlugin", "FXXK showRewardedVideo");
        // A loading failure or hiding the video sends an error, an earned reward sends success
        // with 0, and loaded or clicked events send nothing.
        SDKUtils.showRewardedVideo(new SDKUtils.IRewardVideoListener() {

            @Override
            public void onRewardLoadedFail() {
                callbackContext.error("onRewardLoadedFail");
                Log.w("MyPlugin", "FXXK showRewardedVideo: onRewardLoadedFail");
            }

            @Override
            public void onRewardLoaded() {

            }

            @Override
            public void onReward() {
                callbackContext.success(0);
                Log.w("MyPlugin", "FXXK showRewardedVideo: onReward");

            }

            @Override
            public void onRewardClicked() {

            }

            @Override
            public void onRewardHidden() {
                callbackContext.error("onRewardHidden");
                Log.w("MyPlugin", "FXXK showRewardedVideo: onRewardHidden");
            }
        });
    }

}
