/*
 * Bundles the inputs of a reimport: the ImportJobDTO concerned, the file content as a String, and
 * a nested map of String values keyed first by Integer and then by ImportJobDTO.FieldIndexEnum.
 */
package com.telriza.vision.shared.client.history.imports;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FileReimportRequestDTO implements Serializable {

    private ImportJobDTO importJobDTO;
    private String fileContent;
    private Map<Integer, Map<ImportJobDTO.FieldIndexEnum,String>> values;

    /**
     * Creates an empty HashMap on first access or after setValues(null), so callers can put into
     * the result without a null check.
     */
    public Map<Integer, Map<ImportJobDTO.FieldIndexEnum, String>> getValues() {
        if (values == null){
            setValues(new HashMap<Integer, Map<ImportJobDTO.FieldIndexEnum, String>>());
        }
        return values;
    }

    public ImportJobDTO getImportJobDTO() {
        return importJobDTO;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setImportJobDTO(ImportJobDTO importJobDTO) {
        this.importJobDTO = importJobDTO;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public void setValues(Map<Integer, Map<ImportJobDTO.FieldIndexEnum, String>> values) {
        this.values = values;
    }
}
