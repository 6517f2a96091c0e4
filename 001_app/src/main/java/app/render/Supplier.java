package app.render;

/**
 *  Supplies a target sheet.
 */
public interface Supplier
{
    /**
     *  Returns the target sheet.
     */
    Sheet getTarget();
}
