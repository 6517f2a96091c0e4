package com.intellij.ide.license;

/**
 * A plug-in of a licence session with its licence facts (also named {@code com.intellij.ide.V.V.Q} and, unimported,
 * {@code com.intellij.ide.license.core.SessionContext}); its members are reached by id.
 */
public class SessionContext {
}
