/*
 * Carries a file name and an encoding name as a serializable bean; neither field is checked here,
 * so null or blank values pass through unchanged.
 */
package com.telriza.vision.shared.client.history.imports;

import java.io.Serializable;

/**
 * Which file of the import history to read, and in which encoding (blank: the platform's).
 */
public class FileDownloadRequestDTO implements Serializable {

    private String fileName;
    private String encoding;

    public String getFileName() {
        return fileName;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
