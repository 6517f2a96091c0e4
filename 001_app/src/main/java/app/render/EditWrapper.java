package app.render;

/** An edit as held by an editor's history. */
public class EditWrapper {
}
