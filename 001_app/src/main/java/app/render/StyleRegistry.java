package app.render;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named collection of rendering configurations used by {@link RoutingView}.
 * A default style is available at all times; custom styles can be created from
 * handler sets and applied to a view.
 */
public final class StyleRegistry {
    /**
     * Kept outside the styles map, so applyStyle and getHandler never find it by the name
     * "DEFAULT" unless a style is configured under that name.
     */
    private final StyleConfig defaultStyle = new StyleConfig("DEFAULT");
    Map styles;
    Set styleNames;

    StyleRegistry() {
        defaultStyle.layoutMapper = new PathTracer();
        defaultStyle.nodeSpec = new HandlerSet();
        styles = new HashMap();
        // A live read-only view of the map's keys: styles added by configure or deleted by
        // removeStyle show up here without rebuilding the set.
        styleNames = Collections.unmodifiableSet(styles.keySet());
    }

    /**
     * Returns a new map with the default handler implementations, keyed by
     * handler type.
     */
    public Map createDefaultHandlers() {
        // Each call builds new handler instances, and the map holds both keys that configure
        // requires, so it can be passed straight to configure.
        Map handlerMap = new HashMap();
        handlerMap.put(LayoutMapper.class, new PathTracer());
        handlerMap.put(NodeSpec.class, new HandlerSet());
        return handlerMap;
    }

    /**
     * Installs the supplied set of {@code handlers} as a named style
     * configuration. Throws an IllegalArgumentException when the
     * {@link NodeSpec} or the {@link LayoutMapper} handler is missing.
     */
    public void configure(String name, Map handlers) {
        // A value stored under a handler key with the wrong type fails its cast with a
        // ClassCastException before the checks below run.
        StyleConfig style = new StyleConfig(name);
        style.sourceHandler = (SourceHandler) handlers.get(SourceHandler.class);
        style.arrowPainter = (ArrowPainter) handlers.get(ArrowPainter.class);
        style.pathCalculator = (PathCalculator) handlers.get(PathCalculator.class);
        style.bendHandler = (BendHandler) handlers.get(BendHandler.class);
        style.labelPainter = (LabelPainter) handlers.get(LabelPainter.class);
        style.nodeSpec = (NodeSpec) handlers.get(NodeSpec.class);
        style.routeCache = (RouteCache) handlers.get(RouteCache.class);
        style.portFinder = (PortFinder) handlers.get(PortFinder.class);
        style.edgeSpec = (EdgeSpec) handlers.get(EdgeSpec.class);
        style.pointSource = (PointSource) handlers.get(PointSource.class);
        style.layoutMapper = (LayoutMapper) handlers.get(LayoutMapper.class);
        style.dispatcher = (Dispatcher) handlers.get(Dispatcher.class);
        style.pathPainter = (PathPainter) handlers.get(PathPainter.class);
        style.targetHandler = (TargetHandler) handlers.get(TargetHandler.class);
        style.gridRouter = (GridRouter) handlers.get(GridRouter.class);
        style.pathFinder = (PathFinder) handlers.get(PathFinder.class);
        // Both checks run before the put, so a rejected configuration leaves any existing style of
        // the same name in place.
        if (style.nodeSpec == null) {
            throw new IllegalArgumentException("Need NodeSpec instance!");
        }
        if (style.layoutMapper == null) {
            throw new IllegalArgumentException("Need LayoutMapper instance!");
        }
        // Reusing a name replaces the earlier style; views already set to the old instance keep it
        // until applyStyle is called again.
        this.styles.put(name, style);
    }

    /**
     * Returns the handler of type {@code identifier} configured for the style
     * {@code name}, or {@code null} when the style or the handler type is unknown.
     */
    public Object getHandler(String name, Class identifier) {
        StyleConfig style = (StyleConfig) this.styles.get(name);
        if (style == null) {
            return null;
        }
        // Keys are matched by Class identity, so a subtype or superclass of a handler type returns
        // null, the same as an unknown type.
        if (identifier == SourceHandler.class) {
            return style.sourceHandler;
        }
        if (identifier == ArrowPainter.class) {
            return style.arrowPainter;
        }
        if (identifier == PathCalculator.class) {
            return style.pathCalculator;
        }
        if (identifier == BendHandler.class) {
            return style.bendHandler;
        }
        if (identifier == LabelPainter.class) {
            return style.labelPainter;
        }
        if (identifier == NodeSpec.class) {
            return style.nodeSpec;
        }
        if (identifier == RouteCache.class) {
            return style.routeCache;
        }
        if (identifier == PortFinder.class) {
            return style.portFinder;
        }
        if (identifier == EdgeSpec.class) {
            return style.edgeSpec;
        }
        if (identifier == PointSource.class) {
            return style.pointSource;
        }
        if (identifier == LayoutMapper.class) {
            return style.layoutMapper;
        }
        if (identifier == Dispatcher.class) {
            return style.dispatcher;
        }
        if (identifier == PathPainter.class) {
            return style.pathPainter;
        }
        if (identifier == TargetHandler.class) {
            return style.targetHandler;
        }
        if (identifier == GridRouter.class) {
            return style.gridRouter;
        }
        return identifier == PathFinder.class ? style.pathFinder : null;
    }

    StyleConfig getDefaultStyle() {
        return this.defaultStyle;
    }

    /**
     * Applies the given style to the provided view. An unknown style name
     * raises an IllegalArgumentException.
     */
    public void applyStyle(RoutingView view, String name) {
        StyleConfig style = (StyleConfig) this.styles.get(name);
        if (style == null) {
            throw new IllegalArgumentException();
        }
        // Reapplying the style a view already uses does nothing, so the target handler is not
        // initialized twice.
        if (RoutingView.getStyle(view) != style) {
            RoutingView.setStyle(view, style);
            // Runs after setStyle so the handler's initialize sees the view with the new style in
            // place.
            if (RoutingView.getStyle(view).targetHandler != null) {
                RoutingView.getStyle(view).targetHandler.initialize(view);
            }
            view.refresh();
            if (Page.alternateFlow) {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Returns the names of all configured styles. The set backing this view is
     * unmodifiable to prevent external mutation.
     */
    public Set getStyleNames() {
        return this.styleNames;
    }

    /**
     * Deletes the style identified by {@code name}.
     */
    public void removeStyle(String name) {
        this.styles.remove(name);
    }
}
