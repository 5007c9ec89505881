// Stand-in for the maker's product loading cache: names one field of a cached entry, to clear only that field.
package com.calvatro.project.support.generalcache.loadingcache;

public class FieldObject {

    private final String name;

    public FieldObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
