package layout.labeling.cache;

import java.util.HashMap;

/** What the search recorded for one edge: its latest path and the entrance info of each entry on it. */
public class EdgeRecord {
    public Path history;
    private final HashMap<CellEntry, EntranceInfo> infos = new HashMap<>();

    public EntranceInfo getInfo(CellEntry entry) {
        return infos.get(entry);
    }

    public void putInfo(CellEntry entry, EntranceInfo info) {
        infos.put(entry, info);
    }
}
