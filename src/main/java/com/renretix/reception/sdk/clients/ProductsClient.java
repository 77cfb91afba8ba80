package com.renretix.reception.sdk.clients;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.models.Product;
import com.renretix.reception.sdk.models.Schedule;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Product-specific menu client. It supplies the product route, list route and payloads to
 * MenusClient, and refuses lookup by name and all schedule operations.
 */
public class ProductsClient extends MenusClient {

    public ProductsClient(ApiConnection connection) {
        super(connection);
    }

    /**
     * Creates a Menu Item.
     *
     * @param menuItem item to create
     *
     * @return Returns an instance of the menu item created
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public Object create(Product menuItem) throws ApiException {
        return super.create(menuItem);
    }

    /**
     * update a Menu Item.
     *
     * @param menuItem item to update
     *
     * @return Returns an instance of the menu item updated
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public Object update(Product menuItem) throws ApiException {
        return super.update(menuItem);
    }

    /**
     * delete a Menu Item.
     *
     * @param menuItem item to delete
     *
     * @return true if the menu item was deleted, in other case false
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public boolean delete(Product menuItem) throws ApiException {
        return super.delete(menuItem);
    }

    /**
     * gets all Menu Item.
     *
     * @return all menu items from the endpoint
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public ArrayList<Object> getAll(Product menuItem) throws ApiException {
        return super.getAll(menuItem);
    }

    /**
     * Getting a product by name is not supported.
     *
     * @param menuItem item to obtain
     *
     * @throws ApiException always, as this operation is not allowed.
     */
    public Object getByName(Product menuItem) throws ApiException {
        // Always throws, without sending any request.
        throw new ApiException("This operation is not allowed");
    }

    /**
     * gets a Menu Item based on the integration code.
     *
     * @param menuItem item whose integration code is used
     *
     * @return menu items based on the integration code
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public Object getByIntegrationCode(Product menuItem) throws ApiException {
        return super.getByIntegrationCode(menuItem);
    }

    /**
     * Product schedules are not supported.
     *
     * @param scheduleItem Schedule object containing the menu item
     *
     * @throws ApiException always, as this operation is not allowed.
     */
    public ArrayList<Object> getAllSchedules(Schedule scheduleItem) throws ApiException {
        // Products have no schedules, so every schedule operation throws before any request is
        // made.
        throw new ApiException("This operation is not allowed");
    }

    /**
     * Product schedules are not supported.
     *
     * @param scheduleItem Schedule object containing the menu item and schedule to add
     *
     * @throws ApiException always, as this operation is not allowed.
     */
    public Object createSchedule(Schedule scheduleItem) throws ApiException {
        throw new ApiException("This operation is not allowed");
    }

    /**
     * Product schedules are not supported.
     *
     * @param scheduleItem Schedule object containing the menu item and schedule to delete
     *
     * @throws ApiException always, as this operation is not allowed.
     */
    public Object deleteSchedule(Schedule scheduleItem) throws ApiException {
        throw new ApiException("This operation is not allowed");
    }

    @Override
    public Map<String, Object> getItemPayload(Object menuItem, Long restaurantId) {
        // Callers must pass a Product; any other type fails here with a ClassCastException.
        return productPayload((Product) menuItem, restaurantId);
    }

    @Override
    public String getItemRoute(Object menuItem) {
        // The same route is used for every product; the item argument is ignored.
        return "product";
    }

    @Override
    public String getItemsRoute(Object menuItem) throws UnsupportedEncodingException {

        Product product = (Product) menuItem;

        // Products are listed per section. The product needs a non-null section with a non-null
        // integration code, or this throws NullPointerException.
        // The code is encoded as one path segment: "Hot Drinks" becomes "Hot%20Drinks".
        String query = pathSegment(product.getSection().getIntegrationCode());

        return "/sectionIntegrationCode/" + query;
    }

    @Override
    public String getScheduleRoute(Schedule scheduleItem) {
        // There is no schedule route for products, which matches the schedule operations above
        // that always throw.
        return null;
    }

    @Override
    public String getName(Object menuItem) {
        return ((Product) menuItem).getName();
    }

    @Override
    public String getIntegrationCode(Object menuItem) {
        return ((Product) menuItem).getIntegrationCode();
    }

    /**
     * Builds the request body. Null fields and out-of-range numbers are left out, so the server
     * receives only the fields that are set.
     */
    public Map<String, Object> productPayload(Product product, Long restaurantId) {
        Map<String, Object> section = new java.util.HashMap<String, Object>();
        Map<String, Object> newProduct = new java.util.HashMap<String, Object>();

        try {
            if (product != null) {
                if(product.getSection() != null) {
                    if(product.getSection().getIntegrationCode() != null) {
                        section.put("integrationCode", product.getSection().getIntegrationCode());
                    }
                    if(product.getSection().getName() != null) {
                        section.put("name", product.getSection().getName());
                    }
                }
                if(product.getIntegrationCode() != null) {
                    newProduct.put("integrationCode", product.getIntegrationCode());
                }
                if(product.getGtin() != null) {
                    newProduct.put("gtin", product.getGtin());
                }
                if(product.getIntegrationName() != null) {
                    newProduct.put("integrationName", product.getIntegrationName());
                }
                if(product.getName() != null) {
                    newProduct.put("name", product.getName());
                }
                // Only a positive price is sent. A zero or negative price is omitted, so this
                // payload cannot set a price of 0.
                if(product.getPrice() > 0){
                    newProduct.put("price", product.getPrice());
                }
                // Index 0 is sent; any negative index is omitted.
                if(product.getIndex() >= 0){
                    newProduct.put("index", product.getIndex());
                }
                if(product.isEnabled() != null) {
                    newProduct.put("enabled", product.isEnabled());
                }
                if(product.getImage() != null) {
                    newProduct.put("image", product.getImage());
                }
                if(product.getDescription() != null) {
                    newProduct.put("description", product.getDescription());
                }
                if(product.isRequiresAgeCheck() != null) {
                    newProduct.put("requiresAgeCheck", product.isRequiresAgeCheck());
                }
                if(product.getMeasurementUnit() != null) {
                    newProduct.put("measurementUnit", product.getMeasurementUnit());
                }
                // Only a positive content quantity is sent.
                if(product.getContentQuantity() > 0) {
                    newProduct.put("contentQuantity", product.getContentQuantity());
                }
                if(product.getPrescriptionBehaviour() != null) {
                    newProduct.put("prescriptionBehaviour", product.getPrescriptionBehaviour());
                }
            }
        } finally {
            // Runs even when the product or its section is null, so "section" is always in the
            // returned map, possibly as an empty object.
            newProduct.put("section", section);
        }

        return newProduct;
    }

    @Override
    public Map<String, Object> getItemSchedulePayload(Schedule scheduleItem, Long restaurantId) {
        java.util.HashMap<String, Object> newSchedule = new java.util.HashMap<String, Object>();
        java.util.HashMap<String, Object> product = new java.util.HashMap<String, Object>();

        if(restaurantId != null) {
            newSchedule.put("partnerId", restaurantId);
        }

        // from, to and day are copied only when the schedule has a non-null entity.
        if(scheduleItem != null && scheduleItem.getEntity() != null) {
            if(scheduleItem.getEntity().getIntegrationCode() != null) {
                product.put("integrationCode", scheduleItem.getEntity().getIntegrationCode());
            }
            if(scheduleItem.getEntity().getName() != null) {
                product.put("name", scheduleItem.getEntity().getName());
            }
            if(scheduleItem.getFrom() != null) {
                newSchedule.put("from", scheduleItem.getFrom());
            }
            if(scheduleItem.getTo() != null) {
                newSchedule.put("to", scheduleItem.getTo());
            }
            if(scheduleItem.getDay() != null) {
                newSchedule.put("day", scheduleItem.getDay());
            }
        }

        // "product" is always present; it is an empty map when there is no entity.
        newSchedule.put("product", product);

        return newSchedule;
    }
}
