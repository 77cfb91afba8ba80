/*
 * Builds one ApiConnection from the given credentials and passes that same connection to every
 * resource client, so all clients share one set of credentials. Each client is created once in the
 * constructor, and the getters only return those instances. The menus client is not a separate
 * object: it is the section client, so both getters return the same instance.
 */
package com.renretix.reception.sdk;

import com.renretix.reception.sdk.clients.EventsClient;
import com.renretix.reception.sdk.clients.MenusClient;
import com.renretix.reception.sdk.clients.OptionGroupClient;
import com.renretix.reception.sdk.clients.OptionsClient;
import com.renretix.reception.sdk.clients.OrdersClient;
import com.renretix.reception.sdk.clients.ProductsClient;
import com.renretix.reception.sdk.clients.RestaurantsClient;
import com.renretix.reception.sdk.clients.SectionClient;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.http.Credentials;

/**
 * General api client definition
 */
public class ApiClient {

    private ApiConnection connection;
    private OrdersClient ordersClient;
    private EventsClient eventClient;
    private MenusClient menusClient;
    private RestaurantsClient restaurantsClient;
    private OptionGroupClient optionGroupClient;
    private OptionsClient optionsClient;
    private SectionClient sectionClient;
    private ProductsClient productsClient;

    /**
     * The connection is created first because each client constructor takes it. Clients built
     * after it hold a reference to it, not a copy.
     */
    public ApiClient(Credentials credentials){
        this.connection = new ApiConnection(credentials);
        this.ordersClient = new OrdersClient(this.connection);
        this.eventClient = new EventsClient(this.connection);
        this.restaurantsClient = new RestaurantsClient(this.connection);
        this.optionGroupClient = new OptionGroupClient(this.connection);
        this.optionsClient = new OptionsClient(this.connection);
        this.sectionClient = new SectionClient(this.connection);
        // This assignment compiles only because SectionClient is a MenusClient. Both fields hold
        // one object, so changing how sectionClient is built also changes what getMenusClient
        // returns.
        this.menusClient = this.sectionClient;
        this.productsClient = new ProductsClient(this.connection);
    }

    /**
     * Returns the connection that every client here was given, so its credentials are the ones all
     * of their requests use.
     */
    public ApiConnection getConnection() {
        return this.connection;
    }

    public OrdersClient getOrdersClient() {
        return this.ordersClient;
    }

    public EventsClient getEventClient() {
        return this.eventClient;
    }

    /**
     * The menus client is the section client: sections are the top level of a menu.
     */
    public MenusClient getMenusClient() { return this.menusClient; }

    public RestaurantsClient getRestaurantsClient() {
        return this.restaurantsClient;
    }

    public OptionGroupClient getOptionGroupClient() {
        return this.optionGroupClient;
    }

    public OptionsClient getOptionsClient() {
        return this.optionsClient;
    }

    public SectionClient getSectionClient() {
        return this.sectionClient;
    }

    public ProductsClient getProductsClient()  { return this.productsClient; }

}
