package com.calvatro.product.model.constant.common;

import com.google.common.collect.Lists;

import java.util.List;

public class InitializedMpCommonConstant {

    /**
     * Non-final, mutable static lists that start empty. Whatever fills them changes what every
     * reader sees.
     */
    public static List<String> STORE_WAREHOUSE_MAP = Lists.newArrayList();
    public static List<String> ERP_SYNC_SCOPE = Lists.newArrayList();

}
