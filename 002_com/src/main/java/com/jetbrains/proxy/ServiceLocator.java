package com.jetbrains.proxy;

/** How a bean property's value is found: by its read method or its write method. */
public final class ServiceLocator {
  public static final ServiceLocator READ = new ServiceLocator("read");
  public static final ServiceLocator WRITE = new ServiceLocator("write");

  private final String name;

  private ServiceLocator(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
