package com.torvovio.utils;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the torvovio pay library's native helper (a JNI library that is not in the tree).
 * The real one returns the built-in RSA keys and the pay gateway's URLs. This one makes an RSA
 * key pair once per process and names the pay gateway https://api.paygate.example for every
 * environment (the stand-in gateway in stubs/server reads the same keys).
 */
public final class NativeUtils {
    public static int a;
    public static int initFlag;
    public static int initState;

    private static final KeyPair KEY_PAIR;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KEY_PAIR = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private NativeUtils() {
    }

    /** PKCS#8 private key, Base64 */
    public static String a() {
        return Base64.encodeToString(KEY_PAIR.getPrivate().getEncoded(), Base64.NO_WRAP);
    }

    /** X.509 public key, Base64 */
    public static String b() {
        return Base64.encodeToString(KEY_PAIR.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /** Keys are "<environment>_SERVER_URL", "..._SERVER_QUERY_URL" and "..._SERVER_EXCEPTION_URL". */
    public static String getContent(String key) {
        if (key.endsWith("_SERVER_QUERY_URL")) {
            return "https://api.paygate.example/trade/query";
        }
        if (key.endsWith("_SERVER_EXCEPTION_URL")) {
            return "https://api.paygate.example/trade/exception";
        }
        return "https://api.paygate.example/trade/order";
    }
}
