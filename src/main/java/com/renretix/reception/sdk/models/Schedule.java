/*
 * Ties a time window to an Entity, with from and to strings such as 12:00 and 15:00. MenusTest
 * points one at a section, then creates, lists and deletes it through the section client, and
 * later repoints it at another section.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

/**
 * When a menu item is offered: a day and an hour range.
 */
public class Schedule {

    private Entity entity;

    /**
     * Boxed, so an unset day stays null; from and to are not compared with each other here.
     */
    private Integer day;

    private String from;

    private String to;

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
