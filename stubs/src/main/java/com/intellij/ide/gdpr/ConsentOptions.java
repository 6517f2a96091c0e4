// Stand-in for the host IDE platform: the consents the user has been asked for; the stand-in starts with none.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private static final String EAP_FEEDBACK = "eap";
  private final List<Consent> consents = new CopyOnWriteArrayList<>();

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> EAP_FEEDBACK.equals(consent.getId());
  }

  public void setConsent(Consent consent) {
    consents.removeIf(c -> c.getId().equals(consent.getId()));
    consents.add(consent);
  }

  /** The consents that match, and whether any of them still needs the user's answer (none does here). */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<? super Consent> filter) {
    List<Consent> matching = new ArrayList<>();
    for (Consent consent : consents) {
      if (filter.test(consent)) matching.add(consent);
    }
    return Pair.create(matching, false);
  }
}
