// Stand-in for the maker's message lookup: the text of a message key, filled with its arguments.
package com.calvatro.project.message;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the text of a message key in the {@code messages} resource bundle of the class path
 * and fills in its arguments ({0}, {1}, ...). A key without text gives the key itself, followed
 * by the arguments.
 */
public final class Messages {

    private static final String BUNDLE = "messages";

    private Messages() {
    }

    public static String getMsg(String key, Object... args) {
        if (key == null) {
            return null;
        }
        String text = findText(key);
        if (text != null) {
            return args == null || args.length == 0 ? text : MessageFormat.format(text, args);
        }
        if (args == null || args.length == 0) {
            return key;
        }
        StringBuilder sb = new StringBuilder(key).append(':');
        for (int i = 0; i < args.length; i++) {
            sb.append(i == 0 ? " " : ", ").append(args[i]);
        }
        return sb.toString();
    }

    /**
     * The text of the key, or null when no bundle holds it.
     */
    public static String findText(String key) {
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE, Locale.getDefault());
            return bundle.containsKey(key) ? bundle.getString(key) : null;
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
