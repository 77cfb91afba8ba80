/*
 * Client for option groups on a menu. The typed create, update, delete and list calls pass
 * straight to the inherited operations, and the overridden hooks give those operations the group's
 * item route, list route, request body, name and integration code. A group is addressed through
 * its product's integration code, so the product must be set before listing. Each schedule
 * operation is refused with an ApiException.
 */
package com.renretix.reception.sdk.clients;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.models.OptionGroup;
import com.renretix.reception.sdk.models.Schedule;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OptionGroupClient extends MenusClient {

    public OptionGroupClient(ApiConnection apiConnection){
        super(apiConnection);
    }

    /**
     * Typed entry points: each one only narrows the argument to OptionGroup and hands it unchanged
     * to the matching inherited method, returning that method's result.
     */
    public Object create(OptionGroup menuItem) throws ApiException {
        return super.create(menuItem);
    }

    public Object update(OptionGroup menuItem) throws ApiException {
        return super.update(menuItem);
    }

    public boolean delete(OptionGroup menuItem) throws ApiException {
        return super.delete(menuItem);
    }

    public ArrayList<Object> getAll(OptionGroup menuItem) throws ApiException {
        return super.getAll(menuItem);
    }

    public Object getByName(OptionGroup menuItem) throws ApiException{
        return super.getByName(menuItem);
    }

    public Object getByIntegrationCode(OptionGroup menuItem) throws ApiException{
        return super.getByIntegrationCode(menuItem);
    }

    /**
     * Schedules are not supported for option groups, so each of the three schedule calls fails at
     * once with this ApiException.
     */
    @Override
    public ArrayList<Object> getAllSchedules(Schedule scheduleItem) throws ApiException {
        throw new ApiException("This operation is not allowed");

    }

    @Override
    public Object createSchedule(Schedule scheduleItem) throws ApiException {
        throw new ApiException("This operation is not allowed");
    }

    @Override
    public Object deleteSchedule(Schedule scheduleItem) throws ApiException {
        throw new ApiException("This operation is not allowed");
    }

    /**
     * The cast is unchecked, so passing anything other than an OptionGroup throws
     * ClassCastException before optionGroupPayload builds the body.
     */
    @Override
    public Map<String, Object> getItemPayload(Object menuItem, Long restaurantId) {
        return optionGroupPayload((OptionGroup)menuItem,restaurantId);
    }

    @Override
    public String getItemRoute(Object menuItem) {
        return "optionGroup";
    }

    @Override
    public String getItemsRoute(Object menuItem) throws UnsupportedEncodingException {
        OptionGroup optionGroup = (OptionGroup)menuItem;
        // Throws NullPointerException when the group has no product or its product no code. The
        // code is encoded as one path segment, as products encode their section's code.
        return "/productIntegrationCode/" +pathSegment(optionGroup.getProduct().getIntegrationCode());
    }

    /**
     * Option groups have no schedule route, so this returns null.
     */
    @Override
    public String getScheduleRoute(Schedule scheduleItem) {
        return null;
    }

    @Override
    public String getName(Object menuItem) {
        return ((OptionGroup)menuItem).getName();
    }

    @Override
    public String getIntegrationCode(Object menuItem) {
        return ((OptionGroup)menuItem).getIntegrationCode();
    }

    /**
     * Builds the request body as nested maps, with group fields at the top and a product map
     * beneath them that holds the partner id and the product's id and code. Example: restaurantId
     * 7, product id 3 with code P1, group code G1, maximum 2, minimum -1 and index 0 give
     * {integrationCode=G1, maximumQuantity=2, index=0, product={partnerId=7, id=3,
     * integrationCode=P1}}.
     */
    public Map<String, Object> optionGroupPayload(OptionGroup optionGroup, Long restaurantId) {
        Map<String, Object> product = new HashMap<String, Object>();
        Map<String, Object> newOptionGroup = new HashMap<String, Object>();
        if(restaurantId != null){product.put("partnerId",restaurantId);}
        // Group fields are written only when both the group and its product are present; otherwise
        // the body is just the product map, holding at most the partner id.
        if(optionGroup != null && optionGroup.getProduct() != null){
            if(optionGroup.getProduct().getId() != null){product.put("id",optionGroup.getProduct().getId());}
            if(optionGroup.getProduct().getIntegrationCode() != null){product.put("integrationCode",optionGroup.getProduct().getIntegrationCode());}
            if(optionGroup.getIntegrationCode() != null){newOptionGroup.put("integrationCode", optionGroup.getIntegrationCode());}
            if(optionGroup.getIntegrationName() != null){newOptionGroup.put("integrationName",optionGroup.getIntegrationName());}
            // A negative count or index leaves its key out, while zero is sent, as index 0 is in
            // the example above.
            if(optionGroup.getMaximumQuantity() >= 0){newOptionGroup.put("maximumQuantity",optionGroup.getMaximumQuantity());}
            if(optionGroup.getMinimumQuantity() >= 0){newOptionGroup.put("minimumQuantity", optionGroup.getMinimumQuantity());}
            if(optionGroup.getIndex() >= 0){newOptionGroup.put("index", optionGroup.getIndex());}
            if(optionGroup.getName() != null){newOptionGroup.put("name", optionGroup.getName());}
        }
        // The product map is attached even when it is empty, so the body always has a product key.
        newOptionGroup.put("product",product);
        return newOptionGroup;
    }

    /**
     * Unlike the item payload, this puts the partner id at the top level beside from, to and day,
     * and puts the group's code and name under optionGroup. Those fields are filled only when both
     * the schedule and its entity are non-null.
     */
    @Override
    public Map<String, Object> getItemSchedulePayload(Schedule scheduleItem, Long restaurantId) {
        Map<String, Object> newSchedule = new HashMap<String, Object>();
        Map<String, Object> optionGroup = new HashMap<String, Object>();
        if(restaurantId != null){newSchedule.put("partnerId",restaurantId);}
        if(scheduleItem != null && scheduleItem.getEntity() != null){
            if(scheduleItem.getEntity().getIntegrationCode() != null){optionGroup.put("integrationCode", scheduleItem.getEntity().getIntegrationCode());}
            if(scheduleItem.getEntity().getName() != null){optionGroup.put("name", scheduleItem.getEntity().getName());}
            if(scheduleItem.getFrom() != null){newSchedule.put("from", scheduleItem.getFrom());}
            if(scheduleItem.getTo() != null){newSchedule.put("to", scheduleItem.getTo());}
            if(scheduleItem.getDay() != null){newSchedule.put("day", scheduleItem.getDay());}
        }
        newSchedule.put("optionGroup",optionGroup);
        return newSchedule;
    }
}
