/*
 * Adapts the painter callbacks to a host by forwarding each call and dropping the view id, so
 * label painting goes to the host's edge drawing.
 */
package app.render;

import java.awt.Graphics2D;

/**
 * Forwards the {@link PainterAdapter} callbacks to a {@link PainterHost}.
 */
final class DelegatingPainter implements PainterAdapter {
    private final PainterHost host;

    DelegatingPainter(PainterHost host) {
        this.host = host;
    }

    @Override
    public void paintLabel(Graphics2D g, int viewId, EdgeContext context) {
        host.drawEdge(g, context);
    }

    @Override
    public void paintNode(Graphics2D g, int viewId, Page node) {
        host.drawNode(g, node);
    }
}
