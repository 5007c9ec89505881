package com.calvatro.product.model.constant.common;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * 初始化后才能设值的MpCommonConstant
 */
public class InitializedMpCommonConstant {

    /**
     * The lists start empty; the start-up runners replace them with the channel configuration
     * read over SOA, so callers read the fields each time rather than keep the instances.
     */
    public static List<String> O2O_CHANNEL_CODE_LIST = Lists.newArrayList();

    public static List<String> CHANNEL_CODE_MAYI = Lists.newArrayList();


    /**
     * 黄金酶源渠道
     */
    public static List<String> CHANNEL_CODE_HJMY = Lists.newArrayList();


    /**
     * 删除门店商品信息时推送的渠道
     */
    public static List<String> DELETE_STORE_PRODUCT_PUSH_POP_CHANNEL = Lists.newArrayList();

    public static List<String> ERP_SYNC_SCOPE = Lists.newArrayList();

    /**
     * Non-final, mutable static lists that start empty. Whatever fills them changes what every
     * reader sees.
     */
    public static List<String> STORE_WAREHOUSE_MAP = Lists.newArrayList();

    /**
     * 按单据剩余数量解冻/扣减实物冻结库存的订单渠道
     */
    public static List<String> REAL_FREEZE_STOCK = Lists.newArrayList();
}
