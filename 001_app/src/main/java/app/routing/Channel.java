package app.routing;

/** A routing channel between nodes. */
public class Channel {
}
