package app.render;

/** A named set of port parts. */
public class PortConfig {
  public final String name;
  m0 containsPort;
  P4 intersectsPort;
  m8 paintPort;
  HD layout;
  Bq theme;
  mv realizer;
  hF visibility;

  public PortConfig(String name) { this.name = name; }
}
