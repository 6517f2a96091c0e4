package app.render.core;

/** Realizer part: paints a realizer's layers. */
public interface LayerPainter {
}
