/*
 * Caches camera option entries by string key, each pairing a version counter with per-mode photo,
 * multi-photo and timelapse options keyed by mode id, plus free-form extras. The static instance
 * starts null and nothing shown creates it. The inner classes are non-static, so creating one
 * requires an enclosing OptionsCache.
 */
package app.camera;

import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;

import java.util.HashMap;

public class OptionsCache {
    public HashMap<String, OptionsEntry> entries = new HashMap();
    public static OptionsCache instance = null;

    public class OptionsEntry {
        public ModeOptions modeOptions = new ModeOptions();
        public int version = 0;
    }

    public class ModeOptions {
        public HashMap<String, Object> extras = new HashMap();
        public HashMap<Integer, MultiPhotoOptions> multiPhotoOptions = new HashMap();
        public HashMap<Integer, PhotoOptions> photoOptions = new HashMap();
        public HashMap<Integer, TimelapseOptionsInfo> timelapseOptions = new HashMap();

        /**
         * Returns null when no options are stored for the mode. Integer.valueOf boxes the id to
         * match the map keys.
         */
        public PhotoOptions getPhotoOptions(int mode) {
            return (PhotoOptions) this.photoOptions.get(Integer.valueOf(mode));
        }

        public MultiPhotoOptions getMultiPhotoOptions(int mode) {
            return (MultiPhotoOptions) this.multiPhotoOptions.get(Integer.valueOf(mode));
        }
    }
}
