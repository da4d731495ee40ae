/*
 * Wraps the config map for the channel with typed reads.
 */
package com.elritra.elritra.sdk.verify;

import java.util.Map;

/**
 * The SDK config handed to the channel.
 */
public class CHSYSParams {
    private Map<String, String> params;

    public CHSYSParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        // A key that is absent gives null.
        return params.get(key);
    }

    public boolean getBoolean(String key) {
        // True only for "true" in any letter case; a missing key or any other text gives false.
        return Boolean.parseBoolean(getString(key));
    }
}
