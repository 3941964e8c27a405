/*
 * Closes a stream, file handle or writer if it is non-null and ignores any exception from closing,
 * so callers can use it in finally blocks without a nested try.
 */
package com.telriza.vision.AWTFrontend.util;

import java.io.BufferedInputStream;
import java.io.FileWriter;
import java.io.RandomAccessFile;

public class CloseUtils {
    public static void tryClose(BufferedInputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
    }

    public static void tryClose(RandomAccessFile fileHandler) {
        if (fileHandler != null) {
            try {
                fileHandler.close();
            } catch (Exception e) {
            }
        }
    }

    public static void tryClose(FileWriter writer) {
        if (writer != null) {
            try {
                writer.close();
            } catch (Exception e) {
            }
        }
    }

}
