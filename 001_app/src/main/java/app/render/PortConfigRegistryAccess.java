package app.render;

/** Marks the package access to the port registry constructor. */
class PortConfigRegistryAccess {
}
