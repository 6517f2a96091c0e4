package com.intellij.ide.remote;

/** What a consent request asks for. */
public interface ConsentRequest {
}
