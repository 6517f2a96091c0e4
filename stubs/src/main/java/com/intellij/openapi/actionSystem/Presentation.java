// Stand-in for the host IDE platform: how an action shows: its text, icon, and whether it is enabled and visible.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.util.Key;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.Icon;

public final class Presentation {
  private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
  private final ConcurrentHashMap<Key<?>, Object> clientProperties = new ConcurrentHashMap<>();
  private String text;
  private String description;
  private Icon icon;
  private boolean enabled = true;
  private boolean visible = true;

  public Presentation() {
  }

  public Presentation(String text) {
    this.text = text;
  }

  public String getText() { return text; }
  public void setText(String value) { String old = text; text = value; listeners.firePropertyChange("text", old, value); }
  public String getDescription() { return description; }
  public void setDescription(String value) { String old = description; description = value; listeners.firePropertyChange("description", old, value); }
  public Icon getIcon() { return icon; }
  public void setIcon(Icon value) { Icon old = icon; icon = value; listeners.firePropertyChange("icon", old, value); }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean value) { boolean old = enabled; enabled = value; listeners.firePropertyChange("enabled", old, value); }
  public boolean isVisible() { return visible; }
  public void setVisible(boolean value) { boolean old = visible; visible = value; listeners.firePropertyChange("visible", old, value); }
  public boolean isEnabledAndVisible() { return enabled && visible; }
  public void setEnabledAndVisible(boolean value) { setEnabled(value); setVisible(value); }

  public void addPropertyChangeListener(PropertyChangeListener listener) { listeners.addPropertyChangeListener(listener); }
  public void removePropertyChangeListener(PropertyChangeListener listener) { listeners.removePropertyChangeListener(listener); }

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(Key<T> key) { return (T)clientProperties.get(key); }

  /** Sets the property and tells the listeners under the key's name. */
  public <T> void putClientProperty(Key<T> key, T value) {
    Object old = value == null ? clientProperties.remove(key) : clientProperties.put(key, value);
    listeners.firePropertyChange(key.toString(), old, value);
  }

  @Override
  public Presentation clone() {
    Presentation copy = new Presentation(text);
    copy.description = description;
    copy.icon = icon;
    copy.enabled = enabled;
    copy.visible = visible;
    return copy;
  }
}
