package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The obfuscation runtime: members reached by numeric id, and the packing of their arguments.
 * The id table is withheld from this build, so every lookup by id throws, naming the id.
 * The other names the files use for it ({@code MemberTable}, {@code e}, {@code ProtocolReflection}, ...)
 * extend this class and reach these statics through it.
 */
public class ReflectionAccess {
  private static final Object[] NO_ARGS = new Object[0];

  protected ReflectionAccess() {
  }

  public static Method method(long id, long key) {
    throw new IllegalStateException("member table withheld: no method for id " + id);
  }

  public static Field field(long id, long key) {
    throw new IllegalStateException("member table withheld: no field for id " + id);
  }

  public static Method resolveMethod(long id, long key) { return method(id, key); }

  public static Method findMethod(long id, long key) { return method(id, key); }

  public static Method resolve(long id, long key) { return method(id, key); }

  public static Method lookupMethod(long id, long key) { return method(id, key); }

  public static Field resolveField(long id, long key) { return field(id, key); }

  public static Object[] args(Object... args) {
    return args == null ? new Object[]{null} : args;
  }

  public static Object[] arguments(Object... args) { return args(args); }

  public static Object[] packArgs(Object... args) { return args(args); }

  public static Object[] pack(Object... args) { return args(args); }

  public static Object[] packArguments(Object... args) { return args(args); }

  public static Object[] toArguments(Object... args) { return args(args); }

  public static Object[] invocationArguments(Object... args) { return args(args); }

  public static Object[] keyArgs(long key) { return new Object[]{key}; }

  public static Object[] longArg(long value) { return new Object[]{value}; }

  public static Object[] splitKeyArgs(char high, int middle, int low) { return new Object[]{high, middle, low}; }

  public static Object[] objectAndKeyArgs(Object value, long key) { return new Object[]{value, key}; }

  public static Object[] keyAndObjectArgs(long key, Object value) { return new Object[]{key, value}; }

  public static Object[] splitKeyAndObjectArgs(char high, int middle, int low, Object value) {
    return new Object[]{high, middle, low, value};
  }

  public static Object[] requestArgs(String product, long key, String name, String version, String a, String b,
                                     Object payload, long seed, boolean flag) {
    return new Object[]{product, key, name, version, a, b, payload, seed, flag};
  }

  public static Object[] noArgs() { return NO_ARGS; }

  public static Object[] noArguments() { return NO_ARGS; }

  public static Object[] emptyArgs() { return NO_ARGS; }

  public static Object[] emptyArguments() { return NO_ARGS; }
}
