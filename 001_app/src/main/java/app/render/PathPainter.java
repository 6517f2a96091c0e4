/*
 * Declares one callback that takes an edge context, group, path and sink.
 */
package app.render;

import java.awt.geom.GeneralPath;

public interface PathPainter {
  public void paint(EdgeContext context, EdgeGroup group, GeneralPath path, EdgeSink sink);
}
