/*
 * Stores float arrays as text. writeFloats puts the values on one line separated by single spaces,
 * and readFloats splits the first line on spaces and parses each piece. Because String.valueOf and
 * Float.parseFloat round-trip a float exactly, a file from writeFloats reads back to the same
 * values.
 */
package com.f101.vrlite.biz.center.vrstoremanager.util;

import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class VrFileIo {
    public static final VrFileIo instance;

    private VrFileIo() {
    }

    static {
        instance = new VrFileIo();
    }

    // Writes the values on a single line, separated by spaces
    public final void writeFloats(String filePath, float[] floatArray) throws IOException {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(floatArray, "floatArray");
        // FileOutputStream creates or truncates the file; its parent folder must already exist, or
        // the constructor throws.
        OutputStreamWriter writer = new OutputStreamWriter((OutputStream) (new FileOutputStream(filePath)), StandardCharsets.UTF_8);
        int index = 0;

        for (float f : floatArray) {
            int position = index++;
            writer.write(String.valueOf(f));
            // The separator goes after every value except the last; for example, {1.0, 2.5} gives
            // "1.0 2.5" with no trailing space or newline.
            if (position != floatArray.length - 1) {
                writer.write(" ");
            }
        }

        writer.flush();
        writer.close();
    }

    // Reads the space-separated values from the first line of the file
    public final float[] readFloats(String filePath) throws IOException {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        InputStreamReader reader = new InputStreamReader((InputStream) (new FileInputStream(filePath)), StandardCharsets.UTF_8);
        List<Float> floats = new ArrayList<>();
        try {
            // All lines are read but only the first is used; an empty file gives no lines and so
            // an empty array.
            List<String> lines = TextStreamsKt.readLines((Reader) reader);

            if (!lines.isEmpty()) {
                // Splits on single spaces, so two spaces in a row give an empty piece, and
                // parseFloat throws NumberFormatException on it.
                for (String f : (List<String>) StringsKt.split(lines.get(0), new String[]{" "}, false, 0)) {
                    floats.add(Float.parseFloat(f));
                }
            }
        } finally {
            // The finally block closes the reader even when parsing throws.
            reader.close();
        }
        return CollectionsKt.toFloatArray((Collection<Float>) floats);
    }
}
