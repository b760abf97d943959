/*
 * STAND-IN for the PDF library com.etymon.pj, which no registry here serves: only the members
 * the program calls, written from its callers.
 */
package com.etymon.pj.exception;

public class PjScriptException extends Exception {
	private static final long serialVersionUID = 1L;
	private final String fullMessage;

	public PjScriptException(String message, int line) {
		super(message);
		this.fullMessage = "Riga " + line + ": " + message;
	}

	public String getFullMessage() {
		return fullMessage;
	}
}
