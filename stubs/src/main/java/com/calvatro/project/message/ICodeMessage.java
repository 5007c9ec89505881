// Stand-in for the maker's result code contract: a code and its message key.
package com.calvatro.project.message;

/**
 * A result code with its message key.
 */
public interface ICodeMessage {

    String getCode();

    String getMessage();
}
