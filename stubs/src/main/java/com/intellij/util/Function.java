// Stand-in for the host IDE platform: a function of one value.
package com.intellij.util;

@FunctionalInterface
public interface Function<Param, Result> {
  Result fun(Param param);
}
