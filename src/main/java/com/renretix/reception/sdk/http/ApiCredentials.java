/*
 * Holds the client id, secret and centralization flag, plus four optional queue settings that only
 * the seven-argument constructor sets; ApiConnection reads the id and secret from it to log in.
 */
package com.renretix.reception.sdk.http;

/**
 * Client id and secret, and, where new orders come through a queue, that queue's settings.
 */
public class ApiCredentials implements Credentials {

    private final String clientId;
    private final String clientSecret;
    /**
     * Returned by centralizedKeys, the one flag the Credentials interface asks for beyond the id
     * and secret.
     */
    private final boolean centralizedKeys;
    private String queueName;
    private String orderAccessKey;
    private String orderSecretKey;
    private String regionEndpoint;

    public ApiCredentials(String clientId, String clientSecret, boolean centralizedKeys) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.centralizedKeys = centralizedKeys;
    }

    public ApiCredentials(String clientId, String clientSecret, boolean centralizedKeys, String queueName,
                          String orderAccessKey, String orderSecretKey, String regionEndpoint) {
        // Delegates first, so both constructors set the three required values the same way.
        this(clientId, clientSecret, centralizedKeys);
        this.queueName = queueName;
        this.orderAccessKey = orderAccessKey;
        this.orderSecretKey = orderSecretKey;
        this.regionEndpoint = regionEndpoint;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public boolean centralizedKeys() {
        return centralizedKeys;
    }

    /**
     * Orders are pushed through the queue only when all four queue settings are given.
     */
    public boolean pushAvailable() {
        // Every setting must be non-null and non-empty: a single empty string, such as a blank
        // region endpoint, turns push off, and the three-argument constructor always yields false.
        return isSet(queueName) && isSet(orderAccessKey) && isSet(orderSecretKey) && isSet(regionEndpoint);
    }

    private static boolean isSet(String value) {
        return value != null && !value.isEmpty();
    }

    public String getQueueName() {
        return queueName;
    }

    public String getOrderAccessKey() {
        return orderAccessKey;
    }

    public String getOrderSecretKey() {
        return orderSecretKey;
    }

    public String getRegionEndpoint() {
        return regionEndpoint;
    }
}
