package com.renretix.reception.sdk.clients;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.helpers.Ensure;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.http.Request;
import com.renretix.reception.sdk.http.Response;
import com.renretix.reception.sdk.models.Restaurant;
import com.renretix.reception.sdk.models.Schedule;
import com.renretix.reception.sdk.utils.PaginationOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base client for menu and sub menu operations.
 */
public abstract class MenusClient {

    /**
     * Shared by every request; it supplies the base URL, the token and the HTTP verbs, so it must
     * be set before any operation runs.
     */
    private final ApiConnection connection;

    /**
     * Header that carries the numeric restaurant id chosen for the call, not an integration code.
     */
    private static final String HEADER_PARTNER = "Peya-Partner-Id";
    private static final String HEADER_VERSION = "Peya-Sdk-Version";
    private static final String HEADER_AUTHORIZATION = "Authorization";

    /**
     * Initializes an instance of menu client.
     *
     * @param connection The connection with the api.
     */
    public MenusClient(ApiConnection connection) {
        // Rejecting a null connection here means later methods can dereference it without checks.
        Ensure.argumentNotNull(connection, "connection");
        this.connection = connection;
    }

    /**
     * Gets the current restaurantId and creates a single menu or sub menu from the specified restaurant.
     *
     * @param menuItem to be created, this can be a restaurantMenu or a subMenu.
     * @return Menu created.
     * @throws ApiException
     */
    public Object create(Object menuItem) throws ApiException {
        Ensure.argumentNotNull(menuItem, "menuItem");
        // The restaurant id is read only after authenticating, and it is read on every call rather
        // than cached.
        this.connection.doAuthenticate();
        return this.createItem(menuItem, connection.getRestaurantId());
    }

    /**
     * Creates a single menu or sub menu from the specified restaurant.
     *
     * @param menuItem to be created, this can be a restaurantMenu or a subMenu.
     * @return Menu created.
     * @throws ApiException
     */
    public Object create(Object menuItem, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        Ensure.argumentNotNull(menuItem, "menuItem");
        try {
            // Integration-code lookups resolve the code to a numeric id first, then run the same
            // helper as the id overloads.
            return this.runOperationByIntegrationCode(menuItem, restaurantCode, "create");
        } catch (ApiException ex) {
            // Rewraps the failure but keeps its error code, so callers can still branch on it.
            throw new ApiException(ex, ex.getCode());
        }
    }

    /**
     * Creates a single menu or sub menu from the specified restaurant.
     *
     * @param menuItem to be created, this can be a restaurantMenu or a subMenu.
     * @return Menu created.
     * @throws ApiException
     */
    public Object create(Object menuItem, Long restaurantId) throws ApiException {
        // Rejects non-positive ids before any network call. Unlike the no-argument overload, this
        // one does not call doAuthenticate first.
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(menuItem, "menuItem");

        return this.createItem(menuItem, restaurantId);
    }

    /**
     * Gets the current restaurantId and updates a single menu or sub menu from the specified menu.
     *
     * @param menuItem to be update, this can be a restaurantMenu or a subMenu.
     * @return Menu update.
     * @throws ApiException
     */
    public Object update(Object menuItem) throws ApiException {
        Ensure.argumentNotNull(menuItem, "menuItem");
        this.connection.doAuthenticate();
        return this.updateItem(menuItem, connection.getRestaurantId());
    }

    /**
     * Updates a single menu or sub menu from the specified menu.
     *
     * @param menuItem to be update, this can be a restaurantMenu or a subMenu.
     * @return Menu update.
     * @throws ApiException
     */
    public Object update(Object menuItem, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        Ensure.argumentNotNull(menuItem, "menuItem");
        try {
            return this.runOperationByIntegrationCode(menuItem, restaurantCode, "update");
        } catch (ApiException ex) {
            throw new ApiException(ex, ex.getCode());
        }
    }

    /**
     * Updates a single menu or sub menu from the specified menu.
     *
     * @param menuItem to be update, this can be a restaurantMenu or a subMenu.
     * @return Menu update.
     * @throws ApiException
     */
    public Object update(Object menuItem, Long restaurantId) throws ApiException {
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(menuItem, "menuItem");

        return this.updateItem(menuItem, restaurantId);
    }

    /**
     * Gets the current restaurantId and deletes a single menu or sub menu from the specified restaurant.
     *
     * @param menuItem to be deleted, this can be a restaurantMenu or a subMenu.
     * @return True if the item is deleted successfully.
     * @throws ApiException
     */
    public boolean delete(Object menuItem) throws ApiException {
        Ensure.argumentNotNull(menuItem, "menuItem");
        this.connection.doAuthenticate();
        return this.deleteItem(menuItem, this.connection.getRestaurantId());
    }

    /**
     * Deletes a single menu or sub menu from the specified restaurant.
     *
     * @param menuItem to be deleted, this can be a restaurantMenu or a subMenu.
     * @return True if the item is deleted successfully.
     * @throws ApiException
     */
    public boolean delete(Object menuItem, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        Ensure.argumentNotNull(menuItem, "menuItem");

        try {
            // The cast is valid because the "delete" branch returns the boolean from deleteItem.
            return (boolean) this.runOperationByIntegrationCode(menuItem, restaurantCode, "delete");
        } catch (ApiException ex) {
            throw new ApiException(ex, ex.getCode());
        }
    }

    /**
     * Deletes a single menu or sub menu from the specified restaurant.
     *
     * @param menuItem to be deleted, this can be a restaurantMenu or a subMenu.
     * @return True if the item is deleted successfully.
     * @throws ApiException
     */
    public boolean delete(Object menuItem, Long restaurantId) throws ApiException {
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(menuItem, "menuItem");
        return this.deleteItem(menuItem, restaurantId);
    }

    /**
     * Gets the current restaurantId and returns an array with all menus or subMenus from the specified restaurant.
     *
     * @param menuItem kind of item to list, this can be a restaurantMenu or a subMenu.
     * @return All menus or sub menus from a restaurant.
     * @throws ApiException
     */
    public ArrayList<Object> getAll(Object menuItem) throws ApiException {
        // This overload does no null check on menuItem. The first use of it is inside getAllItems,
        // where any resulting exception is wrapped as INTERNAL_SERVER_ERROR.
        this.connection.doAuthenticate();
        return this.getAllItems(menuItem, connection.getRestaurantId());
    }

    /**
     * Returns an array with all menus or subMenus from the specified restaurant.
     *
     * @param menuItem kind of item to list, this can be a restaurantMenu or a subMenu.
     * @return All menus or sub menus from a restaurant.
     * @throws ApiException
     */
    public ArrayList<Object> getAll(Object menuItem, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");

        try {
            // Fetches the restaurant list with default PaginationOptions and takes the first
            // restaurant whose integration code matches exactly (case-sensitive).
            List<Restaurant> restaurants = this.getRestaurants();
            for (Restaurant r : restaurants) {
                if (r.getIntegrationCode().equals(restaurantCode)) {
                    return this.getAllItems(menuItem, r.getId());
                }
            }
        } catch (ApiException ex) {
            throw new ApiException(ex, ex.getCode());
        }
        // If no restaurant matches, the error is INTERNAL_SERVER_ERROR here, while create, update
        // and delete report NOT_EXISTS for the same situation.
        throw new ApiException(ErrorCode.INTERNAL_SERVER_ERROR);
    }

    /**
     * Returns an array with all menus or subMenus from the specified restaurant.
     *
     * @param menuItem kind of item to list, this can be a restaurantMenu or a subMenu.
     * @return All menus or sub menus from a restaurant.
     * @throws ApiException
     */
    public ArrayList<Object> getAll(Object menuItem, Long restaurantId) throws ApiException {
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        // The id overload of getAll authenticates before the request. The other id overloads do
        // not.
        this.connection.doAuthenticate();
        return this.getAllItems(menuItem, restaurantId);
    }

    /**
     * Gets the current restaurantId and returns the menu entity
     *
     * @param menuItem to be searched, this can be a restaurantMenu or a subMenu.
     * @return The RestaurantMenu found on names
     * @throws ApiException
     */
    public Object getByName(Object menuItem) throws ApiException {
        Ensure.argumentNotNull(menuItem, "menuItem");
        this.connection.doAuthenticate();
        return this.getItemByName(menuItem, connection.getRestaurantId());
    }

    /**
     * Returns the menu entity from the restaurant with the given code.
     *
     * @param menuItem to be searched, this can be a restaurantMenu or a subMenu.
     * @return The RestaurantMenu found on names
     * @throws ApiException
     */
    public Object getByName(Object menuItem, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        Ensure.argumentNotNull(menuItem, "menuItem");
        try {
            List<Restaurant> restaurants = this.getRestaurants();
            for (Restaurant r : restaurants) {
                if (r.getIntegrationCode().equals(restaurantCode)) {
                    return this.getItemByName(menuItem, r.getId());
                }
            }
        } catch (ApiException ex) {
            throw new ApiException(ex, ex.getCode());
        }
        throw new ApiException(ErrorCode.INTERNAL_SERVER_ERROR);
    }

    /**
     * Returns the menu entity from the specified restaurant.
     *
     * @param menuItem to be searched, this can be a restaurantMenu or a subMenu.
     * @return The RestaurantMenu found on names
     * @throws ApiException
     */
    public Object getByName(Object menuItem, Long restaurantId) throws ApiException {
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(menuItem, "menuItem");
        return this.getItemByName(menuItem, restaurantId);
    }

    /**
     * Gets the current restaurantId and returns the menu entity
     *
     * @param menuItem to be searched, this can be a restaurantMenu or a subMenu.
     * @return The RestaurantMenu found on Integration Codes
     * @throws ApiException
     */
    public Object getByIntegrationCode(Object menuItem) throws ApiException {
        Ensure.argumentNotNull(menuItem, "menuItem");
        this.connection.doAuthenticate();
        return this.getItemByIntegrationCode(menuItem, connection.getRestaurantId());
    }

    /**
     * Returns the menu entity from the restaurant with the given code.
     *
     * @param menuItem to be searched, this can be a restaurantMenu or a subMenu.
     * @return The RestaurantMenu found on Integration Codes
     * @throws ApiException
     */
    public Object getByIntegrationCode(Object menuItem, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        Ensure.argumentNotNull(menuItem, "menuItem");
        try {
            List<Restaurant> restaurants = this.getRestaurants();
            for (Restaurant r : restaurants) {
                if (r.getIntegrationCode().equals(restaurantCode)) {
                    return this.getItemByIntegrationCode(menuItem, r.getId());
                }
            }
        } catch (ApiException ex) {
            throw new ApiException(ex, ex.getCode());
        }
        throw new ApiException(ErrorCode.INTERNAL_SERVER_ERROR);
    }

    /**
     * Returns the menu entity from the specified restaurant.
     *
     * @param menuItem to be searched, this can be a restaurantMenu or a subMenu.
     * @return The RestaurantMenu found on Integration Codes
     * @throws ApiException
     */
    public Object getByIntegrationCode(Object menuItem, Long restaurantId) throws ApiException {
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(menuItem, "menuItem");
        return this.getItemByIntegrationCode(menuItem, restaurantId);
    }

    /**
     * Gets the current restaurantId and returns an array with all the schedules.
     * <p>
     * "ScheduleItem.getEntity()" have to be the menu or subMenu that will be searched.
     *
     * @param scheduleItem menuSchedule or subMenuSchedule.
     * @return Return a List of all schedules from selected menuItem.
     * @throws ApiException
     */
    public ArrayList<Object> getAllSchedules(Schedule scheduleItem) throws ApiException {
        Ensure.argumentNotNull(scheduleItem, "scheduleItem");
        this.connection.doAuthenticate();
        return this.getAllItemSchedules(scheduleItem, this.connection.getRestaurantId());
    }

    /**
     * Returns an array with all the schedules.
     * <p>
     * "schedule.getEntity()" have to be the menu or subMenu that will be searched.
     *
     * @param scheduleItem menuSchedule or subMenuSchedule.
     * @return Return a List of all schedules from selected menuItem.
     * @throws ApiException
     */
    public ArrayList<Object> getAllSchedules(Schedule scheduleItem, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        Ensure.argumentNotNull(scheduleItem, "scheduleItem");
        try {
            List<Restaurant> restaurants = this.getRestaurants();
            for (Restaurant r : restaurants) {
                if (r.getIntegrationCode().equals(restaurantCode)) {
                    return this.getAllItemSchedules(scheduleItem, r.getId());
                }
            }
        } catch (ApiException ex) {
            throw new ApiException(ex, ex.getCode());
        }
        throw new ApiException(ErrorCode.INTERNAL_SERVER_ERROR);
    }

    /**
     * Returns an array with all the schedules.
     * <p>
     * "schedule.getEntity()" have to be the menu or subMenu that will be searched.
     *
     * @param scheduleItem menuSchedule or subMenuSchedule.
     * @return Return a List of all schedules from selected menuItem.
     * @throws ApiException
     */
    public ArrayList<Object> getAllSchedules(Schedule scheduleItem, Long restaurantId) throws ApiException {
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(scheduleItem, "scheduleItem");
        return this.getAllItemSchedules(scheduleItem, restaurantId);
    }

    /**
     * Gets the current restaurantId and creates a new schedule for some menu or sub menu.
     * <p>
     * "scheduleItem.getEntity()" have to be the menu or subMenu that will be searched.
     *
     * @param scheduleItem to be created.
     * @return schedule item
     * @throws ApiException
     */
    public Object createSchedule(Schedule scheduleItem) throws ApiException {
        Ensure.argumentNotNull(scheduleItem, "scheduleItem");
        this.connection.doAuthenticate();
        return this.createItemSchedule(scheduleItem, this.connection.getRestaurantId());
    }

    /**
     * Creates a new schedule for some menu or sub menu.
     * <p>
     * "scheduleItem.getEntity()" have to be the menu or subMenu that will be searched.
     *
     * @param scheduleItem to be created.
     * @return schedule item
     * @throws ApiException
     */
    public Object createSchedule(Schedule scheduleItem, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        Ensure.argumentNotNull(scheduleItem, "scheduleItem");
        try {
            List<Restaurant> restaurants = this.getRestaurants();
            for (Restaurant r : restaurants) {
                if (r.getIntegrationCode().equals(restaurantCode)) {
                    return this.createItemSchedule(scheduleItem, r.getId());
                }
            }
        } catch (ApiException ex) {
            throw new ApiException(ex, ex.getCode());
        }
        throw new ApiException(ErrorCode.INTERNAL_SERVER_ERROR);
    }

    /**
     * Creates a new schedule for some menu or sub menu.
     * <p>
     * "scheduleItem.getEntity()" have to be the menu or subMenu that will be searched.
     *
     * @param scheduleItem to be created.
     * @return schedule item
     * @throws ApiException
     */
    public Object createSchedule(Schedule scheduleItem, Long restaurantId) throws ApiException {
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(scheduleItem, "scheduleItem");
        return this.createItemSchedule(scheduleItem, restaurantId);
    }

    /**
     * Gets the current restaurantId and deletes a schedule from a menu or sub menu.
     * <p>
     * "scheduleItem.getEntity()" have to be the menu or subMenu that will be searched.
     *
     * @param scheduleItem to be deleted.
     * @return schedule item
     * @throws ApiException
     */
    public Object deleteSchedule(Schedule scheduleItem) throws ApiException {
        Ensure.argumentNotNull(scheduleItem, "scheduleItem");
        this.connection.doAuthenticate();
        return this.deleteItemSchedule(scheduleItem, this.connection.getRestaurantId());
    }

    /**
     * Deletes a schedule from a menu or sub menu.
     * <p>
     * "scheduleItem.getEntity()" have to be the menu or subMenu that will be searched.
     *
     * @param scheduleItem to be deleted.
     * @return schedule item
     * @throws ApiException
     */
    public Object deleteSchedule(Schedule scheduleItem, String restaurantCode) throws ApiException {
        Ensure.argumentNotNullOrEmptyString(restaurantCode, "restaurantCode");
        Ensure.argumentNotNull(scheduleItem, "scheduleItem");
        try {
            List<Restaurant> restaurants = this.getRestaurants();
            for (Restaurant r : restaurants) {
                if (r.getIntegrationCode().equals(restaurantCode)) {
                    return this.deleteItemSchedule(scheduleItem, r.getId());
                }
            }
        } catch (ApiException ex) {
            throw new ApiException(ex, ex.getCode());
        }
        throw new ApiException(ErrorCode.INTERNAL_SERVER_ERROR);
    }

    /**
     * Deletes a schedule from a menu or sub menu.
     * <p>
     * "schedule.getEntity()" have to be the menu or subMenu that will be searched.
     *
     * @param scheduleItem to be deleted.
     * @return schedule item
     * @throws ApiException
     */
    public Object deleteSchedule(Schedule scheduleItem, Long restaurantId) throws ApiException {
        Ensure.greaterThanZero(restaurantId, "restaurantId");
        Ensure.argumentNotNull(scheduleItem, "scheduleItem");
        return this.deleteItemSchedule(scheduleItem, restaurantId);
    }

    /**
     * Builds a fresh RestaurantsClient on the same connection, so it shares the token and base
     * URL. Any non-API failure is reported as INTERNAL_SERVER_ERROR.
     */
    private List<Restaurant> getRestaurants() throws ApiException {
        try {
            RestaurantsClient restaurantClient = new RestaurantsClient(this.connection);
            return restaurantClient.getAll(new PaginationOptions());
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * The operation name is matched against the literal strings "create", "update" and "delete".
     * Any other value matches no case, so the loop keeps scanning and ends in NOT_EXISTS.
     */
    private Object runOperationByIntegrationCode(Object menuItem, String restaurantCode, String operationType) throws ApiException {
        List<Restaurant> restaurants = this.getRestaurants();
        for (Restaurant r : restaurants) {
            if (r.getIntegrationCode().equals(restaurantCode)) {
                switch (operationType) {
                    case "create":
                        return this.createItem(menuItem, r.getId());

                    case "update":
                        return this.updateItem(menuItem, r.getId());

                    case "delete":
                        return this.deleteItem(menuItem, r.getId());
                }
            }
        }
        // Reached when no restaurant has this integration code, including when the list is empty.
        throw new ApiException("NOT_EXISTS", ErrorCode.NOT_EXISTS);
    }

    /**
     * POSTs the subclass payload to the subclass route. Only status 200 counts as success, so any
     * other 2xx status also raises ApiException(response).
     */
    private Object createItem(Object menuItem, Long restaurantId) throws ApiException {
        try {
            Request request = new Request();
            request.setEndpoint(this.connection.getiSmSurl() + this.getItemRoute(menuItem));
            request.setHeaders(this.getHeaders(restaurantId));
            // The same timeout value is set on every request this class builds.
            request.setTimeout(60);
            request.setBody(this.getItemPayload(menuItem, restaurantId));

            Response response = this.connection.post(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            return response.getBody();
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Same shape as createItem but sent with PUT. The route carries no item id, so the payload
     * must identify the item.
     */
    private Object updateItem(Object menuItem, Long restaurantId) throws ApiException {
        try {
            Request request = new Request();
            request.setEndpoint(this.connection.getiSmSurl() + this.getItemRoute(menuItem));
            request.setHeaders(this.getHeaders(restaurantId));
            request.setTimeout(60);
            request.setBody(this.getItemPayload(menuItem, restaurantId));

            Response response = this.connection.put(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            return response.getBody();
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * DELETE with a body built by getItemPayload. The response body is ignored and success is
     * reported as true, since any failure throws instead of returning false.
     */
    private boolean deleteItem(Object menuItem, Long restaurantId)
            throws ApiException {
        try {
            Request request = new Request();
            request.setEndpoint(this.connection.getiSmSurl() + this.getItemRoute(menuItem));
            request.setHeaders(this.getHeaders(restaurantId));
            request.setTimeout(60);
            request.setBody(this.getItemPayload(menuItem, restaurantId));

            Response response = this.connection.delete(request);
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

    /**
     * The list URL is the item route followed by the items route.
     */
    private ArrayList<Object> getAllItems(Object menuItem, Long restaurantId)
            throws ApiException {
        try {
            Request request = new Request();
            request.setEndpoint(this.connection.getiSmSurl() + this.getItemRoute(menuItem) + this.getItemsRoute(menuItem));
            request.setHeaders(this.getHeaders(restaurantId));
            request.setTimeout(60);

            Response response = this.connection.get(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            ArrayList<Object> items = new ArrayList<>();
            // Expects the response body to hold a "data" list. If the key is missing or is not an
            // ArrayList, the resulting exception is wrapped as INTERNAL_SERVER_ERROR.
            items.addAll((ArrayList) response.getBody().get("data"));

            return items;
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Looks up one item by name under <itemRoute><itemsRoute>/name/<name>.
     */
    private Object getItemByName(Object menuItem, Long restaurantId) throws ApiException {
        try {
            Request request = new Request();
            String query = pathSegment(this.getName(menuItem));
            String endpoint = this.connection.getiSmSurl() + this.getItemRoute(menuItem) + this.getItemsRoute(menuItem) + "/name/" + query;
            request.setEndpoint(endpoint);

            request.setHeaders(this.getHeaders(restaurantId));
            request.setTimeout(60);

            Response response = this.connection.get(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            return response.getBody();
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Same lookup as getItemByName, but under /integrationCode/<code>.
     */
    private Object getItemByIntegrationCode(Object menuItem, Long restaurantId)
            throws ApiException {
        try {
            Request request = new Request();
            String query = pathSegment(this.getIntegrationCode(menuItem));
            String endpoint = this.connection.getiSmSurl() + this.getItemRoute(menuItem) + this.getItemsRoute(menuItem)
                    + "/integrationCode/" + query;
            request.setEndpoint(endpoint);

            request.setHeaders(this.getHeaders(restaurantId));
            request.setTimeout(60);

            Response response = this.connection.get(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            return response.getBody();
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * The route uses the name of the schedule's entity, placed after the item route and before the
     * schedule route: <itemRoute>/name/<entityName><scheduleRoute>. Both getEntity() and its name
     * must be non-null, or the call ends as INTERNAL_SERVER_ERROR.
     */
    private ArrayList<Object> getAllItemSchedules(Schedule scheduleItem, Long restaurantId)
            throws ApiException {
        try {
            Request request = new Request();
            String query = pathSegment(scheduleItem.getEntity().getName());
            request.setEndpoint(this.connection.getiSmSurl() + this.getItemRoute(scheduleItem) + "/name/" + query
                    + this.getScheduleRoute(scheduleItem));

            request.setHeaders(this.getHeaders(restaurantId));
            request.setTimeout(60);

            Response response = this.connection.get(request);

            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            ArrayList<Object> items = new ArrayList<>();
            // The schedules list is read from "data" in the same way as getAllItems.
            items.addAll((ArrayList) response.getBody().get("data"));

            return items;
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * POSTs to <itemRoute><scheduleRoute>. Unlike the list call, the entity is not in the URL, so
     * getItemSchedulePayload must identify it.
     */
    private Object createItemSchedule(Schedule scheduleItem, Long restaurantId)
            throws ApiException {
        try {
            Request request = new Request();
            request.setEndpoint(this.connection.getiSmSurl() + this.getItemRoute(scheduleItem) + this.getScheduleRoute(scheduleItem));
            request.setHeaders(this.getHeaders(restaurantId));
            request.setTimeout(60);
            request.setBody(this.getItemSchedulePayload(scheduleItem, restaurantId));

            Response response = this.connection.post(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            return response.getBody();
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Sent to the same URL as createItemSchedule but with DELETE. Unlike deleteItem, it returns
     * the response body.
     */
    private Object deleteItemSchedule(Schedule scheduleItem, Long restaurantId)
            throws ApiException {
        try {
            Request request = new Request();
            request.setEndpoint(this.connection.getiSmSurl() + this.getItemRoute(scheduleItem) + this.getScheduleRoute(scheduleItem));
            request.setHeaders(this.getHeaders(restaurantId));
            request.setTimeout(60);
            request.setBody(this.getItemSchedulePayload(scheduleItem, restaurantId));

            Response response = this.connection.delete(request);
            if (response.getStatusCode() != 200) {
                throw new ApiException(response);
            }

            return response.getBody();
        } catch (ApiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Encodes a name or code as one path segment, so reserved characters such as '/', '?' or '#'
     * stay in it. URLEncoder writes spaces as '+', which is form encoding, so they are switched to
     * "%20" for a path segment. For example, "Pizza Menu" becomes "Pizza%20Menu", and "A B+C"
     * becomes "A%20B%2BC" because a literal '+' is already encoded as %2B.
     */
    protected static String pathSegment(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }

    /**
     * A new map is built for every request, so the token is re-read each call and picks up any
     * change made by doAuthenticate.
     */
    private Map<String, Object> getHeaders(Long restaurantId) {
        Map<String, Object> headers = new HashMap<>();
        headers.put(HEADER_PARTNER, restaurantId);
        // A fixed SDK version string is sent with every request.
        headers.put(HEADER_VERSION, EventsClient.version);
        headers.put(HEADER_AUTHORIZATION, this.connection.getToken());
        return headers;
    }

    /**
     * Body for create, update and delete. Implementations decide how the restaurant id and the
     * item are represented.
     */
    public abstract Map<String, Object> getItemPayload(Object menuItem, Long restaurantId);

    /**
     * Base path appended to the connection URL for both single-item and list calls. It is also
     * called with a Schedule in the schedule helpers.
     */
    public abstract String getItemRoute(Object menuItem);

    /**
     * Suffix for collection endpoints. It is appended after getItemRoute in both list and lookup
     * URLs.
     */
    public abstract String getItemsRoute(Object menuItem)
            throws UnsupportedEncodingException;

    /**
     * The value returned here must be non-null, since it is encoded before being put into the URL.
     */
    public abstract String getName(Object menuItem);

    public abstract String getIntegrationCode(Object menuItem);

    /**
     * Suffix for the schedule endpoints, placed after the item route and, when listing, after the
     * entity name.
     */
    public abstract String getScheduleRoute(Schedule scheduleItem);

    public abstract Map<String, Object> getItemSchedulePayload(Schedule scheduleItem, Long restaurantId);
}
