// Stand-in for the host IDE platform: a lazily filtered sequence of elements.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JBIterable<E> implements Iterable<E> {
  private final Iterable<E> source;

  protected JBIterable(Iterable<E> source) {
    this.source = source;
  }

  public static <E> JBIterable<E> from(Iterable<E> source) {
    return source instanceof JBIterable ? (JBIterable<E>)source : new JBIterable<>(source);
  }

  @Override
  public Iterator<E> iterator() {
    return source.iterator();
  }

  public JBIterable<E> filter(Condition<? super E> condition) {
    List<E> result = new ArrayList<>();
    for (E e : source) if (condition.value(e)) result.add(e);
    return new JBIterable<>(result);
  }

  public JBIterable<E> skip(int count) {
    List<E> result = new ArrayList<>();
    int i = 0;
    for (E e : source) if (i++ >= count) result.add(e);
    return new JBIterable<>(result);
  }

  public E find(Condition<? super E> condition) {
    for (E e : source) if (condition.value(e)) return e;
    return null;
  }

  public E first() {
    Iterator<E> it = source.iterator();
    return it.hasNext() ? it.next() : null;
  }
}
