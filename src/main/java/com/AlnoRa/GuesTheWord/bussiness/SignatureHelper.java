package com.AlnoRa.GuesTheWord.bussiness;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the cat_ext value that the config request carries: a SHA-256 digest of the package name,
 * written as lower-case hex so that it is safe in a URL query.
 */
public class SignatureHelper {

    public byte[] getSignature(String packageName) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(packageName.getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(byte[] signature) {
        StringBuilder hex = new StringBuilder();
        for (byte b : signature) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

}
