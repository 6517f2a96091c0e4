package com.intellij.ide.license.dialog.cards;

import com.intellij.ide.remote2.ConnectionState;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/** The list of products of a licence dialog card, over the card's model; long items may expand on hover. */
public class ItemList extends JList<Object> {
  private final ConnectionState state;
  private boolean expandableItemsEnabled;

  @SuppressWarnings("unchecked")
  public ItemList(long key, DefaultListModel model, ConnectionState state) {
    super(model);
    this.state = state;
  }

  public void setExpandableItemsEnabled(boolean enabled) {
    expandableItemsEnabled = enabled;
  }
}
