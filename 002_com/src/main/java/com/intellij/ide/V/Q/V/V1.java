package com.intellij.ide.V.Q.V;

import com.intellij.ide.codeWithMe.ui.ResultWrapper;
import com.intellij.ide.V.Q.V2;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** The event handler of a card: typed properties with listeners. */
public interface V1 {
  V2 V(long key);

  void V(T property, long key, Object value);

  Object V(T property, long key);

  ResultWrapper V(T property, T other, Function mapper, long key);

  ResultWrapper V(T property, long key, T first, T second, BiFunction combiner);

  ResultWrapper V(T property, long key, Consumer listener);

  ResultWrapper V(T property, T other, Consumer listener, long key);
}
