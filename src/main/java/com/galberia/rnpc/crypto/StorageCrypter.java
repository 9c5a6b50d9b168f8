package com.galberia.rnpc.crypto;

import android.content.Context;
import android.util.Base64;

import com.galberia.helpers.DeviceIdProvider;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of stored values, under a key derived from the device id.
 */
public class StorageCrypter {

    /**
     * GCM needs no padding: the cipher text is the plain text's length plus the 16-byte tag.
     */
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * The tag is appended on encrypt and checked on decrypt. A changed text or a wrong key makes
     * doFinal throw.
     */
    private static final int TAG_LENGTH_BITS = 128;

    private final Context context;

    public StorageCrypter(Context context) {
        this.context = context;
    }

    /**
     * @param nonce the 12-byte IV, stored beside the value to decrypt it later
     * @return the cipher text as Base64
     */
    public String encrypt(String plainText, byte[] nonce) throws GeneralSecurityException {
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    public String decrypt(String cipherText, byte[] nonce) throws GeneralSecurityException {
        byte[] plainText = cipher(Cipher.DECRYPT_MODE, nonce).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(plainText, StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode, byte[] nonce) throws GeneralSecurityException {
        // SHA-256 gives 32 bytes, so the key is AES-256. A new device id makes older values
        // undecryptable.
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest(DeviceIdProvider.getDeviceId(context).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_LENGTH_BITS, nonce));
        return cipher;
    }
}
