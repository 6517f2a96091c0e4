package com.intellij.ide.remote.license;

/** The licence list of an account. */
public class LicenseListHolder {
}
