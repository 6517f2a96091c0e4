// Stand-in for the host IDE platform: builds a popup to choose from a list, table or tree: a plain popup over the
// chooser with its title, side components and listeners.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.GenericListComponentUpdater;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Processor;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent chooser;
  private final List<JBPopupListener> listeners = new ArrayList<>();
  private String title;
  private Function<? super T, String> namer;
  private JComponent southComponent;
  private JComponent eastComponent;
  private boolean autoselectOnMouseMove = true;
  private boolean autoPackHeightOnFiltering = true;
  private int visibleRowCount = 15;

  public PopupChooserBuilder(JList<T> list) { chooser = list; }

  public PopupChooserBuilder(JTable table) { chooser = table; }

  public PopupChooserBuilder(JTree tree) { chooser = tree; }

  public PopupChooserBuilder<T> setTitle(String title) { this.title = title; return this; }

  @Override public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback) { return this; }

  @Override public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<T>> callback) { return this; }

  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) { return this; }

  public PopupChooserBuilder<T> setSouthComponent(JComponent cmp) { southComponent = cmp; return this; }

  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> callback) { return this; }

  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) { return this; }

  public PopupChooserBuilder<T> setResizable(boolean forceResizable) { return this; }

  public PopupChooserBuilder<T> setMovable(boolean forceMovable) { return this; }

  public PopupChooserBuilder<T> setDimensionServiceKey(String key) { return this; }

  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) { return this; }

  public PopupChooserBuilder<T> setCommandButton(ActiveComponent commandButton) { return this; }

  public PopupChooserBuilder<T> setModalContext(boolean modalContext) { return this; }

  public PopupChooserBuilder<T> setMinSize(Dimension dimension) { return this; }

  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, ActionListener actionListener) {
    chooser.registerKeyboardAction(actionListener, keyStroke, JComponent.WHEN_FOCUSED);
    return this;
  }

  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) { return this; }

  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> callback) { return this; }

  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) { return this; }

  public PopupChooserBuilder<T> setSettingButton(Component button) { return this; }

  public PopupChooserBuilder<T> addListener(JBPopupListener listener) { listeners.add(listener); return this; }

  @SuppressWarnings("unchecked")
  public PopupChooserBuilder<T> setFilteringEnabled(Function<Object, String> namer) { this.namer = (Function<? super T, String>)(Function<?, String>)namer; return this; }

  public PopupChooserBuilder<T> setNamerForFiltering(Function<? super T, String> namer) { this.namer = namer; return this; }

  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) { return this; }

  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) { return this; }

  @Override public IPopupChooserBuilder<T> setSelectionMode(int selection) {
    if (chooser instanceof JList<?> list) list.setSelectionMode(selection);
    return this;
  }

  @Override public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) {
    if (chooser instanceof JList<?> list) list.setSelectedValue(preselection, shouldScroll);
    return this;
  }

  @Override public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> callback) { return this; }

  @Override public IPopupChooserBuilder<T> setFont(Font font) { chooser.setFont(font); return this; }

  @SuppressWarnings("unchecked")
  @Override public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer) {
    if (chooser instanceof JList<?> list) ((JList<T>)list).setCellRenderer(renderer);
    return this;
  }

  @Override public JBPopup createPopup() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JBScrollPane(chooser), BorderLayout.CENTER);
    if (southComponent != null) panel.add(southComponent, BorderLayout.SOUTH);
    if (eastComponent != null) panel.add(eastComponent, BorderLayout.EAST);
    AbstractPopup popup = new AbstractPopup().init(null, panel);
    if (title != null) popup.setCaption(title);
    listeners.forEach(popup::addListener);
    return popup;
  }

  public GenericListComponentUpdater<T> getBackgroundUpdater() { return null; }

  @Override public IPopupChooserBuilder<T> withHintUpdateSupply() { return this; }

  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) { return this; }

  public PopupChooserBuilder<T> setContentSplitter(JBSplitter splitter) { return this; }

  public PopupChooserBuilder<T> setAdText(String ad) { return this; }

  public PopupChooserBuilder<T> setAdText(String ad, int alignment) { return this; }

  @Override public IPopupChooserBuilder<T> setAccessibleName(String title) { chooser.getAccessibleContext().setAccessibleName(title); return this; }

  public int getVisibleRowCount() { return visibleRowCount; }

  @Override public IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount) { this.visibleRowCount = visibleRowCount; return this; }

  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) { return this; }

  public PopupChooserBuilder<T> setFocusOwners(Component[] focusOwners) { return this; }

  public Function<? super T, String> getItemsNamer() { return namer; }

  public JComponent getChooserComponent() { return chooser; }

  public PopupChooserBuilder<T> setEastComponent(JComponent cmp) { eastComponent = cmp; return this; }

  public PopupChooserBuilder<T> setAlpha(float alpha) { return this; }

  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) { return this; }

  public JComponent getPreferableFocusComponent() { return chooser; }

  public void addCenterComponentToContentPane(JPanel contentPane, JComponent component) { contentPane.add(component, BorderLayout.CENTER); }

  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect) { autoselectOnMouseMove = doAutoSelect; return this; }

  public boolean isAutoselectOnMouseMove() { return autoselectOnMouseMove; }

  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) { return this; }

  @Override public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) { return this; }

  @Override public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPackHeightOnFiltering) { this.autoPackHeightOnFiltering = autoPackHeightOnFiltering; return this; }

  public boolean isAutoPackHeightOnFiltering() { return autoPackHeightOnFiltering; }
}
