package com.jetbrains.proxy;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import org.jetbrains.annotations.Nullable;

public class BeanStringifier {
  private static final ConcurrentHashMap<Class, List<MethodHolder>> propertyCache;
  private static final ConcurrentHashMap<Class, MethodHandle> handleCache;
  private static Set<String> excludedNames;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table in two blocks, then fills the caches and the excluded-name set.
  static {
    try {
      long key = 90187927157987L;
      String[] strings = new String[10];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0016';
      int offset = -1;
      int mask = 90;
      boolean secondBlock = false;

      while (true) {
        offset++;
        char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
        int index = 0;

        do {
          int salt;
          switch (index % 7) {
            case 0:
              salt = 46;
              break;
            case 1:
              salt = 100;
              break;
            case 2:
              salt = 12;
              break;
            case 3:
              salt = 101;
              break;
            case 4:
              salt = 21;
              break;
            case 5:
              salt = 14;
              break;
            default:
              salt = 13;
              break;
          }

          chars[index] = (char) (chars[index] ^ (mask ^ salt));
          index++;
        } while (index < chars.length);

        strings[count++] = new String(chars).intern();
        if ((offset += chunkLength) < packedLength) {
          chunkLength = packed.charAt(offset);
          continue;
        }

        if (secondBlock) {
          break;
        }

        // the second block uses its own chunk length and mask
        secondBlock = true;
        packed = "";
        packedLength = "".length();
        chunkLength = '\u0007';
        offset = -1;
        mask = 32;
      }

      encodedStrings = strings;
      decodedStrings = new String[10];
      propertyCache = new ConcurrentHashMap<>();
      handleCache = new ConcurrentHashMap<>();
      HashSet set = new HashSet<>(Arrays.asList(new String[]{decodeString(2091090780 + 24861, -2091090780 - 22892, (int) key),
          decodeString(2091090780 + 24860, -2091090780 - 5638, (int) key),
          decodeString(2091090780 + 24863, -2091090780 - 29055, (int) key),
          decodeString(2091090780 + 24862, 2091090780 + 14689, (int) key),
          decodeString(2091090780 + 24857, 2091090780 + 3434, (int) key),
          decodeString(2091090780 + 24856, 2091090780 + 25935, (int) key)}));
      ReflectionAccess.resolveField(9161705237311827902L, key).set(null, set);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static boolean isExcludedName(String name, long key) {
    try {
      return ((Set) ReflectionAccess.resolveField(3903121959534847664L, key).get(null)).contains(name);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static List getProperties(char keyHigh, int keyMiddle, Class type, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long collectKey = key ^ 0x6466cbb0f0b2L;
      SessionContext[] contexts = CryptoException.currentContexts();
      List properties = (List) ((ConcurrentHashMap) ReflectionAccess.resolveField(4536956609961207031L, key)
          .get(null)).get(type);
      if (contexts != null) {
        return properties;
      }

      if (properties != null) {
        return properties;
      }

      Object[] args = ReflectionAccess.packArgs(collectKey, type);
      Method method = ReflectionAccess.resolveMethod(4537735566498668420L, key);
      List collected;
      try {
        collected = (List) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ((ConcurrentHashMap) ReflectionAccess.resolveField(4536956609961207031L, key).get(null)).put(type, collected);
      return collected;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static List collectProperties(long key, Class type) {
    try {
      long excludeKey = key ^ 0x727389cf86eL;
      long holderKey = key ^ 0x67f70a77a873L;
      SessionContext[] contexts = CryptoException.currentContexts();

      try {
        ArrayList list = new ArrayList<>();
        PropertyDescriptor[] descriptors = Introspector.getBeanInfo(type).getPropertyDescriptors();
        int length = descriptors.length;
        int index = 0;
        SessionContext[] guard;

        do {
          if (index >= length) {
            return list;
          }

          PropertyDescriptor descriptor = descriptors[index];
          String name = descriptor.getName();
          next: {
            Object[] args = ReflectionAccess.packArgs(name, excludeKey);
            Method method = ReflectionAccess.resolveMethod(-3581695253917056991L, key);
            boolean excluded;
            try {
              excluded = (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (contexts != null) {
              break next;
            }

            // excluded names are not collected
            if (excluded) {
              guard = contexts;
              if (key < 0L) {
                continue;
              }

              if (guard == null) {
                break next;
              }
            }

            list.add(new MethodHolder(name, holderKey, descriptor.getPropertyType(), descriptor.getReadMethod(),
                descriptor.getWriteMethod()));
          }

          index++;
          guard = contexts;
        } while (guard == null);

        return list;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  private static MethodHandle findToStringHandle(Class type, long key) throws NoSuchMethodException, IllegalAccessException {
    try {
      SessionContext[] contexts = CryptoException.currentContexts();
      Object cached;
      done: {
        Class lookupType;
        found: {
          cached = (ConcurrentHashMap) ReflectionAccess.resolveField(-188351077173382775L, key).get(null);
          if (key < 0L) {
            break done;
          }

          lookupType = type;
          if (contexts != null) {
            break found;
          }

          if (((ConcurrentHashMap) cached).containsKey(lookupType)) {
            cached = (ConcurrentHashMap) ReflectionAccess.resolveField(-188351077173382775L, key).get(null);
            lookupType = type;
            break found;
          }

          Object[] lookupArgs = ReflectionAccess.emptyArgs();
          Method lookupMethod = ReflectionAccess.resolveMethod(-207645771164453910L, key);
          MethodHandles.Lookup lookup;
          try {
            lookup = (MethodHandles.Lookup) lookupMethod.invoke(null, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          try {
            String methodName = decodeString(-967820880 - -11401, 967820880 + 14031, (int) key);
            Object[] typeArgs = ReflectionAccess.packArgs(String.class, String.class, new Class[]{});
            Method typeMethod = ReflectionAccess.resolveMethod(-188837382548322048L, key);
            Object methodType;
            try {
              methodType = typeMethod.invoke(null, typeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] findArgs = ReflectionAccess.packArgs(type, methodName, methodType);
            Method findMethod = ReflectionAccess.resolveMethod(-188747515578494587L, key);
            MethodHandle handle;
            try {
              handle = (MethodHandle) findMethod.invoke(lookup, findArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            ((ConcurrentHashMap) ReflectionAccess.resolveField(-188351077173382775L, key).get(null)).put(type, handle);
            return handle;
          } catch (ReflectiveOperationException e) {
            return null;
          }
        }

        cached = ((ConcurrentHashMap) cached).get(lookupType);
      }

      return (MethodHandle) cached;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static String buildToString(char keyHigh, int keyMiddle, int keyLow, Object o) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long propertiesKey = key ^ 0x6639f6ebf8f0L;
      int propertiesHigh = (int) (propertiesKey >>> 48);
      int propertiesMiddle = (int) (propertiesKey << 16 >>> 32);
      int propertiesLow = (int) (propertiesKey << 48 >>> 48);
      long nameKey = key ^ 0x5124494b0808L;
      long readMethodKey = key ^ 0x1c6b2c9c862fL;
      long handleKey = key ^ 0x18adf8e33b66L;
      StringBuilder builder = new StringBuilder();
      Class type = o.getClass();
      SessionContext[] contexts = CryptoException.currentContexts();
      builder.append(type.getSimpleName());
      builder.append("");
      Boolean first = true;
      Object[] propertiesArgs = ReflectionAccess.packArgs((char) propertiesHigh, propertiesMiddle, type, propertiesLow);
      Method propertiesMethod = ReflectionAccess.resolveMethod(-4098797811640276611L, key);
      List properties;
      try {
        properties = (List) propertiesMethod.invoke(null, propertiesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Iterator iterator = properties.iterator();
      SessionContext[] guard = contexts;

      while (true) {
        if (iterator.hasNext()) {
          MethodHolder holder = (MethodHolder) iterator.next();
          property: {
            try {
              Object[] nameArgs = ReflectionAccess.packArgs(nameKey);
              Method nameMethod = ReflectionAccess.resolveMethod(-4098711253666202257L, key);
              String name;
              try {
                name = (String) nameMethod.invoke(holder, nameArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] readArgs = ReflectionAccess.packArgs(readMethodKey);
              Method readAccessor = ReflectionAccess.resolveMethod(-4098663608054971851L, key);
              Method readMethod;
              try {
                readMethod = (Method) readAccessor.invoke(holder, readArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] getArgs = ReflectionAccess.packArgs(o, new Object[0]);
              Method invokeMethod = ReflectionAccess.resolveMethod(-4049811988768030816L, key);
              Object value;
              try {
                value = invokeMethod.invoke(readMethod, getArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              String text;
              formatted: {
                annotated: {
                  String shown;
                  shownSet: {
                    shownEmpty: {
                      Object shownValue;
                      shownValueSet: {
                        SessionContext[] check;
                        checked: {
                          annotationChecked: {
                            hasAnnotation: {
                              Object annotation = guard;
                              if (keyMiddle >= 0) {
                                if (annotation != null) {
                                  break;
                                }

                                Object[] annotationArgs = ReflectionAccess.packArgs(HiddenProperty.class);
                                Method annotationMethod = ReflectionAccess.resolveMethod(-4177171142458193812L, key);
                                try {
                                  annotation = annotationMethod.invoke(readMethod, annotationArgs);
                                } catch (InvocationTargetException e) {
                                  throw e.getTargetException();
                                }
                              }

                              shownValue = (Annotation) annotation;
                              check = guard;
                              if (keyHigh >= '\0') {
                                if (check == null) {
                                  if (shownValue != null) {
                                    break hasAnnotation;
                                  }

                                  break annotated;
                                }

                                break annotationChecked;
                              }

                              break checked;
                            }

                            shownValue = value;
                          }

                          if (keyHigh < '\0') {
                            break shownValueSet;
                          }

                          check = guard;
                        }

                        if (check != null) {
                          break shownValueSet;
                        }

                        if (shownValue == null) {
                          break shownEmpty;
                        }

                        shownValue = value;
                      }

                      // a non-empty value of an annotated property is replaced by a fixed text
                      shown = shownValue.toString();
                      if (guard != null) {
                        break shownSet;
                      }

                      if (!shown.isEmpty()) {
                        shown = decodeString(1051967820 - 25582, 1051967820 - (char) -23883, (int) key);
                        break shownSet;
                      }
                    }

                    shown = "";
                  }

                  text = shown;
                  if (keyLow < 0 || guard == null) {
                    break formatted;
                  }
                }

                Object[] handleArgs = ReflectionAccess.packArgs(type, handleKey);
                Method handleMethod = ReflectionAccess.resolveMethod(-4177135662099949178L, key);
                MethodHandle handle;
                try {
                  handle = (MethodHandle) handleMethod.invoke(null, handleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                Object source;
                fallback: {
                  noHandle: {
                    source = handle;
                    if (guard != null) {
                      break fallback;
                    }

                    if (source == null) {
                      break noHandle;
                    }

                    Object[] bindArgs = ReflectionAccess.packArgs(o);
                    Method bindMethod = ReflectionAccess.resolveMethod(-4177639674155431565L, key);
                    Object bound;
                    try {
                      bound = bindMethod.invoke(handle, bindArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }

                    Object[] callArgs = ReflectionAccess.packArgs(Arrays.asList(name, value));
                    Method callMethod = ReflectionAccess.resolveMethod(-4177566539471771124L, key);
                    Object result;
                    try {
                      result = callMethod.invoke(bound, callArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }

                    text = (String) result;
                    if (keyMiddle <= 0 || guard == null) {
                      break formatted;
                    }
                  }

                  source = String.valueOf(value);
                }

                text = source.toString();
              }

              // every property after the first one is preceded by a separator
              separated: {
                Boolean isFirst;
                firstKept: {
                  boolean firstValue;
                  firstResolved: {
                    firstDone: {
                      isFirst = first;
                      if (keyLow < 0) {
                        break firstKept;
                      }

                      firstValue = isFirst;
                      if (guard != null) {
                        break firstResolved;
                      }

                      if (!firstValue) {
                        builder.append(decodeString(1051967820 - 25583, -1051967820 - -(char) -17203, (int) key));
                        if (keyLow >= 0) {
                          if (guard != null) {
                            break firstDone;
                          }

                          break separated;
                        }

                        break property;
                      }
                    }

                    firstValue = false;
                  }

                  isFirst = firstValue;
                }

                first = isFirst;
              }

              builder.append(name).append(decodeString(1051967820 - 25584, -1051967820 - -(char) -28174, (int) key))
                  .append(text).append("");
            } catch (ReflectiveOperationException e) {
              e.printStackTrace();
            } catch (Throwable e) {
              throw new RuntimeException(e);
            }
          }

          if (guard == null) {
            continue;
          }
        }

        builder.append("");
        break;
      }

      return builder.toString();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int id, int salt, int key) {
    int slot = (id ^ key ^ 0xffff989e) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 193; break;
        case 1: shift = 21; break;
        case 2: shift = 38; break;
        case 3: shift = 205; break;
        case 4: shift = 141; break;
        case 5: shift = 208; break;
        case 6: shift = 105; break;
        case 7: shift = 87; break;
        case 8: shift = 108; break;
        case 9: shift = 125; break;
        case 10: shift = 3; break;
        case 11: shift = 139; break;
        case 12: shift = 132; break;
        case 13: shift = 101; break;
        case 14: shift = 88; break;
        case 15: shift = 190; break;
        case 16: shift = 180; break;
        case 17: shift = 131; break;
        case 18: shift = 62; break;
        case 19: shift = 27; break;
        case 20: shift = 152; break;
        case 21: shift = 37; break;
        case 22: shift = 26; break;
        case 23: shift = 140; break;
        case 24: shift = 82; break;
        case 25: shift = 128; break;
        case 26: shift = 253; break;
        case 27: shift = 235; break;
        case 28: shift = 1; break;
        case 29: shift = 73; break;
        case 30: shift = 163; break;
        case 31: shift = 143; break;
        case 32: shift = 239; break;
        case 33: shift = 97; break;
        case 34: shift = 251; break;
        case 35: shift = 153; break;
        case 36: shift = 178; break;
        case 37: shift = 31; break;
        case 38: shift = 54; break;
        case 39: shift = 60; break;
        case 40: shift = 138; break;
        case 41: shift = 70; break;
        case 42: shift = 19; break;
        case 43: shift = 18; break;
        case 44: shift = 173; break;
        case 45: shift = 137; break;
        case 46: shift = 220; break;
        case 47: shift = 121; break;
        case 48: shift = 167; break;
        case 49: shift = 66; break;
        case 50: shift = 9; break;
        case 51: shift = 242; break;
        case 52: shift = 84; break;
        case 53: shift = 221; break;
        case 54: shift = 122; break;
        case 55: shift = 130; break;
        case 56: shift = 222; break;
        case 57: shift = 56; break;
        case 58: shift = 83; break;
        case 59: shift = 254; break;
        case 60: shift = 123; break;
        case 61: shift = 243; break;
        case 62: shift = 0; break;
        case 63: shift = 67; break;
        case 64: shift = 241; break;
        case 65: shift = 181; break;
        case 66: shift = 149; break;
        case 67: shift = 248; break;
        case 68: shift = 232; break;
        case 69: shift = 198; break;
        case 70: shift = 246; break;
        case 71: shift = 5; break;
        case 72: shift = 217; break;
        case 73: shift = 14; break;
        case 74: shift = 165; break;
        case 75: shift = 213; break;
        case 76: shift = 226; break;
        case 77: shift = 76; break;
        case 78: shift = 50; break;
        case 79: shift = 255; break;
        case 80: shift = 237; break;
        case 81: shift = 46; break;
        case 82: shift = 159; break;
        case 83: shift = 154; break;
        case 84: shift = 45; break;
        case 85: shift = 186; break;
        case 86: shift = 59; break;
        case 87: shift = 228; break;
        case 88: shift = 215; break;
        case 89: shift = 146; break;
        case 90: shift = 210; break;
        case 91: shift = 196; break;
        case 92: shift = 20; break;
        case 93: shift = 71; break;
        case 94: shift = 41; break;
        case 95: shift = 102; break;
        case 96: shift = 211; break;
        case 97: shift = 187; break;
        case 98: shift = 238; break;
        case 99: shift = 114; break;
        case 100: shift = 234; break;
        case 101: shift = 182; break;
        case 102: shift = 120; break;
        case 103: shift = 109; break;
        case 104: shift = 36; break;
        case 105: shift = 174; break;
        case 106: shift = 6; break;
        case 107: shift = 23; break;
        case 108: shift = 116; break;
        case 109: shift = 81; break;
        case 110: shift = 158; break;
        case 111: shift = 161; break;
        case 112: shift = 30; break;
        case 113: shift = 189; break;
        case 114: shift = 171; break;
        case 115: shift = 164; break;
        case 116: shift = 11; break;
        case 117: shift = 155; break;
        case 118: shift = 244; break;
        case 119: shift = 74; break;
        case 120: shift = 29; break;
        case 121: shift = 170; break;
        case 122: shift = 207; break;
        case 123: shift = 111; break;
        case 124: shift = 191; break;
        case 125: shift = 10; break;
        case 126: shift = 247; break;
        case 127: shift = 7; break;
        case 128: shift = 63; break;
        case 129: shift = 124; break;
        case 130: shift = 69; break;
        case 131: shift = 48; break;
        case 132: shift = 126; break;
        case 133: shift = 35; break;
        case 134: shift = 245; break;
        case 135: shift = 51; break;
        case 136: shift = 99; break;
        case 137: shift = 33; break;
        case 138: shift = 100; break;
        case 139: shift = 112; break;
        case 140: shift = 28; break;
        case 141: shift = 179; break;
        case 142: shift = 61; break;
        case 143: shift = 127; break;
        case 144: shift = 104; break;
        case 145: shift = 233; break;
        case 146: shift = 40; break;
        case 147: shift = 249; break;
        case 148: shift = 224; break;
        case 149: shift = 98; break;
        case 150: shift = 172; break;
        case 151: shift = 252; break;
        case 152: shift = 209; break;
        case 153: shift = 22; break;
        case 154: shift = 199; break;
        case 155: shift = 157; break;
        case 156: shift = 134; break;
        case 157: shift = 78; break;
        case 158: shift = 202; break;
        case 159: shift = 113; break;
        case 160: shift = 151; break;
        case 161: shift = 227; break;
        case 162: shift = 24; break;
        case 163: shift = 106; break;
        case 164: shift = 118; break;
        case 165: shift = 192; break;
        case 166: shift = 240; break;
        case 167: shift = 185; break;
        case 168: shift = 96; break;
        case 169: shift = 188; break;
        case 170: shift = 16; break;
        case 171: shift = 68; break;
        case 172: shift = 77; break;
        case 173: shift = 86; break;
        case 174: shift = 200; break;
        case 175: shift = 55; break;
        case 176: shift = 160; break;
        case 177: shift = 39; break;
        case 178: shift = 64; break;
        case 179: shift = 92; break;
        case 180: shift = 250; break;
        case 181: shift = 25; break;
        case 182: shift = 231; break;
        case 183: shift = 91; break;
        case 184: shift = 85; break;
        case 185: shift = 168; break;
        case 186: shift = 203; break;
        case 187: shift = 93; break;
        case 188: shift = 90; break;
        case 189: shift = 169; break;
        case 190: shift = 177; break;
        case 191: shift = 206; break;
        case 192: shift = 42; break;
        case 193: shift = 223; break;
        case 194: shift = 230; break;
        case 195: shift = 8; break;
        case 196: shift = 4; break;
        case 197: shift = 110; break;
        case 198: shift = 229; break;
        case 199: shift = 115; break;
        case 200: shift = 147; break;
        case 201: shift = 142; break;
        case 202: shift = 43; break;
        case 203: shift = 34; break;
        case 204: shift = 15; break;
        case 205: shift = 129; break;
        case 206: shift = 148; break;
        case 207: shift = 204; break;
        case 208: shift = 47; break;
        case 209: shift = 107; break;
        case 210: shift = 150; break;
        case 211: shift = 44; break;
        case 212: shift = 94; break;
        case 213: shift = 197; break;
        case 214: shift = 17; break;
        case 215: shift = 52; break;
        case 216: shift = 117; break;
        case 217: shift = 95; break;
        case 218: shift = 79; break;
        case 219: shift = 225; break;
        case 220: shift = 103; break;
        case 221: shift = 145; break;
        case 222: shift = 2; break;
        case 223: shift = 162; break;
        case 224: shift = 184; break;
        case 225: shift = 72; break;
        case 226: shift = 136; break;
        case 227: shift = 144; break;
        case 228: shift = 133; break;
        case 229: shift = 12; break;
        case 230: shift = 58; break;
        case 231: shift = 201; break;
        case 232: shift = 218; break;
        case 233: shift = 135; break;
        case 234: shift = 176; break;
        case 235: shift = 53; break;
        case 236: shift = 183; break;
        case 237: shift = 57; break;
        case 238: shift = 65; break;
        case 239: shift = 75; break;
        case 240: shift = 119; break;
        case 241: shift = 175; break;
        case 242: shift = 219; break;
        case 243: shift = 236; break;
        case 244: shift = 32; break;
        case 245: shift = 156; break;
        case 246: shift = 49; break;
        case 247: shift = 13; break;
        case 248: shift = 195; break;
        case 249: shift = 194; break;
        case 250: shift = 80; break;
        case 251: shift = 216; break;
        case 252: shift = 212; break;
        case 253: shift = 166; break;
        case 254: shift = 214; break;
        default: shift = 89; break;
      }

      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = (char) (chars[index] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (chars[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }

      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
