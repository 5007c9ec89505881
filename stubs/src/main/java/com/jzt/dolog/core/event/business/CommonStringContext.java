// Stand-in for CommonStringContext, a client class of the operation log (dolog) client.
package com.jzt.dolog.core.event.business;

public class CommonStringContext {

    private String value;

    public CommonStringContext() {
    }

    public CommonStringContext(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
