package app.render;

/** A sheet that a supplier gives. */
public interface Sheet {
}
