/*
 * Unchecked exception signalling that no export configuration exists for the given numeric id,
 * which the message includes.
 */
package com.telriza.vision.backend.service.exception;

public class ExportConfigurationNotFoundException extends RuntimeException {

	public ExportConfigurationNotFoundException(Long id) {
		super(String.format("Could not find ExportConfiguration %s id", id));
	}

}
