/*
 * Classifies a media item into a FileType from its camera type string and its path, and derives a
 * stabilization code from that type. getStabType and isUnpanorama both go back through getFileType
 * on each call, so changing cameraType or path between calls changes their results.
 */
package app.media.filetype;

import com.melsatra.graphicpath.render.util.OffsetUtil;
import com.melsatra.insta360.basemedia.model.CameraType;
import com.melsatra.insta360.basemedia.model.FileType;

public class MediaFileInfo {
    
    public String cameraType;
    public String path;

    public MediaFileInfo(String cameraType, String path) {
        this.cameraType = cameraType;
        this.path = path;
    }

    /**
     * X3 and ONEX2 split on a "2_" path prefix into VR360 or FISH_EYE, GO2 is always FISH_EYE,
     * DRONE, AKIKO and ONERS read the lens type from the path, and every other camera type falls
     * through to VR360.
     */
    public FileType getFileType() {
        final CameraType type = CameraType.getForType(cameraType);
        switch (type) {
            case X3:
            case ONEX2:
                if (path.startsWith("2_")) {
                    return FileType.VR360;
                } else {
                    return FileType.FISH_EYE;
                }
            case GO2:
                return FileType.FISH_EYE;
            case DRONE:
            case AKIKO:
            case ONERS:
                int lensType = OffsetUtil.getLensType(path);
                // lens types 33 and 62 give 360 images
                if (lensType == 33 || lensType == 62) {
                    return FileType.VR360;
                }
                return FileType.WIDE_ANGLE;
            default:
                return FileType.VR360;
        }
    }

    /**
     * VR360 maps to 0 and FISH_EYE to 2; any other type, such as WIDE_ANGLE, gets 4.
     */
    public int getStabType() {
        FileType fileType = getFileType();
        int stabType;
        switch (fileType) {
            case VR360:
                stabType = 0;
                break;
            case FISH_EYE:
                stabType = 2;
                break;
            default:
                stabType = 4;
                break;
        }
        return stabType;
    }

    public boolean isUnpanorama() {
        return getFileType() == FileType.UNPANORAMA;
    }
}
