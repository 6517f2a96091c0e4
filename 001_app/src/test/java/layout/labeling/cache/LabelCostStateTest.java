package layout.labeling.cache;

import static org.junit.jupiter.api.Assertions.*;

import geom.Rectangle;
import org.junit.jupiter.api.Test;

class LabelCostStateTest {
    @Test
    void copiesAndCountsPerCellState() {
        Cell cell = new Cell(new Rectangle(0, 0, 1, 1)), half = new Cell(new Rectangle(0, 0, 1, 0.5)), other = new Cell(new Rectangle(5, 5, 1, 1));
        CellKeyMapper keys = new CellKeyMapper();
        keys.setKey(cell, "k");
        keys.setKey(half, "k");
        LabelCostState state = new LabelStage().createCostState(keys);
        assertEquals(0, state.getLabelCount(cell));
        state.setLabelCount(cell, 3);
        assertEquals(3, state.getLabelCount(half));
        assertEquals(1, state.getLabelCount(other));

        state.addExcludedLabel(cell);
        state.addTaggedObject("x");
        state.setPenalty(4);
        LabelCostState copy = LabelCostState.copy(state);
        copy.addExcludedLabel(other);
        assertTrue(copy.containsExcludedLabel(cell) && copy.isTagged("x"));
        assertFalse(state.containsExcludedLabel(other));
        assertEquals(0.0, copy.getPenalty());
        assertEquals(0, copy.getLabelCount(cell));
        state.setDisabled(true);
        assertEquals(0, state.getLabelCount(cell));
        assertTrue(LabelCostState.copy(state).isDisabled());
    }
}
