package layout;

import geom.OrientedRectangle;

/** An edge label: its current box, the model that places it and its parameter for that model. */
public interface EdgeLabelLayout {
    OrientedRectangle getOrientedBox();

    EdgeLabelModel getLabelModel();

    Object getModelParameter();
}
