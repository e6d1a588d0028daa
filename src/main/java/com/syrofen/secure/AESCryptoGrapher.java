/*
 * Holds one shared pair of AES ciphers in CBC mode with PKCS7 padding, one set up to encrypt and
 * one to decrypt, both keyed from the same string. Callers get the object through getInstance and
 * then call setAESKey. Until setAESKey succeeds with a key that WatermarkUtill.isNotNull accepts,
 * both cipher fields stay null.
 */
package com.syrofen.secure;

import com.syrofen.watermark.WatermarkUtill;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESCryptoGrapher {

    /**
     * Both ciphers are replaced together on each successful setAESKey call, so they always share
     * one key and IV.
     */
    private Cipher ecipher;
    private Cipher dcipher;

    private static AESCryptoGrapher aesCryptographer = null;

    private final String AES_TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private final String CHARSET = "UTF-8";

    private final String ENC_ALGO = "AES";

    private AESCryptoGrapher() {
    }

    /**
     * The object is created lazily on the first call, and every later call returns that same
     * object.
     */
    public static AESCryptoGrapher getInstance() {
        if (aesCryptographer == null) {
            aesCryptographer = new AESCryptoGrapher();
        }

        return aesCryptographer;
    }

    public void setAESKey(String aeskey) {

        if (WatermarkUtill.isNotNull(aeskey)) {
            byte[] key;
            // The key bytes come from String.getBytes with the platform charset, so their length
            // must be 16, 24 or 32 bytes or init throws InvalidKeyException.
            key = aeskey.getBytes();

            SecretKeySpec skeySpec = new SecretKeySpec(key,
                    ENC_ALGO);

            try {
                ecipher = Cipher.getInstance(AES_TRANSFORMATION);
                dcipher = Cipher.getInstance(AES_TRANSFORMATION);
                // The same IV object is given to both ciphers, so data encrypted by ecipher
                // decrypts with dcipher.
                IvParameterSpec iv = new IvParameterSpec(new byte[16]);
                ecipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
                dcipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }

        }
    }

}
