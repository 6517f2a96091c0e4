package layout;

import geom.OrientedRectangle;

/** An edge label holding its box, model and model parameter. */
public class DefaultEdgeLabelLayout implements EdgeLabelLayout {
    private final OrientedRectangle box;
    private final EdgeLabelModel model;
    private final Object parameter;

    public DefaultEdgeLabelLayout(OrientedRectangle box, EdgeLabelModel model, Object parameter) {
        this.box = box;
        this.model = model;
        this.parameter = parameter;
    }

    public OrientedRectangle getOrientedBox() {
        return box;
    }

    public EdgeLabelModel getLabelModel() {
        return model;
    }

    public Object getModelParameter() {
        return parameter;
    }
}
