// Stand-in for the maker's MD5 helper: the MD5 digest of a text as lower-case hex.
package com.calvatro.common;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * MD5 digests.
 */
public final class MD5Support {

    private MD5Support() {
    }

    /**
     * The MD5 digest of the UTF-8 text, as 32 lower-case hex digits.
     */
    public static String MD5(String text) {
        return DigestUtils.md5DigestAsHex((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }
}
