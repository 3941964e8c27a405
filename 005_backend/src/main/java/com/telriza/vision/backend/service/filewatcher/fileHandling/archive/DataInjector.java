/*
 * Writes generated values, one per record, back into the text of an imported file. Based on the
 * profile's import type, it either edits one CSV column, sets a token:value pair in delimited
 * text, or fills the contents of a named XML element. inject dispatches to one handler. The two
 * CSV handlers share replaceCsvValue to overwrite one field in place, and the XML path fills
 * elements through replaceNthOccurrence and then reformats the result with xmlPrettyPrint. The CSV
 * handlers read values by position, so the list needs one entry for each data line.
 */
package com.telriza.vision.backend.service.filewatcher.fileHandling.archive;

import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingTypeEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.DelimeterEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class DataInjector {

	private static final Logger logger = LoggerFactory.getLogger(DataInjector.class);

	private DataInjector() {
		super();
	}
	
	/**
	 * Each handler runs first, but an empty fileContent is returned unchanged instead of the
	 * handler's result, and an import type not listed leaves the result null. Index-based CSV uses
	 * parcelNumberConfig's csvPosition, header-based CSV its csvXmlHeaderName.
	 */
	public static String inject(String fileContent, FileImportProfileDTO fileImportProfile, List<String> data, FieldMappingDTO parcelNumberConfig) {
		String newFileContent = null;		
		switch (fileImportProfile.getFileImportType()) {
		case TOKEN_BASED:
			newFileContent = handleTokenBased(fileContent, data, parcelNumberConfig, fileImportProfile.getDelimeterType());
			break;
		case CSV:
			if (fileImportProfile.getMappingProfile().getProfileType() == MappingTypeEnum.CSV_HEADER) {
				newFileContent = handleHeaderBasedCSV(fileContent, data, parcelNumberConfig, fileImportProfile.getDelimeterType());
			} else {
				newFileContent = handleIndexBasedCSV(fileContent, data, parcelNumberConfig.getCsvPosition(), fileImportProfile.getDelimeterType(), fileImportProfile.isCsvIgnoreFistLine());
			}
			break;
		case XML:
			newFileContent = handleXML(fileContent, data, parcelNumberConfig);
			break;		
		default:
		}

		return StringUtils.isEmpty(fileContent) ? fileContent : newFileContent;
	}
	
	 /**
	  * Finds the column named csvXmlHeaderName in the first line, or adds it as a new last column,
	  * then writes data.get(i-1) into that column of each following line. Blank lines are dropped
	  * and every line ends with CRLF.
	  */
	 static String handleHeaderBasedCSV(String fileContent, List<String> data, FieldMappingDTO parcelNumberConfig, DelimeterEnum delimeterType) {
		List<String> split = new ArrayList<>(Arrays.asList(fileContent.split("\r\n|\r|\n")));
		split.removeIf(StringUtils::isEmpty);
		if (split.isEmpty()) {
			return null;
		}
		
		int csvPosition = -1;
		String header = split.get(0);
		// The trailing delimiter lets the checks below find the name as the last column too, e.g.
		// with ';' the header "id;ref" becomes "id;ref;", so ";ref;" matches.
		if (!header.endsWith(String.valueOf(delimeterType.getCharData()))) {
			header += delimeterType.getCharData();
		}
		
		String csvXmlHeaderName = parcelNumberConfig.getCsvXmlHeaderName();
		if (header.startsWith(csvXmlHeaderName + delimeterType.getCharData()) || header.contains(delimeterType.getCharData() + csvXmlHeaderName + delimeterType.getCharData())) { //col already exists
			// Zero-based field index, e.g. the header "id;ref;" gives position 1 for "ref".
			csvPosition = Arrays.asList(header.split(delimeterType.getRegex())).indexOf(csvXmlHeaderName);
		} else {
			header += csvXmlHeaderName + delimeterType.getCharData();
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(header).append("\r\n");
		
		for (int i = 1; i < split.size(); i++) {
			String line = split.get(i);
			if (!line.endsWith(String.valueOf(delimeterType.getCharData()))) {
				line += delimeterType.getCharData();
			}
			
			String value = data.get(i-1);
			if (value == null) {
				value = "";
			}
			// A delimiter inside the value would split it into two fields, so it becomes a space.
			value = value.replace(delimeterType.getCharData(), ' ');
			
			// With no existing column, the value goes after the line's trailing delimiter, lining
			// up with the column appended to the header.
			if (csvPosition < 0) {
				line += value + delimeterType.getCharData();
			} else {
				line = replaceCsvValue(csvPosition, line, value, delimeterType.getRegex());
			}

			sb.append(line);
			sb.append("\r\n");
		}

		return sb.toString();
	}

	/**
	 * Writes values into the zero-based field csvPosition of each non-empty line. When
	 * csvIgnoreFistLine is set, the first line is copied unchanged and values.get(0) goes to the
	 * second line.
	 */
	static String handleIndexBasedCSV(String fileContent, List<String> values, Integer csvPosition, DelimeterEnum delimeterType, boolean csvIgnoreFistLine) {
		List<String> split = new ArrayList<>(Arrays.asList(fileContent.split("\r\n|\r|\n")));
		split.removeIf(StringUtils::isEmpty);
		if (split.isEmpty()) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		int startIndex = 0;

		if (csvIgnoreFistLine) { //first line contains non-data content
			startIndex = 1;
			String header = split.get(0);
			sb.append(header).append("\r\n");
		}
		
		for (int i = startIndex; i < split.size(); i++) {
			String line = split.get(i);
			String value = values.get(i - startIndex);
			if (value == null) {
				value = "";
			}
			value = value.replace(delimeterType.getCharData(), ' ');
			
			// Enough delimiters means the field exists and is overwritten, e.g. "a;b;c" with
			// position 1 and value X becomes "a;X;c". Otherwise the value is added at the end of
			// the line, with a delimiter before it only when the line lacks a trailing one.
			if (org.apache.commons.lang3.StringUtils.countMatches(line, delimeterType.getCharData()) >= csvPosition) {
				line = replaceCsvValue(csvPosition, line, value, delimeterType.getRegex());
			} else if (!line.endsWith(String.valueOf(delimeterType.getCharData()))) {
				line += delimeterType.getCharData() + value;
			} else {
				line += value + delimeterType.getCharData();
			}

			sb.append(line).append("\r\n");
		}
		return sb.toString();
	}

	static String replaceCsvValue(Integer csvPosition, String line, String value, String delimeter) {
		// The group captures the line start through csvPosition delimiters, and the run of
		// non-delimiter characters after it is replaced. Because ^ anchors to the start of the
		// line, at most one match occurs. quoteReplacement keeps $ and \ in the value literal.
		return line.replaceAll("(^(?:[^" + delimeter + "\\n]*" + delimeter + "){" + csvPosition + "})[^" + delimeter + "\\n]*", "$1" + Matcher.quoteReplacement(value));
	}

	/**
	 * Only the first value is used. If the prefix "name:" already occurs, each occurrence has its
	 * old value cleared and the new one written after it. Otherwise the token and a delimiter are
	 * inserted right after the last delimiter, or the bare token is appended when there is no
	 * delimiter.
	 */
	static String handleTokenBased(String fileContent, List<String> values, FieldMappingDTO config, DelimeterEnum delimeterType) {
		String value = values.get(0);
		String prefix = config.getTokenBasedValue() + ":";
		
		//remove old values from file
		if (fileContent.contains(prefix)) {
			// An old value is cleared up to the next delimiter or the end of its line.
			fileContent = fileContent.replaceAll("(?m)(?<=" + prefix + ").*?(?=" + delimeterType.getRegex() + "|$)", "");
		}
		
		//add new values to file
		String fullToken = prefix + value;
		if (fileContent.contains(prefix)) { //prefix already in file, set new value
			fileContent = fileContent.replace(prefix, fullToken);
		} else {
			// E.g. with ';', token name C and value 9, "A:1;B:2" has its last ';' at 3, so idx is
			// 4 and the result is "A:1;C:9;B:2". A line break at idx puts a CRLF in front of the
			// token.
			int idx = fileContent.lastIndexOf(delimeterType.getCharData()) + 1;
			if (idx > 0) {
				boolean newLine = idx < fileContent.length() && (fileContent.charAt(idx) == '\r' || fileContent.charAt(idx) == '\n');
				fileContent = fileContent.substring(0, idx)
						+ (newLine ? "\r\n" : "")
						+ fullToken + delimeterType.getCharData()
						+ fileContent.substring(idx);
			} else { //delimeter was not found in file
				fileContent += fullToken;
			}
		}
		
		return fileContent;
	}
	
	static String handleXML(String fileContent, List<String> values, FieldMappingDTO config) {
		// Removing all line breaks lets the lazy patterns below match content that spanned several
		// lines; every element named csvXmlHeaderName is then emptied.
		fileContent = fileContent.replaceAll("\r\n","").replaceAll("\n","").replaceAll("\r","");
		
		//remove old values from file
		fileContent =  fileContent.replaceAll("(?<=<" + config.getCsvXmlHeaderName()+ ">).*?(?=<\\/" + config.getCsvXmlHeaderName() + ">)", "");
        
		//add new values to file
		String openTag = "<" + config.getCsvXmlHeaderName() + ">";
        String closeTag = "</" + config.getCsvXmlHeaderName() + ">";
		if (fileContent.contains(openTag)) {
			// counter counts the empty elements skipped so far. A non-blank value fills the
			// counter-th remaining empty element, which then stops counting as empty, while a
			// blank value skips one. With values [A, "", B] and three elements, A fills the first,
			// the blank leaves the second empty and B fills the third.
			int counter = 0;
			for (String value : values) {
				if (!StringUtils.isBlank(value)) {
					fileContent = replaceNthOccurrence(fileContent, openTag + closeTag, openTag + value + closeTag, counter);
				} else {
					counter++;
				}
			}	
		}		
		
		// Content that fails to parse as XML is returned on one line, without line breaks.
		try {
			return xmlPrettyPrint(fileContent, true);
		} catch (Exception e) {
			logger.warn("failed to do xml pretty print",e);
			return fileContent;
		}
	}

	/**
	 * occurence is zero-based: the group takes everything up to and including occurence earlier
	 * matches, so the match after them is the one replaced.
	 */
	static String replaceNthOccurrence(String fullString, String searchText, String replaceWith, int occurence) {
		searchText = searchText.replace("/", "\\/");
		return fullString.replaceAll("^(.*?(" + searchText + ".*?){" + occurence + "})" + searchText, "$1" + Matcher.quoteReplacement(replaceWith));
	}

	static String xmlPrettyPrint(String content, boolean trailingSpaces) throws DocumentException, IOException {
		SAXReader reader = new SAXReader();
		try {
			// External entities and external DTDs are not loaded; a parser that rejects these
			// features causes a DocumentException.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		Document doc = reader.read(new StringReader(content));
		StringWriter sw = new StringWriter();
		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setIndent(trailingSpaces);
		// Empty elements stay as an open and close tag pair, the form handleXML searches for,
		// rather than a self-closing tag.
		format.setExpandEmptyElements(true);
		format.setSuppressDeclaration(true);
		XMLWriter xw = new XMLWriter(sw, format);
		xw.write(doc);
		String xml = sw.toString();
		// A leading newline in the writer's output is dropped.
		if (xml != null && xml.startsWith("\n")) {
			return xml.substring(1);
		}
		return xml;
	}
}
