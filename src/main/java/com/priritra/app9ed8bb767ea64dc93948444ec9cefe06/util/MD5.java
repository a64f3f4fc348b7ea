package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string as 32 lower-case hex digits: the name of a cached image file and the
 * password form the login request sends.
 */
public class MD5 {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * Digests the UTF-8 bytes of str; returns null when the digest cannot be made.
	 */
	public static String getMD5Code(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			// Two hex digits per byte, so the 16-byte digest gives 32 characters.
			char[] hex = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// The mask is needed because bytes are signed. For 0xAB (-85), >> 4 gives -6, and
				// masking yields 0xA, so the pair is "ab".
				hex[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
				hex[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
			}
			return new String(hex);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Callers get null rather than an exception when the digest fails.
		return null;
	}

}
