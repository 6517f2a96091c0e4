package com.intellij.ide.remote;

/** A handler of a licence response. */
public class Validator {
}
