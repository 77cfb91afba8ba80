/*
 * Checks two ways the callback form of OrdersClient.getAll hands over new orders: polling
 * ReceptionStub for pending orders, and reading an SQS queue served by ElasticMQ behind
 * HttpsRelay. Delivery happens off the test thread, so each test gathers order ids and
 * ApiExceptions into blocking queues and waits on them with timeouts. The queue test sets JVM-wide
 * properties for the AWS SDK and leaves them set. It also compares IdleConnectionReaper's count of
 * registered connection managers before and after.
 */
package com.renretix.reception.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.http.IdleConnectionReaper;
import com.amazonaws.services.sqs.AmazonSQS;
import com.amazonaws.services.sqs.AmazonSQSClientBuilder;
import com.amazonaws.services.sqs.model.CreateQueueRequest;
import com.renretix.reception.sdk.clients.OrdersClient;
import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.http.ApiCredentials;
import com.renretix.reception.stub.HttpsRelay;
import com.renretix.reception.stub.ReceptionStub;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.elasticmq.rest.sqs.SQSRestServer;
import org.elasticmq.rest.sqs.SQSRestServerBuilder;
import org.junit.Test;

/**
 * New orders reach the caller's callback by polling the api every 10 s, or through the order queue.
 */
public class ReceiveOrdersTest {

    @Test
    public void pollingDeliversEachPendingOrderOnceAndReportsAFailedPoll() throws Exception {
        ReceptionStub stub = ReceptionStub.start();
        try {
            stub.pointSdkHere();
            stub.addRestaurant(10, "Pizzeria", "PZ-10");
            stub.addClient("pos", "pos-secret", 10L);
            // The stub lists pending orders after a given timestamp, sorted by it, so order 1
            // (timestamp 100) must arrive before order 2 (timestamp 200).
            stub.addOrder(1, 10, 100, false, false);
            stub.addOrder(2, 10, 200, false, false);
            BlockingQueue<Long> received = new LinkedBlockingQueue<>();
            BlockingQueue<ApiException> errors = new LinkedBlockingQueue<>();

            new ApiClient(new ApiCredentials("pos", "pos-secret", false)).getOrdersClient()
                    .getAll(order -> received.add(order.getId()), errors::add);

            assertEquals(Long.valueOf(1), received.poll(5, TimeUnit.SECONDS));
            assertEquals(Long.valueOf(2), received.poll(5, TimeUnit.SECONDS));
            stub.addOrder(3, 10, 300, false, false);
            // 15 s leaves room for one 10 s polling interval after order 3, timestamp 300, is
            // added.
            assertEquals(Long.valueOf(3), received.poll(15, TimeUnit.SECONDS));
            // With every token gone, the next poll gets a 401, which the test expects at the error
            // callback.
            stub.revokeTokens();
            ApiException failure = errors.poll(15, TimeUnit.SECONDS);
            assertTrue(failure.getMessage().contains("401"));
            // Orders 1 to 3 are still PENDING in the stub, so an empty queue shows that later
            // polls handed none of them over a second time.
            assertTrue(received.isEmpty());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void theQueueDeletesHandledOrdersAndDropsThoseRetriedTooOften() throws Exception {
        // Port 0 lets ElasticMQ take a free loopback port, which waitUntilStarted then reports.
        SQSRestServer elasticMq = SQSRestServerBuilder.withPort(0).withInterface("127.0.0.1").start();
        int sqsPort = elasticMq.waitUntilStarted().localAddress().getPort();
        HttpsRelay relay = HttpsRelay.start(sqsPort);
        ReceptionStub stub = ReceptionStub.start();
        try {
            // Every region's SQS endpoint is the HTTPS relay, whose self-signed key the SDK accepts.
            Path regions = Files.createTempFile("regions", ".xml");
            Files.writeString(regions, "<XML><Regions><Region><Name>us-east-1</Name><Endpoint><ServiceName>sqs</ServiceName>"
                    + "<Http>false</Http><Https>true</Https><Hostname>localhost:" + relay.port() + "</Hostname>"
                    + "</Endpoint></Region></Regions></XML>");
            // The AWS SDK reads region endpoints from the named file in place of its bundled
            // metadata. Both properties are JVM-wide and remain set after the test.
            System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.toString());
            System.setProperty("com.amazonaws.sdk.disableCertChecking", "true");

            // The test's own SQS client skips the relay and talks plain HTTP to ElasticMQ, to
            // create, feed and inspect the queue.
            AmazonSQS sqs = AmazonSQSClientBuilder.standard()
                    .withEndpointConfiguration(new AwsClientBuilder.EndpointConfiguration("http://127.0.0.1:" + sqsPort, "us-east-1"))
                    .withCredentials(new AWSStaticCredentialsProvider(new BasicAWSCredentials("key", "secret"))).build();
            // A one-second visibility timeout makes a message that was received but not deleted
            // visible again about a second later, which keeps order 2's redeliveries quick.
            String queueUrl = sqs.createQueue(new CreateQueueRequest("orders").withAttributes(Map.of("VisibilityTimeout", "1")))
                    .getQueueUrl();
            sqs.sendMessage(queueUrl, "{\"id\":1,\"state\":\"PENDING\",\"timestamp\":100}");
            sqs.sendMessage(queueUrl, "{\"id\":2,\"state\":\"PENDING\",\"timestamp\":200}");

            stub.pointSdkHere();
            stub.addClient("pos", "pos-secret", 10L);
            // The queue name, key, secret and region match the queue just created and the single
            // region in the regions file.
            OrdersClient orders = new ApiClient(new ApiCredentials("pos", "pos-secret", false, "orders", "key", "secret", "us-east-1"))
                    .getOrdersClient();
            BlockingQueue<Long> received = new LinkedBlockingQueue<>();
            BlockingQueue<ApiException> errors = new LinkedBlockingQueue<>();
            // AWS SDK clients register their connection manager with IdleConnectionReaper and
            // deregister it on shutdown, so this count is the baseline for the final check.
            int queueClients = IdleConnectionReaper.getRegisteredConnectionManagers().size();
            // Order 2's callback fails every time, so it comes back until it is dropped.
            orders.getAll(order -> received.add(order.getId()) && order.getId() != 2, errors::add);

            // Six callbacks are expected: order 1 once and order 2 five times. Sorting removes the
            // order in which the receives happened.
            List<Long> deliveries = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                deliveries.add(received.poll(10, TimeUnit.SECONDS));
            }
            Collections.sort(deliveries);
            assertEquals(List.of(1L, 2L, 2L, 2L, 2L, 2L), deliveries);
            assertNull("order 2 is dropped on its sixth delivery", received.poll(3, TimeUnit.SECONDS));
            // Zero waiting or in-flight messages shows order 1 was deleted after its success and
            // order 2 once it was dropped.
            assertEquals("0", messagesLeft(sqs, queueUrl));

            // Shutting the pool down may wait for the receive in progress, so it runs on its own
            // thread while this one keeps the queue busy.
            Thread stopper = new Thread(orders::shutdownOrdersQueuePool);
            stopper.start();
            while (stopper.isAlive()) {
                // Wakes the receive that is waiting, so the last cycle ends now.
                sqs.sendMessage(queueUrl, "{\"id\":3}");
                stopper.join(2000);
            }
            // The messages sent to wake the receive may have reached the callback, so received is
            // cleared before checking that a message sent after shutdown is not handled.
            received.clear();
            sqs.sendMessage(queueUrl, "{\"id\":4}");
            assertNull(received.poll(2, TimeUnit.SECONDS));
            // No step of the test, including the dropping of order 2, reported an error.
            assertTrue(errors.isEmpty());
            assertEquals("each receive cycle shuts its queue client down", queueClients,
                    IdleConnectionReaper.getRegisteredConnectionManagers().size());
        } finally {
            stub.stop();
            relay.stop();
            elasticMq.stopAndWait();
        }
    }

    /**
     * ApproximateNumberOfMessages counts visible messages and
     * ApproximateNumberOfMessagesNotVisible counts those received but not yet deleted. The sum is
     * returned as text so it can be compared with "0".
     */
    private static String messagesLeft(AmazonSQS sqs, String queueUrl) {
        Map<String, String> attributes = sqs.getQueueAttributes(queueUrl,
                List.of("ApproximateNumberOfMessages", "ApproximateNumberOfMessagesNotVisible")).getAttributes();
        return String.valueOf(Integer.parseInt(attributes.get("ApproximateNumberOfMessages"))
                + Integer.parseInt(attributes.get("ApproximateNumberOfMessagesNotVisible")));
    }
}
