package com.bralelor.camera.library.cameramanager;

import com.velvilix.camera.basic.helper.tools.FileDecryptor;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.CipherInputStream;

class EncryptedStreamOpener {
    private String tag = "HZETool";

    /**
     * Swaps bytes 0 and 1, 2 and 3, and so on in the UTF-8 form, leaving an odd last byte in
     * place. For example, "abcde" becomes "badce", and empty input gives an empty string.
     */
    private static String swapAdjacentBytes(String input) {
        byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
        byte[] swappedBytes = new byte[bytes.length];
        int length = bytes.length;
        int lastNonSwappedIndex = length - 1;

        // Swap each pair of adjacent bytes
        int loopLimit = length / 2 * 2 - 1;
        for (int i = 0; i < loopLimit; i += 2) {
            swappedBytes[i] = bytes[i + 1];
            swappedBytes[i + 1] = bytes[i];
        }

        // Copy the last byte as is if the array length is odd
        if (loopLimit != lastNonSwappedIndex) {
            swappedBytes[lastNonSwappedIndex] = bytes[lastNonSwappedIndex];
        }

        // Create a new string from the swapped bytes
        return new String(swappedBytes, StandardCharsets.UTF_8);
    }


    /**
     * Returns null when the cipher algorithm is unavailable, so callers must check before reading.
     * Other exceptions from FileDecryptor are not caught here.
     */
    InputStream openDecryptedStream(String path) {
        FileDecryptor decryptor;
        CipherInputStream cipherStream = null;
        try {
            decryptor = new FileDecryptor();
            cipherStream = decryptor.decrypt(path, swapAdjacentBytes("ueaFPhLPy4jGNHFhfx88syEe3y0xeuag"));
        } catch (NoSuchAlgorithmException e) {
            // No stream when the cipher is unavailable
            cipherStream = null;
        }
        return cipherStream;
    }
}
