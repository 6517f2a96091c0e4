package app.graph;

/** Gives a value for a graph element. */
public interface DataProvider {
  Object get(Object data);
}
