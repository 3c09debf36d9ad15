/*
 * Lazily created singleton that holds the fixed AES transformation, the key algorithm name, and
 * the two strings that FileDecryptor mixes into its key and IV digests. It hands out a new Cipher
 * instance on each request.
 */
package com.velvilix.camera.basic.helper.tools;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

class CipherConfig {
    private static CipherConfig instance = null;

    private CipherConfig(){

    }

    static CipherConfig getInstance(){
        // Locks on the class so that concurrent first calls build only one instance.
        synchronized (CipherConfig.class) {
            if (instance == null) {
                instance = new CipherConfig();
            }
        }
        return instance;
    }
    Cipher newCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(_cipherConfig);
    }
    String getIvSeed(){
        return _ivSeed;
    }
    String getAlgorithm(){
        return _algorithm;
    }
    String getKeySuffix(){
        return _keySuffix;
    }

    private final String _cipherConfig = "AES/CBC/PKCS7Padding";
    private final String _ivSeed = "IV_SEED_PLACEHOLDER";
    private final String _algorithm = "AES";
    private final String _keySuffix = "KEY_SUFFIX_PLACEHOLDER";
}
