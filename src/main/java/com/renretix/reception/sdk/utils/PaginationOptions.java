/*
 * A fluent, mutable paging cursor that starts at offset 0 with a limit of 15 items per page.
 */
package com.renretix.reception.sdk.utils;

public class PaginationOptions {
    private int offset = 0;
    private int limit = 15;

    public static PaginationOptions create() { return new PaginationOptions(); }

    /**
     * Advances one page in place and returns the same object. For example, offset 0 with limit 15
     * becomes offset 15, then offset 30.
     */
    public PaginationOptions next() {
        this.setOffset(this.getOffset() + this.getLimit());
        return this;
    }

    /**
     * Stores the value as given, with no check against negative numbers; withLimit does the same.
     */
    public PaginationOptions withOffset(int offset) {
        this.setOffset(offset);
        return this;
    }

    public PaginationOptions withLimit(int limit) {
        this.setLimit(limit);
        return this;
    }

    public int getOffset() {
        return offset;
    }

    private void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    private void setLimit(int limit) {
        this.limit = limit;
    }
}
