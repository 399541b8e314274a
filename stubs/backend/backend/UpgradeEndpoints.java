/*
 * Stand-in for the app's backend, written for this project: the download of a new version of the
 * app, whose file it generates from the request.
 */
package backend;

import java.util.Random;

final class UpgradeEndpoints {

    private UpgradeEndpoints() {
    }

    static void register(BackendServer s) {
        s.file("/api/AppUpgrade/DownloadApk", UpgradeEndpoints::apk);
    }

    /**
     * The file of version: size bytes (100 KB unless told), the same for the same version; none
     * without a version.
     */
    private static byte[] apk(BackendServer.Params p) {
        String version = p.str("version");
        if (version == null) {
            return null;
        }
        byte[] bytes = new byte[p.num("size", 100 * 1024)];
        new Random(version.hashCode()).nextBytes(bytes);
        return bytes;
    }
}
