// Stand-in for the host IDE platform: a loaded plug-in as the platform describes it.
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {
  String getPluginId();

  String getProductCode();
}
