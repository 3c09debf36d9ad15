/*
 * Static helpers for app files: summing directory sizes into a readable cache size, path and
 * existence checks, directory creation, text reading and writing, recursive deletion and copying.
 * Most methods return a boolean, null or empty value on failure instead of throwing; copyFile and
 * writeFile let IO errors reach the caller. getCacheSize drives getDirSize and the format helpers,
 * and writeString relies on createParentDirs, which relies on getParentPath.
 */
package com.f101.vrlite.common.core.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.Queue;

public class FileUtils {
    
   public static String getCacheSize(Context context) {
       // Sums the internal files and cache directories, then adds the external cache only when
       // external storage is mounted and that directory is available.
       long cacheSize = getDirSize(context.getFilesDir().getPath()) + getDirSize(context.getCacheDir().getPath());
       if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && 
            context.getExternalCacheDir() != null) {
            cacheSize += getDirSize(context.getExternalCacheDir().getPath());
       }
       
       // Thresholds use binary units; e.g. 1,572,864 bytes is under 1 GiB but at least 1 MiB, so
       // formatMb gives 1.50 mb.
       if (cacheSize >=  (1024 * 1024 * 1024)) {
           return formatGb(cacheSize);
       } else if (cacheSize >= (1024 * 1024)) {
           return formatMb(cacheSize);
       } else if (cacheSize >= 1024) {
           return formatKb(cacheSize);
       }
       // Below 1024 bytes the raw count is shown with one decimal, e.g. 512 becomes 512.0 b.
       DecimalFormat df = new DecimalFormat("0.0");
       return df.format(cacheSize) + " b";
   }
   
   public static String formatKb(long size) {
       // The size is converted to float before dividing so the fraction survives; e.g. 1536 bytes
       // gives 1.50 kb.
       float cacheSize = size * 1.0F;
       String strKb = new DecimalFormat("0.00").format(cacheSize / 1024);
       return strKb + " kb";
   }
   
   public static String formatMb(long size) {
       float cacheSize = size * 1.0F;
       String strMb = new DecimalFormat("0.00").format(cacheSize / (1024 * 1024));
       return strMb + " mb";
   }
   
   public static String formatGb(long size) {
       float cacheSize = size * 1.0F;
       // 1024 * 1024 * 1024 is 2^30, which still fits in an int, so the divisor does not overflow.
       String strGb = new DecimalFormat("0.00").format(cacheSize / (1024 * 1024 * 1024));
       return strGb + " gb";
   }
   
   /**
    * Returns everything before the last separator, e.g. /a/b/c.txt gives /a/b. A path with no
    * separator, or with its only separator at index 0 such as /a, gives an empty string; null or
    * empty input is returned unchanged.
    */
   public static String getParentPath(String path) {
       if (TextUtils.isEmpty(path)) {
           return path;
       }
       int lastSeparatorIndex = path.lastIndexOf(File.separator);
       if (lastSeparatorIndex == -1) {
           return "";
       }
       return path.substring(0, lastSeparatorIndex);
   }
   
   /** True if a file or directory is at path. */
   public static boolean exists(String path) {
       return !TextUtils.isEmpty(path) && new File(path).exists();
   }

   /** Makes the directory at path with its missing parents; true if it is a directory afterwards. */
   public static boolean createDir(String path) {
       if (TextUtils.isEmpty(path)) {
           return false;
       }
       File dir = new File(path);
       return dir.isDirectory() || dir.mkdirs();
   }

   /**
    * Creates the directories above a file path. It returns false when getParentPath finds no
    * parent part, e.g. a bare file name or a file directly under the root such as /x.
    */
   public static boolean createParentDirs(String path) {
       String parentPath = getParentPath(path);
       if (TextUtils.isEmpty(parentPath)) {
           return false;
       }
       File file = new File(parentPath);
       if ((file.exists() && file.isDirectory()) || 
               file.mkdirs()) {
           return true;
       }
       return false;
   }
   
   /**
    * 读取串流.
    */
   public static String readStream(InputStream stream, String charset) {
       // Lines are joined with CRLF whatever endings the stream used, and the trailing newline is
       // dropped, e.g. a\nb\n becomes a\r\nb. Any read or charset error yields an empty string.
       // Closing the reader also closes the caller's stream.
       StringBuilder sb = new StringBuilder();
       BufferedReader reader = null;
       String line = null;
       try {
           reader  = new BufferedReader(new InputStreamReader(stream, charset));
           while ((line = reader.readLine()) != null) {
               if (sb.length() != 0) {
                   sb.append("\r\n");
               }
               sb.append(line);
           }
           return sb.toString();
       } catch (Exception e) {
           return "";
       } finally {
           try {
               if (reader != null)
                   reader.close();
           } catch (Exception ignored) {
           }
       }
   }
   
   /**
    * Uses the same line joining as readStream. It returns null when the path is not a regular file
    * and an empty string on read errors, so callers can tell the two cases apart.
    */
   public static String readFile(String pathName, String charset) {
       File f = new File(pathName);
       StringBuilder sb = new StringBuilder();
       BufferedReader reader = null;
       String line = null;
       if (!f.isFile())
           return null;
       try {
           reader  = new BufferedReader(new InputStreamReader(new FileInputStream(f), charset));
           while ((line = reader.readLine()) != null) {
               if (sb.length() != 0) {
                   sb.append("\r\n");
               }
               sb.append(line);
           }
           return sb.toString();
       } catch (Exception e) {
           return "";
       } finally {
           try {
               if (reader != null)
                   reader.close();
           } catch (Exception ignored) {
           }
       }
   }
   
   /**
    * Returns true for an empty path or a missing file, and the delete result for a regular file.
    * For a directory it deletes children first and returns whether the directory itself was
    * removed. A child that fails to delete leaves the directory non-empty, so the final delete
    * returns false.
    */
   public static boolean deleteRecursively(String pathName) {
       if (TextUtils.isEmpty(pathName)) {
           return true;
       }
       File f = new File(pathName);
       if (!f.exists()) {
           return true;
       }
       if (f.isFile()) {
           return f.delete();
       }
       if (!f.isDirectory()) {
           return false;
       }
       File[] files = f.listFiles();
       for (File file : files) {
           if (file.isFile()) {
               file.delete();
           } else if (file.isDirectory()) {
               deleteRecursively(file.getAbsolutePath());
           }
       }
       return f.delete();
   }
   
   /**
    * Works depth-first: each child is removed with deleteSelf true. Then this entry is deleted
    * only if deleteSelf is set and it is a file or an already empty directory. With deleteSelf
    * false the directory is emptied but kept, and all errors are swallowed.
    */
   public static void deleteChildren(String pathName, boolean deleteSelf) {
       if (TextUtils.isEmpty(pathName)) {
           return;
       }
       try {
           File dir = new File(pathName);
           if (dir.isDirectory()) {
               File[] files = dir.listFiles();
               int fileLength = files.length;
               for (int i = 0; i < fileLength; i++) {
                   deleteChildren(files[i].getAbsolutePath(), true);
               }
           }

           if (deleteSelf && (!dir.isDirectory() || dir.listFiles().length == 0)) {
               dir.delete();
           }

       } catch (Exception ignored) {
       
       }
   }
   
   public static boolean isFile(String pathName) {
       if (TextUtils.isEmpty(pathName)) {
           return false;
       }
       File file = new File(pathName);
       if (file.exists() && file.isFile()) {
           return true;
       }
       return false;
   }
   
   /**
    * True only for an existing directory; an empty path gives false.
    */
   public static boolean isDirectory(String pathName) {
       if (TextUtils.isEmpty(pathName)) {
           return false;
       }
       File file = new File(pathName);
       if (file.exists() && file.isDirectory()) {
           return true;
       }
       return false;
   }
   
   /**
    * Breadth-first walk that adds the length of every entry, including directory entries
    * themselves, and queues subdirectories for their own listing. Any exception, such as iterating
    * a null listing, ends the walk and returns the sum counted so far.
    */
   public static long getDirSize(String dirPath) {
       if (TextUtils.isEmpty(dirPath) && !isDirectory(dirPath)) {
           return 0;
       }
       long dirSize = 0;
       try {
           File rootDir = new File(dirPath);
           Queue<File> dirs = new LinkedList<>();//线程不安全，效率高
           dirs.add(rootDir);
           while (!dirs.isEmpty()) {
               File tmpFile = dirs.poll();//移除并返问队列头部的元素
               //noinspection ConstantConditions
               for (File f : tmpFile.listFiles()) {
                   if (f.isDirectory()) {
                       dirs.add(f);
                   }
                   dirSize += f.length();
               }
           }
       } catch (Exception ignored) {
       }
       return dirSize;
   }
   
   /**
    * Replaces the file's content with string, with the same rules as writeString.
    */
   public static boolean overwriteString(String path, String string) {
       return writeString(path, string, false);
   }
   
   /**
    * Returns false for null or empty text without touching the file. A failure in createParentDirs
    * is ignored, so FileWriter alone decides whether the write succeeds; the text is written in
    * the platform default charset.
    */
   public static boolean writeString(String path, String string, boolean append) {
       if (TextUtils.isEmpty(string)) {
           return false;
       }
       FileWriter fw = null;
       try {
           createParentDirs(path);
           fw = new FileWriter(path, append);
           fw.write(string);
           return true;
       } catch (Exception ignored) {
       } finally {
           try {
               if (fw != null)
                   fw.close();
           } catch (Exception ignored) {
           }
       }
       return false;
   }
   

   
   /**
    * The file is opened outside the try, so a missing directory throws IOException to the caller,
    * while write errors return false. The finally block flushes and closes the writer, and its
    * nested finally closes the stream even if flushing throws.
    */
   public static boolean writeFile(String path, String content, Charset charset) throws IOException {
       FileOutputStream output = new FileOutputStream(path);
       OutputStreamWriter outputWriter = new OutputStreamWriter(output, charset);
       try {
           outputWriter.write(content);
           return true;
       } catch (Exception ignored) {
       } finally {
           try {
               outputWriter.flush();
               outputWriter.close();
           } finally {
               output.close();
           }
       }
       return false;
   }
   
   public static void copyFile(final String oldPath, final String newPath) {
       // Paths that are equal ignoring case are treated as the same file, and nothing is copied.
       if (oldPath.equalsIgnoreCase(newPath)) {
           return;
       }
       File decFile = new File(newPath);
       if (!decFile.getParentFile().exists()) {
           decFile.getParentFile().mkdirs();
       }
       FileChannel inChannel = null;
       FileChannel outChannel = null;
       // The inner finally closes both channels. Any IOException from opening, transferring or
       // closing is rethrown unchecked through sneakyThrow.
       try {
           try {
               inChannel = new FileInputStream(new File(oldPath)).getChannel();
               outChannel = new FileOutputStream(decFile).getChannel();
               inChannel.transferTo(0, inChannel.size(), outChannel);
           } finally {
               if (inChannel != null) {
                   inChannel.close();
               }
               if (outChannel != null) {
                   outChannel.close();
               }
           }
       } catch (IOException e) {
           throw sneakyThrow(e);
       }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
       throw (T) thrown;
   }
}
