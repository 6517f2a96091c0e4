package layout;

/** The drawn route of an edge. The label models here place labels by the node layouts and read no member of it. */
public interface EdgeLayout {
}
