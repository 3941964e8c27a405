package com.telriza.vision.backend.service.filewatcher.watcher;

import java.nio.file.Path;

/**
 *
 * @see java.nio.file.WatchService
 * @see FileWatchReader
 * @see IntervalFileWatchReader
 */
public interface FileInterface {
    /**
     * will be called when a new file was found
     *
     * @param filename filename
     */
    void onNewFile(Path filename);
}
