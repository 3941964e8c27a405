/*
 * Holds one measurement of JVM memory: processor count, free, total and max memory, and the time
 * it was taken. toString turns it into a readable line and derives the used amount.
 */
package de.bt.BackendUtils.server.util.memory;

import java.util.Date;

/*
    Ein Messpunkt des JVM Speichers
 */
public class MemoryDTO {

    private int availableProcessors;

    private long freeMemory;

    private long maxMemory;

    private long totalMemory;

    private long time;

    public int getAvailableProcessors() {
        return availableProcessors;
    }

    public void setAvailableProcessors(int availableProcessors) {
        this.availableProcessors = availableProcessors;
    }

    public long getFreeMemory() {
        return freeMemory;
    }

    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public long getMaxMemory() {
        return maxMemory;
    }

    public void setMaxMemory(long maxMemory) {
        this.maxMemory = maxMemory;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // time is read as epoch milliseconds. Long.MAX_VALUE is the value Runtime.maxMemory
        // reports when the JVM has no limit, so it is shown as "no limit". used = total - free;
        // for example, total 256000 and free 100000 give 156000.
        return new Date(time) + ": processors=" + availableProcessors
                + ", free=" + freeMemory + ", total=" + totalMemory
                + ", max=" + (maxMemory == Long.MAX_VALUE ? "no limit" : maxMemory)
                + ", used=" + (totalMemory - freeMemory);
    }
}
