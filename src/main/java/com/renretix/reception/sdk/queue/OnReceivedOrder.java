/*
 * A single-method callback given an Order that returns a boolean. It can be written as a lambda.
 */
package com.renretix.reception.sdk.queue;

import com.renretix.reception.sdk.models.Order;

public interface OnReceivedOrder {
    boolean call(Order order);
}
