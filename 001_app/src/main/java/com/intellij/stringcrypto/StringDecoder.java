/*
 * Decrypts a table of nine strings with DES in CBC mode and serves them on demand. The static
 * initializer decrypts two packed ciphertext blocks under a key built from the seed, and keeps the
 * results as the per-entry encrypted table. selectMessage turns a case number and caller key into
 * a table index and a second key. lookupString then decrypts that entry once and caches the text.
 * Both stages build Strings through decodeModifiedUtf8 and rethrow failures unchecked through
 * sneakyRethrow.
 */
package com.intellij.stringcrypto;

import com.intellij.ide.crypto.keys.KeySource;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StringDecoder {

    /**
     * Every key in the class starts from this value: the static initializer XORs it with a
     * constant, and selectMessage XORs it with the caller's key.
     */
    private final static long seed = KeySource.of(6365176050994391772L, -4861985334736467204L, null).derive(38781258182178L);
    private static final String[] encryptedStrings;
    /**
     * A null slot tells lookupString that the entry has not yet been decrypted.
     */
    private static final String[] decodedCache;
    // Cipher, key factory and IV per thread id
    private final static Map threadCipherState = new HashMap(13);

    /**
     * caseIds 0 to 7 each pick a fixed index constant and key mask. Any other caseId throws, and
     * the exception text is itself fetched from the table. The caller's key feeds both the index
     * and the DES key.
     */
    public static String selectMessage(int caseId, long key) {
        long k = seed ^ key;

        switch (caseId) {
            case 0:
                return lookupString(17939, 0x7a22de73f1dbb039L ^ k);
            case 1:
                return lookupString(24212, 0x4583867cfcb828bdL ^ k);
            case 2:
                return lookupString(23974, 0x5f6942dd79eeab88L ^ k);
            case 3:
                return lookupString(24807, 0x4da4d7e7355116ccL ^ k);
            case 4:
                return lookupString(31320, 0x158c180c45478c77L ^ k);
            case 5:
                return lookupString(9819, 0x13beae4265d7d073L ^ k);
            case 6:
                return lookupString(13853, 0xbd04f863ce9c031L ^ k);
            case 7:
                return lookupString(7264, 0x48c37361d96e6a4dL ^ k);
        }

        throw new IllegalArgumentException(lookupString(19579, 0x3bb0508d62aba59L ^ k) + caseId);
    }

    // Decrypts the string at the index derived from the key and caches the result.
    private static String lookupString(int cipherIndex, long k) {
        try {
            // The low 15 bits of k unmask the index, so k must be paired with its own cipherIndex
            // to land inside the nine-slot table.
            int i = cipherIndex ^ (int) (k & 0x7FFF) ^ 26748;
            if (decodedCache[i] == null) {
                Object[] cipherState = null;
                try {
                    // Cipher objects keep state between calls, so each thread id gets its own
                    // Cipher, key factory and IV. They are built on first use and reused after
                    // that.
                    Long id = Thread.currentThread().getId();
                    cipherState = (Object[]) threadCipherState.get(id);
                    if (cipherState == null) {
                        cipherState = new Object[3];
                        cipherState[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        cipherState[1] = SecretKeyFactory.getInstance("DES");
                        cipherState[2] = new IvParameterSpec(new byte[8]);
                        threadCipherState.put(id, cipherState);
                    }
                } catch (Exception e) {
                    // Wraps checked lookup failures, such as an unsupported algorithm, in an
                    // unchecked exception.
                    throw new RuntimeException("", e);
                }

                // DES key is the big-endian bytes of k
                byte[] bytes = new byte[8];
                // Shifting left by 8*j and then right by 56 isolates byte j. For example, k =
                // 0x0102030405060708 yields the bytes 01 02 03 04 05 06 07 08.
                bytes[0] = (byte) (k >>> 56);
                for (int j = 1; j < 8; ++j)
                    bytes[j] = (byte) (k << 8 * j >>> 56);

                DESKeySpec spec = new DESKeySpec(bytes);
                SecretKey secretKey = ((SecretKeyFactory) cipherState[1]).generateSecret(spec);
                ((Cipher) cipherState[0]).init(Cipher.DECRYPT_MODE, secretKey, (IvParameterSpec) cipherState[2]);

                // ISO-8859-1 maps each char from 0 to 255 to one byte, which recovers the raw
                // ciphertext.
                byte[] bytes2 = encryptedStrings[i].getBytes("ISO-8859-1");
                decodedCache[i] = decodeModifiedUtf8(((Cipher) cipherState[0]).doFinal(bytes2));
            }

            return decodedCache[i];
        } catch (Throwable e) {
            // The exception leaves unchanged, without being declared.
            throw sneakyRethrow(e);
        }
    }

    /**
     * Bytes below 192 are copied as single chars. Bytes from 192 to 223 start a two-byte char, and
     * higher bytes start a three-byte char. For example, C3 A9 gives (3<<6)|0x29 = 0xE9.
     */
    private static String decodeModifiedUtf8(byte[] input) {
        int b;
        char[] chars = new char[input.length];
        int len = 0;
        int fullSize = chars.length;

        for (int i = 0; i < fullSize; i++) {
            char c;
            if (((b = 0xFF & input[i])) < 192) {
                chars[len++] = (char) b;
            } else if (b < 224) {
                c = (char) ((char) ((char) (b & 31) << 6) | (char) (input[++i] & 63));
                chars[len++] = c;
            } else if (i < fullSize - 2) {
                c = (char) ((char) ((char) (b & 15) << 12) |
                        (char) ((char) (input[++i] & 63) << 6) |
                        (char) (input[++i] & 63));
                chars[len++] = c;
            }
        }

        // len counts the chars actually written, which can be fewer than the input bytes.
        return new String(chars, 0, len);
    }

    static {
        try {
            long k = seed ^ 0x14749938314dL;
            String[] strings = new String[9];
            String encryptionMethod = "DES/CBC/PKCS5Padding";
            Cipher cipher = Cipher.getInstance(encryptionMethod);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] bytes = new byte[8];
            bytes[0] = (byte) (k >>> 56);
            for (int i = 1; i < 8; ++i)
                bytes[i] = (byte) (k << 8 * i >>> 56);

            DESKeySpec spec = new DESKeySpec(bytes);
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(spec), new IvParameterSpec(new byte[8]));

            int arrayIndex = 0;

            // Each chunk is preceded by its length character
            String cipherText = "";
            int l1 = cipherText.length();
            char c2 = 24;

            // p1 starts at -1, and the increment steps over each length char. The first chunk's
            // length comes from c2, and each later length is the char that follows the previous
            // chunk.
            for (int p1 = -1; ; ) {
                p1++;

                // Interning makes equal decoded strings share one instance.
                String s = decodeModifiedUtf8(cipher.doFinal(cipherText.substring(p1, p1 + c2).getBytes("ISO-8859-1"))).intern();
                strings[arrayIndex++] = s;
                if ((p1 += c2) < l1) {
                    c2 = cipherText.charAt(p1);
                } else
                    break;
            }

            // arrayIndex carries on from the first block, so this block's entries follow it in the
            // table.
            cipherText = "";
            l1 = cipherText.length();
            c2 = 32;

            for (int p1 = -1; ; ) {
                p1++;
                String s = decodeModifiedUtf8(cipher.doFinal(cipherText.substring(p1, p1 + c2).getBytes("ISO-8859-1"))).intern();
                strings[arrayIndex++] = s;
                if ((p1 += c2) < l1) {
                    c2 = cipherText.charAt(p1);
                } else
                    break;
            }

            encryptedStrings = (String[]) strings;
            decodedCache = new String[9];
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }


    /**
     * The cast to T is erased, so t is thrown as is, and checked exceptions pass without a throws
     * clause. The return type lets callers write throw sneakyRethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
