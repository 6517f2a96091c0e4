package com.jetbrains.codeWithMe.reflect;

import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.proxy.core.math.bigint.codec.Accessor;
import com.jetbrains.proxy.core.math.bigint.codec.CodecException;
import com.jetbrains.proxy.core.math.bigint.codec.Handler;
import com.jetbrains.proxy.core.math.bigint.codec.event.EncodedPayload;
import com.jetbrains.proxy.core.math.bigint.codec.model.Expression;
import com.jetbrains.proxy.core.math.bigint.codec.model.Literal;
import com.jetbrains.proxy.core.math.bigint.codec.model.Reference;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class BigIntegerCodec {
  private Expression target;
  private boolean inverted;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  public void init(final char keyHigh, final boolean inverted, final int keyMid, Handler handler, final int keyLow) throws Throwable {
    // the 48-bit call key is spread over the char and the two ints
    final long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    final long unwrapKey = key ^ 0x3e48bdc30721L;
    final long sizeKey = key ^ 0x6e394c797907L;
    final long bitsKey = key ^ 0x6082478f44b2L;
    final long checkKey = key ^ 0x7138d4821382L;
    final int checkHigh = (int) (checkKey >>> 48);
    final int checkMid = (int) (checkKey << 16 >>> 32);
    final int checkLow = (int) (checkKey << 48 >>> 48);
    final long accessorKey = key ^ 0x2148ac3d36adL;
    final long payloadKey = key ^ 0x1e31f4f707a5L;
    final long publishKey = key ^ 0x39def26b2dfL;
    final boolean flag = FeatureFlags.flagA();
    int bits;
    resolved:
    {
      unwrapped:
      {
        try {
          bits = handler instanceof Reference ? 1 : 0;
          if (flag) {
            break resolved;
          }
          if (bits == 0) {
            break unwrapped;
          }
        } catch (CodecException ex) {
          throw asThrowable(ex);
        }
        Reference reference = (Reference) handler;
        Object[] args = ReflectionAccess.args(unwrapKey);
        Method method = ReflectionAccess.method(7177819623190505040L, key);
        try {
          handler = (Handler) method.invoke(reference, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      ReflectionAccess.field(7150767543152849665L, key).setBoolean(this, inverted);
      Expression expression = (Expression) handler;
      ReflectionAccess.field(7150838834838509150L, key).set(this, expression);
      Object current = ReflectionAccess.field(7150838834838509150L, key).get(this);
      Object[] args = ReflectionAccess.args(sizeKey);
      Method method = ReflectionAccess.method(7150704913109265769L, key);
      Object size;
      try {
        size = method.invoke(current, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ReflectionAccess.args(size, bitsKey);
      method = ReflectionAccess.method(7133874439703799534L, key);
      try {
        bits = (Integer) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }

    final int bitCount = bits;
    Object current = ReflectionAccess.field(7150838834838509150L, key).get(this);
    Object[] args = ReflectionAccess.args((char) checkHigh, checkMid, checkLow);
    Method method = ReflectionAccess.method(7177888201774126320L, key);
    boolean checked;
    try {
      checked = (Boolean) method.invoke(current, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    args = ReflectionAccess.args(accessorKey, checked, inverted);
    method = ReflectionAccess.method(7133946500116054120L, key);
    Accessor accessor;
    try {
      accessor = (Accessor) method.invoke(this, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    args = ReflectionAccess.args(publishKey, new EncodedPayload(decryptString(111671640 - 25139, 111671640 - 11340, (int) key), bitCount, (Expression) ReflectionAccess.field(7150838834838509150L, key).get(this), accessor, payloadKey));
    method = ReflectionAccess.method(7133810590412142550L, key);
    try {
      method.invoke(null, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    if (SessionContext.current() != null) {
      boolean next;
      try {
        next = flag;
        if (keyHigh >= '\0') {
          next = !next;
        }
      } catch (CodecException ex) {
        throw asThrowable(ex);
      }
      FeatureFlags.recordFlag(next);
    }
  }

  /**
   * Returns the byte length of the target's bit length, one less while the mode flag is set.
   */
  public int getPaddedByteLength(final long key) throws Throwable {
    long sizeKey = key ^ 0x5bdd261d1e5aL;
    boolean checked = FeatureFlags.flagB();
    Object current = ReflectionAccess.field(315770861782724867L, key).get(this);
    Object[] args = ReflectionAccess.args(sizeKey);
    Method method = ReflectionAccess.method(315636661618788916L, key);
    Object size;
    try {
      size = method.invoke(current, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    args = ReflectionAccess.noArgs();
    method = ReflectionAccess.method(275924407780009873L, key);
    int bitLength;
    try {
      bitLength = (Integer) method.invoke(size, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    int result;
    try {
      result = ReflectionAccess.field(315697095122146396L, key).getBoolean(this) ? 1 : 0;
      if (!checked) {
        return result;
      }
      if (result != 0) {
        return (bitLength + 7) / 8 - 1;
      }
    } catch (CodecException ex) {
      throw asThrowable(ex);
    }
    result = (bitLength + 7) / 8;
    return result;
  }

  /**
   * Returns the byte length of the target's bit length, one less unless the mode flag is set.
   */
  public int getByteLength(final long key) throws Throwable {
    long sizeKey = key ^ 0x76a6a31a7ec4L;
    boolean checked = FeatureFlags.flagA();
    Object current = ReflectionAccess.field(7277811051381199261L, key).get(this);
    Object[] args = ReflectionAccess.args(sizeKey);
    Method method = ReflectionAccess.method(7277659374962059946L, key);
    Object size;
    try {
      size = method.invoke(current, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    args = ReflectionAccess.noArgs();
    method = ReflectionAccess.method(7154648274854545167L, key);
    int bitLength;
    try {
      bitLength = (Integer) method.invoke(size, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    int result;
    try {
      result = ReflectionAccess.field(7277739681413313730L, key).getBoolean(this) ? 1 : 0;
      if (checked) {
        return result;
      }
      if (result != 0) {
        return (bitLength + 7) / 8;
      }
    } catch (CodecException ex) {
      throw asThrowable(ex);
    }
    result = (bitLength + 7) / 8 - 1;
    return result;
  }

  public BigInteger fromBytes(final byte[] input, final int offset, final long key, final int length) throws Throwable {
    final long sizeKey = key ^ 0x7cffab9b7328L;
    long boundKey = key ^ 0x27228d866d72L;
    int checked = FeatureFlags.flagB() ? 1 : 0;
    int current;
    int limit;
    limitDecided:
    {
      copyPending:
      {
        limitKnown:
        {
          withinLimit:
          {
            current = length;
            Object[] args = ReflectionAccess.args(sizeKey);
            Method method = ReflectionAccess.method(8595535965495154110L, key);
            int maxLength;
            try {
              maxLength = (Integer) method.invoke(this, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            limit = maxLength + 1;
            if (key <= 0L || checked == 0) {
              break limitKnown;
            }
            if (current <= limit) {
              break withinLimit;
            }
            throw new CodecException(decryptString(-950519640 - -19113, -950519640 - -(char) -31059, (int) key));
          }
          current = length;
          int maxLength = checked;
          if (key > 0L) {
            if (maxLength == 0) {
              break copyPending;
            }
            Object[] args = ReflectionAccess.args(sizeKey);
            Method method = ReflectionAccess.method(8595535965495154110L, key);
            try {
              maxLength = (Integer) method.invoke(this, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          limit = maxLength + 1;
        }
        modeChecked:
        {
          if (key > 0L) {
            if (current != limit) {
              break modeChecked;
            }
            current = ReflectionAccess.field(8595656632795113332L, key).getBoolean(this) ? 1 : 0;
            limit = checked;
          }
          if (key < 0L) {
            break limitDecided;
          }
          if (limit == 0) {
            break copyPending;
          }
          if (current != 0) {
            break modeChecked;
          }
          throw new CodecException(decryptString(-950519640 - -19114, -950519640 - -23746, (int) key));
        }
        current = offset;
      }
      limit = checked;
    }

    byte[] block;
    copied:
    {
      original:
      {
        allocate:
        {
          offsetChecked:
          {
            if (limit == 0) {
              break allocate;
            }
            if (current != 0) {
              break offsetChecked;
            }
            current = length;
            if (checked == 0) {
              break allocate;
            }
            if (current == input.length) {
              break original;
            }
          }
          current = length;
        }
        block = new byte[current];
        Object[] args = ReflectionAccess.args(input, offset, block, 0, length);
        Method method = ReflectionAccess.method(8641471662806715746L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        int count = checked;
        if (key > 0L) {
          if (count != 0) {
            break copied;
          }
          count = 3;
        }
        SessionContext.update(new SessionContext[count]);
      }
      block = input;
    }

    BigInteger result = new BigInteger(1, block);
    if (checked == 0) {
      return result;
    }
    Object current2 = ReflectionAccess.field(8595589463338451499L, key).get(this);
    Object[] args = ReflectionAccess.args(boundKey);
    Method method = ReflectionAccess.method(8595437788331751708L, key);
    Object bound;
    try {
      bound = method.invoke(current2, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    args = ReflectionAccess.args(bound);
    method = ReflectionAccess.method(8138874116922410140L, key);
    int comparison;
    try {
      comparison = (Integer) method.invoke(result, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }
    if (comparison < 0) {
      return result;
    }
    throw new CodecException(decryptString(-950519640 - -19114, -950519640 - -23746, (int) key));
  }

  public byte[] toBytes(final BigInteger value, final long key) throws Throwable {
    long sizeKey = key ^ 0x213655613a3cL;
    int checked = FeatureFlags.flagB() ? 1 : 0;
    Object[] args = ReflectionAccess.noArgs();
    Method method = ReflectionAccess.method(6828192943385669183L, key);
    byte[] bytes;
    try {
      bytes = (byte[]) method.invoke(value, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    int lead;
    int state;
    decided:
    {
      decoding:
      {
        encoding:
        {
          lead = ReflectionAccess.field(6828469238811234046L, key).getBoolean(this) ? 1 : 0;
          state = checked;
          if (key < 0L) {
            break decided;
          }
          if (state == 0) {
            break decoding;
          }
          if (lead == 0) {
            break encoding;
          }
          int length;
          int limit;
          limitKnown:
          {
            limitPending:
            {
              leadingChecked:
              {
                length = bytes[0];
                limit = checked;
                if (key < 0L) {
                  break limitKnown;
                }
                if (limit == 0) {
                  break limitPending;
                }
                if (length != 0) {
                  break leadingChecked;
                }
                length = bytes.length;
                args = ReflectionAccess.args(sizeKey);
                method = ReflectionAccess.method(6827487632161055715L, key);
                try {
                  limit = (Integer) method.invoke(this, args);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                if (checked == 0) {
                  break limitKnown;
                }
                if (length <= limit) {
                  break leadingChecked;
                }
                // drop the leading zero byte
                byte[] trimmed = new byte[bytes.length - 1];
                args = ReflectionAccess.args(bytes, 1, trimmed, 0, trimmed.length);
                method = ReflectionAccess.method(6802366193267107048L, key);
                try {
                  method.invoke(null, args);
                  return trimmed;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              if (checked == 0) {
                return bytes;
              }
              length = bytes.length;
            }
            args = ReflectionAccess.args(sizeKey);
            method = ReflectionAccess.method(6827487632161055715L, key);
            try {
              limit = (Integer) method.invoke(this, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          if (length < limit) {
            // left-pad with zero bytes up to the block length
            args = ReflectionAccess.args(sizeKey);
            method = ReflectionAccess.method(6827487632161055715L, key);
            int size;
            try {
              size = (Integer) method.invoke(this, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            byte[] padded = new byte[size];
            args = ReflectionAccess.args(bytes, 0, padded, padded.length - bytes.length, bytes.length);
            method = ReflectionAccess.method(6802366193267107048L, key);
            try {
              method.invoke(null, args);
              return padded;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          return bytes;
        }
        lead = bytes[0];
      }
      state = checked;
    }

    byte[] output;
    copied:
    {
      full:
      {
        stripped:
        {
          if (state == 0) {
            break full;
          }
          if (lead != 0) {
            break stripped;
          }
          output = new byte[bytes.length - 1];
          args = ReflectionAccess.args(bytes, 1, output, 0, output.length);
          method = ReflectionAccess.method(6802366193267107048L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          lead = checked;
          if (key <= 0L) {
            break full;
          }
          if (lead != 0) {
            break copied;
          }
        }
        lead = bytes.length;
      }
      output = new byte[lead];
      args = ReflectionAccess.args(bytes, 0, output, 0, output.length);
      method = ReflectionAccess.method(6802366193267107048L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }

    // clear the intermediate array before returning
    args = ReflectionAccess.args(bytes, (byte) 0);
    method = ReflectionAccess.method(6802076396246740219L, key);
    try {
      method.invoke(null, args);
      return output;
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }
  }

  /**
   * Computes the result for the input with the stored target; a {@link Literal} target uses the
   * split computation and checks its result before returning it.
   */
  public BigInteger computeField(final char keyHigh, final int keyMid, final BigInteger input, final int keyLow) throws Throwable {
    final long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    final long exponentKey = key ^ 0x29b72e66633dL;
    final long firstKey = key ^ 0x5aa89ddba7f0L;
    final int firstHigh = (int) (firstKey >>> 48);
    final int firstMid = (int) (firstKey << 16 >>> 32);
    final int firstLow = (int) (firstKey << 48 >>> 48);
    final long secondKey = key ^ 0x56173f43abafL;
    final long firstExponentKey = key ^ 0x1ea9906fca7dL;
    final long secondExponentKey = key ^ 0x114bf4c67607L;
    final long coefficientKey = key ^ 0x41ce4f9aa4a2L;
    final int coefficientHigh = (int) (coefficientKey >>> 48);
    final int coefficientMid = (int) (coefficientKey << 16 >>> 32);
    final int coefficientLow = (int) (coefficientKey << 48 >>> 48);
    final long modulusKey = key ^ 0x2939c834c7ccL;
    final long publicExponentKey = key ^ 0x790b4174dbbbL;
    final boolean checked = FeatureFlags.flagB();
    BigInteger result;
    direct:
    {
      Expression expression;
      resolved:
      {
        try {
          expression = (Expression) ReflectionAccess.field(-2452310018019317611L, key).get(this);
          if (!checked) {
            break resolved;
          }
          if (!(expression instanceof Literal)) {
            break direct;
          }
        } catch (CodecException ex) {
          throw asThrowable(ex);
        }
        expression = (Expression) ReflectionAccess.field(-2452310018019317611L, key).get(this);
      }
      Literal literal = (Literal) expression;
      Object[] args = ReflectionAccess.args(exponentKey);
      Method method = ReflectionAccess.method(-2453277075333543896L, key);
      BigInteger exponent;
      try {
        exponent = (BigInteger) method.invoke(literal, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      try {
        result = exponent;
        if (!checked) {
          return result;
        }
        if (result == null) {
          break direct;
        }
      } catch (CodecException ex) {
        throw asThrowable(ex);
      }

      args = ReflectionAccess.args((char) firstHigh, firstMid, firstLow);
      method = ReflectionAccess.method(-2453063411878052196L, key);
      BigInteger primeP;
      try {
        primeP = (BigInteger) method.invoke(literal, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(secondKey);
      method = ReflectionAccess.method(-2453191951121789816L, key);
      BigInteger primeQ;
      try {
        primeQ = (BigInteger) method.invoke(literal, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(firstExponentKey);
      method = ReflectionAccess.method(-2452937522573008005L, key);
      BigInteger exponentP;
      try {
        exponentP = (BigInteger) method.invoke(literal, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(secondExponentKey);
      method = ReflectionAccess.method(-2452988472117245849L, key);
      BigInteger exponentQ;
      try {
        exponentQ = (BigInteger) method.invoke(literal, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args((char) coefficientHigh, coefficientMid, coefficientLow);
      method = ReflectionAccess.method(-2452808639264599138L, key);
      BigInteger coefficient;
      try {
        coefficient = (BigInteger) method.invoke(literal, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(primeP);
      method = ReflectionAccess.method(-2452863261101079937L, key);
      Object reducedP;
      try {
        reducedP = method.invoke(input, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(exponentP, primeP);
      method = ReflectionAccess.method(-2719402216815431263L, key);
      BigInteger partP;
      try {
        partP = (BigInteger) method.invoke(reducedP, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(primeQ);
      method = ReflectionAccess.method(-2452863261101079937L, key);
      Object reducedQ;
      try {
        reducedQ = method.invoke(input, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(exponentQ, primeQ);
      method = ReflectionAccess.method(-2719402216815431263L, key);
      BigInteger partQ;
      try {
        partQ = (BigInteger) method.invoke(reducedQ, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(partQ);
      method = ReflectionAccess.method(-2473761430656869547L, key);
      BigInteger difference;
      try {
        difference = (BigInteger) method.invoke(partP, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(coefficient);
      method = ReflectionAccess.method(-2716319630009251355L, key);
      BigInteger product;
      try {
        product = (BigInteger) method.invoke(difference, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(primeP);
      method = ReflectionAccess.method(-2716443594976211448L, key);
      BigInteger reduced;
      try {
        reduced = (BigInteger) method.invoke(product, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(primeQ);
      method = ReflectionAccess.method(-2716319630009251355L, key);
      Object scaled;
      try {
        scaled = method.invoke(reduced, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(partQ);
      method = ReflectionAccess.method(-2719388889982577103L, key);
      BigInteger combined;
      try {
        combined = (BigInteger) method.invoke(scaled, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(modulusKey);
      method = ReflectionAccess.method(-2452439537406110814L, key);
      Object modulus;
      try {
        modulus = method.invoke(literal, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = ReflectionAccess.args(exponent, modulus);
      method = ReflectionAccess.method(-2719402216815431263L, key);
      BigInteger check;
      try {
        check = (BigInteger) method.invoke(combined, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // the combined value is only returned if it maps back to the input
      Object verification = check;
      if (keyLow >= 0) {
        if (!checked) {
          return (BigInteger) verification;
        }
        args = ReflectionAccess.args(input);
        method = ReflectionAccess.method(-2716544299525689237L, key);
        try {
          verification = method.invoke(verification, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      boolean matches = (Boolean) verification;
      if (matches) {
        return combined;
      }
      throw new IllegalStateException(decryptString(-2098561770 - 21289, -2098561770 - 4057, (int) key));
    }

    Object current = ReflectionAccess.field(-2452310018019317611L, key).get(this);
    Object[] args = ReflectionAccess.args(publicExponentKey);
    Method method = ReflectionAccess.method(-2465077378030137605L, key);
    Object exponent;
    try {
      exponent = method.invoke(current, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    current = ReflectionAccess.field(-2452310018019317611L, key).get(this);
    args = ReflectionAccess.args(modulusKey);
    method = ReflectionAccess.method(-2452439537406110814L, key);
    Object modulus;
    try {
      modulus = method.invoke(current, args);
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }

    args = ReflectionAccess.args(exponent, modulus);
    method = ReflectionAccess.method(-2719402216815431263L, key);
    try {
      result = (BigInteger) method.invoke(input, args);
      return result;
    } catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }
  }

  private Accessor selectAccessor(final long key, final boolean primary, final boolean secondary) throws IllegalAccessException {
    boolean flag = FeatureFlags.flagA();

    boolean both;
    bothDecided:
    {
      bothCleared:
      {
        boolean pending;
        bothChecked:
        {
          both = primary;
          pending = flag;
          if (key <= 0L) {
            break bothChecked;
          }
          if (!pending) {
            if (!both) {
              break bothCleared;
            }
            both = secondary;
          }
          pending = flag;
        }
        if (pending) {
          break bothDecided;
        }
        if (!both) {
          break bothCleared;
        }
        both = true;
        break bothDecided;
      }
      both = false;
    }

    boolean secondOnly;
    secondDecided:
    {
      secondCleared:
      {
        boolean pending;
        secondChecked:
        {
          secondOnly = primary;
          pending = flag;
          if (key < 0L) {
            break secondChecked;
          }
          if (!pending) {
            if (secondOnly) {
              break secondCleared;
            }
            secondOnly = secondary;
          }
          pending = flag;
        }
        if (pending) {
          break secondDecided;
        }
        if (!secondOnly) {
          break secondCleared;
        }
        secondOnly = true;
        break secondDecided;
      }
      secondOnly = false;
    }

    boolean neither;
    neitherDecided:
    {
      neitherCleared:
      {
        boolean pending;
        neitherChecked:
        {
          neither = primary;
          pending = flag;
          if (key < 0L) {
            break neitherChecked;
          }
          if (!pending) {
            if (neither) {
              break neitherCleared;
            }
            neither = secondary;
          }
          pending = flag;
        }
        if (pending) {
          break neitherDecided;
        }
        if (neither) {
          break neitherCleared;
        }
        neither = true;
        break neitherDecided;
      }
      neither = false;
    }

    boolean choice;
    fallback:
    {
      boolean pending;
      evaluated:
      {
        secondTried:
        {
          firstTried:
          {
            choice = both;
            pending = flag;
            if (key <= 0L) {
              break evaluated;
            }
            if (pending) {
              break secondTried;
            }
            if (!choice) {
              break firstTried;
            }
            return (Accessor) ReflectionAccess.field(6173561758922545832L, key).get(null);
          }
          choice = secondOnly;
        }
        if (key < 0L) {
          break fallback;
        }
        pending = flag;
      }
      if (pending) {
        break fallback;
      }
      if (!choice) {
        choice = neither;
        break fallback;
      }
      return (Accessor) ReflectionAccess.field(6173403321116337486L, key).get(null);
    }
    if (choice) {
      return (Accessor) ReflectionAccess.field(6173656099832580697L, key).get(null);
    }
    return (Accessor) ReflectionAccess.field(6173475442603478708L, key).get(null);
  }

  private static CodecException asThrowable(final CodecException x) {
    return x;
  }

  private static String decryptString(final int slot, final int salt, final int key) {
    final int index = (slot ^ key ^ 0xfffff0c4) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 241;
          break;
        case 1:
          shift = 161;
          break;
        case 2:
          shift = 244;
          break;
        case 3:
          shift = 180;
          break;
        case 4:
          shift = 166;
          break;
        case 5:
          shift = 32;
          break;
        case 6:
          shift = 181;
          break;
        case 7:
          shift = 36;
          break;
        case 8:
          shift = 193;
          break;
        case 9:
          shift = 148;
          break;
        case 10:
          shift = 216;
          break;
        case 11:
          shift = 16;
          break;
        case 12:
          shift = 88;
          break;
        case 13:
          shift = 120;
          break;
        case 14:
          shift = 206;
          break;
        case 15:
          shift = 185;
          break;
        case 16:
          shift = 43;
          break;
        case 17:
          shift = 220;
          break;
        case 18:
          shift = 53;
          break;
        case 19:
          shift = 31;
          break;
        case 20:
          shift = 149;
          break;
        case 21:
          shift = 18;
          break;
        case 22:
          shift = 33;
          break;
        case 23:
          shift = 111;
          break;
        case 24:
          shift = 188;
          break;
        case 25:
          shift = 240;
          break;
        case 26:
          shift = 30;
          break;
        case 27:
          shift = 69;
          break;
        case 28:
          shift = 116;
          break;
        case 29:
          shift = 105;
          break;
        case 30:
          shift = 20;
          break;
        case 31:
          shift = 97;
          break;
        case 32:
          shift = 228;
          break;
        case 33:
          shift = 156;
          break;
        case 34:
          shift = 63;
          break;
        case 35:
          shift = 3;
          break;
        case 36:
          shift = 51;
          break;
        case 37:
          shift = 165;
          break;
        case 38:
          shift = 86;
          break;
        case 39:
          shift = 150;
          break;
        case 40:
          shift = 184;
          break;
        case 41:
          shift = 170;
          break;
        case 42:
          shift = 208;
          break;
        case 43:
          shift = 157;
          break;
        case 44:
          shift = 78;
          break;
        case 45:
          shift = 172;
          break;
        case 46:
          shift = 107;
          break;
        case 47:
          shift = 102;
          break;
        case 48:
          shift = 222;
          break;
        case 49:
          shift = 60;
          break;
        case 50:
          shift = 183;
          break;
        case 51:
          shift = 129;
          break;
        case 52:
          shift = 39;
          break;
        case 53:
          shift = 74;
          break;
        case 54:
          shift = 112;
          break;
        case 55:
          shift = 54;
          break;
        case 56:
          shift = 154;
          break;
        case 57:
          shift = 242;
          break;
        case 58:
          shift = 190;
          break;
        case 59:
          shift = 25;
          break;
        case 60:
          shift = 252;
          break;
        case 61:
          shift = 8;
          break;
        case 62:
          shift = 19;
          break;
        case 63:
          shift = 196;
          break;
        case 64:
          shift = 82;
          break;
        case 65:
          shift = 83;
          break;
        case 66:
          shift = 138;
          break;
        case 67:
          shift = 247;
          break;
        case 68:
          shift = 57;
          break;
        case 69:
          shift = 218;
          break;
        case 70:
          shift = 95;
          break;
        case 71:
          shift = 42;
          break;
        case 72:
          shift = 163;
          break;
        case 73:
          shift = 38;
          break;
        case 74:
          shift = 126;
          break;
        case 75:
          shift = 4;
          break;
        case 76:
          shift = 26;
          break;
        case 77:
          shift = 199;
          break;
        case 78:
          shift = 160;
          break;
        case 79:
          shift = 75;
          break;
        case 80:
          shift = 79;
          break;
        case 81:
          shift = 77;
          break;
        case 82:
          shift = 223;
          break;
        case 83:
          shift = 249;
          break;
        case 84:
          shift = 90;
          break;
        case 85:
          shift = 197;
          break;
        case 86:
          shift = 15;
          break;
        case 87:
          shift = 237;
          break;
        case 88:
          shift = 34;
          break;
        case 89:
          shift = 136;
          break;
        case 90:
          shift = 114;
          break;
        case 91:
          shift = 128;
          break;
        case 92:
          shift = 89;
          break;
        case 93:
          shift = 162;
          break;
        case 94:
          shift = 101;
          break;
        case 95:
          shift = 66;
          break;
        case 96:
          shift = 71;
          break;
        case 97:
          shift = 189;
          break;
        case 98:
          shift = 14;
          break;
        case 99:
          shift = 147;
          break;
        case 100:
          shift = 119;
          break;
        case 101:
          shift = 21;
          break;
        case 102:
          shift = 133;
          break;
        case 103:
          shift = 41;
          break;
        case 104:
          shift = 104;
          break;
        case 105:
          shift = 84;
          break;
        case 106:
          shift = 145;
          break;
        case 107:
          shift = 229;
          break;
        case 108:
          shift = 44;
          break;
        case 109:
          shift = 232;
          break;
        case 110:
          shift = 52;
          break;
        case 111:
          shift = 230;
          break;
        case 112:
          shift = 22;
          break;
        case 113:
          shift = 80;
          break;
        case 114:
          shift = 68;
          break;
        case 115:
          shift = 113;
          break;
        case 116:
          shift = 201;
          break;
        case 117:
          shift = 146;
          break;
        case 118:
          shift = 56;
          break;
        case 119:
          shift = 243;
          break;
        case 120:
          shift = 118;
          break;
        case 121:
          shift = 117;
          break;
        case 122:
          shift = 87;
          break;
        case 123:
          shift = 127;
          break;
        case 124:
          shift = 0;
          break;
        case 125:
          shift = 164;
          break;
        case 126:
          shift = 224;
          break;
        case 127:
          shift = 115;
          break;
        case 128:
          shift = 151;
          break;
        case 129:
          shift = 204;
          break;
        case 130:
          shift = 58;
          break;
        case 131:
          shift = 6;
          break;
        case 132:
          shift = 248;
          break;
        case 133:
          shift = 37;
          break;
        case 134:
          shift = 174;
          break;
        case 135:
          shift = 155;
          break;
        case 136:
          shift = 45;
          break;
        case 137:
          shift = 130;
          break;
        case 138:
          shift = 200;
          break;
        case 139:
          shift = 253;
          break;
        case 140:
          shift = 210;
          break;
        case 141:
          shift = 123;
          break;
        case 142:
          shift = 187;
          break;
        case 143:
          shift = 198;
          break;
        case 144:
          shift = 212;
          break;
        case 145:
          shift = 205;
          break;
        case 146:
          shift = 194;
          break;
        case 147:
          shift = 192;
          break;
        case 148:
          shift = 195;
          break;
        case 149:
          shift = 182;
          break;
        case 150:
          shift = 226;
          break;
        case 151:
          shift = 27;
          break;
        case 152:
          shift = 217;
          break;
        case 153:
          shift = 49;
          break;
        case 154:
          shift = 134;
          break;
        case 155:
          shift = 125;
          break;
        case 156:
          shift = 55;
          break;
        case 157:
          shift = 219;
          break;
        case 158:
          shift = 173;
          break;
        case 159:
          shift = 235;
          break;
        case 160:
          shift = 13;
          break;
        case 161:
          shift = 254;
          break;
        case 162:
          shift = 40;
          break;
        case 163:
          shift = 85;
          break;
        case 164:
          shift = 168;
          break;
        case 165:
          shift = 203;
          break;
        case 166:
          shift = 28;
          break;
        case 167:
          shift = 169;
          break;
        case 168:
          shift = 177;
          break;
        case 169:
          shift = 1;
          break;
        case 170:
          shift = 152;
          break;
        case 171:
          shift = 93;
          break;
        case 172:
          shift = 158;
          break;
        case 173:
          shift = 64;
          break;
        case 174:
          shift = 213;
          break;
        case 175:
          shift = 215;
          break;
        case 176:
          shift = 91;
          break;
        case 177:
          shift = 92;
          break;
        case 178:
          shift = 179;
          break;
        case 179:
          shift = 234;
          break;
        case 180:
          shift = 142;
          break;
        case 181:
          shift = 109;
          break;
        case 182:
          shift = 9;
          break;
        case 183:
          shift = 2;
          break;
        case 184:
          shift = 81;
          break;
        case 185:
          shift = 238;
          break;
        case 186:
          shift = 24;
          break;
        case 187:
          shift = 46;
          break;
        case 188:
          shift = 73;
          break;
        case 189:
          shift = 175;
          break;
        case 190:
          shift = 202;
          break;
        case 191:
          shift = 67;
          break;
        case 192:
          shift = 108;
          break;
        case 193:
          shift = 207;
          break;
        case 194:
          shift = 47;
          break;
        case 195:
          shift = 137;
          break;
        case 196:
          shift = 176;
          break;
        case 197:
          shift = 246;
          break;
        case 198:
          shift = 178;
          break;
        case 199:
          shift = 122;
          break;
        case 200:
          shift = 255;
          break;
        case 201:
          shift = 121;
          break;
        case 202:
          shift = 110;
          break;
        case 203:
          shift = 245;
          break;
        case 204:
          shift = 233;
          break;
        case 205:
          shift = 94;
          break;
        case 206:
          shift = 124;
          break;
        case 207:
          shift = 135;
          break;
        case 208:
          shift = 153;
          break;
        case 209:
          shift = 61;
          break;
        case 210:
          shift = 209;
          break;
        case 211:
          shift = 35;
          break;
        case 212:
          shift = 106;
          break;
        case 213:
          shift = 103;
          break;
        case 214:
          shift = 236;
          break;
        case 215:
          shift = 221;
          break;
        case 216:
          shift = 214;
          break;
        case 217:
          shift = 250;
          break;
        case 218:
          shift = 65;
          break;
        case 219:
          shift = 76;
          break;
        case 220:
          shift = 99;
          break;
        case 221:
          shift = 171;
          break;
        case 222:
          shift = 191;
          break;
        case 223:
          shift = 11;
          break;
        case 224:
          shift = 227;
          break;
        case 225:
          shift = 98;
          break;
        case 226:
          shift = 12;
          break;
        case 227:
          shift = 70;
          break;
        case 228:
          shift = 132;
          break;
        case 229:
          shift = 10;
          break;
        case 230:
          shift = 167;
          break;
        case 231:
          shift = 239;
          break;
        case 232:
          shift = 159;
          break;
        case 233:
          shift = 100;
          break;
        case 234:
          shift = 50;
          break;
        case 235:
          shift = 251;
          break;
        case 236:
          shift = 72;
          break;
        case 237:
          shift = 29;
          break;
        case 238:
          shift = 62;
          break;
        case 239:
          shift = 211;
          break;
        case 240:
          shift = 186;
          break;
        case 241:
          shift = 7;
          break;
        case 242:
          shift = 143;
          break;
        case 243:
          shift = 139;
          break;
        case 244:
          shift = 17;
          break;
        case 245:
          shift = 131;
          break;
        case 246:
          shift = 48;
          break;
        case 247:
          shift = 59;
          break;
        case 248:
          shift = 225;
          break;
        case 249:
          shift = 144;
          break;
        case 250:
          shift = 5;
          break;
        case 251:
          shift = 140;
          break;
        case 252:
          shift = 231;
          break;
        case 253:
          shift = 141;
          break;
        case 254:
          shift = 96;
          break;
        default:
          shift = 23;
          break;
      }

      int offset = shift;
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys
      for (int position = 0; position < chars.length; position++) {
        char ch = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }

    return decryptedStrings[index];
  }

  // decodes the string table used by decryptString
  static {
    String[] decoded = new String[4];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0003';
    int position = -1;
    decoding:
    while (true) {
      int mask = 100;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0:
              salt = 50;
              break;
            case 1:
              salt = 36;
              break;
            case 2:
              salt = 91;
              break;
            case 3:
              salt = 33;
              break;
            case 4:
              salt = 62;
              break;
            case 5:
              salt = 95;
              break;
            default:
              salt = 17;
              break;
          }
          chars[index] = (char) (chars[index] ^ (mask ^ salt));
          index++;
        } while (index < chars.length);

        String value = new String(chars).intern();
        decoded[count++] = value;
        position += chunkLength;
        if (stage == 0) {
          if (position >= dataLength) {
            break decoding;
          }
          chunkLength = data.charAt(position);
        } else {
          if (position < dataLength) {
            chunkLength = data.charAt(position);
            continue decoding;
          }
          data = "";
          dataLength = "".length();
          chunkLength = '\u001f';
          position = -1;
        }
        mask = 61;
        position++;
        chunk = data.substring(position, position + chunkLength);
        stage = 0;
      }
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[4];
  }
}
