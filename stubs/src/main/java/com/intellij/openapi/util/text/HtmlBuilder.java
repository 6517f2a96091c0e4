// Stand-in for the host IDE platform: builds HTML from chunks.
package com.intellij.openapi.util.text;

public final class HtmlBuilder {
  private final StringBuilder content = new StringBuilder();

  public HtmlBuilder append(HtmlChunk chunk) {
    content.append(chunk);
    return this;
  }

  public HtmlBuilder append(String text) {
    content.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    return this;
  }

  public HtmlChunk.Element wrapWith(HtmlChunk.Element element) {
    return element.addRaw(content.toString());
  }

  @Override
  public String toString() {
    return content.toString();
  }
}
