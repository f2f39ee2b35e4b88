package ixtanix.me.core.crypto;

/**
 * decode is expected to reverse encode for any byte array.
 */
public interface Encoder {

    /** Encode binary data to string */
    String encode(byte[] bytes);

    /** Decode string to binary data */
    byte[] decode(String data);

}
