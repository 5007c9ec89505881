// Stand-in for the maker's error whose message is a message key or text to be shown in the user's language.
package com.calvatro.project.exception;

import com.calvatro.project.message.Messages;

/**
 * An error shown to the user; its message is looked up as a message key, with its arguments.
 */
public class I18nException extends VisibleException {

    private static final long serialVersionUID = 1L;

    public I18nException(String key, Object... args) {
        super(Messages.getMsg(key, args));
    }
}
