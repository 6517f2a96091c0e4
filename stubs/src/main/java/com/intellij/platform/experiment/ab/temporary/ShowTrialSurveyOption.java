// Stand-in for the host IDE platform: the trial-survey experiment, on when the system property trialSurvey.enabled is true.
package com.intellij.platform.experiment.ab.temporary;

public final class ShowTrialSurveyOption {
  private ShowTrialSurveyOption() {
  }

  public static boolean isTrialSurveyEnabled() {
    return Boolean.getBoolean("trialSurvey.enabled");
  }
}
