package layout;

import geom.OrientedRectangle;
import geom.Size;

/** Places an edge label of a given size from the edge's and its end nodes' layouts and a model parameter. */
public interface EdgeLabelModel {
    OrientedRectangle getPlacement(Size labelSize, EdgeLayout edge, NodeLayout source, NodeLayout target, Object parameter);
}
