/*
 * Builds the exception a license server response turns into. create picks an optional message and
 * a reason string, then returns this subclass carrying the string, or a plain ConnectionException
 * when there is none. trialRejectionReason finds the string: it reads a rejection reason from
 * trial responses, and for license responses it runs checkLicense and takes a decoded table entry.
 * Call sites pass one long key split into a char, an int and an int, which the callee rebuilds,
 * and each derives sub-keys by XOR with constants. The static initializer fills a shared 13-slot
 * encoded table that decryptString decodes lazily into a parallel cache.
 */
package com.intellij.ide.remote;

import com.intellij.ide.license.ConnectionException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Exception variant that also carries a non-null string chosen by trialRejectionReason: either a
 * rejection reason's enum name or a decoded table entry.
 */
public final class LicenseVerdict extends ConnectionException {
  @NotNull
  private final String productName;
  /**
   * Encoded table filled once by the static initializer. decryptString reads it by index, so every
   * index that decryptString computes must fall in 0..12.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings. A null slot means that entry has not been decoded yet, and
   * decryptString fills each slot on first use.
   */
  private static final String[] decryptedStrings;

  // Builds the encoded string table; each chunk is XOR-decoded with a per-blob key
  static {
    // Two encoded sources are walked in turn, each cut into chunks whose lengths are stored
    // inline. The decoded chunks land in order in this 13-slot array.
    String[] decoded = new String[13];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\u001e';
    // Starts at -1 because the increment at the top of the loop moves it to 0 for the first chunk.
    // On later passes the same increment skips the length character that sits before each chunk.
    int position = -1;
    int chunkKey = 75;
    boolean secondBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over a chunk's characters and is combined with the
        // per-source key. For example, index 0 under key 75 XORs with 75 ^ 59 = 112, and index 7
        // uses the same value again.
        switch (index % 7) {
          case 0: mask = 59; break;
          case 1: mask = 33; break;
          case 2: mask = 35; break;
          case 3: mask = 82; break;
          case 4: mask = 7; break;
          case 5: mask = 52; break;
          default: mask = 16; break;
        }
        chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      // After a chunk, position lands on the character that holds the next chunk's length. If that
      // lies inside the source, it is read and the loop continues with the next chunk.
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // Once the second source is used up the table is complete; otherwise the loop switches to it
      // with its own key and first chunk length.
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0011';
      position = -1;
      chunkKey = 20;
      secondBlob = true;
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[13];
  }

  public LicenseVerdict(@NlsContexts.DetailedDescription @NotNull String detailedDescription, @NlsContexts.DetailedDescription @Nullable String message, @NotNull long key, @NotNull String productName) {
    // The key is split into three parts for the superclass after XOR with a constant: the top 16
    // bits as a char, bits 16 to 47 as an int, and the low 16 bits as an int. create relies on
    // this same split, with its own sub-key.
    super(detailedDescription, (char) ((key ^ 0x4b1f8093834cL) >>> 48), (int) ((key ^ 0x4b1f8093834cL) << 16 >>> 32), (int) ((key ^ 0x4b1f8093834cL) << 48 >>> 48), message);
    this.productName = productName;
  }

  @NotNull
  public String resolveString(long key) {
    try {
      // Reads a String field of this instance that is located from the key pair. Any failure,
      // including an unknown field or a wrong type, is rethrown unchecked.
      return (String) ReflectionAccess.field(-8591124031708703796L, key).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsContexts.DetailedDescription
  @Nullable
  public String invokeStringMethod(long key) {
    try {
      // The call arguments come from a sub-key of the caller's key, and the method itself is
      // located from a fixed value plus the key.
      Object[] arguments = ReflectionAccess.arguments(key ^ 0x773e65731f19L);
      Method method = ReflectionAccess.method(9100138680036063747L, key);
      try {
        return (String) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so the caller sees the target method's own exception
        // rather than InvocationTargetException.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static ConnectionException create(@NlsContexts.DetailedDescription @NotNull String detailedDescription, @NotNull long key, @NotNull AbstractResponse response) {
    // Derives three independent sub-keys from the one key: one for trialRejectionReason, one for
    // the LicenseVerdict constructor and one for the fallback ConnectionException.
    long reasonKey = key ^ 0x111cb15ffaeL;
    long verdictKey = key ^ 0x4ab57e662115L;
    long fallbackKey = key ^ 0x1aafef5a259L;
    String[] flags = BaseSession.getFlags();
    String message = response.getMessage();
    // Only when the session flags are present is a blank or whitespace-only message turned into
    // null. With no flags, the raw response message is passed on unchanged.
    if (flags != null) {
      message = StringUtil.isEmptyOrSpaces(message) ? null : response.getMessage();
    }
    // A non-null result means the response earns a LicenseVerdict carrying that string. A null
    // result falls through to the plain exception built below.
    String productName = trialRejectionReason((char) (reasonKey >>> 48), (int) (reasonKey << 16 >>> 32), response, (int) (reasonKey << 48 >>> 48));
    if (productName != null) {
      return new LicenseVerdict(detailedDescription, message, verdictKey, productName);
    }
    return new ConnectionException(detailedDescription, (char) (fallbackKey >>> 48), (int) (fallbackKey << 16 >>> 32), (int) (fallbackKey << 48 >>> 48), message);
  }

  @Nullable
  private static String trialRejectionReason(@NotNull char resourceKey, int nOfArgs, @NotNull AbstractResponse args, int paramsCount) {
    try {
      // Rebuilds the long that create split apart. The char goes to bits 48 to 63, the int is
      // shifted unsigned into bits 16 to 47, and the low 16 bits of paramsCount fill the bottom.
      // For example, parts 1, 2, 3 give 0x0001_00000002_0003 again.
      long key = (long) resourceKey << 48 | (long) nOfArgs << 32 >>> 16 | (long) paramsCount << 48 >>> 48;
      long licenseKey = key ^ 0x726080cc02b1L;
      String[] flags = BaseSession.getFlags();
      boolean result = args instanceof ObtainTrialResponse;
      boolean checkResponse = true;
      // With a positive nOfArgs and flags present, a trial response returns early with its
      // rejection reason. Any other response has result reset to whether it is a license response,
      // and the license check is then gated on paramsCount being non-negative.
      if (nOfArgs > 0) {
        if (flags != null) {
          if (result) {
            ObtainTrialResponse trialResponse = (ObtainTrialResponse) args;
            Object[] arguments = ReflectionAccess.noArguments();
            // Reflectively reads the rejection reason from the trial response. A null reason
            // yields null, so no LicenseVerdict is built; otherwise the enum constant's name is
            // returned.
            Method method = ReflectionAccess.method(-6297461737562902243L, key);
            TrialRejectedReason reason;
            try {
              reason = (TrialRejectedReason) method.invoke(trialResponse, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (reason == null) {
              return null;
            }
            return reason.name();
          }
          result = args instanceof ObtainLicenseResponse;
        }
        checkResponse = paramsCount >= 0;
      }
      // With flags present and the check enabled, a response that is not a license response yields
      // null. Otherwise result becomes the outcome of checkLicense.
      if (checkResponse && flags != null) {
        if (!result) {
          return null;
        }
        result = checkLicense((char) (licenseKey >>> 48), (int) (licenseKey << 16 >>> 32), (ObtainLicenseResponse) args, (int) (licenseKey << 48 >>> 48));
      }
      // Maps the boolean to a table id of 1 or 0. With a positive paramsCount, a false result
      // returns null, and a true result swaps the id for a computed constant: the char cast makes
      // -21999 equal 43537, giving 1615132073.
      int index = result ? 1 : 0;
      if (paramsCount > 0) {
        if (index == 0) {
          return null;
        }
        index = 1615175610 - (char) -21999;
      }
      // The id, a salt computed the same way and the low 32 bits of the key together select and
      // unlock one table entry.
      return decryptString(index, -1615175610 - -(char) -11051, (int) key);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean checkLicense(char resourceKey, int nOfArgs, ObtainLicenseResponse args, int paramsCount) {
    // Rebuilds the caller's long from its three parts, the same way trialRejectionReason does.
    long data = (long) resourceKey << 48 | (long) nOfArgs << 32 >>> 16 | (long) paramsCount << 48 >>> 48;
    try {
      try {
        // Three reflective steps run in sequence. A static method receives a decoded table entry,
        // a method on its result receives the response message, and a no-argument method on that
        // result yields the Boolean returned here.
        Object[] compileArguments = ReflectionAccess.arguments(decryptString(-527949960 - -(char) -10335, 527949960 - (char) -22268, (int) data));
        Method compileMethod = ReflectionAccess.method(-6186650679457541513L, data);
        Object compiled;
        try {
          compiled = compileMethod.invoke(null, compileArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] messageArguments = ReflectionAccess.arguments(args.getMessage());
        Method applyMethod = ReflectionAccess.method(-5817290788205650187L, data);
        Object applied;
        try {
          applied = applyMethod.invoke(compiled, messageArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] noArguments = ReflectionAccess.noArguments();
        Method testMethod = ReflectionAccess.method(-5817314087923953363L, data);
        try {
          // A null Boolean would fail on unboxing. Like any other failure in the chain, that is
          // caught below, logged, and reported as false.
          return (Boolean) testMethod.invoke(applied, noArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable throwable) {
        ((Logger) ReflectionAccess.field(-5833574352943649019L, data).get(null)).error(throwable);
        return false;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes and caches an entry of the string table
  private static String decryptString(int id, int salt, int key) {
    // Only the low 16 bits of id ^ key ^ 0x59ab choose the slot. Callers must therefore combine id
    // and key so that this lands in 0..12, or the array access throws.
    int index = (id ^ key ^ 0x59ab) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;
      // The low byte of the first encoded character selects a seed through this 256-entry table.
      // Each byte value maps to a different seed in 0..255.
      switch (chars[0] & 0xff) {
        case 0: seed = 7; break;
        case 1: seed = 140; break;
        case 2: seed = 138; break;
        case 3: seed = 41; break;
        case 4: seed = 91; break;
        case 5: seed = 43; break;
        case 6: seed = 187; break;
        case 7: seed = 163; break;
        case 8: seed = 189; break;
        case 9: seed = 245; break;
        case 10: seed = 63; break;
        case 11: seed = 171; break;
        case 12: seed = 136; break;
        case 13: seed = 130; break;
        case 14: seed = 236; break;
        case 15: seed = 131; break;
        case 16: seed = 14; break;
        case 17: seed = 76; break;
        case 18: seed = 94; break;
        case 19: seed = 188; break;
        case 20: seed = 18; break;
        case 21: seed = 224; break;
        case 22: seed = 52; break;
        case 23: seed = 77; break;
        case 24: seed = 118; break;
        case 25: seed = 120; break;
        case 26: seed = 143; break;
        case 27: seed = 48; break;
        case 28: seed = 207; break;
        case 29: seed = 26; break;
        case 30: seed = 155; break;
        case 31: seed = 20; break;
        case 32: seed = 202; break;
        case 33: seed = 211; break;
        case 34: seed = 172; break;
        case 35: seed = 147; break;
        case 36: seed = 192; break;
        case 37: seed = 234; break;
        case 38: seed = 184; break;
        case 39: seed = 23; break;
        case 40: seed = 98; break;
        case 41: seed = 33; break;
        case 42: seed = 144; break;
        case 43: seed = 247; break;
        case 44: seed = 24; break;
        case 45: seed = 50; break;
        case 46: seed = 123; break;
        case 47: seed = 85; break;
        case 48: seed = 232; break;
        case 49: seed = 1; break;
        case 50: seed = 47; break;
        case 51: seed = 3; break;
        case 52: seed = 111; break;
        case 53: seed = 149; break;
        case 54: seed = 27; break;
        case 55: seed = 240; break;
        case 56: seed = 109; break;
        case 57: seed = 206; break;
        case 58: seed = 142; break;
        case 59: seed = 9; break;
        case 60: seed = 87; break;
        case 61: seed = 10; break;
        case 62: seed = 218; break;
        case 63: seed = 146; break;
        case 64: seed = 30; break;
        case 65: seed = 68; break;
        case 66: seed = 81; break;
        case 67: seed = 212; break;
        case 68: seed = 108; break;
        case 69: seed = 46; break;
        case 70: seed = 79; break;
        case 71: seed = 159; break;
        case 72: seed = 51; break;
        case 73: seed = 181; break;
        case 74: seed = 128; break;
        case 75: seed = 254; break;
        case 76: seed = 250; break;
        case 77: seed = 134; break;
        case 78: seed = 205; break;
        case 79: seed = 151; break;
        case 80: seed = 126; break;
        case 81: seed = 165; break;
        case 82: seed = 82; break;
        case 83: seed = 125; break;
        case 84: seed = 230; break;
        case 85: seed = 220; break;
        case 86: seed = 164; break;
        case 87: seed = 97; break;
        case 88: seed = 217; break;
        case 89: seed = 243; break;
        case 90: seed = 133; break;
        case 91: seed = 193; break;
        case 92: seed = 12; break;
        case 93: seed = 154; break;
        case 94: seed = 90; break;
        case 95: seed = 64; break;
        case 96: seed = 158; break;
        case 97: seed = 191; break;
        case 98: seed = 106; break;
        case 99: seed = 183; break;
        case 100: seed = 95; break;
        case 101: seed = 89; break;
        case 102: seed = 135; break;
        case 103: seed = 32; break;
        case 104: seed = 88; break;
        case 105: seed = 57; break;
        case 106: seed = 186; break;
        case 107: seed = 75; break;
        case 108: seed = 78; break;
        case 109: seed = 61; break;
        case 110: seed = 180; break;
        case 111: seed = 194; break;
        case 112: seed = 36; break;
        case 113: seed = 31; break;
        case 114: seed = 102; break;
        case 115: seed = 216; break;
        case 116: seed = 132; break;
        case 117: seed = 53; break;
        case 118: seed = 19; break;
        case 119: seed = 113; break;
        case 120: seed = 148; break;
        case 121: seed = 198; break;
        case 122: seed = 62; break;
        case 123: seed = 66; break;
        case 124: seed = 115; break;
        case 125: seed = 178; break;
        case 126: seed = 152; break;
        case 127: seed = 160; break;
        case 128: seed = 185; break;
        case 129: seed = 190; break;
        case 130: seed = 13; break;
        case 131: seed = 4; break;
        case 132: seed = 197; break;
        case 133: seed = 37; break;
        case 134: seed = 116; break;
        case 135: seed = 42; break;
        case 136: seed = 49; break;
        case 137: seed = 112; break;
        case 138: seed = 100; break;
        case 139: seed = 141; break;
        case 140: seed = 86; break;
        case 141: seed = 177; break;
        case 142: seed = 28; break;
        case 143: seed = 54; break;
        case 144: seed = 99; break;
        case 145: seed = 39; break;
        case 146: seed = 215; break;
        case 147: seed = 235; break;
        case 148: seed = 40; break;
        case 149: seed = 17; break;
        case 150: seed = 69; break;
        case 151: seed = 93; break;
        case 152: seed = 203; break;
        case 153: seed = 117; break;
        case 154: seed = 241; break;
        case 155: seed = 74; break;
        case 156: seed = 199; break;
        case 157: seed = 60; break;
        case 158: seed = 59; break;
        case 159: seed = 8; break;
        case 160: seed = 0; break;
        case 161: seed = 173; break;
        case 162: seed = 35; break;
        case 163: seed = 65; break;
        case 164: seed = 104; break;
        case 165: seed = 58; break;
        case 166: seed = 221; break;
        case 167: seed = 83; break;
        case 168: seed = 153; break;
        case 169: seed = 21; break;
        case 170: seed = 168; break;
        case 171: seed = 145; break;
        case 172: seed = 204; break;
        case 173: seed = 70; break;
        case 174: seed = 6; break;
        case 175: seed = 67; break;
        case 176: seed = 175; break;
        case 177: seed = 229; break;
        case 178: seed = 248; break;
        case 179: seed = 5; break;
        case 180: seed = 210; break;
        case 181: seed = 166; break;
        case 182: seed = 44; break;
        case 183: seed = 208; break;
        case 184: seed = 228; break;
        case 185: seed = 231; break;
        case 186: seed = 34; break;
        case 187: seed = 15; break;
        case 188: seed = 226; break;
        case 189: seed = 22; break;
        case 190: seed = 122; break;
        case 191: seed = 150; break;
        case 192: seed = 103; break;
        case 193: seed = 252; break;
        case 194: seed = 162; break;
        case 195: seed = 201; break;
        case 196: seed = 2; break;
        case 197: seed = 242; break;
        case 198: seed = 249; break;
        case 199: seed = 55; break;
        case 200: seed = 139; break;
        case 201: seed = 233; break;
        case 202: seed = 253; break;
        case 203: seed = 161; break;
        case 204: seed = 237; break;
        case 205: seed = 92; break;
        case 206: seed = 127; break;
        case 207: seed = 101; break;
        case 208: seed = 214; break;
        case 209: seed = 110; break;
        case 210: seed = 107; break;
        case 211: seed = 174; break;
        case 212: seed = 25; break;
        case 213: seed = 129; break;
        case 214: seed = 182; break;
        case 215: seed = 246; break;
        case 216: seed = 96; break;
        case 217: seed = 137; break;
        case 218: seed = 45; break;
        case 219: seed = 219; break;
        case 220: seed = 114; break;
        case 221: seed = 225; break;
        case 222: seed = 179; break;
        case 223: seed = 16; break;
        case 224: seed = 222; break;
        case 225: seed = 251; break;
        case 226: seed = 244; break;
        case 227: seed = 227; break;
        case 228: seed = 56; break;
        case 229: seed = 38; break;
        case 230: seed = 213; break;
        case 231: seed = 73; break;
        case 232: seed = 223; break;
        case 233: seed = 71; break;
        case 234: seed = 239; break;
        case 235: seed = 156; break;
        case 236: seed = 72; break;
        case 237: seed = 196; break;
        case 238: seed = 169; break;
        case 239: seed = 105; break;
        case 240: seed = 209; break;
        case 241: seed = 84; break;
        case 242: seed = 29; break;
        case 243: seed = 119; break;
        case 244: seed = 255; break;
        case 245: seed = 124; break;
        case 246: seed = 200; break;
        case 247: seed = 238; break;
        case 248: seed = 157; break;
        case 249: seed = 80; break;
        case 250: seed = 195; break;
        case 251: seed = 170; break;
        case 252: seed = 121; break;
        case 253: seed = 11; break;
        case 254: seed = 167; break;
        default: seed = 176; break;
      }
      // Both starting keys come from salt ^ key minus the seed, wrapped into 0..255. For example,
      // with mixed 0x1234 and seed 7, evenKey is 0x34 - 7 = 45 and oddKey is 0x12 - 7 = 11. A low
      // byte of 3 would give 3 - 7 + 256 = 252.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. After each character is decoded, its key
      // is rotated right by 3 within 8 bits and XORed with that decoded character. A wrong
      // character therefore corrupts every later character of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The decoded string is interned and cached, so later calls for the same slot skip decoding
      // and return the same instance.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * Erasure removes the cast to T, so the original throwable, checked or not, propagates
   * unwrapped. The RuntimeException return type only lets callers write throw sneakyThrow(t), and
   * the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }
}
