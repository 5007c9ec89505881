// Stand-in for Data, a client class of the operation log (dolog) client.
package com.jzt.dolog.core.event.structure;

import java.util.Map;

public class Data {

    private Object context;
    private Map<String, String> tags;

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public void setTags(Map<String, String> tags) {
        this.tags = tags;
    }
}
