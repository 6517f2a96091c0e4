/*
 * Stores a name, a type and a read and write Method, and during construction picks one of two
 * ServiceLocator instances read from static fields through ReflectionAccess. The pick depends on
 * whether the read or write method carries MethodAnnotation, checked through a reflectively
 * looked-up method, and on the session guard and the sign of the key. The getters read the final
 * fields back through ReflectionAccess with the caller's key instead of reading them directly.
 */
package com.jetbrains.proxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

public class MethodHolder {
  private final String name;
  private final Class<?> type;
  private final Method readMethod;
  private final Method writeMethod;
  private final ServiceLocator instance;

  public MethodHolder(String name, long key, Class type, Method readMethod, Method writeMethod) {
    try {
      // The guard from SessionContexts.current() decides whether the annotation check on the read
      // method happens first; when it is non-null that first check is skipped.
      SessionContext[] guard = SessionContexts.current();
      this.name = name;
      this.type = type;
      this.readMethod = readMethod;
      this.writeMethod = writeMethod;
      ServiceLocator locator;
      // a method marked with MethodAnnotation selects the second locator
      resolve: {
        Method target = readMethod;
        Object[] checkArgs = guard;
        check: {
          pick: {
            if (guard != null) {
              break pick;
            }
            // With no read method the write method becomes the target; for a non-negative key and
            // no guard, a null write method then selects the unannotated locator without any
            // reflective check.
            if (readMethod == null) {
              target = writeMethod;
              break pick;
            }
            if (key <= 0L) {
              break check;
            }
            // For a positive key and no guard, an annotated read method settles the choice at
            // once; otherwise control moves on to check the write method.
            Object[] annotationArgs = ReflectionAccess.args(MethodAnnotation.class);
            Method isAnnotated = ReflectionAccess.method(6954309774623282844L, key);
            boolean annotated;
            try {
              annotated = (Boolean) isAnnotated.invoke(readMethod, annotationArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (annotated) {
              locator = (ServiceLocator) ReflectionAccess.field(7434051041064206857L, key).get(null);
              break resolve;
            }
            target = writeMethod;
          }
          checkArgs = guard;
        }
        // For a non-negative key the check arguments become the annotation class; for example,
        // with no guard, key 5, an unannotated read method and an annotated write method, target
        // is the write method, the check returns true and the annotated locator is chosen.
        if (key >= 0L) {
          if (checkArgs == null) {
            if (target == null) {
              locator = (ServiceLocator) ReflectionAccess.field(7426977321898132339L, key).get(null);
              break resolve;
            }
            target = writeMethod;
          }
          checkArgs = ReflectionAccess.args(MethodAnnotation.class);
        }
        Method isAnnotated = ReflectionAccess.method(6954309774623282844L, key);
        boolean annotated;
        try {
          annotated = (Boolean) isAnnotated.invoke(target, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (annotated) {
          locator = (ServiceLocator) ReflectionAccess.field(7434051041064206857L, key).get(null);
        } else {
          locator = (ServiceLocator) ReflectionAccess.field(7426977321898132339L, key).get(null);
        }
      }
      // The compiler's definite-assignment rule guarantees every path out of the resolve block has
      // set locator, so the final field is assigned exactly once.
      this.instance = locator;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public String getName(long key) {
    try {
      // Any failure in the field lookup or read is rethrown unchanged through sneakyThrow rather
      // than wrapped.
      return (String) ReflectionAccess.field(-3982761590244202816L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public Class getType(long key) {
    try {
      return (Class) ReflectionAccess.field(5804690359441814781L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public Method getWriteMethod(long key) {
    try {
      return (Method) ReflectionAccess.field(5088418882945262392L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public Method getReadMethod(long key) {
    try {
      return (Method) ReflectionAccess.field(1725142674820889031L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public ServiceLocator getInstance(long key) {
    try {
      return (ServiceLocator) ReflectionAccess.field(300136523605337365L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rethrows any Throwable undeclared; the return type only lets callers write throw
   * sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
