package com.jalrelor.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The storage codec of SpUtils: strings are kept in the preferences file as Base64 behind a
 * marker, so the file does not show them as plain text. A value without the marker (a default
 * handed to decode, or one written before) comes back unchanged.
 */
public class MachineNotifyApi {

    private static final String MARKER = "b64:";

    public static String encode(String value) {
        if (value == null) return null;
        return MARKER + Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String stored) {
        if (stored == null || !stored.startsWith(MARKER)) return stored;
        return new String(Base64.decode(stored.substring(MARKER.length()), Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
