/*
 * Bundles one web service call's ResponseDTO with a uuid, the call time, a data source caption,
 * file content and a file-name prefix. The five-argument constructor sets everything except the
 * caption, which must be set through setDataSourceCaption.
 */
package com.telriza.nobab.dtos.logging;

import com.telriza.nobab.dtos.importer.ResponseDTO;

import java.io.Serializable;

public class WebServiceLogDTO implements Serializable {

    private ResponseDTO responseDTO;

    /**
     * Boxed Long, so it stays null when the no-argument constructor is used and no setter follows.
     */
    private Long calledAt;

    private String uuid;

    private String dataSourceCaption;

    /**
     * Holds the whole file content as one String.
     */
    private String fileContent;
    
    private String fileNamePrefix;

    public WebServiceLogDTO() {
    }

    /**
     * Keeps the given ResponseDTO by reference, so later changes to it show here. It takes uuid
     * before calledAt, the reverse of the field order, and leaves dataSourceCaption null.
     */
    public WebServiceLogDTO(ResponseDTO responseDTO, String uuid, Long calledAt, String fileContent, String fileNamePrefix) {
        this.responseDTO = responseDTO;
        this.uuid = uuid;
        this.calledAt = calledAt;
        this.fileContent = fileContent;
        this.fileNamePrefix = fileNamePrefix;
    }

    public ResponseDTO getResponseDTO() {
        return responseDTO;
    }

    public void setResponseDTO(ResponseDTO responseDTO) {
        this.responseDTO = responseDTO;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getCalledAt() {
        return calledAt;
    }

    public void setCalledAt(Long calledAt) {
        this.calledAt = calledAt;
    }

    public String getDataSourceCaption() {
        return dataSourceCaption;
    }

    public void setDataSourceCaption(String dataSourceCaption) {
        this.dataSourceCaption = dataSourceCaption;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getFileNamePrefix() {
        return fileNamePrefix;
    }

    public void setFileNamePrefix(String fileNamePrefix) {
        this.fileNamePrefix = fileNamePrefix;
    }
}
