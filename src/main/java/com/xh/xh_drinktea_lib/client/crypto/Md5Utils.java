/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hexadecimal characters.
 */
package com.xh.xh_drinktea_lib.client.crypto;

import java.security.MessageDigest;

public final class Md5Utils {
	private final static char[]   HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	public static String md5(String s){
		try{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(s.getBytes());
			byte[] bytes = messageDigest.digest();
			int j = bytes.length;
			char[] chars = new char[j * 2];
			int k = 0;
			for(byte b : bytes){
				// The mask after the unsigned shift keeps only the high nibble, even for negative
				// bytes: 0xA5 gives 'A' here and '5' on the next line.
				chars[k++] = HEX_DIGITS[b >>> 4 & 0xf];
				chars[k++] = HEX_DIGITS[b & 0xf];
			}
			s = new String(chars);
			return s;
		}catch(Exception e){}
		return s;
	}
}
