/*
 * Names a set of per-field CSV column settings and tags it with a mapping type. getElements always
 * hands out the stored list, and toFullMap re-indexes that list by field for lookup.
 */
package com.telriza.vision.shared.client.filexportconfig.mapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ExportMappingProfileDTO implements Serializable {
    private String profileName;
    private ExportMappingTypeEnum profileType;

    private List<FieldExportMappingDTO> elements;

    public ExportMappingProfileDTO(String profileName) {
        this.profileName = profileName;
    }

    public List<FieldExportMappingDTO> getElements() {
        // Creating the list on first use means this never returns null. Because the stored list
        // itself is returned, callers can add elements to it directly.
        if (elements == null) {
            setElements(new ArrayList<>());
        }
        return elements;
    }

    public Map<FILE_EXPORT_FIELD, FieldExportMappingDTO> toFullMap() {
        // Collectors.toMap throws IllegalStateException when two elements share a field, so each
        // field may appear at most once in the list.
        return getElements().stream()
                .collect(Collectors.toMap(FieldExportMappingDTO::getField, e -> e));
    }

    @Override
    public String toString() {
        return profileName + " | " + profileType;
    }

    public String getProfileName() {
        return profileName;
    }

    public ExportMappingTypeEnum getProfileType() {
        return profileType;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setProfileType(ExportMappingTypeEnum profileType) {
        this.profileType = profileType;
    }

    public void setElements(List<FieldExportMappingDTO> elements) {
        this.elements = elements;
    }

    public ExportMappingProfileDTO() {
    }
}
