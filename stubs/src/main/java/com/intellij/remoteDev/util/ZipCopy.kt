// Stand-in for the host remote-dev platform: copies the entries of a zip file into an archive being written.
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import java.nio.file.Path
import java.util.zip.ZipFile

/** Adds each entry of the zip file [zip] under [prefix]/. */
fun Compressor.Zip.addAllFromZip(zip: Path, prefix: String) {
  ZipFile(zip.toFile()).use { source ->
    for (entry in source.entries()) if (!entry.isDirectory) source.getInputStream(entry).use { addFile("$prefix/${entry.name}", it) }
  }
}
