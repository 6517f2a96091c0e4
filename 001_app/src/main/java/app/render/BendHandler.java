package app.render;

/** Edge style handler. */
public interface BendHandler {
}
