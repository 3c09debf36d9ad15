/*
 * Opens an encrypted file as a decrypting stream. The key is the MD5 digest of the caller's seed
 * joined with a configured suffix, and the IV is the MD5 digest of a configured seed; both feed a
 * fresh AES/CBC cipher from CipherConfig. decrypt turns the checked cipher failures into a logged
 * warning and a null return. An empty or over-long seed throws InvalidKeyLengthException out of
 * decrypt, and the helper closes the opened file whenever cipher setup throws.
 */
package com.velvilix.camera.basic.helper.tools;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.log.CameraLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileDecryptor {
    /**
     * A missing padding scheme is reported as NoSuchAlgorithmException, so callers handle a single
     * checked type.
     */
    public FileDecryptor() throws NoSuchAlgorithmException {
        try {
            cipher = CipherConfig.getInstance().newCipher();
        } catch (NoSuchPaddingException e) {
            throw new NoSuchAlgorithmException();
        }
    }

    // MARK: 核心功能
    public CipherInputStream decrypt(String sourcePath, String decryptSeed) {
		// Returns an open stream that the caller must close, or null. The default message covers
		// InvalidKeyException, whose handler body is empty.
		String errorLog = "Invalid decrypt key.";
		try {
			return openDecryptStream(Cipher.DECRYPT_MODE, sourcePath, decryptSeed);
		} catch (InvalidAlgorithmParameterException e) {
			errorLog = "Invalid algorithm parameter.";
		} catch (NoSuchAlgorithmException e) {
			errorLog = "Algorithm not support.";
		} catch (InvalidKeyException e) {
		}
		Log.w(HZFileDecrypt_Tag, errorLog);
        return null;
    }

    // MARK: Secondary
    private CipherInputStream openDecryptStream(int decryptMode, String sourcePath, String decryptSeed)
    throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        String errorLog = null;
        FileInputStream fileInputStream = null;
		// A single-pass loop, so each check can break out to the shared logging below. A missing
		// or unreadable file breaks without a message and is then caught by the null-stream check.
		do {
			if (sourcePath == null || TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(sourcePath.trim())){
				errorLog = "Invalid file name.";
				break;
			}
			// The trimmed path is the one opened, so spaces around sourcePath are ignored.
			String trimmedSourcePath = sourcePath.trim();
			File file = new File(trimmedSourcePath);
			boolean canReadSource = file.exists() && file.isFile() && file.canRead();
			if (!canReadSource) {
				break;
			}
			try {
				fileInputStream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				errorLog = "File not found.";
				break;
			}
		}while (false);
		if (errorLog != null) {
			Log.w(HZFileDecrypt_Tag, errorLog);
		}
		if (fileInputStream == null){
			Log.w(HZFileDecrypt_Tag, "Invalid source file");
            return null;
		}
		try {
			long byteCount = fileInputStream.available();
			String sizeLog = "Origin file length: " + byteCount;
		} catch (IOException e) {
		}
        try {
            // Seed and suffix are concatenated before hashing, so the 16-byte MD5 digest becomes
            // an AES-128 key; for example, seed "abc" is hashed as "abc" followed by the suffix.
            byte[] key = md5Digest(CameraLog.builder(decryptSeed).append(CipherConfig.getInstance().getKeySuffix()).toString());
            // The IV digest is also 16 bytes, which matches the AES block size that CBC needs.
            byte[] iv = md5Digest(CipherConfig.getInstance().getIvSeed());

            SecretKey keySpec = new SecretKeySpec(key, CipherConfig.getInstance().getAlgorithm());
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv);
            // Each stream gets its own cipher, because a CipherInputStream drives its cipher's
            // state while reading.
            Cipher streamCipher = CipherConfig.getInstance().newCipher();
            streamCipher.init(decryptMode, keySpec, ivSpec);

            return new CipherInputStream(fileInputStream, streamCipher);
        } catch (NoSuchPaddingException e) {
            closeQuietly(fileInputStream);
            throw new NoSuchAlgorithmException();
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | RuntimeException e) {
            closeQuietly(fileInputStream);
            throw e;
        }
    }

    private void closeQuietly(FileInputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Rejects blank seeds and seeds longer than 1024 characters with an unchecked exception, then
     * returns the raw 16-byte MD5 digest of the seed's UTF-8 bytes. For the key, the length limit
     * applies to the seed after the suffix is appended.
     */
    private byte[] md5Digest(String seed) throws NoSuchAlgorithmException {
        if (TextUtils.isEmpty(seed) || TextUtils.isEmpty(seed.trim()) || seed.length() > 1024) {
        	throw new InvalidKeyLengthException();
		}

		MessageDigest messageDigest = MessageDigest.getInstance(mDigest);
        byte[] bytes = messageDigest.digest(seed.getBytes(StandardCharsets.UTF_8));
        String outputString = CameraLog.builder("md5: ").append((bytes != null && bytes.length > 0) ? byte2HexResult(bytes) : "").toString();
        return bytes;
    }

    private class InvalidKeyLengthException extends RuntimeException {
        InvalidKeyLengthException() {
            super("Invalid key for e-tool. Need length 1 ~ 1024.");
        }
    }

    // MARK: Tool
    private String byte2HexResult(final byte[] b){
        StringBuffer result = new StringBuffer();

        int high = 0;
        int low = 0;
        int len = b.length;
        String HEX = "0123456789ABCDEF";
        for (int i =0; i< len; i++){
            // Each byte yields two hex digits, high nibble first; for example, 0x3A gives high 3
            // and low 10, which is "3A". Masking with 0xf0 before the shift stops negative bytes
            // from sign-extending.
            high=(b[i] & 0xf0)>>4;
            low = b[i] & 0x0f;
            result.append(HEX.charAt(high));
            result.append(HEX.charAt(low));
        }
        return result.toString();
    }

    // MARK: private fields
    private Cipher cipher;

	private final String mDigest = "MD5";

    private static final String HZFileDecrypt_Tag = "HZETool";
}
