// Stand-in for ExceptionConstants, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.contants;

public class ExceptionConstants {

    public static final String AUTH_REQUEST_ERROR = "auth request error";
    public static final String AUTH_RESPONSE_UNEXPECTED = "auth response unexpected";
}
