package layout.labeling.cache;

/**
 * A stage of the router's partition: initialize may add obstacles before the partition is read;
 * prepareCell and cleanupCell bracket the search's use of each cell.
 */
class PartitionExtension {
    private ObstacleCollection partition;

    public void initialize(RouterContext context, ObstacleCollection obstacles) {
        this.partition = obstacles;
    }

    public ObstacleCollection getPartition() {
        return partition;
    }

    public void prepareCell(Cell cell) {
    }

    public void cleanupCell(Cell cell) {
    }
}
