/*
 * Writes files and directory trees into a zip archive at a destination path. Each public method
 * opens one ZipOutputStream and passes every source to the recursive addFileToZip with an empty
 * prefix. It then closes the stream in finally through closeStream. Exceptions while writing are
 * caught and dropped; only an IOException from closing reaches the caller.
 */
package com.f101.vrlite.common.core.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
   public static final ZipUtils INSTANCE = new ZipUtils();

   private ZipUtils() {
   }

   /**
    * parentPath is the prefix already used inside the archive, either empty or ending in '/'. Each
    * entry is named parentPath plus the file name.
    */
   private final void addFileToZip(File file, ZipOutputStream stream, String parentPath) throws IOException {
      if (file.isDirectory()) {
         File[] fileList = file.listFiles();
         StringBuilder pathBuilder = new StringBuilder();
         pathBuilder.append(parentPath);
         String separator;
         // Avoids a doubled or leading slash. With parentPath "", a top-level directory "logs" gives
         // the prefix "logs/", so a.txt inside it becomes "logs/a.txt".
         if (parentPath.isEmpty() || StringsKt.endsWith(parentPath, "/", false)) {
            separator = "";
         } else {
            separator = "/";
         }

         pathBuilder.append(separator);
         pathBuilder.append(file.getName());
         pathBuilder.append('/');
         parentPath = pathBuilder.toString();
         int i = 0;
         int length = fileList.length;

         // An empty directory adds nothing, since only regular files create entries.
         for(; i < length; ++i) {
            Intrinsics.checkNotNullExpressionValue(fileList[i], "fileList[i]");
            this.addFileToZip(fileList[i], stream, parentPath);
         }

      } else if (file.exists()) {
         // Copies in 1024-byte chunks until read returns -1; a zero-length file still yields an
         // entry with no data.
         byte[] buffer = new byte[1024];
         FileInputStream input = null;

         try {
            input = new FileInputStream(file);
            // The input is opened before the entry, so a file that cannot be opened gets no entry
            // at all.
            stream.putNextEntry(new ZipEntry(Intrinsics.stringPlus(parentPath, file.getName())));

            while(true) {
               int read = input.read(buffer);
               if (read <= 0) {
                  stream.flush();
                  break;
               }

               stream.write(buffer, 0, read);
            }
         } catch (Exception e) {
            // a file that cannot be read is skipped
         } finally {
            // closeEntry runs even after a copy failure, so the next file can start its own entry.
            // The input is closed even if closeEntry throws.
            try {
               stream.closeEntry();
            } finally {
               if (input != null) {
                  input.close();
               }
            }
         }
      }
   }

   /**
    * zipFilePath may name a file or a directory. A directory's own name becomes the top folder in
    * the archive, as in logs/a.txt.
    */
   public final void zipFile(String zipFilePath, String dstPath) {
      Intrinsics.checkNotNullParameter(zipFilePath, "zipFilePath");
      Intrinsics.checkNotNullParameter(dstPath, "dstPath");

      ZipOutputStream stream = null;
      try {
         // FileOutputStream truncates any existing file at dstPath before entries are written.
         stream = new ZipOutputStream(new FileOutputStream(dstPath));
         File file = new File(zipFilePath);
         this.addFileToZip(file, stream, "");
      } catch (Exception e) {
         // failures are ignored; the archive is still closed
      } finally {
         closeStream(stream);
      }
   }

   public final void zipFilePaths(List<String> zipFiles, String dstPath) {
      Intrinsics.checkNotNullParameter(zipFiles, "zipFiles");
      Intrinsics.checkNotNullParameter(dstPath, "dstPath");

      ZipOutputStream stream = null;
      try {
         stream = new ZipOutputStream(new FileOutputStream(dstPath));

         // Every source starts at the archive root, so two sources with the same name give the
         // same entry name. putNextEntry throws ZipException for the second, and addFileToZip
         // catches it, leaving that file out.
         for (String path : zipFiles) {
            INSTANCE.addFileToZip(new File(path), stream, "");
         }
      } catch (Exception e) {
         // failures are ignored; the archive is still closed
      } finally {
         closeStream(stream);
      }
   }

   public final void zipFileList(List<? extends File> zipFiles, String dstPath) {
      Intrinsics.checkNotNullParameter(zipFiles, "zipFiles");
      Intrinsics.checkNotNullParameter(dstPath, "dstPath");

      ZipOutputStream stream = null;
      try {
         stream = new ZipOutputStream(new FileOutputStream(dstPath));

         for (File file : zipFiles) {
            INSTANCE.addFileToZip(file, stream, "");
         }
      } catch (Exception e) {
         // failures are ignored; the archive is still closed
      } finally {
         closeStream(stream);
      }
   }

   // Closes the archive; an IOException from close is passed on without being declared.
   private static void closeStream(ZipOutputStream stream) {
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            // sneakyThrow lets the checked IOException leave a method with no throws clause; the
            // RuntimeException type argument only satisfies the throw statement.
            throw ZipUtils.<RuntimeException>sneakyThrow(e);
         }
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
