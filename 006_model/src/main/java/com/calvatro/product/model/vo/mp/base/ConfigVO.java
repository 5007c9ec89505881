package com.calvatro.product.model.vo.mp.base;

/** A settings row as the settings page shows it: the same members as {@link com.calvatro.product.model.vo.config.ConfigVO}. */
public class ConfigVO extends com.calvatro.product.model.vo.config.ConfigVO {
    private static final long serialVersionUID = 1L;
}
