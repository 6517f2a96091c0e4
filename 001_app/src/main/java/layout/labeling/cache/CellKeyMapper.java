package layout.labeling.cache;

import java.util.HashMap;

/** Maps cells to the key their data is kept under; cells split from one cell share its key. */
public class CellKeyMapper {
    private final HashMap<Cell, Object> keys = new HashMap<>();

    /** The key set for the cell, else the cell itself. */
    public Object getKey(Cell cell) {
        return keys.getOrDefault(cell, cell);
    }

    public void setKey(Cell cell, Object key) {
        keys.put(cell, key);
    }
}
