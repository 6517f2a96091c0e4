package app.render;

/** Edge style handler. */
public interface PathCalculator {
}
