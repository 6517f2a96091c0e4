package com.intellij.ide.remote;

/** A licence state that was checked. */
public class ValidatedLicenseState extends com.intellij.licensing.state.LicenseState {
}
