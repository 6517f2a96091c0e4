// Stand-in for the licence-server client: why a trial was refused.
package com.jetbrains.ls.responses;

public enum TrialRejectedReason {
  TRIAL_EXPIRED, NOT_ELIGIBLE, UNKNOWN
}
