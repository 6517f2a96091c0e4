package com.intellij.ide.V.Q.V;

import com.intellij.ide.codeWithMe.ui.BaseSession;
import com.intellij.ide.codeWithMe.ui.CardEvent;
import com.intellij.ide.codeWithMe.ui.EventHandler;
import com.intellij.ide.codeWithMe.ui.RuntimeFlags;
import com.intellij.ide.codeWithMe.ui.LinkItem;
import com.intellij.icons.AllIcons;
import com.intellij.ide.V.Q.V2;
import com.intellij.ide.remote2.LinkTextMapper;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.e;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class X extends BaseSession implements Vu {
  private static final @NotNull RuntimeFlags<@NotNull Boolean> b;
  private static final @NotNull RuntimeFlags<@NotNull Boolean> A;
  private @Nullable EventHandler D;
  private static final String[] a;
  private static final String[] c;

  X(
    @NotNull
    com.intellij.ide.remote.SessionContext sessionContext,
    @NotNull
    com.intellij.ide.remote.ActionTarget actionTarget,
    @NotNull
    long key,
    @NotNull
    com.intellij.ide.V.Q.w connectionState,
    @NotNull
    com.intellij.ide.consent.dialog.RemoteProtocol connectorProtocol,
    @NotNull
    V2 clientSession) {
    super(requireArgument(sessionContext, (int)0L),
          requireArgument(actionTarget, (int)1L),
          key ^ 0x35EB19A4EEB4L,
          requireArgument(connectionState, (int)2L),
          requireArgument(connectorProtocol, (int)3L),
          requireArgument(clientSession, (int)4L));
    long initKey = key ^ 0x515D3FD4B237L;
    try {
      Object[] initArguments = e.a(initKey);
      Method initMethod = e.d(4424973394581798013L, key);
      try {
        initMethod.invoke(this, initArguments);
        return;
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void V(@NotNull W option, boolean selected, long key) {
    try {
      long getterKey = key ^ 0x60AC885DB2FAL;
      long setterKey = key ^ 0x7E95DB4A4B73L;
      int flag = RuntimeFlags.level();
      try {
        if (option == null) {
          Object[] reportArguments = e.a(5);
          Method reportNull = e.d(-3065971004207359921L, key);
          try {
            reportNull.invoke(null, reportArguments);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
        }
      } catch (IllegalArgumentException exception) {
        throw c(exception);
      }
      Object[] getterArguments = e.a(e.c(-3154647670313937939L, key).get(null), getterKey);
      Method getter = e.d(-3111622908762419112L, key);
      Object current;
      try {
        current = getter.invoke(this, getterArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      HashSet options = new HashSet<>((Collection) current);
      updated: {
        IllegalArgumentException failure;
        removal: {
          IllegalArgumentException addFailure;
          addFailed: {
            try {
              if (flag == 0) {
                break updated;
              }
              if (!selected) {
                break removal;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw c(caught);
              } catch (IllegalArgumentException rethrown) {
                addFailure = rethrown;
                break addFailed;
              }
            }
            try {
              try {
                Object[] addArguments = e.a(option);
                Method adder = e.d(-3066060130817770588L, key);
                try {
                  adder.invoke(options, addArguments);
                } catch (InvocationTargetException exception) {
                  throw exception.getTargetException();
                }
                if (key >= 0L) {
                  if (flag == 0) {
                    break removal;
                  }
                  break updated;
                }
                return;
              } catch (IllegalArgumentException caught) {
                addFailure = caught;
              }
            } catch (IllegalArgumentException caught) {
              failure = caught;
              throw c(failure);
            }
          }
          try {
            throw c(addFailure);
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw c(failure);
          }
        }
        try {
          Object[] removeArguments = e.a(option);
          Method remover = e.d(-3065876122045425144L, key);
          try {
            ((Boolean) remover.invoke(options, removeArguments)).booleanValue();
            break updated;
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw c(failure);
      }
      Object[] setterArguments = e.a(e.c(-3154647670313937939L, key).get(null), setterKey, options);
      Method setter = e.d(-3121556413771041191L, key);
      try {
        setter.invoke(this, setterArguments);
        return;
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void i(long key) {
    try {
      long lookupKey = key ^ 0x1E702188F015L;
      long resetKey = key ^ 0x3A53B8C54977L;
      int flag = RuntimeFlags.level();
      Object[] lookupArguments = e.a(this, lookupKey);
      Method lookup = e.d(-5192535328083782522L, key);
      VV host;
      int flagCopy;
      try {
        host = (VV) lookup.invoke(null, lookupArguments);
        flagCopy = flag;
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      VV target;
      try {
        target = host;
        if (key < 0L) {
          return;
        }
        if (flagCopy != 0) {
          if (target == null) {
            return;
          }
          target = host;
        }
      } catch (IllegalArgumentException exception) {
        throw c(exception);
      }
      Object[] resetArguments = e.a(resetKey);
      Method reset = e.d(-5192588706102762273L, key);
      VV receiver = target;
      try {
        reset.invoke(receiver, resetArguments);
        return;
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void Z(long key) {
    try {
      long propertyKey = key ^ 0x6A66DB0A115CL;
      long itemsKey = key ^ 0x667414500A6L;
      long messageKey = key ^ 0x62DE73CBDAE7L;
      long linkKey = key ^ 0x59E77964F8EEL;
      long conditionKey = key ^ 0x66362ABCBB22L;
      long combinedConditionKey = key ^ 0x296715AB885CL;
      long hostListenerKey = key ^ 0x59B83FA672F7L;
      long pairListenerKey = key ^ 0x331285828AE4L;

      Object[] firstFlagArguments = e.a(e.c(-8207934473991512782L, key).get(null), propertyKey,
                                        Boolean.valueOf(false));
      Method firstFlagSetter = e.d(-8178233415236719498L, key);
      try {
        firstFlagSetter.invoke(this, firstFlagArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] secondFlagArguments = e.a(e.c(-8116265980051344566L, key).get(null), propertyKey,
                                         Boolean.valueOf(false));
      Method secondFlagSetter = e.d(-8178233415236719498L, key);
      try {
        secondFlagSetter.invoke(this, secondFlagArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] thirdFlagArguments = e.a(e.c(-8116071608900587392L, key).get(null), propertyKey,
                                        Boolean.valueOf(false));
      Method thirdFlagSetter = e.d(-8178233415236719498L, key);
      try {
        thirdFlagSetter.invoke(this, thirdFlagArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }

      Object defaultProperty = e.c(-8207981452056540734L, key).get(null);
      Object[] defaultArguments = e.d();
      Method defaultFactory = e.d(-8252984741842590851L, key);
      Object defaultValue;
      try {
        defaultValue = defaultFactory.invoke(null, defaultArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] defaultValueArguments = e.a(defaultProperty, propertyKey, defaultValue);
      Method defaultValueSetter = e.d(-8178233415236719498L, key);
      try {
        defaultValueSetter.invoke(this, defaultValueArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }

      Object source = e.c(-8159973231822272869L, key).get(this);
      Object[] itemsArguments = e.a(itemsKey);
      Method itemsGetter = e.d(-8118123746633390630L, key);
      Object items;
      try {
        items = itemsGetter.invoke(source, itemsArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] streamArguments = e.a(items);
      Method streamFactory = e.d(-8149716053258841817L, key);
      Object stream;
      try {
        stream = streamFactory.invoke(null, streamArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] mapArguments = e.a((Function<LinkTextMapper, String>) LinkTextMapper::title);
      Method mapper = e.d(-8149783062624496322L, key);
      Object mapped;
      try {
        mapped = mapper.invoke(stream, mapArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] joinArguments = e.a("");
      Method joiner = e.d(-8096713513793976383L, key);
      Object joined;
      try {
        joined = joiner.invoke(mapped, joinArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      String text = (String) joined;

      Object linkProperty = e.c(-8207520941715173629L, key).get(null);
      Object[] messageArguments = e.a(a(1062191280 + (char) -15281, -1062322350 - -(char) -4821, (int) key),
                                      messageKey, new Object[0]);
      Method messageLookup = e.d(-8226541677090062930L, key);
      String message;
      try {
        message = (String) messageLookup.invoke(null, messageArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] linkArguments = e.a(linkProperty, propertyKey,
                                   new LinkItem(linkKey, message, AllIcons.Ide.External_link_arrow, text));
      Method linkSetter = e.d(-8178233415236719498L, key);
      try {
        linkSetter.invoke(this, linkArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }

      Object optionsProperty = e.c(-8208700654494562740L, key).get(null);
      Object[] optionsArguments = e.a(e.c(-8189596444350285379L, key).get(null),
                                      e.c(-8188828747846837622L, key).get(null),
                                      e.c(-8188892142392897817L, key).get(null),
                                      e.c(-8188700920479394161L, key).get(null));
      Method optionsFactory = e.d(-8134733267627102651L, key);
      Object options;
      try {
        options = optionsFactory.invoke(null, optionsArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] optionsSetterArguments = e.a(optionsProperty, propertyKey, options);
      Method optionsSetter = e.d(-8178233415236719498L, key);
      try {
        optionsSetter.invoke(this, optionsSetterArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }

      Object[] conditionArguments = e.a(e.c(-8208298298234314572L, key).get(null),
                                        e.c(-8207981452056540734L, key).get(null),
                                        (Function<Set, Boolean>) values -> {
        try {
          long callKey = 40131534502801L;
          int flag = RuntimeFlags.level();
          boolean result;
          try {
            Object[] queryArguments = e.d();
            Method query = e.d(-4976756061978968514L, callKey);
            try {
              result = (Boolean) query.invoke(values, queryArguments);
            } catch (InvocationTargetException exception) {
              throw exception.getTargetException();
            }
            if (flag != 0) {
              result = !result;
            }
          } catch (IllegalArgumentException exception) {
            throw c(exception);
          }
          return result;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }, conditionKey);
      Method conditionBinder = e.d(-8204729666336394538L, key);
      try {
        conditionBinder.invoke(this, conditionArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }

      Object[] combinedArguments = e.a(e.c(-8207934473991512782L, key).get(null), combinedConditionKey,
                                       e.c(-8156947038894647715L, key).get(null),
                                       e.c(-8207981452056540734L, key).get(null),
                                       (BiFunction<CardEvent, Set, Boolean>) (event, values) -> {
        try {
          long callKey = 73419035329373L;
          long checkKey = callKey ^ 0x6BD58C09E509L;
          long kindKey = callKey ^ 0x5FEEA2DDEE52L;
          int flag = RuntimeFlags.level();
          boolean result;
          decided: {
            rejected: {
              Object subject;
              try {
                subject = event;
                if (flag != 0) {
                  if (subject == null) {
                    break rejected;
                  }
                  subject = event;
                }
              } catch (IllegalArgumentException caught) {
                throw c(caught);
              }
              kindResolved: {
                IllegalArgumentException failure;
                try {
                  if (flag == 0) {
                    break kindResolved;
                  }
                  Object[] checkArguments = e.a(checkKey);
                  Method check = e.d(4696396769677326687L, callKey);
                  Object receiver = subject;
                  boolean checked;
                  try {
                    checked = (Boolean) check.invoke(receiver, checkArguments);
                  } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                  }
                  if (checked) {
                    break rejected;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw c(caught);
                  } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                    throw c(failure);
                  }
                }
                try {
                  Object[] kindArguments = e.a(kindKey);
                  Method kindGetter = e.d(4697960044554409161L, callKey);
                  try {
                    subject = (Object) kindGetter.invoke(event, kindArguments);
                    break kindResolved;
                  } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                  }
                } catch (IllegalArgumentException caught) {
                  failure = caught;
                }
                throw c(failure);
              }
              IllegalArgumentException failure;
              try {
                if (subject != (com.intellij.ide.V.n.O) e.c(4690983972067712563L, callKey).get(null)) {
                  break rejected;
                }
                Object[] queryArguments = e.d();
                Method query = e.d(4765762795501668082L, callKey);
                try {
                  result = (Boolean) query.invoke(values, queryArguments);
                } catch (InvocationTargetException exception) {
                  throw exception.getTargetException();
                }
                if (flag == 0) {
                  break decided;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw c(caught);
                } catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  throw c(failure);
                }
              }
              try {
                if (result) {
                  break rejected;
                }
                result = true;
                break decided;
              } catch (IllegalArgumentException caught) {
                failure = caught;
              }
              throw c(failure);
            }
            result = false;
          }
          return result;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method combinedBinder = e.d(-8204221476079185110L, key);
      try {
        combinedBinder.invoke(this, combinedArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }

      Object[] hostListenerArguments = e.a(e.c(-8198569033136822971L, key).get(null), hostListenerKey,
                                           (Consumer<VV>) host -> {
        try {
          long callKey = 64752369518157L;
          long subscribeKey = callKey ^ 0x396E550D380BL;
          int flag = RuntimeFlags.current();
          VV target;
          try {
            target = host;
            if (flag == 0) {
              if (target == null) {
                return;
              }
              target = host;
            }
          } catch (IllegalArgumentException caught) {
            throw c(caught);
          }
          Object[] subscribeArguments = e.a(e.c(-4265174354498598016L, callKey).get(null), subscribeKey,
                                            (Consumer<EventHandler>) listener -> {
            try {
              long nestedKey = 110262007604015L;
              long matchedKey = nestedKey ^ 0x3DFB7F5E949EL;
              long fallbackKey = nestedKey ^ 0x284F8028A54FL;
              int nestedFlag = RuntimeFlags.level();
              stored: {
                IllegalArgumentException failure;
                fallback: {
                  matched: {
                    IllegalArgumentException nestedFailure;
                    try {
                      if (nestedFlag == 0) {
                        break matched;
                      }
                      if (!(listener instanceof Vu)) {
                        break fallback;
                      }
                    } catch (IllegalArgumentException caught) {
                      try {
                        throw c(caught);
                      } catch (IllegalArgumentException rethrown) {
                        nestedFailure = rethrown;
                        throw c(nestedFailure);
                      }
                    }
                    try {
                      Object[] matchedArguments = e.a(matchedKey);
                      Method matchedCall = e.d(-6863000476271718988L, nestedKey);
                      try {
                        matchedCall.invoke(this, matchedArguments);
                        break matched;
                      } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                      }
                    } catch (IllegalArgumentException caught) {
                      nestedFailure = caught;
                    }
                    throw c(nestedFailure);
                  }
                  try {
                    if (nestedFlag != 0) {
                      break stored;
                    }
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                    throw c(failure);
                  }
                }
                try {
                  Object[] fallbackArguments = e.a(fallbackKey);
                  Method fallbackCall = e.d(-6863383546970544407L, nestedKey);
                  try {
                    fallbackCall.invoke(this, fallbackArguments);
                    break stored;
                  } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                  }
                } catch (IllegalArgumentException caught) {
                  failure = caught;
                }
                throw c(failure);
              }
              e.c(-6862430726256974244L, nestedKey).set(this, listener);
            } catch (Throwable undeclared) {
              throw rethrow(undeclared);
            }
          });
          Method subscribe = e.d(-4311575928124170880L, callKey);
          VV receiver = target;
          try {
            subscribe.invoke(receiver, subscribeArguments);
            return;
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method hostListenerBinder = e.d(-8144236930602215903L, key);
      try {
        hostListenerBinder.invoke(this, hostListenerArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }

      Object[] pairListenerArguments = e.a(e.c(-8207934473991512782L, key).get(null),
                                           e.c(-8116265980051344566L, key).get(null),
                                           (Consumer<Pair>) pair -> {
        try {
          long callKey = 4603235902313L;
          long stateKey = callKey ^ 0x2A427170C70DL;
          long refreshKey = callKey ^ 0x73599EBD1777L;
          int flag = RuntimeFlags.current();
          boolean result;
          resolved: {
            IllegalArgumentException failure;
            try {
              result = (Boolean) pair.getFirst();
              if (flag != 0) {
                break resolved;
              }
              if (!result) {
                return;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw c(caught);
              } catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw c(failure);
              }
            }
            try {
              result = (Boolean) pair.getSecond();
              break resolved;
            } catch (IllegalArgumentException caught) {
              failure = caught;
            }
            throw c(failure);
          }
          X self;
          ready: {
            checked: {
              IllegalArgumentException failure;
              IllegalArgumentException nestedFailure;
              failed: {
                try {
                  if (flag != 0) {
                    break checked;
                  }
                  if (!result) {
                    return;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw c(caught);
                  } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                    break failed;
                  }
                }
                try {
                  try {
                    self = this;
                    if (flag != 0) {
                      break ready;
                    }
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                    break failed;
                  }
                  Object[] stateArguments = e.a(e.c(-6879893008180453544L, callKey).get(null), stateKey);
                  Method stateGetter = e.d(-6834773607964285521L, callKey);
                  X receiver = self;
                  Object state;
                  try {
                    state = stateGetter.invoke(receiver, stateArguments);
                  } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                  }
                  result = (Boolean) state;
                  break checked;
                } catch (IllegalArgumentException caught) {
                  nestedFailure = caught;
                  throw c(nestedFailure);
                }
              }
              try {
                throw c(failure);
              } catch (IllegalArgumentException caught) {
                nestedFailure = caught;
              }
              throw c(nestedFailure);
            }
            if (!result) {
              return;
            }
            self = this;
          }
          Object[] refreshArguments = e.a(refreshKey);
          Method refresh = e.d(-6880105059510927388L, callKey);
          X receiver = self;
          try {
            refresh.invoke(receiver, refreshArguments);
            return;
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }, pairListenerKey);
      Method pairListenerBinder = e.d(-8147169356302628907L, key);
      try {
        pairListenerBinder.invoke(this, pairListenerArguments);
        return;
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void w(long key) {
    try {
      long setterKey = key ^ 0x69E7C4CFAA5CL;
      long getterKey = key ^ 0x77DE97D853D5L;
      long kindKey = key ^ 0x449BB1CD9ABEL;
      int flag = RuntimeFlags.current();
      boolean hostMatches = e.c(3773315443962720962L, key).get(this) instanceof V8;
      int flagCopy = flag;
      X self;
      RuntimeFlags property;
      propertyChosen: {
        defaultApplied: {
          IllegalArgumentException failure;
          try {
            self = this;
            property = (RuntimeFlags) e.c(3773427554373684096L, key).get(null);
            if (flagCopy != 0) {
              break propertyChosen;
            }
            Object[] enableArguments = e.a(property, setterKey, Boolean.valueOf(true));
            Method enableSetter = e.d(3855388632736094070L, key);
            X receiver = self;
            try {
              enableSetter.invoke(receiver, enableArguments);
            } catch (InvocationTargetException exception) {
              throw exception.getTargetException();
            }
            if (hostMatches) {
              break defaultApplied;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw c(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw c(failure);
            }
          }
          try {
            Object defaultProperty = e.c(3825640596436513474L, key).get(null);
            Object[] defaultArguments = e.d();
            Method defaultFactory = e.d(3924748104641108093L, key);
            Object defaultValue;
            try {
              defaultValue = defaultFactory.invoke(null, defaultArguments);
            } catch (InvocationTargetException exception) {
              throw exception.getTargetException();
            }
            Object[] defaultSetterArguments = e.a(defaultProperty, setterKey, defaultValue);
            Method defaultSetter = e.d(3855388632736094070L, key);
            try {
              defaultSetter.invoke(this, defaultSetterArguments);
              break defaultApplied;
            } catch (InvocationTargetException exception) {
              throw exception.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw c(failure);
        }
        self = this;
        property = (RuntimeFlags) e.c(3876667321473248605L, key).get(null);
      }
      Object[] getterArguments = e.a(property, getterKey);
      Method getter = e.d(3890648288662810999L, key);
      X receiver = self;
      Object value;
      try {
        value = getter.invoke(receiver, getterArguments);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      CardEvent entry = (CardEvent) value;
      boolean matches;
      compared: {
        noMatch: {
          Object kind;
          kindResolved: {
            IllegalArgumentException kindFailure;
            try {
              kind = entry;
              if (key <= 0L || flagCopy != 0) {
                break kindResolved;
              }
              if (kind == null) {
                break noMatch;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw c(caught);
              } catch (IllegalArgumentException rethrown) {
                kindFailure = rethrown;
                throw c(kindFailure);
              }
            }
            try {
              Object[] kindArguments = e.a(kindKey);
              Method kindGetter = e.d(3881710010009690149L, key);
              try {
                kind = (Object) kindGetter.invoke(entry, kindArguments);
                break kindResolved;
              } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
              }
            } catch (IllegalArgumentException caught) {
              kindFailure = caught;
            }
            throw c(kindFailure);
          }
          try {
            if (kind == (com.intellij.ide.V.n.O) e.c(3888192405919623903L, key).get(null)) {
              matches = true;
              break compared;
            }
          } catch (IllegalArgumentException caught) {
            throw c(caught);
          }
        }
        matches = false;
      }
      boolean matchesCopy = matches;
      RuntimeFlags stateProperty;
      boolean enabled;
      try {
        stateProperty = (RuntimeFlags) e.c(3773234283254515786L, key).get(null);
        enabled = matchesCopy;
        if (flagCopy == 0) {
          enabled = !enabled;
        }
      } catch (IllegalArgumentException caught) {
        throw c(caught);
      }
      Object[] stateArguments = e.a(stateProperty, setterKey, Boolean.valueOf(enabled));
      Method stateSetter = e.d(3855388632736094070L, key);
      try {
        stateSetter.invoke(this, stateArguments);
        return;
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void z(long key) {
    try {
      Object[] arguments = e.a(e.c(399973651537689169L, key).get(null), key ^ 0x7C533BB99B8DL,
                               Boolean.valueOf(false));
      Method method = e.d(310750831448581799L, key);
      try {
        method.invoke(this, arguments);
        return;
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Passes the exception through unchanged.
  private static IllegalArgumentException c(IllegalArgumentException exception) {
    return exception;
  }

  private static <A> A requireArgument(
                                       final A argument,
                                       final int index) {
    if (argument == null)
      V(index);
    return argument;
  }

  // Throws an IllegalArgumentException describing which argument was null.
  private static void V(int index) {
    long seed = 66397953490658L;
    int flag = RuntimeFlags.level();
    String format;
    Object[] formatArguments;
    firstArgument: {
      IllegalArgumentException fifthFailure;
      caseFive: {
        IllegalArgumentException fourthFailure;
        failedAtFour: {
          caseFour: {
            IllegalArgumentException thirdFailure;
            failedAtThree: {
              caseThree: {
                IllegalArgumentException secondFailure;
                failedAtTwo: {
                  caseTwo: {
                    IllegalArgumentException firstFailure;
                    failedAtOne: {
                      caseOne: {
                        IllegalArgumentException defaultFailure;
                        failedAtDefault: {
                          try {
                            format = a(2053997970 + (char) -3813, 2053997970 + (char) -19162, (int) seed);
                            formatArguments = new Object[3];
                            if (flag == 0) {
                              break firstArgument;
                            }
                            switch (index) {
                              case 1:
                                break caseOne;
                              case 2:
                                break caseTwo;
                              case 3:
                                break caseThree;
                              case 4:
                                break caseFour;
                              case 5:
                                break caseFive;
                              default:
                                break;
                            }
                          } catch (IllegalArgumentException caught) {
                            try {
                              throw c(caught);
                            } catch (IllegalArgumentException rethrown) {
                              defaultFailure = rethrown;
                              break failedAtDefault;
                            }
                          }
                          try {
                            try {
                              formatArguments[0] = a(2053997970 + (char) -3812, 2053997970 + (char) -19911,
                                                     (int) seed);
                              if (flag == 0) {
                                break caseOne;
                              }
                              break firstArgument;
                            } catch (IllegalArgumentException caught) {
                              defaultFailure = caught;
                            }
                          } catch (IllegalArgumentException caught) {
                            firstFailure = caught;
                            break failedAtOne;
                          }
                        }
                        try {
                          throw c(defaultFailure);
                        } catch (IllegalArgumentException caught) {
                          firstFailure = caught;
                          break failedAtOne;
                        }
                      }
                      try {
                        try {
                          formatArguments[0] = a(2053997970 + (char) -3811, -2053997970 + -(char) -14773,
                                                 (int) seed);
                          if (flag == 0) {
                            break caseTwo;
                          }
                          break firstArgument;
                        } catch (IllegalArgumentException caught) {
                          firstFailure = caught;
                        }
                      } catch (IllegalArgumentException caught) {
                        secondFailure = caught;
                        break failedAtTwo;
                      }
                    }
                    try {
                      throw c(firstFailure);
                    } catch (IllegalArgumentException caught) {
                      secondFailure = caught;
                      break failedAtTwo;
                    }
                  }
                  try {
                    try {
                      formatArguments[0] = a(2053997970 + (char) -3818, -2053997970 + -(char) -29144, (int) seed);
                      if (flag == 0) {
                        break caseThree;
                      }
                      break firstArgument;
                    } catch (IllegalArgumentException caught) {
                      secondFailure = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    thirdFailure = caught;
                    break failedAtThree;
                  }
                }
                try {
                  throw c(secondFailure);
                } catch (IllegalArgumentException caught) {
                  thirdFailure = caught;
                  break failedAtThree;
                }
              }
              try {
                try {
                  formatArguments[0] = a(2053997970 + (char) -3817, -2053997970 + -(char) -23799, (int) seed);
                  if (flag == 0) {
                    break caseFour;
                  }
                  break firstArgument;
                } catch (IllegalArgumentException caught) {
                  thirdFailure = caught;
                }
              } catch (IllegalArgumentException caught) {
                fourthFailure = caught;
                break failedAtFour;
              }
            }
            try {
              throw c(thirdFailure);
            } catch (IllegalArgumentException caught) {
              fourthFailure = caught;
              break failedAtFour;
            }
          }
          try {
            try {
              formatArguments[0] = a(2053997970 + (char) -3816, 2053997970 + (char) -1526, (int) seed);
              if (flag == 0) {
                break caseFive;
              }
              break firstArgument;
            } catch (IllegalArgumentException caught) {
              fourthFailure = caught;
            }
          } catch (IllegalArgumentException caught) {
            fifthFailure = caught;
            throw c(fifthFailure);
          }
        }
        try {
          throw c(fourthFailure);
        } catch (IllegalArgumentException caught) {
          fifthFailure = caught;
          throw c(fifthFailure);
        }
      }
      try {
        formatArguments[0] = a(2053997970 + (char) -3815, 2053997970 + (char) -20397, (int) seed);
        break firstArgument;
      } catch (IllegalArgumentException caught) {
        fifthFailure = caught;
      }
      throw c(fifthFailure);
    }
    otherArguments: {
      IllegalArgumentException methodFailure;
      caseFiveMethod: {
        IllegalArgumentException defaultMethodFailure;
        failedAtMethod: {
          try {
            formatArguments[1] = a(2053997970 + (char) -3822, -2053997970 + -(char) -25108, (int) seed);
            if (flag == 0) {
              break otherArguments;
            }
            switch (index) {
              case 5:
                break caseFiveMethod;
              default:
                break;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw c(caught);
            } catch (IllegalArgumentException rethrown) {
              defaultMethodFailure = rethrown;
              break failedAtMethod;
            }
          }
          try {
            try {
              formatArguments[2] = a(2053997970 + (char) -3821, 2053997970 + (char) -12866, (int) seed);
              if (flag == 0) {
                break caseFiveMethod;
              }
              break otherArguments;
            } catch (IllegalArgumentException caught) {
              defaultMethodFailure = caught;
            }
          } catch (IllegalArgumentException caught) {
            methodFailure = caught;
            throw c(methodFailure);
          }
        }
        try {
          throw c(defaultMethodFailure);
        } catch (IllegalArgumentException caught) {
          methodFailure = caught;
          throw c(methodFailure);
        }
      }
      try {
        formatArguments[2] = a(2053997970 + (char) -3820, 2053997970 + (char) -9830, (int) seed);
        break otherArguments;
      } catch (IllegalArgumentException caught) {
        methodFailure = caught;
      }
      throw c(methodFailure);
    }
    String message = String.format(format, formatArguments);
    throw new IllegalArgumentException(message);
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String a(int encodedIndex, int encodedKey, int seed) {
    int index = (encodedIndex ^ seed ^ 0x84e) & 0xffff;
    if (c[index] == null) {
      char[] chars = a[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 92; break;
        case 1: shift = 90; break;
        case 2: shift = 8; break;
        case 3: shift = 42; break;
        case 4: shift = 141; break;
        case 5: shift = 158; break;
        case 6: shift = 222; break;
        case 7: shift = 193; break;
        case 8: shift = 66; break;
        case 9: shift = 215; break;
        case 10: shift = 111; break;
        case 11: shift = 245; break;
        case 12: shift = 228; break;
        case 13: shift = 56; break;
        case 14: shift = 220; break;
        case 15: shift = 234; break;
        case 16: shift = 219; break;
        case 17: shift = 86; break;
        case 18: shift = 6; break;
        case 19: shift = 151; break;
        case 20: shift = 98; break;
        case 21: shift = 161; break;
        case 22: shift = 235; break;
        case 23: shift = 140; break;
        case 24: shift = 142; break;
        case 25: shift = 198; break;
        case 26: shift = 110; break;
        case 27: shift = 129; break;
        case 28: shift = 104; break;
        case 29: shift = 63; break;
        case 30: shift = 171; break;
        case 31: shift = 26; break;
        case 32: shift = 170; break;
        case 33: shift = 4; break;
        case 34: shift = 125; break;
        case 35: shift = 203; break;
        case 36: shift = 223; break;
        case 37: shift = 103; break;
        case 38: shift = 164; break;
        case 39: shift = 204; break;
        case 40: shift = 54; break;
        case 41: shift = 130; break;
        case 42: shift = 218; break;
        case 43: shift = 119; break;
        case 44: shift = 13; break;
        case 45: shift = 70; break;
        case 46: shift = 244; break;
        case 47: shift = 7; break;
        case 48: shift = 187; break;
        case 49: shift = 68; break;
        case 50: shift = 175; break;
        case 51: shift = 152; break;
        case 52: shift = 117; break;
        case 53: shift = 176; break;
        case 54: shift = 191; break;
        case 55: shift = 114; break;
        case 56: shift = 88; break;
        case 57: shift = 254; break;
        case 58: shift = 75; break;
        case 59: shift = 231; break;
        case 60: shift = 184; break;
        case 61: shift = 9; break;
        case 62: shift = 64; break;
        case 63: shift = 89; break;
        case 64: shift = 80; break;
        case 65: shift = 166; break;
        case 66: shift = 52; break;
        case 67: shift = 0; break;
        case 68: shift = 227; break;
        case 69: shift = 50; break;
        case 70: shift = 29; break;
        case 71: shift = 168; break;
        case 72: shift = 16; break;
        case 73: shift = 242; break;
        case 74: shift = 46; break;
        case 75: shift = 84; break;
        case 76: shift = 10; break;
        case 77: shift = 2; break;
        case 78: shift = 177; break;
        case 79: shift = 55; break;
        case 80: shift = 18; break;
        case 81: shift = 87; break;
        case 82: shift = 169; break;
        case 83: shift = 251; break;
        case 84: shift = 213; break;
        case 85: shift = 83; break;
        case 86: shift = 94; break;
        case 87: shift = 208; break;
        case 88: shift = 58; break;
        case 89: shift = 39; break;
        case 90: shift = 229; break;
        case 91: shift = 155; break;
        case 92: shift = 74; break;
        case 93: shift = 134; break;
        case 94: shift = 194; break;
        case 95: shift = 209; break;
        case 96: shift = 173; break;
        case 97: shift = 243; break;
        case 98: shift = 34; break;
        case 99: shift = 33; break;
        case 100: shift = 11; break;
        case 101: shift = 200; break;
        case 102: shift = 241; break;
        case 103: shift = 189; break;
        case 104: shift = 230; break;
        case 105: shift = 202; break;
        case 106: shift = 149; break;
        case 107: shift = 27; break;
        case 108: shift = 118; break;
        case 109: shift = 128; break;
        case 110: shift = 30; break;
        case 111: shift = 12; break;
        case 112: shift = 41; break;
        case 113: shift = 99; break;
        case 114: shift = 144; break;
        case 115: shift = 97; break;
        case 116: shift = 19; break;
        case 117: shift = 60; break;
        case 118: shift = 25; break;
        case 119: shift = 123; break;
        case 120: shift = 69; break;
        case 121: shift = 82; break;
        case 122: shift = 15; break;
        case 123: shift = 109; break;
        case 124: shift = 182; break;
        case 125: shift = 57; break;
        case 126: shift = 135; break;
        case 127: shift = 172; break;
        case 128: shift = 73; break;
        case 129: shift = 196; break;
        case 130: shift = 49; break;
        case 131: shift = 76; break;
        case 132: shift = 206; break;
        case 133: shift = 61; break;
        case 134: shift = 250; break;
        case 135: shift = 67; break;
        case 136: shift = 199; break;
        case 137: shift = 120; break;
        case 138: shift = 225; break;
        case 139: shift = 179; break;
        case 140: shift = 185; break;
        case 141: shift = 188; break;
        case 142: shift = 150; break;
        case 143: shift = 3; break;
        case 144: shift = 137; break;
        case 145: shift = 106; break;
        case 146: shift = 156; break;
        case 147: shift = 237; break;
        case 148: shift = 232; break;
        case 149: shift = 239; break;
        case 150: shift = 115; break;
        case 151: shift = 79; break;
        case 152: shift = 43; break;
        case 153: shift = 181; break;
        case 154: shift = 77; break;
        case 155: shift = 214; break;
        case 156: shift = 132; break;
        case 157: shift = 102; break;
        case 158: shift = 145; break;
        case 159: shift = 233; break;
        case 160: shift = 153; break;
        case 161: shift = 47; break;
        case 162: shift = 253; break;
        case 163: shift = 44; break;
        case 164: shift = 165; break;
        case 165: shift = 136; break;
        case 166: shift = 35; break;
        case 167: shift = 195; break;
        case 168: shift = 236; break;
        case 169: shift = 211; break;
        case 170: shift = 246; break;
        case 171: shift = 37; break;
        case 172: shift = 154; break;
        case 173: shift = 5; break;
        case 174: shift = 226; break;
        case 175: shift = 167; break;
        case 176: shift = 95; break;
        case 177: shift = 96; break;
        case 178: shift = 45; break;
        case 179: shift = 100; break;
        case 180: shift = 163; break;
        case 181: shift = 216; break;
        case 182: shift = 205; break;
        case 183: shift = 17; break;
        case 184: shift = 133; break;
        case 185: shift = 248; break;
        case 186: shift = 160; break;
        case 187: shift = 192; break;
        case 188: shift = 59; break;
        case 189: shift = 249; break;
        case 190: shift = 81; break;
        case 191: shift = 217; break;
        case 192: shift = 207; break;
        case 193: shift = 139; break;
        case 194: shift = 1; break;
        case 195: shift = 124; break;
        case 196: shift = 93; break;
        case 197: shift = 28; break;
        case 198: shift = 112; break;
        case 199: shift = 131; break;
        case 200: shift = 107; break;
        case 201: shift = 21; break;
        case 202: shift = 40; break;
        case 203: shift = 65; break;
        case 204: shift = 126; break;
        case 205: shift = 62; break;
        case 206: shift = 113; break;
        case 207: shift = 85; break;
        case 208: shift = 138; break;
        case 209: shift = 197; break;
        case 210: shift = 20; break;
        case 211: shift = 159; break;
        case 212: shift = 247; break;
        case 213: shift = 252; break;
        case 214: shift = 14; break;
        case 215: shift = 32; break;
        case 216: shift = 180; break;
        case 217: shift = 48; break;
        case 218: shift = 78; break;
        case 219: shift = 186; break;
        case 220: shift = 121; break;
        case 221: shift = 210; break;
        case 222: shift = 108; break;
        case 223: shift = 91; break;
        case 224: shift = 31; break;
        case 225: shift = 71; break;
        case 226: shift = 22; break;
        case 227: shift = 38; break;
        case 228: shift = 201; break;
        case 229: shift = 72; break;
        case 230: shift = 238; break;
        case 231: shift = 221; break;
        case 232: shift = 101; break;
        case 233: shift = 53; break;
        case 234: shift = 122; break;
        case 235: shift = 146; break;
        case 236: shift = 178; break;
        case 237: shift = 23; break;
        case 238: shift = 116; break;
        case 239: shift = 24; break;
        case 240: shift = 174; break;
        case 241: shift = 162; break;
        case 242: shift = 190; break;
        case 243: shift = 105; break;
        case 244: shift = 240; break;
        case 245: shift = 51; break;
        case 246: shift = 36; break;
        case 247: shift = 255; break;
        case 248: shift = 224; break;
        case 249: shift = 148; break;
        case 250: shift = 183; break;
        case 251: shift = 157; break;
        case 252: shift = 212; break;
        case 253: shift = 147; break;
        case 254: shift = 143; break;
        default: shift = 127; break;
      }
      int base = shift;
      int mixed;
      int evenKey = ((mixed = encodedKey ^ seed) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int position = i;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      c[index] = new String(chars).intern();
    }
    return c[index];
  }

  // Unpacks the encoded string table, then creates the two flag keys.
  static {
    String[] decoded = new String[11];
    int decodedCount = 0;
    String blob = "";
    int blobLength = ""
      .length();
    char chunkLength = '\u0019';
    int position = -1;
    blobs:
    while (true) {
      int chunkKey = 68;
      position++;
      String chunk = blob.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int remaining = charCount;
        char[] buffer = chars;
        int xorKey = chunkKey;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int remainingCopy = remaining;
            char[] bufferCopy = buffer;
            int xorKeyCopy = xorKey;
            remaining = remainingCopy;
            if (remainingCopy <= charIndex) {
              String value = new String(buffer).intern();
              int remainingAtEnd = remaining;
              switch (currentStage) {
                case 0:
                  decoded[decodedCount++] = value;
                  if ((position += chunkLength) < blobLength) {
                    chunkLength = blob.charAt(position);
                    break;
                  }
                  a = decoded;
                  c = new String[11];
                  b = new RuntimeFlags<>();
                  A = new RuntimeFlags<>();
                  break blobs;
                default:
                  decoded[decodedCount++] = value;
                  if ((position += chunkLength) < blobLength) {
                    chunkLength = blob.charAt(position);
                    continue blobs;
                  }
                  blob = "";
                  blobLength = ""
                    .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              chunkKey = 48;
              position++;
              chunk = blob.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int key = xorKey;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char[] targetCopy = target;
            int index = targetIndex;
            int keyCopy = key;
            char original = target[targetIndex];
            int mask;
            switch (charIndex % 7) {
              case 0:
                mask = 4;
                break;
              case 1:
                mask = 68;
                break;
              case 2:
                mask = 54;
                break;
              case 3:
                mask = 35;
                break;
              case 4:
                mask = 116;
                break;
              case 5:
                mask = 2;
                break;
              default:
                mask = 127;
                break;
            }
            targetCopy[index] = (char) (original ^ (keyCopy ^ mask));
            charIndex++;
            if (xorKey != 0) {
              pending = 1;
              break;
            }
            key = xorKey;
            target = buffer;
            targetIndex = xorKey;
          }
        }
      }
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
