/*
 * Adapts one shared shape template to per-port hit testing and painting. The constructor fills in
 * missing initializer settings in the passed map, builds the template from a static default style,
 * and records which of three capability objects the map holds. Each contains, intersects or paint
 * call wraps the template in a fresh builder that carries the port, its owner and a highlight
 * flag, then delegates to it. Color and shape accessors read and write the template directly.
 */
package app.render;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Map;

public class PortConfigAdapter implements m0, P4, m8 {
    private static final String TEMPORARY_KEY = "y.view.PortConfigurationAdapter.TEMPORARY";
    private static final String PORT_KEY = "y.view.PortConfigurationAdapter.PORT";
    /**
     * Built once when the class loads, and handed to the ShapeBuilder constructor for every
     * adapter's template.
     */
    private static final NodeShape defaultStyle = createDefaultStyle();
    /**
     * Shared by all ports this adapter serves, so a color or shape setter affects each of them
     * from the next call on.
     */
    private final NodeShape style;
    private final boolean containsEnabled;
    private final boolean intersectEnabled;
    private final boolean paintEnabled;
    private boolean highlighted;
    static Class btClass;
    static Class v5Class;
    static Class nfClass;
    static Class qClass;

    public PortConfigAdapter(Map config) {
        style = registerTemporaryStyle(config);
        // The capability flags are final, so a map entry added after construction does not change
        // this adapter.
        containsEnabled = hasEntry(btClass == null ? (btClass = loadClass("app.render.ContainsTest")) : btClass,config);
        intersectEnabled = hasEntry(v5Class == null ? (v5Class = loadClass("app.render.IntersectionTest")) : v5Class,config);
        paintEnabled = hasEntry(nfClass == null ? (nfClass = loadClass("app.render.RealizerPainter")) : nfClass,config);
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
    public boolean contains(NodePort port, double x, double y) {
        if(containsEnabled){
            return styleFor(port).contains(x,y);
        }else{
            throw new IllegalStateException("No ContainsTest implementation");
        }
    }

    public void paint(NodePort port, Graphics2D gfx) {
        boolean shutDown = NodeShape.DEBUG;
        if(paintEnabled){
            NodeShape b = styleFor(port);
            // Replaces the highlight that decorate derived from port selectability with whether
            // the port is painted on this graphics; both still require the adapter's own
            // highlighted flag.
            b.setHighlighted(getHighlighted() && NodePort.isPainted(port,gfx));
            b.paint(gfx);
            if(!shutDown) return;
        }
            throw new IllegalStateException("No Painter implementation.");

    }

    public boolean intersects(NodePort port, double x1, double y1, double x2, double y2, Point2D inner) {
        if(intersectEnabled){
            return styleFor(port).intersects(x1,y1,x2,y2,inner);
        }else{
            throw new IllegalStateException("No IntersectionTest implementation.");
        }
    }
    public Color getLineColor() {
        return style.getLineColor();
    }

    public void setLineColor(Color color) {
       style.setLineColor(color);
    }

    public Color getFillColor() {
        return style.getFillColor();
    }

    public void setFillColor(Color color) {
        style.setFillColor(color);
    }

    public Color getTextColor() {
        return style.getTextColor();
    }

    public void setTextColor(Color color) {
        style.setTextColor(color);
    }

    public ShapeType getPortShape() {
        return style.getShape();
    }

    public void setPortShape(ShapeType shape) {
        style.setShape(shape);
    }
    /**
     * Protected so subclasses can attach more per-port data; the default stores the port under
     * PORT_KEY, uses the port's owner as proxy, and highlights only when the adapter is
     * highlighted and the port is selectable.
     */
    protected NodeShape decorate(NodeShape b, NodePort port) {
        ShapeBuilder builder = new ShapeBuilder(b);
        builder.put(PORT_KEY, port);
        builder.setPortProxy(NodePort.ownerOf(port));
        builder.setHighlighted(getHighlighted() && port.isSelectable());
        return builder;
    }
    private NodeShape styleFor(NodePort port){
        return decorate(style,port);
    }

    private static NodeShape createDefaultStyle() {
        ShapeBuilder builder = new ShapeBuilder();
        builder.setLocation(0.0D, 0.0D);
        builder.setLineColor((Color) null);
        builder.setFillColor((Color) null);
        builder.setTextColor((Color) null);

        // Removes the first entry until none remain, leaving the default style empty.
        while (builder.size() > 0) {
            builder.remove(builder.get(0));
        }
        return builder;
    }

    private static NodeShape registerTemporaryStyle(Map config) {

        // Changes the caller's map: when no RealizerInitializer instance sits under its class key,
        // a DefaultPortSettings is put there before initConfig reads the map.
        if (!hasEntry(qClass == null ? (qClass = loadClass("app.render.RealizerInitializer")) : qClass, config)) {
            config.put(qClass == null ? (qClass = loadClass("app.render.RealizerInitializer")) : qClass,
                    new DefaultPortSettings());
        }

        ShapeBuilder builder = new ShapeBuilder(defaultStyle);
        NodeRealizerRegistry.initConfig(builder, TEMPORARY_KEY, config);
        return builder;
    }

    /**
     * A null or wrongly typed value yields false, because Class.isInstance returns false in both
     * cases.
     */
    private static boolean hasEntry(Class settingKey, Map config) {
        Object obj = config.get(settingKey);
        return settingKey.isInstance(obj);
    }
    static Class loadClass(String s)
    {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException exception)
        {
            // Rethrown as NoClassDefFoundError, an Error, so callers need not catch a checked
            // exception.
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
