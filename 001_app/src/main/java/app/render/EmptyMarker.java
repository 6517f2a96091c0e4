/*
 * Declares an empty package-private class with no members.
 */
package app.render;

class EmptyMarker {
}
