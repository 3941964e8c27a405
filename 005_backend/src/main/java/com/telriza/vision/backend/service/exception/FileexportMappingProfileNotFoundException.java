/*
 * Unchecked exception raised when no file export mapping profile matches the given string id; the
 * id is placed in the message.
 */
package com.telriza.vision.backend.service.exception;

public class FileexportMappingProfileNotFoundException extends RuntimeException {

	public FileexportMappingProfileNotFoundException(String id) {
		super(String.format("Could not find FileexportMappingProfile %s id", id));
	}

}
