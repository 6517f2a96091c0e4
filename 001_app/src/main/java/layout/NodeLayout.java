package layout;

import geom.Rectangle;

/** Where a node lies. */
public interface NodeLayout {
    Rectangle getBounds();
}
