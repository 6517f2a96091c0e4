package layout.labeling.cache;

/** Keys of the data put on cells. */
public final class CellDataKeys {
    /** List of the labels lying in the cell. */
    public static final Object LABELS = "CellDataKeys.LABELS";
    /** List of the cost factors of those labels, at the same indices. */
    public static final Object LABEL_COST_FACTORS = "CellDataKeys.LABEL_COST_FACTORS";
    /** List of the nodes bordering the cell. */
    public static final Object ADJACENT_NODES = "CellDataKeys.ADJACENT_NODES";
    /** List of the nodes covering the cell. */
    public static final Object COVERING_NODES = "CellDataKeys.COVERING_NODES";

    private CellDataKeys() {
    }
}
