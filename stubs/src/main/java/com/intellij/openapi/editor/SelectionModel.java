// Stand-in for the host IDE platform: the selection of an editor.
package com.intellij.openapi.editor;

public interface SelectionModel {
  void setSelection(int startOffset, int endOffset);

  int getSelectionStart();

  int getSelectionEnd();
}
