package com.intellij.ide.agreement;

import com.intellij.ide.remote.AssetDescriptor;
import com.intellij.ide.remote.SessionContext;
import com.intellij.ide.remote.Binding;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remote.content.ContentEntry;
import com.jetbrains.proxy.StackFreeException;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Requests the end user agreement of a product and updates its stored content.
 */
public class AgreementFetcher {
  private static final Logger LOG;

  private static final String agreementKey;

  @NotNull
  private final String productCode;
  @NotNull
  private final String productName;
  private final long buildDate;
  private final boolean eap;

  public AgreementFetcher(@NotNull String productCode, @NotNull String productName) {
    long seed = 135145686018956L;
    if (productCode == null) {
      fail(0);
    }
    if (productName == null) {
      fail(1);
    }
    this.productCode = productCode;
    this.productName = productName;

    final ApplicationInfoEx appInfo = ApplicationInfoImpl.getShadowInstance();
    buildDate = Long.parseLong(new SimpleDateFormat(decodeString(-245100900 - 2578, -245100900 - -7612, (int) seed), Locale.US)
                                 .format(appInfo.getMajorReleaseBuildDate().getTime()));
    eap = appInfo.isEAP();
  }

  @NotNull
  private Version findAcceptedVersion() {
    final Version acceptedVersion = EndUserAgreement.getAcceptedVersion(productName);
    if (acceptedVersion == null) {
      fail(2);
    }
    return acceptedVersion;
  }

  /**
   * Requests the user agreement and updates the stored agreement content; failures are ignored.
   */
  public void updateAgreement() {
    long seed = 99857690043734L;
    long sessionKey = seed ^ 0x7482f7189213L;
    long bindingKey = seed ^ 0x75971155fa9fL;
    long contentKey = seed ^ 0x2272348ffec4L;
    long sourceKey = seed ^ 0x726be43928dfL;
    long holderKey = seed ^ 0x10cbe004f078L;
    long hashKey = seed ^ 0xfa1140c69e5L;
    int hashKeyHigh = (int) (hashKey >>> 48);
    int hashKeyMiddle = (int) (hashKey << 16 >>> 32);
    int hashKeyLow = (int) (hashKey << 48 >>> 48);
    long versionKey = seed ^ 0x7ac1c64d79d7L;

    // skip the request if the agreement was not accepted before
    final Version acceptedVersion = findAcceptedVersion();
    if (acceptedVersion.isUnknown()) {
      return;
    }
    LOG.info(decodeString(299626020 - (char) -7213, -299626020 - -(char) -26959, (int) seed) + productName
             + decodeString(299626020 - (char) -7214, 299626020 - 32641, (int) seed));

    try {
      String assetVersion = null;

      Object[] sessionArgs = ReflectionAccess.keyArgs(sessionKey);
      Method sessionMethod = ReflectionAccess.findMethod(-6619587526000390385L, seed);
      SessionContext session;
      try {
        session = (SessionContext) sessionMethod.invoke(null, sessionArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      Object[] bindingArgs = ReflectionAccess.keyArgs(bindingKey);
      Method bindingMethod = ReflectionAccess.findMethod(-6568953126749088834L, seed);
      Binding binding;
      try {
        binding = (Binding) bindingMethod.invoke(session, bindingArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      Object[] contentArgs = ReflectionAccess.keyArgs(contentKey);
      Method contentMethod = ReflectionAccess.findMethod(-6615895177246579632L, seed);
      ContentEntry content;
      try {
        content = (ContentEntry) contentMethod.invoke(binding, contentArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      Object[] sourceArgs = ReflectionAccess.keyArgs(sourceKey);
      Method sourceMethod = ReflectionAccess.findMethod(-6591379085342045081L, seed);
      Object source;
      try {
        source = sourceMethod.invoke(null, sourceArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      Object[] holderArgs = ReflectionAccess.keyArgs(holderKey);
      Method holderMethod = ReflectionAccess.findMethod(-6568047644167590907L, seed);
      Object holder;
      try {
        holder = holderMethod.invoke(source, holderArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      Object[] hashArgs = ReflectionAccess.noArgs();
      Method hashMethod = ReflectionAccess.findMethod(-6573478606126307530L, seed);
      String assetHash;
      try {
        assetHash = (String) hashMethod.invoke(holder, hashArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      if (content instanceof AssetDescriptor) {
        AssetDescriptor asset = (AssetDescriptor) content;
        if (assetHash == null) {
          Object[] fallbackArgs = ReflectionAccess.splitKeyArgs((char) hashKeyHigh, hashKeyMiddle, hashKeyLow);
          Method fallbackMethod = ReflectionAccess.findMethod(-6586170456639620142L, seed);
          try {
            assetHash = (String) fallbackMethod.invoke(asset, fallbackArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        Object[] versionArgs = ReflectionAccess.keyArgs(versionKey);
        Method versionMethod = ReflectionAccess.findMethod(-6412241867585767923L, seed);
        try {
          assetVersion = (String) versionMethod.invoke(asset, versionArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      try {
        requestAgreement(acceptedVersion, assetVersion, assetHash);
      }
      catch (Throwable ignored) {
        // request failures are ignored
      }
    }
    catch (Throwable ignoredLookup) {
      // lookup failures are ignored
    }
  }

  private void requestAgreement(@NotNull Version version, @Nullable String product, @Nullable String content) throws IOException, StackFreeException {
    long seed = 20945663567984L;
    long requestKey = seed ^ 0x2520b3849e07L;
    if (version == null) {
      fail(3);
    }

    String errorReply = null;
    try {
      try {
        Object[] requestArgs = ReflectionAccess.requestArgs(productCode, requestKey, productName, version.toString(),
                                                            product, content, null, buildDate, eap);
        Method requestMethod = ReflectionAccess.findMethod(3010078220651981425L, seed);
        ObtainAgreementResponse result;
        try {
          result = (ObtainAgreementResponse) requestMethod.invoke(null, requestArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        Object[] codeArgs = ReflectionAccess.noArgs();
        Method codeMethod = ReflectionAccess.findMethod(3190473968960006203L, seed);
        ResponseCode code;
        try {
          code = (ResponseCode) codeMethod.invoke(result, codeArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        if (code == ResponseCode.OK) {
          Object[] textArgs = ReflectionAccess.noArgs();
          Method textMethod = ReflectionAccess.findMethod(3190653391764124903L, seed);
          String agreementText;
          try {
            agreementText = (String) textMethod.invoke(result, textArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (agreementText != null && !agreementText.isEmpty()) {
            LOG.info(decodeString(891931350 - 17249, -891931350 - -4282, (int) seed) + productName
                     + decodeString(891931350 - 17252, -891931350 - -13922, (int) seed));
            EndUserAgreement.updateContent(productName, agreementText);
          } else {
            LOG.info(decodeString(891931350 - 17251, 891931350 - 16727, (int) seed) + productName
                     + decodeString(891931350 - 17254, -891931350 - -11785, (int) seed));
          }
          return;
        }

        Object[] errorArgs = ReflectionAccess.noArgs();
        Method errorMethod = ReflectionAccess.findMethod(3190531477068407575L, seed);
        try {
          errorReply = (String) errorMethod.invoke(result, errorArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      catch (IOException | StackFreeException ex) {
        errorReply = ex.getMessage();
        throw ex;
      }
    }
    catch (Throwable ex) {
      if (errorReply != null) {
        LOG.info(decodeString(891931350 - 17239, 891931350 + 5218, (int) seed) + productName
                 + decodeString(891931350 - 17242, -891931350 - 697, (int) seed) + errorReply);
      }
      throw sneakyThrow(ex);
    }
    if (errorReply != null) {
      LOG.info(decodeString(891931350 - 17253, 891931350 + 4988, (int) seed) + productName
               + decodeString(891931350 - 17240, 891931350 - 6652, (int) seed) + errorReply);
    }
  }

  private static void fail(int k) {
    long seed = 6209502203579L;
    String format;
    switch (k) {
      case 2:
        format = decodeString(1020511020 + 7812, 1020511020 + 9665, (int) seed);
        break;
      default:
        format = decodeString(1020511020 + 7813, -1020511020 - 10299, (int) seed);
        break;
    }
    Object[] args = new Object[k != 2 ? 3 : 2];
    switch (k) {
      case 1:
        args[0] = decodeString(1020511020 + 7814, 1020511020 + 14707, (int) seed);
        break;
      case 2:
        args[0] = decodeString(1020511020 + 7809, 1020511020 + 8325, (int) seed);
        break;
      case 3:
        args[0] = decodeString(1020511020 + 7808, 1020511020 + 1784, (int) seed);
        break;
      default:
        args[0] = decodeString(1020511020 + 7815, 1020511020 + 490, (int) seed);
        break;
    }
    switch (k) {
      case 2:
        args[1] = decodeString(1020511020 + 7810, 1020511020 - 10873, (int) seed);
        break;
      default:
        args[1] = decodeString(1020511020 + 7811, 1020511020 + 10943, (int) seed);
        break;
    }
    switch (k) {
      case 2:
        break;
      case 3:
        args[2] = decodeString(1020511020 + 7804, -1020511020 - -7252, (int) seed);
        break;
      default:
        args[2] = decodeString(1020511020 + 7805, -1020511020 - 12131, (int) seed);
        break;
    }
    String message = String.format(format, args);

    switch (k) {
      case 2:
        throw new IllegalStateException(message);
      default:
        throw new IllegalArgumentException(message);
    }
  }
  private static final String[] encodedStrings = new String[23];
  private static final String[] decodedStrings = new String[23];

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decodeString(int key1, int key2, int key3) {
    int hash = (key1 ^ key3 ^ 0xffffaf06) & 0xffff;
    if (decodedStrings[hash] == null) {
      char[] chars = encodedStrings[hash].toCharArray();
      int base = 0;
      switch (chars[0] & 0xff) {
        case 0: base = 149; break;
        case 1: base = 45;  break;
        case 2: base = 40;  break;
        case 3: base = 67;  break;
        case 4: base = 156; break;
        case 5: base = 251; break;
        case 6: base = 103; break;
        case 7: base = 43;  break;
        case 8: base = 164; break;
        case 9: base = 38;  break;
        case 10:base = 131; break;
        case 11:base = 23;  break;
        case 12:base = 126; break;
        case 13:base = 146; break;
        case 14:base = 208; break;
        case 15:base = 86;  break;
        case 16:base = 215; break;
        case 17:base = 120; break;
        case 18:base = 160; break;
        case 19:base = 151; break;
        case 20:base = 205; break;
        case 21:base = 239; break;
        case 22:base = 250; break;
        case 23:base = 214; break;
        case 24:base = 113; break;
        case 25:base = 16;  break;
        case 26:base = 88;  break;
        case 27:base = 89;  break;
        case 28:base = 119; break;
        case 29:base = 184; break;
        case 30:base = 55;  break;
        case 31:base = 0;   break;
        case 32:base = 228; break;
        case 33:base = 238; break;
        case 34:base = 237; break;
        case 35:base = 58;  break;
        case 36:base = 193; break;
        case 37:base = 140; break;
        case 38:base = 128; break;
        case 39:base = 99;  break;
        case 40:base = 81;  break;
        case 41:base = 211; break;
        case 42:base = 118; break;
        case 43:base = 69;  break;
        case 44:base = 30;  break;
        case 45:base = 166; break;
        case 46:base = 218; break;
        case 47:base = 167; break;
        case 48:base = 219; break;
        case 49:base = 106; break;
        case 50:base = 132; break;
        case 51:base = 220; break;
        case 52:base = 51;  break;
        case 53:base = 130; break;
        case 54:base = 230; break;
        case 55:base = 223; break;
        case 56:base = 180; break;
        case 57:base = 101; break;
        case 58:base = 115; break;
        case 59:base = 36;  break;
        case 60:base = 97;  break;
        case 61:base = 35;  break;
        case 62:base = 203; break;
        case 63:base = 60;  break;
        case 64:base = 186; break;
        case 65:base = 92;  break;
        case 66:base = 153; break;
        case 67:base = 70;  break;
        case 68:base = 46;  break;
        case 69:base = 144; break;
        case 70:base = 68;  break;
        case 71:base = 59;  break;
        case 72:base = 173; break;
        case 73:base = 171; break;
        case 74:base = 29;  break;
        case 75:base = 6;   break;
        case 76:base = 233; break;
        case 77:base = 241; break;
        case 78:base = 25;  break;
        case 79:base = 148; break;
        case 80:base = 3;   break;
        case 81:base = 108; break;
        case 82:base = 177; break;
        case 83:base = 196; break;
        case 84:base = 210; break;
        case 85:base = 181; break;
        case 86:base = 9;   break;
        case 87:base = 71;  break;
        case 88:base = 52;  break;
        case 89:base = 145; break;
        case 90:base = 100; break;
        case 91:base = 244; break;
        case 92:base = 33;  break;
        case 93:base = 78;  break;
        case 94:base = 94;  break;
        case 95:base = 222; break;
        case 96:base = 199; break;
        case 97:base = 18;  break;
        case 98:base = 176; break;
        case 99:base = 133; break;
        case 100:base = 110;break;
        case 101:base = 11; break;
        case 102:base = 74; break;
        case 103:base = 111;break;
        case 104:base = 192;break;
        case 105:base = 225;break;
        case 106:base = 143;break;
        case 107:base = 20; break;
        case 108:base = 83; break;
        case 109:base = 91; break;
        case 110:base = 231;break;
        case 111:base = 178;break;
        case 112:base = 201;break;
        case 113:base = 200;break;
        case 114:base = 157;break;
        case 115:base = 187;break;
        case 116:base = 65; break;
        case 117:base = 234;break;
        case 118:base = 31; break;
        case 119:base = 125;break;
        case 120:base = 4;  break;
        case 121:base = 57; break;
        case 122:base = 1;  break;
        case 123:base = 44; break;
        case 124:base = 191;break;
        case 125:base = 136;break;
        case 126:base = 252;break;
        case 127:base = 170;break;
        case 128:base = 229;break;
        case 129:base = 204;break;
        case 130:base = 116;break;
        case 131:base = 63; break;
        case 132:base = 174;break;
        case 133:base = 54; break;
        case 134:base = 47; break;
        case 135:base = 121;break;
        case 136:base = 253;break;
        case 137:base = 161;break;
        case 138:base = 75; break;
        case 139:base = 198;break;
        case 140:base = 129;break;
        case 141:base = 98; break;
        case 142:base = 147;break;
        case 143:base = 206;break;
        case 144:base = 17; break;
        case 145:base = 135;break;
        case 146:base = 190;break;
        case 147:base = 246;break;
        case 148:base = 107;break;
        case 149:base = 141;break;
        case 150:base = 5;  break;
        case 151:base = 49; break;
        case 152:base = 12; break;
        case 153:base = 207;break;
        case 154:base = 242;break;
        case 155:base = 14; break;
        case 156:base = 104;break;
        case 157:base = 7;  break;
        case 158:base = 15; break;
        case 159:base = 245;break;
        case 160:base = 62; break;
        case 161:base = 41; break;
        case 162:base = 48; break;
        case 163:base = 194;break;
        case 164:base = 28; break;
        case 165:base = 122;break;
        case 166:base = 39; break;
        case 167:base = 169;break;
        case 168:base = 84; break;
        case 169:base = 226;break;
        case 170:base = 179;break;
        case 171:base = 112;break;
        case 172:base = 72; break;
        case 173:base = 82; break;
        case 174:base = 42; break;
        case 175:base = 61; break;
        case 176:base = 26; break;
        case 177:base = 159;break;
        case 178:base = 27; break;
        case 179:base = 127;break;
        case 180:base = 240;break;
        case 181:base = 93; break;
        case 182:base = 168;break;
        case 183:base = 236;break;
        case 184:base = 202;break;
        case 185:base = 77; break;
        case 186:base = 163;break;
        case 187:base = 249;break;
        case 188:base = 96; break;
        case 189:base = 158;break;
        case 190:base = 195;break;
        case 191:base = 154;break;
        case 192:base = 10; break;
        case 193:base = 150;break;
        case 194:base = 19; break;
        case 195:base = 254;break;
        case 196:base = 24; break;
        case 197:base = 197;break;
        case 198:base = 189;break;
        case 199:base = 117;break;
        case 200:base = 34; break;
        case 201:base = 188;break;
        case 202:base = 37; break;
        case 203:base = 90; break;
        case 204:base = 87; break;
        case 205:base = 247;break;
        case 206:base = 216;break;
        case 207:base = 79; break;
        case 208:base = 8;  break;
        case 209:base = 183;break;
        case 210:base = 235;break;
        case 211:base = 73; break;
        case 212:base = 243;break;
        case 213:base = 213;break;
        case 214:base = 185;break;
        case 215:base = 221;break;
        case 216:base = 64; break;
        case 217:base = 50; break;
        case 218:base = 105;break;
        case 219:base = 21; break;
        case 220:base = 175;break;
        case 221:base = 2;  break;
        case 222:base = 232;break;
        case 223:base = 124;break;
        case 224:base = 80; break;
        case 225:base = 182;break;
        case 226:base = 56; break;
        case 227:base = 142;break;
        case 228:base = 139;break;
        case 229:base = 53; break;
        case 230:base = 134;break;
        case 231:base = 212;break;
        case 232:base = 217;break;
        case 233:base = 255;break;
        case 234:base = 123;break;
        case 235:base = 109;break;
        case 236:base = 248;break;
        case 237:base = 138;break;
        case 238:base = 22; break;
        case 239:base = 66; break;
        case 240:base = 13; break;
        case 241:base = 152;break;
        case 242:base = 162;break;
        case 243:base = 95; break;
        case 244:base = 224;break;
        case 245:base = 165;break;
        case 246:base = 102;break;
        case 247:base = 209;break;
        case 248:base = 172;break;
        case 249:base = 76; break;
        case 250:base = 32; break;
        case 251:base = 114;break;
        case 252:base = 137;break;
        case 253:base = 155;break;
        case 254:base = 85; break;
        case 255:base = 227;break;
      }
      int hi = (key2 ^ key3) & 0xffff;
      int lo = (key2 ^ key3) & 0xff;
      int shift = base;
      base = lo -   shift;
      if (base < 0) base += 256;
      lo = (hi >>> 8) - shift;
      if (lo < 0) lo += 256;
      for (int i = 0; i < chars.length; i++) {
        if ((i % 2) == 0) {
          chars[i] = (char)(chars[i] ^ base);
          base = ((base << 5) | (base >>> 3)) ^ chars[i];
          base &= 255;
        } else {
          chars[i] = (char)(chars[i] ^ lo);
          lo = ((lo << 5) | (lo >>> 3)) ^ chars[i];
          lo &= 255;
        }
      }
      decodedStrings[hash] = new String(chars).intern();
    }
    return decodedStrings[hash];
  }

  static {
    long seed = 7597245592087L;
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\b';
    int offset = -1;
    int segmentKey = 25;
    boolean lastSegment = false;
    // the packed strings come in two segments, each prefixed chunk by chunk with its length
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 10;  break;
          case 1: mask = 86;  break;
          case 2: mask = 32;  break;
          case 3: mask = 88;  break;
          case 4: mask = 125; break;
          case 5: mask = 49;  break;
          default: mask = 88; break;
        }
        chars[index] = (char)(chars[index] ^ (segmentKey ^ mask));
      } while (++index < chars.length);
      encodedStrings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastSegment) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u000f';
      offset = -1;
      segmentKey = 28;
      lastSegment = true;
    }
    agreementKey = decodeString(551574791, 551568961, (int) seed);
    LOG = Logger.getInstance(decodeString(551542560 + 32250, 551542560 + 30309, (int) seed));
  }
}
