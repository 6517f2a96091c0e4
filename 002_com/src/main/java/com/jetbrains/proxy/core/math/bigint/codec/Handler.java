package com.jetbrains.proxy.core.math.bigint.codec;

/** A key given to the codec: the key itself, or a reference to one. */
public interface Handler {
}
