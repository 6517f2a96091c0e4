package app.render;

/** The default node spec. */
public class HandlerSet implements NodeSpec {
}
