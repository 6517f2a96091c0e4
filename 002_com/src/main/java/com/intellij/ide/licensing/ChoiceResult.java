package com.intellij.ide.licensing;

/** The answer of a licence browse dialog. */
public class ChoiceResult {
}
