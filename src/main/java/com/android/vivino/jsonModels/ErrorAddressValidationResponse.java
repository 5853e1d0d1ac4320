/*
 * Serializable model for an address-validation error response, whose error carries a list of
 * per-field errors.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.util.List;

public class ErrorAddressValidationResponse implements Serializable {

	public Error error;

	/**
	 * Shares its simple name with the base Error it extends, so inside this file the name Error
	 * refers to this subclass.
	 */
	public class Error extends com.android.soltator.restmanager.jsonModels.Error {
		public List<FieldError> errors;
	}

	public class FieldError implements Serializable {
		public String code;
		public String field;
		public String suggestion;
		public String message;
	}
}
