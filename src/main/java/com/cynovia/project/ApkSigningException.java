package com.cynovia.project;

/**
 * Thrown by ApkSignatureUtils when the APK Signing Block is missing or malformed.
 */
public class ApkSigningException extends Exception {
    /**
     * Checked exception, so callers of the signing-block code must handle it.
     */
    public ApkSigningException(String message) {
        super(message);
    }
}
