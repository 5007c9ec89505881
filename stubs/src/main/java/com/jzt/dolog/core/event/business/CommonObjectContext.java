// Stand-in for CommonObjectContext, a client class of the operation log (dolog) client.
package com.jzt.dolog.core.event.business;

public class CommonObjectContext {

    private Object context;

    public CommonObjectContext() {
    }

    public CommonObjectContext(Object context) {
        this.context = context;
    }

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }
}
