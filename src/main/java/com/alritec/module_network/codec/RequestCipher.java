/*
 * Encrypts text to Base64 and decrypts it back. Both directions go through run, which applies one
 * cipher setup with fixed key and IV bytes.
 */
package com.alritec.module_network.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's body encryption: AES/CBC/PKCS5 with the app's key, Base64 text on the wire. The
 * server side decrypts with the same class.
 */
public class RequestCipher {
    /**
     * AES needs a 16, 24 or 32 byte key and CBC a 16 byte IV; any other length makes init throw
     * inside run.
     */
    private static final byte[] KEY = "alritec.room.key".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "alritec.room.iv0".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String plain) {
        // The text is UTF-8 encoded before encryption, and the ciphertext is Base64 encoded for
        // transport.
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String encoded) {
        // trim drops surrounding whitespace, such as a trailing newline, which the Base64 decoder
        // would reject.
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(encoded.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            // Cipher objects hold state between init and doFinal, so each call builds its own.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Any failure, such as bad padding from corrupted input, surfaces as an unchecked
            // IllegalStateException that wraps the cause.
            throw new IllegalStateException("request cipher", e);
        }
    }
}
