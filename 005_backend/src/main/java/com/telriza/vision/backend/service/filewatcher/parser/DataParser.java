/*
 * Reads an import file into ImportedData records in two stages. parseToDTO picks a reader by the
 * profile's import type, and that reader yields rows of name-to-value maps. transform then
 * rewrites those rows in place with the transformation rules, and DataFiller.getAdressees builds
 * the records through the field-to-name mapping. Rules run in list order and see what earlier
 * rules wrote, so their order in the profile matters. A reader that fails has already written its
 * message to the import's error file through ErrorFileCreator.
 */
package com.telriza.vision.backend.service.filewatcher.parser;

import com.telriza.vision.backend.service.filewatcher.ErrorFileCreator;
import com.telriza.vision.backend.service.filewatcher.parser.datahandling.DataFiller;
import com.telriza.vision.backend.service.filewatcher.parser.impl.XMLParser;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingTypeEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.transformation.FieldTransformationDTO;
import com.telriza.vision.shared.client.label.ImportedData;

import de.bt.BackendUtils.shared.utils.NumberUtils;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the content of an imported file into one ImportedData per data line (CSV), per parcel
 * element (XML) or per file (token based), in file order. Each record is first read into a row
 * that maps the names of the mapping profile (header names, or tokens for token based files) to
 * their values; a row holds only the names that the input holds.
 */
public class DataParser {

    private DataParser() {
    }

    /**
     * Never throws: problems go to the error file of the import, and a file that cannot be parsed
     * gives null.
     */
    public static List<ImportedData> parseToDTO(String fileName, String content, FileImportProfileDTO profile) {
        try {
            final List<Map<String, String>> rows;
            // A TOKEN_BASED file is always one record, so its row is wrapped in a list. The XML
            // reader gets the full mapping because it needs each field's element name, and true
            // sends its failures to the error file.
            switch (profile.getFileImportType()) {
                case TOKEN_BASED:
                    rows = new ArrayList<>();
                    rows.add(parseTokens(content, profile.getDelimeterType().getRegex()));
                    break;
                case CSV:
                    rows = parseCsv(fileName, content, profile);
                    break;
                case XML:
                    rows = XMLParser.parseXml(fileName, content, profile.getXmlParcelTag(), profile.getMappingProfile().toFullMap(), true);
                    break;
                default:
                    ErrorFileCreator.addErrorLine(fileName + ": import type " + profile.getFileImportType() + " cannot be read from a file");
                    return null;
            }
            // Both parseCsv and parseXml write their own error line before returning null, so no
            // second message is added here.
            if (rows == null) {
                return null;
            }
            return transform(profile, rows);
        } catch (Exception e) {
            ErrorFileCreator.addErrorLine("failed to parse " + fileName, e);
            return null;
        }
    }

    /**
     * Applies the profile's transformation rules to the rows, then builds the records by the
     * mapping profile.
     */
    public static List<ImportedData> transform(FileImportProfileDTO profile, List<Map<String, String>> rows) {
        // Maps each field to a name; the rule lookups and DataFiller both find a field's value in
        // a row under this name.
        final Map<FILE_IMPORT_FIELD, String> mapping = profile.getMappingProfile().toMap();
        if (profile.getTransformationProfile() != null) {
            // Each row is changed in place. For example, a SET_VALUE that fills an empty field
            // makes a following IS_EMPTY rule on that field fail.
            for (Map<String, String> row : rows) {
                for (FieldTransformationDTO rule : profile.getTransformationProfile().getElements()) {
                    applyRule(rule, row, mapping);
                }
            }
        }
        return DataFiller.getAdressees(rows, mapping);
    }

    /**
     * If the rule's test holds for the source field, its transformation changes the destination
     * field: SET_VALUE sets it (adding it to the row), REMOVE_CHARACTERS deletes each character of
     * the value from it, CUT_LENGTH shortens it to that many characters.
     */
    static void applyRule(FieldTransformationDTO rule, Map<String, String> row, Map<FILE_IMPORT_FIELD, String> mapping) {
        if (rule.getRuleType() == null || rule.getTransformationType() == null || rule.getDestinationField() == null) {
            return;
        }
        // An unmapped source field gives a null name, and row.get(null) on the HashMap rows built
        // here returns null, so the field counts as absent. In the equality tests that absent
        // value compares as an empty string, so EQUALS with an empty ifValue matches it.
        final String source = rule.getSourceField() == null ? null : row.get(mapping.get(rule.getSourceField()));
        // ifValue is never null below, so rules without one cannot throw; an empty ifValue makes
        // CONTAINS match any present source.
        final String ifValue = StringUtils.nullToEmpty(rule.getIfValue());
        final boolean matches;
        switch (rule.getRuleType()) {
            case EQUALS:
                matches = ifValue.equals(StringUtils.nullToEmpty(source));
                break;
            case EQUALS_IGNORE_CASE:
                matches = ifValue.equalsIgnoreCase(StringUtils.nullToEmpty(source));
                break;
            case NOT_EQUALS:
                matches = !ifValue.equals(StringUtils.nullToEmpty(source));
                break;
            case IS_EMPTY:
                matches = StringUtils.isBlank(source);
                break;
            case IS_NOT_EMPTY:
                matches = StringUtils.isNotBlank(source);
                break;
            case CONTAINS:
                matches = source != null && source.contains(ifValue);
                break;
            case CONTAINS_IGNORE_CASE:
                matches = source != null && source.toLowerCase().contains(ifValue.toLowerCase());
                break;
            default:
                matches = false;
        }
        // A destination with no mapped name cannot be written, so the rule is dropped even when
        // its test matched.
        final String destinationKey = mapping.get(rule.getDestinationField());
        if (!matches || destinationKey == null) {
            return;
        }
        // An unset thenValue makes SET_VALUE write an empty string and REMOVE_CHARACTERS remove
        // nothing.
        final String thenValue = StringUtils.nullToEmpty(rule.getThenValue());
        final String destination = row.get(destinationKey);
        switch (rule.getTransformationType()) {
            case SET_VALUE:
                row.put(destinationKey, thenValue);
                break;
            case REMOVE_CHARACTERS:
                if (destination != null) {
                    StringBuilder sb = new StringBuilder();
                    // Keeps each char not found in thenValue, which acts as a set of characters
                    // rather than a substring: "12-34 5" with thenValue "- " becomes "12345".
                    destination.chars().filter(c -> thenValue.indexOf(c) < 0).forEach(c -> sb.append((char) c));
                    row.put(destinationKey, sb.toString());
                }
                break;
            case CUT_LENGTH:
                final Integer length = NumberUtils.tryParseInteger(thenValue.trim());
                // Only shortens. With thenValue "5", "Berliner Str" becomes "Berli", while "Ulm",
                // a negative length or a non-number leaves the value unchanged.
                if (destination != null && length != null && length >= 0 && destination.length() > length) {
                    row.put(destinationKey, destination.substring(0, length));
                }
                break;
            default:
        }
    }

    /**
     * One record: tokens NAME:value split by the delimiter; blank tokens and tokens without ':' are
     * skipped.
     */
    static Map<String, String> parseTokens(String content, String delimiterRegex) {
        final Map<String, String> row = new LinkedHashMap<>();
        // Splitting at the first colon keeps later colons in the value, so "TIME:12:30" gives TIME
        // mapped to "12:30". A token starting with a colon has no name and is skipped, and a
        // repeated name keeps its last value.
        for (String token : content.split(delimiterRegex)) {
            final int colon = token.indexOf(':');
            if (colon > 0) {
                row.put(token.substring(0, colon).trim(), token.substring(colon + 1).trim());
            }
        }
        return row;
    }

    /**
     * One row per non-empty line; the first line is skipped as header when the profile says so,
     * and names the columns of a CSV_HEADER mapping. A CSV_INDEX mapping reads each field from its
     * csvPosition (below 0: not mapped).
     */
    static List<Map<String, String>> parseCsv(String fileName, String content, FileImportProfileDTO profile) {
        final MappingProfileDTO mappingProfile = profile.getMappingProfile();
        final boolean byHeader = mappingProfile.getProfileType() == MappingTypeEnum.CSV_HEADER;
        final String delimiterRegex = profile.getDelimeterType().getRegex();
        // CRLF comes first in the alternation so it counts as one break, not two. Empty lines are
        // removed before the header is taken, so a leading empty line never becomes the header.
        final List<String> lines = new ArrayList<>(Arrays.asList(content.split("\r\n|\r|\n")));
        lines.removeIf(StringUtils::isEmpty);

        List<String> header = null;
        // Any of the three settings consumes the first line; for a CSV_INDEX mapping the split
        // header is then unused.
        if (!lines.isEmpty() && (profile.isCsvHeader() || profile.isCsvIgnoreFistLine() || byHeader)) {
            header = splitLine(lines.remove(0), delimiterRegex);
        }
        // header is null here only when no non-empty line was left, so an empty file with a
        // CSV_HEADER mapping fails instead of giving no rows.
        if (byHeader && header == null) {
            ErrorFileCreator.addErrorLine(fileName + ": found no header line");
            return null;
        }

        final List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines) {
            final List<String> cells = splitLine(line, delimiterRegex);
            final Map<String, String> row = new HashMap<>();
            if (byHeader) {
                // Pairs by position up to the shorter list: a short line lacks the trailing names,
                // extra cells are dropped, and a repeated header name keeps its rightmost cell.
                for (int i = 0; i < header.size() && i < cells.size(); i++) {
                    row.put(header.get(i), cells.get(i));
                }
            } else {
                for (FieldMappingDTO element : mappingProfile.getElements()) {
                    final Integer position = element.getCsvPosition();
                    // Position 2 reads the third cell; a position past the line's last cell leaves
                    // the field out of the row instead of failing.
                    if (position != null && position >= 0 && position < cells.size() && element.getCsvXmlHeaderName() != null) {
                        row.put(element.getCsvXmlHeaderName(), cells.get(position));
                    }
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * Limit -1 keeps trailing empty cells, so with a ';' delimiter "a;b;" gives three cells and
     * column positions stay stable; every cell is trimmed.
     */
    private static List<String> splitLine(String line, String delimiterRegex) {
        final List<String> cells = new ArrayList<>();
        for (String cell : line.split(delimiterRegex, -1)) {
            cells.add(cell.trim());
        }
        return cells;
    }
}
