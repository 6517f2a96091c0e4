package com.intellij.ide.remote;

import com.intellij.cache.AbstractCache;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AssetDescriptor extends AbstractCache {
  protected final String name;
  protected final String description;
  @NotNull private final EncodedAsset asset;
  @NotNull private final License credentials;
  // Encoded error message parts and their lazily decoded forms
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[12];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char partLength = '>';
    int position = -1;
    int key = 59;
    boolean lastBlock = false;
    // Each packed block holds length-prefixed parts; the second block uses another key
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + partLength).toCharArray();
      int charIndex = 0;
      do {
        int mask;
        switch (charIndex % 7) {
          case 0:
            mask = 112;
            break;
          case 1:
            mask = 84;
            break;
          case 2:
            mask = 48;
            break;
          case 3:
            mask = 9;
            break;
          case 4:
            mask = 73;
            break;
          case 5:
            mask = 9;
            break;
          default:
            mask = 10;
        }
        chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
        charIndex++;
      } while (charIndex < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += partLength) < packedLength) {
        partLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      partLength = '\t';
      position = -1;
      key = 24;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[12];
  }

  public AssetDescriptor(@NotNull char keyHigh,
                  @NotNull String name,
                  @NotNull String description,
                  @NotNull int keyMiddle,
                  @NotNull EncodedAsset asset,
                  @NotNull License license,
                  int keyLow) {
    // combined call key; the constructor itself does not use it
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    if (name == null) {
      throwError(0);
    }
    if (asset == null) {
      throwError(1);
    }
    if (license == null) {
      throwError(2);
    }
    this.asset = asset;
    this.credentials = license;
    this.name = name;
    this.description = description;
  }
  
  @NotNull
  public String getTitle(long key) {
    String title = getAsset(key ^ 0x7b055b44b5deL).decodeTitle();
    if (key >= 0L && title == null) {
      throwError(3);
    }
    return title;
  }
  
  @NotNull
  public EncodedAsset getAsset(long key) {
    EncodedAsset asset = this.asset;
    if (key >= 0L && asset == null) {
      throwError(4);
    }
    return asset;
  }
  
  @NotNull
  protected License getLicense(long key) {
    License license = this.credentials;
    if (key >= 0L && license == null) {
      throwError(5);
    }
    return license;
  }
  
  @NotNull
  public String getName(char keyHigh, int keyMiddle, int keyLow) {
    String name = this.name;
    if (name == null) {
      throwError(6);
    }
    return name;
  }
  
  @Nullable
  public String getDescription(long key) {
    return this.description;
  }
  
  @Override
  public Date getTimestamp(long key) {
    return new Date();
  }
  
  public boolean isLocked(long key) {
    String[] flags = RuntimeFlags.getFlags();
    char kind = getKind(key ^ 0x33b6f201b166L);
    // without flags only the low bit of the kind is used
    if (flags != null) {
      kind = kind == 'C' ? '\u0001' : '\0';
    }
    return (kind & 1) != 0;
  }
  
  @Override
  public boolean isFree(long key) {
    String[] flags = RuntimeFlags.getFlags();
    char kind = getKind(key ^ 0x1679856eb659L);
    if (flags != null) {
      kind = kind == 'E' ? '\u0001' : '\0';
    }
    return (kind & 1) != 0;
  }
  
  @Override
  public boolean isAvailable(long key) {
    String[] flags = RuntimeFlags.getFlags();
    char kind = getKind(key ^ 0x2ca076d66c57L);
    if (flags != null) {
      kind = kind == 'L' ? '\u0001' : '\0';
    }
    return (kind & 1) != 0;
  }
  
  @Override
  public boolean isEnabled(long key) {
    String[] flags = RuntimeFlags.getFlags();
    char kind = getKind(key ^ 0x304b2b522bc6L);
    if (flags != null) {
      kind = kind == 'F' ? '\u0001' : '\0';
    }
    return (kind & 1) != 0;
  }
  
  public char getLevel(long key) {
    return '\u0000';
  }
  
  @Override
  public boolean isDeprecated(char keyHigh, int keyMiddle, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    String[] flags = RuntimeFlags.getFlags();
    char kind = getKind(key ^ 0x323b769cd0dL);
    if (flags != null) {
      kind = kind == 'P' ? '\u0001' : '\0';
    }
    return (kind & 1) != 0;
  }
  
  public boolean isCompressed(long key) {
    String[] flags = RuntimeFlags.getFlags();
    char kind = getKind(key ^ 0x13e826c4a772L);
    if (flags != null) {
      kind = kind == 'A' ? '\u0001' : '\0';
    }
    return (kind & 1) != 0;
  }
  
  @Override
  public boolean isPrivate(char keyHigh, int keyMiddle, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    String[] flags = RuntimeFlags.getFlags();
    char kind = getKind(key ^ 0x98ba8990760L);
    if (flags != null) {
      kind = kind == 'O' ? '\u0001' : '\0';
    }
    return (kind & 1) != 0;
  }
  
  public boolean isOptional(char keyHigh, int keyMiddle, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    String[] flags = RuntimeFlags.getFlags();
    char kind = getKind(key ^ 0x3de290b79730L);
    if (flags != null) {
      kind = kind == 'D' ? '\u0001' : '\0';
    }
    return (kind & 1) != 0;
  }
  
  public boolean isSigned(long key) {
    String[] flags = RuntimeFlags.getFlags();
    char kind = getKind(key ^ 0x43ad8af233d2L);
    if (flags != null) {
      kind = kind == 'S' ? '\u0001' : '\0';
    }
    return (kind & 1) != 0;
  }
  
  public char getKind(long key) {
    return '\u0000';
  }
  
  @Override
  public final String getLabel(long key) {
    return "";
  }
  
  // Reports a null argument (codes 0-2) or a null result (codes 3-6)
  private static void throwError(int errorCode) {
    long seed = 21489004452625L;
    String[] flags = RuntimeFlags.getFlags();
    Object[] arguments;
    String exceptionMessage;
    switch (errorCode) {
      case 3: case 4: case 5: case 6:
        exceptionMessage = decodeString(1283079214, -1283095518,
                                        (int) seed);
        break;
      default:
        exceptionMessage = decodeString(1283079215, 1283090433,
                                        (int) seed);
    }
    int argumentCount = errorCode;
    if (flags != null) {
      switch (errorCode) {
        case 3: case 4: case 5: case 6:
          argumentCount = 2;
          break;
        default:
          argumentCount = 3;
      }
    }
    arguments = new Object[argumentCount];
    if (flags != null) {
      switch (errorCode) {
        case 1:
          arguments[0] = decodeString(1283079212, -1283072043, (int) seed);
          break;
        case 2:
          arguments[0] = decodeString(1283079211, 1283079070, (int) seed);
          break;
        case 3: case 4: case 5: case 6:
          arguments[0] = decodeString(1283079210, -1283088074, (int) seed);
          break;
        default:
          arguments[0] = decodeString(1283079213, -1283067172, (int) seed);
      }
      switch (errorCode) {
        case 3:
          arguments[1] = decodeString(1283079208, -1283075180, (int) seed);
          break;
        case 4:
          arguments[1] = decodeString(1283079207, -1283086628, (int) seed);
          break;
        case 5:
          arguments[1] = decodeString(1283079206, 1283095163, (int) seed);
          break;
        case 6:
          arguments[1] = decodeString(1283079205, -1283086688, (int) seed);
          break;
        default:
          arguments[1] = decodeString(1283079209, -1283074393, (int) seed);
      }
    } else {
      arguments[1] = decodeString(1283079205, -1283086688, (int) seed);
    }
    switch (errorCode) {
      case 3: case 4: case 5: case 6:
        break;
      default:
        arguments[2] = decodeString(1283079204, -1283086977, (int) seed);
    }
    String formattedMessage =
            java.lang.String.format(exceptionMessage, arguments);
    RuntimeException exception;
    switch (errorCode) {
      case 3: case 4: case 5: case 6:
        exception = new IllegalStateException(formattedMessage);
        break;
      default:
        exception = new IllegalArgumentException(formattedMessage);
    }
    throw exception;
  }
  
  // Decodes and caches one of the encoded strings
  private static String decodeString(int indexKey, int stateKey, int salt) {
    int targetIndex = (indexKey ^ salt ^ 10046) & 65535;
    if (decodedStrings[targetIndex] == null) {
      char[] transformedChars = encodedStrings[targetIndex].toCharArray();
      int decodeSeed;
      switch (transformedChars[0] & 255) {
        case 0:
          decodeSeed = 64;
          break;
        case 1:
          decodeSeed = 91;
          break;
        case 2:
          decodeSeed = 66;
          break;
        case 3:
          decodeSeed = 157;
          break;
        case 4:
          decodeSeed = 192;
          break;
        case 5:
          decodeSeed = 56;
          break;
        case 6:
          decodeSeed = 188;
          break;
        case 7:
          decodeSeed = 136;
          break;
        case 8:
          decodeSeed = 109;
          break;
        case 9:
          decodeSeed = 189;
          break;
        case 10:
          decodeSeed = 206;
          break;
        case 11:
          decodeSeed = 119;
          break;
        case 12:
          decodeSeed = 240;
          break;
        case 13:
          decodeSeed = 99;
          break;
        case 14:
          decodeSeed = 62;
          break;
        case 15:
          decodeSeed = 151;
          break;
        case 16:
          decodeSeed = 78;
          break;
        case 17:
          decodeSeed = 134;
          break;
        case 18:
          decodeSeed = 98;
          break;
        case 19:
          decodeSeed = 246;
          break;
        case 20:
          decodeSeed = 21;
          break;
        case 21:
          decodeSeed = 9;
          break;
        case 22:
          decodeSeed = 162;
          break;
        case 23:
          decodeSeed = 132;
          break;
        case 24:
          decodeSeed = 233;
          break;
        case 25:
          decodeSeed = 226;
          break;
        case 26:
          decodeSeed = 152;
          break;
        case 27:
          decodeSeed = 161;
          break;
        case 28:
          decodeSeed = 208;
          break;
        case 29:
          decodeSeed = 229;
          break;
        case 30:
          decodeSeed = 241;
          break;
        case 31:
          decodeSeed = 69;
          break;
        case 32:
          decodeSeed = 34;
          break;
        case 33:
          decodeSeed = 110;
          break;
        case 34:
          decodeSeed = 63;
          break;
        case 35:
          decodeSeed = 239;
          break;
        case 36:
          decodeSeed = 143;
          break;
        case 37:
          decodeSeed = 164;
          break;
        case 38:
          decodeSeed = 195;
          break;
        case 39:
          decodeSeed = 114;
          break;
        case 40:
          decodeSeed = 129;
          break;
        case 41:
          decodeSeed = 122;
          break;
        case 42:
          decodeSeed = 202;
          break;
        case 43:
          decodeSeed = 150;
          break;
        case 44:
          decodeSeed = 183;
          break;
        case 45:
          decodeSeed = 167;
          break;
        case 46:
          decodeSeed = 17;
          break;
        case 47:
          decodeSeed = 41;
          break;
        case 48:
          decodeSeed = 45;
          break;
        case 49:
          decodeSeed = 88;
          break;
        case 50:
          decodeSeed = 126;
          break;
        case 51:
          decodeSeed = 5;
          break;
        case 52:
          decodeSeed = 181;
          break;
        case 53:
          decodeSeed = 230;
          break;
        case 54:
          decodeSeed = 59;
          break;
        case 55:
          decodeSeed = 29;
          break;
        case 56:
          decodeSeed = 223;
          break;
        case 57:
          decodeSeed = 33;
          break;
        case 58:
          decodeSeed = 70;
          break;
        case 59:
          decodeSeed = 180;
          break;
        case 60:
          decodeSeed = 154;
          break;
        case 61:
          decodeSeed = 146;
          break;
        case 62:
          decodeSeed = 209;
          break;
        case 63:
          decodeSeed = 3;
          break;
        case 64:
          decodeSeed = 231;
          break;
        case 65:
          decodeSeed = 250;
          break;
        case 66:
          decodeSeed = 225;
          break;
        case 67:
          decodeSeed = 169;
          break;
        case 68:
          decodeSeed = 11;
          break;
        case 69:
          decodeSeed = 138;
          break;
        case 70:
          decodeSeed = 148;
          break;
        case 71:
          decodeSeed = 159;
          break;
        case 72:
          decodeSeed = 201;
          break;
        case 73:
          decodeSeed = 249;
          break;
        case 74:
          decodeSeed = 76;
          break;
        case 75:
          decodeSeed = 171;
          break;
        case 76:
          decodeSeed = 24;
          break;
        case 77:
          decodeSeed = 106;
          break;
        case 78:
          decodeSeed = 207;
          break;
        case 79:
          decodeSeed = 254;
          break;
        case 80:
          decodeSeed = 124;
          break;
        case 81:
          decodeSeed = 112;
          break;
        case 82:
          decodeSeed = 49;
          break;
        case 83:
          decodeSeed = 221;
          break;
        case 84:
          decodeSeed = 58;
          break;
        case 85:
          decodeSeed = 26;
          break;
        case 86:
          decodeSeed = 216;
          break;
        case 87:
          decodeSeed = 117;
          break;
        case 88:
          decodeSeed = 198;
          break;
        case 89:
          decodeSeed = 237;
          break;
        case 90:
          decodeSeed = 0;
          break;
        case 91:
          decodeSeed = 8;
          break;
        case 92:
          decodeSeed = 118;
          break;
        case 93:
          decodeSeed = 217;
          break;
        case 94:
          decodeSeed = 60;
          break;
        case 95:
          decodeSeed = 212;
          break;
        case 96:
          decodeSeed = 83;
          break;
        case 97:
          decodeSeed = 6;
          break;
        case 98:
          decodeSeed = 115;
          break;
        case 99:
          decodeSeed = 144;
          break;
        case 100:
          decodeSeed = 10;
          break;
        case 101:
          decodeSeed = 197;
          break;
        case 102:
          decodeSeed = 30;
          break;
        case 103:
          decodeSeed = 252;
          break;
        case 104:
          decodeSeed = 147;
          break;
        case 105:
          decodeSeed = 193;
          break;
        case 106:
          decodeSeed = 111;
          break;
        case 107:
          decodeSeed = 125;
          break;
        case 108:
          decodeSeed = 218;
          break;
        case 109:
          decodeSeed = 22;
          break;
        case 110:
          decodeSeed = 248;
          break;
        case 111:
          decodeSeed = 245;
          break;
        case 112:
          decodeSeed = 140;
          break;
        case 113:
          decodeSeed = 158;
          break;
        case 114:
          decodeSeed = 80;
          break;
        case 115:
          decodeSeed = 51;
          break;
        case 116:
          decodeSeed = 90;
          break;
        case 117:
          decodeSeed = 127;
          break;
        case 118:
          decodeSeed = 82;
          break;
        case 119:
          decodeSeed = 145;
          break;
        case 120:
          decodeSeed = 74;
          break;
        case 121:
          decodeSeed = 242;
          break;
        case 122:
          decodeSeed = 86;
          break;
        case 123:
          decodeSeed = 18;
          break;
        case 124:
          decodeSeed = 101;
          break;
        case 125:
          decodeSeed = 203;
          break;
        case 126:
          decodeSeed = 253;
          break;
        case 127:
          decodeSeed = 215;
          break;
        case 128:
          decodeSeed = 224;
          break;
        case 129:
          decodeSeed = 53;
          break;
        case 130:
          decodeSeed = 194;
          break;
        case 131:
          decodeSeed = 213;
          break;
        case 132:
          decodeSeed = 174;
          break;
        case 133:
          decodeSeed = 222;
          break;
        case 134:
          decodeSeed = 173;
          break;
        case 135:
          decodeSeed = 103;
          break;
        case 136:
          decodeSeed = 50;
          break;
        case 137:
          decodeSeed = 135;
          break;
        case 138:
          decodeSeed = 113;
          break;
        case 139:
          decodeSeed = 191;
          break;
        case 140:
          decodeSeed = 100;
          break;
        case 141:
          decodeSeed = 141;
          break;
        case 142:
          decodeSeed = 32;
          break;
        case 143:
          decodeSeed = 27;
          break;
        case 144:
          decodeSeed = 72;
          break;
        case 145:
          decodeSeed = 219;
          break;
        case 146:
          decodeSeed = 163;
          break;
        case 147:
          decodeSeed = 79;
          break;
        case 148:
          decodeSeed = 137;
          break;
        case 149:
          decodeSeed = 185;
          break;
        case 150:
          decodeSeed = 4;
          break;
        case 151:
          decodeSeed = 205;
          break;
        case 152:
          decodeSeed = 36;
          break;
        case 153:
          decodeSeed = 13;
          break;
        case 154:
          decodeSeed = 14;
          break;
        case 155:
          decodeSeed = 190;
          break;
        case 156:
          decodeSeed = 160;
          break;
        case 157:
          decodeSeed = 128;
          break;
        case 158:
          decodeSeed = 105;
          break;
        case 159:
          decodeSeed = 95;
          break;
        case 160:
          decodeSeed = 25;
          break;
        case 161:
          decodeSeed = 182;
          break;
        case 162:
          decodeSeed = 81;
          break;
        case 163:
          decodeSeed = 87;
          break;
        case 164:
          decodeSeed = 214;
          break;
        case 165:
          decodeSeed = 175;
          break;
        case 166:
          decodeSeed = 199;
          break;
        case 167:
          decodeSeed = 67;
          break;
        case 168:
          decodeSeed = 251;
          break;
        case 169:
          decodeSeed = 65;
          break;
        case 170:
          decodeSeed = 133;
          break;
        case 171:
          decodeSeed = 73;
          break;
        case 172:
          decodeSeed = 71;
          break;
        case 173:
          decodeSeed = 7;
          break;
        case 174:
          decodeSeed = 235;
          break;
        case 175:
          decodeSeed = 168;
          break;
        case 176:
          decodeSeed = 102;
          break;
        case 177:
          decodeSeed = 153;
          break;
        case 178:
          decodeSeed = 89;
          break;
        case 179:
          decodeSeed = 179;
          break;
        case 180:
          decodeSeed = 255;
          break;
        case 181:
          decodeSeed = 210;
          break;
        case 182:
          decodeSeed = 139;
          break;
        case 183:
          decodeSeed = 12;
          break;
        case 184:
          decodeSeed = 39;
          break;
        case 185:
          decodeSeed = 1;
          break;
        case 186:
          decodeSeed = 40;
          break;
        case 187:
          decodeSeed = 196;
          break;
        case 188:
          decodeSeed = 170;
          break;
        case 189:
          decodeSeed = 228;
          break;
        case 190:
          decodeSeed = 47;
          break;
        case 191:
          decodeSeed = 234;
          break;
        case 192:
          decodeSeed = 123;
          break;
        case 193:
          decodeSeed = 178;
          break;
        case 194:
          decodeSeed = 31;
          break;
        case 195:
          decodeSeed = 142;
          break;
        case 196:
          decodeSeed = 48;
          break;
        case 197:
          decodeSeed = 108;
          break;
        case 198:
          decodeSeed = 94;
          break;
        case 199:
          decodeSeed = 61;
          break;
        case 200:
          decodeSeed = 184;
          break;
        case 201:
          decodeSeed = 243;
          break;
        case 202:
          decodeSeed = 38;
          break;
        case 203:
          decodeSeed = 96;
          break;
        case 204:
          decodeSeed = 187;
          break;
        case 205:
          decodeSeed = 120;
          break;
        case 206:
          decodeSeed = 52;
          break;
        case 207:
          decodeSeed = 2;
          break;
        case 208:
          decodeSeed = 236;
          break;
        case 209:
          decodeSeed = 156;
          break;
        case 210:
          decodeSeed = 75;
          break;
        case 211:
          decodeSeed = 204;
          break;
        case 212:
          decodeSeed = 211;
          break;
        case 213:
          decodeSeed = 54;
          break;
        case 214:
          decodeSeed = 172;
          break;
        case 215:
          decodeSeed = 238;
          break;
        case 216:
          decodeSeed = 176;
          break;
        case 217:
          decodeSeed = 42;
          break;
        case 218:
          decodeSeed = 77;
          break;
        case 219:
          decodeSeed = 20;
          break;
        case 220:
          decodeSeed = 92;
          break;
        case 221:
          decodeSeed = 247;
          break;
        case 222:
          decodeSeed = 200;
          break;
        case 223:
          decodeSeed = 107;
          break;
        case 224:
          decodeSeed = 104;
          break;
        case 225:
          decodeSeed = 55;
          break;
        case 226:
          decodeSeed = 57;
          break;
        case 227:
          decodeSeed = 44;
          break;
        case 228:
          decodeSeed = 227;
          break;
        case 229:
          decodeSeed = 232;
          break;
        case 230:
          decodeSeed = 85;
          break;
        case 231:
          decodeSeed = 130;
          break;
        case 232:
          decodeSeed = 35;
          break;
        case 233:
          decodeSeed = 68;
          break;
        case 234:
          decodeSeed = 16;
          break;
        case 235:
          decodeSeed = 149;
          break;
        case 236:
          decodeSeed = 220;
          break;
        case 237:
          decodeSeed = 15;
          break;
        case 238:
          decodeSeed = 28;
          break;
        case 239:
          decodeSeed = 165;
          break;
        case 240:
          decodeSeed = 43;
          break;
        case 241:
          decodeSeed = 46;
          break;
        case 242:
          decodeSeed = 186;
          break;
        case 243:
          decodeSeed = 177;
          break;
        case 244:
          decodeSeed = 19;
          break;
        case 245:
          decodeSeed = 155;
          break;
        case 246:
          decodeSeed = 244;
          break;
        case 247:
          decodeSeed = 116;
          break;
        case 248:
          decodeSeed = 131;
          break;
        case 249:
          decodeSeed = 166;
          break;
        case 250:
          decodeSeed = 121;
          break;
        case 251:
          decodeSeed = 84;
          break;
        case 252:
          decodeSeed = 93;
          break;
        case 253:
          decodeSeed = 37;
          break;
        case 254:
          decodeSeed = 23;
          break;
        default:
          decodeSeed = 97;
      }
      int decoderState1 = decodeSeed;
      int combinedSeed = (salt ^ stateKey) & 255;
      int decoderState0 = combinedSeed - decoderState1;
      if (decoderState0 < 0) {
        decoderState0 = decoderState0 + 256;
      }
      combinedSeed = (salt ^ stateKey) & 65535;
      combinedSeed = combinedSeed >>> 8;
      decoderState1 = combinedSeed - decoderState1;
      if (decoderState1 < 0) {
        decoderState1 = decoderState1 + 256;
      }
      for (int charIndex = 0; charIndex < transformedChars.length;
           charIndex++) {
        switch (charIndex % 2) {
          case 0:
            transformedChars[charIndex] =
                (char) (transformedChars[charIndex] ^ decoderState0);
            int combinedState0 =
                        (decoderState0 >>> 3 | decoderState0 << 5) ^
                                transformedChars[charIndex];
            decoderState0 = combinedState0 & 255;
            break;
          default:
            transformedChars[charIndex] =
                (char) (transformedChars[charIndex] ^ decoderState1);
            int combinedState1 =
                        (decoderState1 >>> 3 | decoderState1 << 5) ^
                                transformedChars[charIndex];
            decoderState1 = combinedState1 & 255;
        }
      }
      decodedStrings[targetIndex] =
              new String(transformedChars).intern();
    }
    return decodedStrings[targetIndex];
  }
}
