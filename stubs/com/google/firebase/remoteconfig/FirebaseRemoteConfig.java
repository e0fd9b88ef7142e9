package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Remote Config (not served): there is no server, so it answers from the
 * defaults map loaded with setDefaultsAsync(xmlRes) (the defaults XML: entry/key/value).
 * fetchAndActivate completes successfully with no new values (result false). getString gives "" and
 * getDouble 0 for a key without a default.
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Sets the config settings: nothing is fetched, so they are not kept. */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** Loads the defaults map from an XML resource of the app. */
    public void setDefaultsAsync(int xmlResId) {
        // This reads the XML synchronously and gives nothing back; Firebase loads defaults in the
        // background and returns a Task.
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResId)) {
            String tag = null, key = null, value = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (ev == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.w("RemoteConfig", "defaults not read", e);
        }
    }

    /** Fetch and activate: nothing is fetched, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return new Task<>(true, false);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
