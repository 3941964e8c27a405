/*
 * Groups a named, typed profile with its list of field mappings, and converts that list into maps
 * keyed by field. toMap takes one string per field, chosen by profileType, while toFullMap keeps
 * the whole DTO. Both go through getElements, which makes sure the list exists before they stream
 * over it.
 */
package com.telriza.vision.shared.client.fileimportconfig.mapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MappingProfileDTO implements Serializable {

  private String profileName;
  private MappingTypeEnum profileType;
  private List<FieldMappingDTO> elements;


    /**
     * Replaces a null list with an empty one, so an empty profile gives empty maps from toMap and
     * toFullMap instead of throwing.
     */
    public List<FieldMappingDTO> getElements() {
        if (elements == null){
            setElements(new ArrayList<FieldMappingDTO>());
        }
        return elements;
    }

    // Token profiles map to the token value, all other profile types to the header name
    public Map<FILE_IMPORT_FIELD, String> toMap(){
        // Collectors.toMap throws IllegalStateException when two elements share a field. It throws
        // NullPointerException when the chosen value is null, for example in a CSV_INDEX profile
        // whose elements have no header name.
        return getElements().stream().collect(Collectors.toMap(
                FieldMappingDTO::getField,
                e -> profileType == MappingTypeEnum.TOKEN_BASED?e.getTokenBasedValue():e.getCsvXmlHeaderName()));
    }

    /**
     * Duplicate fields throw IllegalStateException here too. The map holds the same DTO objects as
     * the list, so editing a value also edits the profile.
     */
    public Map<FILE_IMPORT_FIELD, FieldMappingDTO> toFullMap(){
        return getElements().stream().collect(Collectors.toMap(
                FieldMappingDTO::getField,
                e -> e));
    }

    @Override
    public String toString() {
        return profileName +" | "+ profileType;
    }

    public String getProfileName() {
        return profileName;
    }

    public MappingTypeEnum getProfileType() {
        return profileType;
    }

    public void setProfileName(final String profileName) {
        this.profileName = profileName;
    }

    public void setProfileType(final MappingTypeEnum profileType) {
        this.profileType = profileType;
    }

    public void setElements(final List<FieldMappingDTO> elements) {
        this.elements = elements;
    }
}
