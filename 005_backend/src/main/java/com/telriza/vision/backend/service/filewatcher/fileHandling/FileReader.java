/*
 * Reads an imported file into a string together with the charset used to decode it. When the
 * import profile asks for a semaphore, read first polls for a companion file named after the file
 * plus ".sem", deletes it once it appears, and only then opens the file. The charset comes from
 * getCharset, which takes either the profile's fixed encoding or the result of ICU's
 * CharsetDetector, and a leading byte order mark is stripped from the returned text.
 */
package com.telriza.vision.backend.service.filewatcher.fileHandling;

import com.telriza.vision.shared.client.fileimportconfig.profile.FileEncodingEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.ibm.icu.text.CharsetDetector;

import de.bt.BackendUtils.shared.multi.Pair;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileReader {

    private static final Logger logger = LoggerFactory.getLogger(FileReader.class);
    /**
     * Not final: setMaxWaitTimeForSemaphore replaces it, and the wait loop reads it again on every
     * pass.
     */
    private static int MAX_WAIT_TIME_FOR_SEMAPHORE = 180; // seconds

    /**
     * Returns the file content (without a leading BOM) and its charset, or null on semaphore
     * timeout or interrupt, when the file vanishes while waiting, or after 20 failed or empty reads.
     */
    public static Pair<String, Charset> read(File file, FileImportProfileDTO importProfile) {

        // check if semaphore file exist and wait for it
        if (importProfile.isSemaphore()) {
            File semaphoreFile = new File(file.getAbsolutePath() + ".sem");
            long start = System.currentTimeMillis();
            // Polls every 50 ms during the first second, then every 1000 ms; with the default of
            // 180 seconds the loop gives up once more than 180000 ms have passed.
            int wait = 50;
            while (!semaphoreFile.exists()) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    // an interrupted worker stops waiting and keeps its interrupt status
                    Thread.currentThread().interrupt();
                    return null;
                }
                final long duration = System.currentTimeMillis() - start;
                if (duration > MAX_WAIT_TIME_FOR_SEMAPHORE
                        * 1000) {
                    logger.warn("{}: found no semaphore file after {} seconds", file.getAbsolutePath(), MAX_WAIT_TIME_FOR_SEMAPHORE);
                    return null;
                }
                // increase sleep time after the first second
                if (duration > 1000) {
                    wait = 1000;
                }
                // Checked after each sleep, so a file removed during the wait ends it early
                // instead of running on to the timeout.
                if (!file.exists()) {
                    logger.warn("{}: file does not exist anymore", file.getAbsolutePath());
                    return null;
                }
            }
            if (!semaphoreFile.delete()) {
                logger.warn("failed to delete semaphore file {}", semaphoreFile.getAbsolutePath());
            }
            logger.info("{} --> found the semaphore file after {} ms", file.getAbsolutePath(), System.currentTimeMillis() - start);
        }


        // Up to 20 attempts 50 ms apart, about one second of waiting in all, cover a file that is
        // still locked or being written; an exception and empty content both count as a failed
        // attempt.
        for (int i = 0; i < 20; i++) {

            String content = null;
            Charset charset = null;
            try (
                    FileInputStream fis = new FileInputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(fis);
            ) {

                // The charset is chosen on the same buffered stream the content is then read from,
                // so detection has to leave the stream at its start.
                charset = getCharset(bis, importProfile.getEncodingType());
                content = IOUtils.toString(bis, charset);

            } catch (Exception e) {
                logger.warn("failed to load file {}, try again in 50ms: {}", file.getAbsolutePath(), e.getClass() + " / " + e.getMessage());
            }
            // Requiring non-empty content also lets removeUTF8BOM read the first character without
            // an index error.
            if (content != null && !content.isEmpty()) {
                if (i > 0) {
                    // Reports the one-based attempt, so success on the third pass (i = 2) logs 3.
                    logger.info("got file at {}. try", i + 1);
                }
                return new Pair<>(removeUTF8BOM(content), charset);
            } else {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                    // ignore
                }
            }

        }
        return null;
    }

    /**
     * An unknown or unsupported encoding name, or a failed detection, falls back to the platform
     * default charset instead of failing the read.
     */
    private static Charset getCharset(BufferedInputStream bis, FileEncodingEnum fileEncodingEnum) {
        // detect encoding of the file
        try {
            if (fileEncodingEnum == FileEncodingEnum.AUTO) {
                return detectCharset(bis);
            } else {
                return Charsets.toCharset(fileEncodingEnum.getType());
            }
        } catch (Exception e) {
            logger.warn("failed to load parsing {} --> use default one {}", fileEncodingEnum.getType(), Charset.defaultCharset().name());
            return Charset.defaultCharset();
        }
    }


    private static Charset detectCharset(BufferedInputStream bis) throws IOException {
        CharsetDetector detector = new CharsetDetector();
        // setText reads the start of the stream for detection; the reset below rewinds the
        // buffered stream so the following full read starts again at the first byte.
        detector.setText(bis);
        String charset = detector.detect().getName();
        bis.reset();
        // A detected IBM424_ltr is decoded as UTF-8 instead; every other detected name goes to
        // Charset.forName unchanged.
        if (charset.equals("IBM424_ltr")) {
            return Charset.forName("UTF-8");
        } else {
            return Charset.forName(charset);
        }
    }


    /**
     * @param maxWaitTimeForSemaphore The time to wait for the semaphore in seconds
     */
    static void setMaxWaitTimeForSemaphore(int maxWaitTimeForSemaphore) {
        FileReader.MAX_WAIT_TIME_FOR_SEMAPHORE = maxWaitTimeForSemaphore;
    }

    /**
     * Removes only a U+FEFF in first position; the caller only passes non-empty strings.
     */
    private static String removeUTF8BOM(String s) {
        if (s.charAt(0) == '\uFEFF') {
            return s.substring(1);
        }

        return s;
    }
}
