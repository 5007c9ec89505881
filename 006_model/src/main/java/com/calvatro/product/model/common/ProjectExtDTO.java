/*
 * Serializable type that declares no fields besides its serialVersionUID.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;

public class ProjectExtDTO implements Serializable {
    private static final long serialVersionUID = 1L;
}
