// Stand-in for the host IDE platform: a list that is small when it holds one element
package com.intellij.util;

public class SmartList<E> extends java.util.ArrayList<E> {
}
