package layout.labeling.cache;

/** An edge's group: edges of one source with the same group id are routed as a bundle. */
public class EdgeGroupInfo {
    private final Object groupId;
    private final boolean inactive;

    public EdgeGroupInfo(Object groupId, boolean inactive) {
        this.groupId = groupId;
        this.inactive = inactive;
    }

    public Object getGroupId() {
        return groupId;
    }

    public boolean isInactive() {
        return inactive;
    }
}
