/*
 * Lists the error categories, each holding a message string.
 */
package com.cynovia.project;

public enum ErrorType {
    UNKNOWN("UNKNOWN"),
    ActivityNotFound("ActivityNotFound"),
    NotSupportTransType("NotSupportTransType"),
    JSONException("JSONException"),
    EncryptedException("EncryptedException"),
    SignCheckException("SignCheckException"),
    TaskExecutorException("TaskExecutorException"),
    ;

    /**
     * The field is public and not final. Each constant's constructor sets it to the text of its
     * own name, e.g. JSONException gives "JSONException".
     */
    public String message = null;

    ErrorType(String message) {
        this.message = message;
    }

}
