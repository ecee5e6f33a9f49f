/*
 * Drives the plugin registered as MyGamePlugin under Robolectric, through a PluginManager built
 * from the app's config.xml, as the JavaScript bridge would. After each call the main looper runs
 * until idle, so answers posted there are delivered. The test then captures the single
 * PluginResult sent to the mocked web view and checks its status ordinal and JSON message.
 */
package com.solreria.dnldj.vivo;

import static org.apache.cordova.PluginResult.Status.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGamePluginTest {
    /**
     * JUnit makes a new test instance for each test method, so each test starts with a fresh mock
     * and no recorded results.
     */
    private final CordovaWebView webView = mock(CordovaWebView.class);

    /** Loads the plugin from config.xml, calls it as the JavaScript bridge does, and returns the one answer sent to the page. */
    private PluginResult exec(String action, String argsJson) {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(RuntimeEnvironment.getApplication());
        // The argument string also serves as the callback id. This lets the verify below pick out
        // this call's answer from earlier calls in the same test. Two calls with identical
        // arguments in one test would give verify two matches, and it would fail.
        new PluginManager(webView, null, parser.getPluginEntries()).exec("MyGamePlugin", action, argsJson, argsJson);
        // Runs the tasks posted to the main thread, so answers sent from there reach the mock
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ArgumentCaptor<PluginResult> result = ArgumentCaptor.forClass(PluginResult.class);
        verify(webView).sendPluginResult(result.capture(), eq(argsJson));
        return result.getValue();
    }

    private static void assertResult(PluginResult.Status status, String json, PluginResult result) {
        // getStatus returns an int, so the expected status is compared by its ordinal.
        assertEquals(status.ordinal(), result.getStatus());
        assertEquals(json, result.getMessage());
    }

    @Test
    public void appStartsTheAdSdkSoPlayAdSucceedsOnceRewarded() {
        // The SDKUtils stub's showRewardedVideo reports a load failure until init has stored a
        // context, so an OK answer here relies on init having run before this call.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyGameApp);
        assertResult(OK, "0", exec("playAd", "[]"));
    }

    @Test
    public void playInstAdAnswersFromTheMainLooper() {
        assertResult(OK, "0", exec("playInstAd", "[]"));
    }

    @Test
    public void echoAnswersItsMessageAndRejectsEmptyOrMissingOnes() {
        assertResult(OK, "\"hi\"", exec("echo", "[\"hi\"]"));
        assertResult(ERROR, "\"Expected one non-empty string argument.\"", exec("echo", "[\"\"]"));
        assertEquals(JSON_EXCEPTION.ordinal(), exec("echo", "[]").getStatus());
    }

    @Test
    public void unknownActionIsInvalid() {
        assertEquals(INVALID_ACTION.ordinal(), exec("fly", "[]").getStatus());
    }
}
