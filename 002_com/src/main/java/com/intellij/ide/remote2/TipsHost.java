package com.intellij.ide.remote2;

/** The dialog that hosts a subscription-and-tips panel. */
public interface TipsHost {
}
