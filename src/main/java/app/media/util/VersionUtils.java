/*
 * Null-tolerant wrapper around VersionComparator. A null or empty first version returns -1 and is
 * checked before the second, which returns 1, so two missing versions give -1; otherwise the
 * result is -1, 0 or 1.
 */
package app.media.util;

import com.melsatra.insta360.basemedia.log.MediaLogger;

public class VersionUtils {

    public static MediaLogger logger = MediaLogger.getLogger(VersionUtils.class);

    public static int compareVersionStrings(String version1, String version2) {
        boolean isValid = version1 != null && version1.length() > 0;
        if (!isValid) {
            logger.d("newVersion invalid");
            return -1;
        }
        isValid = version2 != null && version2.length() > 0;
        if (!isValid) {
            logger.d("oldVersion invalid");
            return 1;
        }

        VersionComparator comparator = new VersionComparator();
        comparator.minParts = 3;
        return comparator.compareVersions(version1, version2);
    }
}
