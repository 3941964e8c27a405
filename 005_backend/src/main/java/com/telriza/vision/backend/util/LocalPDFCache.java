/*
 * Writes generated label files into a scratch directory and purges old ones in the background.
 * cachePDF creates the directory on demand, writes one uniquely named file per call and returns
 * its absolute path. cleanUp deletes files in the same directory whose modification time is older
 * than a given cutoff. Both use the same relative directory name, resolved against the process's
 * working directory.
 */
package com.telriza.vision.backend.util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalPDFCache {

    private static final Logger logger = LoggerFactory.getLogger(LocalPDFCache.class);

    /**
     * Appended to file names so that calls within the same second in one process still get
     * distinct names.
     */
    private static final AtomicInteger counter = new AtomicInteger();

    private static final String PATH = "tmpPDFCache";

    public static String cachePDF(byte[] bytes, String fileType) {
        // cache the tmp label as file of the given type
        File tmpLabelCache = new File(PATH);
        if (!tmpLabelCache.exists()) {
            if (!tmpLabelCache.mkdir()) {
                logger.warn("failed to create directory {}", tmpLabelCache.getAbsolutePath());
            }
        }
        // The name is <timestamp to the second>_<counter>.<fileType>. For example, the third call
        // since start with type "pdf" ends in "_2.pdf".
        String filename = PATH + File.separator + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + "_" + counter.getAndIncrement() + "." + fileType;
        File file = new File(filename);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(bytes);
            logger.info("created tmp {}: {}", fileType, file.getAbsolutePath());
        } catch (Exception e) {
            logger.warn("failed to cache " + fileType + "-file of the generated label!", e);
        }

        // The path is returned even when the write failed and was only logged, so the file may not
        // exist.
        return file.getAbsolutePath();
    }

    /**
     * Returns at once while the work runs on the common fork-join pool. olderThan is epoch
     * milliseconds compared with each file's last-modified time, and only regular files are
     * considered. A missing directory is logged, and the summary then reports zero deletions.
     */
    public static void cleanUp(final long olderThan) {
        CompletableFuture.runAsync(() -> {
            final AtomicInteger deletionCountSucceeded = new AtomicInteger(0);
            final AtomicInteger deletionCountFailed = new AtomicInteger(0);
            File folderPath = new File(PATH);
            try (final DirectoryStream<Path> directoryStream = Files.newDirectoryStream(folderPath.toPath())) {
                directoryStream.forEach((path) -> {
                    File file = path.toFile();
                    try {
                        if (file.isFile()) {
                            long filelastModified = file.lastModified();
                            if (filelastModified < olderThan) {
                                if (file.delete()) {
                                    deletionCountSucceeded.incrementAndGet();
                                } else {
                                    deletionCountFailed.incrementAndGet();
                                }
                            }
                        }
                    } catch (Exception e) {
                        deletionCountFailed.incrementAndGet();
                        logger.warn("failed to delete file {}: {} ", file.getAbsolutePath(), e.toString());
                    }
                });
            } catch (Exception e) {
                logger.warn("failed to cleanUp  the " + PATH, e);
            }
            logger.info("successfully deleted {} files in {}, failed to delete {} files", deletionCountSucceeded.get(), folderPath.getAbsolutePath(), deletionCountFailed.get());
        });
    }

}
