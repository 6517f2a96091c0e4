package V.m.hierarchy;

/** Whether a group node's bounds grow to hold its children when they move. */
public class BoundsFeature {
  private boolean enabled = true;

  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
