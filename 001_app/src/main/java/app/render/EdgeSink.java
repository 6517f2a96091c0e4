package app.render;

/** Receives what a path painter produces. */
public interface EdgeSink {
}
