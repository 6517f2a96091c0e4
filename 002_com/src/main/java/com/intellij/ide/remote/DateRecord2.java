package com.intellij.ide.remote;

import com.intellij.ide.V.C.Hc;

import java.util.Date;

/** A licence component rejected because of its date (also named {@code com.intellij.ide.V.C.HD}). */
public class DateRecord2 extends Hc {
  public DateRecord2(long key, Date date) {
    super(String.valueOf(date));
  }
}
