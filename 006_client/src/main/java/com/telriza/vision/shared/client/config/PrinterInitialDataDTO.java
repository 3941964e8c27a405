/*
 * Gathers in one object the server and client settings, printers, printer-to-file mappings,
 * import, mapping, transformation and export profiles, addressee data and a server compatibility
 * bean. Most getters return the stored reference, which may be null, but getPrinters and
 * getImportProfiles first store an empty ArrayList. getDelisIds and serverCheck both read the
 * nested ServerPropertyBeanDTO: one splits its comma-separated delisIDs, the other tests that
 * server IP, delisIDs and username are filled in.
 */
package com.telriza.vision.shared.client.config;

import com.telriza.dpd.shared.AddresseeInitialData;
import com.telriza.dpd.shared.serverCompatibilityBean.ServerCompatibilityBean;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.transformation.TransformationProfileDTO;
import com.telriza.vision.shared.client.filexportconfig.ExportConfigurationDTO;
import com.telriza.vision.shared.client.filexportconfig.mapping.ExportMappingProfileDTO;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PrinterInitialDataDTO {

    /**
     * While this is null, getDelisIds returns an empty list and serverCheck returns false.
     */
    private ServerPropertyBeanDTO serverProperties;
    private List<ClientPropertyBean> clientProperties;
    private List<PrinterDTO> printers;
    private List<PrinterMappingDTO> printerFileMap;
    private List<FileImportProfileDTO> importProfiles;
    private AddresseeInitialData addresseeInitialData;
    private List<MappingProfileDTO> mappingProfiles;
    private List<ExportMappingProfileDTO> exportMappingProfiles;
    private List<TransformationProfileDTO> transformationProfiles;
    private ServerCompatibilityBean serverCompatibilityBean;
    private List<ExportConfigurationDTO> exportConfigurations;

    /**
     * Never returns null: a missing list is replaced through setPrinters by an empty ArrayList, so
     * the caller gets, and may add to, the list kept here.
     */
    public List<PrinterDTO> getPrinters() {
        if(this.printers == null) {
            setPrinters(new ArrayList<>());
        }
        
        return printers;
    }

    /**
     * Same lazy default as getPrinters, applied to importProfiles.
     */
    public List<FileImportProfileDTO> getImportProfiles() {
        if(importProfiles == null) {
            setImportProfiles(new ArrayList<>());
        }
        
        return importProfiles;
    }

    public List<String> getDelisIds() {
        if(serverProperties == null || serverProperties.getDelisIDs() == null || serverProperties.getDelisIDs().isEmpty())
                return Collections.emptyList();
        
        // Split does not trim and drops trailing empty parts: "A,B," gives [A, B] and "A, B" gives
        // [A, " B"]. Arrays.asList gives a fixed-size list and Collections.emptyList an
        // unmodifiable one, so callers must copy the result before adding to it.
        return Arrays.asList(serverProperties.getDelisIDs().split(","));
    }
    
    /**
     * @return true = Serververbindung ist zullässig, false kein gültiges Setup
     *         vorhanden.
     */
    @JsonIgnore
    public boolean serverCheck() {
        // Returns true only when server IP, delisIDs and username are all non-null and non-empty;
        // no other field, the password included, is looked at, and a value made of spaces passes
        // because only isEmpty is tested.
        if ((serverProperties == null) || (serverProperties.getServerIp() == null) || (serverProperties.getServerIp().isEmpty())) {
            return false;
        }

        // A value such as "," passes this test although getDelisIds then yields an empty list,
        // since split drops all trailing empty parts.
        if ((serverProperties.getDelisIDs() == null) || (serverProperties.getDelisIDs().isEmpty())) {
            return false;
        }

        if ((serverProperties.getUsername() == null) || (serverProperties.getUsername().isEmpty())) {
            return false;
        }

        return true;
    }
    
    /**
     * Returned as stored, without the lazy default of getPrinters, so this getter and those below
     * may return null.
     */
    public ServerPropertyBeanDTO getServerProperties() {
        return serverProperties;
    }

    public List<ClientPropertyBean> getClientProperties() {
        return clientProperties;
    }

    public List<PrinterMappingDTO> getPrinterFileMap() {
        return printerFileMap;
    }

    public AddresseeInitialData getAddresseeInitialData() {
        return addresseeInitialData;
    }

    public List<MappingProfileDTO> getMappingProfiles() {
        return mappingProfiles;
    }

    public List<ExportMappingProfileDTO> getExportMappingProfiles() {
        return exportMappingProfiles;
    }

    public List<TransformationProfileDTO> getTransformationProfiles() {
        return transformationProfiles;
    }

    public ServerCompatibilityBean getServerCompatibilityBean() {
        return serverCompatibilityBean;
    }

    public List<ExportConfigurationDTO> getExportConfigurations() {
        return exportConfigurations;
    }

    public void setServerProperties(ServerPropertyBeanDTO serverProperties) {
        this.serverProperties = serverProperties;
    }

    public void setClientProperties(List<ClientPropertyBean> clientProperties) {
        this.clientProperties = clientProperties;
    }

    public void setPrinters(List<PrinterDTO> printers) {
        this.printers = printers;
    }

    public void setPrinterFileMap(List<PrinterMappingDTO> printerFileMap) {
        this.printerFileMap = printerFileMap;
    }

    public void setImportProfiles(List<FileImportProfileDTO> importProfiles) {
        this.importProfiles = importProfiles;
    }

    public void setAddresseeInitialData(AddresseeInitialData addresseeInitialData) {
        this.addresseeInitialData = addresseeInitialData;
    }

    public void setMappingProfiles(List<MappingProfileDTO> mappingProfiles) {
        this.mappingProfiles = mappingProfiles;
    }

    public void setExportMappingProfiles(List<ExportMappingProfileDTO> exportMappingProfiles) {
        this.exportMappingProfiles = exportMappingProfiles;
    }

    public void setTransformationProfiles(List<TransformationProfileDTO> transformationProfiles) {
        this.transformationProfiles = transformationProfiles;
    }

    public void setServerCompatibilityBean(ServerCompatibilityBean serverCompatibilityBean) {
        this.serverCompatibilityBean = serverCompatibilityBean;
    }

    public void setExportConfigurations(List<ExportConfigurationDTO> exportConfigurations) {
        this.exportConfigurations = exportConfigurations;
    }
}
