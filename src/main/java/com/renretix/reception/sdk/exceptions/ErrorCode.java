package com.renretix.reception.sdk.exceptions;

/**
 * Kinds of failure an ApiException reports.
 */
public enum ErrorCode {
    /**
     * Covers every failure other than a 404, including I/O errors and interrupted calls.
     */
    INTERNAL_SERVER_ERROR,
    NOT_EXISTS
}
