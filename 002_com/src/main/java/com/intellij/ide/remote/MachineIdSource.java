/*
 * Builds a machine identifier from a product id and a reflectively resolved yes/no check,
 * resolving every string literal at run time from keyed tables. composeMachineId anonymizes the
 * product id through MachineIdManager and hashes it through reflectively looked-up methods. It
 * then puts one of two decoded prefixes in front, chosen by a boolean that another reflective call
 * returns. isVirtualEnvironment matches a pair of ids against decoded sets and prefixes;
 * readPlatformIds gets that pair by picking a reflective reader per OS case, and the three readers
 * here use a WMI query, an IOKit service or two files. Every string goes through decodeString,
 * which reads the strings table built by the static initializer and memoizes results in cache, and
 * each method passes its long key down so that derived keys and indices line up.
 */
package com.intellij.ide.remote;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class MachineIdSource {

  /**
   * Assigned last in the static initializer, after both string tables exist.
   */
  private static final Logger logger;
  /**
   * Masked string table, filled once by the static initializer from two length-prefixed blobs;
   * decodeString only reads entries from it, by index.
   */
  private static final String[] strings;
  /**
   * Per-index memo of decoded strings, the same size as the table; an entry stays null until
   * decodeString first decodes that index. There is no locking, so two threads may both decode the
   * same index, each storing an equal interned string.
   */
  private static final String[] cache;

  static {
    // Both loops fill this table in order and share count, so the second blob's segments continue
    // at the slot after the first blob's last segment.
    String[] table = new String[27];
    int count = 0;
    // Two masked blobs of length-prefixed segments; the length of the first segment is given here.
    String blob = "";
    int length = blob.length();
    // The first segment's length is given here. Each later length is the single char that directly
    // follows the previous segment in the blob.
    char segmentLength = '\u0019';
    // Starting at -1 lets ++pos yield 0 for the first segment, which has no length char in front
    // of it.
    int pos = -1;
    while (true) {
      // ++pos is evaluated before pos + segmentLength, so both bounds use the advanced position.
      // Example: length 25 and pos -1 give substring(0, 25); pos then becomes 25, charAt(25) is
      // the next length n, and the next segment is substring(26, 26 + n).
      table[count++] = unmask(blob.substring(++pos, pos + segmentLength), 108);
      pos += segmentLength;
      // The loop stops once pos reaches or passes the blob length, meaning no length char follows
      // the last segment.
      if (pos >= length) {
        break;
      }
      segmentLength = blob.charAt(pos);
    }
    // The second blob is split the same way but unmasked with key 7, and its first segment has
    // length 10.
    blob = "";
    length = blob.length();
    segmentLength = '\n';
    pos = -1;
    while (true) {
      table[count++] = unmask(blob.substring(++pos, pos + segmentLength), 7);
      pos += segmentLength;
      if (pos >= length) {
        break;
      }
      segmentLength = blob.charAt(pos);
    }
    // Assigned only after both loops finish, so decodeString never sees a partly filled table.
    strings = table;
    cache = new String[27];
    logger = Logger.getInstance(MachineIdSource.class);
  }

  /**
   * Each char is XORed with blobKey ^ mask, where the mask repeats with period 7 by position.
   * Example: with blobKey 108, position 8 has 8 % 7 = 1, so the mask is 3 and the char is XORed
   * with 111. The body runs before the bound check, so the segment must not be empty, or chars[0]
   * is out of range.
   */
  private static String unmask(String segment, int blobKey) {
    char[] chars = segment.toCharArray();
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 53;
          break;
        case 1:
          mask = 3;
          break;
        case 2:
          mask = 18;
          break;
        case 3:
          mask = 6;
          break;
        case 4:
          mask = 68;
          break;
        case 5:
          mask = 37;
          break;
        default:
          mask = 92;
          break;
      }
      chars[i] ^= (char) (blobKey ^ mask);
    } while (++i < chars.length);
    // Interned so that equal table entries share one instance.
    return new String(chars).intern();
  }

  /**
   * Composes a machine id: a prefix chosen by a reflective check followed by a value
   * derived from the anonymized product id.
   *
   * @param productId product id, must not be empty
   * @return a new machine id string
   */
  static String composeMachineId(String productId, long key) {
    try {
      // Derived key handed to the reflective check, so the check receives a different value than
      // this method's own key.
      long virtualCheckKey = key ^ 0x564ab19e5204L;
      // An empty product id is rejected before anonymizing, with a message decoded from the table.
      if (productId.isEmpty()) {
        throw new IllegalArgumentException(decodeString(20315850 - (char) -12726, -20315850 - -(char) -32307, (int) key));
      }

      // The anonymized value replaces the parameter. A null result takes the else branch below
      // instead of being hashed.
      productId = MachineIdManager.INSTANCE.getAnonymizedMachineId(productId);
      String hwid = productId;

      if (hwid != null) {
        // The UTF-8 bytes go to a static factory (invoked with a null target). A no-arg method is
        // then called on the returned object to get the string that becomes hwid.
        Object[] hashArgs = ReflectionAccess.args(hwid.getBytes(StandardCharsets.UTF_8));
        Method hashFactory = ReflectionAccess.method(-3136952906690563052L, key);
        Object hash = invoke(hashFactory, null, hashArgs);
        Object[] noArgs = ReflectionAccess.noArgs();
        Method hashToString = ReflectionAccess.method(-3014022960952133444L, key);
        hwid = (String) invoke(hashToString, hash, noArgs);
      }
      else {
        // Fallback body used when anonymization yields null.
        hwid = decodeString(20315850 - (char) -12727, 20315850 - (char) -32683, (int) key);
      }

      String prefix;
      Object[] checkArgs = ReflectionAccess.args(virtualCheckKey);
      Method virtualCheck = ReflectionAccess.method(-3137001674478687409L, key);
      // The reflective result is unboxed directly, so the invoked method must return a non-null
      // Boolean.
      if ((Boolean) invoke(virtualCheck, null, checkArgs)) {
        prefix = decodeString(20315850 - (char) -12728, 20315850 - (char) -17299, (int) key);
      }
      else {
        prefix = decodeString(20315850 - (char) -12729, 20315850 - (char) -32039, (int) key);
      }

      return prefix + hwid;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns true as soon as one rule matches, in this order: the first id is in a six-value set,
   * the second id is in a four-value set, both ids start with a given pair of prefixes, or the
   * first id has a prefix while the second has a prefix or substring. The last rule is a plain
   * prefix test on the second id.
   */
  @SuppressWarnings("SimplifiableIfStatement")
  private static boolean isVirtualEnvironment(long key) {
    try {
      long readKey = key ^ 0x8ef49bb38e1L;
      Object[] readArgs = ReflectionAccess.args(readKey);
      Method readIds = ReflectionAccess.method(-8758839265588022490L, key);
      Pair<?, ?> ids = (Pair<?, ?>) invoke(readIds, null, readArgs);
      // A missing pair counts as no match, and no comparison is attempted.
      if (ids == null) return false;

      String name = (String) ids.first;
      String vendor = (String) ids.second;

      // The first id against a known set of values
      Object[] knownNamesArgs = ReflectionAccess.args(
        decodeString(-1330884780 + -(char) -4908, -1331015850 - -(char) -994, (int) key),
        decodeString(-1330884780 + -(char) -4909, -1330884780 + -(char) -9957, (int) key),
        decodeString(-1330884780 + -(char) -4910, -1331015850 - -(char) -11623, (int) key),
        decodeString(-1330884780 + -(char) -4911, 1331015850 - (char) -19619, (int) key),
        decodeString(-1330884780 + -(char) -4920, 1331015850 - (char) -10077, (int) key),
        decodeString(-1330884780 + -(char) -4921, -1331015850 - -(char) -11504, (int) key));
      // A collection is built reflectively from the six decoded strings, and a membership method
      // is then invoked on it with the first id.
      Method knownNamesFactory = ReflectionAccess.method(-8758777250054009087L, key);
      Object knownNames = invoke(knownNamesFactory, null, knownNamesArgs);
      Object[] nameArgs = ReflectionAccess.args(name);
      Method containsName = ReflectionAccess.method(-8659650622229180297L, key);
      if ((Boolean) invoke(containsName, knownNames, nameArgs)) return true;

      // The second id against another known set of values
      Object[] knownVendorsArgs = ReflectionAccess.args(
        decodeString(-1330884780 + -(char) -4922, 1331015850 - (char) -12465, (int) key),
        decodeString(-1330884780 + -(char) -4923, -1330884780 + -(char) -1108, (int) key),
        decodeString(-1330884780 + -(char) -4916, -1331015850 - -(char) -9650, (int) key),
        decodeString(-1330884780 + -(char) -4917, 1331015850 - (char) -101, (int) key));
      Method knownVendorsFactory = ReflectionAccess.method(-8758697312512071892L, key);
      Object knownVendors = invoke(knownVendorsFactory, null, knownVendorsArgs);
      Object[] vendorArgs = ReflectionAccess.args(vendor);
      // The same method id as the earlier membership test, resolved again for the second
      // collection.
      Method containsVendor = ReflectionAccess.method(-8659650622229180297L, key);
      if ((Boolean) invoke(containsVendor, knownVendors, vendorArgs)) return true;

      // Both prefix tests must hold; matching only one of them falls through to the next rule.
      if (name.startsWith(decodeString(-1330884780 + -(char) -4918, -1331015850 - -(char) -11634, (int) key))
          && vendor.startsWith(decodeString(-1330884780 + -(char) -4919, -1330884780 + -(char) -6182, (int) key))) {
        return true;
      }

      // Inside this branch, the second id may match either by prefix or by containing a decoded
      // substring.
      if (name.startsWith(decodeString(-1330884780 + -(char) -4928, 1331015850 - (char) -15906, (int) key))) {
        if (vendor.startsWith(decodeString(-1330884780 + -(char) -4929, -1330884780 + -(char) -9711, (int) key))) return true;
        if (vendor.contains(decodeString(-1330884780 + -(char) -4930, 1331015850 - (char) -13993, (int) key))) return true;
      }

      // Final rule, a single prefix test on the second id, whose boolean result is returned
      // directly.
      return vendor.startsWith(decodeString(-1330884780 + -(char) -4931, -1331015850 - -(char) -3255, (int) key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns an id pair from the reader chosen for the current OS case. It returns null for an
   * unhandled case or when anything in the lookup or the reader fails.
   */
  @SuppressWarnings("unchecked")
  private static Pair<String, String> readPlatformIds(long key) {
    try {
      long firstReaderKey = key ^ 0x68c2e5589d80L;
      long macKey = key ^ 0x22bf493dead9L;
      // The derived key is split into three parts: the top 16 bits, bits 16 to 47 as an int, and
      // the low 16 bits. readMacIds joins them back together. Example: 0x0001000000020003 splits
      // into 1, 2 and 3, which rebuild to the same long.
      int keyHigh = (int) (macKey >>> 48);
      int keyMiddle = (int) (macKey << 16 >>> 32);
      int keyLow = (int) (macKey << 48 >>> 48);
      long thirdReaderKey = key ^ 0x6a5d10d90c49L;
      try {
        // Case number of the current OS, read from the enum switch map
        int osCase = ((int[]) ReflectionAccess.field(-4714496159273443774L, key).get(null))[OS.CURRENT.ordinal()];
        switch (osCase) {
          case 1: {
            Object[] readerArgs = ReflectionAccess.args(firstReaderKey);
            Method reader = ReflectionAccess.method(-4714461221303592411L, key);
            // The cast is unchecked; the reader is expected to return a Pair of two strings or
            // null.
            return (Pair<String, String>) invoke(reader, null, readerArgs);
          }
          case 2: {
            Object[] readerArgs = ReflectionAccess.args((char) keyHigh, keyMiddle, keyLow);
            Method reader = ReflectionAccess.method(-4713803913429580690L, key);
            return (Pair<String, String>) invoke(reader, null, readerArgs);
          }
          case 3: {
            Object[] readerArgs = ReflectionAccess.args(thirdReaderKey);
            Method reader = ReflectionAccess.method(-4713766360944327043L, key);
            return (Pair<String, String>) invoke(reader, null, readerArgs);
          }
          // OS values that map to any other case number produce no ids.
          default:
            return null;
        }
      }
      catch (Throwable t) {
        ((Logger) ReflectionAccess.field(-4713690545888450378L, key).get(null)).debug(t);
        return null;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads two identifying values through a WMI query.
   *
   * @return both values, or null if the query gives no usable result
   */
  private static Pair<String, String> readWindowsIds(long key) throws Exception {
    // COM must be initialized on the calling thread before WbemcliUtil runs a query. The returned
    // status is not checked, so a thread that is already initialized still goes on to the query.
    Ole32.INSTANCE.CoInitializeEx(null, 2);

    final WbemcliUtil.WmiResult<WmiIdRecord> data =
      new WbemcliUtil.WmiQuery<>(decodeString(474473400 + (char) -7111, 474473400 + (char) -16240, (int) key),
                                 WmiIdRecord.class).execute(2000);

    // A query with no rows yields null before any value is read.
    if (data.getResultCount() <= 0) {
      return null;
    }

    // Both property constants are read from static fields, and only row 0 is used.
    Object firstValue = data.getValue((WmiIdRecord) ReflectionAccess.field(2528113813903984470L, key).get(null), 0);
    Object secondValue = data.getValue((WmiIdRecord) ReflectionAccess.field(2527763668663872440L, key).get(null), 0);

    // A missing or non-string value in either column yields null rather than a partial pair.
    if (!(firstValue instanceof String)) {
      return null;
    }
    if (!(secondValue instanceof String)) {
      return null;
    }

    return new Pair<>((String) firstValue, (String) secondValue);
  }

  private static Pair<String, String> readMacIds(char keyHigh, int keyMiddle, int keyLow) {
    // Rebuilds the long from the three parts made in readPlatformIds: keyHigh fills bits 48 to 63,
    // keyMiddle bits 16 to 47 and keyLow bits 0 to 15. The middle part is shifted up 32 and then
    // down 16, so its sign extension is dropped.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;

    // With no matching service there is nothing to release, so null is returned at once.
    IOKit.IOService service = IOKitUtil.getMatchingService(decodeString(-1339142190 + -(char) -24791, -1339142190 + -(char) -19910, (int) key));
    if (service == null) {
      return null;
    }
    byte[] firstBytes = service.getByteArrayProperty(decodeString(-1339142190 + -(char) -24792, -1339142190 + -(char) -30809, (int) key));
    // A missing property gives null; otherwise the bytes are read as UTF-8 up to the first NUL
    // byte.
    String firstId = firstBytes == null ? null : Native.toString(firstBytes, StandardCharsets.UTF_8);

    byte[] secondBytes = service.getByteArrayProperty(decodeString(-1339142190 + -(char) -24793, -1339142190 + -(char) -30989, (int) key));
    String secondId = secondBytes == null ? null : Native.toString(secondBytes, StandardCharsets.UTF_8);

    // The service is released after both reads and before the null checks, so it is freed on both
    // remaining exit paths.
    service.release();

    // Both ids must be present to form a pair.
    if (firstId == null || secondId == null) {
      return null;
    }

    return new Pair<>(firstId, secondId);
  }

  private static Pair<String, String> readIdsFromFiles(long key) throws Exception {
    // Both files are resolved under one decoded directory, and their contents are trimmed. A
    // missing or unreadable file throws an IOException to the caller instead of returning null.
    Path dir = Path.of(decodeString(-372632010 + -(char) -16382, 372632010 + (char) -19217, (int) key));
    String firstId = Files.readString(dir.resolve(decodeString(-372632010 + -(char) -16383, 372632010 + (char) -23973, (int) key))).trim();
    String secondId = Files.readString(dir.resolve(decodeString(-372632010 + -(char) -16384, -372632010 + -(char) -17640, (int) key))).trim();

    return new Pair<>(firstId, secondId);
  }

  /**
   * Unwraps InvocationTargetException so callers see the invoked method's own exception. Access
   * errors from Method.invoke pass through unchanged.
   */
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decodeString(int token, int arg2, int key) {
    // The table index comes from (token ^ key ^ -6308) & 0xffff, and it must land in 0 to 26 or
    // the array access throws. Callers pass constant expressions that fold at compile time, so the
    // index also depends on the runtime key.
    int decodedLineNumber = (token ^ key ^ -6308) & 0xffff;
    // Each index is decoded at most once per thread race; later calls return the cached string.
    if (cache[decodedLineNumber] == null) {
      char[] chars = strings[decodedLineNumber].toCharArray();
      int x;
      // The low byte of the first masked char selects the offset x from a 256-case table. That
      // first char is then decoded along with the rest.
      switch (chars[0] & 0xff) {
        case 0:
          x = 120;
          break;
        case 1:
          x = 5;
          break;
        case 2:
          x = 101;
          break;
        case 3:
          x = 68;
          break;
        case 4:
          x = 51;
          break;
        case 5:
          x = 52;
          break;
        case 6:
          x = 43;
          break;
        case 7:
          x = 126;
          break;
        case 8:
          x = 179;
          break;
        case 9:
          x = 53;
          break;
        case 10:
          x = 119;
          break;
        case 11:
          x = 158;
          break;
        case 12:
          x = 183;
          break;
        case 13:
          x = 91;
          break;
        case 14:
          x = 148;
          break;
        case 15:
          x = 39;
          break;
        case 16:
          x = 215;
          break;
        case 17:
          x = 244;
          break;
        case 18:
          x = 163;
          break;
        case 19:
          x = 44;
          break;
        case 20:
          x = 18;
          break;
        case 21:
          x = 209;
          break;
        case 22:
          x = 114;
          break;
        case 23:
          x = 245;
          break;
        case 24:
          x = 102;
          break;
        case 25:
          x = 49;
          break;
        case 26:
          x = 90;
          break;
        case 27:
          x = 233;
          break;
        case 28:
          x = 248;
          break;
        case 29:
          x = 54;
          break;
        case 30:
          x = 196;
          break;
        case 31:
          x = 1;
          break;
        case 32:
          x = 109;
          break;
        case 33:
          x = 113;
          break;
        case 34:
          x = 22;
          break;
        case 35:
          x = 125;
          break;
        case 36:
          x = 104;
          break;
        case 37:
          x = 47;
          break;
        case 38:
          x = 84;
          break;
        case 39:
          x = 110;
          break;
        case 40:
          x = 201;
          break;
        case 41:
          x = 140;
          break;
        case 42:
          x = 174;
          break;
        case 43:
          x = 69;
          break;
        case 44:
          x = 64;
          break;
        case 45:
          x = 205;
          break;
        case 46:
          x = 122;
          break;
        case 47:
          x = 157;
          break;
        case 48:
          x = 71;
          break;
        case 49:
          x = 253;
          break;
        case 50:
          x = 107;
          break;
        case 51:
          x = 224;
          break;
        case 52:
          x = 82;
          break;
        case 53:
          x = 73;
          break;
        case 54:
          x = 123;
          break;
        case 55:
          x = 141;
          break;
        case 56:
          x = 139;
          break;
        case 57:
          x = 98;
          break;
        case 58:
          x = 63;
          break;
        case 59:
          x = 251;
          break;
        case 60:
          x = 250;
          break;
        case 61:
          x = 223;
          break;
        case 62:
          x = 243;
          break;
        case 63:
          x = 207;
          break;
        case 64:
          x = 42;
          break;
        case 65:
          x = 166;
          break;
        case 66:
          x = 194;
          break;
        case 67:
          x = 239;
          break;
        case 68:
          x = 99;
          break;
        case 69:
          x = 178;
          break;
        case 70:
          x = 14;
          break;
        case 71:
          x = 137;
          break;
        case 72:
          x = 16;
          break;
        case 73:
          x = 252;
          break;
        case 74:
          x = 24;
          break;
        case 75:
          x = 62;
          break;
        case 76:
          x = 118;
          break;
        case 77:
          x = 175;
          break;
        case 78:
          x = 96;
          break;
        case 79:
          x = 3;
          break;
        case 80:
          x = 37;
          break;
        case 81:
          x = 191;
          break;
        case 82:
          x = 185;
          break;
        case 83:
          x = 238;
          break;
        case 84:
          x = 202;
          break;
        case 85:
          x = 97;
          break;
        case 86:
          x = 212;
          break;
        case 87:
          x = 78;
          break;
        case 88:
          x = 204;
          break;
        case 89:
          x = 227;
          break;
        case 90:
          x = 150;
          break;
        case 91:
          x = 40;
          break;
        case 92:
          x = 4;
          break;
        case 93:
          x = 234;
          break;
        case 94:
          x = 246;
          break;
        case 95:
          x = 57;
          break;
        case 96:
          x = 29;
          break;
        case 97:
          x = 124;
          break;
        case 98:
          x = 165;
          break;
        case 99:
          x = 129;
          break;
        case 100:
          x = 208;
          break;
        case 101:
          x = 85;
          break;
        case 102:
          x = 231;
          break;
        case 103:
          x = 87;
          break;
        case 104:
          x = 145;
          break;
        case 105:
          x = 60;
          break;
        case 106:
          x = 61;
          break;
        case 107:
          x = 21;
          break;
        case 108:
          x = 203;
          break;
        case 109:
          x = 0;
          break;
        case 110:
          x = 199;
          break;
        case 111:
          x = 206;
          break;
        case 112:
          x = 31;
          break;
        case 113:
          x = 83;
          break;
        case 114:
          x = 184;
          break;
        case 115:
          x = 76;
          break;
        case 116:
          x = 143;
          break;
        case 117:
          x = 121;
          break;
        case 118:
          x = 153;
          break;
        case 119:
          x = 92;
          break;
        case 120:
          x = 67;
          break;
        case 121:
          x = 132;
          break;
        case 122:
          x = 226;
          break;
        case 123:
          x = 55;
          break;
        case 124:
          x = 149;
          break;
        case 125:
          x = 115;
          break;
        case 126:
          x = 116;
          break;
        case 127:
          x = 81;
          break;
        case 128:
          x = 197;
          break;
        case 129:
          x = 216;
          break;
        case 130:
          x = 161;
          break;
        case 131:
          x = 221;
          break;
        case 132:
          x = 23;
          break;
        case 133:
          x = 190;
          break;
        case 134:
          x = 32;
          break;
        case 135:
          x = 230;
          break;
        case 136:
          x = 142;
          break;
        case 137:
          x = 138;
          break;
        case 138:
          x = 173;
          break;
        case 139:
          x = 144;
          break;
        case 140:
          x = 193;
          break;
        case 141:
          x = 220;
          break;
        case 142:
          x = 105;
          break;
        case 143:
          x = 136;
          break;
        case 144:
          x = 135;
          break;
        case 145:
          x = 86;
          break;
        case 146:
          x = 79;
          break;
        case 147:
          x = 192;
          break;
        case 148:
          x = 217;
          break;
        case 149:
          x = 10;
          break;
        case 150:
          x = 9;
          break;
        case 151:
          x = 255;
          break;
        case 152:
          x = 100;
          break;
        case 153:
          x = 213;
          break;
        case 154:
          x = 72;
          break;
        case 155:
          x = 133;
          break;
        case 156:
          x = 162;
          break;
        case 157:
          x = 103;
          break;
        case 158:
          x = 7;
          break;
        case 159:
          x = 200;
          break;
        case 160:
          x = 8;
          break;
        case 161:
          x = 188;
          break;
        case 162:
          x = 254;
          break;
        case 163:
          x = 94;
          break;
        case 164:
          x = 127;
          break;
        case 165:
          x = 30;
          break;
        case 166:
          x = 152;
          break;
        case 167:
          x = 65;
          break;
        case 168:
          x = 151;
          break;
        case 169:
          x = 26;
          break;
        case 170:
          x = 11;
          break;
        case 171:
          x = 45;
          break;
        case 172:
          x = 167;
          break;
        case 173:
          x = 12;
          break;
        case 174:
          x = 112;
          break;
        case 175:
          x = 242;
          break;
        case 176:
          x = 20;
          break;
        case 177:
          x = 229;
          break;
        case 178:
          x = 35;
          break;
        case 179:
          x = 13;
          break;
        case 180:
          x = 164;
          break;
        case 181:
          x = 168;
          break;
        case 182:
          x = 106;
          break;
        case 183:
          x = 77;
          break;
        case 184:
          x = 236;
          break;
        case 185:
          x = 170;
          break;
        case 186:
          x = 70;
          break;
        case 187:
          x = 75;
          break;
        case 188:
          x = 50;
          break;
        case 189:
          x = 171;
          break;
        case 190:
          x = 36;
          break;
        case 191:
          x = 240;
          break;
        case 192:
          x = 154;
          break;
        case 193:
          x = 74;
          break;
        case 194:
          x = 146;
          break;
        case 195:
          x = 28;
          break;
        case 196:
          x = 66;
          break;
        case 197:
          x = 58;
          break;
        case 198:
          x = 33;
          break;
        case 199:
          x = 80;
          break;
        case 200:
          x = 19;
          break;
        case 201:
          x = 56;
          break;
        case 202:
          x = 128;
          break;
        case 203:
          x = 89;
          break;
        case 204:
          x = 25;
          break;
        case 205:
          x = 189;
          break;
        case 206:
          x = 228;
          break;
        case 207:
          x = 219;
          break;
        case 208:
          x = 198;
          break;
        case 209:
          x = 6;
          break;
        case 210:
          x = 169;
          break;
        case 211:
          x = 210;
          break;
        case 212:
          x = 48;
          break;
        case 213:
          x = 180;
          break;
        case 214:
          x = 147;
          break;
        case 215:
          x = 218;
          break;
        case 216:
          x = 27;
          break;
        case 217:
          x = 225;
          break;
        case 218:
          x = 160;
          break;
        case 219:
          x = 249;
          break;
        case 220:
          x = 159;
          break;
        case 221:
          x = 15;
          break;
        case 222:
          x = 111;
          break;
        case 223:
          x = 130;
          break;
        case 224:
          x = 108;
          break;
        case 225:
          x = 134;
          break;
        case 226:
          x = 237;
          break;
        case 227:
          x = 176;
          break;
        case 228:
          x = 156;
          break;
        case 229:
          x = 232;
          break;
        case 230:
          x = 211;
          break;
        case 231:
          x = 131;
          break;
        case 232:
          x = 181;
          break;
        case 233:
          x = 195;
          break;
        case 234:
          x = 34;
          break;
        case 235:
          x = 182;
          break;
        case 236:
          x = 186;
          break;
        case 237:
          x = 172;
          break;
        case 238:
          x = 222;
          break;
        case 239:
          x = 177;
          break;
        case 240:
          x = 38;
          break;
        case 241:
          x = 2;
          break;
        case 242:
          x = 46;
          break;
        case 243:
          x = 235;
          break;
        case 244:
          x = 59;
          break;
        case 245:
          x = 187;
          break;
        case 246:
          x = 155;
          break;
        case 247:
          x = 93;
          break;
        case 248:
          x = 17;
          break;
        case 249:
          x = 88;
          break;
        case 250:
          x = 241;
          break;
        case 251:
          x = 41;
          break;
        case 252:
          x = 117;
          break;
        case 253:
          x = 247;
          break;
        case 254:
          x = 214;
          break;
        default:
          x = 95;
          break;
      }

      // Only the low two bytes of arg2 ^ key are used, one for even positions and one for odd
      // positions.
      int y = arg2 ^ key;

      int part1 = (y & 0xFF);
      int part2 = y >>> 8 & 0xFF;
      // Subtracts x modulo 256. Example: part1 = 10 and x = 120 give -110, and adding 256 makes
      // 146.
      part1 -= x;
      part1 += part1 < 0 ? 0x100 : 0x00;
      part2 -= x;
      part2 += part2 < 0 ? 0x100 : 0x00;
      // After each XOR, the byte for that parity is rotated left by 5 within 8 bits and XORed with
      // the char just decoded. Each key byte therefore depends on earlier output, so decoding must
      // run from start to end. Example: a part1 of 0x01 rotates to 0x20 before the XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= part1;
          part1 = (int) ((part1 << 5 | part1 >>> 3) ^ chars[i]) & 0xFF;
        } else {
          chars[i] ^= part2;
          part2 = (int) ((part2 << 5 | part2 >>> 3) ^ chars[i]) & 0xFF;
        }
      }
      // Stored interned, so every later call for this index returns the same instance.
      cache[decodedLineNumber] = new String(chars).intern();
    }

    return cache[decodedLineNumber];
  }

}
