package com.intellij.ide.remote2;

/** Gives the texts of the links a licence dialog shows. */
public interface LinkTextMapper {
  String title();

  String description();
}
