/*
 * Fetches the full list of delivery times from the "deliveryTimes" endpoint, following
 * offset-based pages. If the first response already holds as many items as its total, it is
 * returned directly. Otherwise, further pages are requested with offset set to the number of items
 * collected so far, until a page comes back empty or null. Any non-200 status raises an
 * ApiException built from the response. Any other exception is wrapped with INTERNAL_SERVER_ERROR.
 */
package com.renretix.reception.sdk.clients;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.helpers.Ensure;
import com.renretix.reception.sdk.helpers.JsonUtil;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.http.Request;
import com.renretix.reception.sdk.http.Response;
import com.renretix.reception.sdk.models.DeliveryTime;
import com.renretix.reception.sdk.models.DeliveryTimesResponse;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTimesClient {
    private ApiConnection connection;

    public DeliveryTimesClient(ApiConnection connection){
        Ensure.argumentNotNull(connection, "connection");
        this.connection = connection;
    }

    /**
     * Example: with a total of 250 and pages of 100, the requests use offsets 100, 200 and 250.
     * The fourth request returns an empty page, which stops the loop with 250 items.
     */
    public List<DeliveryTime> getAll() throws ApiException {
        try {
            Request request = new Request();
            request.setEndpoint("deliveryTimes");

            List<DeliveryTime> deliveryTimes = new ArrayList<>();

            Response response = this.connection.get(request);

            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            DeliveryTimesResponse deliveryTimesResponse = JsonUtil.mapToObject(response.getBody(), DeliveryTimesResponse.class);
            if(deliveryTimesResponse.getDeliveryTimes().size() == deliveryTimesResponse.getTotal())
                return deliveryTimesResponse.getDeliveryTimes();

            deliveryTimes.addAll(deliveryTimesResponse.getDeliveryTimes());

            // Keep fetching pages by offset until the server returns an empty page
            while(deliveryTimesResponse.getDeliveryTimes() != null && deliveryTimesResponse.getDeliveryTimes().size() != 0){
                // The same Request object is reused, and only its endpoint changes from one page
                // to the next.
                request.setEndpoint("deliveryTimes?offset=" + deliveryTimes.size());
                response = this.connection.get(request);
                if (response.getStatusCode() != 200) {
                    throw new ApiException(response);
                }
                deliveryTimesResponse = JsonUtil.mapToObject(response.getBody(), DeliveryTimesResponse.class);
                // A null list adds nothing, and the loop condition then stops the paging.
                if (deliveryTimesResponse.getDeliveryTimes() != null)
                    deliveryTimes.addAll(deliveryTimesResponse.getDeliveryTimes());
            }
            return deliveryTimes;

        } catch (ApiException ex) {
            // ApiExceptions from the status checks are rethrown as they are, so the generic catch
            // below does not wrap them again.
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }
}
