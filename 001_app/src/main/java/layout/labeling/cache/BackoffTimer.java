/*
 * Limits how often real deadline checks run: isExceeded reads the clock only when its argument
 * equals nextDue (first at 50), then rescales the gap to the next check from how long the last gap
 * took. A true result means the wall-clock end time has passed, and the end time then rolls
 * forward by the original duration.
 */
package layout.labeling.cache;

class BackoffTimer extends TimeLimit {
    private int minInterval = 10;
    private long interval = 50L;
    private long nextDue;
    private long lastTime;
    private long startTime;
    private long endTime;
    private final long duration;
    private long lastCheck;

    BackoffTimer(long currentTime, long endTime) {
        this.nextDue = this.interval;
        this.startTime = currentTime;
        this.lastTime = currentTime;
        this.endTime = endTime;
        this.duration = endTime - currentTime;
    }

    protected boolean isExceeded(long time) {
        boolean useCaching = SearchExtension.useCaching;
        if (time == this.nextDue) {
            this.lastCheck = time;
            long now = System.currentTimeMillis();
            long elapsed = now - this.lastTime;
            // The target gap is half the time left, at least minInterval ms; e.g. a gap of 50 that
            // took 20 ms with 200 ms left gives 100 / 20 * 50 = 250.
            long budget = Math.max((long) this.minInterval, (this.endTime - now) / 2L);
            if (elapsed == 0L) {
                this.interval *= budget;
                if (useCaching) {
                    this.interval = Math.max(1L, (long) ((double) budget / (double) elapsed * (double) this.interval));
                }
            } else {
                this.interval = Math.max(1L, (long) ((double) budget / (double) elapsed * (double) this.interval));
            }

            this.nextDue = time + this.interval;
            this.lastTime = now;
            if (now >= this.endTime) {
                this.endTime = now + this.duration;
                return true;
            }
        }

        return false;
    }

    public long getElapsedMillis() {
        return System.currentTimeMillis() - this.startTime;
    }
}
