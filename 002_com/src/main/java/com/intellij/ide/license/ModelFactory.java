package com.intellij.ide.license;

import com.intellij.ide.remote2.LinkTextMapper;

/** The link texts of one product's licence dialogs: both name the product (also named {@code com.intellij.ide.V.V.m}). */
public class ModelFactory implements LinkTextMapper {
  private final String name;

  public ModelFactory(long key, String name) {
    this.name = name;
  }

  @Override
  public String title() {
    return name;
  }

  @Override
  public String description() {
    return name;
  }
}
