/*
 * Unchecked exception reporting that no file import mapping profile exists for the given string
 * id, which is placed in the message.
 */
package com.telriza.vision.backend.service.exception;

public class FileimportMappingProfileNotFoundException extends RuntimeException {

	public FileimportMappingProfileNotFoundException(String id) {
		super(String.format("Could not find FileimportMappingProfile %s id", id));
	}

}
