/*
 * Polls a directory every interval seconds and hands each top-level regular file that is new or
 * changed, and not empty, to a FileInterface callback. A file is identified by its absolute path
 * joined with the later of its creation and modification times. The last 50 such keys are kept in
 * a size-bounded list so that files already handed over are skipped. A key is recorded only after
 * the callback returns, so a failing callback or an empty file is retried on the next pass. stop
 * sets a flag that ends the loop before the next scan.
 */
package com.telriza.vision.backend.service.filewatcher.watcher;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntervalFileWatchReader implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(IntervalFileWatchReader.class);
    private final FileInterface fileInterface;
    private final Path pathToWatch;
    private final int interval;
    private volatile boolean stop;
    private final LimitedQueue<String> alreadyProcessed = new LimitedQueue<>(50);

    public IntervalFileWatchReader(Path pathToWatch, FileInterface fileInterface, int interval) {
        this.fileInterface = fileInterface;
        this.pathToWatch = pathToWatch;
        this.interval = interval;
    }

    @Override
    public void run() {
        try {
            while (true) {

                if (stop) {
                    break;
                }

                try {
                    File directory = pathToWatch.toFile();
                    if (!directory.exists()) {
                        logger.error("directory {} does not exist", directory.getAbsolutePath());
                    } else if (!directory.isDirectory()) {
                        logger.error("directory {} is not a directory", directory.getAbsolutePath());
                    } else {

                        // A null extension filter takes every file, and false keeps the scan out
                        // of subdirectories.
                        Iterator<File> fileIterator = FileUtils.iterateFiles(directory, null, false);

                        while (fileIterator.hasNext()) {
                            File fileEntry = fileIterator.next();
                            try {
                                if (!fileEntry.isFile()) {
                                    continue;
                                }
                                long lastModified;
                                try {
                                    BasicFileAttributes attr = Files.readAttributes(fileEntry.toPath(), BasicFileAttributes.class);
                                    // Using the later timestamp changes the key when a file is
                                    // rewritten or replaced; for example, creation 1000 and
                                    // modification 2000 on /in/a.csv give the key /in/a.csv2000.
                                    lastModified = Math.max(attr.creationTime().toMillis(), attr.lastModifiedTime().toMillis());
                                } catch (IOException e) {
                                    lastModified = fileEntry.lastModified();
                                }
                                String fileNameForDuplicateCheck = fileEntry.getAbsolutePath() + String.valueOf(lastModified);

                                if (alreadyProcessed.contains(fileNameForDuplicateCheck)) {
                                    logger.info("ignoring file {} because it was already processed", fileEntry.getAbsolutePath());
                                    continue;
                                }
                                int contentLength = 0;
                                try (FileInputStream input = new FileInputStream(fileEntry)) {
                                    // The whole file is read with the platform charset only to
                                    // test for content and to log its length; a file StringUtils
                                    // reports as empty leaves the loop here unrecorded, so it is
                                    // checked again on the next pass.
                                    String fileContent = IOUtils.toString(input);
                                    contentLength = fileContent.length();
                                    if (StringUtils.isEmpty(fileContent)) {
                                        continue;
                                    }
                                }


                                logger.info("found a new file {} (lastModified {}, contentLength {})", fileEntry.getAbsolutePath(), new Date(lastModified), contentLength);
                                fileInterface.onNewFile(fileEntry.toPath());

                                alreadyProcessed.add(fileNameForDuplicateCheck);
                            } catch (Exception e) {
                                logger.error("failed to check file " + fileEntry.getAbsolutePath(), e);
                            }
                        }
                    }

                } catch (Exception e) {
                    logger.error("failed to list files in directory", e);
                }


                // The seconds are widened to long before multiplying, so large intervals cannot
                // overflow int; 5 gives 5000 ms. A stop request takes effect only after this
                // sleep, while an interrupt ends it at once.
                Thread.sleep(interval * 1000L);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        logger.warn("IntervalFileWatchReader: thread exits");
    }

    public void stop() {
        stop = true;
    }


    /**
     * A LinkedList whose add drops entries from the head until at most limit remain, so the 51st
     * key evicts the oldest one.
     */
    private static class LimitedQueue<E> extends LinkedList<E> {

        private int limit;

        public LimitedQueue(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean add(E o) {
            boolean added = super.add(o);
            while (added && size() > limit) {
                super.remove();
            }
            return added;
        }
    }

}
