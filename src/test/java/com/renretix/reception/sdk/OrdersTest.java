/*
 * Runs OrdersClient calls from a restaurant client against the ReceptionStub server that
 * StubTestBase fills before each test, then reads the stub's own records through stub.order,
 * stub.reconciliation and the other accessors to see what each request changed. Refusals are
 * checked by ErrorCode through assertApiException. Several checks also match the HTTP status the
 * stub answered, such as 401 or 404, inside the exception message. Each test gets a fresh stub, so
 * what one test changes never reaches another.
 */
package com.renretix.reception.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.renretix.reception.sdk.clients.OrdersClient;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.http.ApiCredentials;
import com.renretix.reception.sdk.models.DeliveryTime;
import com.renretix.reception.sdk.models.Order;
import com.renretix.reception.sdk.models.OrderTracking;
import com.renretix.reception.sdk.models.Reconciliation;
import com.renretix.reception.sdk.models.RejectMessage;
import com.renretix.reception.sdk.utils.PaginationOptions;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class OrdersTest extends StubTestBase {

    @Test
    public void logsInOnceAndRefusesAWrongSecret() throws Exception {
        ApiClient client = restaurantClient();
        client.getConnection().doAuthenticate();
        String token = client.getConnection().getToken();
        assertNotNull(token);
        // 10 is the restaurantId the stub returns with the token, taken from the pos client that
        // StubTestBase registers for restaurant 10.
        assertEquals(10, client.getConnection().getRestaurantId());
        // The stub issues a new random token on every login, so getting the same token back shows
        // the connection keeps its first login instead of posting to /api/token again.
        client.getConnection().doAuthenticate();
        assertEquals(token, client.getConnection().getToken());

        // No client has the secret guess, so the stub's login answers 401. The test expects that
        // as INTERNAL_SERVER_ERROR with 401 in the message, both on a direct login and on a call
        // that needs a token.
        ApiClient wrong = new ApiClient(new ApiCredentials("pos", "guess", false));
        assertTrue(assertApiException(ErrorCode.INTERNAL_SERVER_ERROR, () -> wrong.getConnection().doAuthenticate())
                .getMessage().contains("401"));
        assertApiException(ErrorCode.INTERNAL_SERVER_ERROR, () -> wrong.getOrdersClient().get(1));
    }

    @Test
    public void readsOneOrderAndPagesThroughAState() throws Exception {
        OrdersClient orders = restaurantClient().getOrdersClient();
        // Order 2 is the one StubTestBase adds with logistics set, and its restaurant map copies
        // PZ-10 from restaurant 10.
        Order order = orders.get(2);
        assertEquals(Long.valueOf(2), order.getId());
        assertEquals("PENDING", order.getState());
        assertTrue(order.getLogistics());
        assertEquals("PZ-10", order.getRestaurant().getIntegrationCode());

        // Confirms orders 1, 2 and 4 and leaves 3 and 5 pending. The stub keeps orders in
        // insertion order, so the CONFIRMED list is 1, 2, 4.
        orders.confirm(1, 1);
        orders.confirm(2);
        orders.confirm(4, 3);
        // With limit 2 the stub answers offset 0 with 1 and 2, then offset 2 with 4, then nothing,
        // because at offset 4 of three orders its subList runs from 3 to 3. The same options must
        // reach offset 4 on the second next(), so the test expects next() to advance options
        // itself.
        PaginationOptions options = PaginationOptions.create().withLimit(2);
        assertEquals(List.of(1L, 2L), ids(orders.getAll("CONFIRMED", options)));
        assertEquals(List.of(4L), ids(orders.getAll("CONFIRMED", options.next())));
        assertTrue(orders.getAll("CONFIRMED", options.next()).isEmpty());

        // The extra arguments give a queue name, key, secret and region. A client built that way
        // is expected to refuse a paged read of PENDING orders, with a message naming the state.
        OrdersClient queued = new ApiClient(new ApiCredentials("pos", "pos-secret", false, "orders", "key", "secret", "us-east-1"))
                .getOrdersClient();
        assertTrue(assertApiException(ErrorCode.INTERNAL_SERVER_ERROR, () -> queued.getAll("PENDING", PaginationOptions.create()))
                .getMessage().contains("Cannot get PENDING orders"));
    }

    private static List<Long> ids(List<Order> orders) {
        return orders.stream().map(Order::getId).collect(Collectors.toList());
    }

    @Test
    public void confirmsDispatchesRejectsBillsAndRefunds() throws Exception {
        OrdersClient orders = restaurantClient().getOrdersClient();
        // Index 1 of the stub's delivery times is id 2, named 30 min.
        DeliveryTime thirtyMinutes = orders.getDeliveryTimesClient().getAll().get(1);
        Order normal = orders.get(1);
        Order logistics = orders.get(2);

        // The stub's updateOrder would accept both calls, since it only checks that a given
        // delivery time exists. So these refusals are expected from the SDK: a normal order needs
        // a delivery time and a logistics order takes none. The next check shows order 1 stayed
        // pending.
        assertApiException(ErrorCode.INTERNAL_SERVER_ERROR, () -> orders.confirm(normal));
        assertApiException(ErrorCode.INTERNAL_SERVER_ERROR, () -> orders.confirm(logistics, thirtyMinutes));
        assertEquals("PENDING", stub.order(1).get("state"));
        assertTrue(orders.confirm(normal, thirtyMinutes));
        // The stub keeps the value Jackson parsed, an Integer for a small whole number, so it
        // equals the int 2.
        assertEquals(2, stub.order(1).get("deliveryTimeId"));
        assertTrue(orders.confirm(logistics));
        assertEquals("CONFIRMED", stub.order(2).get("state"));
        // Confirming without a delivery time stores a null deliveryTimeId.
        assertNull(stub.order(2).get("deliveryTimeId"));

        assertTrue(orders.dispatch(normal));
        assertEquals("DISPATCHED", stub.order(1).get("state"));
        OrderTracking tracking = orders.getTracking(1);
        assertEquals("DISPATCHED", tracking.getState());
        // The estimate is the name of the delivery time stored on order 1 when it was confirmed.
        assertEquals("30 min", tracking.getEstimatedDeliveryTime());

        // Index 1 is reject message 2. Rejecting with the message object sends no notes, so the
        // stub stores null for them.
        RejectMessage noStock = orders.getRejectMessagesClient().getAll().get(1);
        assertTrue(orders.reject(orders.get(3), noStock));
        assertEquals("REJECTED", stub.order(3).get("state"));
        assertNull(stub.order(3).get("notes"));
        assertTrue(orders.reject(4, 1, "Cerramos temprano"));
        assertEquals("Cerramos temprano", stub.order(4).get("notes"));
        assertEquals(1, stub.order(4).get("rejectMessageId"));

        // The stub files documentType 1 under invoice and any other type under refund. The total
        // compares equal to 1500.0 only if Jackson parsed it as a Double, which means it was sent
        // as a decimal.
        assertTrue(orders.bill(1, "F-100", 1500.0));
        assertEquals(Map.of("number", "F-100", "total", 1500.0), stub.order(1).get("invoice"));
        assertTrue(orders.refund(1, "NC-7", 200.0));
        assertEquals(Map.of("number", "NC-7", "total", 200.0), stub.order(1).get("refund"));
        // A zero refund total is expected to be refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> orders.refund(1, "NC-8", 0.0));

        // P2's tax of 0.0 is still present, so the stub answers it rather than 404. The stub
        // returns the codes in the order asked, which puts P1 first.
        stub.setTax("P1", 0.19);
        stub.setTax("P2", 0.0);
        List<Object> taxes = orders.getTaxes(new String[] {"P1", "P2"}, 10);
        assertEquals(Map.of("integrationCode", "P1", "tax", 0.19), taxes.get(0));
        assertEquals(2, taxes.size());
    }

    @Test
    public void reconcilesAndChecksOutThroughTheOrderService() throws Exception {
        OrdersClient orders = restaurantClient().getOrdersClient();
        Reconciliation reconciliation = new Reconciliation();
        reconciliation.setOrderId(1);
        // The assertions expect products in call order, with modification code 1 for the
        // replacement and 3 for the change.
        reconciliation.setTotalGross(2400);
        reconciliation.RemovalModificationProductBuilder("P1");
        reconciliation.ReplacementModificationProductBuilder("P3", "P2", 1, 900);
        reconciliation.AdditionModificationProductBuilder("P4", 2, 300);
        reconciliation.ChangeModificationProductBuilder("P5", 3, 100);

        // The stub's order service accepts the call only when Peya-Reception-System-Code equals
        // the client id behind the token and Peya-Partner-Id names order 1's restaurant, so
        // success shows the SDK sends both headers.
        assertTrue(orders.reconcile(reconciliation, 10));
        Map<String, Object> received = stub.reconciliation(1);
        // 2400 and 900 come back as Doubles while quantity and modification come back as Integers,
        // which shows how each number was written in the JSON.
        assertEquals(2400.0, received.get("totalGross"));
        List<?> products = (List<?>) received.get("products");
        assertEquals(4, products.size());
        assertEquals(Map.of("integrationCode", "P3", "oldIntegrationCode", "P2", "quantity", 1, "unitPrice", 900.0, "modification", 1),
                products.get(1));
        assertEquals(3, ((Map<?, ?>) products.get(3)).get("modification"));

        assertTrue(orders.checkout(1, 10));
        // The stub's checkout only sets checkedOut on the stored order.
        assertEquals(true, stub.order(1).get("checkedOut"));

        // Order 1 is not restaurant 20's, so the order service refuses both.
        assertApiException(ErrorCode.INTERNAL_SERVER_ERROR, () -> orders.reconcile(reconciliation, 20));
        assertApiException(ErrorCode.INTERNAL_SERVER_ERROR, () -> orders.checkout(1, 20));
        // An addition with quantity 0 is expected to be refused.
        assertThrows(IllegalArgumentException.class, () -> reconciliation.AdditionModificationProductBuilder("P6", 0, 100));
    }

    @Test
    public void readsDeliveryTimesAndRejectMessagesOverSeveralPages() throws Exception {
        OrdersClient orders = restaurantClient().getOrdersClient();
        // The stub pages these lists two at a time and leaves out the list key past the end. Three
        // delivery times therefore arrive in pages of 2 and 1, and getAll is expected to join them
        // in order.
        List<DeliveryTime> deliveryTimes = orders.getDeliveryTimesClient().getAll();
        assertEquals(List.of(1L, 2L, 3L), deliveryTimes.stream().map(DeliveryTime::getId).collect(Collectors.toList()));

        List<RejectMessage> messages = orders.getRejectMessagesClient().getAll();
        assertEquals(3, messages.size());
        assertEquals("Sin repartidor", messages.get(2).getDescriptionES());

        stub.addDeliveryTime(4, "60 min");
        // With a fourth entry the pages hold 2 and 2, and the empty answer at offset 4 ends the
        // reading.
        assertEquals(4, orders.getDeliveryTimesClient().getAll().size());
    }

    @Test
    public void aFailedAnswerBecomesAnApiExceptionWithItsCode() throws Exception {
        OrdersClient orders = restaurantClient().getOrdersClient();
        // The stub answers 404 for an unknown order, on a read and on an update alike, and the
        // test expects NOT_EXISTS for that status.
        assertTrue(assertApiException(ErrorCode.NOT_EXISTS, () -> orders.get(99)).getMessage().contains("404"));
        assertApiException(ErrorCode.NOT_EXISTS, () -> orders.dispatch(99));
        assertFalse(orders.get(1).getLogistics());

        // After revokeTokens a fresh login would still succeed. A 401 reaching the caller
        // therefore shows the SDK does not log in again by itself on this call.
        stub.revokeTokens();
        assertTrue(assertApiException(ErrorCode.INTERNAL_SERVER_ERROR, () -> orders.get(1)).getMessage().contains("401"));
        // An order id of 0 is refused with a message naming orderId.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> orders.confirm(0)).getMessage().contains("orderId"));
    }
}
