// Stands in for the ad SDK's asset cache: a folder holding the cached assets and their version.
package com.tapfortap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class AssetManager {
    private static final String VERSION_FILE = "asset_version";
    private static File cacheDirectory;

    static void setCacheDirectory(File directory) {
        cacheDirectory = directory;
    }

    /** Empties the cache and records the given version. */
    static void reset(String version) throws IOException {
        File[] files = cacheDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        write(VERSION_FILE, version);
    }

    static String getVersion() throws IOException {
        return new String(Files.readAllBytes(new File(cacheDirectory, VERSION_FILE).toPath()), StandardCharsets.UTF_8);
    }

    static void write(String name, String text) throws IOException {
        Files.write(new File(cacheDirectory, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
