package com.torronix.eCal.util;

public class TooLargeFileException extends Exception {
	private static final long	serialVersionUID	= 2701508209500918067L;

	/**
	 * Thrown by GetSampledBitmap for files over 8,000,000 bytes.
	 */
	public TooLargeFileException() {

	}
}
