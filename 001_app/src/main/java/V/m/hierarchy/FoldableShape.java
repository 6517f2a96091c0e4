package V.m.hierarchy;

/** A node shape that can be folded, showing its group closed. */
public interface FoldableShape {
  boolean isFolded();
  void setFolded(boolean folded);
}
