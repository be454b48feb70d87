/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back, using two
 * tables built once in the static block. ENCODE_TABLE maps a 6-bit value to its character, and
 * DECODE_TABLE maps an ASCII code to its 6-bit value or to -1. encode works three bytes at a time
 * and pads a final group of one or two bytes. decode first strips spaces, tabs, CR and LF, then
 * rebuilds three bytes from each four characters. A null argument makes either method return null,
 * and the malformed cases checked in decode return null too.
 */
package com.xh.xh_drinktea.crypto;

public final class Base64 {

    /** 填充字符 **/
    private static char PAD = '=';

    // 定义一个字节数组，长度为128：用于存储字符的值，索引为字符的ASCII值，元素值为该字符在编码表中的索引值
    private static byte[] DECODE_TABLE = new byte[128];
    // 定义一个字符数组，长度为64：用于存储Base64编码的字符值，索引为在编码表中的索引值，元素为字符
    private static char[] ENCODE_TABLE = new char[64];

    // 初始化字节数组，长度为128，字节值为-1
    static {
        // Every code starts as -1 so that isBase64Char rejects anything not filled in below,
        // including '=' itself.
        for (int i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = (byte) -1;
        }
        // 填充字节数组
        for (int i = 'Z'; i >= 'A'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; --i) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 填充字符数组
        for (int i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Moves the non-whitespace characters to the front of the array in place and returns how many
     * there are; slots past that count keep stale characters and must not be read. Null gives 0.
     */
    private static int removeWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }
        int ch = 0;
        for (char c : chars) {
            if (!isWhitespace(c)) {
                chars[ch++] = c;
            }
        }
        return ch;
    }

    // Base64编码
    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }

        // 每3个字节一组，编码为4个字符
        // raw.length * 8 为原字节流的位数
        int bits = raw.length * 8;

        if (bits == 0) {
            return "";
        }

        // fors counts whole 24-bit groups, and remain is 0, 8 or 16 for a trailing zero, one or
        // two bytes. Four bytes give 32 bits, so fors is 1, remain is 8 and the result has 8
        // characters.
        int remain = bits % 24;
        int fors = bits / 24;

        char[] result;
        if (remain != 0) {
            result = new char[(fors + 1) * 4];
        } else {
            result = new char[fors * 4];
        }

        int index;
        int current = 0;

        // Each group of three bytes is split into four 6-bit indexes; for the bytes of "Man" (77,
        // 97, 110) these are 19, 22, 5 and 46, giving "TWFu".
        for (index = 0; index < fors; ++index) {
            byte b1 = raw[current++];
            byte b2 = raw[current++];
            byte b3 = raw[current++];

            // 取b2的低4位
            byte b4 = (byte) (b2 & 0xF);
            // 取b1的低2位
            byte b5 = (byte) (b1 & 0x3);
            // Java bytes are signed and >> copies the sign bit, so for a negative byte the xor
            // clears the copied high bits. For example, b1 = -1 gives 0xFFFFFF3F, which casts to
            // 63, so every index stays within 0 to 63.
            byte b6 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xC0);
            byte b7 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xF0);
            byte b8 = (b3 & -128) == 0 ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xFC);

            result[index * 4] = ENCODE_TABLE[b6];
            result[index * 4 + 1] = ENCODE_TABLE[(b5 << 4 | b7)];
            result[index * 4 + 2] = ENCODE_TABLE[(b4 << 2 | b8)];
            result[index * 4 + 3] = ENCODE_TABLE[b3 & 0x3F];
        }

        // A single trailing byte yields two characters plus two pads, with its last 4 bits
        // zero-filled; "M" encodes as "TQ==".
        if (remain == 8) {
            byte b1 = raw[current];
            // 取低2位
            byte b2 = (byte) (b1 & 0x3);
            // 截取前6位
            byte b3 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xC0);
            result[index * 4] = ENCODE_TABLE[b3];
            result[index * 4 + 1] = ENCODE_TABLE[b2 << 4];
            result[index * 4 + 2] = PAD; // '='
            result[index * 4 + 3] = PAD; // '='
        } else if (remain == 16) {
            // Two trailing bytes yield three characters plus one pad, with the last 2 bits
            // zero-filled; "Ma" encodes as "TWE=".
            byte b1 = raw[current];
            byte b2 = raw[current + 1];
            byte b3 = (byte) (b2 & 0xF);
            byte b4 = (byte) (b1 & 0x3);
            byte b5 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xC0);
            byte b6 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xF0);
            result[index * 4] = ENCODE_TABLE[b5];
            result[index * 4 + 1] = ENCODE_TABLE[b4 << 4 | b6];
            result[index * 4 + 2] = ENCODE_TABLE[b3 << 2];
            result[index * 4 + 3] = PAD; // '='
        }
        return new String(result);
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    // Base64解码
    public static byte[] decode(String raw) {
        if (raw != null) {
            char[] ascii = raw.toCharArray();
            int len = removeWhitespace(ascii);

            // Whitespace is already gone, so line-wrapped text still passes; the remaining count
            // must be a multiple of 4, so 5 characters return null.
            if (len % 4 != 0) {
                return null;
            }

            int fors = len / 4;
            if (fors == 0) {
                return new byte[0];
            }

            byte[] result = new byte[fors * 3];
            // 计数
            int current = 0;

            // 前fors - 1组元素解码
            for (int index = 0; index < fors - 1; ++index) {
                char c1 = ascii[current++];
                if (!isBase64Char(c1)) {
                    return null;
                }
                char c2 = ascii[current++];
                if (!isBase64Char(c2)) {
                    return null;
                }
                char c3 = ascii[current++];
                if (!isBase64Char(c3)) {
                    return null;
                }
                char c4 = ascii[current++];
                if (!isBase64Char(c4)) {
                    return null;
                }

                byte b1 = DECODE_TABLE[c1];
                byte b2 = DECODE_TABLE[c2];
                byte b3 = DECODE_TABLE[c3];
                byte b4 = DECODE_TABLE[c4];

                // 4个6位的值拼成3个字节
                result[index * 3] = (byte) ((b1 << 2) | (b2 >> 4));
                // Decoding "TWFu" (19, 22, 5, 46): 19<<2 | 22>>4 is 77, (22 & 0xF)<<4 | 5>>2 is
                // 97, and 5<<6 | 46 is 366, which the byte cast reduces to 110.
                result[index * 3 + 1] = (byte) (((b2 & 0xF) << 4) | (b3 >> 2 & 0xf));
                result[index * 3 + 2] = (byte) (b3 << 6 | b4);
            }

            // 最后一组元素解码
            char c1 = ascii[current++];
            char c2;
            char c3;
            char c4;
            byte b1;
            byte b2;
            byte b3;
            byte b4;
            if (isBase64Char(c1)) {
                c2 = ascii[current++];
                if (isBase64Char(c2)) {
                    b1 = DECODE_TABLE[c1];
                    b2 = DECODE_TABLE[c2];

                    c3 = ascii[current++];
                    c4 = ascii[current++];
                    if (isBase64Char(c3) && isBase64Char(c4)) {
                        b3 = DECODE_TABLE[c3];
                        b4 = DECODE_TABLE[c4];

                        result[fors * 3 - 3] = (byte) ((b1 << 2) | (b2 >> 4));
                        result[fors * 3 - 2] = (byte) (((b2 & 0xF) << 4) | (b3 >> 2 & 0xf));
                        result[fors * 3 - 1] = (byte) (b3 << 6 | b4);
                        return result;
                    } else if (isPadding(c3) && isPadding(c4)) {
                        // 两个填充字符：最后一组只有1个字节
                        if ((b2 & 0xF) != 0) {
                            // With two pads, the low 4 bits of the second character carry no data
                            // and must be zero, so "TR==" is rejected while "TQ==" is accepted.
                            return null;
                        }
                        byte[] temp = new byte[fors * 3 - 3 + 1];
                        System.arraycopy(result, 0, temp, 0, fors * 3 - 3);
                        result = temp;
                        result[fors * 3 - 3 + 0] = (byte) ((b1 << 2) | (b2 >> 4));
                        return result;
                    } else if (!isPadding(c3) && isPadding(c4)) {
                        // 一个填充字符：最后一组只有2个字节
                        b3 = DECODE_TABLE[c3];
                        // With one pad, the low 2 bits of the third character must be zero,
                        // matching how encode zero-fills them.
                        if ((b3 & 0x3) != 0) {
                            return null;
                        }

                        byte[] temp = new byte[fors * 3 - 3 + 2];
                        System.arraycopy(result, 0, temp, 0, fors * 3 - 3);
                        result = temp;
                        result[fors * 3 - 3 + 0] = (byte) ((b1 << 2) | (b2 >> 4));
                        result[fors * 3 - 3 + 1] = (byte) (((b2 & 0xF) << 4) | (b3 >> 2 & 0xf));
                        return result;
                    }
                }
            }
            // Reached when the first or second character of the final group is not a Base64
            // character, or when the padding is in any other arrangement.
            return null;
        }
        return null;
    }

    private static boolean isPadding(char octect) {
        return (octect == PAD);
    }

    private static boolean isBase64Char(char octect) {
        return (octect < 128 && DECODE_TABLE[octect] != -1);
    }
}
