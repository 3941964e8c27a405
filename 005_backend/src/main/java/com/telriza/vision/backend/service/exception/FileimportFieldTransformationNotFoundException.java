/*
 * Unchecked exception reporting that no file import field transformation exists for the given
 * numeric id, which the message carries.
 */
package com.telriza.vision.backend.service.exception;

public class FileimportFieldTransformationNotFoundException extends RuntimeException {

	public FileimportFieldTransformationNotFoundException(Long id) {
		super(String.format("Could not find FileimportFieldTransformation %s id", id));
	}

}
