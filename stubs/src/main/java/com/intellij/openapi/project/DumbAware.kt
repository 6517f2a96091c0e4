// Stand-in for the host IDE platform: marks what may run while indexes are being built.
package com.intellij.openapi.project

interface DumbAware
