package util;

import graph.DataMap;
import graph.Edge;
import graph.EdgeMap;
import java.util.HashMap;

/** Factories for hash-backed graph maps. */
public final class Maps {
    private Maps() {
    }

    public static EdgeMap createEdgeMap() {
        HashMap<Edge, Object> values = new HashMap<>();
        return new EdgeMap() {
            public void set(Edge edge, Object value) {
                values.put(edge, value);
            }

            public Object get(Edge edge) {
                return values.get(edge);
            }
        };
    }

    public static DataMap createDataMap() {
        HashMap<Object, Object> values = new HashMap<>();
        return new DataMap() {
            public void set(Object key, Object value) {
                values.put(key, value);
            }

            public Object get(Object key) {
                return values.get(key);
            }
        };
    }
}
