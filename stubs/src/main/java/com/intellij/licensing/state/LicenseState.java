// Stand-in for the host IDE platform: the licence state of a product.
package com.intellij.licensing.state;

public class LicenseState {
}
