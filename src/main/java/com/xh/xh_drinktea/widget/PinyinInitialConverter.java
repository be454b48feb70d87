/*
 * Maps characters to uppercase initials. Latin letters are handled by case alone; anything else by
 * where its two-byte GB2312 code falls among the codes of 27 boundary characters, which the
 * constructor computes once. toInitials applies this to each character of a string.
 */
package com.xh.xh_drinktea.widget;

public class PinyinInitialConverter {
	private char[] letters = { '啊', '芭', '擦', '搭', '蛾', '发', '噶', '哈', '哈', '击', '喀', '垃', '妈', '拿', '哦', '啪', '期', '然', '撒', '塌', '塌', '塌', '挖', '昔', '压', '匝', '座' };

	private char[] initials = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	private int[] codes = new int[27];

	public PinyinInitialConverter() {
		for (int i = 0; i < 27; i++) {
			codes[i] = getCharCode(letters[i]);
		}
	}

	private boolean isInRange(int index, int code) {
		if (code < codes[index])// code should be >= codes[index], or return false
			return false;

		int next = index + 1;
		// Equal boundaries are skipped. Because letters repeats entries at indexes 7 to 8 and 19
		// to 21, indexes 8, 20 and 21 can never match, so 'I', 'U' and 'V' come only from Latin
		// input.
		while (next < 26 && codes[next] == codes[index])
			next++;

		if (next == 26)
			return (code <= codes[next]);

		return (code < codes[next]);
	}

	private int getCharCode(char c) {
		String charset = "GB2312";
		String str = new String();
		str += c;
		try {
			byte[] bytes = str.getBytes(charset);
			if (bytes.length < 2)
				return 0;
			// The masks undo byte sign extension: bytes 0xC1 and 0x34 give 0xC100 + 0x34 = 0xC134.
			return (bytes[0] << 8 & 0xff00) + (bytes[1] & 0xff);
		} catch (Exception e) {
			return 0;
		}
	}

	// latin letters are returned in uppercase, other characters map to their initial, or '0'
	public char toInitial(char ch) {
		int index = 0;

		if (ch >= 'a' && ch <= 'z') {// if lowercase, convert to upercase
			ch = (char) (ch - 'a' + 'A');
		} else if (ch < 'A' || ch > 'Z') {
			int lettersCode = getCharCode(ch);

			if (lettersCode < codes[0])// default, ignore
				return '0';

			while (index < 26) {// get the first position that >= lettersCode
				if (isInRange(index, lettersCode))
					break;
				index++;
			}

			if (index >= 26)
				return '0';

			return initials[index];
		}

		return ch;
	}

	public String toInitials(String str) {
		String initials = "";
		int len = str.length();
		int i = 0;
		try {
			while (i < len) {
				initials += toInitial(str.charAt(i));
				i++;
			}
		} catch (Exception e) {
			// Any exception discards the partial result.
			return "";
		}
		return initials;
	}
}
