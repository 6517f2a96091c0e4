/*
 * Hands out DocumentBuilder instances and implements Holder's Object-typed restore, recycle and
 * get by looking up a target Method through ReflectionAccess with a numeric id and a key, then
 * invoking it. Each method unwraps InvocationTargetException so the target's own exception reaches
 * the caller, and sneakyThrow rethrows checked throwables without a throws clause. The
 * DocumentBuilder-typed restore and recycle overloads have empty bodies.
 */
package com.jetbrains.proxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.parsers.DocumentBuilder;

import com.jetbrains.codeWithMe.model.ReflectionAccess;

class DocumentBuilderProxy implements Holder {
  public DocumentBuilder newBuilder(long key) {
    try {
      // The derived key is split into three arguments: the top 16 bits become a char, bits 16 to
      // 47 an int, and the low 16 bits an int; for argKey 0x0001000000020003 that gives char 1,
      // int 2 and int 3.
      long argKey = key ^ 0x2e7f9dd247c2L;
      Object[] args = ReflectionAccess.args((char) (int) (argKey >>> 48), (int) (argKey << 16 >>> 32),
          (int) (argKey << 48 >>> 48));
      Method method = ReflectionAccess.method(8593863054848050729L, key);
      try {
        // Invoked with a null receiver, so the looked-up method is called as a static method.
        return (DocumentBuilder) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Rethrowing the target's exception instead of the reflection wrapper lets callers see the
        // exception the builder code actually raised.
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recycle(DocumentBuilder builder) {
  }

  public void restore(DocumentBuilder builder) {
  }

  @Override
  public void restore(Object builder) {
    try {
      long key = 23185070613331L;
      // A builder that is not a DocumentBuilder fails this cast with ClassCastException, which
      // sneakyThrow passes to the caller unchanged.
      Object[] args = ReflectionAccess.args((DocumentBuilder) builder);
      Method method = ReflectionAccess.method(-1863067625260717056L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void recycle(Object builder) {
    try {
      long key = 48118063537530L;
      Object[] args = ReflectionAccess.args((DocumentBuilder) builder);
      Method method = ReflectionAccess.method(-7490527130897035331L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Object get() {
    try {
      long key = 17354479493450L;
      // The looked-up method receives a value derived from the local key rather than the key
      // itself.
      Object[] args = ReflectionAccess.args(key ^ 0x6c77dc26937cL);
      Method method = ReflectionAccess.method(-2000554861864407010L, key);
      try {
        return (DocumentBuilder) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * T is inferred as RuntimeException at each call site, so any Throwable, checked or not, is
   * thrown without being declared; the RuntimeException return type lets callers write throw
   * sneakyThrow(...) so the compiler treats the call as ending the method.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
