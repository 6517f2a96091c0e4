package com.intellij.ide.codeWithMe.ui;

import com.intellij.ide.cards.ActionOrigin;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.openapi.util.Pair;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** A card's model: typed properties with listeners, held for one client session. */
public interface EventHandler {
  ClientSession getSession(long key);

  ResultWrapper addListener(RuntimeFlags flag, long key, Consumer consumer);

  ResultWrapper addPairListener(RuntimeFlags flag, RuntimeFlags flag2, Consumer consumer, long key);

  void setProperty(RuntimeFlags flag, long key, Object value);

  Object getProperty(RuntimeFlags flag, long key);

  ResultWrapper addMappedListener(RuntimeFlags flag, RuntimeFlags flag2, Function function, long key);

  ResultWrapper combineListeners(RuntimeFlags flag, long key, RuntimeFlags flag2, RuntimeFlags flag3, BiFunction biFunction);

  /** The context an action of this model runs with: the model and where the action was started from. */
  default Pair<EventHandler, ActionOrigin> createActionContext(ActionOrigin origin, long key) {
    return Pair.create(this, origin);
  }
}
