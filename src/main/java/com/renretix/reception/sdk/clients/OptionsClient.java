/*
 * Client for options, which sit under an option group that sits under a product. The typed create,
 * update, delete and list calls pass straight to the inherited operations, and the overridden
 * hooks supply an option's route, request body, name and integration code. The list route is built
 * from the product's and the group's integration codes. Lookups by name or integration code and
 * all schedule operations are refused with an ApiException, and the schedule route is null.
 */
package com.renretix.reception.sdk.clients;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.models.Option;
import com.renretix.reception.sdk.models.Schedule;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OptionsClient extends MenusClient {

    public OptionsClient(ApiConnection apiConnection){
        super(apiConnection);
    }

    /**
     * Typed entry points that only narrow the argument to Option and pass it unchanged to the
     * inherited method.
     */
    public Object create(Option menuItem) throws ApiException {
        return super.create(menuItem);
    }

    public Object update(Option menuItem) throws ApiException {
        return super.update(menuItem);
    }

    public boolean delete(Option menuItem) throws ApiException {
        return super.delete(menuItem);
    }

    public ArrayList<Object> getAll(Option menuItem) throws ApiException {
        return super.getAll(menuItem);
    }

    /**
     * Options cannot be looked up one at a time, so both lookups fail at once with ApiException
     * instead of calling the inherited method.
     */
    public Object getByName(Option menuItem) throws ApiException{
        throw new ApiException("This operation is not allowed");
    }

    public Object getByIntegrationCode(Option menuItem) throws ApiException{
        throw new ApiException("This operation is not allowed");
    }

    /**
     * Schedules are not supported for options, so each of these three calls throws.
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
     * The cast is unchecked, so a non-Option argument throws ClassCastException before the body is
     * built.
     */
    @Override
    public Map<String, Object> getItemPayload(Object menuItem, Long restaurantId) {
        return optionPayload((Option)menuItem,restaurantId);
    }

    @Override
    public String getItemRoute(Object menuItem) {
        return "option";
    }

    @Override
    public String getItemsRoute(Object menuItem) throws UnsupportedEncodingException {
        Option option = (Option)menuItem;
        // Needs both the group and its product, and both codes. If any is null this throws
        // NullPointerException. Each code is encoded as one path segment.
        return "/product/"+pathSegment(option.getOptionGroup().getProduct().getIntegrationCode())+"/optionGroup/"+pathSegment(option.getOptionGroup().getIntegrationCode());
    }

    @Override
    public String getScheduleRoute(Schedule scheduleItem) {
        return null;
    }

    @Override
    public String getName(Object menuItem) {
        return ((Option)menuItem).getName();
    }

    @Override
    public String getIntegrationCode(Object menuItem) {
        return ((Option)menuItem).getIntegrationCode();
    }

    /**
     * Builds the body three levels deep: option fields at the top, an optionGroup map under them
     * and a product map under that, with the partner id placed in the product map. Example:
     * restaurantId 7, product P1, group G1, option code O1, price 0, quantity -1 and enabled null
     * give {integrationCode=O1, price=0, optionGroup={integrationCode=G1, product={partnerId=7,
     * integrationCode=P1}}}.
     */
    public Map<String, Object> optionPayload(Option option, Long restaurantId) {
        Map<String, Object> product = new HashMap<String, Object>();
        Map<String, Object> optionGroup = new HashMap<String, Object>();
        Map<String, Object> newOption = new HashMap<String, Object>();
        if(restaurantId != null){product.put("partnerId",restaurantId);}
        // Only the partner id is written unless the option, its group and the group's product are
        // all present. A missing product therefore drops the option's own fields as well.
        if(option != null && option.getOptionGroup() != null && option.getOptionGroup().getProduct() != null){
            if(option.getOptionGroup().getProduct().getId() != null){product.put("id",option.getOptionGroup().getProduct().getId());}
            if(option.getOptionGroup().getProduct().getIntegrationCode() != null){product.put("integrationCode",option.getOptionGroup().getProduct().getIntegrationCode());}
            if(option.getOptionGroup().getIntegrationCode() != null){optionGroup.put("integrationCode", option.getOptionGroup().getIntegrationCode());}
            if(option.getOptionGroup().getIntegrationName() != null){optionGroup.put("integrationName",option.getOptionGroup().getIntegrationName());}
            if(option.getOptionGroup().getName() != null){optionGroup.put("name",option.getOptionGroup().getName());}
            if(option.getIntegrationCode() != null){newOption.put("integrationCode",option.getIntegrationCode());}
            if(option.getIntegrationName() != null){newOption.put("integrationName",option.getIntegrationName());}
            // Numbers are sent only when they are not negative, so zero is kept and -1 is dropped.
            if(option.getPrice() >= 0){newOption.put("price", option.getPrice());}
            // Boolean flags are tested for null rather than for truth, so false is sent and only
            // an unset flag is left out.
            if(option.isEnabled() != null){newOption.put("enabled", option.isEnabled());}
            if(option.getQuantity() >= 0){newOption.put("quantity", option.getQuantity());}
            if(option.getIndex() >= 0){newOption.put("index", option.getIndex());}
            if(option.isModifiesPrice() != null){newOption.put("modifiesPrice", option.isModifiesPrice());}
            if(option.getRequiresAgeCheck() != null){newOption.put("requiresAgeCheck", option.getRequiresAgeCheck());}
            if(option.getName() != null){newOption.put("name", option.getName());}
        }
        // Both nested maps are attached even when empty, so the body always carries optionGroup
        // with product inside it.
        optionGroup.put("product",product);
        newOption.put("optionGroup",optionGroup);
        return newOption;
    }

    /**
     * The schedule body puts the partner id, from, to and day at the top level and the option's
     * code and name under option. Those fields are filled only when both the schedule and its
     * entity are non-null.
     */
    @Override
    public Map<String, Object> getItemSchedulePayload(Schedule scheduleItem, Long restaurantId) {
        Map<String, Object> newSchedule = new HashMap<String, Object>();
        Map<String, Object> option = new HashMap<String, Object>();
        if(restaurantId != null){newSchedule.put("partnerId",restaurantId);}
        if(scheduleItem != null && scheduleItem.getEntity() != null){
            if(scheduleItem.getEntity().getIntegrationCode() != null){option.put("integrationCode", scheduleItem.getEntity().getIntegrationCode());}
            if(scheduleItem.getEntity().getName() != null){option.put("name", scheduleItem.getEntity().getName());}
            if(scheduleItem.getFrom() != null){newSchedule.put("from", scheduleItem.getFrom());}
            if(scheduleItem.getTo() != null){newSchedule.put("to", scheduleItem.getTo());}
            if(scheduleItem.getDay() != null){newSchedule.put("day", scheduleItem.getDay());}
        }
        newSchedule.put("option",option);
        return newSchedule;
    }
}
