package layout.labeling.cache;

/** Marks an obstacle as an edge label, with the factor its crossing cost is scaled by. */
class LabelObstacleData {
    private final Object label;
    private final double costFactor;
    private final Object owner;

    /** owner: the element the label belongs to, when known. */
    LabelObstacleData(Object label, double costFactor, Object owner) {
        this.label = label;
        this.costFactor = costFactor;
        this.owner = owner;
    }

    static Object getLabel(LabelObstacleData data) {
        return data.label;
    }

    static double getCostFactor(LabelObstacleData data) {
        return data.costFactor;
    }

    public String toString() {
        return "label cost factor " + costFactor;
    }
}
