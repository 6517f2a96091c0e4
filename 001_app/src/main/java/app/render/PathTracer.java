package app.render;

/** The default layout mapper. */
public class PathTracer implements LayoutMapper {
}
