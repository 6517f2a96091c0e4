// Stand-in for the host IDE platform: a licensing event posted to the licence server session.
package com.intellij.license.events;

public class LicenseEvent {
}
