// Stand-in for the host IDE platform: a loaded plug-in as the platform describes it.
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {
  com.intellij.openapi.extensions.PluginId getPluginId();

  String getProductCode();
}
