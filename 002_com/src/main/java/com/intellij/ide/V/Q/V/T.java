package com.intellij.ide.V.Q.V;

/** The key of one card property, its value of type {@code X}; the class also holds the cards' guard values (set: non-zero). */
public class T<X> {
  private static int state = 1;
  private static int level = 1;

  public static int H() {
    return state;
  }

  public static int V() {
    return level;
  }
}
