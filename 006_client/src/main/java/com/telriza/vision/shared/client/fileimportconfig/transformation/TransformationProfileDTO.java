/*
 * Names a list of field transformation rules for serialization. The name doubles as its display
 * text.
 */
package com.telriza.vision.shared.client.fileimportconfig.transformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransformationProfileDTO implements Serializable {
	private String profileName;
	private List<FieldTransformationDTO> elements;

	public TransformationProfileDTO(String profileName) {
		this.profileName = profileName;
	}

	/**
	 * The list is created on first access, so callers can add to the returned list even if none
	 * was set. Because the stored list itself is returned, any changes show in the profile.
	 */
	public List<FieldTransformationDTO> getElements() {
		if (elements == null) {
			setElements(new ArrayList<>());
		}
		return elements;
	}

	public String toString() {
		// Returns null when the no-arg constructor was used and no name was set.
		return profileName;
	}

	// Generated getters
	public String getProfileName() { return this.profileName; }

	// Generated setters
	public void setProfileName(String profileName) { this.profileName = profileName; }
	public void setElements(List<FieldTransformationDTO> elements) { this.elements = elements; }

	public TransformationProfileDTO() {
	}
}
