package layout.labeling.cache;

/** Costs the search adds for unwanted routes. */
public class PenaltySettings {
    private final double groupingPenalty;

    /** groupingPenalty: cost of a grouped edge entering a cell its cluster has not entered. */
    public PenaltySettings(double groupingPenalty) {
        this.groupingPenalty = groupingPenalty;
    }

    public double getGroupingPenalty() {
        return groupingPenalty;
    }
}
