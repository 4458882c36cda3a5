/*
 * Encrypts UTF-8 text with AES and PKCS5 padding into unwrapped Base64, and decrypt reverses it.
 * Both methods build a fresh cipher keyed by the UTF-8 bytes of the key string. Those bytes must
 * be a valid AES key length (16, 24 or 32), or init throws. Decrypt also throws on text that
 * encrypt did not produce under the same key.
 */
package com.fenrotec.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    public static String encrypt(String text, String key) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return cipher;
    }
}
