/*
 * Static helpers for files named by string paths: creating and deleting directories, writing a
 * byte array, copying by channel transfer or by buffered stream, copying the plain files of one
 * directory, deleting by name suffix, and moving by copy then delete. Paths are trimmed and
 * checked first, and most failures are logged as warnings and reported as a false return rather
 * than thrown. Writes and copies first make sure the target's parent exists through
 * getFileDirFromFilePath and createDirectory, and they remove an existing target before writing.
 */
package com.velvilix.camera.basic.helper.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.log.CameraLog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class HZFileTool {
    /**
     * True when the trimmed path already is a directory or mkdirs succeeds. False for a null or
     * blank path, or when creation fails, for instance because a plain file already sits at that
     * path.
     */
    public static boolean createDirectory(final String dir){
        boolean result = false;
        if (!(TextUtils.isEmpty(dir) || TextUtils.isEmpty(dir.trim()))){
            String cleared = dir.trim();
            result = true;
            File file = new File(cleared);
            do{
                boolean isDir = file.exists() && file.isDirectory();
                if (!isDir){
                    result = file.mkdirs();
                }
                new StringBuilder().append("Make directory: [").append(cleared).append("] ")
                        .append(result ? "true" : "false").toString();
            }while (false);
        }
        return result;
    }
    public static boolean saveFileWithBytesR(byte[] bytes, String path){
        return false;
    }
    public static void saveFileWithBytesRInThread(byte[] bytes, String path){

    }
    /**
     * Writes bytes to path, replacing any existing file, and syncs before reporting success. A
     * parent must be derivable from the path: "/data/a.bin" gives "/data", while "a.bin" has no
     * separator and fails.
     */
    public static boolean saveFileWithBytesD(final byte[] bytes, final String path){
        String log = null;
        String dirPath = null;
        do {
            boolean result = false;
            dirPath = getFileDirFromFilePath(path);
            if (TextUtils.isEmpty(dirPath)){
                log = "Try to save file into invalid directory.";
                break;
            }
            File file = new File(path);
            // An existing file is deleted and written again, and the parent directory is created
            // only when the file is missing.
            if (file.exists()){
                file.delete();
            } else {
                boolean isOK = createDirectory(dirPath);
                if (!isOK){
                    log = "Create directory for file failed.";
                    break;
                }
            }

            FileOutputStream outputStream = null;
            try {
                file.createNewFile();
                outputStream = new FileOutputStream(file);
                outputStream.write(bytes);
                outputStream.flush();
                FileDescriptor fd = outputStream.getFD();
                // sync blocks until the written bytes reach the storage device, so true is
                // returned only after that.
                fd.sync();
                result = true;
            } catch (IOException e) {
                Log.e(HZFile_Tag, "Save file failed.");
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    Log.e(HZFile_Tag, "Close file out stream failed.");
                }
            }
            return result;
        }while (false);
        Log.w(HZFile_Tag, log);
        return false;
    }
    /**
     * Copies one file in a single FileChannel transfer. Returns true only when the transferred
     * byte count equals the source size and both channels close cleanly.
     */
    public static boolean fastCopyFileD(final String sourceFilePath, final String targetFilePath){
        String log = null;
        File sourceFile = null;
        do {
            FileChannel inputChannel = null;
            FileChannel outputChannel = null;
            if (TextUtils.isEmpty(sourceFilePath)){
                log = "Try to copy empty file.";
                break;
            }
            if (TextUtils.isEmpty(targetFilePath)){
                log = "Try to copy file to invalid path.";
                break;
            }
            // Emptiness was checked on the untrimmed paths, so a blank path gets past those checks
            // and is rejected by the checks below.
            String trimmedSourceFile = sourceFilePath.trim();
            String trimmedTargetFile = targetFilePath.trim();

            sourceFile = new File(trimmedSourceFile);

            boolean isReadSourceFailed = !(sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead());
            if (isReadSourceFailed){
                log = "Read source file failed.";
                break;
            }

            // A target needs a separator after its first character to have a parent: "/x.jpg"
            // gives index 0 and no parent, so the copy fails here.
            boolean isCreateDirFailed = !createDirectory(getFileDirFromFilePath(trimmedTargetFile));
            if (isCreateDirFailed) {
                log = "Create destination directory failed.";
                break;
            }

            File targetFile = new File(trimmedTargetFile);
            // An existing target file is removed first. If it cannot be deleted, the copy is
            // abandoned rather than writing over it.
            boolean isFileExistAndDeleteFailed = targetFile.exists() && targetFile.isFile() && !targetFile.delete();
            if (isFileExistAndDeleteFailed){
                log = "The file already exist.";
                break;
            }

            boolean result = false;
            try {
                inputChannel = new FileInputStream(sourceFile).getChannel();
                outputChannel = new FileOutputStream(targetFile).getChannel();

                long fSize = inputChannel.size();
                // A partial transfer returns false. An empty source transfers 0 of 0 bytes and
                // returns true.
                long transferSize = outputChannel.transferFrom(inputChannel, 0, fSize);
                result = (transferSize == fSize);

            } catch (FileNotFoundException e) {
                Log.e(HZFile_Tag, "Exception occurs when copying file.");
            } catch (IOException e) {
                Log.e(HZFile_Tag, "Exception occurs when copying file (2).");
            } finally {
                try {
                    if(inputChannel != null) {
                        inputChannel.close();
                    }
                    if(outputChannel != null) {
                        outputChannel.close();
                    }
                } catch (IOException e) {
                    Log.e(HZFile_Tag, "Exception occurs when copying file (3).");
                    result = false;
                }
            }
            return result;
        }while (false);
        Log.w(HZFile_Tag, log);
        return false;
    }
    /**
     * Stream-based twin of fastCopyFileD with the same checks and messages, written as nested
     * branches. It copies through a 1024-byte buffer until read returns -1.
     */
    public static boolean copyFileD(final String sourceFilePath, final String targetFilePath){
        String log = null;
        File sourceFile = null;
        if (TextUtils.isEmpty(sourceFilePath)) {
            log = "Try to copy empty file.";
        } else if (TextUtils.isEmpty(targetFilePath)) {
            log = "Try to copy file to invalid path.";
        } else {
            String trimmedSourceFile = sourceFilePath.trim();
            String trimmedTargetFile = targetFilePath.trim();

            sourceFile = new File(trimmedSourceFile);

            boolean isReadSourceFailed = !(sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead());
            if (isReadSourceFailed) {
                log = "Read source file failed.";
            } else {
                boolean isCreateDirFailed = !createDirectory(getFileDirFromFilePath(trimmedTargetFile));
                if (isCreateDirFailed) {
                    log = "Create destination directory failed.";
                } else {
                    File targetFile = new File(trimmedTargetFile);
                    boolean isFileExistAndDeleteFailed = targetFile.exists() && targetFile.isFile() && !targetFile.delete();
                    if (isFileExistAndDeleteFailed) {
                        log = "The file already exist.";
                    } else {
                        FileInputStream inputStream = null;
                        FileOutputStream outputStream = null;
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        boolean result = false;
                        try {
                            inputStream = new FileInputStream(sourceFile);
                            outputStream = new FileOutputStream(targetFile);

                            while ((len = inputStream.read(buffer)) >= 0) {
                                outputStream.write(buffer, 0, len);
                            }
                            result = true;
                        } catch (IOException e) {
                            Log.e(HZFile_Tag, "Exception occurs when copying file.");
                        } finally {
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (outputStream != null) {
                                    // The output is flushed and closed in the finally block, so a
                                    // flush or close error after a full copy still yields false.
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            } catch (IOException e) {
                                Log.e(HZFile_Tag, "Exception occurs when copying file (2).");
                                result = false;
                            }
                        }
                        return result;
                    }
                }
            }
        }
        Log.w(HZFile_Tag, log);
        return false;
    }

    /**
     * Copies only the plain files directly inside sourceDir into targetDir, keeping their names;
     * subdirectories are skipped. The first failed copy returns false and leaves the files copied
     * so far in place.
     */
    public static boolean copyFilesInDirectory(String sourceDir, String targetDir){
        String log = null;
        do {
            if (TextUtils.isEmpty(sourceDir) || TextUtils.isEmpty(targetDir)) {
                log = "Try to copy an invalid directory.";
                break;
            }
            String sourcePath = sourceDir.trim();
            String targetPath = targetDir.trim();
            File file = new File(sourcePath);
            if (!file.exists() || !file.canRead() || !file.isDirectory()) {
                log = "Read source file directory failed.";
                break;
            }
            boolean result = true;
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error, which is treated as nothing to copy. An
            // empty directory also returns true, because result starts true.
            if (files == null) {
                Log.w(HZFile_Tag, "No file in directory need to copy.");
                return true;
            }
            String path = null;
            String sourceFile = null;
            String targetFile = null;
            for (File each: files){
                if (!each.isFile()){
                    continue;
                }
                path = each.getAbsolutePath();
                sourceFile = each.getName();
                // For example, source "/a/b.jpg" with targetDir "/c" copies to "/c/b.jpg", and
                // fastCopyFileD creates "/c" if it is missing.
                targetFile = appendPath(targetPath, sourceFile);
                result = fastCopyFileD(path, targetFile);
                if (!result){
                    return result;
                }
            }
            return result;
        }while (false);
        Log.w(HZFile_Tag, log);
        return false;
    }
    /**
     * Deletes entries directly inside a directory whose names end with the trimmed extension,
     * without descending into subdirectories. ".jpg" matches "a.jpg" but not "a.JPG", and "jpg"
     * also matches "ajpg". Returns false only for empty arguments or a path that is not an
     * existing directory; individual delete failures still return true.
     */
    public static boolean deleteFileWithExt(String absoluteFilePath, final String extension){
        if (TextUtils.isEmpty(absoluteFilePath) || TextUtils.isEmpty(extension)){
            return false;
        }
        String log = null;
        boolean result = true;
        do {
            String extTrimmed = extension.trim();
            String trimmed = absoluteFilePath.trim();
            File file = new File(trimmed);
            if (file.exists() && file.isDirectory()){
                File[] files = file.listFiles();
                if (files != null) {
                    for (File each: files){
                        String path = each.getName();
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }
                        if (path.endsWith(extTrimmed)){
                            boolean isDeleteSucceed =  each.delete();
                            log = "delete file: [" + path + "] " + (isDeleteSucceed ? "succeed" : "failed");
                        }
                    }
                }
            } else {
                return false;
            }

            return result;
        }while(false);
    }
    /**
     * Deletes the source only after fastCopyFileD reports a full copy, so a failed copy leaves the
     * source untouched. Whether the source delete succeeds does not affect the result.
     */
    public static boolean moveFileD(String source, String target){
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(target)) {
            return false;
        }
        File sourceFile = new File(source);
        if (!sourceFile.exists()){
            return false;
        }
        boolean result = fastCopyFileD(source, target);
        if (result) {
            sourceFile.delete();
        }
        return result;
    }
    /**
     * Returns the text before the last separator, or null for a blank path or one whose only
     * separator is the first character or absent: "/a/b.txt" gives "/a", while "/b.txt" and
     * "b.txt" give null.
     */
    public static String getFileDirFromFilePath(String absoluteFilePath){
        String result = null;
        do {
            if (TextUtils.isEmpty(absoluteFilePath) || TextUtils.isEmpty(absoluteFilePath.trim())){
                break;
            }
            String filepath = absoluteFilePath.trim();
            int index = filepath.lastIndexOf(File.separator);
            if (index > 0){
                result = filepath.substring(0, index);
            }
        }while (false);
        return result;
    }

    /**
     * Joins a trimmed directory and a trimmed file name with the platform separator, so (" /c ",
     * "d.jpg") gives "/c/d.jpg". If one part is blank the other is returned alone, and null is
     * returned when both are. A directory ending in a separator yields a doubled one.
     */
    public static String appendPath(String path, String fileName){
        String result = null;
        if (!TextUtils.isEmpty(path)) {
            String trimmedPath = path.trim();
            if (!TextUtils.isEmpty(trimmedPath)) {
                result = trimmedPath;
            }
        }
        if (!TextUtils.isEmpty(fileName)) {
            String trimmedFileName = fileName.trim();
            if (!TextUtils.isEmpty(trimmedFileName)){
                if (TextUtils.isEmpty(result)) {
                    result = trimmedFileName;
                } else {
                    result = CameraLog.builder(result).append(File.separator).append(trimmedFileName).toString();
                }
            }
        }
        return result;
    }

    /**
     * 删除文件夹或文件
     *
     * @param file 要删除的目录
     * true: 该目录下都可读，或该目录为文件时，尝试删除.
     * false: 有一个文件不可读，函数立即返回false
     */
    private static boolean deleteRecursive(File file) {
        boolean result = true;

        // canRead is false for a path that does not exist, so only a null file reaches the early
        // true return below.
        if (file != null && !file.canRead()) {
            return false;
        }

        if (file == null || !file.exists()) {
            return result;
        }
        // Children are deleted depth-first so each directory is empty when delete is called on it.
        // The first child that fails stops the walk and leaves the rest in place.
        if (file.isDirectory()) {
            File[] list = file.listFiles();
            for (File childFile : list) {
                result = deleteRecursive(childFile);
                if (!result) {
                    return result;
                }
            }
        }
        return file.delete();
    }
    /**
     * True when the trimmed path is not an existing directory, including when a plain file sits
     * there, which is left alone. False only for a blank path or a failed recursive delete.
     */
    public static boolean deleteDirectory(String dir){
        boolean result = false;
        if (!(TextUtils.isEmpty(dir) || TextUtils.isEmpty(dir.trim()))){
            String cleared = dir.trim();
            File file = new File(cleared);
            do{
                if (file.exists() && file.isDirectory()){
                    result = deleteRecursive(file);
                } else {
                    result = true;
                }
                new StringBuilder().append("Remove directory: [").append(cleared).append("] ")
                        .append(result ? "true" : "false").toString();
            }while (false);
        }
        return result;
    }
    /**
     * Resolves to the easy_panorama folder inside the app's private files directory; the folder is
     * not created here.
     */
    public static File getAppDataDirectory(Context context){
        return new File(context.getFilesDir(), HZFile_HZ_Directory);
    }

    private static final String HZFile_Tag = "HZFileTool";
    private static final String HZFile_HZ_Directory = "easy_panorama";

}
