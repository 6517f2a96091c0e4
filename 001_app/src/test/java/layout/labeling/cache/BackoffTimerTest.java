package layout.labeling.cache;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BackoffTimerTest {
    @Test
    void exceededAfterTheDeadlineAndNotBefore() throws InterruptedException {
        long now = System.currentTimeMillis();
        LabelStage timer = new LabelStage();
        timer.startTimer(200);
        long step = 1;
        for (; step <= 50; step++) assertFalse(timer.isTimeExceeded(step));
        Thread.sleep(250);
        while (!timer.isTimeExceeded(step) && step < 100_000_000L) step++;
        assertTrue(System.currentTimeMillis() >= now + 200 && step < 100_000_000L);
        assertTrue(timer.getElapsedMillis() >= 200);
    }
}
