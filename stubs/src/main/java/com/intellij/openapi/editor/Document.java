// Stand-in for the host IDE platform: the text of a file being edited.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.UserDataHolder;

public interface Document extends UserDataHolder {
  CharSequence getCharsSequence();

  default String getText() { return getCharsSequence().toString(); }

  default int getTextLength() { return getCharsSequence().length(); }

  int getLineCount();

  int getLineStartOffset(int line);

  boolean isWritable();
}
