package com.renretix.reception.sdk.clients;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.helpers.Ensure;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.http.Request;
import com.renretix.reception.sdk.http.Response;
import com.renretix.reception.sdk.models.Order;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Client to send api events
 */
public class EventsClient {

    /**
     * Every event is posted through this connection. Its credentials decide whether a restaurant
     * must be named on each call.
     */
    private ApiConnection connection;
    /**
     * Sent in the initialization event under the "sdk" key as "Java-" followed by this value.
     */
    protected final static String version = "1.8.2";

    public EventsClient(ApiConnection connection){
        Ensure.argumentNotNull(connection, "connection");

        this.connection = connection;
    }

    /**
     * Service to notify RenreTix when the client finishes the integration startup
     * @param version Current integration software version
     * @throws ApiException
     */
    public void initialization(Map version) throws ApiException{
        // With centralized keys the server cannot infer the restaurant, so the overloads without a
        // restaurant are refused. The overloads taking a code or an id must be used instead.
        if(this.connection.getCredentials().centralizedKeys())
            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");

        Ensure.argumentNotNullOrEmptyMap(version, "version");
        this.initialization(version, null, null);
    }

    /**
     * Service to notify RenreTix when the client finishes the integration startup
     * @param version Current integration software version
     * @param restaurantCode RenreTix restaurant code
     * @throws ApiException
     */
    public void initialization(Map version, String restaurantCode) throws ApiException{
        // The code must be non-empty. It is trimmed before sending, so surrounding spaces are
        // dropped.
        Ensure.argumentNotNullOrEmptyMap(version, "version");
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        this.initialization(version, restaurantCode, null);
    }

    /**
     * Service to notify RenreTix when the client finishes the integration startup
     * @param version Current integration software version
     * @param restaurantId RenreTix restaurant id
     * @throws ApiException
     */
    public void initialization(Map version, long restaurantId) throws ApiException{
        // The id must be greater than zero; zero is not used as "no restaurant".
        Ensure.argumentNotNullOrEmptyMap(version, "version");
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        this.initialization(version, null, restaurantId);
    }

    /**
     * Service to send a heart beat event
     * @throws ApiException
     */
    public void heartBeat() throws ApiException{
        // Same rule as initialization: centralized keys require the code or id overloads.
        if(this.connection.getCredentials().centralizedKeys())
            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");

        this.heartBeat(null, null);
    }

    /**
     * @param restaurantCode RenreTix restaurant code
     * @throws ApiException
     */
    public void heartBeat(String restaurantCode) throws ApiException{
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        this.heartBeat(restaurantCode, null);
    }

    /**
     * @param restaurantId RenreTix restaurant id
     * @throws ApiException
     */
    public void heartBeat(long restaurantId) throws ApiException{
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        this.heartBeat(null, restaurantId);
    }

    /**
     * Service to notify RenreTix that the client has received a new order
     * @param order The order that has been received
     * @throws ApiException
     */
    public void reception(Order order) throws ApiException{
        // The id is checked for null first, so the greaterThanZero check never unboxes a null.
        Ensure.argumentNotNull(order, "order");
        Ensure.argumentNotNull(order.getId(), "order.id");
        Ensure.greaterThanZero(order.getId(), "order.id");

        // With centralized keys the restaurant comes from the order. A positive id wins over the
        // integration code. A null id counts as 0, so it falls through to the code, and if both
        // are missing the call fails.
        if(this.connection.getCredentials().centralizedKeys()) {
            if (order.getRestaurant() == null) {
                throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");
            }

            long restaurantId = order.getRestaurant().getId() == null
                    ? 0 : order.getRestaurant().getId();

            String restaurantCode = order.getRestaurant().getIntegrationCode();

            if (restaurantId > 0) {
                this.reception(order.getId(), restaurantId);
                return;
            }

            if (restaurantCode != null && !restaurantCode.isEmpty()) {
                this.reception(order.getId(), restaurantCode);
                return;
            }

            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");
        }

        // Without centralized keys no restaurant is sent, even if the order carries one.
        this.reception(order.getId());
    }

    /**
     * Service to notify RenreTix that the client has received a new order
     * @param orderId The RenreTix order id
     * @throws ApiException
     */
    public void reception(long orderId) throws ApiException{
        // This check runs before orderId validation, so with centralized keys the call fails on
        // missing restaurant data even for a valid id.
        if(this.connection.getCredentials().centralizedKeys())
            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");

        Ensure.greaterThanZero(orderId, "orderId");
        this.reception(orderId, null, null);
    }

    /**
     * Service to notify RenreTix that the client has received a new order
     * @param orderId The RenreTix order id
     * @param restaurantCode The associated RenreTix restaurant code
     * @throws ApiException
     */
    public void reception(long orderId, String restaurantCode) throws ApiException{
        Ensure.greaterThanZero(orderId, "orderId");
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        this.reception(orderId, restaurantCode, null);
    }

    /**
     * Service to notify RenreTix that the client has received a new order
     * @param orderId The RenreTix order id
     * @param restaurantId The associated RenreTix restaurant id
     * @throws ApiException
     */
    public void reception(long orderId, long restaurantId) throws ApiException{
        Ensure.greaterThanZero(orderId, "orderId");
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        this.reception(orderId, null, restaurantId);
    }

    /**
     * Service to notify RenreTix that the client has processed a new order
     * @param order The order that has been processed
     * @throws ApiException
     */
    public void acknowledgement(Order order) throws ApiException{
        Ensure.argumentNotNull(order, "order");
        Ensure.argumentNotNull(order.getId(), "order.id");
        Ensure.greaterThanZero(order.getId(), "order.id");

        // Uses the same restaurant resolution as reception: a positive id first, then a non-empty
        // code, otherwise the call fails.
        if(this.connection.getCredentials().centralizedKeys()) {
            if (order.getRestaurant() == null) {
                throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");
            }

            long restaurantId = order.getRestaurant().getId() == null
                    ? 0 : order.getRestaurant().getId();

            String restaurantCode = order.getRestaurant().getIntegrationCode();

            if (restaurantId > 0) {
                this.acknowledgement(order.getId(), restaurantId);
                return;
            }

            if (restaurantCode != null && !restaurantCode.isEmpty()) {
                this.acknowledgement(order.getId(), restaurantCode);
                return;
            }

            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");
        }

        this.acknowledgement(order.getId());
    }

    /**
     * Service to notify RenreTix that the client has processed a new order
     * @param orderId The RenreTix order id
     * @throws ApiException
     */
    public void acknowledgement(long orderId) throws ApiException{
        // The restaurant is rejected before the order id is checked, as in reception.
        if(this.connection.getCredentials().centralizedKeys())
            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");

        Ensure.greaterThanZero(orderId, "orderId");
        this.acknowledgement(orderId, null, null);
    }

    /**
     * Service to notify RenreTix that the client has processed a new order
     * @param orderId The RenreTix order id
     * @param restaurantCode The associated RenreTix restaurant code
     * @throws ApiException
     */
    public void acknowledgement(long orderId, String restaurantCode) throws ApiException{
        Ensure.greaterThanZero(orderId, "orderId");
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        this.acknowledgement(orderId, restaurantCode, null);
    }

    /**
     * Service to notify RenreTix that the client has processed a new order.
     * @param orderId The RenreTix order id.
     * @param restaurantId The associated RenreTix restaurant id
     * @throws ApiException
     */
    public void acknowledgement(long orderId, long restaurantId) throws ApiException{
        Ensure.greaterThanZero(orderId, "orderId");
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        this.acknowledgement(orderId, null, restaurantId);
    }

    /**
     * The new state of the order must be notified update with a state change
     * @param order The order whose state has changed
     * @throws ApiException If the server returns an error
     */
    public void stateChange(Order order) throws ApiException {
        Ensure.argumentNotNull(order, "order");
        Ensure.argumentNotNull(order.getId(), "order.id");
        Ensure.greaterThanZero(order.getId(), "order.id");
        // The state must be present before any restaurant resolution, so a missing state fails
        // even when the restaurant data is also missing.
        Ensure.argumentNotNullOrEmptyString(order.getState(), "order.state");

        // Uses the same restaurant resolution as reception: a positive id, then a non-empty code,
        // otherwise the call fails.
        if(this.connection.getCredentials().centralizedKeys()) {
            if (order.getRestaurant() == null) {
                throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");
            }

            long restaurantId = order.getRestaurant().getId() == null
                    ? 0 : order.getRestaurant().getId();

            String restaurantCode = order.getRestaurant().getIntegrationCode();

            if (restaurantId > 0) {
                this.stateChange(order.getId(), order.getState(), restaurantId);
                return;
            }

            if (restaurantCode != null && !restaurantCode.isEmpty()) {
                this.stateChange(order.getId(), order.getState(), restaurantCode);
                return;
            }

            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");
        }

        // Without centralized keys the state change is sent with an empty restaurant object.
        this.stateChange(order.getId(), order.getState(), null, null);
    }

    /**
     * The new state of the order must be notified update with a state change
     * @param orderId The order id.
     * @param orderState The state that the order has changed
     * @throws ApiException If the server returns an error
     */
    public void stateChange(long orderId, String orderState) throws ApiException {
        // With centralized keys the restaurant must be named, as in the other overloads.
        if(this.connection.getCredentials().centralizedKeys())
            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");

        Ensure.greaterThanZero(orderId, "orderId");
        Ensure.argumentNotNullOrEmptyString(orderState, "orderState");
        this.stateChange(orderId, orderState, null, null);
    }

    /**
     * The new state of the order must be notified update with a state change
     * @param orderId The RenreTix order id.
     * @param orderState The state that the order has changed
     * @param restaurantCode The associated RenreTix restaurant code
     * @throws ApiException If the server returns an error
     */
    public void stateChange(long orderId, String orderState, String restaurantCode) throws ApiException {
        Ensure.greaterThanZero(orderId, "orderId");
        Ensure.argumentNotNullOrEmptyString(orderState, "orderState");
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        this.stateChange(orderId, orderState, restaurantCode, null);
    }

    /**
     * The new state of the order must be notified update with a state change
     * @param orderId The RenreTix order id
     * @param orderState The state that the order has changed
     * @param restaurantId The associated RenreTix restaurant id
     * @throws ApiException If the server returns an error
     */
    public void stateChange(long orderId, String orderState, long restaurantId) throws ApiException {
        Ensure.greaterThanZero(orderId, "orderId");
        Ensure.argumentNotNullOrEmptyString(orderState, "orderState");
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        this.stateChange(orderId, orderState, null, restaurantId);
    }

    /**
     * Notify RenreTix of a warning event
     * @param eventCode RenreTix standardized event
     * @param eventDescription The event details
     * @throws ApiException If the server returns an error
     */
    public void warning(String eventCode, String eventDescription) throws ApiException {
        // Warnings without a restaurant are only allowed when the keys are not centralized.
        if(this.connection.getCredentials().centralizedKeys())
            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");

        Ensure.argumentNotNullOrEmptyString(eventCode, "eventCode");
        Ensure.argumentNotNullOrEmptyString(eventDescription, "eventDescription");
        this.warning(eventCode, eventDescription, null, null);
    }

    /**
     * Notify RenreTix of a warning event
     * @param eventCode RenreTix standardized event.
     * @param eventDescription The event details
     * @param restaurantCode The associated RenreTix restaurant code
     * @throws ApiException If the server returns an error
     */
    public void warning(String eventCode, String eventDescription, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(eventCode, "eventCode");
        Ensure.argumentNotNullOrEmptyString(eventDescription, "eventDescription");
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        this.warning(eventCode, eventDescription, restaurantCode, null);
    }

    /**
     * Notify RenreTix of a warning event
     * @param eventCode RenreTix standardized event.
     * @param eventDescription The event details.
     * @param restaurantId The associated RenreTix restaurant id.
     * @throws ApiException If the server returns an error
     */
    public void warning(String eventCode, String eventDescription, long restaurantId) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(eventCode, "eventCode");
        Ensure.argumentNotNullOrEmptyString(eventDescription, "eventDescription");
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        this.warning(eventCode, eventDescription, null, restaurantId);
    }

    /**
     * Notify RenreTix that an error has occurred performing a specific action.
     * @param eventCode RenreTix standardized event.
     * @param eventDescription The event details.
     * @throws ApiException If the server returns an error
     */
    public void error(String eventCode, String eventDescription) throws ApiException {
        // Errors without a restaurant are only allowed when the keys are not centralized.
        if(this.connection.getCredentials().centralizedKeys())
            throw new IllegalArgumentException("You must to specify a restaurantCode or restaurantId");

        Ensure.argumentNotNullOrEmptyString(eventCode, "eventCode");
        Ensure.argumentNotNullOrEmptyString(eventDescription, "eventDescription");
        this.error(eventCode, eventDescription, null, null);
    }

    /**
     * Notify RenreTix that an error has occurred performing a specific action.
     * @param eventCode Event descriptor code
     * @param eventDescription The event details
     * @param restaurantCode The associated RenreTix restaurant code
     * @throws ApiException If the server returns an error
     */
    public void error(String eventCode, String eventDescription, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(eventCode, "eventCode");
        Ensure.argumentNotNullOrEmptyString(eventDescription, "eventDescription");
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        this.error(eventCode, eventDescription, restaurantCode, null);
    }

    /**
     * Notify RenreTix that an error has occurred performing a specific action.
     * @param eventCode Event descriptor code
     * @param eventDescription The event details
     * @param restaurantId The associated RenreTix restaurant id
     * @throws ApiException If the server returns an error
     */
    public void error(String eventCode, String eventDescription, long restaurantId) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(eventCode, "eventCode");
        Ensure.argumentNotNullOrEmptyString(eventDescription, "eventDescription");
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        this.error(eventCode, eventDescription, null, restaurantId);
    }

    /**
     * Service to send initialization event
     * @param version Current integration software version
     * @param restaurantCode RenreTix restaurant code
     * @param restaurantId RenreTix restaurant id
     * @throws ApiException
     */
    private void initialization(Map version, String restaurantCode, Long restaurantId) throws ApiException{
        // The caller's version map is copied, in its own order, and an "sdk" entry is added to the
        // copy before it is flattened.
        Map data = new HashMap<String, Object>();
        data.put("action", EventType.INITIALIZATION);
        version = new LinkedHashMap(version);
        version.put("sdk", "Java-" + EventsClient.version);
        String versionString ="";

        // Flattens the map into "key=value|" pairs. For example, {app=2, sdk=Java-1.8.2} becomes
        // "app=2|sdk=Java-1.8.2|" in the map's iteration order.
        for (Object k : version.keySet()){
            versionString += k.toString() + "=" + version.get(k.toString()) + "|";
        }

        // The trailing "|" is dropped: "app=2|sdk=Java-1.8.2".
        versionString = versionString.substring(0, versionString.length() - 1);
        data.put("version", versionString);

        // The restaurant object is always sent. It is empty when neither a code nor an id was
        // given, and it never carries both from the public overloads.
        Map restaurant = new HashMap<String, Object>();

        // The code is trimmed here, after the public overloads have only checked it for null or
        // empty.
        if (restaurantCode != null)
            restaurant.put("code", restaurantCode.trim());

        if (restaurantId != null)
            restaurant.put("id", restaurantId);

        data.put("restaurant", restaurant);
        this.event(data);
    }

    /**
     * Service to send heart beat event
     * @param restaurantCode RenreTix restaurant code
     * @param restaurantId RenreTix restaurant id
     * @throws ApiException
     */
    private void heartBeat(String restaurantCode, Long restaurantId) throws ApiException{
        // Builds the same "restaurant" object as the other events: an optional trimmed code and an
        // optional id.
        Map data = new HashMap<String, Object>();
        data.put("action", EventType.HEART_BEAT);
        Map restaurant = new HashMap<String, Object>();

        if (restaurantCode != null)
            restaurant.put("code", restaurantCode.trim());

        if (restaurantId != null)
            restaurant.put("id", restaurantId);

        data.put("restaurant", restaurant);
        this.event(data);
    }

    /**
     * Service to send reception event
     * @param orderId The RenreTix order id.
     * @param restaurantCode The associated RenreTix restaurant code.
     * @param restaurantId The associated RenreTix restaurant id.
     * @throws ApiException
     */
    private void reception(long orderId, String restaurantCode, Long restaurantId) throws ApiException{
        // The order id is sent as a number under "order", next to the action and restaurant.
        Map data = new HashMap<String, Object>();
        data.put("action", EventType.RECEPTION);
        data.put("order", orderId);
        Map restaurant = new HashMap<String, Object>();

        if (restaurantCode != null)
            restaurant.put("code", restaurantCode.trim());

        if (restaurantId != null)
            restaurant.put("id", restaurantId);

        data.put("restaurant", restaurant);
        this.event(data);
    }

    /**
     * Service to send acknowledgement event.
     * @param orderId The RenreTix order id.
     * @param restaurantCode The associated RenreTix restaurant code.
     * @param restaurantId The associated RenreTix restaurant id.
     * @throws ApiException
     */
    private void acknowledgement(long orderId, String restaurantCode, Long restaurantId) throws ApiException{
        // Has the same layout as reception; only the action value differs.
        Map data = new HashMap<String, Object>();
        data.put("action", EventType.ACKNOWLEDGEMENT);
        data.put("order", orderId);
        Map restaurant = new HashMap<String, Object>();

        if (restaurantCode != null)
            restaurant.put("code", restaurantCode.trim());

        if (restaurantId != null)
            restaurant.put("id", restaurantId);

        data.put("restaurant", restaurant);
        this.event(data);
    }

    /**
     * Service to send state change event.
     * @param orderId The RenreTix order id.
     * @param orderState The state that the order has changed
     * @param restaurantCode The associated RenreTix restaurant code.
     * @param restaurantId The associated RenreTix restaurant id.
     * @throws ApiException If the server returns an error
     */
    private void stateChange(long orderId, String orderState, String restaurantCode, Long restaurantId)
            throws ApiException {
        // The state is passed through unchanged. Only emptiness is checked, by the callers.
        Map data = new HashMap<String, Object>();
        data.put("action", EventType.STATE_CHANGE);
        data.put("order", orderId);
        data.put("state", orderState);
        Map restaurant = new HashMap<String, Object>();

        if (restaurantCode != null)
            restaurant.put("code", restaurantCode.trim());

        if (restaurantId != null)
            restaurant.put("id", restaurantId);

        data.put("restaurant", restaurant);
        this.event(data);
    }

    /**
     * Service to send warning event.
     * @param eventCode RenreTix standardized event
     * @param eventDescription The event details
     * @param restaurantCode The associated RenreTix restaurant code
     * @param restaurantId The associated RenreTix restaurant id
     * @throws ApiException
     */
    private void warning(String eventCode, String eventDescription, String restaurantCode, Long restaurantId) throws ApiException {
        // The event code and description are sent as given under "event" and "description".
        Map data = new HashMap<String, Object>();
        data.put("action", EventType.WARNING);
        data.put("event", eventCode);
        data.put("description", eventDescription);
        Map restaurant = new HashMap<String, Object>();

        if (restaurantCode != null)
            restaurant.put("code", restaurantCode.trim());

        if (restaurantId != null)
            restaurant.put("id", restaurantId);

        data.put("restaurant", restaurant);
        this.event(data);
    }

    /**
     * Service to send error event
     * @param eventCode RenreTix standardized event
     * @param eventDescription The event details
     * @param restaurantCode The associated RenreTix restaurant code
     * @param restaurantId The associated RenreTix restaurant id
     * @throws ApiException
     */
    private void error(String eventCode, String eventDescription, String restaurantCode, Long restaurantId) throws ApiException {
        // Has the same layout as warning; only the action value differs.
        Map data = new HashMap<String, Object>();
        data.put("action", EventType.ERROR);
        data.put("event", eventCode);
        data.put("description", eventDescription);
        Map restaurant = new HashMap<String, Object>();

        if (restaurantCode != null)
            restaurant.put("code", restaurantCode.trim());

        if (restaurantId != null)
            restaurant.put("id", restaurantId);

        data.put("restaurant", restaurant);
        this.event(data);
    }

    /**
     * Request to send an event
     * @param data The event data
     * @throws ApiException
     */
    private void event(Map data) throws ApiException{
        // Shared sender for every event type: one POST to "events" with the map as its body.
        try {
            Request request = new Request();
            request.setEndpoint("events");
            request.setBody(data);

            Response response = this.connection.post(request);

            // Only status 200 counts as success; any other status, including other 2xx codes,
            // throws with the response attached.
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

        } catch (ApiException ex) {
            // An ApiException is rethrown unchanged so it is not wrapped again by the generic
            // handler below.
            throw ex;
        } catch (Exception ex) {
            // Transport or serialization failures are reported as INTERNAL_SERVER_ERROR, keeping
            // the original cause.
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Event types that can be notified to api
     */
    private static class EventType{
        /**
         * These strings are sent as the "action" value, so their text must match what the events
         * endpoint expects.
         */
        public static String INITIALIZATION = "INITIALIZATION";
        public static String HEART_BEAT = "HEART_BEAT";
        public static String RECEPTION = "RECEPTION";
        public static String ACKNOWLEDGEMENT = "ACKNOWLEDGEMENT";
        public static String STATE_CHANGE = "STATE_CHANGE";
        public static String WARNING = "WARNING";
        public static String ERROR = "ERROR";
    }

}
