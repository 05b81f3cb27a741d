package com.game;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keyed digests: the integrity hashes of the stored values, the purchase payload and the security
 * code (callers' MessageFormat2.format/sign and buildPayload). Each is the SHA-512 of the key followed by the text, as 128 lowercase hex characters.
 */
public final class CryptoUtils {

   public static String encode(String plain, String key) {
      try {
         byte[] digest = MessageDigest.getInstance("SHA-512").digest((key + plain).getBytes(StandardCharsets.UTF_8));
         StringBuilder hex = new StringBuilder();

         for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
         }

         return hex.toString();
      } catch (NoSuchAlgorithmException e) {
         throw new IllegalStateException(e);
      }
   }
}
