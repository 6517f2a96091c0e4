package app.render;

/** Owns a text editor. */
public class EditorHost {
}
