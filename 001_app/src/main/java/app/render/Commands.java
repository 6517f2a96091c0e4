package app.render;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import javax.swing.Action;

/** A named command whose codes run registered actions with a context as the event source. */
public class Commands {
  public static final Commands REMOVE_SELECTION = new Commands("RemoveSelection"), UNGROUP = new Commands("Ungroup");
  private final String name;
  public final Map<Byte, Action> actions = new HashMap<>();

  public Commands(String name) { this.name = name; }

  public void execute(byte code, Object context) {
    Action a = actions.get(code);
    if (a != null) a.actionPerformed(new ActionEvent(context, ActionEvent.ACTION_PERFORMED, name));
  }

  public Object getContext(ActionEvent e) { return e.getSource(); }

  /** The Swing action of this command. */
  public Action getAction() { return new CommandAction(this, name); }

  public String toString() { return name; }
}
