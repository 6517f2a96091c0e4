// Stand-in for the embedded browser (JCEF): a request of the browser.
package org.cef.network;

import java.util.TreeMap;
import java.util.Map;

public class CefRequest {
  private String url;
  private String method = "GET";
  private CefPostData postData;
  private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public static CefRequest create() { return new CefRequest(); }

  public String getURL() { return url; }

  public void setURL(String url) { this.url = url; }

  public String getMethod() { return method; }

  public void setMethod(String method) { this.method = method; }

  public CefPostData getPostData() { return postData; }

  public void setPostData(CefPostData postData) { this.postData = postData; }

  /** Copies the request headers into {@code headerMap}. */
  public void getHeaderMap(Map<String, String> headerMap) { headerMap.putAll(headers); }

  public void setHeaderMap(Map<String, String> headerMap) { headers.clear(); headers.putAll(headerMap); }

  public String getHeaderByName(String name) { return headers.get(name); }

  public void setHeaderByName(String name, String value, boolean overwrite) {
    if (overwrite || !headers.containsKey(name)) headers.put(name, value);
  }
}
