/*
 * AES string helpers. encryptAes turns text into Base64 ciphertext and decryptAes reverses it,
 * both using the key string's bytes directly as the AES key, in ECB mode with PKCS5 padding and no
 * IV. randomHexKey makes a hex key string from a SecureRandom long.
 */
package com.cynovia.project;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesHelper {
   public static final Random random = new SecureRandom();

   public static String randomHexKey() {
      Random generator = random;
      // %016x zero-pads to exactly 16 hex digits, so 255 becomes 00000000000000ff. Negative longs
      // print as their two's complement.
      return String.format("%016x", new Object[]{Long.valueOf(generator.nextLong())});
   }

   public static String decryptAes(String data, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      // AES accepts only 16, 24 or 32 byte keys. A 16-character ASCII key such as randomHexKey's
      // output fits; other lengths make init throw InvalidKeyException.
      SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)));
   }

   public static String encryptAes(String data, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, keySpec);
      return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.NO_WRAP);
   }
}
