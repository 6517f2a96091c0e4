package layout.labeling.cache;

import graph.ObjectList;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Records of grouped edges whose paths run through the same cells up to index. */
class EntryGroup {
    private final ArrayList records;
    private final int index;
    private final DistributionSettings settings;

    EntryGroup(ArrayList records, int index, DistributionSettings settings) {
        this.records = records;
        this.index = index;
        this.settings = settings;
    }

    /**
     * Bundles the members at index: every path takes the first member's entry there and its next
     * entry comes from it. Returns as new groups the members whose next entries share a cell.
     */
    ObjectList split() {
        CellEntry shared = ((EdgeRecord) records.get(0)).history.get(index);
        LinkedHashMap<Cell, ArrayList> next = new LinkedHashMap<>();
        for (Object record : records) {
            Path path = ((EdgeRecord) record).history;
            path.set(index, shared);
            if (index + 1 < path.size()) {
                path.get(index + 1).setPrevious(shared);
                next.computeIfAbsent(path.get(index + 1).getCell(), cell -> new ArrayList()).add(record);
            }
        }
        ObjectList groups = new ObjectList();
        for (ArrayList members : next.values()) {
            if (members.size() > 1) groups.add(new EntryGroup(members, index + 1, settings));
        }
        return groups;
    }
}
