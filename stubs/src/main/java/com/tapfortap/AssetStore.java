// Stands in for the ad SDK's asset store: keeps the assets a response brings, under their version.
package com.tapfortap;

import java.io.IOException;

import org.json.JSONObject;

final class AssetStore {
    private static final String ASSETS_FILE = "assets.json";

    static String getAssetVersion() throws IOException {
        return AssetManager.getVersion();
    }

    static void saveAssets(String version, JSONObject assets) throws IOException {
        AssetManager.reset(version);
        AssetManager.write(ASSETS_FILE, assets.toString());
    }
}
