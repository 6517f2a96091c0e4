package app.util;

/** A data provider whose getters are unsupported until a subclass overrides the ones it provides. */
public class DataProviderAdapter implements app.graph.DataProvider {
  public Object get(Object data) { throw new UnsupportedOperationException(); }
  public boolean getBool(Object data) { throw new UnsupportedOperationException(); }
}
