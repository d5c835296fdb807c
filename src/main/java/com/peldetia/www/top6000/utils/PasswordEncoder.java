/*
 * Hashes the UTF-8 bytes of the password with MessageDigest and prints each digest byte as two hex
 * digits, giving 32 characters.
 */
package com.peldetia.www.top6000.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords go to the old API as lower-case MD5 hex.
 */
public class PasswordEncoder {

    public String encode(String password) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms always provide MD5 and UTF-8, so reaching this line means a broken
            // runtime. It is raised as an unchecked error rather than returning an empty value.
            throw new IllegalStateException(e);
        }
    }
}
