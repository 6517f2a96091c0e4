package com.jetbrains.proxy.core.math.bigint.codec.event;

import com.jetbrains.proxy.core.math.bigint.codec.Accessor;
import com.jetbrains.proxy.core.math.bigint.codec.model.Expression;

/** Tells of a codec set up with a key: the algorithm, the key size, the key and the direction (read by member id). */
public final class EncodedPayload {
  public EncodedPayload(String algorithm, int bits, Expression key, Accessor accessor, long seed) {
  }
}
