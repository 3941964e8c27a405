/*
 * Divides an imported file into records whose generated tracking numbers are valid and records
 * that failed, pairing the numbers with CSV lines or XML parcel elements by position. split picks
 * the handler from the profile's import type. Both handlers use isErrorEntry to sort each record
 * and repeat the header, or the XML text around the entries, in each non-empty part. A part with
 * no records is null.
 */
package com.telriza.vision.backend.service.filewatcher.fileHandling.archive;

import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileSplitter {

	private FileSplitter() {
		super();
	}
	
	/**
	 * Splits file content into parts with no errors and parts with errors
	 * @return pair where first is content of file with successfully generated tracking numbers
	 *         and second is content of file that failed to generate tracking nr
	 */
	public static Pair<String, String> split(String fileContent, FileImportProfileDTO fileImportProfile, List<String> generatedTrackingNumbers) {		
		// With fewer than two numbers, or for token-based and other types, nothing is divided and
		// the whole content goes to the failed side.
		if (generatedTrackingNumbers.size() < 2) {
			return new Pair<>(null, fileContent);
		}
		
		switch (fileImportProfile.getFileImportType()) {
		case CSV:
			return handleCSV(fileContent, generatedTrackingNumbers, fileImportProfile.isCsvHeader() || fileImportProfile.isCsvIgnoreFistLine());
		case XML:
			return handleXML(fileContent, generatedTrackingNumbers, fileImportProfile.getXmlParcelTag());
		case TOKEN_BASED:
		default:
		}

		return new Pair<>(null, fileContent);
	}

	static Pair<String, String> handleCSV(String fileContent, List<String> generatedTrackingNumbers, boolean hasHeader) {
		List<String> split = new ArrayList<>(Arrays.asList(fileContent.split("\r\n|\r|\n")));
		split.removeIf(StringUtils::isEmpty);
		if (split.isEmpty()) {
			return new Pair<>(null, fileContent);
		}

		StringBuilder sbSuccess = new StringBuilder();
		StringBuilder sbFailed = new StringBuilder();
		String header = "";
		int startIndex = 0;

		if (hasHeader) {
			startIndex = 1;
			header += split.get(0);
		}
		// The line at i uses the number at i - startIndex, so with a header the second line takes
		// the first number.
		for (int i = startIndex; i < split.size(); i++) {
			String line = split.get(i);
			String parcelNumber = generatedTrackingNumbers.get(i - startIndex);
			if (!isErrorEntry(parcelNumber)) {
				sbSuccess.append(line);
				sbSuccess.append("\r\n");
			} else {
				sbFailed.append(line);
				sbFailed.append("\r\n");
			}
		}
		
		if(sbSuccess.length() > 0 && StringUtils.isNotBlank(header)) {
			sbSuccess.insert(0, header + "\r\n");
		}
		if(sbFailed.length() > 0 && StringUtils.isNotBlank(header)) {
			sbFailed.insert(0, header + "\r\n");
		}
		
		return new Pair<>(sbSuccess.length() == 0 ? null : sbSuccess.toString(), sbFailed.length() == 0 ? null : sbFailed.toString());
	}

	static Pair<String, String> handleXML(String fileContent, List<String> generatedTrackingNumbers, String xmlParcelTag) {
		if (StringUtils.isBlank(xmlParcelTag)) {
			return new Pair<>(null, fileContent);
		}
		
		String openTag = "<" + xmlParcelTag + ">";
		String closeTag = "</" + xmlParcelTag + ">";

		if (fileContent.contains(openTag)) {
			// start is the text before the first entry and end the text after the last one, such
			// as an enclosing element's tags.
			String start = fileContent.substring(0, fileContent.indexOf(openTag));
			String end = fileContent.substring(fileContent.lastIndexOf(closeTag) + closeTag.length());
			
			StringBuilder sbSuccess = new StringBuilder();
			StringBuilder sbFailed = new StringBuilder();
			
			String lineSeparator = fileContent.split("\r\n|\r|\n").length > 2 ? "\r\n" : ""; //files with up to two lines get no separator

			for (String generatedTrackingNumber : generatedTrackingNumbers) {
				// Entries are taken in document order, each running from the first open tag to the
				// first close tag, so the n-th number decides the n-th entry.
				String entry = fileContent.substring(fileContent.indexOf(openTag), fileContent.indexOf(closeTag) + closeTag.length());
				if (isErrorEntry(generatedTrackingNumber)) {
					sbFailed.append(entry).append(lineSeparator);
				} else {
					sbSuccess.append(entry).append(lineSeparator);
				}
				// Removing this first entry, and no identical later one, makes the next one first.
				fileContent = org.apache.commons.lang3.StringUtils.replaceOnce(fileContent, entry, "");
			}
			
			addStartAndEnd(start, end, sbSuccess, lineSeparator);
			addStartAndEnd(start, end, sbFailed, lineSeparator);
			return new Pair<>(sbSuccess.length() == 0 ? null : sbSuccess.toString(), sbFailed.length() == 0 ? null : sbFailed.toString());
		}

		return new Pair<>(null, fileContent);
	}

	/**
	 * Runs only for a non-empty part. start goes in front, and before end is appended the
	 * separator after the last entry is cut, e.g. "<p>1</p>\r\n" plus "</root>" gives
	 * "<p>1</p></root>".
	 */
	private static void addStartAndEnd(String start, String end, StringBuilder sb, String lineSeparator) {
		if (sb.length() > 0) {			
			if (StringUtils.isNotBlank(start)) {
				sb.insert(0, start);
			}
			if (StringUtils.isNotBlank(end)) {
				sb.setLength (sb.length() - lineSeparator.length());
				sb.append(end);
			}				
		}
	}

	/**
	 * Each comma-separated part must be exactly 14 digits, and any other part makes the whole
	 * entry an error. E.g. "12345678901234,99" is an error, while "12345678901234," is not, since
	 * one trailing comma is removed first.
	 */
	static boolean isErrorEntry(String e) {
		if (StringUtils.isBlank(e)) { //blank entry is not treated as an error
			return false;
		}

		if (e.endsWith(",")) { //remove trailing comma
			e = e.substring(0, e.length() - 1);
		}
		for (String s : e.split(",")) {
			if (s.length() != 14 || !org.apache.commons.lang3.StringUtils.isNumeric(s)) { //tracking number is 14 digits long
				return true;
			}
		}
		return false;
	}
}
