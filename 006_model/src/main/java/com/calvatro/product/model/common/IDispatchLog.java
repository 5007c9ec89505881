/*
 * Contract for objects that carry a readable and writable integer dispatch status and a text
 * dispatch message.
 */
package com.calvatro.product.model.common;

public interface IDispatchLog {

    public Integer getDispatchStatus();

    public void setDispatchStatus(Integer dispatchStatus);

    public String getDispatchMessage() ;

    public void setDispatchMessage(String dispatchMessage);

}
