package graph;

/** Data looked up by key (an edge, a label, ...); the typed getters read the same value. */
public interface DataProvider {
    Object get(Object key);

    default boolean getBool(Object key) {
        return Boolean.TRUE.equals(get(key));
    }

    default double getDouble(Object key) {
        return get(key) instanceof Number n ? n.doubleValue() : 0.0D;
    }
}
