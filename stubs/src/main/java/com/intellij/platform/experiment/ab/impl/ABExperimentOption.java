// Stand-in for the host IDE platform: options of A/B experiments, enabled by the system property ab.experiment.<name>.
package com.intellij.platform.experiment.ab.impl;

import java.util.Locale;

public enum ABExperimentOption {
  SHOW_TRIAL_SURVEY;

  public boolean isEnabled() {
    return Boolean.getBoolean("ab.experiment." + name().toLowerCase(Locale.ROOT));
  }
}
