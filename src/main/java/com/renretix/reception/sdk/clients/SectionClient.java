package com.renretix.reception.sdk.clients;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.http.ApiConnection;
import com.renretix.reception.sdk.models.Schedule;
import com.renretix.reception.sdk.models.Section;

import java.util.ArrayList;
import java.util.Map;

/**
 * Section-specific menu client. Unlike ProductsClient, it supports lookup by name and schedule
 * operations.
 */
public class SectionClient extends MenusClient {

    public SectionClient(ApiConnection connection) {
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
    public Object create(Section menuItem) throws ApiException {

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
    public Object update(Section menuItem) throws ApiException {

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
    public boolean delete(Section menuItem) throws ApiException {

        return super.delete(menuItem);
    }

    /**
     * gets all Menu Item.
     *
     * @return all menu items from the endpoint
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public ArrayList<Object> getAll() throws ApiException {

        // null is passed as the item. getItemsRoute here ignores its argument, so no section is
        // needed to list all sections.
        return super.getAll(null);
    }

    /**
     * gets all Menu Item of a given restaurant.
     *
     * @return all menu items of a given restaurant
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public ArrayList<Object> getAll(Long restaurantId) throws ApiException {

        // No item is needed; the restaurant id selects which sections are listed.
        return super.getAll(null, restaurantId);
    }

    /**
     * gets all Menu Item of a given restaurant(code).
     *
     * @return all menu items of a given restaurant
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public ArrayList<Object> getAll(String restaurantCode) throws ApiException {

        return super.getAll(null, restaurantCode);
    }

    /**
     * gets a Menu Item by name.
     *
     * @param menuItem item whose name is used
     *
     * @return menu items based on the name passed as parameter
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public Object getByName(Section menuItem) throws ApiException {

        return super.getByName(menuItem);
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
    public Object getByIntegrationCode(Section menuItem) throws ApiException {

        return super.getByIntegrationCode(menuItem);
    }

    /**
     * gets all the schedules of the menu item
     *
     * @param scheduleItem Schedule object containing the menu item
     *
     * @return the schedules of the menu item
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public ArrayList<Object> getAllSchedules(Schedule scheduleItem) throws ApiException {

        return super.getAllSchedules(scheduleItem);
    }

    /**
     * Creates a schedule to the menu item
     *
     * @param scheduleItem Schedule object containing the menu item and schedule to add
     *
     * @return the result of the operation
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public Object createSchedule(Schedule scheduleItem) throws ApiException {

        return super.createSchedule(scheduleItem);
    }

    /**
     * Deletes a schedule of the menu item
     *
     * @param scheduleItem Schedule object containing the menu item and schedule to delete
     *
     * @return the result of the operation
     *
     * @throws ApiException in case Reception API failed or an internal error occurs.
     */
    public Object deleteSchedule(Schedule scheduleItem) throws ApiException {

        return super.deleteSchedule(scheduleItem);
    }

    @Override
    public Map<String, Object> getItemPayload(Object menuItem, Long restaurantId) {
        // Callers must pass a Section; any other type fails with a ClassCastException.
        return sectionPayload((Section) menuItem, restaurantId);
    }

    @Override
    public String getItemRoute(Object menuItem) {
        return "section";
    }

    @Override
    public String getItemsRoute(Object menuItem) {
        // Empty suffix: sections are listed directly under the item route, with no filter in the
        // path.
        return "";
    }

    @Override
    public String getScheduleRoute(Schedule scheduleItem) {
        // Schedule suffix for sections. Products return null here instead.
        return "/schedule";
    }

    @Override
    public String getName(Object menuItem) {
        return ((Section) menuItem).getName();
    }

    @Override
    public String getIntegrationCode(Object menuItem) {
        return ((Section) menuItem).getIntegrationCode();
    }

    /**
     * Builds the request body. partnerId is set whenever restaurantId is non-null, even if section
     * is null. Null fields are left out.
     */
    public Map<String, Object> sectionPayload(Section section, Long restaurantId) {

         Map<String, Object> newSection = new java.util.HashMap<String, Object>();

        if(restaurantId != null) {
            newSection.put("partnerId", restaurantId);
        }

        if (section != null) {

            if(section.getName() != null) {
                newSection.put("name", section.getName());
            }

            // -1 is the only value treated as unset. Any other index, including other negative
            // numbers, is sent; for example, 0 is sent and -1 is omitted. Products instead omit
            // every negative index.
            if(section.getIndex() != -1){
                newSection.put("index", section.getIndex());
            }

            if(section.getIntegrationCode() != null) {
                newSection.put("integrationCode", section.getIntegrationCode());
            }

            if(section.getIntegrationName() != null) {
                newSection.put("integrationName", section.getIntegrationName());
            }

            if(section.isEnabled() != null) {
                newSection.put("enabled", section.isEnabled());
            }
        }

        // Returns an empty map when both section and restaurantId are null.
        return newSection;
    }

    @Override
    public Map<String, Object> getItemSchedulePayload(Schedule scheduleItem, Long restaurantId) {
        java.util.HashMap<String, Object> newSchedule = new java.util.HashMap<String, Object>();
        java.util.HashMap<String, Object> section = new java.util.HashMap<String, Object>();

        if(restaurantId != null) {
            newSchedule.put("partnerId", restaurantId);
        }

        // from, to and day are copied only when the schedule has a non-null entity.
        if(scheduleItem != null && scheduleItem.getEntity() != null) {
            if(scheduleItem.getEntity().getIntegrationCode() != null) {
                section.put("integrationCode", scheduleItem.getEntity().getIntegrationCode());
            }
            if(scheduleItem.getEntity().getName() != null) {
                section.put("name", scheduleItem.getEntity().getName());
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

        // "section" is always present; it is an empty map when there is no entity.
        newSchedule.put("section", section);

        return newSchedule;
    }
}
