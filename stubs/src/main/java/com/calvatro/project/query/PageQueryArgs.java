// Stand-in for the maker's project framework: the filters and the page (1-based page, limit rows a page) of a list request.
package com.calvatro.project.query;

public class PageQueryArgs extends QueryArgs {

    private int page = 1;

    private int limit = 10;

    public PageQueryArgs() {
    }

    public PageQueryArgs(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public PageQueryArgs with(String key, Object value) {
        super.with(key, value);
        return this;
    }

    @Override
    public PageQueryArgs withJoinFields(String... fields) {
        super.withJoinFields(fields);
        return this;
    }
}
