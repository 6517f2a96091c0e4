// Stand-in for the host's native QUIC binding: where a datagram to send goes (struct quiche_send_info), over given memory.
package com.jetbrains.quiche.stubs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({"from_len", "to_len"})
public class quiche_send_info extends Structure {
  public int from_len;
  public int to_len;

  public quiche_send_info(Pointer memory) {
    super(memory);
  }
}
