package layout.labeling.cache;

/** How one edge is routed: the spacing it keeps and its penalties. */
public class EdgeDescriptor {
    private final double spacing;
    private final PenaltySettings penalties;

    public EdgeDescriptor(double spacing, PenaltySettings penalties) {
        this.spacing = spacing;
        this.penalties = penalties;
    }

    public double getSpacing() {
        return spacing;
    }

    public PenaltySettings getPenalties() {
        return penalties;
    }
}
