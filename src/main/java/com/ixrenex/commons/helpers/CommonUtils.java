package com.ixrenex.commons.helpers;

import android.text.Html;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Locale;

/**
 * Small helpers for comparing, hashing, text and device identity.
 */
public final class CommonUtils {

    /**
     * What Android reports instead of the real MAC address to apps since Android 6.
     */
    private static final String UNKNOWN_MAC_ADDRESS = "02:00:00:00:00:00";

    private CommonUtils() {
    }

    /**
     * Negative, zero or positive as lhs is less than, equal to or greater than rhs.
     */
    public static int compare(int lhs, int rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    /**
     * The hardware address of the Wi-Fi interface (wlan0) as "aa:bb:cc:dd:ee:ff", or
     * "02:00:00:00:00:00" when it cannot be read.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no readable interface: fall through to the placeholder
        }
        return UNKNOWN_MAC_ADDRESS;
    }

    /**
     * Lower case hex SHA-1 of the UTF-8 bytes of text (40 characters).
     */
    public static String getSha1Hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java platform must provide SHA-1
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text of html without tags, with entities decoded and surrounding white space trimmed;
     * null stays null.
     */
    @SuppressWarnings("deprecation")
    public static String stripHtml(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html).toString().trim();
    }
}
