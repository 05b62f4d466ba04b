/* Stand-in of a part of the Mintegral ad SDK, which no registry serves: just enough for TemplatePreloadTask to run. */
package com.mintegral.msdk.videocommon.download;

import java.io.File;

/**
 * The download manager. A URL's downloaded copy is the file of the URL's last path segment in
 * the download folder.
 */
public class g {
    private static final g INSTANCE = new g();

    /**
     * The download folder.
     */
    public File folder = new File(System.getProperty("java.io.tmpdir"), "mintegral_download");

    public static g a() {
        return INSTANCE;
    }

    /**
     * The path of the URL's downloaded copy, or null when it has not been downloaded.
     */
    public String b(String url) {
        File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
