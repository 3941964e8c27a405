/*
 * Unchecked exception reporting that no file import transformation profile exists with the given
 * profile name, which is placed in the message text.
 */
package com.telriza.vision.backend.service.exception;

public class FileimportTransformationProfileNotFoundException extends RuntimeException {

	public FileimportTransformationProfileNotFoundException(String profileName) {
		super(String.format("Could not find FileimportTransformationProfile %s profileName", profileName));
	}

}
