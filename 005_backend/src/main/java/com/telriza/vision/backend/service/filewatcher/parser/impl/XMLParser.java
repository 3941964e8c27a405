/*
 * Reads XML text with the JDK's DOM parser and cuts it into records, one row per parcel element,
 * each holding the text of the mapped elements found beneath it. It serves as the XML branch of
 * DataParser.parseToDTO. The reportErrors flag chooses whether a failure goes to the import's
 * error file or only to the log.
 */
package com.telriza.vision.backend.service.filewatcher.parser.impl;

import com.telriza.vision.backend.service.filewatcher.ErrorFileCreator;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {

    private static final Logger logger = LoggerFactory.getLogger(XMLParser.class);

    private XMLParser() {
    }

    /**
     * One row per element named parcelTag, in document order; a blank parcelTag makes the whole
     * document one row. A row maps each mapped element name (csvXmlHeaderName) that occurs inside
     * the record to its text; names are matched by local name, so namespaces do not matter.
     * Returns null when the XML cannot be read; reportErrors also writes that to the import's
     * error file.
     */
    public static List<Map<String, String>> parseXml(String name, String xml, String parcelTag, Map<FILE_IMPORT_FIELD, FieldMappingDTO> mapping, boolean reportErrors) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for getElementsByTagNameNS with "*" to match by local
            // name, since nodes from a parser without it carry no local name and would not be
            // found.
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));

            List<Element> records = new ArrayList<>();
            if (StringUtils.isBlank(parcelTag)) {
                records.add(document.getDocumentElement());
            } else {
                // Searches the whole document at any depth, so nested parcel elements each become
                // a record and an outer one also sees its inner ones' fields. No match gives an
                // empty list.
                NodeList parcels = document.getElementsByTagNameNS("*", parcelTag.trim());
                for (int i = 0; i < parcels.getLength(); i++) {
                    records.add((Element) parcels.item(i));
                }
            }

            List<Map<String, String>> rows = new ArrayList<>();
            for (Element record : records) {
                Map<String, String> row = new HashMap<>();
                for (FieldMappingDTO field : mapping.values()) {
                    String elementName = field.getCsvXmlHeaderName();
                    if (StringUtils.isBlank(elementName)) {
                        continue;
                    }
                    // Searches all descendants, not just children, and takes the first in document
                    // order, so a name that occurs under both sender and receiver yields the first
                    // one. getTextContent joins the text of all nested nodes.
                    NodeList found = record.getElementsByTagNameNS("*", elementName);
                    if (found.getLength() > 0) {
                        row.put(elementName, found.item(0).getTextContent().trim());
                    }
                }
                // A record with none of the mapped elements still adds an empty row, so each
                // parcel element gives exactly one row.
                rows.add(row);
            }
            return rows;
        } catch (Exception e) {
            if (reportErrors) {
                ErrorFileCreator.addErrorLine(name + ": failed to read xml", e);
            } else {
                logger.warn(name + ": failed to read xml", e);
            }
            return null;
        }
    }
}
