// Stand-in for the embedded browser (JCEF): the response the browser gets for a request.
package org.cef.network;

import java.util.TreeMap;
import java.util.Map;

public class CefResponse {
  private int status;
  private String statusText;
  private String mimeType;
  private org.cef.handler.CefLoadHandler.ErrorCode error = org.cef.handler.CefLoadHandler.ErrorCode.ERR_NONE;
  private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public static CefResponse create() { return new CefResponse(); }

  public int getStatus() { return status; }

  public void setStatus(int status) { this.status = status; }

  public String getStatusText() { return statusText; }

  public void setStatusText(String statusText) { this.statusText = statusText; }

  public String getMimeType() { return mimeType; }

  public void setMimeType(String mimeType) { this.mimeType = mimeType; }

  public String getHeaderByName(String name) { return headers.get(name); }

  public void setHeaderByName(String name, String value, boolean overwrite) {
    if (overwrite || !headers.containsKey(name)) headers.put(name, value);
  }


  public void setHeaderMap(Map<String, String> headerMap) { headers.clear(); headers.putAll(headerMap); }
  public Map<String, String> getHeaderMap() { return new TreeMap<>(headers); }
  public org.cef.handler.CefLoadHandler.ErrorCode getError() { return error; }
  public void setError(org.cef.handler.CefLoadHandler.ErrorCode error) { this.error = error; }
}
