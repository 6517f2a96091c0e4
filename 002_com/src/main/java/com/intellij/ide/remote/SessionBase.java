package com.intellij.ide.remote;

import com.intellij.ide.license.LicenseChecker;
import com.intellij.ide.license.SessionApi;

import java.util.function.Consumer;

/** A floating-licence session of a licence session: its ticket steps, its licence dialog and licence checker. */
public abstract class SessionBase implements SessionApi {
  protected final ApplicationInfoProvider applicationInfo;
  protected final Object sessionKey;
  protected final BaseSession parent;
  protected LicenseUi licenseUi;
  protected LicenseChecker licenseChecker;

  protected SessionBase(ApplicationInfoProvider applicationInfo, Object sessionKey, BaseSession parent, long key) {
    this.applicationInfo = applicationInfo;
    this.sessionKey = sessionKey;
    this.parent = parent;
  }

  protected abstract String getClientIdentity(char keyHigh, int keyMid, int keyLow);

  protected abstract TicketResult obtainResponseHandle(char keyHigh, BoolMarker ticket, int keyMid, int keyLow);

  protected abstract boolean releaseTicket(String serverUrl, long key, String ticketId);

  protected abstract BoolMarker obtainTicket(String serverUrl, char keyHigh, int keyMid, Consumer consumer, int keyLow)
    throws ObtainTicketException, TicketDeniedException, ServerConnectionException, ServerResponseException;
}
