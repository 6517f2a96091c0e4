package graph;

/** A writable {@link DataProvider}. */
public interface DataMap extends DataProvider {
    void set(Object key, Object value);

    default void setInt(Object key, int value) {
        set(key, value);
    }

    default int getInt(Object key) {
        return get(key) instanceof Number n ? n.intValue() : 0;
    }
}
