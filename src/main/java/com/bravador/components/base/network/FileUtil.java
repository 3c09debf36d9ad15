/*
 * Filesystem helpers on a shared singleton. They copy a stream into a file, creating missing
 * parent directories first, delete files and directories recursively while logging rather than
 * throwing, and append the platform separator to a path. saveStream relies on
 * createFileWithParents, and deleteFilePath wraps deleteFile.
 */
package com.bravador.components.base.network;

import com.bravador.components.base.logging.PanoramaLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil
{
    public static final FileUtil INSTANCE = new FileUtil();

    private FileUtil() {}

    /**
     * Returns the output stream still open after flushing, so the caller owns and must close it;
     * the input stream is also left open. An existing file is overwritten from its start.
     */
    public final FileOutputStream saveStream(InputStream inputStream, String filePath)
						   throws IOException
    {
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        File file = this.createFileWithParents(filePath);
        FileOutputStream outputStream = new FileOutputStream(file);
        // Copies in 2048-byte chunks until read reports end of stream.
        byte[] buffer = new byte[2048];

        int read;
        while ((read = inputStream.read(buffer)) > 0)
        {
            outputStream.write(buffer, 0, read);
        }

        outputStream.flush();
        return outputStream;
    }

    /**
     * 简单粗暴删除文件，如果删除文件夹，使用递归
     *
     * @param file 文件file
     */
    public final void deleteFile(File file)
    {
        Intrinsics.checkNotNullParameter(file, "file");
        try
        {
            if (file.exists())
            {
                if (file.isDirectory())
                {
                    // Children are deleted first so the directory is empty when its own delete
                    // runs.
                    File[] files = file.listFiles();
                    Intrinsics.checkNotNullExpressionValue(files, "file.listFiles()");
                    File[] children = files;
                    int i = 0;

                    for (int length = files.length; i < length; ++i)
                    {
                        File f = children[i];
                        FileUtil fileUtil = FileUtil.INSTANCE;
                        Intrinsics.checkNotNullExpressionValue(f, "it");
                        fileUtil.deleteFile(f);
                    }
                }
                else if (!file.isFile())
                {
                    return;
                }

                file.delete();
            }
        }
        catch (Throwable e)
        {
            // Each recursive call catches its own failure, such as listFiles returning null, so
            // one bad entry is logged while its siblings are still processed.
            PanoramaLog.error("FileUtil", "delFile throwable: " + e, null, 4, null);
        }
    }

    public final void deleteFilePath(String file)
    {
        Intrinsics.checkNotNullParameter(file, "file");
        this.deleteFile(new File(file));
    }

    public final String ensureTrailingSeparator(String path)
    {
        Intrinsics.checkNotNullParameter(path, "$this$fileDirCheck");
        String separator = File.separator;
        Intrinsics.checkNotNullExpressionValue(separator, "File.separator");
        // Example: "/data/a" becomes "/data/a/" where the separator is '/', while "/data/a/" is
        // returned unchanged.
        return !StringsKt.endsWith(path, separator, false) ? path + File.separator : path;
    }

    public final File createFileWithParents(String path)
					   throws IOException
    {
        Intrinsics.checkNotNullParameter(path, "$this$toFileAndCheckExists");
        File file = new File(path);
        if (!file.exists())
        {
            File parent = file.getParentFile();
            // a bare file name has no parent directory to create
            if (parent != null && !parent.exists())
            {
                parent.mkdirs();
            }

            // Creates an empty file; a file that already exists is returned untouched.
            file.createNewFile();
        }

        return file;
    }
}
