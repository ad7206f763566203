// Stand-in for QuickBlox's QBRequestGetBuilder: paging, sorting and "greater than" filters of a
// list request, applied by the local QuickBlox store.
package com.quickblox.core.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class QBRequestGetBuilder {

    private int limit = 100;
    private int skip;
    private String sortField;
    private boolean sortDesc;
    private final Map<String, Object> greaterThan = new LinkedHashMap<>();

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void sortDesc(String field) {
        this.sortField = field;
        this.sortDesc = true;
    }

    public void gt(String field, Object value) {
        greaterThan.put(field, value);
    }

    public int getLimit() {
        return limit;
    }

    public int getSkip() {
        return skip;
    }

    public String getSortField() {
        return sortField;
    }

    public boolean isSortDesc() {
        return sortDesc;
    }

    public Map<String, Object> getGreaterThan() {
        return greaterThan;
    }
}
