package com.renretix.reception.sdk.exceptions;

import com.renretix.reception.sdk.http.Response;

/**
 * Failure of a call to the api; the code tells a missing resource from any other error.
 */
public class ApiException extends Exception {

    private final ErrorCode code;

    /**
     * Keeps the status and body of an unsuccessful answer; 404 is NOT_EXISTS, anything else
     * INTERNAL_SERVER_ERROR.
     */
    public ApiException(Response response) {
        // The body is null when the answer was not a JSON object. The message then reads, for
        // example, "Status 500: null".
        super("Status " + response.getStatusCode() + ": " + response.getBody());
        this.code = response.getStatusCode() == 404 ? ErrorCode.NOT_EXISTS : ErrorCode.INTERNAL_SERVER_ERROR;
    }

    public ApiException(Exception cause, ErrorCode code) {
        // The message is the cause's message, which may be null.
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public ApiException(String message) {
        this(message, ErrorCode.INTERNAL_SERVER_ERROR);
    }

    public ApiException(ErrorCode code) {
        // The message is the code's name, for example "NOT_EXISTS".
        this(code.name(), code);
    }

    public ApiException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
