/*
 * Static helpers that reconcile stabilization settings with media file types. resolveStabType maps
 * a requested video stab type to the one used for a file type. isStabTypeCompatible checks a type
 * against a file type, but only for sequence stabilizers. transferStabilizers pairs video
 * parameters between two project containers and reuses loaded stabilizer wrappers. Mismatches are
 * logged through the shared logger rather than thrown.
 */
package app.player.callbacks;

import app.stabilizer.params.ParamsContainer;
import app.stabilizer.params.ProjectParamsImpl;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.BMGStabilizer;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class StabilizerUtils {

    public static final MediaLogger logger = MediaLogger.getLogger(StabilizerUtils.class);

    /**
     * Input -1 maps to -1 for every handled ordinal; ordinal 5 ignores the request and gives 4.
     */
    public static int resolveStabType(FileType fileType, int videoStabType, boolean isSpecialSelfie) {
        // Cases are FileType ordinals
        switch (fileType.ordinal()) {
            // isSpecialSelfie is read only on this branch, and it overrides any videoStabType with
            // 4.
            case 2:
                if (isSpecialSelfie) {
                    return 4;
                }
                if (videoStabType == -1) {
                    return -1;
                }
                if (videoStabType == 0) {
                    return 0;
                }
                if (videoStabType == 2) {
                    return 2;
                }
                if (videoStabType == 4) {
                    return 4;
                }
                // Example: ordinal 2 with videoStabType 5 returns 0.
                if (videoStabType == 5) {
                    return 0;
                }
                // logger.t receives a new Exception, so the log carries the caller's stack, and -1
                // is returned.
                logger.t(new Exception("file type and stab type doesn't match, fileType: "
                        + fileType + ", stabType: " + videoStabType));
                return -1;
            case 3:
                if (videoStabType == -1) {
                    return -1;
                }
                if (videoStabType == 2) {
                    return 2;
                }
                // Requests 8 and 9 are folded into 4 and 2 here; ordinal 4 below does the same but
                // has no separate 2 case.
                if (videoStabType == 4 || videoStabType == 8) {
                    return 4;
                }
                if (videoStabType == 9) {
                    return 2;
                }
                logger.t(new Exception("file type and stab type doesn't match, fileType: "
                        + fileType + ", stabType: " + videoStabType));
                return -1;
            case 4:
                if (videoStabType == -1) {
                    return -1;
                }
                if (videoStabType == 4 || videoStabType == 8) {
                    return 4;
                }
                if (videoStabType == 9) {
                    return 2;
                }
                logger.t(new Exception("file type and stab type doesn't match, fileType: "
                        + fileType + ", stabType: " + videoStabType));
                return -1;
            case 5:
                return 4;
            // Ordinals outside 2 to 5 return -1 without logging.
            default:
                return -1;
        }
    }

    /**
     * Both containers must be ProjectParamsImpl, or the casts throw ClassCastException.
     */
    public static void transferStabilizers(ParamsContainer to, ParamsContainer from) {
        // The list is copied so that removing matched entries leaves the source container's list
        // untouched.
        List<IVideoParams> froms = new ArrayList<>(((ProjectParamsImpl) from).videoParamsList);
        for (IVideoParams toParams : ((ProjectParamsImpl) to).videoParamsList) {
            Iterator<IVideoParams> iterator = froms.iterator();
            while (iterator.hasNext()) {
                IVideoParams fromParams = iterator.next();
                // A match needs the same inner work object by identity, equal exposure offsets
                // (two nulls count as equal) and the same selfie flag.
                boolean matches = toParams.getInnerWork() == fromParams.getInnerWork()
                        && Objects.equals(toParams.getStabilizerExposureTimeOffsetMs(), fromParams.getStabilizerExposureTimeOffsetMs())
                        && toParams.isSelfie() == fromParams.isSelfie();
                if (matches) {
                    // A match whose stabilizer is not loaded still uses up the source entry, but
                    // its target gets no wrapper.
                    if (fromParams.isStabilizerLoaded()) {
                        toParams.setStabilizerWrapper(fromParams.getStabilizerWrapper());
                    }
                    // Matching is one to one and greedy: with two identical targets and one
                    // source, only the first target receives the wrapper.
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public static boolean isStabTypeCompatible(BMGStabilizer stabilizer, FileType fileType, int stabType) {
        // A null stabilizer also fails instanceof, so it counts as compatible.
        if (!(stabilizer instanceof BMGSequenceStabilizer)) {
            return true;
        }

        boolean ok = true;
        // Each file type has a fixed allowed set, and -1 is in every set.
        if (fileType == FileType.VR360) {
            ok = stabType == 0 || stabType == 5
                    || stabType == 1 || stabType == 2
                    || stabType == 4 || stabType == -1;
        } else if (fileType == FileType.FISH_EYE) {
            ok = stabType == 4 || stabType == 1
                    || stabType == 9 || stabType == 8
                    || stabType == -1;
        } else if (fileType == FileType.WIDE_ANGLE) {
            ok = stabType == 4 || stabType == 9
                    || stabType == 8 || stabType == -1;
        } else if (fileType == FileType.SPECIAL_SELFIE) {
            ok = stabType == 4 || stabType == 9
                    || stabType == -1;
        } else {
            // 其他类型的文件,不管什么类型都认为ok
            if (stabType != -1) {
                // Other file types accept any value and only warn; ok stays true.
                logger.w("set stabType: " + stabType + " for an unpanorama file?");
            }
        }

        if (ok) {
            return true;
        } else {
            // The mismatch is logged with a stack trace and the caller gets false, not an
            // exception.
            logger.t(new Exception("file type and stab type doesn't match, fileType: "
                    + fileType + ", stabType: " + stabType));
            return false;
        }
    }

}
