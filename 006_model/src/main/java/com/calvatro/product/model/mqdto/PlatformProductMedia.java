package com.calvatro.product.model.mqdto;

import java.io.Serializable;

/**
 * Serializable class with no fields besides its serialVersionUID.
 */
public class PlatformProductMedia implements Serializable {
    private static final long serialVersionUID = 1L;
}
