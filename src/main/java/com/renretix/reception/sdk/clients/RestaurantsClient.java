package com.renretix.reception.sdk.clients;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.helpers.DateUtil;
import com.renretix.reception.sdk.helpers.Ensure;
import com.renretix.reception.sdk.helpers.JsonUtil;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.http.Request;
import com.renretix.reception.sdk.http.Response;
import com.renretix.reception.sdk.models.Restaurant;
import com.renretix.reception.sdk.models.RestaurantsResponse;
import com.renretix.reception.sdk.utils.PaginationOptions;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Client for listing restaurants and switching them between ONLINE and OFFLINE.
 */
public class RestaurantsClient {

    private ApiConnection connection;

    public RestaurantsClient(ApiConnection connection) {

        Ensure.argumentNotNull(connection, "connection");

        this.connection = connection;
    }

    /**
     * Returns all the restaurants that the partner has access.
     * @param pagination pagination configuration. Ensures a paginated response in case of large number of restaurants.
     * @return list of restaurants.
     */
    public List<Restaurant> getAll(PaginationOptions pagination) throws ApiException {

        try {

            Request request = new Request();
            // pagination must be non-null. A NullPointerException here is caught below and
            // reported as INTERNAL_SERVER_ERROR.
            request.setEndpoint("restaurants?offset=" + pagination.getOffset() + "&limit=" + pagination.getLimit());

            Response response = connection.get(request);

            if (response.getStatusCode() != 200) {

                throw new ApiException(response);
            }

            RestaurantsResponse restaurantsResponse = JsonUtil.mapToObject(response.getBody(), RestaurantsResponse.class);
            return restaurantsResponse.getRestaurants();

        } catch (ApiException ex) {

            throw ex;

        } catch (Exception ex) {

            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Returns all the restaurants that the partner has access and match a code.
     * @param pagination pagination configuration. Ensures a paginated response in case of large number of restaurants.
     * @param integrationCode code identifying the restaurant(s).
     * @return list of restaurants.
     */
    public List<Restaurant> getAll(PaginationOptions pagination, String integrationCode) throws ApiException {

        // This check runs outside the try, so whatever Ensure throws reaches the caller as thrown,
        // not wrapped by the catch below.
        Ensure.argumentNotNullOrEmptyString(integrationCode, "integrationCode");

        try {

            Request request = new Request();
            // The code is URL encoded, so spaces and reserved characters stay in its value.
            request.setEndpoint("restaurants?offset=" + pagination.getOffset() + "&limit=" + pagination.getLimit() + "&code=" + URLEncoder.encode(integrationCode, "UTF-8"));

            Response response = connection.get(request);

            if (response.getStatusCode() != 200) {

                throw new ApiException(response);
            }

            RestaurantsResponse restaurantsResponse = JsonUtil.mapToObject(response.getBody(), RestaurantsResponse.class);
            return restaurantsResponse.getRestaurants();

        } catch (ApiException ex) {

            throw ex;

        } catch (Exception ex) {

            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Sets restaurant to ONLINE state.
     * @param restaurant restaurant to update.
     * @param from when the operation starts.
     */
    public void open(Restaurant restaurant, Date from) throws ApiException {

        Ensure.argumentNotNull(restaurant, "restaurant");
        Ensure.greaterThanZero(restaurant.getId(), "restaurant.id");
        Ensure.argumentNotNull(from, "from");

        // Passing a null end date is what makes update send ONLINE.
        this.update(restaurant.getId(), from, null, null);
    }

    /**
     * Sets restaurant to ONLINE state.
     * @param restaurantId restaurant id to update.
     * @param from when the operation starts.
     */
    public void open(Long restaurantId, Date from) throws ApiException {

        Ensure.argumentNotNull(restaurantId, "restaurantId");
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(from, "from");

        this.update(restaurantId, from, null, null);
    }

    /**
     * Sets restaurant to OFFLINE state.
     * @param restaurant restaurant to update.
     * @param from when the operation starts.
     * @param to when the operation stops.
     * @param reason reason of the closure.
     */
    public void close(Restaurant restaurant, Date from, Date to, String reason) throws ApiException {

        Ensure.argumentNotNull(restaurant, "restaurant");
        Ensure.greaterThanZero(restaurant.getId(), "restaurant.id");
        Ensure.argumentNotNull(from, "from");
        Ensure.argumentNotNull(to, "to");
        Ensure.argumentNotNull(reason, "reason");
        // from must come before to; equal or reversed dates are rejected before any request is
        // made.
        Ensure.firstDateBeforeSecond(from, to, "from", "to");

        this.update(restaurant.getId(), from, to, reason);
    }

    /**
     * Sets restaurant to OFFLINE state.
     * @param restaurantId restaurant id to update.
     * @param from when the operation starts.
     * @param to when the operation stops.
     * @param reason reason of the closure.
     */
    public void close(Long restaurantId, Date from, Date to, String reason) throws ApiException {

        Ensure.argumentNotNull(restaurantId, "restaurantId");
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(from, "from");
        Ensure.argumentNotNull(to, "to");
        Ensure.argumentNotNull(reason, "reason");
        Ensure.firstDateBeforeSecond(from, to, "from", "to");

        this.update(restaurantId, from, to, reason);
    }

    /**
     * The state is chosen by whether to is null: null sends ONLINE with only from, otherwise
     * OFFLINE with from, to and reason.
     */
    private void update(Long restaurantId, Date from, Date to, String reason) throws ApiException {

        try {

            Request request = new Request();
            // PUT to "restaurants/{id}", for example "restaurants/42".
            request.setEndpoint("restaurants/" + restaurantId);
            Map<String, Object> body = new java.util.HashMap<String, Object>();

            // no end date means opening, otherwise closing for the given period
            if (to == null) {

                body.put("state", "ONLINE");
                body.put("from", DateUtil.formatDate(from));
            }
            else {

                body.put("state", "OFFLINE");
                body.put("from", DateUtil.formatDate(from));
                body.put("to", DateUtil.formatDate(to));
                body.put("reason", reason);
            }
            request.setBody(body);

            // Only status 200 counts as success. Any other status raises an ApiException built
            // from the response.
            Response response = connection.put(request);

            if (response.getStatusCode() != 200) {

                throw new ApiException(response);
            }

        } catch (ApiException ex) {

            // Rethrown unchanged so the catch below does not wrap it as an internal error.
            throw ex;

        } catch (Exception ex) {

            // Any other failure, such as date formatting or a transport error, is reported as
            // INTERNAL_SERVER_ERROR.
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }
}
