package com.intellij.ide.V;

import com.intellij.ide.license.ValueValidator;
import com.intellij.ide.remote.BoolMarker;

import java.util.Date;

/** A product licence model: its licence records, build dates and validator. */
public interface m {
  BoolMarker V(String code, long eventCode, String level, String info, int version, String timestamp, long flag, String id,
               String uniqueId);

  Date V_3(long key);

  Date H(long key);

  ValueValidator V();
}
