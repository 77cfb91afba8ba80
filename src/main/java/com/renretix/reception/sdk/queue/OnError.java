/*
 * A single-method callback handed an ApiException. Having one abstract method, it can be written
 * as a lambda.
 */
package com.renretix.reception.sdk.queue;

import com.renretix.reception.sdk.exceptions.ApiException;

public interface OnError {
    void call(ApiException e);
}
