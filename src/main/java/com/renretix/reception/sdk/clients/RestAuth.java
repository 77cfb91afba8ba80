/*
 * Adds the same three headers to every request the JAX-RS client sends: the token as
 * Authorization, the partner id, and the client id as the reception system code. All three values
 * are fixed when the filter is constructed.
 */
package com.renretix.reception.sdk.clients;

import java.io.IOException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;

public class RestAuth implements ClientRequestFilter {

    private final String token;
    private final String clientId;
    private final long partnerId;

    private static final String HEADER_PARTNER                       = "Peya-Partner-Id";
    private static final String HEADER_RECEPTION_SYSTEM                 = "Peya-Reception-System-Code";
    private static final String HEADER_AUTHORIZATION                 = "Authorization";

    public RestAuth(String token, String clientId, long partnerId) {
        this.token = token;
        this.clientId = clientId;
        this.partnerId = partnerId;
    }

    @Override
    public void filter(ClientRequestContext requestContext) throws IOException {

        // add appends a value, so a header already set on the request ends up with both values.
        requestContext.getHeaders().add(HEADER_AUTHORIZATION, token);
        requestContext.getHeaders().add(HEADER_PARTNER, partnerId);
        requestContext.getHeaders().add(HEADER_RECEPTION_SYSTEM, clientId);
    }
}
