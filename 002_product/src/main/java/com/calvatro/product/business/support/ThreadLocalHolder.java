/*
 * Holds one String per thread, visible only to code running on that thread.
 */
package com.calvatro.product.business.support;

public class ThreadLocalHolder {

    public static final ThreadLocal<String> codeEntry = new ThreadLocal<>();
}
