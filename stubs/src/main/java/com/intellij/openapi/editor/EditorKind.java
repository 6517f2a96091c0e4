// Stand-in for the host IDE platform: what an editor is used for.
package com.intellij.openapi.editor;

public enum EditorKind { UNTYPED, MAIN_EDITOR, DIFF, CONSOLE, PREVIEW }
