// Stand-in for the host IDE platform: data keys of the platform core.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.module.Module;

import java.awt.Component;

public class PlatformCoreDataKeys extends CommonDataKeys {
  public static final DataKey<Component> CONTEXT_COMPONENT = DataKey.create("contextComponent");
  public static final DataKey<Module> MODULE = DataKey.create("module");
  public static final DataKey<Object> SELECTED_ITEM = DataKey.create("selectedItem");
  public static final DataKey<Object[]> SELECTED_ITEMS = DataKey.create("selectedItems");
}
