package layout.labeling.cache;

import geom.Rectangle;

/** An area routes should avoid, with data telling what it is. */
public class Obstacle {
    private final Rectangle bounds;
    private final Object data;

    Obstacle(Rectangle bounds, Object data) {
        this.bounds = bounds;
        this.data = data;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Object getData() {
        return data;
    }

    public String toString() {
        return "obstacle" + bounds + " " + data;
    }
}
