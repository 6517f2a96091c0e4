// Stand-in for the host IDE platform: a settings page found by its id.
package com.intellij.openapi.options;

public interface SearchableConfigurable extends Configurable {
  String getId();
}
