// Stand-in for the host IDE platform: an entry of remote content
package com.intellij.remote.content;

public interface ContentEntry {
}
