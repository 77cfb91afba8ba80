/*
 * Runs the events and restaurants clients against the stub from StubTestBase and checks what each
 * call sent through the stub's recorded events and stored restaurant state. One test uses
 * restaurantClient(), whose events all carry restaurant 10; another uses centralizedClient(),
 * where each event must name its restaurant by order or integration code. The third pages and
 * filters the restaurant list, then opens and closes restaurants and checks argument errors.
 */
package com.renretix.reception.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.renretix.reception.sdk.clients.EventsClient;
import com.renretix.reception.sdk.clients.RestaurantsClient;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.models.Order;
import com.renretix.reception.sdk.models.Restaurant;
import com.renretix.reception.sdk.utils.PaginationOptions;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class EventsAndRestaurantsTest extends StubTestBase {

    /**
     * Events are recorded in call order, so the action list and the indexes below follow the seven
     * calls.
     */
    @Test
    public void sendsEveryEventForTheRestaurantOfTheKey() throws Exception {
        ApiClient client = restaurantClient();
        EventsClient events = client.getEventClient();
        Order order = client.getOrdersClient().get(1);
        order.setState("CONFIRMED");

        events.initialization(Map.of("app", "2.0"));
        events.heartBeat();
        events.reception(order);
        events.acknowledgement(order);
        events.stateChange(order);
        events.warning("W-1", "impresora sin papel");
        events.error("E-1", "sin red");

        List<Map<String, Object>> sent = stub.events();
        assertEquals(List.of("INITIALIZATION", "HEART_BEAT", "RECEPTION", "ACKNOWLEDGEMENT", "STATE_CHANGE", "WARNING", "ERROR"),
                sent.stream().map(e -> e.get("action")).collect(Collectors.toList()));
        assertTrue(sent.stream().allMatch(e -> e.get("restaurantId").equals(10L)));
        // The version joins the map given to initialization with an sdk entry, separated by a
        // pipe.
        assertEquals("app=2.0|sdk=Java-1.8.2", sent.get(0).get("version"));
        // The reception event carries the order's id, 1.
        assertEquals(1, sent.get(2).get("order"));
        assertEquals("CONFIRMED", sent.get(4).get("state"));
        assertEquals("impresora sin papel", sent.get(5).get("description"));
    }

    /**
     * Calls with no restaurant to name throw before anything is sent; an order's restaurant
     * supplies the id, and once the id is null its integration code is sent instead.
     */
    @Test
    public void centralizedKeysNameTheRestaurantOfEachEvent() throws Exception {
        ApiClient client = centralizedClient();
        EventsClient events = client.getEventClient();
        Order order = client.getOrdersClient().get(5);

        assertThrows(IllegalArgumentException.class, events::heartBeat);
        assertThrows(IllegalArgumentException.class, () -> events.reception(5));
        events.reception(order);
        order.getRestaurant().setId(null);
        events.acknowledgement(order);
        events.heartBeat("PZ-10");
        events.warning("W-2", "demora", 20);
        order.setRestaurant(null);
        assertThrows(IllegalArgumentException.class, () -> events.stateChange(order));

        List<Map<String, Object>> sent = stub.events();
        // Four events arrive: reception and acknowledgement of order 5 (restaurant 20), heartbeat
        // for PZ-10 (10) and the warning for 20; the refused calls add none.
        assertEquals(List.of(20L, 20L, 10L, 20L), sent.stream().map(e -> e.get("restaurantId")).collect(Collectors.toList()));
        // With the id cleared, the acknowledgement names the restaurant by code SU-20.
        assertEquals(Map.of("code", "SU-20"), sent.get(1).get("restaurant"));
        // An unknown code reaches the stub and returns as a NOT_EXISTS error.
        assertApiException(ErrorCode.NOT_EXISTS, () -> events.heartBeat("NO-SUCH"));
    }

    @Test
    public void listsOpensAndClosesRestaurants() throws Exception {
        RestaurantsClient restaurants = restaurantClient().getRestaurantsClient();
        List<Restaurant> all = restaurants.getAll(PaginationOptions.create());
        assertEquals(List.of("PZ-10", "SU-20"), all.stream().map(Restaurant::getIntegrationCode).collect(Collectors.toList()));
        // withLimit(1) caps the page at one of the two restaurants.
        assertEquals(1, restaurants.getAll(PaginationOptions.create().withLimit(1)).size());
        List<Restaurant> sushi = restaurants.getAll(PaginationOptions.create(), "SU-20");
        assertEquals(Long.valueOf(20), sushi.get(0).getId());
        assertEquals(1, sushi.size());

        Date from = new Date(1765000000000L);
        // to is one hour, 3,600,000 ms, after from; the stub stores both as UTC ISO-8601 strings.
        Date to = new Date(1765003600000L);
        restaurants.open(all.get(0), from);
        assertEquals("ONLINE", stub.restaurant(10).get("state"));
        assertEquals("2025-12-06T05:46:40Z", stub.restaurant(10).get("from"));

        restaurants.close(20L, from, to, "lluvia");
        assertEquals("OFFLINE", stub.restaurant(20).get("state"));
        assertEquals("2025-12-06T06:46:40Z", stub.restaurant(20).get("to"));
        assertEquals("lluvia", stub.restaurant(20).get("reason"));

        // The checks run on the client: from after to, or a null reason, throws
        // IllegalArgumentException naming the bad parameter.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> restaurants.close(20L, to, from, "lluvia")).getMessage().contains("from"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> restaurants.close(all.get(1), from, to, null)).getMessage().contains("reason"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> restaurants.close(20L, from, to, null)).getMessage().contains("reason"));
        // The stub has no restaurant 30, so open fails with NOT_EXISTS.
        assertApiException(ErrorCode.NOT_EXISTS, () -> restaurants.open(30L, from));
    }
}
