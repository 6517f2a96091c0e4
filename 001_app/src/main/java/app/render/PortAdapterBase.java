package app.render;

/** Base of the port adapters. */
public class PortAdapterBase {
}
