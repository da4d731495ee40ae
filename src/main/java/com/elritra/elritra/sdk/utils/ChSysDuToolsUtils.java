/*
 * Turns a string into hex text of its UTF-8 bytes.
 */
package com.elritra.elritra.sdk.utils;

import java.nio.charset.StandardCharsets;

public class ChSysDuToolsUtils {

    /**
     * Lower-case hex of the text's UTF-8 bytes.
     */
    public static String encodeHex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 0xff maps each byte to 0 through 255, so it always prints as two
            // digits: "é" is bytes -61 and -87, which become "c3a9".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
