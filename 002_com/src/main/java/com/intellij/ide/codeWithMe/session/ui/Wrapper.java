package com.intellij.ide.codeWithMe.session.ui;

import com.intellij.cache.Component2;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.remote.SessionContext;
import com.intellij.ide.codeWithMe.events.SessionStatus;
import com.intellij.ide.codeWithMe.ui.ActionHandle;
import com.intellij.ide.codeWithMe.ui.ActionItem;
import com.intellij.ide.codeWithMe.ui.BaseSession;
import com.intellij.ide.codeWithMe.ui.CardEvent;
import com.intellij.ide.codeWithMe.ui.ChangeHandler;
import com.intellij.ide.codeWithMe.ui.EventHandler;
import com.intellij.ide.codeWithMe.ui.MethodHandlerG;
import com.intellij.ide.codeWithMe.ui.RuntimeFlags;
import com.intellij.ide.consent.dialog.CardType;
import com.intellij.ide.consent.dialog.RemoteProtocol;
import com.intellij.ide.remote2.BrowserRemote;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.ide.remote2.ConnectionState;
import com.intellij.ide.codeWithMe.session.SessionNode;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class Wrapper extends BaseSession implements Lifecycle2 {
  private static final Logger LOG;
  private final List<EventHandler> participants;
  private final BrowserRemote state;
  private final Executor executor;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table used by decodeString.
  static {
    String[] table = new String[22];
    int count = 0;
    String packed = "";
    int length = ""
        .length();
    char size = '\u001b';
    int offset = -1;
    outer: while (true) {
      int seed = 38;
      offset++;
      String piece = packed.substring(offset, offset + size);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int modeCopy = mode;
        char[] chars = piece.toCharArray();
        int charCount = chars.length;
        int cursor = 0;
        int limit = charCount;
        char[] buffer = chars;
        int seedValue = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = seedValue;
            limit = limitCopy;
            if (limitCopy <= cursor) {
              String text = new String(buffer).intern();
              int limitValue = limit;
              switch (currentMode) {
                case 0:
                  table[count++] = text;
                  if ((offset += size) < length) {
                    size = packed.charAt(offset);
                    break;
                  }
                  encodedStrings = table;
                  decodedStrings = new String[22];
                  LOG = Logger.getInstance(Wrapper.class);
                  break outer;
                default:
                  table[count++] = text;
                  if ((offset += size) < length) {
                    size = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  length = ""
                      .length();
                  size = '\u0006';
                  offset = -1;
                  break;
              }
              seed = 18;
              offset++;
              piece = packed.substring(offset, offset + size);
              mode = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int keyValue = seedValue;
          char[] target = buffer;
          int at = cursor;
          while (true) {
            char[] dest = target;
            int slot = at;
            int keyCopy = keyValue;
            char ch = target[at];
            int mask;
            switch (cursor % 7) {
              case 0:
                mask = 78;
                break;
              case 1:
                mask = 56;
                break;
              case 2:
                mask = 78;
                break;
              case 3:
                mask = 71;
                break;
              case 4:
                mask = 14;
                break;
              case 5:
                mask = 95;
                break;
              default:
                mask = 116;
                break;
            }
            dest[slot] = (char) (ch ^ (keyCopy ^ mask));
            cursor++;
            if (seedValue != 0) {
              pending = 1;
              break;
            }
            keyValue = seedValue;
            target = buffer;
            at = seedValue;
          }
        }
      }
    }
  }

  public Wrapper(@NotNull SessionContext context, @NotNull ActionTarget target,
      @NotNull ConnectionState connectionState, @NotNull RemoteProtocol lifecycle,
      @NotNull MethodHandlerG eventHandler, @NotNull List list, @NotNull long owner,
      @NotNull Executor executor) throws IllegalAccessException {
    long superKey = owner ^ 0x1f8c3443ee35L;
    long validateKey = owner ^ 0x625145e42382L;
    long listenerKey = owner ^ 0x22822d95c041L;
    long handlerKey = owner ^ 0x22822d95c041L;
    long stateKey = owner ^ 0x4292cc834f0cL;
    long registerKey = owner ^ 0x6aab15e89347L;
    int flags = RuntimeFlags.current();
    if (context == null) {
      fail(0);
    }
    if (target == null) {
      fail(1);
    }
    if (connectionState == null) {
      fail(2);
    }
    if (lifecycle == null) {
      fail(3);
    }
    if (eventHandler == null) {
      fail(4);
    }
    if (list == null) {
      fail(5);
    }
    if (executor == null) {
      fail(6);
    }
    super(context, target, superKey, connectionState, lifecycle,
        (ClientSession) ReflectionAccess.field(4357237212359268511L, owner).get(null));
    try {
      this.executor = executor;
      Object[] validateArgs = ReflectionAccess.arguments(list, validateKey);
      Method validateMethod = ReflectionAccess.method(4365760335804898606L, owner);
      try {
        validateMethod.invoke(null, validateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      participants = new ArrayList<>();
      Object[] selfListenerArgs = ReflectionAccess.arguments(ReflectionAccess.field(4357440411694680683L,
          owner).get(null), listenerKey, (Consumer<StepEvent>) step -> {
        try {
          long innerKey = 95271270681685L;
          Object[] innerArgs = ReflectionAccess.arguments(ReflectionAccess.field(1020851850873829433L,
              innerKey).get(null), innerKey ^ 0x66f2f66591b8L, step);
          Method innerMethod = ReflectionAccess.method(1026203480946705993L, innerKey);
          try {
            innerMethod.invoke(eventHandler, innerArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method addSelfListener = ReflectionAccess.method(4345868720584123543L, owner);
      try {
        addSelfListener.invoke(this, selfListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] handlerListenerArgs = ReflectionAccess.arguments(ReflectionAccess.field(4357440411694680683L,
          owner).get(null), handlerKey, (Consumer<StepEvent>) step -> {
        try {
          long innerKey = 73209749034476L;
          Object[] innerArgs = ReflectionAccess.arguments(ReflectionAccess.field(-2912738883717783168L,
              innerKey).get(null), innerKey ^ 0x72c19d4f4801L, step);
          Method innerMethod = ReflectionAccess.method(-2892422916047063765L, innerKey);
          try {
            innerMethod.invoke(this, innerArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method addHandlerListener = ReflectionAccess.method(4350529350988228042L, owner);
      try {
        addHandlerListener.invoke(eventHandler, handlerListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object registry = ReflectionAccess.field(4365846065819564685L, owner).get(this);
      Object[] handlerArgs = ReflectionAccess.arguments(eventHandler);
      Method registerHandler = ReflectionAccess.method(4587048924843220048L, owner);
      try {
        registerHandler.invoke(registry, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object sameRegistry = ReflectionAccess.field(4365846065819564685L, owner).get(this);
      Object[] listArgs = ReflectionAccess.arguments(list);
      Method registerList = ReflectionAccess.method(4603091047028590719L, owner);
      try {
        registerList.invoke(sameRegistry, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.state = new BrowserRemote(lifecycle, connectionState, stateKey, target);
      Object[] targetArgs = ReflectionAccess.arguments(registerKey, target);
      Method registerTarget = ReflectionAccess.method(4365909181265936493L, owner);
      try {
        registerTarget.invoke(this, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionAccess.noArgs();
      Method iteratorMethod = ReflectionAccess.method(4562561292934086929L, owner);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(list, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ReflectionAccess.noArgs();
        Method hasNextMethod = ReflectionAccess.method(4562896083412253639L, owner);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          break;
        }
        Object[] nextArgs = ReflectionAccess.noArgs();
        Method nextMethod = ReflectionAccess.method(4562921421241508136L, owner);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventHandler participant = (EventHandler) next;
        try {
          Object[] cardListenerArgs = ReflectionAccess.arguments(ReflectionAccess.field(4352908643542709275L,
              owner).get(null), handlerKey, (Consumer<CardEvent>) event -> {
            try {
              long innerKey = 37237796041929L;
              Object[] innerArgs = ReflectionAccess.arguments(ReflectionAccess.field(-673671259486224683L,
                  innerKey).get(null), innerKey ^ 0x118afdc06924L, event);
              Method innerMethod = ReflectionAccess.method(-650365638142880754L, innerKey);
              try {
                innerMethod.invoke(this, innerArgs);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          Method addCardListener = ReflectionAccess.method(4350529350988228042L, owner);
          try {
            addCardListener.invoke(participant, cardListenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] stepListenerArgs = ReflectionAccess.arguments(ReflectionAccess.field(4357440411694680683L,
              owner).get(null), handlerKey, (Consumer<StepEvent>) step -> {
            try {
              long innerKey = 21900483209524L;
              Object[] innerArgs = ReflectionAccess.arguments(ReflectionAccess.field(-6103628651086422696L,
                  innerKey).get(null), innerKey ^ 0x23bffedf34d9L, step);
              Method innerMethod = ReflectionAccess.method(-6123666441636886029L, innerKey);
              try {
                innerMethod.invoke(this, innerArgs);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          Method addStepListener = ReflectionAccess.method(4350529350988228042L, owner);
          try {
            addStepListener.invoke(participant, stepListenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] statusListenerArgs = ReflectionAccess.arguments(ReflectionAccess.field(4351118075194154570L,
              owner).get(null), handlerKey, (Consumer<SessionStatus>) status -> {
            try {
              long innerKey = 109909018990803L;
              Object[] innerArgs = ReflectionAccess.arguments(ReflectionAccess.field(-2686955557519001442L,
                  innerKey).get(null), innerKey ^ 0x53a2d452453eL, status);
              Method innerMethod = ReflectionAccess.method(-2674243391112497132L, innerKey);
              try {
                innerMethod.invoke(this, innerArgs);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          Method addStatusListener = ReflectionAccess.method(4350529350988228042L, owner);
          try {
            addStatusListener.invoke(participant, statusListenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          int flag = flags;
          if (owner >= 0L) {
            if (flag != 0) {
              return;
            }
            flag = flags;
          }
          if (flag == 0) {
            continue;
          }
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }
        break;
      }
      Object[] nodeListenerArgs = ReflectionAccess.arguments(ReflectionAccess.field(4351307669102308896L,
          owner).get(null), listenerKey, (Consumer<SessionNode>) node -> {
        try {
          long nodeKey = 91068746777126L;
          long defaultKey = nodeKey ^ 0x5eb3599fd99L;
          long forwardKey = nodeKey ^ 0x62877c17dfcbL;
          Object[] defaultArgs = ReflectionAccess.arguments(defaultKey,
              ReflectionAccess.field(4656749726943454092L, nodeKey).get(null),
              (Supplier<ClientSession>) () -> {
                try {
                  return (ClientSession) ReflectionAccess.field(3702083128634873735L, 94408390553887L)
                      .get(null);
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              });
          Method setDefault = ReflectionAccess.method(4629761639556828504L, nodeKey);
          try {
            setDefault.invoke(node, defaultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] forwardArgs = ReflectionAccess.arguments(ReflectionAccess.field(4630686261725155841L,
              nodeKey).get(null), forwardKey, node);
          Method forwardMethod = ReflectionAccess.method(4633864084791183418L, nodeKey);
          try {
            forwardMethod.invoke(eventHandler, forwardArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          list.forEach((Consumer<EventHandler>) each -> {
            try {
              long eachKey = 122656050449882L;
              Object[] eachArgs = ReflectionAccess.arguments(ReflectionAccess.field(1134834278190063101L,
                  eachKey).get(null), eachKey ^ 0x5fdaf20b9037L, node);
              Method eachMethod = ReflectionAccess.method(1131238624096356294L, eachKey);
              try {
                eachMethod.invoke(each, eachArgs);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method addNodeListener = ReflectionAccess.method(4345868720584123543L, owner);
      try {
        addNodeListener.invoke(this, nodeListenerArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void requireParticipants(List participants, long owner) {
    try {
      int flags = RuntimeFlags.level();
      boolean result;
      checked: {
        populated: {
          IllegalArgumentException failure;
          try {
            Object[] emptyArgs = ReflectionAccess.noArgs();
            Method emptyMethod = ReflectionAccess.method(2024866942364185090L, owner);
            try {
              result = (Boolean) emptyMethod.invoke(participants, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == 0) {
              break checked;
            }
            if (!result) {
              break populated;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapException(e);
            } catch (IllegalArgumentException inner) {
              failure = inner;
              throw wrapException(failure);
            }
          }
          try {
            throw new IllegalArgumentException(decodeString(-1753716600 - -24087, 1753716600 - 25057, (int) owner));
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw wrapException(failure);
        }
        result = ContainerUtil.exists(participants, item -> isChangeHandler2((EventHandler) item));
      }
      try {
        if (!result) {
          throw new IllegalStateException(decodeString(-1753716600 - -24086, 1753716600 - (char) -32220, (int) owner));
        }
        return;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void registerHandlers(long owner, ActionTarget target) {
    try {
      long actionKey = owner ^ 0x77a72d679ad3L;
      long targetKey = owner ^ 0x7bf7dcd130adL;
      Object[] actionArgs = ReflectionAccess.arguments(ReflectionAccess.field(-5780988628624053979L,
          owner).get(null), ReflectionAccess.field(-5781918496859283315L, owner).get(null),
          (Function<EventHandler, Runnable>) handler -> {
            long lambdaKey = 8746064167196L;
            try {
              if (handler instanceof MethodHandlerG) {
                return null;
              }
            } catch (IllegalArgumentException e) {
              throw wrapException(e);
            }
            return () -> {
              try {
                long runKey = 42258675088453L;
                Object[] runArgs = ReflectionAccess.arguments(ReflectionAccess.field(4523604206211019144L,
                    runKey).get(null), runKey ^ 0x163bf90ba1a8L,
                    (EventHandler) ContainerUtil.find((List) ReflectionAccess.field(4527418049950922959L,
                    runKey).get(this), item -> isMethodHandler2((EventHandler) item)));
                Method runMethod = ReflectionAccess.method(4500618116246822018L, runKey);
                try {
                  runMethod.invoke(this, runArgs);
                  return;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            };
          }, actionKey);
      Method registerAction = ReflectionAccess.method(-5777027298214292697L, owner);
      try {
        registerAction.invoke(this, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionAccess.arguments(ReflectionAccess.field(-5820475733470505384L,
          owner).get(null), targetKey, target);
      Method assign = ReflectionAccess.method(-5805133765037601401L, owner);
      try {
        assign.invoke(this, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] handlerArgs = ReflectionAccess.arguments(ReflectionAccess.field(-5781918496859283315L,
          owner).get(null), targetKey,
          (EventHandler) ContainerUtil.find((List) ReflectionAccess.field(-5777569156444542518L, owner)
          .get(this), item -> isMethodHandler((EventHandler) item)));
      Method assignHandler = ReflectionAccess.method(-5805133765037601401L, owner);
      try {
        assignHandler.invoke(this, handlerArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static List collectSessions(@NotNull Lifecycle2 otherSession, List handlers, long owner) {
    try {
      long nameKey = owner ^ 0x2ae0d198dd13L;
      long createKey = owner ^ 0x27c8239ee898L;
      int flags = RuntimeFlags.current();
      try {
        if (otherSession == null) {
          Object[] failArgs = ReflectionAccess.arguments(7);
          Method failMethod = ReflectionAccess.method(-8514333384317081699L, owner);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      ArrayList actions = new ArrayList<>();
      Object[] iteratorArgs = ReflectionAccess.noArgs();
      Method iteratorMethod = ReflectionAccess.method(-8497366337697860525L, owner);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(handlers, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ReflectionAccess.noArgs();
        Method hasNextMethod = ReflectionAccess.method(-8498122258459505019L, owner);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object current = null;
        int finished;
        if (hasNext) {
          Object[] nextArgs = ReflectionAccess.noArgs();
          Method nextMethod = ReflectionAccess.method(-8498024354465033110L, owner);
          try {
            current = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          if (finished != 0) {
            current = actions;
            if (owner >= 0L) {
              return (List) current;
            }
            finished = 0;
            continue;
          }
          EventHandler handler = (EventHandler) current;
          IllegalArgumentException failure;
          IllegalArgumentException rethrown;
          failed: {
            boolean matches;
            int mode;
            linkStage: {
              linkSkipped: {
                linkHandled: {
                  IllegalArgumentException error;
                  try {
                    matches = handler instanceof LinkPresenterApi;
                    mode = flags;
                    if (owner <= 0L) {
                      break linkStage;
                    }
                    if (mode != 0) {
                      break linkSkipped;
                    }
                    if (!matches) {
                      break linkHandled;
                    }
                  } catch (IllegalArgumentException e) {
                    try {
                      throw wrapException(e);
                    } catch (IllegalArgumentException inner) {
                      error = inner;
                      throw wrapException(error);
                    }
                  }
                  try {
                    Object[] nameArgs = ReflectionAccess.arguments(decodeString(1660656900 + (char) -19623,
                        -1660656900 + -(char) -22896, (int) owner), nameKey, new Object[0]);
                    Method nameMethod = ReflectionAccess.method(-8493441653857928614L, owner);
                    Object name;
                    try {
                      name = nameMethod.invoke(null, nameArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] sessionArgs = ReflectionAccess.arguments(otherSession);
                    Method checkSession = ReflectionAccess.method(-8519212289199205118L, owner);
                    try {
                      checkSession.invoke(null, sessionArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] createArgs = ReflectionAccess.arguments(name,
                        (Supplier<CompletionStage>) () -> otherSession.startAsync(), createKey);
                    Method createMethod = ReflectionAccess.method(-8514240694383991275L, owner);
                    Object created;
                    try {
                      created = createMethod.invoke(null, createArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] addArgs = ReflectionAccess.arguments(created);
                    Method addMethod = ReflectionAccess.method(-8436847710811805422L, owner);
                    try {
                      addMethod.invoke(actions, addArgs);
                      break linkHandled;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (IllegalArgumentException e) {
                    error = e;
                  }
                  throw wrapException(error);
                }
                matches = handler instanceof RemoteItem;
              }
              try {
                mode = flags;
              } catch (IllegalArgumentException e) {
                failure = e;
                break failed;
              }
            }
            IllegalArgumentException pending;
            IllegalArgumentException pendingRethrown;
            remoteFailed: {
              remoteStage: {
                remoteSkipped: {
                  remoteHandled: {
                    try {
                      if (owner <= 0L) {
                        break remoteStage;
                      }
                      if (mode != 0) {
                        break remoteSkipped;
                      }
                      if (!matches) {
                        break remoteHandled;
                      }
                    } catch (IllegalArgumentException e) {
                      failure = e;
                      break failed;
                    }
                    try {
                      Object[] nameArgs = ReflectionAccess.arguments(decodeString(1660656900
                          + (char) -19624, 1660656900 + (char) -10041, (int) owner), nameKey,
                          new Object[0]);
                      Method nameMethod = ReflectionAccess.method(-8493441653857928614L,
                          owner);
                      Object name;
                      try {
                        name = nameMethod.invoke(null, nameArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] titleArgs = ReflectionAccess.arguments(decodeString(1660656900
                          + (char) -19625, -1660656900 + -(char) -24950, (int) owner), nameKey,
                          new Object[0]);
                      Method titleMethod = ReflectionAccess.method(-8493441653857928614L,
                          owner);
                      Object title;
                      try {
                        title = titleMethod.invoke(null, titleArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] sessionArgs = ReflectionAccess.arguments(otherSession);
                      Method checkSession = ReflectionAccess.method(-8519212289199205118L,
                          owner);
                      try {
                        checkSession.invoke(null, sessionArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] createArgs = ReflectionAccess.arguments(name, title,
                          (Supplier<CompletionStage>) () -> otherSession.finishAsync());
                      Method createMethod = ReflectionAccess.method(-8514145464587981457L,
                          owner);
                      Object created;
                      try {
                        created = createMethod.invoke(null, createArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] addArgs = ReflectionAccess.arguments(created);
                      Method addMethod = ReflectionAccess.method(-8436847710811805422L,
                          owner);
                      try {
                        addMethod.invoke(actions, addArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (IllegalArgumentException e) {
                      rethrown = e;
                      throw wrapException(rethrown);
                    }
                  }
                  matches = handler instanceof ChangeHandler;
                }
                try {
                  mode = flags;
                } catch (IllegalArgumentException e) {
                  pending = e;
                  break remoteFailed;
                }
              }
              changeHandled: {
                try {
                  try {
                    if (mode != 0 || !matches) {
                      break changeHandled;
                    }
                  } catch (IllegalArgumentException e) {
                    pending = e;
                    break remoteFailed;
                  }
                  Object[] nameArgs = ReflectionAccess.arguments(decodeString(1660656900 + (char) -19626,
                      -1660656900 + -(char) -9386, (int) owner), nameKey, new Object[0]);
                  Method nameMethod = ReflectionAccess.method(-8493441653857928614L, owner);
                  Object name;
                  try {
                    name = nameMethod.invoke(null, nameArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] sessionArgs = ReflectionAccess.arguments(otherSession);
                  Method checkSession = ReflectionAccess.method(-8519212289199205118L, owner);
                  try {
                    checkSession.invoke(null, sessionArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] createArgs = ReflectionAccess.arguments(name,
                      (Supplier<CompletionStage>) () -> otherSession.closeAsync(), createKey);
                  Method createMethod = ReflectionAccess.method(-8514240694383991275L, owner);
                  Object created;
                  try {
                    created = createMethod.invoke(null, createArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] addArgs = ReflectionAccess.arguments(created);
                  Method addMethod = ReflectionAccess.method(-8436847710811805422L, owner);
                  try {
                    ((Boolean) addMethod.invoke(actions, addArgs)).booleanValue();
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (IllegalArgumentException e) {
                  pendingRethrown = e;
                  throw wrapException(pendingRethrown);
                }
              }
              if (flags != 0) {
                finished = 1;
                continue;
              }
              break;
            }
            try {
              throw wrapException(pending);
            } catch (IllegalArgumentException e) {
              pendingRethrown = e;
            }
            throw wrapException(pendingRethrown);
          }
          try {
            throw wrapException(failure);
          } catch (IllegalArgumentException e) {
            rethrown = e;
          }
          throw wrapException(rethrown);
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> closeAsync() {
    try {
      long key = 102206178586781L;
      long notifyKey = key ^ 0x6ca05ead6d70L;
      long cardKey = key ^ 0x72990dba94f9L;
      long typeKey = key ^ 0x41dc2baf5d92L;
      long resetKey = key ^ 0x791fb4311b1cL;
      ChangeHandler handler = (ChangeHandler) ContainerUtil.find((List) ReflectionAccess.field(-1005177786179849193L, key)
          .get(this), item -> isChangeHandler((EventHandler) item));
      int flags = RuntimeFlags.level();
      Object[] notifyArgs = ReflectionAccess.arguments(ReflectionAccess.field(-999965601750483632L,
          key).get(null), notifyKey, handler);
      Method notifyMethod = ReflectionAccess.method(-960090463158497190L, key);
      int mode;
      try {
        notifyMethod.invoke(this, notifyArgs);
        mode = flags;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      done: {
        ChangeHandler current;
        reset: {
          IllegalArgumentException failure;
          try {
            current = handler;
            if (mode == 0) {
              break reset;
            }
            Object[] cardArgs = ReflectionAccess.arguments(ReflectionAccess.field(-945556754808837519L,
                key).get(null), cardKey);
            Method cardMethod = ReflectionAccess.method(-938453443224696838L, key);
            ChangeHandler receiver = current;
            Object card;
            try {
              card = cardMethod.invoke(receiver, cardArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            CardEvent event = (CardEvent) card;
            Object[] typeArgs = ReflectionAccess.arguments(typeKey);
            Method typeMethod = ReflectionAccess.method(-940513486782961911L, key);
            Object type;
            try {
              type = (Object) typeMethod.invoke(event, typeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (type != (CardType) ReflectionAccess.field(-947542477293277709L, key)
                .get(null)) {
              break done;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapException(e);
            } catch (IllegalArgumentException inner) {
              failure = inner;
              throw wrapException(failure);
            }
          }
          try {
            current = handler;
            break reset;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw wrapException(failure);
        }
        Object[] resetArgs = ReflectionAccess.arguments(resetKey);
        Method resetMethod = ReflectionAccess.method(-1001525845082656677L, key);
        ChangeHandler receiver = current;
        try {
          resetMethod.invoke(receiver, resetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] resultArgs = ReflectionAccess.arguments(null);
      Method resultMethod = ReflectionAccess.method(-968615853063908185L, key);
      try {
        return (CompletableFuture) resultMethod.invoke(null, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> startAsync() {
    try {
      long key = 119401291353935L;
      long messageKey = key ^ 0x54740b15d919L;
      long packed = key ^ 0x73a3de9675ebL;
      int high = (int) (packed >>> 48);
      int middle = (int) (packed << 16 >>> 32);
      int low = (int) (packed << 48 >>> 48);
      long startKey = key ^ 0x5ccca3d412a2L;
      int flags = RuntimeFlags.level();
      EventHandler presenter = (EventHandler) ContainerUtil.find((List) ReflectionAccess.field(-8223902438263125051L, key)
          .get(this), item -> isLinkPresenter((EventHandler) item));
      int mode = flags;
      done: {
        found: {
          try {
            if (mode == 0) {
              break done;
            }
            if (presenter != null) {
              break found;
            }
          } catch (IllegalArgumentException e) {
            throw wrapException(e);
          }
          Object[] messageArgs = ReflectionAccess.arguments(decodeString(-1200470130 + -(char) -3269,
              -1200601200 - -(char) -6369, (int) key), messageKey, new Object[0]);
          Method messageMethod = ReflectionAccess.method(-8202386136895078832L, key);
          String message;
          try {
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String text = message;
          Object[] reportArgs = ReflectionAccess.arguments((char) high,
              ReflectionAccess.field(-8270404238573976004L, key).get(null), middle, low, text,
              new ActionHandle[0]);
          Method reportMethod = ReflectionAccess.method(-8270622685911403320L, key);
          try {
            reportMethod.invoke(this, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] failedArgs = ReflectionAccess.arguments(new IllegalArgumentException(text));
          Method failedMethod = ReflectionAccess.method(-8224272438689098893L, key);
          try {
            return (CompletableFuture) failedMethod.invoke(null, failedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] startArgs = ReflectionAccess.arguments(ReflectionAccess.field(-8228823114755865982L,
            key).get(null), startKey, presenter);
        Method startMethod = ReflectionAccess.method(-8250837906658431096L, key);
        try {
          startMethod.invoke(this, startArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] resultArgs = ReflectionAccess.arguments(null);
      Method resultMethod = ReflectionAccess.method(-8260453359100023947L, key);
      try {
        return (CompletableFuture) resultMethod.invoke(null, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> finishAsync() {
    try {
      long key = 38260967093208L;
      long surveyKey = key ^ 0x285ab4d42943L;
      long recordKey = key ^ 0x1298b700ae35L;
      long eventKey = key ^ 0xca1e41757bcL;
      long typeKey = key ^ 0x3fe4c2029ed7L;
      long surveyTaskKey = key ^ 0x78e79b3d525L;
      long defaultTaskKey = key ^ 0x6fbc95fac7b0L;
      int flags = RuntimeFlags.level();
      Object outcome;
      resolved: {
        fallback: {
          IllegalArgumentException failure;
          try {
            if (!ShowTrialSurveyOption.isTrialSurveyEnabled()) {
              break fallback;
            }
            Object[] surveyArgs = ReflectionAccess.arguments(surveyKey);
            Method surveyMethod = ReflectionAccess.method(3556244869333628076L, key);
            try {
              outcome = (ClientSession) surveyMethod.invoke(this, surveyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == 0) {
              break resolved;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapException(e);
            } catch (IllegalArgumentException inner) {
              failure = inner;
              throw wrapException(failure);
            }
          }
          try {
            if (outcome != (ClientSession) ReflectionAccess.field(3577837142567589184L, key).get(null)) {
              break fallback;
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            throw wrapException(failure);
          }
          RemoteItem remote = (RemoteItem) ContainerUtil.find((List) ReflectionAccess.field(3551539217199740754L, key)
              .get(this), item -> isRemoteItem((EventHandler) item));
          Object[] recordArgs = ReflectionAccess.arguments(ReflectionAccess.field(3556179791161900565L,
              key).get(null), recordKey, remote);
          Method recordMethod = ReflectionAccess.method(3596244113095086879L, key);
          try {
            recordMethod.invoke(this, recordArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs = ReflectionAccess.arguments(null);
          Method resultMethod = ReflectionAccess.method(3588162994644555746L, key);
          try {
            return (CompletableFuture) resultMethod.invoke(null, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] eventArgs = ReflectionAccess.arguments(ReflectionAccess.field(3577488803407341876L,
            key).get(null), eventKey);
        Method eventMethod = ReflectionAccess.method(3573368252341253406L, key);
        Object found;
        try {
          found = eventMethod.invoke(this, eventArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        CardEvent event = (CardEvent) found;
        Object[] typeArgs = ReflectionAccess.arguments(typeKey);
        Method typeMethod = ReflectionAccess.method(3582580309523932236L, key);
        try {
          outcome = (Object) typeMethod.invoke(event, typeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean accepted;
      try {
        accepted = outcome == (CardType) ReflectionAccess.field(3574970918356315830L, key)
            .get(null);
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      CompletableFuture task;
      started: {
        Wrapper self;
        plain: {
          surveyed: {
            IllegalArgumentException failure;
            try {
              self = this;
              if (flags == 0) {
                break plain;
              }
              Object recordKind = ReflectionAccess.field(3582508625843599812L, key).get(null);
              Object[] valueArgs = ReflectionAccess.noArgs();
              Method valueMethod = ReflectionAccess.method(3575986898207606796L, key);
              Object value;
              try {
                value = valueMethod.invoke(null, valueArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] recordArgs = ReflectionAccess.arguments(recordKind, recordKey, value);
              Method recordMethod = ReflectionAccess.method(3596244113095086879L, key);
              Wrapper receiver = self;
              try {
                recordMethod.invoke(receiver, recordArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!accepted) {
                break surveyed;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw wrapException(e);
              } catch (IllegalArgumentException inner) {
                failure = inner;
                throw wrapException(failure);
              }
            }
            try {
              Object holder = ReflectionAccess.field(3551933325859681983L, key).get(this);
              Object[] sourceArgs = ReflectionAccess.noArgs();
              Method sourceMethod = ReflectionAccess.method(3637615547893856106L, key);
              Object source;
              try {
                source = sourceMethod.invoke(null, sourceArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] taskArgs = ReflectionAccess.arguments(source, surveyTaskKey);
              Method taskMethod = ReflectionAccess.method(3556397849651904820L, key);
              try {
                task = (CompletableFuture) taskMethod.invoke(holder, taskArgs);
                break started;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              failure = e;
            }
            throw wrapException(failure);
          }
          self = this;
        }
        Object holder = ReflectionAccess.field(3551933325859681983L, key).get(self);
        Object[] taskArgs = ReflectionAccess.arguments(defaultTaskKey);
        Method taskMethod = ReflectionAccess.method(3556439359846941507L, key);
        try {
          task = (CompletableFuture) taskMethod.invoke(holder, taskArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture result = task;
      Object[] handleArgs = ReflectionAccess.arguments((BiFunction<Component2, Throwable, Void>) (component, error) -> {
        try {
          long handleKey = 80008730997383L;
          long statusKey = handleKey ^ 0x576feb3877b5L;
          long resultKey = handleKey ^ 0x78909fa7ef6aL;
          long clearKey = handleKey ^ 0x11b58748fcb5L;
          long errorKey = handleKey ^ 0x66a501ac6223L;
          int level = RuntimeFlags.level();
          finalStep: {
            IllegalArgumentException failure;
            nullStep: {
              IllegalArgumentException caught;
              IllegalArgumentException rethrown;
              faulted: {
                try {
                  if (level == 0) {
                    break finalStep;
                  }
                  if (error != null) {
                    break nullStep;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw wrapException(e);
                  } catch (IllegalArgumentException inner) {
                    caught = inner;
                    break faulted;
                  }
                }
                SessionStatus status;
                statusChosen: {
                  rejected: {
                    try {
                      try {
                        if (!accepted) {
                          break rejected;
                        }
                      } catch (IllegalArgumentException e) {
                        caught = e;
                        break faulted;
                      }
                      status = (SessionStatus) ReflectionAccess.field(8141171532839349486L,
                          handleKey).get(null);
                      break statusChosen;
                    } catch (IllegalArgumentException e) {
                      rethrown = e;
                      throw wrapException(rethrown);
                    }
                  }
                  status = (SessionStatus) ReflectionAccess.field(8071459312753973209L,
                      handleKey).get(null);
                }
                try {
                  Object[] statusArgs = ReflectionAccess.arguments(statusKey, status);
                  Method statusMethod = ReflectionAccess.method(8141709168979038148L, handleKey);
                  try {
                    statusMethod.invoke(this, statusArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object slot = ReflectionAccess.field(8135975469897578651L, handleKey).get(null);
                  Object[] convertArgs = ReflectionAccess.arguments(component);
                  Method convertMethod = ReflectionAccess.method(8140176116280094228L, handleKey);
                  Object value;
                  try {
                    value = convertMethod.invoke(null, convertArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] storeArgs = ReflectionAccess.arguments(slot, resultKey, value);
                  Method storeMethod = ReflectionAccess.method(8121968148463751744L, handleKey);
                  try {
                    storeMethod.invoke(this, storeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] clearArgs = ReflectionAccess.arguments(ReflectionAccess.field(8138492116689632244L,
                      handleKey).get(null), clearKey, null);
                  Method clearMethod = ReflectionAccess.method(8141827828036741525L, handleKey);
                  try {
                    clearMethod.invoke(this, clearArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (level == 0) {
                    break nullStep;
                  }
                  return null;
                } catch (IllegalArgumentException e) {
                  failure = e;
                  throw wrapException(failure);
                }
              }
              try {
                throw wrapException(caught);
              } catch (IllegalArgumentException e) {
                rethrown = e;
              }
              throw wrapException(rethrown);
            }
            try {
              Object slot = ReflectionAccess.field(8135975469897578651L, handleKey).get(null);
              Object[] convertArgs = ReflectionAccess.arguments(null);
              Method convertMethod = ReflectionAccess.method(8140176116280094228L, handleKey);
              Object value;
              try {
                value = convertMethod.invoke(null, convertArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] storeArgs = ReflectionAccess.arguments(slot, resultKey, value);
              Method storeMethod = ReflectionAccess.method(8121968148463751744L, handleKey);
              try {
                storeMethod.invoke(this, storeArgs);
                break finalStep;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              failure = e;
            }
            throw wrapException(failure);
          }
          Object slot = ReflectionAccess.field(8138492116689632244L, handleKey).get(null);
          Object[] errorArgs = ReflectionAccess.arguments(errorKey, error);
          Method errorMethod = ReflectionAccess.method(8141911378280704893L, handleKey);
          Object value;
          try {
            value = errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] storeArgs = ReflectionAccess.arguments(slot, resultKey, value);
          Method storeMethod = ReflectionAccess.method(8121968148463751744L, handleKey);
          try {
            storeMethod.invoke(this, storeArgs);
            return null;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, ReflectionAccess.field(3552068906531222002L, key).get(this));
      Method handleMethod = ReflectionAccess.method(3575897968963555492L, key);
      try {
        return (CompletableFuture) handleMethod.invoke(result, handleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static ActionItem createValue(String name, Supplier supplier, long owner) {
    try {
      try {
        Object[] createArgs = ReflectionAccess.arguments(name, name, supplier);
        Method createMethod = ReflectionAccess.method(7011974909431907831L, owner);
        ActionItem item;
        try {
          item = (ActionItem) createMethod.invoke(null, createArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (owner >= 0L && item == null) {
          Object[] failArgs = ReflectionAccess.arguments(8);
          Method failMethod = ReflectionAccess.method(7011864024255631109L, owner);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return item;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static ActionItem createValueWithSupplier(String name, String label, Supplier<CompletionStage<Void>> supplier) {
    return new SupplierAction(supplier, name, label);
  }

  @Override
  public void openHelpPage(long owner) {
    try {
      long handleKey = owner ^ 0x42113b6e1639L;
      long targetKey = owner ^ 0x1c71d982b2abL;
      long urlKey = owner ^ 0x60601e953a59L;
      Object source = ReflectionAccess.field(-3116961892057664544L, owner).get(this);
      Object[] handleArgs = ReflectionAccess.arguments(handleKey);
      Method handleMethod = ReflectionAccess.method(-2933180724299746129L, owner);
      LicenseHandle handle;
      try {
        handle = (LicenseHandle) handleMethod.invoke(source, handleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      LicenseHandle receiver = handle;
      Object[] targetArgs = ReflectionAccess.arguments(ReflectionAccess.field(-3119026863487193641L,
          owner).get(null), targetKey);
      Method targetMethod = ReflectionAccess.method(-3134444120020316151L, owner);
      Object found;
      try {
        found = targetMethod.invoke(this, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ReflectionAccess.arguments(urlKey, (ActionTarget) found, false);
      Method urlMethod = ReflectionAccess.method(-2933582934762391350L, owner);
      String url;
      try {
        url = (String) urlMethod.invoke(receiver, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static boolean isRemoteItem(EventHandler handler) {
    return handler instanceof RemoteItem;
  }

  private static boolean isLinkPresenter(EventHandler handler) {
    return handler instanceof LinkPresenterApi;
  }

  private static boolean isChangeHandler(EventHandler handler) {
    return handler instanceof ChangeHandler;
  }

  private static boolean isMethodHandler(EventHandler handler) {
    return handler instanceof MethodHandlerG;
  }

  private static boolean isMethodHandler2(EventHandler handler) {
    return handler instanceof MethodHandlerG;
  }

  private static boolean isChangeHandler2(EventHandler handler) {
    return handler instanceof ChangeHandler;
  }

  // Reports a missing argument; index identifies the parameter.
  private static void fail(int index) {
    long key = 109921506719333L;
    int flags = RuntimeFlags.level();
    String format;
    pickFormat: {
      try {
        switch (index) {
          case 8:
            break;
          default:
            format = decodeString(-408676260 - 27364, 408676260 + (char) -28830, (int) key);
            break pickFormat;
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      format = decodeString(-408676260 - 27365, 408676260 + 17545, (int) key);
    }
    int size;
    pickSize: {
      IllegalArgumentException failure;
      try {
        size = index;
        if (flags == 0) {
          break pickSize;
        }
        switch (size) {
          case 8:
            size = 2;
            break pickSize;
          default:
            break;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw wrapException(e);
        } catch (IllegalArgumentException inner) {
          failure = inner;
          throw wrapException(failure);
        }
      }
      try {
        size = 3;
        break pickSize;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw wrapException(failure);
    }
    Object[] params;
    filled: {
      IllegalArgumentException caseEightFailure;
      caseEight: {
        IllegalArgumentException caseSevenFailure;
        caseSevenFault: {
          caseSeven: {
            IllegalArgumentException caseSixFailure;
            caseSixFault: {
              caseSix: {
                IllegalArgumentException caseFiveFailure;
                caseFiveFault: {
                  caseFive: {
                    IllegalArgumentException caseFourFailure;
                    caseFourFault: {
                      caseFour: {
                        IllegalArgumentException caseThreeFailure;
                        caseThreeFault: {
                          caseThree: {
                            IllegalArgumentException caseTwoFailure;
                            caseTwoFault: {
                              caseTwo: {
                                IllegalArgumentException caseOneFailure;
                                caseOneFault: {
                                  caseOne: {
                                    IllegalArgumentException defaultFailure;
                                    defaultFault: {
                                      try {
                                        params = new Object[size];
                                        if (flags == 0) {
                                          break filled;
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
                                          case 6:
                                            break caseSix;
                                          case 7:
                                            break caseSeven;
                                          case 8:
                                            break caseEight;
                                          default:
                                            break;
                                        }
                                      } catch (IllegalArgumentException e) {
                                        try {
                                          throw wrapException(e);
                                        } catch (IllegalArgumentException inner) {
                                          defaultFailure = inner;
                                          break defaultFault;
                                        }
                                      }
                                      try {
                                        try {
                                          params[0] = decodeString(-408676260 - 27366, 408676260 + 31690,
                                              (int) key);
                                          if (flags == 0) {
                                            break caseOne;
                                          }
                                          break filled;
                                        } catch (IllegalArgumentException e) {
                                          defaultFailure = e;
                                        }
                                      } catch (IllegalArgumentException e) {
                                        caseOneFailure = e;
                                        break caseOneFault;
                                      }
                                    }
                                    try {
                                      throw wrapException(defaultFailure);
                                    } catch (IllegalArgumentException e) {
                                      caseOneFailure = e;
                                      break caseOneFault;
                                    }
                                  }
                                  try {
                                    try {
                                      params[0] = decodeString(-408676260 - 27367,
                                          -408676260 + -(char) -30299, (int) key);
                                      if (flags == 0) {
                                        break caseTwo;
                                      }
                                      break filled;
                                    } catch (IllegalArgumentException e) {
                                      caseOneFailure = e;
                                    }
                                  } catch (IllegalArgumentException e) {
                                    caseTwoFailure = e;
                                    break caseTwoFault;
                                  }
                                }
                                try {
                                  throw wrapException(caseOneFailure);
                                } catch (IllegalArgumentException e) {
                                  caseTwoFailure = e;
                                  break caseTwoFault;
                                }
                              }
                              try {
                                try {
                                  params[0] = decodeString(-408676260 - 27368,
                                      -408676260 + -(char) -28603, (int) key);
                                  if (flags == 0) {
                                    break caseThree;
                                  }
                                  break filled;
                                } catch (IllegalArgumentException e) {
                                  caseTwoFailure = e;
                                }
                              } catch (IllegalArgumentException e) {
                                caseThreeFailure = e;
                                break caseThreeFault;
                              }
                            }
                            try {
                              throw wrapException(caseTwoFailure);
                            } catch (IllegalArgumentException e) {
                              caseThreeFailure = e;
                              break caseThreeFault;
                            }
                          }
                          try {
                            try {
                              params[0] = decodeString(-408676260 - 27369, 408676260 + 10225, (int) key);
                              if (flags == 0) {
                                break caseFour;
                              }
                              break filled;
                            } catch (IllegalArgumentException e) {
                              caseThreeFailure = e;
                            }
                          } catch (IllegalArgumentException e) {
                            caseFourFailure = e;
                            break caseFourFault;
                          }
                        }
                        try {
                          throw wrapException(caseThreeFailure);
                        } catch (IllegalArgumentException e) {
                          caseFourFailure = e;
                          break caseFourFault;
                        }
                      }
                      try {
                        try {
                          params[0] = decodeString(-408676260 - 27370, -408676260 - 31086, (int) key);
                          if (flags == 0) {
                            break caseFive;
                          }
                          break filled;
                        } catch (IllegalArgumentException e) {
                          caseFourFailure = e;
                        }
                      } catch (IllegalArgumentException e) {
                        caseFiveFailure = e;
                        break caseFiveFault;
                      }
                    }
                    try {
                      throw wrapException(caseFourFailure);
                    } catch (IllegalArgumentException e) {
                      caseFiveFailure = e;
                      break caseFiveFault;
                    }
                  }
                  try {
                    try {
                      params[0] = decodeString(-408676260 - 27371, -408676260 - 11339, (int) key);
                      if (flags == 0) {
                        break caseSix;
                      }
                      break filled;
                    } catch (IllegalArgumentException e) {
                      caseFiveFailure = e;
                    }
                  } catch (IllegalArgumentException e) {
                    caseSixFailure = e;
                    break caseSixFault;
                  }
                }
                try {
                  throw wrapException(caseFiveFailure);
                } catch (IllegalArgumentException e) {
                  caseSixFailure = e;
                  break caseSixFault;
                }
              }
              try {
                try {
                  params[0] = decodeString(-408676260 - 27372, -408676260 - 14724, (int) key);
                  if (flags == 0) {
                    break caseSeven;
                  }
                  break filled;
                } catch (IllegalArgumentException e) {
                  caseSixFailure = e;
                }
              } catch (IllegalArgumentException e) {
                caseSevenFailure = e;
                break caseSevenFault;
              }
            }
            try {
              throw wrapException(caseSixFailure);
            } catch (IllegalArgumentException e) {
              caseSevenFailure = e;
              break caseSevenFault;
            }
          }
          try {
            try {
              params[0] = decodeString(-408676260 - 27373, -408676260 + -(char) -32698, (int) key);
              if (flags == 0) {
                break caseEight;
              }
              break filled;
            } catch (IllegalArgumentException e) {
              caseSevenFailure = e;
            }
          } catch (IllegalArgumentException e) {
            caseEightFailure = e;
            throw wrapException(caseEightFailure);
          }
        }
        try {
          throw wrapException(caseSevenFailure);
        } catch (IllegalArgumentException e) {
          caseEightFailure = e;
          throw wrapException(caseEightFailure);
        }
      }
      try {
        params[0] = decodeString(-408676260 - 27374, -408676260 - 25976, (int) key);
        break filled;
      } catch (IllegalArgumentException e) {
        caseEightFailure = e;
      }
      throw wrapException(caseEightFailure);
    }
    second: {
      IllegalArgumentException failure;
      try {
        switch (index) {
          case 8:
            break;
          default:
            params[1] = decodeString(-408676260 - 27375, -408676260 - 12916, (int) key);
            if (flags == 0) {
              break;
            }
            break second;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw wrapException(e);
        } catch (IllegalArgumentException inner) {
          failure = inner;
          throw wrapException(failure);
        }
      }
      try {
        params[1] = decodeString(-408676260 - 27376, -408676260 - 8209, (int) key);
        break second;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw wrapException(failure);
    }
    third: {
      IllegalArgumentException failure;
      IllegalArgumentException rethrown;
      thirdFault: {
        try {
          switch (index) {
            case 7:
              break;
            case 8:
              break third;
            default:
              params[2] = decodeString(-408676260 - 27377, 408676260 + (char) -30029, (int) key);
              if (flags == 0) {
                break;
              }
              break third;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw wrapException(e);
          } catch (IllegalArgumentException inner) {
            failure = inner;
            break thirdFault;
          }
        }
        try {
          try {
            params[2] = decodeString(-408676260 - 27378, -408676260 + -(char) -30833, (int) key);
            break third;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
        } catch (IllegalArgumentException e) {
          rethrown = e;
          throw wrapException(rethrown);
        }
      }
      try {
        throw wrapException(failure);
      } catch (IllegalArgumentException e) {
        rethrown = e;
      }
      throw wrapException(rethrown);
    }
    RuntimeException error;
    built: {
      String message;
      try {
        message = String.format(format, params);
        switch (index) {
          case 8:
            break;
          default:
            error = new IllegalArgumentException(message);
            break built;
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      error = new IllegalStateException(message);
    }
    throw error;
  }

  private static IllegalArgumentException wrapException(IllegalArgumentException e) {
    return e;
  }

  // Decodes one string table entry on first use and caches it.
  private static String decodeString(int index, int salt, int key) {
    int slot = (index ^ key ^ 0xffffdb1a) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 182;
          break;
        case 1:
          shift = 245;
          break;
        case 2:
          shift = 235;
          break;
        case 3:
          shift = 74;
          break;
        case 4:
          shift = 125;
          break;
        case 5:
          shift = 162;
          break;
        case 6:
          shift = 114;
          break;
        case 7:
          shift = 16;
          break;
        case 8:
          shift = 20;
          break;
        case 9:
          shift = 175;
          break;
        case 10:
          shift = 222;
          break;
        case 11:
          shift = 236;
          break;
        case 12:
          shift = 199;
          break;
        case 13:
          shift = 121;
          break;
        case 14:
          shift = 151;
          break;
        case 15:
          shift = 101;
          break;
        case 16:
          shift = 246;
          break;
        case 17:
          shift = 12;
          break;
        case 18:
          shift = 102;
          break;
        case 19:
          shift = 221;
          break;
        case 20:
          shift = 224;
          break;
        case 21:
          shift = 50;
          break;
        case 22:
          shift = 52;
          break;
        case 23:
          shift = 225;
          break;
        case 24:
          shift = 106;
          break;
        case 25:
          shift = 65;
          break;
        case 26:
          shift = 128;
          break;
        case 27:
          shift = 219;
          break;
        case 28:
          shift = 228;
          break;
        case 29:
          shift = 136;
          break;
        case 30:
          shift = 63;
          break;
        case 31:
          shift = 109;
          break;
        case 32:
          shift = 64;
          break;
        case 33:
          shift = 186;
          break;
        case 34:
          shift = 155;
          break;
        case 35:
          shift = 37;
          break;
        case 36:
          shift = 39;
          break;
        case 37:
          shift = 91;
          break;
        case 38:
          shift = 215;
          break;
        case 39:
          shift = 179;
          break;
        case 40:
          shift = 97;
          break;
        case 41:
          shift = 25;
          break;
        case 42:
          shift = 197;
          break;
        case 43:
          shift = 139;
          break;
        case 44:
          shift = 220;
          break;
        case 45:
          shift = 174;
          break;
        case 46:
          shift = 124;
          break;
        case 47:
          shift = 4;
          break;
        case 48:
          shift = 54;
          break;
        case 49:
          shift = 248;
          break;
        case 50:
          shift = 149;
          break;
        case 51:
          shift = 180;
          break;
        case 52:
          shift = 94;
          break;
        case 53:
          shift = 137;
          break;
        case 54:
          shift = 19;
          break;
        case 55:
          shift = 10;
          break;
        case 56:
          shift = 122;
          break;
        case 57:
          shift = 127;
          break;
        case 58:
          shift = 161;
          break;
        case 59:
          shift = 88;
          break;
        case 60:
          shift = 240;
          break;
        case 61:
          shift = 223;
          break;
        case 62:
          shift = 38;
          break;
        case 63:
          shift = 95;
          break;
        case 64:
          shift = 229;
          break;
        case 65:
          shift = 159;
          break;
        case 66:
          shift = 115;
          break;
        case 67:
          shift = 198;
          break;
        case 68:
          shift = 55;
          break;
        case 69:
          shift = 196;
          break;
        case 70:
          shift = 172;
          break;
        case 71:
          shift = 89;
          break;
        case 72:
          shift = 234;
          break;
        case 73:
          shift = 107;
          break;
        case 74:
          shift = 60;
          break;
        case 75:
          shift = 251;
          break;
        case 76:
          shift = 56;
          break;
        case 77:
          shift = 104;
          break;
        case 78:
          shift = 202;
          break;
        case 79:
          shift = 44;
          break;
        case 80:
          shift = 169;
          break;
        case 81:
          shift = 237;
          break;
        case 82:
          shift = 171;
          break;
        case 83:
          shift = 18;
          break;
        case 84:
          shift = 86;
          break;
        case 85:
          shift = 203;
          break;
        case 86:
          shift = 170;
          break;
        case 87:
          shift = 72;
          break;
        case 88:
          shift = 22;
          break;
        case 89:
          shift = 209;
          break;
        case 90:
          shift = 214;
          break;
        case 91:
          shift = 42;
          break;
        case 92:
          shift = 66;
          break;
        case 93:
          shift = 99;
          break;
        case 94:
          shift = 165;
          break;
        case 95:
          shift = 69;
          break;
        case 96:
          shift = 242;
          break;
        case 97:
          shift = 23;
          break;
        case 98:
          shift = 189;
          break;
        case 99:
          shift = 119;
          break;
        case 100:
          shift = 113;
          break;
        case 101:
          shift = 192;
          break;
        case 102:
          shift = 143;
          break;
        case 103:
          shift = 3;
          break;
        case 104:
          shift = 21;
          break;
        case 105:
          shift = 11;
          break;
        case 106:
          shift = 131;
          break;
        case 107:
          shift = 17;
          break;
        case 108:
          shift = 241;
          break;
        case 109:
          shift = 27;
          break;
        case 110:
          shift = 166;
          break;
        case 111:
          shift = 156;
          break;
        case 112:
          shift = 2;
          break;
        case 113:
          shift = 28;
          break;
        case 114:
          shift = 181;
          break;
        case 115:
          shift = 187;
          break;
        case 116:
          shift = 249;
          break;
        case 117:
          shift = 70;
          break;
        case 118:
          shift = 36;
          break;
        case 119:
          shift = 190;
          break;
        case 120:
          shift = 247;
          break;
        case 121:
          shift = 176;
          break;
        case 122:
          shift = 168;
          break;
        case 123:
          shift = 208;
          break;
        case 124:
          shift = 108;
          break;
        case 125:
          shift = 255;
          break;
        case 126:
          shift = 35;
          break;
        case 127:
          shift = 5;
          break;
        case 128:
          shift = 213;
          break;
        case 129:
          shift = 49;
          break;
        case 130:
          shift = 71;
          break;
        case 131:
          shift = 110;
          break;
        case 132:
          shift = 76;
          break;
        case 133:
          shift = 77;
          break;
        case 134:
          shift = 135;
          break;
        case 135:
          shift = 146;
          break;
        case 136:
          shift = 29;
          break;
        case 137:
          shift = 183;
          break;
        case 138:
          shift = 112;
          break;
        case 139:
          shift = 212;
          break;
        case 140:
          shift = 85;
          break;
        case 141:
          shift = 26;
          break;
        case 142:
          shift = 79;
          break;
        case 143:
          shift = 24;
          break;
        case 144:
          shift = 205;
          break;
        case 145:
          shift = 177;
          break;
        case 146:
          shift = 173;
          break;
        case 147:
          shift = 8;
          break;
        case 148:
          shift = 92;
          break;
        case 149:
          shift = 142;
          break;
        case 150:
          shift = 201;
          break;
        case 151:
          shift = 160;
          break;
        case 152:
          shift = 140;
          break;
        case 153:
          shift = 13;
          break;
        case 154:
          shift = 100;
          break;
        case 155:
          shift = 48;
          break;
        case 156:
          shift = 123;
          break;
        case 157:
          shift = 144;
          break;
        case 158:
          shift = 239;
          break;
        case 159:
          shift = 154;
          break;
        case 160:
          shift = 80;
          break;
        case 161:
          shift = 41;
          break;
        case 162:
          shift = 84;
          break;
        case 163:
          shift = 9;
          break;
        case 164:
          shift = 47;
          break;
        case 165:
          shift = 93;
          break;
        case 166:
          shift = 207;
          break;
        case 167:
          shift = 120;
          break;
        case 168:
          shift = 230;
          break;
        case 169:
          shift = 43;
          break;
        case 170:
          shift = 30;
          break;
        case 171:
          shift = 157;
          break;
        case 172:
          shift = 232;
          break;
        case 173:
          shift = 34;
          break;
        case 174:
          shift = 164;
          break;
        case 175:
          shift = 227;
          break;
        case 176:
          shift = 0;
          break;
        case 177:
          shift = 126;
          break;
        case 178:
          shift = 185;
          break;
        case 179:
          shift = 152;
          break;
        case 180:
          shift = 184;
          break;
        case 181:
          shift = 81;
          break;
        case 182:
          shift = 141;
          break;
        case 183:
          shift = 206;
          break;
        case 184:
          shift = 59;
          break;
        case 185:
          shift = 118;
          break;
        case 186:
          shift = 117;
          break;
        case 187:
          shift = 61;
          break;
        case 188:
          shift = 167;
          break;
        case 189:
          shift = 96;
          break;
        case 190:
          shift = 75;
          break;
        case 191:
          shift = 132;
          break;
        case 192:
          shift = 252;
          break;
        case 193:
          shift = 46;
          break;
        case 194:
          shift = 33;
          break;
        case 195:
          shift = 231;
          break;
        case 196:
          shift = 67;
          break;
        case 197:
          shift = 153;
          break;
        case 198:
          shift = 195;
          break;
        case 199:
          shift = 98;
          break;
        case 200:
          shift = 14;
          break;
        case 201:
          shift = 150;
          break;
        case 202:
          shift = 145;
          break;
        case 203:
          shift = 238;
          break;
        case 204:
          shift = 73;
          break;
        case 205:
          shift = 133;
          break;
        case 206:
          shift = 147;
          break;
        case 207:
          shift = 78;
          break;
        case 208:
          shift = 200;
          break;
        case 209:
          shift = 243;
          break;
        case 210:
          shift = 148;
          break;
        case 211:
          shift = 204;
          break;
        case 212:
          shift = 6;
          break;
        case 213:
          shift = 111;
          break;
        case 214:
          shift = 82;
          break;
        case 215:
          shift = 87;
          break;
        case 216:
          shift = 53;
          break;
        case 217:
          shift = 58;
          break;
        case 218:
          shift = 194;
          break;
        case 219:
          shift = 250;
          break;
        case 220:
          shift = 40;
          break;
        case 221:
          shift = 130;
          break;
        case 222:
          shift = 138;
          break;
        case 223:
          shift = 226;
          break;
        case 224:
          shift = 254;
          break;
        case 225:
          shift = 62;
          break;
        case 226:
          shift = 83;
          break;
        case 227:
          shift = 191;
          break;
        case 228:
          shift = 116;
          break;
        case 229:
          shift = 244;
          break;
        case 230:
          shift = 103;
          break;
        case 231:
          shift = 211;
          break;
        case 232:
          shift = 233;
          break;
        case 233:
          shift = 217;
          break;
        case 234:
          shift = 7;
          break;
        case 235:
          shift = 105;
          break;
        case 236:
          shift = 15;
          break;
        case 237:
          shift = 45;
          break;
        case 238:
          shift = 188;
          break;
        case 239:
          shift = 163;
          break;
        case 240:
          shift = 158;
          break;
        case 241:
          shift = 129;
          break;
        case 242:
          shift = 210;
          break;
        case 243:
          shift = 253;
          break;
        case 244:
          shift = 193;
          break;
        case 245:
          shift = 31;
          break;
        case 246:
          shift = 134;
          break;
        case 247:
          shift = 57;
          break;
        case 248:
          shift = 90;
          break;
        case 249:
          shift = 68;
          break;
        case 250:
          shift = 178;
          break;
        case 251:
          shift = 218;
          break;
        case 252:
          shift = 216;
          break;
        case 253:
          shift = 32;
          break;
        case 254:
          shift = 51;
          break;
        default:
          shift = 1;
          break;
      }
      int base = shift;
      int mixed;
      int even = ((mixed = salt ^ key) & 0xff) - base;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - base;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int at = i;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
