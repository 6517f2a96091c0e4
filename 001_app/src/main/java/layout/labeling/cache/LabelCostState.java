/*
 * Collects cost settings for one label: a penalty, a distance range, primary and secondary cells,
 * a disabled flag, sets of excluded and preferred cells, sets of tagged and marked objects, and
 * per-cell counts. Each set is created on its first add, so a has* method reports whether anything
 * was ever added, and a lookup in a missing set returns false. Counts are stored under the key the
 * owning CellKeyMapper gives a cell, so cells that map to one key share a count.
 */
package layout.labeling.cache;

import graph.DataMap;
import java.util.HashSet;
import java.util.List;
import util.Maps;

public class LabelCostState {
    /**
     * Supplies the keys for labelCounts; copy passes the same owner to the new state.
     */
    private final CellKeyMapper owner;
    private double penalty;
    private double minDistance;
    private double maxDistance;
    private HashSet excludedLabels;
    private HashSet taggedObjects;
    private HashSet markedObjects;
    private HashSet preferredLabels;
    private DataMap labelCounts;
    private boolean disabled;
    private Cell primaryLabel;
    private Cell secondaryLabel;

    LabelCostState(CellKeyMapper owner) {
        this.owner = owner;
    }

    public Cell getPrimaryLabel() {
        return primaryLabel;
    }

    public void setPrimaryLabel(Cell primaryLabel) {
        this.primaryLabel = primaryLabel;
    }

    public Cell getSecondaryLabel() {
        return secondaryLabel;
    }

    public void setSecondaryLabel(Cell secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public double getPenalty() {
        return penalty;
    }

    public void setPenalty(double penalty) {
        this.penalty = penalty;
    }

    public double getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(double minDistance) {
        this.minDistance = minDistance;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void addExcludedLabel(Cell excludedLabel) {
        if (excludedLabels == null) {
            excludedLabels = new HashSet();
        }

        excludedLabels.add(excludedLabel);
    }

    public boolean containsExcludedLabel(Cell label) {
        return excludedLabels != null && excludedLabels.contains(label);
    }

    public boolean hasExcludedLabels() {
        return excludedLabels != null;
    }

    public void addPreferredLabel(Cell preferredLabel) {
        if (preferredLabels == null) {
            preferredLabels = new HashSet();
        }

        preferredLabels.add(preferredLabel);
    }

    public boolean containsPreferredLabel(Cell label) {
        return preferredLabels != null && preferredLabels.contains(label);
    }

    public boolean hasPreferredLabels() {
        return preferredLabels != null;
    }

    public void addMarkedObject(Object markedObject) {
        if (markedObjects == null) {
            markedObjects = new HashSet();
        }

        markedObjects.add(markedObject);
    }

    public void addTaggedObject(Object taggedObject) {
        if (taggedObjects == null) {
            taggedObjects = new HashSet();
        }

        taggedObjects.add(taggedObject);
    }

    public boolean isTagged(Object obj) {
        return taggedObjects != null && taggedObjects.contains(obj);
    }

    public boolean isMarked(Object obj) {
        return markedObjects != null && markedObjects.contains(obj);
    }

    // 列表非空且其中所有对象都已标记时返回 true
    public boolean hasAnyTagged(List objs) {
        boolean useCaching = SearchExtension.useCaching;
        if (objs != null && !objs.isEmpty()) {
            // Returns false at the first untagged object; null or empty input also gives false.
            for (Object obj : objs) {
                boolean tagged = this.isTagged(obj);
                while (!tagged) {
                    tagged = false;
                    if (!useCaching) {
                        return tagged;
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the count under owner.getKey(label), the key getLabelCount reads it under.
     */
    public void setLabelCount(Cell label, int count) {
        if (this.labelCounts == null) {
            this.labelCounts = Maps.createDataMap();
        }

        this.labelCounts.setInt(this.owner.getKey(label), count);
    }

    public int getLabelCount(Cell label) {
        // A disabled state, or one with no counts yet, reports 0; once any count is set, a cell
        // without its own entry defaults to 1. E.g. after setLabelCount(a, 3), a gives 3 and an
        // unset b gives 1.
        if (!this.disabled && this.labelCounts != null) {
            Object key = this.owner.getKey(label);
            return this.labelCounts.get(key) != null ? this.labelCounts.getInt(key) : 1;
        } else {
            return 0;
        }
    }

    /**
     * True only for an enabled state whose count for the cell is positive, including the default
     * 1; false before any setLabelCount.
     */
    public boolean hasActiveCount(Cell label) {
        return !this.isDisabled() && this.getLabelCount(label) > 0;
    }

    /**
     * The copy keeps the owner and the disabled flag and gets new sets with the same members;
     * penalty, distances, counts and the two cells start at their defaults.
     */
    static LabelCostState copy(LabelCostState state) {
        LabelCostState result = new LabelCostState(state.owner);
        result.disabled = state.disabled;
        result.excludedLabels = state.excludedLabels != null ? new HashSet(state.excludedLabels) : null;
        result.preferredLabels = state.preferredLabels != null ? new HashSet(state.preferredLabels) : null;
        result.taggedObjects = state.taggedObjects != null ? new HashSet(state.taggedObjects) : null;
        result.markedObjects = state.markedObjects != null ? new HashSet(state.markedObjects) : null;
        return result;
    }
}
