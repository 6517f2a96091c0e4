package com.intellij.ide.codeWithMe;

/** The build the platform reports. */
public interface PlatformInfo {
}
