// Stand-in for AuthException, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.contants;

public class AuthException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public AuthException(String message) {
        super(message);
    }
}
