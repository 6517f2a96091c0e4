package com.intellij.ide.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.intellij.ide.license.ConnectionException;
import com.intellij.cache.AbstractCache;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import org.jetbrains.annotations.NotNull;

public final class LicenseInfo extends AbstractCache implements ActionHolder {
  @NotNull
  private final String product;
  @NotNull
  private final String owner;
  @NotNull
  private final Date endDate;
  @NotNull
  private final Date startDate;

  private final Response processor;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public LicenseInfo(@NotNull long key, @NotNull String product, @NotNull String owner, @NotNull Date startDate, Date endDate) throws ConnectionException {
    long responseSeed = key ^ 0x272d6ef1cbe3L;
    int responseHigh = (int) (responseSeed >>> 48);
    int responseMiddle = (int) (responseSeed << 16 >>> 32);
    int responseLow = (int) (responseSeed << 48 >>> 48);
    long handlerKey = key ^ 0xcabc2e4d275L;
    long errorKey = key ^ 0x350f60facf03L;
    long parseKey = key ^ 0x498a7a233950L;
    long typeKey = key ^ 0xb2293674c3dL;
    long streamKey = key ^ 0x584dd7cc2a76L;
    long verifySeed = key ^ 0x73d7b32c6e7dL;
    int verifyHigh = (int) (verifySeed >>> 48);
    int verifyMiddle = (int) (verifySeed << 16 >>> 32);
    int verifyLow = (int) (verifySeed << 48 >>> 48);
    String[] flags = Resources.getFlags();
    try {
      this.product = product;
      this.owner = owner;
      this.startDate = startDate;
      this.endDate = endDate;
      Object[] seedArgs = ReflectionAccess.noArgs();
      Method seedMethod = ReflectionAccess.method(7483156525803793112L, key);
      long randomSeed;
      try {
        randomSeed = (Long) seedMethod.invoke(null, seedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Random random = new Random(randomSeed);
      Object[] nextArgs = ReflectionAccess.noArgs();
      Method nextMethod = ReflectionAccess.method(7332025995342334649L, key);
      int randomFlag;
      try {
        randomFlag = ((Boolean) nextMethod.invoke(random, nextArgs)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The random flag decides whether the transformed product is checked before or after the signature check
      preCheck:
      {
        int matched;
        compute:
        {
          matched = randomFlag;
          if (key <= 0L || flags == null) {
            break compute;
          }
          if (matched == 0) {
            break preCheck;
          }

          Boolean expected = Boolean.TRUE;
          Object[] factoryArgs = ReflectionAccess.args(null, new Class[]{},
              ReflectionAccess.field(7332216847210461487L, key).get(null));
          Method factoryMethod = ReflectionAccess.method(7230405032660768168L, key);
          Object created;
          try {
            created = factoryMethod.invoke(null, factoryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Function function = (Function) Function.class.cast(created);
          Object[] applyArgs = ReflectionAccess.args(product);
          Method applyMethod = ReflectionAccess.method(7437470536284766447L, key);
          Object transformed;
          try {
            transformed = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Response wrapped = new Response((char) responseHigh, responseMiddle, responseLow, transformed);
          Object[] checkArgs = ReflectionAccess.args(handlerKey, new FallbackHandler());
          Method checkMethod = ReflectionAccess.method(7493435977586391918L, key);
          Object checked;
          try {
            checked = checkMethod.invoke(wrapped, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          matched = expected.equals(checked) ? 1 : 0;
        }

        if (matched != 0) {
          throw new ConnectionException(errorKey, "");
        }
      }

      Response response = new Response((char) responseHigh, responseMiddle, responseLow, product);
      Object state;
      stateRead:
      {
        accepted:
        {
          Object[] handlerArgs = ReflectionAccess.args(handlerKey, new FallbackHandler());
          Method handlerMethod = ReflectionAccess.method(7493435977586391918L, key);
          try {
            state = handlerMethod.invoke(response, handlerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flags == null) {
            break stateRead;
          }
          if (state == Boolean.TRUE) {
            break accepted;
          }
          throw new ConnectionException(errorKey, "");
        }

        Object[] flagArgs = ReflectionAccess.args(handlerKey, new Flag());
        Method flagMethod = ReflectionAccess.method(7493435977586391918L, key);
        try {
          state = flagMethod.invoke(response, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] parseArgs = ReflectionAccess.args(parseKey, String.valueOf(state));
      Method parseMethod = ReflectionAccess.method(7332170235717033913L, key);
      Object parsed;
      try {
        parsed = parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] typeArgs = ReflectionAccess.args(parsed, typeKey);
      Method typeMethod = ReflectionAccess.method(7332373264201278418L, key);
      char licenseType;
      try {
        licenseType = (Character) typeMethod.invoke(null, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      verified:
      {
        int pending;
        finalCheck:
        {
          String[] currentFlags;
          flagsKnown:
          {
            noFlags:
            {
              passed:
              {
                pending = "".charAt(0);
                currentFlags = flags;
                if (key < 0L) {
                  break flagsKnown;
                }
                if (currentFlags == null) {
                  break noFlags;
                }
                if (pending == licenseType) {
                  break passed;
                }

                rejected:
                {
                  Object payload;
                  payloadRead:
                  {
                    int expectedType;
                    typeCheck:
                    {
                      expectedType = "".charAt(0);
                      if (key <= 0L || flags == null) {
                        break typeCheck;
                      }
                      if (expectedType != licenseType) {
                        break rejected;
                      }
                      payload = Boolean.TRUE;
                      if (flags == null) {
                        break payloadRead;
                      }
                      Object[] matchArgs = ReflectionAccess.args(handlerKey, new TypeMatcher());
                      Method matchMethod = ReflectionAccess.method(7493435977586391918L, key);
                      Object matchResult;
                      try {
                        matchResult = matchMethod.invoke(response, matchArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      expectedType = ((Boolean) payload).equals(matchResult) ? 1 : 0;
                    }

                    if (expectedType == 0) {
                      break rejected;
                    }
                    Object[] payloadArgs = ReflectionAccess.args(handlerKey, new PayloadExtractor());
                    Method payloadMethod = ReflectionAccess.method(7493435977586391918L, key);
                    try {
                      payload = payloadMethod.invoke(response, payloadArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }

                  String signed = String.valueOf(payload);
                  int separator;
                  prefixCheck:
                  {
                    hasPrefix:
                    {
                      separator = signed.startsWith(decode(204338130 - (char) -385,
                          -204207060 + -(char) -2244, (int) key)) ? 1 : 0;
                      if (flags == null) {
                        break prefixCheck;
                      }
                      if (separator != 0) {
                        break hasPrefix;
                      }
                      throw new ConnectionException(errorKey, "");
                    }

                    separator = signed.indexOf(58,
                        decode(204338130 - (char) -384, 204207060 + (char) -22099, (int) key).length());
                  }

                  int end = separator;
                  if (end <= decode(204338130 - (char) -384, 204207060 + (char) -22099, (int) key).length()) {
                    throw new ConnectionException(errorKey, "");
                  }

                  Object[] decoderArgs = ReflectionAccess.noArgs();
                  Method decoderMethod = ReflectionAccess.method(7332314135702828794L, key);
                  Object decoder;
                  try {
                    decoder = decoderMethod.invoke(null, decoderArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object[] bytesArgs = ReflectionAccess.args(signed.substring(decode(204338130 - (char) -384,
                      204207060 + (char) -22099, (int) key).length(), end).getBytes(StandardCharsets.UTF_8));
                  Method bytesMethod = ReflectionAccess.method(7488359417192746840L, key);
                  byte[] signature;
                  try {
                    signature = (byte[]) bytesMethod.invoke(decoder, bytesArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  KeyStream stream = new KeyStream(this, signature, streamKey);
                  Object[] contentArgs = ReflectionAccess.noArgs();
                  Method contentMethod = ReflectionAccess.method(7332563632519418445L, key);
                  String content;
                  try {
                    content = (String) contentMethod.invoke(null, contentArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object[] verifyArgs = ReflectionAccess.args((char) verifyHigh, stream,
                      content.getBytes(StandardCharsets.UTF_8), verifyMiddle, verifyLow);
                  Method verifyMethod = ReflectionAccess.method(7332441101170085310L, key);
                  boolean valid;
                  try {
                    valid = (Boolean) verifyMethod.invoke(null, verifyArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  if (key > 0L && !valid) {
                    throw new ConnectionException(errorKey, "");
                  }
                  if (flags != null) {
                    break passed;
                  }
                }

                throw new ConnectionException(errorKey, "");
              }

              pending = randomFlag;
            }

            if (key <= 0L) {
              break finalCheck;
            }
            currentFlags = flags;
          }

          if (currentFlags == null) {
            break finalCheck;
          }
          if (pending != 0) {
            break verified;
          }

          Boolean expected = Boolean.TRUE;
          Object[] factoryArgs = ReflectionAccess.args(null, new Class[]{},
              ReflectionAccess.field(7332216847210461487L, key).get(null));
          Method factoryMethod = ReflectionAccess.method(7230405032660768168L, key);
          Object created;
          try {
            created = factoryMethod.invoke(null, factoryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Function function = (Function) Function.class.cast(created);
          Object[] applyArgs = ReflectionAccess.args(product);
          Method applyMethod = ReflectionAccess.method(7437470536284766447L, key);
          Object transformed;
          try {
            transformed = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Response wrapped = new Response((char) responseHigh, responseMiddle, responseLow, transformed);
          Object[] checkArgs = ReflectionAccess.args(handlerKey, new FallbackHandler());
          Method checkMethod = ReflectionAccess.method(7493435977586391918L, key);
          Object checked;
          try {
            checked = checkMethod.invoke(wrapped, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          pending = expected.equals(checked) ? 1 : 0;
        }

        if (pending != 0) {
          throw new ConnectionException(errorKey, "");
        }
      }

      this.processor = response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public String getOwner(long key) {
    try {
      return (String) ReflectionAccess.field(-223135303222449349L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public Response getProcessor(char keyHigh, int keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      return (Response) ReflectionAccess.field(1177004984293377245L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public String getProduct(long key) {
    try {
      return (String) ReflectionAccess.field(508324586575144611L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public Date getStartDate(long key) {
    try {
      return (Date) ReflectionAccess.field(-130074023280312382L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isEnabled(char keyHigh, int keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] args = ReflectionAccess.args(key ^ 0x24f39a60d335L, true);
      Method method = ReflectionAccess.method(-8145126651406944398L, key);
      try {
        return (Boolean) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isOutdated(long key, boolean isEnabled) {
    try {
      long ownerKey = key ^ 0x1416b8675aceL;
      long detailsKey = key ^ 0x64678ac1d168L;
      long checkKey = key ^ 0x33fecedcea7aL;
      String[] flags = Resources.getFlags();
      Boolean expected = Boolean.TRUE;
      Object target = ReflectionAccess.field(6759313378687617349L, key).get(this);
      Object[] ownerArgs = ReflectionAccess.args(ownerKey);
      Method ownerMethod = ReflectionAccess.method(6758899748892712250L, key);
      String name;
      try {
        name = (String) ownerMethod.invoke(this, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] checkArgs = ReflectionAccess.args(checkKey,
          new SubscriptionDetails(name, (Date) ReflectionAccess.field(6759229313023106110L, key).get(this),
              (Date) ReflectionAccess.field(6758818719172863392L, key).get(this), isEnabled, detailsKey));
      Method checkMethod = ReflectionAccess.method(6913367396985275233L, key);
      Object result;
      try {
        result = checkMethod.invoke(target, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean equals = expected.equals(result);
      if (flags != null) {
        equals = !equals;
      }
      return equals;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Date computeDate(char keyHigh, int keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long ownerKey = key ^ 0x5dfcbff8df1eL;
      long bridgeKey = key ^ 0x70004323a91cL;
      long queryKey = key ^ 0x7a14c9436faaL;
      Object target = ReflectionAccess.field(-2873949265864487787L, key).get(this);
      Object[] ownerArgs = ReflectionAccess.args(ownerKey);
      Method ownerMethod = ReflectionAccess.method(-2874380230114043670L, key);
      String name;
      try {
        name = (String) ownerMethod.invoke(this, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] queryArgs = ReflectionAccess.args(queryKey, new BridgeVariantJ(name, bridgeKey));
      Method queryMethod = ReflectionAccess.method(-2728760334842296655L, key);
      Object result;
      try {
        result = queryMethod.invoke(target, queryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Date) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String getLabel(char keyHigh, int keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] args = ReflectionAccess.args(key ^ 0x42f50712970fL);
      Method method = ReflectionAccess.method(1141181694572350908L, key);
      try {
        return (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private char deriveKey(long key) {
    try {
      long processorSeed = key ^ 0x2cc0f4653ffaL;
      int processorHigh = (int) (processorSeed >>> 48);
      int processorMiddle = (int) (processorSeed << 16 >>> 32);
      int processorLow = (int) (processorSeed << 48 >>> 48);
      long handlerKey = key ^ 0x7746b72a9818L;
      long parseKey = key ^ 0x32670fed733dL;
      long typeKey = key ^ 0x38ae0ade2dbcL;
      Object[] processorArgs = ReflectionAccess.args((char) processorHigh, processorMiddle, processorLow);
      Method processorMethod = ReflectionAccess.method(3452660383770773452L, key);
      Object response;
      try {
        response = processorMethod.invoke(this, processorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] flagArgs = ReflectionAccess.args(handlerKey, new Flag());
      Method flagMethod = ReflectionAccess.method(3284095807307215107L, key);
      Object state;
      try {
        state = flagMethod.invoke(response, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] parseArgs = ReflectionAccess.args(parseKey, String.valueOf(state));
      Method parseMethod = ReflectionAccess.method(3435228463099106772L, key);
      Object parsed;
      try {
        parsed = parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] typeArgs = ReflectionAccess.args(typeKey, parsed);
      Method typeMethod = ReflectionAccess.method(3435861784656357418L, key);
      try {
        return (Character) typeMethod.invoke(null, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isFree(long key) {
    try {
      long typeKey = key ^ 0x609007d82acfL;
      String[] flags = Resources.getFlags();
      Object[] typeArgs = ReflectionAccess.args(typeKey);
      Method typeMethod = ReflectionAccess.method(391595457409080302L, key);
      char type;
      try {
        type = (Character) typeMethod.invoke(this, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        type = type == 'E' ? '\u0001' : '\0';
      }
      return (type & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isEnabled(long key) {
    try {
      long typeKey = key ^ 0x46a2a9e4b750L;
      String[] flags = Resources.getFlags();
      Object[] typeArgs = ReflectionAccess.args(typeKey);
      Method typeMethod = ReflectionAccess.method(-7426400821132474767L, key);
      char type;
      try {
        type = (Character) typeMethod.invoke(this, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        type = type == 'F' ? '\u0001' : '\0';
      }
      return (type & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isPermitted(long key) {
    try {
      long checkKey = key ^ 0x244f052d7eb3L;
      Boolean expected = Boolean.TRUE;
      Object target = ReflectionAccess.field(-3961777866474447476L, key).get(this);
      Object[] checkArgs = ReflectionAccess.args(checkKey, new Validator());
      Method checkMethod = ReflectionAccess.method(-3803253923269929048L, key);
      Object result;
      try {
        result = checkMethod.invoke(target, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isDeprecated(char keyHigh, int keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long typeKey = key ^ 0x75ca35df519bL;
      String[] flags = Resources.getFlags();
      Object[] typeArgs = ReflectionAccess.args(typeKey);
      Method typeMethod = ReflectionAccess.method(9095912956708855994L, key);
      char type;
      try {
        type = (Character) typeMethod.invoke(this, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        type = type == 'P' ? '\u0001' : '\0';
      }
      return (type & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isAvailable(long key) {
    try {
      long typeKey = key ^ 0x5a49f460f0c1L;
      String[] flags = Resources.getFlags();
      Object[] typeArgs = ReflectionAccess.args(typeKey);
      Method typeMethod = ReflectionAccess.method(-2350594061968178720L, key);
      char type;
      try {
        type = (Character) typeMethod.invoke(this, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        type = type == 'L' ? '\u0001' : '\0';
      }
      return (type & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isPrivate(char keyHigh, int keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long typeKey = key ^ 0x7f622a2f9bf6L;
      String[] flags = Resources.getFlags();
      Object[] typeArgs = ReflectionAccess.args(typeKey);
      Method typeMethod = ReflectionAccess.method(-5452128464638186793L, key);
      char type;
      try {
        type = (Character) typeMethod.invoke(this, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        type = type == 'O' ? '\u0001' : '\0';
      }
      return (type & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public int getRevision(char keyHigh, int keyMiddle, int keyLow) {
    return 0;
  }

  @Override
  public Date getExpiryDate(long key) {
    try {
      long stateKey = key ^ 0x6373dccc21baL;
      long parseKey = key ^ 0x5ce0c18be8ddL;
      String[] flags = Resources.getFlags();
      Object target = ReflectionAccess.field(-7634244335530655099L, key).get(this);
      Object[] stateArgs = ReflectionAccess.args(stateKey, new Flag());
      Method stateMethod = ReflectionAccess.method(-7768314040756746079L, key);
      Object state;
      try {
        state = stateMethod.invoke(target, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] parseArgs = ReflectionAccess.args(String.valueOf(state), parseKey);
      Method parseMethod = ReflectionAccess.method(-7634481842710487197L, key);
      Date date;
      try {
        date = (Date) parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags == null) {
        return date;
      }
      return date != null ? date : new Date();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Unpacks the encoded string table
  static {
    String[] table = new String[14];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0006';
    int offset = -1;
    outer:
    while (true) {
      int seed = 91;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int index = 0;
        int key = seed;
        boolean decoded = length > 1;
        while (true) {
          if (decoded) {
            if (length <= index) {
              String value = new String(chars).intern();
              switch (currentPass) {
                case 0:
                  table[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  encodedStrings = table;
                  decodedStrings = new String[14];
                  break outer;
                default:
                  table[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0015';
                  offset = -1;
                  break;
              }
              seed = 60;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            decoded = false;
            continue;
          }

          int target = index;
          int mask = key;
          while (true) {
            int salt;
            switch (index % 7) {
              case 0:
                salt = 98;
                break;
              case 1:
                salt = 63;
                break;
              case 2:
                salt = 60;
                break;
              case 3:
                salt = 93;
                break;
              case 4:
                salt = 65;
                break;
              case 5:
                salt = 58;
                break;
              default:
                salt = 115;
                break;
            }
            chars[target] = (char) (chars[target] ^ (mask ^ salt));
            index++;
            if (key != 0) {
              decoded = true;
              break;
            }
            mask = key;
            target = key;
          }
        }
      }
    }
  }

  // Decodes an entry of the string table once and caches it
  private static String decode(int id, int mask, int salt) {
    int index = (id ^ salt ^ 0xffff93d7) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 118;
          break;
        case 1:
          shift = 38;
          break;
        case 2:
          shift = 154;
          break;
        case 3:
          shift = 113;
          break;
        case 4:
          shift = 165;
          break;
        case 5:
          shift = 37;
          break;
        case 6:
          shift = 4;
          break;
        case 7:
          shift = 152;
          break;
        case 8:
          shift = 36;
          break;
        case 9:
          shift = 172;
          break;
        case 10:
          shift = 157;
          break;
        case 11:
          shift = 10;
          break;
        case 12:
          shift = 39;
          break;
        case 13:
          shift = 201;
          break;
        case 14:
          shift = 246;
          break;
        case 15:
          shift = 222;
          break;
        case 16:
          shift = 56;
          break;
        case 17:
          shift = 29;
          break;
        case 18:
          shift = 3;
          break;
        case 19:
          shift = 137;
          break;
        case 20:
          shift = 125;
          break;
        case 21:
          shift = 156;
          break;
        case 22:
          shift = 57;
          break;
        case 23:
          shift = 213;
          break;
        case 24:
          shift = 236;
          break;
        case 25:
          shift = 9;
          break;
        case 26:
          shift = 199;
          break;
        case 27:
          shift = 204;
          break;
        case 28:
          shift = 35;
          break;
        case 29:
          shift = 112;
          break;
        case 30:
          shift = 252;
          break;
        case 31:
          shift = 221;
          break;
        case 32:
          shift = 210;
          break;
        case 33:
          shift = 180;
          break;
        case 34:
          shift = 60;
          break;
        case 35:
          shift = 42;
          break;
        case 36:
          shift = 131;
          break;
        case 37:
          shift = 24;
          break;
        case 38:
          shift = 1;
          break;
        case 39:
          shift = 86;
          break;
        case 40:
          shift = 228;
          break;
        case 41:
          shift = 225;
          break;
        case 42:
          shift = 192;
          break;
        case 43:
          shift = 132;
          break;
        case 44:
          shift = 25;
          break;
        case 45:
          shift = 254;
          break;
        case 46:
          shift = 23;
          break;
        case 47:
          shift = 97;
          break;
        case 48:
          shift = 173;
          break;
        case 49:
          shift = 233;
          break;
        case 50:
          shift = 149;
          break;
        case 51:
          shift = 82;
          break;
        case 52:
          shift = 250;
          break;
        case 53:
          shift = 200;
          break;
        case 54:
          shift = 135;
          break;
        case 55:
          shift = 51;
          break;
        case 56:
          shift = 85;
          break;
        case 57:
          shift = 0;
          break;
        case 58:
          shift = 187;
          break;
        case 59:
          shift = 189;
          break;
        case 60:
          shift = 183;
          break;
        case 61:
          shift = 205;
          break;
        case 62:
          shift = 59;
          break;
        case 63:
          shift = 21;
          break;
        case 64:
          shift = 239;
          break;
        case 65:
          shift = 242;
          break;
        case 66:
          shift = 117;
          break;
        case 67:
          shift = 45;
          break;
        case 68:
          shift = 104;
          break;
        case 69:
          shift = 223;
          break;
        case 70:
          shift = 12;
          break;
        case 71:
          shift = 248;
          break;
        case 72:
          shift = 124;
          break;
        case 73:
          shift = 100;
          break;
        case 74:
          shift = 16;
          break;
        case 75:
          shift = 188;
          break;
        case 76:
          shift = 138;
          break;
        case 77:
          shift = 193;
          break;
        case 78:
          shift = 141;
          break;
        case 79:
          shift = 255;
          break;
        case 80:
          shift = 2;
          break;
        case 81:
          shift = 49;
          break;
        case 82:
          shift = 249;
          break;
        case 83:
          shift = 102;
          break;
        case 84:
          shift = 216;
          break;
        case 85:
          shift = 155;
          break;
        case 86:
          shift = 206;
          break;
        case 87:
          shift = 69;
          break;
        case 88:
          shift = 190;
          break;
        case 89:
          shift = 237;
          break;
        case 90:
          shift = 107;
          break;
        case 91:
          shift = 87;
          break;
        case 92:
          shift = 7;
          break;
        case 93:
          shift = 232;
          break;
        case 94:
          shift = 121;
          break;
        case 95:
          shift = 84;
          break;
        case 96:
          shift = 241;
          break;
        case 97:
          shift = 153;
          break;
        case 98:
          shift = 214;
          break;
        case 99:
          shift = 11;
          break;
        case 100:
          shift = 122;
          break;
        case 101:
          shift = 182;
          break;
        case 102:
          shift = 27;
          break;
        case 103:
          shift = 22;
          break;
        case 104:
          shift = 95;
          break;
        case 105:
          shift = 130;
          break;
        case 106:
          shift = 178;
          break;
        case 107:
          shift = 159;
          break;
        case 108:
          shift = 31;
          break;
        case 109:
          shift = 20;
          break;
        case 110:
          shift = 120;
          break;
        case 111:
          shift = 128;
          break;
        case 112:
          shift = 169;
          break;
        case 113:
          shift = 79;
          break;
        case 114:
          shift = 166;
          break;
        case 115:
          shift = 14;
          break;
        case 116:
          shift = 123;
          break;
        case 117:
          shift = 226;
          break;
        case 118:
          shift = 148;
          break;
        case 119:
          shift = 126;
          break;
        case 120:
          shift = 50;
          break;
        case 121:
          shift = 253;
          break;
        case 122:
          shift = 161;
          break;
        case 123:
          shift = 168;
          break;
        case 124:
          shift = 244;
          break;
        case 125:
          shift = 28;
          break;
        case 126:
          shift = 109;
          break;
        case 127:
          shift = 229;
          break;
        case 128:
          shift = 231;
          break;
        case 129:
          shift = 224;
          break;
        case 130:
          shift = 145;
          break;
        case 131:
          shift = 144;
          break;
        case 132:
          shift = 40;
          break;
        case 133:
          shift = 64;
          break;
        case 134:
          shift = 61;
          break;
        case 135:
          shift = 76;
          break;
        case 136:
          shift = 93;
          break;
        case 137:
          shift = 72;
          break;
        case 138:
          shift = 114;
          break;
        case 139:
          shift = 80;
          break;
        case 140:
          shift = 235;
          break;
        case 141:
          shift = 134;
          break;
        case 142:
          shift = 179;
          break;
        case 143:
          shift = 105;
          break;
        case 144:
          shift = 115;
          break;
        case 145:
          shift = 65;
          break;
        case 146:
          shift = 48;
          break;
        case 147:
          shift = 13;
          break;
        case 148:
          shift = 211;
          break;
        case 149:
          shift = 17;
          break;
        case 150:
          shift = 62;
          break;
        case 151:
          shift = 136;
          break;
        case 152:
          shift = 15;
          break;
        case 153:
          shift = 8;
          break;
        case 154:
          shift = 18;
          break;
        case 155:
          shift = 220;
          break;
        case 156:
          shift = 91;
          break;
        case 157:
          shift = 139;
          break;
        case 158:
          shift = 181;
          break;
        case 159:
          shift = 71;
          break;
        case 160:
          shift = 103;
          break;
        case 161:
          shift = 19;
          break;
        case 162:
          shift = 53;
          break;
        case 163:
          shift = 83;
          break;
        case 164:
          shift = 92;
          break;
        case 165:
          shift = 46;
          break;
        case 166:
          shift = 215;
          break;
        case 167:
          shift = 98;
          break;
        case 168:
          shift = 5;
          break;
        case 169:
          shift = 177;
          break;
        case 170:
          shift = 77;
          break;
        case 171:
          shift = 219;
          break;
        case 172:
          shift = 251;
          break;
        case 173:
          shift = 167;
          break;
        case 174:
          shift = 101;
          break;
        case 175:
          shift = 163;
          break;
        case 176:
          shift = 212;
          break;
        case 177:
          shift = 218;
          break;
        case 178:
          shift = 33;
          break;
        case 179:
          shift = 162;
          break;
        case 180:
          shift = 243;
          break;
        case 181:
          shift = 142;
          break;
        case 182:
          shift = 30;
          break;
        case 183:
          shift = 89;
          break;
        case 184:
          shift = 110;
          break;
        case 185:
          shift = 32;
          break;
        case 186:
          shift = 185;
          break;
        case 187:
          shift = 94;
          break;
        case 188:
          shift = 26;
          break;
        case 189:
          shift = 208;
          break;
        case 190:
          shift = 147;
          break;
        case 191:
          shift = 99;
          break;
        case 192:
          shift = 195;
          break;
        case 193:
          shift = 54;
          break;
        case 194:
          shift = 75;
          break;
        case 195:
          shift = 164;
          break;
        case 196:
          shift = 74;
          break;
        case 197:
          shift = 78;
          break;
        case 198:
          shift = 63;
          break;
        case 199:
          shift = 217;
          break;
        case 200:
          shift = 67;
          break;
        case 201:
          shift = 227;
          break;
        case 202:
          shift = 174;
          break;
        case 203:
          shift = 209;
          break;
        case 204:
          shift = 143;
          break;
        case 205:
          shift = 175;
          break;
        case 206:
          shift = 191;
          break;
        case 207:
          shift = 160;
          break;
        case 208:
          shift = 129;
          break;
        case 209:
          shift = 106;
          break;
        case 210:
          shift = 238;
          break;
        case 211:
          shift = 34;
          break;
        case 212:
          shift = 146;
          break;
        case 213:
          shift = 70;
          break;
        case 214:
          shift = 96;
          break;
        case 215:
          shift = 116;
          break;
        case 216:
          shift = 194;
          break;
        case 217:
          shift = 68;
          break;
        case 218:
          shift = 55;
          break;
        case 219:
          shift = 234;
          break;
        case 220:
          shift = 108;
          break;
        case 221:
          shift = 158;
          break;
        case 222:
          shift = 119;
          break;
        case 223:
          shift = 176;
          break;
        case 224:
          shift = 171;
          break;
        case 225:
          shift = 245;
          break;
        case 226:
          shift = 247;
          break;
        case 227:
          shift = 170;
          break;
        case 228:
          shift = 52;
          break;
        case 229:
          shift = 41;
          break;
        case 230:
          shift = 196;
          break;
        case 231:
          shift = 207;
          break;
        case 232:
          shift = 47;
          break;
        case 233:
          shift = 203;
          break;
        case 234:
          shift = 73;
          break;
        case 235:
          shift = 240;
          break;
        case 236:
          shift = 150;
          break;
        case 237:
          shift = 111;
          break;
        case 238:
          shift = 127;
          break;
        case 239:
          shift = 140;
          break;
        case 240:
          shift = 198;
          break;
        case 241:
          shift = 202;
          break;
        case 242:
          shift = 90;
          break;
        case 243:
          shift = 197;
          break;
        case 244:
          shift = 151;
          break;
        case 245:
          shift = 66;
          break;
        case 246:
          shift = 230;
          break;
        case 247:
          shift = 133;
          break;
        case 248:
          shift = 44;
          break;
        case 249:
          shift = 184;
          break;
        case 250:
          shift = 43;
          break;
        case 251:
          shift = 81;
          break;
        case 252:
          shift = 88;
          break;
        case 253:
          shift = 6;
          break;
        case 254:
          shift = 58;
          break;
        default:
          shift = 186;
          break;
      }

      int combined = mask ^ salt;
      int evenKey = (combined & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
