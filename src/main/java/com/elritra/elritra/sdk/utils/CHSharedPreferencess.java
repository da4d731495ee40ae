/*
 * Reads and writes the SDK's values in one private preferences file. Strings are stored as they
 * are. An object is written with Java serialization, Base64-encoded to a single line and stored as
 * a string, then read back by the reverse steps, so both sides must use the same key and a class
 * that can still be deserialized.
 */
package com.elritra.elritra.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The SDK's preferences, all in one file; objects are kept serialized.
 */
public class CHSharedPreferencess {
    private static final String PREFERENCES = "chsys_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getSharedPreferences(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void saveSharedPreferences(Context context, String key, String value) {
        // commit writes to disk before it returns, so the call blocks its thread.
        preferences(context).edit().putString(key, value).commit();
    }

    public static void saveSharedPreferencesByObject(Context context, String key, Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        // NO_WRAP keeps the text on one line, and the reader decodes with the same flag.
        saveSharedPreferences(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * Null when nothing is saved under key.
     */
    public static Object getSharedPreferencesByObject(Context context, String key) throws IOException, ClassNotFoundException {
        String saved = getSharedPreferences(context, key, null);
        // The null default marks a key that was never saved.
        if (saved == null) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)));
        try {
            // The stream is closed in finally whether readObject returns or throws, for example
            // with ClassNotFoundException when the saved class is no longer present.
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
