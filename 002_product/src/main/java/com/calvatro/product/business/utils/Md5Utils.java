/*
 * Builds lowercase hex MD5 digests, including signatures from an app id, a secret and a timestamp.
 */
package com.calvatro.product.business.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String encrypt(Long appId, String appSecret){
        return encrypt(appId, appSecret, null);
    }

    public static String encrypt(Long appId, String appSecret, Long timestamp){
        // Without a timestamp the current millis are used, so repeated calls differ. The parts
        // join with no separator, e.g. 12, ab and 1000 hash "12ab1000".
        timestamp = timestamp == null ? System.currentTimeMillis() : timestamp;
        String str = String.format("%d%s%d", appId, appSecret, timestamp);
        return md5Hex(str);
    }

    public static String md5Hex(String str){
        return bytes2Hex(md5(str));
    }

    public static String bytes2Hex(byte[] byteArray){
        if (byteArray == null || byteArray.length < 1) {
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        }

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Pads bytes below 0x10 with a leading zero so each byte yields two characters, giving
            // 32 for a 16-byte digest.
            if ((byteArray[i] & 0xff) < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();
    }

    public static byte[] md5(String str){
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            // getBytes uses the JVM default charset, so the digest of non-ASCII input depends on
            // that encoding.
            return md.digest(str.getBytes());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
