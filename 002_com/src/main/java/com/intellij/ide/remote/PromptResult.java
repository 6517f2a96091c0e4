package com.intellij.ide.remote;

/** The answer to a licence server prompt. */
public class PromptResult {
}
