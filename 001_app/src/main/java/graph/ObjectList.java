package graph;

import java.util.ArrayList;

/** A list of arbitrary objects. */
public class ObjectList extends ArrayList<Object> {
    public void append(ObjectList other) {
        addAll(other);
    }
}
