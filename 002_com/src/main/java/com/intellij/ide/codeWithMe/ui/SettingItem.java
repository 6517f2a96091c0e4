package com.intellij.ide.codeWithMe.ui;

/** One tip a user can subscribe to: name and description. */
public final class SettingItem {
  private final String name;
  private final String description;

  public SettingItem(String name, String description) {
    this.name = name;
    this.description = description;
  }
}
