// Stand-in for the host's native QUIC binding: the address pair of a received datagram (struct quiche_recv_info).
package com.jetbrains.quiche.stubs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.List;

@Structure.FieldOrder({"from", "from_len", "to", "to_len"})
public class quiche_recv_info extends Structure {
  public Pointer from;
  public int from_len;
  public Pointer to;
  public int to_len;

  public quiche_recv_info(Pointer from, int fromLen, Pointer to, int toLen) {
    this.from = from;
    this.from_len = fromLen;
    this.to = to;
    this.to_len = toLen;
    write();
  }
}
