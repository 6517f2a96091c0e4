package V.util;

/** Comparison helpers. */
public final class Comparisons {
  private Comparisons() {}

  public static int compare(double a, double b) { return Double.compare(a, b); }
}
