/*
 * Pairs a list of RejectMessage beans with an int total set on its own, so the total can exceed
 * the list's size; an unset total reads 0. toString uses JsonUtil.toJson.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

import java.util.List;

/**
 * One page of reject messages and the total the server holds.
 */
public class RejectMessagesResponse {

    private List<RejectMessage> rejectMessages;

    private int total;

    public List<RejectMessage> getRejectMessages() {
        return rejectMessages;
    }

    public void setRejectMessages(List<RejectMessage> rejectMessages) {
        this.rejectMessages = rejectMessages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
