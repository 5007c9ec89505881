// Stand-in for the maker's error whose message is meant to be shown to the user as it is.
package com.calvatro.project.exception;

/**
 * An error whose message is shown to the user.
 */
public class VisibleException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public VisibleException(String message) {
        super(message);
    }

    public VisibleException(String message, Throwable cause) {
        super(message, cause);
    }
}
