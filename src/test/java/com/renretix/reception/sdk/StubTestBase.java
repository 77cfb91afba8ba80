package com.renretix.reception.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.stub.ReceptionStub;
import com.renretix.reception.sdk.http.ApiCredentials;

import org.junit.After;
import org.junit.Before;
import org.junit.function.ThrowingRunnable;

/**
 * Starts the reception stand-in for each test with two restaurants, five pending orders, three
 * delivery times, three reject messages, a restaurant's client and a centralized client.
 */
public abstract class StubTestBase {

    protected ReceptionStub stub;

    @Before
    public void startStub() throws Exception {
        stub = ReceptionStub.start();
        // Sets the SDK's URL properties, so every ApiClient made after this reaches this stub.
        stub.pointSdkHere();
        stub.addRestaurant(10, "Pizzeria", "PZ-10");
        stub.addRestaurant(20, "Sushi", "SU-20");
        stub.addClient("pos", "pos-secret", 10L);
        // A null restaurant id makes the chain client centralized.
        stub.addClient("chain", "chain-secret", null);
        stub.addOrder(1, 10, 100, false, false);
        // Order 2 is the logistics order and order 3 the pre-order; order 5 belongs to restaurant
        // 20.
        stub.addOrder(2, 10, 200, true, false);
        stub.addOrder(3, 10, 300, false, true);
        stub.addOrder(4, 10, 400, false, false);
        stub.addOrder(5, 20, 500, false, false);
        // Tests pick these by list index, so index 1 is id 2.
        stub.addDeliveryTime(1, "20 min");
        stub.addDeliveryTime(2, "30 min");
        stub.addDeliveryTime(3, "45 min");
        stub.addRejectMessage(1, "Cerrado");
        stub.addRejectMessage(2, "Sin stock");
        stub.addRejectMessage(3, "Sin repartidor");
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** A client for restaurant 10's own key. */
    protected ApiClient restaurantClient() {
        return new ApiClient(new ApiCredentials("pos", "pos-secret", false));
    }

    /** A client for a centralized key that serves every restaurant. */
    protected ApiClient centralizedClient() {
        return new ApiClient(new ApiCredentials("chain", "chain-secret", true));
    }

    /**
     * Returns the exception so callers can check its message.
     */
    protected static ApiException assertApiException(ErrorCode code, ThrowingRunnable call) {
        ApiException ex = assertThrows(ApiException.class, call);
        assertEquals(code, ex.getCode());
        return ex;
    }
}
