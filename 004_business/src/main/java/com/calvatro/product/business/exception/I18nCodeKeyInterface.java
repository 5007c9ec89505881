/*
 * Contract for error keys that expose a message text and a code.
 */
package com.calvatro.product.business.exception;

public interface I18nCodeKeyInterface {

    public  String getMsg();

    public  String getCode();

}
