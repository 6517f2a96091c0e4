// Stand-in for the host IDE platform: the anonymized id of this machine (a Kotlin object, called through INSTANCE).
package com.intellij.internal.statistic.eventLog.fus;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {
  }

  /** A hash of this machine's id (/etc/machine-id, else the host name) salted with the purpose; null if none is known. */
  public String getAnonymizedMachineId(String purpose) {
    String id = null;
    for (String file : new String[]{"/etc/machine-id", "/var/lib/dbus/machine-id"}) {
      try {
        id = Files.readString(Path.of(file)).trim();
        if (!id.isEmpty()) break;
      }
      catch (IOException ignored) {
      }
    }
    try {
      if (id == null || id.isEmpty()) id = InetAddress.getLocalHost().getHostName();
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      return HexFormat.of().formatHex(digest.digest((purpose + id).getBytes(StandardCharsets.UTF_8)));
    }
    catch (IOException | NoSuchAlgorithmException e) {
      return null;
    }
  }
}
