package com.intellij.ide.remote;

import com.intellij.ide.remote2.LinkTextMapper;
import com.intellij.ide.remote2.RemoteDialogs2;

/** The licence dialogs of a shared project session: the product's dialogs, kept with the session they belong to. */
public class LicenseHandleImpl extends RemoteDialogs2 {
  private final ProjectSession session;

  public LicenseHandleImpl(long key, ProjectSession session, LinkTextMapper mapper) {
    super(key, mapper);
    this.session = session;
  }
}
