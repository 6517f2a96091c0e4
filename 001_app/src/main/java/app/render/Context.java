package app.render;

import java.util.LinkedHashMap;
import java.util.Map;

/** A copy context: the factory to copy with and the original-to-copy pairs seen so far. */
public class Context {
  public app.util.CopyFactory transformer;
  public final Map<Object, Object> copies = new LinkedHashMap<>();

  public Context(app.util.CopyFactory transformer) { this.transformer = transformer; }

  /** A factory that copies with this context's factory and records every pair here. */
  public app.util.CopyFactory recorder() { return new DelegatingTransformer(this); }

  public void nodeCopied(app.graph.Node original, app.graph.Node copy) { copies.put(original, copy); }
  public void edgeCopied(app.graph.Edge original, app.graph.Edge copy) { copies.put(original, copy); }
}
