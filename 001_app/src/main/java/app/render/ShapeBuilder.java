package app.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A configurable realizer with entries (its labels, one empty label at first), properties and the object it stands in for. */
public class ShapeBuilder extends ConfigurableRealizer {
  final List<Object> entries = new ArrayList<>();
  final Map<String, Object> properties = new HashMap<>();
  Object proxy;

  public ShapeBuilder() { entries.add(""); }

  public ShapeBuilder(NodeShape o) {
    super(o);
    if (o instanceof ShapeBuilder b) { entries.addAll(b.entries); properties.putAll(b.properties); proxy = b.proxy; }
  }

  public NodeLayout createCopy() { return new ShapeBuilder(this); }

  /** Stores a property; a layout value (a port) also places this shape on it. */
  public void put(String key, Object value) {
    properties.put(key, value);
    if (value instanceof NodeLayout l) setFrame(l.x, l.y, l.width, l.height);
  }

  public Object get(String key) { return properties.get(key); }

  /** The object this shape stands in for, e.g. the node that owns a port. */
  public void setPortProxy(Object proxy) { this.proxy = proxy; }

  public void setLocation(double x, double y) { this.x = x; this.y = y; }

  public int size() { return entries.size(); }
  public Object get(int i) { return entries.get(i); }
  public void remove(Object entry) { entries.remove(entry); }
}
