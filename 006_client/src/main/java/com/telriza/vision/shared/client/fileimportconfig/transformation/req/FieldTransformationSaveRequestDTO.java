/*
 * Bundles a profile name with one field transformation so both travel together in a single save
 * request. The constructors differ only in which fields they fill, and any field they skip stays
 * null until its setter runs.
 */
package com.telriza.vision.shared.client.fileimportconfig.transformation.req;

import com.telriza.vision.shared.client.fileimportconfig.transformation.FieldTransformationDTO;

public class FieldTransformationSaveRequestDTO {

    private String profileName;
    private FieldTransformationDTO transformationDTO;

    /**
     * Leaves the transformation null, so setTransformationDTO must be called before the request
     * carries anything to save.
     */
    public FieldTransformationSaveRequestDTO(String profileName) {
        this.profileName = profileName;
    }

    public String getProfileName() {
        return profileName;
    }

    public FieldTransformationDTO getTransformationDTO() {
        return transformationDTO;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setTransformationDTO(FieldTransformationDTO transformationDTO) {
        this.transformationDTO = transformationDTO;
    }

    public FieldTransformationSaveRequestDTO() {
    }

    public FieldTransformationSaveRequestDTO(String profileName, FieldTransformationDTO transformationDTO) {
        this.profileName = profileName;
        this.transformationDTO = transformationDTO;
    }

}
