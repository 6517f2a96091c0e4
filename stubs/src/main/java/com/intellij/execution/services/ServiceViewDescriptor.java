// Stand-in for the host IDE platform: one node of the Services view.
package com.intellij.execution.services;

import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.actionSystem.ActionGroup;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.JComponent;

public interface ServiceViewDescriptor {
  ItemPresentation getPresentation();

  default String getId() { return getPresentation().getPresentableText(); }

  default JComponent getContentComponent() { return null; }

  default boolean isContentPartVisible() { return true; }

  default ActionGroup getToolbarActions() { return null; }

  default boolean handleDoubleClick(MouseEvent event) { return false; }

  default void onNodeSelected(List<Object> selectedServices) { }
}
