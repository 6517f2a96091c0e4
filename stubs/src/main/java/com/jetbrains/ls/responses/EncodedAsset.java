// Stand-in for the licence-server client: a licence asset as sent by the server, its title Base64-encoded before a ':'.
package com.jetbrains.ls.responses;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class EncodedAsset {
  private final String encoded;

  public EncodedAsset(String encoded) {
    this.encoded = encoded;
  }

  public String getEncoded() {
    return encoded;
  }

  public String decodeTitle() {
    int colon = encoded.indexOf(':');
    return new String(Base64.getDecoder().decode(colon < 0 ? encoded : encoded.substring(0, colon)), StandardCharsets.UTF_8);
  }
}
