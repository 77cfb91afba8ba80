/*
 * Wraps the orders HTTP API and an Amazon SQS queue: it reads orders, changes their state through
 * one shared PUT builder, fetches tracking and product taxes, and posts reconciliation and
 * checkout records through a RESTEasy proxy. New orders reach the caller's callbacks in one of two
 * ways, chosen by the credentials. In push mode a pool task long-polls the queue and resubmits
 * itself after every cycle. In poll mode a Timer loads PENDING orders every ten seconds, advancing
 * a timestamp cursor that is guarded by the instance lock. Most HTTP calls turn a non-200 status
 * into an ApiException and wrap any other exception as INTERNAL_SERVER_ERROR.
 */
package com.renretix.reception.sdk.clients;

import static com.renretix.reception.sdk.helpers.Ensure.argumentNotNull;
import static com.renretix.reception.sdk.helpers.Ensure.argumentNotNullOrEmptyString;
import static com.renretix.reception.sdk.helpers.Ensure.greaterThanZero;
import static com.renretix.reception.sdk.helpers.JsonUtil.mapToObject;
import static com.renretix.reception.sdk.helpers.JsonUtil.stringToObject;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.services.sqs.AmazonSQS;
import com.amazonaws.services.sqs.AmazonSQSClientBuilder;
import com.amazonaws.services.sqs.model.DeleteMessageRequest;
import com.amazonaws.services.sqs.model.Message;
import com.amazonaws.services.sqs.model.ReceiveMessageRequest;
import com.amazonaws.services.sqs.model.ReceiveMessageResult;
import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.helpers.Ensure;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.http.ApiCredentials;
import com.renretix.reception.sdk.http.Request;
import com.renretix.reception.sdk.http.Response;
import com.renretix.reception.sdk.http.client.ServicesReconciliation;
import com.renretix.reception.sdk.models.DeliveryTime;
import com.renretix.reception.sdk.models.Order;
import com.renretix.reception.sdk.models.OrderTracking;
import com.renretix.reception.sdk.models.OrdersResponse;
import com.renretix.reception.sdk.models.Reconciliation;
import com.renretix.reception.sdk.models.RejectMessage;
import com.renretix.reception.sdk.queue.OnError;
import com.renretix.reception.sdk.queue.OnReceivedOrder;
import com.renretix.reception.sdk.queue.QueueJob;
import com.renretix.reception.sdk.utils.PaginationOptions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import javax.ws.rs.core.UriBuilder;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;
import org.jboss.resteasy.client.jaxrs.ResteasyWebTarget;

/**
 * Each instance owns its own PENDING cursor and two sub-clients, but all of them share the one
 * connection passed to the constructor, which supplies the credentials, token and base URLs.
 */
public class OrdersClient {

    /**
     * Cursor for PENDING requests. It starts at 0, only loadOrders(String, ...) advances it, and
     * it is shared by every PENDING load on this instance, timer runs included: those loads run
     * one at a time.
     */
    private long timestamp = 0;

    /**
     * Long-poll wait passed to each SQS receive, so an empty queue holds a push cycle for up to 20
     * seconds before the next one is submitted.
     */
    private static int WAIT_TIME_SECONDS = 20;

    /**
     * Period of the poll-mode timer, multiplied by 1000 because Timer takes milliseconds; the
     * first load runs with no delay.
     */
    private static int POLL_TIME_SECONDS = 10;

    /**
     * Compared with ApproximateReceiveCount using a strict greater-than, so a message is handed to
     * the callback at most five times and deleted unprocessed on its sixth receive.
     */
    private static int MAX_RETRIES = 5;

    private static int MAX_NUMBER_OF_MESSAGES = 10;
    
    /**
     * State codes written to the body's "state" key; update adds that key only for these two
     * values, so the 0 passed by dispatch, bill and refund means no state change.
     */
    private static int CONFIRM = 2;

    private static int REJECT = 3;

    /**
     * Document type codes for the "documentType" key. REFUND has the same value as CONFIRM, but
     * the two go under different keys, so they never clash.
     */
    private static int INVOICE = 1;

    private static int REFUND = 2;

    /**
     * These three header names are used only by getHeaders, for the taxes request.
     */
    private static final String HEADER_PARTNER = "Peya-Partner-Id";

    private static final String HEADER_VERSION = "Peya-Sdk-Version";

    private static final String HEADER_AUTHORIZATION = "Authorization";

    private ApiConnection connection;

    private DeliveryTimesClient deliveryTimesClient;

    private RejectMessagesClient rejectMessagesClient;

    /**
     * The sub-clients are built on the same connection, so they see the same authentication state
     * as this client.
     */
    public OrdersClient(ApiConnection connection) {
        Ensure.argumentNotNull(connection, "connection");
        this.connection = connection;
        this.deliveryTimesClient = new DeliveryTimesClient(connection);
        this.rejectMessagesClient = new RejectMessagesClient(connection);
    }

    /**
     * Issues GET orders/{id} and maps a 200 body to an Order. An ApiException is caught first so
     * that it leaves unchanged instead of being rewrapped by the general handler.
     */
    public Order get(long id) throws ApiException {
        try {
            Request request = new Request();
            request.setEndpoint("orders" + "/" + id);
            Response response = connection.get(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }
            return mapToObject(response.getBody(), Order.class);
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Returns as soon as the push task is submitted or the timer is scheduled; orders then arrive
     * on other threads. Authentication runs before the mode is chosen, and the credentials must be
     * ApiCredentials for the cast to hold.
     */
    public void getAll(OnReceivedOrder onSuccess, OnError onError) throws ApiException {
        ApiCredentials credentials = (ApiCredentials) this.connection.getCredentials();
        this.connection.doAuthenticate();
        if (credentials.pushAvailable()) {
            this.pushOrders(onSuccess, onError);
        } else {
            this.pollOrders(onSuccess, onError);
        }
    }

    /**
     * state must not be null, since equals is called on it before anything else. PENDING is
     * refused when push is available because those orders come through the queue. For any other
     * state the call goes straight to loadOrders.
     */
    public List<Order> getAll(String state, PaginationOptions options) throws ApiException {
        ApiCredentials credentials = (ApiCredentials) this.connection.getCredentials();
        this.connection.doAuthenticate();

        if (state.equals("PENDING") && credentials.pushAvailable()) {
            throw new ApiException("Cannot get PENDING orders from this method using this kind of credentials");
        }

        return this.loadOrders(state, options);
    }

    /**
     * Sends state 2 together with deliveryTimeId. Unlike the Order overloads, it does not check
     * whether the order is logistics or pre-order.
     */
    public boolean confirm(long orderId, long deliveryTimeId) throws ApiException {
        greaterThanZero(orderId, "orderId");
        greaterThanZero(deliveryTimeId, "deliveryTimeId");

        return this.update(orderId, CONFIRM, deliveryTimeId, null, false, null, null, null, null);
    }

    /**
     * Sends only {"state":2}, because update adds deliveryTimeId only when it is non-null.
     */
    public boolean confirm(long orderId) throws ApiException {
        greaterThanZero(orderId, "orderId");
        return this.update(orderId, CONFIRM, null, null, false, null, null, null, null);
    }

    /**
     * Accepts only logistics or pre-orders, which need no delivery time. Any other order is
     * refused here without a request being sent.
     */
    public boolean confirm(Order order) throws ApiException {
        argumentNotNull(order, "order");
        argumentNotNull(order.getId(), "order.id");
        greaterThanZero(order.getId(), "order.id");

        if (order.getLogistics() || order.getPreOrder()) {
            return this.update(order.getId(), CONFIRM, null, null, false, null, null, null, null);
        } else {
            throw new ApiException("Cannot confirm order from this method, this method is for anticipated or logistics orders");
        }
    }

    /**
     * The reverse of the overload above: the order must be neither logistics nor a pre-order, and
     * the delivery time id goes into the body.
     */
    public boolean confirm(Order order, DeliveryTime deliveryTime) throws ApiException {
        argumentNotNull(order, "order");
        argumentNotNull(deliveryTime, "deliveryTime");
        argumentNotNull(order.getId(), "order.id");
        argumentNotNull(deliveryTime.getId(), "deliveryTime.id");
        greaterThanZero(order.getId(), "order.id");
        greaterThanZero(deliveryTime.getId(), "deliveryTime.id");

        if (!order.getLogistics() && !order.getPreOrder()) {
            return this.update(order.getId(), CONFIRM, deliveryTime.getId(), null, false, null, null, null, null);
        } else {
            throw new ApiException("Cannot confirm order from this method, this method is not for anticipated or logistics orders");
        }
    }

    /**
     * Passes state 0 and dispatched true, so the body is only {"dispatched":true}.
     */
    public boolean dispatch(long orderId) throws ApiException {
        greaterThanZero(orderId, "orderId");
        return this.update(orderId, 0, null, null, true, null, null, null, null);
    }

    public boolean dispatch(Order order) throws ApiException {
        argumentNotNull(order, "order");
        argumentNotNull(order.getId(), "order.id");
        greaterThanZero(order.getId(), "order.id");
        return this.update(order.getId(),0, null, null, true, null, null, null, null);
    }

    /**
     * Without a note, update still writes a "notes" key, with a null value.
     */
    public boolean reject(long orderId, long rejectMessageId) throws ApiException {
        greaterThanZero(orderId, "orderId");
        greaterThanZero(rejectMessageId, "rejectMessageId");

        return this.update(orderId, REJECT, null, rejectMessageId, false, null, null, null, null);
    }

    /**
     * The note is checked before the ids, so an empty note fails first even when the ids are also
     * invalid.
     */
    public boolean reject(long orderId, long rejectMessageId, String rejectionNote) throws ApiException {
        argumentNotNullOrEmptyString(rejectionNote, "rejectionNote");
        greaterThanZero(orderId, "orderId");
        greaterThanZero(rejectMessageId, "rejectMessageId");

        return this.update(orderId, REJECT, null, rejectMessageId, false, rejectionNote, null, null, null);
    }

    public boolean reject(Order order, RejectMessage rejectMessage) throws ApiException {
        argumentNotNull(order, "order");
        argumentNotNull(rejectMessage, "rejectMessage");
        argumentNotNull(order.getId(), "order.id");
        argumentNotNull(rejectMessage.getId(), "rejectMessage.id");
        greaterThanZero(order.getId(), "order.id");
        greaterThanZero(rejectMessage.getId(), "rejectMessage.id");

        return this.update(order.getId(), REJECT, null, rejectMessage.getId(), false, null, null, null, null);
    }

    /**
     * The same body as the three-argument long overload, with ids taken from the objects after
     * null and positive checks.
     */
    public boolean reject(Order order, RejectMessage rejectMessage, String rejectionNote) throws ApiException {
        argumentNotNull(order, "order");
        argumentNotNull(rejectMessage, "rejectMessage");
        argumentNotNull(order.getId(), "order.id");
        argumentNotNull(rejectMessage.getId(), "rejectMessage.id");
        argumentNotNullOrEmptyString(rejectionNote, "rejectionNote");
        greaterThanZero(order.getId(), "order.id");
        greaterThanZero(rejectMessage.getId(), "rejectMessage.id");

        return this.update(order.getId(), REJECT, null, rejectMessage.getId(), false, rejectionNote, null, null, null);
    }

    /**
     * total is optional: null leaves out the "total" key, while zero is allowed. For example,
     * bill(42, "F100", 12.5) sends PUT orders/42 with
     * {"documentType":1,"documentNumber":"F100","total":12.5}.
     */
    public boolean bill(long orderId, String invoiceNumber, Double total) throws ApiException {
        greaterThanZero(orderId, "orderId");
        argumentNotNullOrEmptyString(invoiceNumber, "invoiceNumber");
        if (total != null) {
            Ensure.greaterOrEqualsThanZero(total, "total");
        }

        return this.update(orderId, 0, null, null, false, null, INVOICE, invoiceNumber, total);
    }

    /**
     * Unlike bill, the amount is required and must be strictly positive; it is sent under the same
     * "total" key with documentType 2.
     */
    public boolean refund(long orderId, String documentNumber, Double amount) throws ApiException {
        greaterThanZero(orderId, "orderId");
        argumentNotNullOrEmptyString(documentNumber, "documentNumber");
        Ensure.argumentNotNull(amount, "amount");
        greaterThanZero(amount, "amount");

        return this.update(orderId, 0, null, null, false, null, REFUND, documentNumber, amount);
    }

    /**
     * GET orders/{id}/tracking, with the same status mapping and exception handling as get.
     */
    public OrderTracking getTracking(long orderId) throws ApiException {
        greaterThanZero(orderId, "orderId");

        try {
            Request request = new Request();
            request.setEndpoint("orders" + "/" + orderId + "/" + "tracking");
            Response response = connection.get(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            return mapToObject(response.getBody(), OrderTracking.class);
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Posts the product codes as a list body to a separate service base URL. The base is joined to
     * "v1/product/taxes" with no separator, so it must end with a slash. The result copies the
     * response's "data" entry. If that entry is missing, addAll fails and the failure is reported
     * as INTERNAL_SERVER_ERROR.
     */
    public ArrayList<Object> getTaxes(String[] productIntegrationCodes, long restaurantId) throws ApiException {
        greaterThanZero(restaurantId, "restaurantId");
        // Authenticates first so that getHeaders reads a current token.
        connection.doAuthenticate();
        try {

            Request request = new Request();
            request.setEndpoint(connection.getiSmSurl()+"v1/product/taxes");
            request.setHeaders(this.getHeaders(restaurantId));
            request.setTimeout(60);
            request.setListBody(productIntegrationCodes);

            Response response = connection.post(request);
            if (response.getStatusCode() != 200) {

                throw new ApiException(response);
            }

            ArrayList<Object> items = new ArrayList<Object>();

            items.addAll((ArrayList) response.getBody().get("data"));

            return items;
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * The partner header carries the restaurant id, and the token is read from the connection at
     * call time.
     */
    private Map<String, Object> getHeaders(Long restaurantId) {
        Map<String, Object> headers = new HashMap<String, Object>();
        headers.put(HEADER_PARTNER, restaurantId);
        headers.put(HEADER_VERSION, EventsClient.version);
        headers.put(HEADER_AUTHORIZATION, connection.getToken());
        return headers;
    }

    /**
     * Every call starts a new Timer, so calling getAll in poll mode twice gives two independent
     * pollers sharing one cursor. The timer is never cancelled here.
     */
    private void pollOrders(OnReceivedOrder onSuccess, OnError onError) throws ApiException {
        TimerTask task = new TimerTask() {
            public void run() {
                List<Order> orders;
                // Every exception is caught inside run. A TimerTask that throws stops its Timer,
                // so catching here keeps later polls running after a failure.
                try {
                    orders = loadOrders("PENDING", PaginationOptions.create());
                    for (Order order : orders) {
                        onSuccess.call(order);
                    }
                } catch (ApiException ex) {
                    onError.call(ex);
                } catch (Exception ex) {
                    onError.call(new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR));
                }
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 0, POLL_TIME_SECONDS * 1000);
    }

    /**
     * Synchronized so that reading and advancing timestamp cannot interleave between the timer
     * thread and direct callers. A PENDING request sends only the cursor and ignores options. Any
     * other state uses offset and limit and leaves the cursor untouched.
     */
    private synchronized List<Order> loadOrders(String state, PaginationOptions options) throws ApiException {
        try {

            boolean pendingState = state.equals("PENDING");

            Request request = new Request();
            request.setEndpoint(pendingState ?
                    "orders" + "?" + "timestamp" + "=" + this.timestamp :
                    "orders" + "?" + "state" + "=" + state + "&" + "offset" + "=" + options.getOffset() + "&" + "limit" + "=" + options.getLimit());


            Response response = connection.get(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            OrdersResponse ordersResponse = mapToObject(response.getBody(), OrdersResponse.class);
            List<Order> orders = ordersResponse.getOrders();

            // The cursor moves to the largest order timestamp in the batch, and an empty batch
            // keeps it where it is. For example, orders with timestamps 100, 250 and 180 set it to
            // 250, and the next PENDING request is orders?timestamp=250.
            if (pendingState && orders.size() > 0) {

                Order maxTimestampOrder = Collections.max(orders, new Comparator<Order>() {
                    public int compare(Order o1, Order o2) {
                        return Long.compare(o1.getTimestamp(), o2.getTimestamp());
                    }
                });
                this.timestamp = maxTimestampOrder.getTimestamp();

            }

            return orders;
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Queues one push cycle. The cycle's finally block queues the next one, which turns this into
     * a loop.
     */
    private void pushOrders(OnReceivedOrder onSuccess, OnError onError) {
        QueueJob.getPool().submit(new Callable() {
            @Override
            public Object call() throws Exception {
                loadOrders(onSuccess, onError);
                return null;
            }
        });
    }

    /**
     * A fresh SQS client is built for each cycle from the credentials' region and order keys, and
     * the queue URL is resolved by name each time. One receive returns at most ten messages. Any
     * exception ends the batch: the rest of the messages stay undeleted, so the queue redelivers
     * them later, and the error goes to onError rather than being thrown.
     */
    private void loadOrders(OnReceivedOrder onSuccess, OnError onError) throws ApiException {
        AmazonSQS sqs = null;
        try {
            final ApiCredentials apiCredentials = (ApiCredentials) connection.getCredentials();
            AmazonSQSClientBuilder amazonSQSClientBuilder = AmazonSQSClientBuilder.standard();
            amazonSQSClientBuilder.setRegion(apiCredentials.getRegionEndpoint());
            AWSCredentials credentials = new AWSCredentials() {
                @Override
                public String getAWSAccessKeyId() {
                    return apiCredentials.getOrderAccessKey();
                }

                @Override
                public String getAWSSecretKey() {
                    return apiCredentials.getOrderSecretKey();
                }
            };
            AWSStaticCredentialsProvider credentialsProvider = new AWSStaticCredentialsProvider(credentials);
            sqs = amazonSQSClientBuilder.withCredentials(credentialsProvider).build();
            String queueUrl = sqs.getQueueUrl(apiCredentials.getQueueName()).getQueueUrl();
            ReceiveMessageRequest receiveMessageRequest = new ReceiveMessageRequest(queueUrl);
            // The receive count is requested explicitly, because SQS returns only the attributes
            // that are asked for.
            receiveMessageRequest.setAttributeNames(Arrays.asList("ApproximateReceiveCount"));
            receiveMessageRequest.setWaitTimeSeconds(WAIT_TIME_SECONDS);
            receiveMessageRequest.setMaxNumberOfMessages(MAX_NUMBER_OF_MESSAGES);

            ReceiveMessageResult receiveMessageResult = sqs.receiveMessage(receiveMessageRequest);

            for (Message message : receiveMessageResult.getMessages()) {

                // A message without the attribute counts as 0, so it is always processed.
                String approximateReceiveCount = message.getAttributes().containsKey("ApproximateReceiveCount") ?
                        message.getAttributes().get("ApproximateReceiveCount") : null;

                int count = approximateReceiveCount != null ? Integer.parseInt(approximateReceiveCount) : 0;

                if (count > MAX_RETRIES) {
                    // For example, a count of "6" exceeds 5, so the message is deleted without
                    // reaching the callback.
                    sqs.deleteMessage(new DeleteMessageRequest(queueUrl, message.getReceiptHandle()));
                    continue;
                }

                Order order = stringToObject(message.getBody(), Order.class);

                // The callback's boolean decides ownership: true deletes the message, while false
                // leaves it to return after its visibility timeout with a higher receive count.
                boolean shouldBeDeleted = onSuccess.call(order);

                if (shouldBeDeleted) {
                    sqs.deleteMessage(new DeleteMessageRequest(queueUrl, message.getReceiptHandle()));
                }
            }

        } catch (Exception ex) {
            onError.call(new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR));
        } finally {
            // Runs on success and on failure alike: the cycle's queue client is shut down and the
            // next cycle queued. Push delivery keeps looping for as long as the pool accepts tasks.
            if (sqs != null) {
                sqs.shutdown();
            }
            this.pushOrders(onSuccess, onError);
        }
    }

    /**
     * Builds the PUT orders/{id} body from whichever arguments apply. For example, confirm(42, 7)
     * gives {"state":2,"deliveryTimeId":7}, and reject(42, 5) gives
     * {"state":3,"rejectMessageId":5,"notes":null}. It returns true only on status 200 and throws
     * otherwise, so it never returns false.
     */
    private boolean update(long orderId, int state, Long deliveryTimeId, Long rejectMessageId, boolean dispatched,
                           String rejectionNote, Integer documentType, String documentNumber, Double total) throws ApiException {
        try {
            Request request = new Request();
            request.setEndpoint("orders" + "/" + orderId);

            HashMap<String, Object> body = new HashMap<String, Object>();
            // The "dispatched" key is written only when the flag is true, so no path sends
            // dispatched false.
            if (dispatched) {
                body.put("dispatched", dispatched);
            }

            // documentNumber is written whenever a document type is set, while total is added only
            // when it is non-null.
            if (documentType != null) {
                body.put("documentType", documentType);
                body.put("documentNumber", documentNumber);
                if (total != null) {
                    body.put("total", total);
                }
            }

            if (state == CONFIRM || state == REJECT) {
                body.put("state", state);
            }

            // The else branch also runs for REJECT when a CONFIRM lacks a delivery time; a CONFIRM
            // without one adds nothing further.
            if (state == CONFIRM && deliveryTimeId != null) {
                body.put("deliveryTimeId", deliveryTimeId);

            } else if (state == REJECT) {
                body.put("rejectMessageId", rejectMessageId);
                body.put("notes", rejectionNote);
            }

            request.setBody(body);

            Response response = connection.put(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            return true;
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    public DeliveryTimesClient getDeliveryTimesClient() {
        return this.deliveryTimesClient;
    }

    public RejectMessagesClient getRejectMessagesClient() {
        return this.rejectMessagesClient;
    }

    /**
     * Shuts down the pool that push cycles are submitted to, which is what stops the loop started
     * by getAll.
     */
    public void shutdownOrdersQueuePool() {
        QueueJob.getPool().shutdown();
    }


    /**
     * Authenticates, then posts the reconciliation under its own order id through a proxy carrying
     * the token, client id and partner id. A non-200 status raises INTERNAL_SERVER_ERROR with no
     * response attached. Only ApiException is caught, so other runtime failures from the proxy
     * propagate as they are.
     */
    public boolean reconcile(Reconciliation reconciliation,long partnerId) throws ApiException {

        argumentNotNull(reconciliation, "reconciliation");
        greaterThanZero(partnerId, "partnerId");
        
        connection.doAuthenticate();
        String basePath = MessageFormat.format("{0}v1",connection.getIosurl());
        
        try {
            ServicesReconciliation proxy = getReconciliationServiceProxy(basePath, connection.getToken(), connection.getCredentials().getClientId(), partnerId);
            javax.ws.rs.core.Response response = proxy.addReconciliation(reconciliation.getOrderId(), reconciliation);
            response.close();
            if(response.getStatus() != 200){
                throw new ApiException(ErrorCode.INTERNAL_SERVER_ERROR);
            }
        } catch (ApiException ex) {
            throw ex;
        }
        return true;
    }
    
    /**
     * Follows the same sequence as reconcile but calls addCheckOut with the order id. Its base
     * path ends in "v1/" rather than "v1".
     */
    public boolean checkout(long orderId, long partnerId) throws ApiException {
        greaterThanZero(orderId, "orderId");
        greaterThanZero(partnerId, "partnerId");
        
        connection.doAuthenticate();
        String basePath = MessageFormat.format("{0}v1/",connection.getIosurl());
        
        try {
            ServicesReconciliation proxy = getReconciliationServiceProxy(basePath, connection.getToken(), connection.getCredentials().getClientId(), partnerId);
            javax.ws.rs.core.Response response = proxy.addCheckOut(orderId);
            response.close();
            if(response.getStatus() != 200){
                throw new ApiException(ErrorCode.INTERNAL_SERVER_ERROR);
            }
        } catch (ApiException ex) {
            throw ex;
        }
        return true;
    }
    
    /**
     * Builds a new RESTEasy client on each call and registers a RestAuth made from the token,
     * client id and partner id on the target. Every method of the returned ServicesReconciliation
     * proxy therefore passes through that registered component.
     */
    public ServicesReconciliation getReconciliationServiceProxy(String path, String token, String clientId, long partnerId){
        ResteasyClient client = new ResteasyClientBuilder().build();
        ResteasyWebTarget target = client.target(UriBuilder.fromPath(path));
        target.register(new RestAuth(token, clientId, partnerId));
        return target.proxy(ServicesReconciliation.class);
    }
}
