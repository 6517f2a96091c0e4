package com.intellij.ide.remote;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.ApplicationInfoProvider;
import com.intellij.ide.remote.Binding;
import com.intellij.ide.remote.Descriptor;
import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.license.core.LicenseInfo;
import com.intellij.ide.license.ModelFactory;
import com.intellij.ide.license.SessionContext;
import com.intellij.ide.remote2.ApplicationCallback;
import com.intellij.ide.remote2.RemoteDialogs2;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

public class LicenseSession extends BaseSession {
  private final ActionTarget model;
  private final Binding definition;
  private final Future<? extends Project> project;
  private final BiConsumer<? super Project, Boolean> projectListener;
  private final BiConsumer<? super Project, ? super LicensingFacade> licenseListener;
  private final LicenseHandle binding;
  private final File licenseFile;
  private final Collection<SessionContext> context;
  private final String projectPath;
  private final String subscriptionFile;
  private final ApplicationInfoProvider licenseProvider;
  private volatile boolean disposed;

  private static final String[] strings;
  private static final String[] decodedStrings;

  // Decodes the two encoded string tables into the lookup array used by decodeString.
  static {
    String[] collected = new String[13];
    int count = 0;
    String table = "";
    int tableLength = "".length();
    char chunkLength = '\u0015';
    int position = -1;
    int key = 16;
    boolean secondTable = false;
    while (true) {
      position++;
      String chunk = table.substring(position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 110; break;
          case 1: mask = 113; break;
          case 2: mask = 3; break;
          case 3: mask = 48; break;
          case 4: mask = 28; break;
          case 5: mask = 66; break;
          default: mask = 63; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      collected[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < tableLength) {
        chunkLength = table.charAt(position);
        continue;
      }
      if (secondTable) {
        strings = collected;
        decodedStrings = new String[13];
        break;
      }
      table = "";
      tableLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 36;
      secondTable = true;
    }
  }

  public LicenseSession(ActionTarget model,
                        int typeId,
                        String subscriptionFile,
                        Collection<SessionContext> context,
                        long id,
                        String projectPath,
                        Future<? extends Project> project,
                        BiConsumer<? super Project, Boolean> projectListener,
                        @NotNull BiConsumer<? super Project, ? super LicensingFacade> licenseListener,
                        @NotNull File licenseFile) {
    super(new LazyInit(() -> null), id ^ 0x2a9fef6d28a1L);
    if (licenseFile == null) {
      fail(0);
    }
    try {
      ReflectionAccess.field(2785835883114588299L, id).setBoolean(this, true);
      this.model = model;
      this.projectPath = projectPath;
      Object[] copyArgs = ReflectionAccess.args(context);
      Method copyMethod = ReflectionAccess.method(2715527886450873359L, id);
      Collection copied;
      try {
        copied = (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.context = copied;
      this.project = project;
      this.subscriptionFile = subscriptionFile;
      this.licenseFile = licenseFile;
      this.licenseProvider = new ProjectLoader(id ^ 0x6381df4c9704L, model, subscriptionFile, typeId);
      this.definition = new Binding(id ^ 0x47894a1201dbL, model);
      Object[] nameArgs = ReflectionAccess.args(id ^ 0x153ef285436eL);
      Method nameMethod = ReflectionAccess.method(2702398388126052199L, id);
      String name;
      try {
        name = (String) nameMethod.invoke(model, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.binding = new RemoteDialogs2(id ^ 0xd94922d3d3aL, new ModelFactory(id ^ 0x5d00bbecc364L, name));
      this.projectListener = projectListener;
      this.licenseListener = licenseListener;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected boolean isFlagSet(char keyHigh, int keyMid, int keyLow) {
    try {
      return ReflectionAccess.field(7440898492161698145L,
          (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48).getBoolean(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public LicenseHandle getLicenseHandle(long key) {
    try {
      return (LicenseHandle) ReflectionAccess.field(-4441271630178350225L, key).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  public Binding getConfigStore(long key) {
    try {
      try {
        Binding binding = (Binding) ReflectionAccess.field(6729058499711333431L, key).get(this);
        if (key > 0L && binding == null) {
          Object[] failArgs = ReflectionAccess.args(1);
          Method failMethod = ReflectionAccess.method(6728526721104358633L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return binding;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public String getName(long key) {
    try {
      Object[] args = ReflectionAccess.args(decodeString(2131722480 + (char) -17206, 2131722480 + (char) -3793,
          (int) key), key ^ 0x717bcc74c262L, new Object[0]);
      Method method = ReflectionAccess.method(-7687538684510952149L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  public ApplicationInfoProvider getProjectModel(char keyHigh, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      try {
        ApplicationInfoProvider applicationInfoProvider =
            (ApplicationInfoProvider) ReflectionAccess.field(-8365764723759444600L, key).get(this);
        if (applicationInfoProvider == null) {
          Object[] failArgs = ReflectionAccess.args(2);
          Method failMethod = ReflectionAccess.method(-8366288264347780499L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return applicationInfoProvider;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected final boolean canRetry(long key) {
    return false;
  }

  @Override
  public void dispatch(@NotNull Descriptor descriptor, char keyHigh, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long iterableKey = key ^ 0x4b9962f5166cL;
      long collectKey = key ^ 0x3b0883941530L;
      long emptyKey = key ^ 0x20555d91af8aL;
      long delayKey = key ^ 0x31328bf4c0bfL;
      long scheduleKey = key ^ 0x2eb45146dd7eL;
      long nodeKey = key ^ 0x5ec9c5577f5fL;
      long callbackKey = key ^ 0x31b1cd2add10L;
      String[] token = BaseSession.getToken();
      if (token != null && descriptor == null) {
        Object[] failArgs = ReflectionAccess.args(3);
        Method failMethod = ReflectionAccess.method(4187934460950170519L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The steps below run whether or not the descriptor call fails; its failure is rethrown at the end.
      Throwable failure = null;
      try {
        Object[] callArgs = ReflectionAccess.noArgs();
        Method callMethod = ReflectionAccess.method(4120427281880717153L, key);
        try {
          callMethod.invoke(descriptor, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable t) {
        failure = t;
      }
      Object[] args = ReflectionAccess.args((Iterable<Object>) () -> {
        try {
          long lambdaKey = 68606701831647L;
          long sourceKey = lambdaKey ^ 0x2b1114f01216L;
          Object[] sourceArgs = ReflectionAccess.args((char) (int) (sourceKey >>> 48),
              (int) (sourceKey << 16 >>> 32), (int) (sourceKey << 48 >>> 48),
              ReflectionAccess.field(-8686581842207476277L, lambdaKey).get(this));
          Method sourceMethod = ReflectionAccess.method(-8919438938447516495L, lambdaKey);
          Object source;
          try {
            source = sourceMethod.invoke(null, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] mapArgs = ReflectionAccess.args(source, (Function<SessionContext, CacheNode>) q -> {
            try {
              long entryKey = 136202900508257L;
              long infoKey = entryKey ^ 0x5b6fc39f1312L;
              long splitKey = entryKey ^ 0x348f729b25e9L;
              return new CacheNode((char) (int) (splitKey >>> 48), this, q,
                  new LicenseInfo(q,
                      (String) ReflectionAccess.field(-8300952051254097457L, entryKey).get(this), infoKey,
                      (File) ReflectionAccess.field(-8300735208788352958L, entryKey).get(this)),
                  (int) (splitKey << 16 >>> 32), (int) (splitKey << 48 >>> 48));
            } catch (Throwable t) {
              throw rethrow(t);
            }
          });
          Method mapMethod = ReflectionAccess.method(-8900002832385601499L, lambdaKey);
          try {
            return (Iterator) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, (char) (int) (iterableKey >>> 48), (int) (iterableKey << 16 >>> 32), (int) (iterableKey << 48 >>> 48));
      Method method = ReflectionAccess.method(4143144286343598231L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ReflectionAccess.args((char) (int) (collectKey >>> 48), true,
          (int) (collectKey << 16 >>> 32), (int) (collectKey << 48 >>> 48), null);
      Method collectMethod = ReflectionAccess.method(4120459314432458144L, key);
      Collection nodes;
      try {
        nodes = (Collection) collectMethod.invoke(this, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionAccess.field(4120336980506893713L, key).setBoolean(this, true);
      Object current = nodes;
      boolean skipNode = failure == null ? keyHigh < '\0' : keyLow <= 0;
      if (!skipNode) {
        if (token != null) {
          Object[] emptyArgs = ReflectionAccess.noArgs();
          Method emptyMethod = ReflectionAccess.method(4124737013376549667L, key);
          boolean empty;
          try {
            empty = (Boolean) emptyMethod.invoke(current, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (empty) {
            Object[] finishArgs = ReflectionAccess.args(emptyKey,
                ReflectionAccess.field(4117156118312067456L, key).get(null));
            Method finishMethod = ReflectionAccess.method(4143197832972813469L, key);
            try {
              finishMethod.invoke(this, finishArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (failure != null) {
              throw failure;
            }
            return;
          }
          Object scheduler = ReflectionAccess.field(4119998852775017938L, key).get(this);
          Object[] delayArgs = ReflectionAccess.args(delayKey);
          Method delayMethod = ReflectionAccess.method(4120086842628056083L, key);
          long delay;
          try {
            delay = (Long) delayMethod.invoke(null, delayArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] scheduleArgs = ReflectionAccess.args((char) (int) (scheduleKey >>> 48),
              Math.min(Math.max(5000L, delay), 900000L), this, (int) (scheduleKey << 16 >>> 32),
              (int) (scheduleKey << 48 >>> 48));
          Method scheduleMethod = ReflectionAccess.method(4122876691225960136L, key);
          try {
            scheduleMethod.invoke(scheduler, scheduleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionAccess.noArgs();
          Method iteratorMethod = ReflectionAccess.method(4172692463429643377L, key);
          Object iterator;
          try {
            iterator = iteratorMethod.invoke(nodes, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nextArgs = ReflectionAccess.noArgs();
          Method nextMethod = ReflectionAccess.method(4171109265066944408L, key);
          try {
            current = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        CacheNode node = (CacheNode) current;
        Object[] nodeArgs = ReflectionAccess.args((char) (int) (nodeKey >>> 48), (int) (nodeKey << 16 >>> 32),
            (int) (nodeKey << 48 >>> 48));
        Method nodeMethod = ReflectionAccess.method(4117245063186437190L, key);
        try {
          current = nodeMethod.invoke(node, nodeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ActionTarget target = (ActionTarget) current;
      Object[] callbackArgs = ReflectionAccess.args((char) (int) (callbackKey >>> 48),
          ReflectionAccess.field(4188014698581169063L, key).get(this),
          (ApplicationCallback) application -> {
            try {
              long lambdaKey = 115171580671828L;
              long targetKey = lambdaKey ^ 0x2e89751660f7L;
              Object[] targetArgs = ReflectionAccess.args((char) (int) (targetKey >>> 48),
                  (int) (targetKey << 16 >>> 32), application, target, (int) (targetKey << 48 >>> 48), null);
              Method targetMethod = ReflectionAccess.method(8540359023665808409L, lambdaKey);
              try {
                targetMethod.invoke(this, targetArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw rethrow(t);
            }
          }, (int) (callbackKey << 16 >>> 32), (int) (callbackKey << 48 >>> 48));
      Method callbackMethod = ReflectionAccess.method(4130909926449780623L, key);
      try {
        callbackMethod.invoke(null, callbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (failure != null) {
        throw failure;
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected final void setSuspended(char keyHigh, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] args = ReflectionAccess.args(key ^ 0x585ef4519716L, false);
      Method method = ReflectionAccess.method(3486572844881899094L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected final void resume(long key) {
    try {
      Object[] args = ReflectionAccess.args(key ^ 0x59c6f2dd79beL, true);
      Method method = ReflectionAccess.method(-2392878014947294978L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void notifyProjectListener(long key, boolean argument) {
    String[] token = BaseSession.getToken();
    try {
      Object future = ReflectionAccess.field(-6379710626587275569L, key).get(this);
      Object[] getArgs = ReflectionAccess.args(10L, TimeUnit.MILLISECONDS);
      Method getMethod = ReflectionAccess.method(-6612715626189304608L, key);
      Object result;
      try {
        result = getMethod.invoke(future, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project target_project = (Project) result;
      if (token != null && target_project == null) {
        return;
      }
      if (!target_project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Object[] invokeArgs = token;
        if (key >= 0L) {
          if (token != null && application == null) {
            return;
          }
          invokeArgs = ReflectionAccess.args((Runnable) () -> {
            try {
              long listenerKey = 16195797302077L;
              try {
                if (!target_project.isDisposed()) {
                  Object listener = ReflectionAccess.field(-5073350422203858734L, listenerKey).get(this);
                  Object[] listenerArgs = ReflectionAccess.args(target_project, Boolean.valueOf(argument));
                  Method accept = ReflectionAccess.method(-5018403461041258411L, listenerKey);
                  try {
                    accept.invoke(listener, listenerArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } catch (IllegalArgumentException e) {
                throw unwrap(e);
              }
            } catch (Throwable t) {
              throw rethrow(t);
            }
          }, ModalityState.nonModal());
        }
        Method invokeMethod = ReflectionAccess.method(-6610392790263772080L, key);
        try {
          invokeMethod.invoke(application, invokeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable e) {
    }
  }

  @Override
  @NotNull
  public Deferred loadLicenseAsync(long key) {
    try {
      long superKey = key ^ 0L;
      long mapKey = key ^ 0x568d3c53abdfL;
      String[] token = BaseSession.getToken();
      Deferred deferred = super.loadLicenseAsync(superKey);
      try {
        Object connection = ReflectionAccess.field(1283952274497189992L, key).get(this);
        Object[] callArgs = ReflectionAccess.noArgs();
        Method method = ReflectionAccess.method(1302805966954304785L, key);
        boolean canShowProjectView;
        try {
          canShowProjectView = (Boolean) method.invoke(connection, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean returnDeferred = canShowProjectView;
        if (token != null) {
          if (!canShowProjectView) {
            returnDeferred = true;
          } else {
            Object secondConnection = ReflectionAccess.field(1283952274497189992L, key).get(this);
            Object[] secondArgs = ReflectionAccess.noArgs();
            Method secondMethod = ReflectionAccess.method(1337605960625494530L, key);
            try {
              returnDeferred = (Boolean) secondMethod.invoke(secondConnection, secondArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        if (!returnDeferred) {
          Object[] args = ReflectionAccess.args(GlobalScope.INSTANCE, deferred, (Function<Object, Object>) obj -> {
            try {
              long facadeKey = 123745955137053L;
              String[] innerToken = BaseSession.getToken();
              if (innerToken == null) {
                return obj;
              }
              if (obj instanceof LicensingFacade) {
                try {
                  Object projectSource = ReflectionAccess.field(-4272647538262971123L, facadeKey).get(this);
                  Object[] projectArgs = ReflectionAccess.noArgs();
                  Method projectMethod = ReflectionAccess.method(-4037297715565767537L, facadeKey);
                  Object projectResult;
                  try {
                    projectResult = projectMethod.invoke(projectSource, projectArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Project project = (Project) projectResult;
                  Application application = ApplicationManager.getApplication();
                  Object[] invokeArgs = ReflectionAccess.args((Runnable) () -> {
                    try {
                      long listenerKey = 61760923678036L;
                      Object listener = ReflectionAccess.field(-5188548972597467090L, listenerKey).get(this);
                      Object[] listenerArgs = ReflectionAccess.args(project, (LicensingFacade) obj);
                      Method accept = ReflectionAccess.method(-5462239397793526212L, listenerKey);
                      try {
                        accept.invoke(listener, listenerArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable t) {
                      throw rethrow(t);
                    }
                  }, ModalityState.any());
                  Method invokeMethod = ReflectionAccess.method(-4070940117582336110L, facadeKey);
                  try {
                    invokeMethod.invoke(application, invokeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable e) {
                }
              }
              return obj;
            } catch (Throwable t) {
              throw rethrow(t);
            }
          }, mapKey);
          Method mapMethod = ReflectionAccess.method(1337782105418273876L, key);
          Deferred mapped;
          try {
            mapped = (Deferred) mapMethod.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key >= 0L && mapped == null) {
            Object[] failArgs = ReflectionAccess.args(5);
            Method failMethod = ReflectionAccess.method(1284047970789187672L, key);
            try {
              failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return mapped;
        }
        if (deferred != null) {
          return deferred;
        }
        Object[] failArgs = ReflectionAccess.args(4);
        Method failMethod = ReflectionAccess.method(1284047970789187672L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return deferred;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected void reset(long id) {
    try {
      long clearKey = id ^ 0x4048bf199a08L;
      long superKey = id ^ 0L;
      try {
        ReflectionAccess.field(-1466965711414942330L, id).setBoolean(this, false);
        Object[] args = ReflectionAccess.args(clearKey,
            ReflectionAccess.field(-1686887102673565511L, id).get(this));
        Method method = ReflectionAccess.method(-1671670631105473014L, id);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        super.reset(superKey);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Builds the exception message for the given kind from the decoded strings and throws it.
  private static void fail(int kind) {
    try {
      long decodeKey = 14407060947101L;
      String[] token = BaseSession.getToken();
      String key;
      switch (kind) {
        case 1:
        case 2:
        case 4:
        case 5:
          key = decodeString(-1740609600 + -(char) -16720, -1740609600 + -(char) -31606, (int) decodeKey);
          break;
        default:
          key = decodeString(-1740609600 + -(char) -16721, -1740609600 + -(char) -17029, (int) decodeKey);
      }

      int size;
      if (token == null) {
        size = kind;
      } else {
        switch (kind) {
          case 1:
          case 2:
          case 4:
          case 5:
            size = 2;
            break;
          default:
            size = 3;
        }
      }
      Object[] args = new Object[size];

      if (token != null) {
        switch (kind) {
          case 1:
          case 2:
          case 4:
          case 5:
            args[0] = decodeString(-1740609600 + -(char) -16726, -1740609600 + -(char) -19640, (int) decodeKey);
            break;
          case 3:
            args[0] = decodeString(-1740609600 + -(char) -16725, 1740609600 + (char) -14255, (int) decodeKey);
            break;
          default:
            args[0] = decodeString(-1740609600 + -(char) -16727, -1740609600 - 29862, (int) decodeKey);
        }
      }

      switch (kind) {
        default:
          args[1] = decodeString(-1740609600 + -(char) -16724, 1740609600 + (char) -16400, (int) decodeKey);
          if (token != null) {
            break;
          }
        case 1:
          args[1] = decodeString(-1740609600 + -(char) -16731, 1740609600 + (char) -31322, (int) decodeKey);
          if (token != null) {
            break;
          }
        case 2:
          args[1] = decodeString(-1740609600 + -(char) -16730, 1740609600 + (char) -12920, (int) decodeKey);
          if (token != null) {
            break;
          }
        case 4:
        case 5:
          args[1] = decodeString(-1740609600 + -(char) -16729, -1740609600 + -(char) -27968, (int) decodeKey);
      }

      switch (kind) {
        default:
          args[2] = decodeString(-1740609600 + -(char) -16728, 1740609600 + (char) -27897, (int) decodeKey);
        case 1:
        case 2:
        case 4:
        case 5:
          if (token != null) {
            break;
          }
        case 3:
          args[2] = decodeString(-1740609600 + -(char) -16735, 1740609600 + 27029, (int) decodeKey);
      }

      switch (kind) {
        case 1:
        case 2:
        case 4:
        case 5:
          throw new IllegalStateException(String.format(key, args));
        default:
          throw new IllegalArgumentException(String.format(key, args));
      }
    } catch (IllegalArgumentException e) {
      throw rethrow(unwrap(e));
    }
  }

  private static Throwable unwrap(Throwable t) {
    return t;
  }

  private static String decodeString(int slot, int seed, int key) {
    int index = (slot ^ key ^ 0xffffa98e) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = strings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 7; break;
        case 1: shift = 2; break;
        case 2: shift = 59; break;
        case 3: shift = 187; break;
        case 4: shift = 123; break;
        case 5: shift = 137; break;
        case 6: shift = 66; break;
        case 7: shift = 76; break;
        case 8: shift = 136; break;
        case 9: shift = 55; break;
        case 10: shift = 139; break;
        case 11: shift = 150; break;
        case 12: shift = 159; break;
        case 13: shift = 142; break;
        case 14: shift = 19; break;
        case 15: shift = 78; break;
        case 16: shift = 144; break;
        case 17: shift = 138; break;
        case 18: shift = 16; break;
        case 19: shift = 246; break;
        case 20: shift = 115; break;
        case 21: shift = 134; break;
        case 22: shift = 245; break;
        case 23: shift = 190; break;
        case 24: shift = 141; break;
        case 25: shift = 236; break;
        case 26: shift = 181; break;
        case 27: shift = 202; break;
        case 28: shift = 196; break;
        case 29: shift = 99; break;
        case 30: shift = 118; break;
        case 31: shift = 242; break;
        case 32: shift = 68; break;
        case 33: shift = 127; break;
        case 34: shift = 178; break;
        case 35: shift = 204; break;
        case 36: shift = 38; break;
        case 37: shift = 84; break;
        case 38: shift = 175; break;
        case 39: shift = 26; break;
        case 40: shift = 67; break;
        case 41: shift = 62; break;
        case 42: shift = 213; break;
        case 43: shift = 176; break;
        case 44: shift = 170; break;
        case 45: shift = 107; break;
        case 46: shift = 34; break;
        case 47: shift = 54; break;
        case 48: shift = 164; break;
        case 49: shift = 52; break;
        case 50: shift = 18; break;
        case 51: shift = 85; break;
        case 52: shift = 229; break;
        case 53: shift = 215; break;
        case 54: shift = 33; break;
        case 55: shift = 22; break;
        case 56: shift = 17; break;
        case 57: shift = 168; break;
        case 58: shift = 198; break;
        case 59: shift = 28; break;
        case 60: shift = 163; break;
        case 61: shift = 57; break;
        case 62: shift = 48; break;
        case 63: shift = 0; break;
        case 64: shift = 101; break;
        case 65: shift = 255; break;
        case 66: shift = 61; break;
        case 67: shift = 11; break;
        case 68: shift = 171; break;
        case 69: shift = 1; break;
        case 70: shift = 12; break;
        case 71: shift = 152; break;
        case 72: shift = 120; break;
        case 73: shift = 145; break;
        case 74: shift = 100; break;
        case 75: shift = 20; break;
        case 76: shift = 179; break;
        case 77: shift = 248; break;
        case 78: shift = 193; break;
        case 79: shift = 129; break;
        case 80: shift = 231; break;
        case 81: shift = 147; break;
        case 82: shift = 207; break;
        case 83: shift = 10; break;
        case 84: shift = 140; break;
        case 85: shift = 95; break;
        case 86: shift = 77; break;
        case 87: shift = 228; break;
        case 88: shift = 97; break;
        case 89: shift = 182; break;
        case 90: shift = 174; break;
        case 91: shift = 232; break;
        case 92: shift = 203; break;
        case 93: shift = 109; break;
        case 94: shift = 27; break;
        case 95: shift = 239; break;
        case 96: shift = 114; break;
        case 97: shift = 237; break;
        case 98: shift = 238; break;
        case 99: shift = 105; break;
        case 100: shift = 89; break;
        case 101: shift = 169; break;
        case 102: shift = 254; break;
        case 103: shift = 60; break;
        case 104: shift = 151; break;
        case 105: shift = 112; break;
        case 106: shift = 92; break;
        case 107: shift = 233; break;
        case 108: shift = 199; break;
        case 109: shift = 223; break;
        case 110: shift = 227; break;
        case 111: shift = 49; break;
        case 112: shift = 119; break;
        case 113: shift = 208; break;
        case 114: shift = 25; break;
        case 115: shift = 185; break;
        case 116: shift = 117; break;
        case 117: shift = 135; break;
        case 118: shift = 195; break;
        case 119: shift = 210; break;
        case 120: shift = 103; break;
        case 121: shift = 58; break;
        case 122: shift = 197; break;
        case 123: shift = 32; break;
        case 124: shift = 65; break;
        case 125: shift = 211; break;
        case 126: shift = 250; break;
        case 127: shift = 226; break;
        case 128: shift = 74; break;
        case 129: shift = 166; break;
        case 130: shift = 162; break;
        case 131: shift = 249; break;
        case 132: shift = 83; break;
        case 133: shift = 252; break;
        case 134: shift = 24; break;
        case 135: shift = 157; break;
        case 136: shift = 155; break;
        case 137: shift = 247; break;
        case 138: shift = 51; break;
        case 139: shift = 64; break;
        case 140: shift = 30; break;
        case 141: shift = 40; break;
        case 142: shift = 23; break;
        case 143: shift = 209; break;
        case 144: shift = 241; break;
        case 145: shift = 220; break;
        case 146: shift = 146; break;
        case 147: shift = 36; break;
        case 148: shift = 53; break;
        case 149: shift = 88; break;
        case 150: shift = 186; break;
        case 151: shift = 35; break;
        case 152: shift = 116; break;
        case 153: shift = 69; break;
        case 154: shift = 9; break;
        case 155: shift = 234; break;
        case 156: shift = 81; break;
        case 157: shift = 154; break;
        case 158: shift = 128; break;
        case 159: shift = 43; break;
        case 160: shift = 79; break;
        case 161: shift = 218; break;
        case 162: shift = 90; break;
        case 163: shift = 243; break;
        case 164: shift = 4; break;
        case 165: shift = 216; break;
        case 166: shift = 188; break;
        case 167: shift = 106; break;
        case 168: shift = 167; break;
        case 169: shift = 5; break;
        case 170: shift = 94; break;
        case 171: shift = 71; break;
        case 172: shift = 44; break;
        case 173: shift = 126; break;
        case 174: shift = 184; break;
        case 175: shift = 230; break;
        case 176: shift = 42; break;
        case 177: shift = 50; break;
        case 178: shift = 189; break;
        case 179: shift = 200; break;
        case 180: shift = 8; break;
        case 181: shift = 244; break;
        case 182: shift = 132; break;
        case 183: shift = 37; break;
        case 184: shift = 63; break;
        case 185: shift = 41; break;
        case 186: shift = 131; break;
        case 187: shift = 125; break;
        case 188: shift = 87; break;
        case 189: shift = 130; break;
        case 190: shift = 253; break;
        case 191: shift = 29; break;
        case 192: shift = 172; break;
        case 193: shift = 46; break;
        case 194: shift = 177; break;
        case 195: shift = 173; break;
        case 196: shift = 31; break;
        case 197: shift = 191; break;
        case 198: shift = 96; break;
        case 199: shift = 219; break;
        case 200: shift = 91; break;
        case 201: shift = 80; break;
        case 202: shift = 104; break;
        case 203: shift = 3; break;
        case 204: shift = 214; break;
        case 205: shift = 206; break;
        case 206: shift = 72; break;
        case 207: shift = 224; break;
        case 208: shift = 156; break;
        case 209: shift = 222; break;
        case 210: shift = 192; break;
        case 211: shift = 56; break;
        case 212: shift = 122; break;
        case 213: shift = 158; break;
        case 214: shift = 180; break;
        case 215: shift = 165; break;
        case 216: shift = 93; break;
        case 217: shift = 39; break;
        case 218: shift = 13; break;
        case 219: shift = 148; break;
        case 220: shift = 102; break;
        case 221: shift = 15; break;
        case 222: shift = 160; break;
        case 223: shift = 205; break;
        case 224: shift = 98; break;
        case 225: shift = 201; break;
        case 226: shift = 124; break;
        case 227: shift = 251; break;
        case 228: shift = 110; break;
        case 229: shift = 6; break;
        case 230: shift = 225; break;
        case 231: shift = 82; break;
        case 232: shift = 47; break;
        case 233: shift = 121; break;
        case 234: shift = 143; break;
        case 235: shift = 70; break;
        case 236: shift = 183; break;
        case 237: shift = 217; break;
        case 238: shift = 212; break;
        case 239: shift = 111; break;
        case 240: shift = 21; break;
        case 241: shift = 149; break;
        case 242: shift = 45; break;
        case 243: shift = 113; break;
        case 244: shift = 161; break;
        case 245: shift = 133; break;
        case 246: shift = 108; break;
        case 247: shift = 153; break;
        case 248: shift = 240; break;
        case 249: shift = 14; break;
        case 250: shift = 86; break;
        case 251: shift = 75; break;
        case 252: shift = 194; break;
        case 253: shift = 221; break;
        case 254: shift = 73; break;
        default: shift = 235; break;
      }
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
