// Stand-in for the host IDE platform: a group of modules by path of group names.
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.actionSystem.DataKey;

import java.util.List;

public class ModuleGroup {
  public static final DataKey<ModuleGroup[]> ARRAY_DATA_KEY = DataKey.create("moduleGroup.array");

  private final List<String> groupPath;

  public ModuleGroup(List<String> groupPath) { this.groupPath = List.copyOf(groupPath); }

  @Override public boolean equals(Object o) { return o instanceof ModuleGroup g && g.groupPath.equals(groupPath); }

  @Override public int hashCode() { return groupPath.hashCode(); }
}
