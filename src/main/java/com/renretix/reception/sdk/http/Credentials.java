package com.renretix.reception.sdk.http;

/**
 * What the connection logs in with; ApiCredentials is the implementation callers create.
 */
public interface Credentials {

    /**
     * Sent as clientId and clientSecret in the login body.
     */
    String getClientId();

    String getClientSecret();

    /**
     * True when one key serves many restaurants, so each call must name its restaurant.
     */
    boolean centralizedKeys();
}
