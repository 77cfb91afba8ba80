/*
 * Mutable bean used as the base of menu items, read and written by Jackson through its getters and
 * setters; toString prints it as JSON through JsonUtil.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

/**
 * Base of the menu items: identity, names, position and whether it is enabled. An index of -1 is unset.
 */
public class Entity {

    private Long id;

    private String name;

    private String integrationCode;

    private String integrationName;

    /**
     * Starts at -1 so an unset position differs from position 0; as a primitive int it is always
     * written to JSON, -1 included.
     */
    private int index = -1;

    /**
     * Boolean wrapper: it stays null until set, which is distinct from false.
     */
    private Boolean enabled;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntegrationCode() {
        return integrationCode;
    }

    public void setIntegrationCode(String integrationCode) {
        this.integrationCode = integrationCode;
    }

    public String getIntegrationName() {
        return integrationName;
    }

    public void setIntegrationName(String integrationName) {
        this.integrationName = integrationName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
