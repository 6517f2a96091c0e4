// Stand-in for the host IDE platform: the end-user agreement texts and accepted versions, kept in the config directory.
package com.intellij.ide.gdpr;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class EndUserAgreement {
  private EndUserAgreement() {
  }

  private static Path dir() {
    return Path.of(System.getProperty("idea.config.path", System.getProperty("user.home") + "/.config/ide"), "agreements");
  }

  /** The version the user accepted for a product, as stored in its .accepted file; unknown when none. */
  public static Version getAcceptedVersion(String product) {
    try {
      Path file = dir().resolve(product + ".accepted");
      return Files.exists(file) ? Version.fromString(Files.readString(file)) : Version.UNKNOWN;
    }
    catch (IOException e) {
      return Version.UNKNOWN;
    }
  }

  /** Stores the newest agreement text of a product. */
  public static void updateContent(String product, String text) {
    try {
      Files.createDirectories(dir());
      Files.writeString(dir().resolve(product + ".html"), text, StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
