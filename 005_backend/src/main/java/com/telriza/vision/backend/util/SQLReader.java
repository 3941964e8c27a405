/*
 * Reads a classpath resource, such as an SQL script, into a single string for callers to run or
 * parse.
 */
package com.telriza.vision.backend.util;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;

/**
 * Helper class for reading SQL-files.
 * 
 *
 */
public class SQLReader {

	private static final Logger logger = LoggerFactory.getLogger(SQLReader.class);

	public static String readFileToString(String filename) {

		try {
			ClassPathResource file = new ClassPathResource(filename);
			// Null is returned both here and on a read failure, so callers get null for a missing
			// or unreadable file alike.
			if (!file.exists()) {
				logger.warn("ClassPathResource " + filename + " does not exist!!!!");
				return null;
			}
			// Decoded with the platform default charset.
			return IOUtils.toString(file.getURL(), Charset.defaultCharset());
		} catch (IOException e) {
			logger.warn("reading SQL-File failed " + filename, e);
			return null;
		}
	}

}
