package com.intellij.ide.remote;

import java.util.concurrent.Future;

/** The pending answer to a consent request. */
public interface ConsentSource extends Future<ActionContext> {
}
