package com.tapfortap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UrlConfig {

    /** The log tag. */
    private final static String TAG = UrlConfig.class.getName();

    /**
     * The URL scheme used for API requests.
     */
    private static final String HTTP_PREFIX = "https://";

    private static String host = "api.adserver.example";

    private static String port = "443";

    private static String apiVersion = "v2";

    private static String baseUrl = HTTP_PREFIX + host + ":" + port + "/" + apiVersion + "/";

    private static boolean developmentMode = false;

    /**
     * A utility function to parse a query string into a hash
     * @param query query to parse
     * @return hash of key values
     */
    static Map<String, String> parseQuery(String query) {

        Map<String, String> map = new HashMap<String, String>();

        // Separate the k-v pairs
        String[] kvps = TextUtils.split(query, "&");
        for (String kvp : kvps) {
            String key = "";
            String value = "";
            // Extract the key and value from the k-v pair
            String[] kv = kvp.split("=", 2);
            try {
                if (kv.length > 0) {
                    key = URLDecoder.decode(kv[0], "UTF-8");
                }
                if (kv.length > 1) {
                    value = URLDecoder.decode(kv[1], "UTF-8");
                }
                if (key.length() > 0) {
                    map.put(key, value);
                }
            } catch (Exception e) {
                Logger.error(TAG, "Failed to decode key/value.", e);
            }
        }

        return map;
    }

    static void configureProduction () {
        Logger.debug(TAG, "Configure for production");
        host = "api.adserver.example";
        port = "443";
        baseUrl = HTTP_PREFIX + host + ":" + port + "/" + apiVersion + "/";
        developmentMode = false;
        Logger.debug(TAG, "Production Parameters = \n" + describeParameters());
    }

    /**
     * Builds the full API URL for the given path.
     * @param action path relative to the API base URL
     * @return the full URL
     */
    static String buildUrl(String action) {
        return baseUrl + action;
    }

    static void configureDevelopment() {
        Logger.debug(TAG, "Configure for development");
        host = "dev.adserver.example";
        port = "4000";
        baseUrl = HTTP_PREFIX + host + ":" + port + "/" + apiVersion + "/";
        developmentMode = true;
        Logger.debug(TAG, "Development Parameters = \n" + describeParameters());
    }

    /**
     * Points the API at another scheme, host and port, e.g. "http://" and a local stand-in of the ad server.
     */
    public static void configure(String prefix, String host, String port) {
        UrlConfig.host = host;
        UrlConfig.port = port;
        baseUrl = prefix + host + ":" + port + "/" + apiVersion + "/";
    }

    static boolean openUrl(Context context, String url) {

        final boolean success;
        final String lower = url.toLowerCase(Locale.US);

        if (lower.startsWith("market://") ||
            lower.contains("play.google.com")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            success = true;
        } else if (lower.startsWith("http://") ||
                   lower.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            success = true;
        } else {
            // Some other URL that we do not know what to do with
            success = false;
        }

        return success;
    }

    private static String describeParameters() {
        String description = "";
        description += "Mode = " + (developmentMode ? "development" : "production") + "\n";
        description += "Protocol = " + HTTP_PREFIX + "\n";
        description += "Domain = " + host + "\n";
        description += "Port = " + port + "\n";
        description += "API Version = " + apiVersion + "\n";
        return description;
    }
}
