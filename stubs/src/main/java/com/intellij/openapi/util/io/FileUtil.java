// Stand-in for the host IDE platform: file helpers.
package com.intellij.openapi.util.io;

import java.io.File;

public class FileUtil {
  /** A new empty file in the temp directory, named from [prefix] and [suffix]. */
  public static File createTempFile(String prefix, String suffix, boolean deleteOnExit) throws java.io.IOException {
    File file = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, suffix);
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }

  /** [name] with every character that is not allowed in file names replaced by '_'. */
  public static String sanitizeFileName(String name) { return name.replaceAll("[^\\w.\\-]", "_"); }

  /** Deletes a file or a directory with its content; true when nothing is left. */
  public static boolean delete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) delete(child);
    }
    return file.delete() || !file.exists();
  }
}
