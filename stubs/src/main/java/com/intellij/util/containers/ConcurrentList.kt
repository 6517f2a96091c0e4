// Stand-in for the host IDE platform: a thread-safe list.
package com.intellij.util.containers

interface ConcurrentList<E> : MutableList<E>
