/*
 * Polls the backend log file and copies lines not yet shown into the status view. start schedules
 * a timer task that first runs after one second and then every 2.5 seconds. Each run takes the
 * last 25 lines through tail, keeps those whose text is not in shownLogLines, and appends them in
 * one batch. If the file is missing the timer is cancelled, so polling stops until start is called
 * again.
 */
package com.telriza.vision.AWTFrontend.util;

import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class LogFileReader {

    private static final String PATH_LOGS = "logs/labelprint.log";
    /**
     * Every line shown so far, growing with each run; a later line whose text equals any earlier
     * one is skipped.
     */
    private static LinkedList<String> shownLogLines = new LinkedList<>();

    public static void start() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    File file = new File(PATH_LOGS);
                    if (file.exists()) {
                        String lastLines = tail(file, 25);
                        LinkedList<String> newLogLines = new LinkedList<>();
                        if (lastLines != null) {
                            for (String line : lastLines.split(System.lineSeparator())) {
                                if (!shownLogLines.contains(line)) {
                                    newLogLines.addLast(line);
                                }
                            }
                        }
                        shownLogLines.addAll(newLogLines);
                        // Updated on every run, even when no new lines were found.
                        ServerStatusView.setLastLogTimestamp(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()));
                        if (!newLogLines.isEmpty()) {
                            StringBuffer logs = new StringBuffer();
                            for (String s : newLogLines) {
                                logs.append(s);
                                logs.append(System.lineSeparator());
                            }
                            ServerStatusView.addLogLine(logs.toString(), false);
                        }
                    } else {
                        ServerStatusView.addLogLine("LOG-FILE not found!");
                        timer.cancel();
                    }
                } catch (Exception e) {
                    ServerStatusView.addLogLine("LogFileReader failed: " + e.getClass() + " / " + e.getMessage());
                }
            }
        }, 1000, 2500);
    }

    // Reads the file backwards from its end until the given number of lines is collected.
    private static String tail(File file, int lines) {
        RandomAccessFile fileHandler = null;
        try {
            fileHandler = new RandomAccessFile(file, "r");
            // Index of the last byte; for an empty file this is -1 and the loop does not run,
            // giving an empty string.
            long fileLength = fileHandler.length() - 1;
            StringBuilder sb = new StringBuilder();
            int line = 0;

            for (long filePointer = fileLength; filePointer != -1; filePointer--) {
                fileHandler.seek(filePointer);
                int readByte = fileHandler.readByte();

                if (readByte == 0xA) {
                    if (filePointer < fileLength) {
                        line = line + 1;
                    }
                } else if (readByte == 0xD) {
                    if (filePointer < fileLength - 1) {
                        line = line + 1;
                    }
                }
                if (line >= lines) {
                    break;
                }
                // Each byte becomes one char; bytes are collected end-first and reversed at
                // return.
                sb.append((char) readByte);
            }
            return sb.reverse().toString();
        } catch (IOException e) {
            ServerStatusView.addLogLine("Error reading from Log-File by tailing: " + e.getClass() + " / " + e.getMessage());
            return null;
        } finally {
            // Closes the handle on success and on error.
            CloseUtils.tryClose(fileHandler);
        }
    }
}
