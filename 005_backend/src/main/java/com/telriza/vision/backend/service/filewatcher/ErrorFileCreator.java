/*
 * Collects error lines per thread while a file is interpreted, then writes them into a log file in
 * the import profile's error folder. A thread must call startNewFile first, because lines are
 * looked up by the current thread. Lines added before that call, or after the log was written, go
 * only to the logger and are dropped. createErrorTrackingFile removes the thread's list in every
 * case, so the next file on that thread starts empty.
 */
package com.telriza.vision.backend.service.filewatcher;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorFileCreator {
	private static final Logger logger = LoggerFactory.getLogger(ErrorFileCreator.class);
	
	/**
	 * Keyed by the thread object itself, so threads never see each other's lines; an entry stays
	 * in the map until createErrorTrackingFile removes it.
	 */
	private static ConcurrentHashMap<Thread, List<String>> errorLinesByThread = new ConcurrentHashMap<>();

	public static void startNewFile() {
		errorLinesByThread.put(Thread.currentThread(), new ArrayList<>());
	}

	public static void addErrorLine(String line, Throwable e) {
		logger.warn(line, e);
		addLine(line + ": " + e.toString());
	}

	public static void addErrorLine(String line) {
		logger.warn(line);
		addLine(line);
	}

	private static void addLine(String line) {
		List<String> errorLines = getErrorLines();
		// A null list means startNewFile was not called on this thread; blank lines are never
		// stored.
		if (errorLines == null || StringUtils.isBlank(line)) {
			return;
		}
		// Removes the exception class name: addErrorLine("Exception occured: ", e) with message
		// "msg" first yields "Exception occured: : java.lang.UnsupportedOperationException: msg",
		// and after the three replacements "Exception occured : msg".
		if (line.contains("java.lang.UnsupportedOperationException")) {
			line = line.replace("class java.lang.UnsupportedOperationException", "");
			line = line.replace("java.lang.UnsupportedOperationException", "");
			line = line.replace(": :", "");
		}
		errorLines.add(line);
	}

	/**
	 * creates a file containing logging data about errors/exceptions that occurred
	 * during file interpretation, writes it to errorFolder and returns absolute
	 * path
	 */
	public static String createErrorTrackingFile(FileWatcherService.WatchedDirectory watchedDirectory, Path foundFile, boolean createErrorLogFile) {
		String errorFile = null;
		try {
			// Each early return still runs the finally block, so the thread's lines are discarded
			// even when no file is written.
			if (!createErrorLogFile) {
				return null;
			}
			List<String> errorLines = getErrorLines();
			if (errorLines == null || errorLines.isEmpty()) {
				return null;
			}
			// define error path
			String errorFolder = watchedDirectory.getProfile().getErrorFolder();
			if (StringUtils.isBlank(errorFolder)) {
				return null;
			}
			Path errorPath = Paths.get(errorFolder);
			if (!createErrorFolder(errorPath)) {
				return null;
			}

			// create error file(name)
			ArrayList<String> filenameParts = new ArrayList<>();
			// The name is a twelve-digit timestamp, then the found file's name, then "log", joined
			// by dots, e.g. "<timestamp>.orders.csv.log", or "<timestamp>.log" without a found
			// file.
			filenameParts.add(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss")));
			if (foundFile != null) {
				filenameParts.add(foundFile.getFileName().toString());
			}
			filenameParts.add("log");
			Path errorFilePath = Paths.get(errorFolder, String.join(".", filenameParts));

			// APPEND means a second log with the same name within the same second is added to the
			// existing file rather than replacing it.
			Files.write(errorFilePath, errorLines, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			errorFile = errorFilePath.toFile().getAbsolutePath();
		} catch (Exception ex) {
			// Failures are only logged and null is returned, so the caller never receives an
			// exception from here.
			logger.warn("creating the error logging file failed", ex);
		} finally {
			errorLinesByThread.remove(Thread.currentThread());
		}
		return errorFile;
	}

	public static List<String> getErrorLines() {
		return errorLinesByThread.get(Thread.currentThread());
	}

	/**
	 * Returns false when the path exists but is not a directory, or when the created path is not a
	 * directory; an IOException from createDirectories goes to the caller's catch.
	 */
	private static boolean createErrorFolder(Path errorPath) throws IOException {
		// is there an errorPath?
		if (!Files.exists(errorPath)) {
			logger.info("there is no Error Folder --> try to create it");
			Path createdDirs = Files.createDirectories(errorPath);
			if (!Files.isDirectory(createdDirs)) {
				logger.info("Creation of Error Folder failed --> cannot save error message!");
				return false;
			}
		} else {
			if (!Files.isDirectory(errorPath)) {
				logger.info("path for error folder already occupied");
				return false;
			}
		}
		return true;
	}


}
