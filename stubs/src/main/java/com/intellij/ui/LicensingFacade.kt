// Stand-in for the host IDE platform: the licences the platform holds (none here); its members are reached by member id.
package com.intellij.ui

open class LicensingFacade
