// Stand-in for the maker's business error: an error code with the arguments of its message.
package com.calvatro.exception.model;

import com.calvatro.project.message.Messages;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * A business error: a code, and the arguments of its message. The message is the code's text
 * (from the {@code messages} bundle) filled with the arguments; a code without text gives the
 * arguments themselves, or else the code.
 */
public class OdyBusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    private Object[] args;

    public OdyBusinessException(String code, Object... args) {
        this(null, code, args);
    }

    public OdyBusinessException(Throwable cause, String code, Object... args) {
        super(buildMessage(code, args), cause);
        this.code = code;
        this.args = args;
    }

    public String getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }

    /** Replaces the arguments of the message. */
    public void setObjs(Object[] objs) {
        this.args = objs;
    }

    @Override
    public String getMessage() {
        return buildMessage(code, args);
    }

    /**
     * True when the error has a message of its own: the code's text in the message bundle, or
     * the arguments.
     */
    public boolean hasMessage() {
        return (code != null && Messages.findText(code) != null) || (args != null && args.length > 0);
    }

    private static String buildMessage(String code, Object[] args) {
        if (code != null && Messages.findText(code) != null) {
            return Messages.getMsg(code, args);
        }
        if (args != null && args.length > 0) {
            return Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(","));
        }
        return code;
    }
}
