package com.intellij.ide.license;

/** Tells why the licence server is not trusted. */
public class TrustInfoProvider {
}
