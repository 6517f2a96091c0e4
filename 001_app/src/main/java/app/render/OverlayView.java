package app.render;

/** A layer drawn over a view. */
public class OverlayView {
}
