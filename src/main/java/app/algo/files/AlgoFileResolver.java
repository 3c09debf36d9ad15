/*
 * Maps a camera type and mode to an algorithm file name, then turns that name into a readable
 * local path. resolveAlgoFileName picks the name and hands it to getAlgoFilePath. getAlgoFilePath
 * either joins the name onto a folder already on device storage or copies the named asset out of
 * the app's assets into the cache "algo" folder. Every copy rewrites that cache file, so repeated
 * calls for the same name share one path and the last copy wins.
 */
package app.algo.files;

import android.content.Context;

import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.CameraType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 算法文件解析工具，将algo文件夹下面的文件Copy到本地路径下
 */
public class AlgoFileResolver {
    public static final MediaLogger logger = MediaLogger.getLogger(AlgoFileResolver.class);

    public static final String userDataPrefix = File.separator + "data" + File.separator + "user" + File.separator;

    public static final String emulatedStoragePrefix = File.separator + "storage" + File.separator + "emulated" + File.separator;

    /**
     * Camera type is checked before mode, so an X3 in mode 35 still gets X3.ilp. Any other camera
     * in a mode outside the listed sets returns null without touching disk.
     */
    public static String resolveAlgoFileName(String assertFolderName, CameraType cameraType, int mode) {
        String fileName = null;

        if (cameraType == CameraType.ONEX2) {
            fileName = "577.ilp";
        } else if (cameraType == CameraType.X3) {
            fileName = "X3.ilp";
        } else if (Arrays.asList(58, 74, 75).contains(mode)) {
            fileName = "586.ilp";
        } else if (Arrays.asList(33, 34).contains(mode)) {
            fileName = "577.ilp";
        } else if (mode == 35) {
            fileName = "283wide.ilp";
        } else if (mode == 62) {
            fileName = "283fish.ilp";
        } else {
            return null;
        }

        return getAlgoFilePath(assertFolderName, fileName);
    }


    /**
     * Paths under /data/user/ or /storage/emulated/ are used directly; otherwise the asset is copied to the cache "algo" folder.
     */
    public static String getAlgoFilePath(String assertFolderName, String fileName) {
        String filePath;
        if (assertFolderName.startsWith(userDataPrefix) || assertFolderName.startsWith(emulatedStoragePrefix)) {
            filePath = assertFolderName + File.separator + fileName;
        } else {
            // Every name produced by resolveAlgoFileName ends in .ilp, so those files copy with a
            // 4096-byte buffer. Only names ending in n use 200.
            final int size = fileName.endsWith("n") ? (200) : (4096);
            Context context = MediaModule.getApplicationContext();
            String dirPath = new File(MediaModule.getCacheFolder(), "algo").getAbsolutePath();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            }
            File file = new File(dirPath, fileName);
            // 删除缓存文件，保证每次都是最新的文件内容
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            // Asset paths always join with "/". An IOException is only printed, and the path below
            // is still returned. That path points at a missing file if the asset failed to open,
            // or a partial one if the copy stopped midway.
            try (InputStream in = context.getAssets().open(assertFolderName + "/" + fileName);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[size];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            filePath = file.getAbsolutePath();
        }

        // The existence check only feeds the log; the path is returned either way.
        boolean isExist = new File(filePath).exists();
        logger.i("getAlgoFilePath " + fileName + ", path is " + filePath + ", exist? " + isExist);
        return filePath;
    }

}
