/*
 * Samples JVM processor count and heap figures on a background thread and stores each sample in
 * MemoryCache. MemoryThread loops forever: it builds a MemoryDTO from Runtime, adds it to the
 * cache, and sleeps threadSleep milliseconds. The public static maxCacheSize and threadSleep
 * fields are read on every cycle, so changing them affects threads that are already running. start
 * launches only the sampler, while main also starts a demo thread that prints and drains the cache
 * every five seconds.
 */
package de.bt.BackendUtils.server.util.memory;

/*
    Liest periodisch den Speicherverbrauch der JVM aus und legt ihn im MemoryCache ab.
 */
public class MemoryReader {

    // Zeigt logLevel an, wenn nötig
    private static LogLevel logLevel = LogLevel.ERROR;

    // wie groß soll die mem cache sein
    public  static int maxCacheSize = 20;

    // Thread sleep in millisekunden
    public static int threadSleep = 100;

    public static void main(String[] args) {
        new MemoryThread().start();
        // Demo reader
        new MemoryDemoReader().start();
    }

    public static void start(){
        new MemoryThread().start();
    }

    // TODO: use slf4j
    public enum LogLevel{
        /**
         * The numbers set verbosity. The console check below prints only at DEBUG (100) or TRACE
         * (150), not at ERROR (10) or INFO (50).
         */
        ERROR(10), DEBUG(100), TRACE(150), INFO(50);

        private int level;
        private LogLevel(int level){
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    public static void setLogLevel(final LogLevel logLevel){
        MemoryReader.logLevel = logLevel;
    }

    // ticks every 100* milliseconds to track current memory usage
    public static class MemoryThread extends Thread {
        @Override
        public void run() {
            while (true) {

                // createInformation and add it to the mem cache
                MemoryCache.add(readMemoryInformation());

                try {
                    // With the default of 100 ms, about ten samples are taken per second.
                    sleep(threadSleep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // an interrupt stops the thread
                    return;
                }
            }
        }

        // reads current memory usage information
        public MemoryDTO readMemoryInformation(){
            MemoryDTO dto = new MemoryDTO();
            // Each figure comes from a separate Runtime call, so the values stored here and the
            // ones printed below can differ slightly.
            dto.setAvailableProcessors(Runtime.getRuntime().availableProcessors());
            dto.setFreeMemory(Runtime.getRuntime().freeMemory());
            dto.setMaxMemory(Runtime.getRuntime().maxMemory());
            dto.setTotalMemory(Runtime.getRuntime().totalMemory());
            dto.setTime(System.currentTimeMillis());

            // Send Info to std out
            if(LogLevel.DEBUG.getLevel() <= logLevel.getLevel()){
                System.out.println("Available processors (cores): " + Runtime.getRuntime().availableProcessors());
                System.out.println("Free memory (bytes): " +Runtime.getRuntime().freeMemory());

                long maxMemory = Runtime.getRuntime().maxMemory();
                // Runtime reports Long.MAX_VALUE when the heap has no upper limit, which is
                // printed as "no limit" instead of the number.
                System.out.println("Maximum memory (bytes): " + (maxMemory == Long.MAX_VALUE ? "no limit" : maxMemory));
                System.out.println("Total memory (bytes): " + Runtime.getRuntime().totalMemory());
            }


            return dto;
        }
    }

    // Demo Reader
    public static class MemoryDemoReader extends Thread  {
        @Override
        public void run() {
            // Between prints, 5000 / 100 = 50 samples are taken, but the cache cap of 20 keeps
            // only the last 20. Unlike MemoryThread, an interrupt here only prints the stack trace
            // and the loop keeps running.
            while (true){
                System.out.println(MemoryCache.getMemoryInformationString());
                try {
                    sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }



}
