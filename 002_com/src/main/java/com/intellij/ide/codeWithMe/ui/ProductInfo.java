package com.intellij.ide.codeWithMe.ui;

/** A product a participant can run. */
public interface ProductInfo {
}
