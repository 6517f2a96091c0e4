package layout.labeling.cache;

import geom.Rectangle;
import java.util.HashMap;

/** A cell of the router's partition, holding data under keys (see CellDataKeys). */
public class Cell {
    private final Rectangle bounds;
    private final HashMap<Object, Object> data = new HashMap<>();

    public Cell(Rectangle bounds) {
        this.bounds = bounds;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void putData(Object key, Object value) {
        data.put(key, value);
    }

    public Object getData(Object key) {
        return data.get(key);
    }

    public void removeData(Object key) {
        data.remove(key);
    }

    public String toString() {
        return "cell" + bounds;
    }
}
