package com.jetbrains.proxy.core.math.bigint.codec.event;

import com.jetbrains.proxy.core.math.bigint.codec.Accessor;
import com.jetbrains.proxy.core.math.bigint.codec.model.Expression;

/** Tells of a codec set up with a key: the algorithm, the key size, the key and the direction. */
public final class EncodedPayload {
  private final String algorithm;
  private final int bits;
  private final Expression key;
  private final Accessor accessor;

  public EncodedPayload(String algorithm, int bits, Expression key, Accessor accessor, long seed) {
    this.algorithm = algorithm;
    this.bits = bits;
    this.key = key;
    this.accessor = accessor;
  }

  public String getAlgorithm() { return algorithm; }

  public int getBits() { return bits; }

  public Expression getKey() { return key; }

  public Accessor getAccessor() { return accessor; }
}
