package layout.labeling.cache;

import java.util.ArrayList;
import java.util.List;

/** A found route: its cell entries from source to target. Equal only to itself. */
public class Path {
    private final ArrayList<CellEntry> entries;

    public Path(CellEntry... entries) {
        this.entries = new ArrayList<>(List.of(entries));
    }

    public CellEntry get(int index) {
        return entries.get(index);
    }

    public int indexOf(CellEntry entry) {
        return entries.indexOf(entry);
    }

    public void set(int index, CellEntry entry) {
        entries.set(index, entry);
    }

    public int size() {
        return entries.size();
    }

    public ArrayList<CellEntry> getEntries() {
        return entries;
    }

    public String toString() {
        return entries.toString();
    }
}
