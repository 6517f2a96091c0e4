package com.intellij.ide.remote;

/** A handler of a licence response; also a flag holder. */
public class Flag {
}
