// Stand-in for the embedded browser (JCEF): the body of a request, in elements of bytes.
package org.cef.network;

import java.util.ArrayList;
import java.util.List;

public class CefPostData {
  private final List<byte[]> elements = new ArrayList<>();

  public static CefPostData create() { return new CefPostData(); }

  public void addElement(byte[] bytes) { elements.add(bytes.clone()); }


  public List<byte[]> getElements() { return new ArrayList<>(elements); }
}
