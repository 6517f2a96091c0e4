package app.render;

/** Realizer configuration part. */
public interface PortPainter {
}
