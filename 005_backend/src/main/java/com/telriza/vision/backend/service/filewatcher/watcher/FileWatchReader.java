/*
 * Watches one directory through a java.nio WatchService and passes the name of each created or
 * modified entry to a FileInterface callback. The constructor opens the service.
 * registerWatchTypes must then register the directory for create and modify events, or run
 * receives nothing. run blocks on the service until its thread is interrupted and closes the
 * service when it exits, so an instance watches only once. Events that repeat the previous file
 * name are dropped unless they are creations.
 */
package com.telriza.vision.backend.service.filewatcher.watcher;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileWatchReader implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(FileWatchReader.class);
    private WatchService watchService;
    private FileInterface fileInterface;
    private final Path pathToWatch;

    public FileWatchReader(Path pathToWatch, FileInterface fileInterface) throws IOException {
        this.fileInterface = fileInterface;
        this.pathToWatch = pathToWatch;
        watchService = pathToWatch.getFileSystem().newWatchService();
    }

    @Override
    public void run() {
        try {
            WatchKey key = watchService.take();
            String lastName = "null";
            while (key != null) { // no need to check again, it will throw at some point due to interrupt
                for (WatchEvent<?> event : key.pollEvents()) {
                    try {
                        String type = event.kind().name();
                        // The context of a create or modify event is the entry's path relative to
                        // the watched directory, so the callback gets a bare name, not a full
                        // path.
                        WatchEvent<Path> ev = (WatchEvent<Path>) event;
                        Path filename = ev.context();
                        // Repeated events of one file are skipped; a new file of the same name is created anew.
                        if (lastName.equals(filename.toString()) && !type.equals("ENTRY_CREATE")) {
                            continue;
                        }
                        lastName = filename.toString();
                        if (!(type.equals("ENTRY_CREATE") || type.equals("ENTRY_MODIFY"))) {
                            continue;
                        }
                        logger.info("Received {} event for file: {} , count: {}",
                                type,
                                filename,
                                event.count());
                        fileInterface.onNewFile(filename);
                    } catch (Exception e) {
                        logger.warn("", e);
                    }
                }
                // Resetting returns the key to the ready state; without it the service would queue
                // no further events for this directory.
                key.reset();
                key = watchService.take();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that take cleared, so the thread's owner can see why the
            // loop ended.
            Thread.currentThread().interrupt();
        } finally {
            try {
                watchService.close();
            } catch (IOException e) {
                logger.warn("", e);
            }
        }

    }

    public WatchKey registerWatchTypes() throws IOException {
        return pathToWatch.register(watchService,
                StandardWatchEventKinds.ENTRY_CREATE,
                StandardWatchEventKinds.ENTRY_MODIFY);
    }
}
