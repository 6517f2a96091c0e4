/*
 * Holds one edge's endpoint data: the enabled flag, side codes, points, ports, handlers and
 * routing channel, all in package-visible fields.
 */
package app.render;

import app.graph.Port;
import app.model.GraphPoint;
import app.routing.Channel;

class EdgeEndpoints {
    boolean enabled;
    byte sourceSide;
    byte targetSide;
    Channel channel;
    GraphPoint sourcePoint;
    GraphPoint targetPoint;
    Port sourcePort;
    Port targetPort;
    EndpointHandler sourceHandler;
    EndpointHandler targetHandler;

    /**
     * Sets only the flag, sides, points and channel; the ports and handlers stay null until code
     * assigns them directly.
     */
    EdgeEndpoints(boolean enabled,
                  byte sourceSide,
                  byte targetSide,
                  Channel channel,
                  GraphPoint sourcePoint,
                  GraphPoint targetPoint) {
        this.enabled = enabled;
        this.sourceSide = sourceSide;
        this.targetSide = targetSide;
        this.sourcePoint = sourcePoint;
        this.targetPoint = targetPoint;
        this.channel = channel;
    }
}
