/*
 * Reads the whole reject message queue through the shared connection, page by page. Each page is
 * one GET whose body is mapped to RejectMessagesResponse. A status other than 200 becomes an
 * ApiException carrying the response, and any other failure is wrapped with INTERNAL_SERVER_ERROR.
 */
package com.renretix.reception.sdk.clients;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.helpers.Ensure;
import com.renretix.reception.sdk.helpers.JsonUtil;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.http.Request;
import com.renretix.reception.sdk.http.Response;
import com.renretix.reception.sdk.models.RejectMessage;
import com.renretix.reception.sdk.models.RejectMessagesResponse;

public class RejectMessagesClient {

    private ApiConnection connection;

    public RejectMessagesClient(ApiConnection connection) {

        Ensure.argumentNotNull(connection, "connection");

        this.connection = connection;
    }

    /**
     * Get all the reject messages.
     * @return Returns the messages within the reject messages queue on the server side
     */
    public java.util.List<RejectMessage> getAll() throws ApiException  {

        try {

            Request request = new Request();
            request.setEndpoint("rejectMessages");
            java.util.List<RejectMessage> rejectMessages = new java.util.ArrayList<RejectMessage>();

            Response response = connection.get(request);

            if (response.getStatusCode() != 200) {

                throw new ApiException(response);
            }

            RejectMessagesResponse rejectMessagesResponse = JsonUtil.mapToObject(response.getBody(), RejectMessagesResponse.class);

            // When the first page already holds as many messages as the reported total, that list
            // is returned as is and no further request is made.
            if(rejectMessagesResponse.getRejectMessages().size() == rejectMessagesResponse.getTotal()) {

                return rejectMessagesResponse.getRejectMessages();
            }

            rejectMessages.addAll(rejectMessagesResponse.getRejectMessages());

            // keep fetching pages until an empty page is returned
            while (rejectMessagesResponse.getRejectMessages() != null && rejectMessagesResponse.getRejectMessages().size() != 0) {

                // The offset is the number of messages collected so far. With a total of 250 and
                // pages of 100, requests go to offsets 100, 200 and 250, and the empty page at
                // offset 250 ends the loop.
                request.setEndpoint("rejectMessages?offset=" + rejectMessages.size());
                response = connection.get(request);

                if (response.getStatusCode() != 200) {

                    throw new ApiException(response);
                }

                rejectMessagesResponse = JsonUtil.mapToObject(response.getBody(), RejectMessagesResponse.class);
                // A null page list is not added, and the loop condition then stops on it.
                if (rejectMessagesResponse.getRejectMessages() != null) {

                    rejectMessages.addAll( rejectMessagesResponse.getRejectMessages());
                }
            }

            return rejectMessages;

        } catch (ApiException ex) {

            // Rethrown unchanged so the generic catch below does not wrap it a second time.
            throw  ex;

        } catch (Exception ex) {

            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }
}
