/*
 * Encrypts and decrypts strings with DES, turning ciphertext into text through the injected
 * Encoder. The constructor decodes the injected key with that Encoder, builds one DES secret key,
 * and initialises two ciphers from it, one for each direction; every later call reuses them.
 * encrypt takes the string's bytes, runs the encrypt cipher and encodes the result, and decrypt
 * reverses this by decoding, running the decrypt cipher and building a string from the bytes.
 */
package ixtanix.me.core.crypto.impl;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import ixtanix.me.core.crypto.Encoder;
import ixtanix.me.core.crypto.Encryption;
import ixtanix.me.core.crypto.Key;
import ixtanix.me.utils.ExceptionEvent;

/**
 * This is a relatively simple implementation of DES encryption.
 */
@Singleton
public final class EncryptionImpl implements Encryption {
    /**
     * The same name selects both the cipher transformation and the key factory algorithm, so
     * changing it changes both.
     */
    public static final String ALGORITHM = "DES";

    private final Encoder encoder;
    /**
     * Two ciphers are kept so each stays in its own mode after a single init; doFinal returns a
     * cipher to its initialised state, so each can be reused call after call.
     */
    private final Cipher encrypt, decrypt;

    @Inject
    EncryptionImpl(Key key, Encoder encoder) {
        this.encoder = encoder;
        try {
            encrypt = Cipher.getInstance(ALGORITHM);
            decrypt = Cipher.getInstance(ALGORITHM);

            // The decoded key must have at least 8 bytes: DESKeySpec reads only the first 8 and
            // throws InvalidKeyException when there are fewer.
            byte[] keyBytes = encoder.decode(key.get());

            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            SecretKey sKey = keyFactory.generateSecret(keySpec);

            encrypt.init(Cipher.ENCRYPT_MODE, sKey);
            decrypt.init(Cipher.DECRYPT_MODE, sKey);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidKeySpecException e) {
            // Setup failures are rethrown tagged "init", so a bad key fails when the binding
            // builds the instance, not on the first encrypt or decrypt.
            throw ExceptionEvent.getSecurityException(e, "init");
        }
    }

    @Override
    public String encrypt(String value) {
        byte[] bytes = value.getBytes();
        byte[] sBytes;
        try {
            //the shared cipher is not thread safe, so the access is synchronized
            synchronized (this) {
                sBytes = encrypt.doFinal(bytes);
            }
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw ExceptionEvent.getSecurityException(e, "encrypt");
        }

        return encoder.encode(sBytes);
    }

    @Override
    public String decrypt(String value) {
        // The input must be text that encrypt produced; a wrong block length or bad padding comes
        // out of doFinal and is rethrown tagged "decrypt".
        byte[] bytes = encoder.decode(value);
        byte[] sBytes;

        try {
            //the shared cipher is not thread safe, so the access is synchronized
            synchronized (this) {
                sBytes = decrypt.doFinal(bytes);
            }
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw ExceptionEvent.getSecurityException(e, "decrypt");
        }
        return (new String(sBytes));
    }
}
