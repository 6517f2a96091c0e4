package app.render;

/** Port configuration part. */
public interface HD {
}
