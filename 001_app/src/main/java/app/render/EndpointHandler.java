package app.render;

/** Handles one end of an edge. */
public class EndpointHandler {
}
