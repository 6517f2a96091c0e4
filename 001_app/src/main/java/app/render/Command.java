package app.render;

/** A change that can be applied and reverted. */
public interface Command {
  void apply();
  void revert();
}
