package app.render;

import java.util.HashMap;
import java.util.Map;

/** An edge context with a routing style and style properties. */
public class RoutingView extends EdgeContext {
  /** The named routing styles. */
  public static final StyleRegistry STYLES = new StyleRegistry();
  private StyleConfig style = STYLES.getDefaultStyle();
  private final Map<String, Object> properties = new HashMap<>();

  public RoutingView(Disposable graph) { super(graph, false, false); }

  public Object getStyleProperty(String key) { return properties.get(key); }
  public void setStyleProperty(String key, Object value) { properties.put(key, value); }

  /** Shows the change in the graph's views. */
  public void refresh() { graph.updateViews(); }

  static StyleConfig getStyle(RoutingView v) { return v.style; }
  static void setStyle(RoutingView v, StyleConfig s) { v.style = s; }
}
