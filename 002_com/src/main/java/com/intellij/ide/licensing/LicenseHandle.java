package com.intellij.ide.licensing;

import com.intellij.cache.Component2;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.ThrowableInfo;
import com.intellij.ide.remote2.LinkTextMapper;

import java.util.List;

/** The messages and dialogs of licensing, per product. */
public interface LicenseHandle {
  void showErrorMessage(long key, ActionTarget target);

  void showExceptionMessage(long key, ActionTarget target, ThrowableInfo error);

  List collectDetails(ActionTarget target, long key, Component2 component);

  ChoiceResult showBrowseDialog(long key, ActionTarget target, boolean primary, boolean alternate);

  boolean showChoiceDialog(ActionTarget target, boolean primary, boolean alternate, char keyHigh, int keyMid, int keyLow);

  void showOpenPageDialog(ActionTarget target, long key, boolean primary, boolean alternate);

  String getMessageText(char keyHigh, int keyMid, ActionTarget target, boolean primary, int keyLow);

  String getPageUrl(long key, ActionTarget target, boolean primary);

  String getOptionalPageUrl(ActionTarget target, boolean primary, long key);

  String getDescriptionText(ActionTarget target, boolean primary, long key);

  String getStatusText(long key, ActionTarget target, boolean primary);

  LinkTextMapper getLinkTextMapper(long key);

  String getTitleText(long key, ActionTarget target);

  String getActionText(long key, ActionTarget target);

  String getHintText(long key, ActionTarget target);

  String getDetailsText(ActionTarget target, String text, long key);

  String getNoteText(String text, long key);
}
