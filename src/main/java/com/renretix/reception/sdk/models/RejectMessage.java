/*
 * Models a rejection reason: an id, two description fields (descriptionES and descriptionPT), and
 * two nullable flags, forLogistics and forPickup. Equality and hashing use the id alone.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

public class RejectMessage {

    /**
     * The id drives equals and hashCode. Changing it after the object is placed in a HashSet, or
     * used as a map key, leaves the entry unreachable under its new hash.
     */
    private Long id;

    private String descriptionES;

    private String descriptionPT;

    /**
     * Boxed, so this flag can be null when it is not set, as can forPickup.
     */
    private Boolean forLogistics;

    private Boolean forPickup;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescriptionES() {
        return descriptionES;
    }

    public void setDescriptionES(String descriptionES) {
        this.descriptionES = descriptionES;
    }

    public String getDescriptionPT() {
        return descriptionPT;
    }

    public void setDescriptionPT(String descriptionPT) {
        this.descriptionPT = descriptionPT;
    }

    public Boolean getForLogistics() {
        return forLogistics;
    }

    public void setForLogistics(Boolean forLogistics) {
        this.forLogistics = forLogistics;
    }

    public Boolean getForPickup() {
        return forPickup;
    }

    public void setForPickup(Boolean forPickup) {
        this.forPickup = forPickup;
    }

    /**
     * Two messages are equal when their ids match, whatever their descriptions or flags. Two
     * messages with null ids are also equal. Comparing with getClass keeps subclasses unequal to
     * this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RejectMessage that = (RejectMessage) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    /**
     * Hashes only the id, in line with equals, so every message with a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
