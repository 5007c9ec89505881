/*
 * Holds string keys that select configuration groups for product access and availability, the
 * price center, stock bills and processing, warehouse settings, a settlement price channel and a
 * channel code list. These are compile-time constants, so their values are inlined into callers,
 * and those callers must be recompiled when a value changes.
 */
package com.calvatro.product.model.constant.common;

/**
 * OSC配置群组常量
 */
public class OSCConfigKeyConstant {

    /**标品接入方式 MP_MODEL_TYPE **/
    public final static String MP_MODEL_TYPE="MP_MODEL_TYPE";
    /**标品可用状态  MP_IS_AVAIABLE**/
    public final static String MP_IS_AVAIABLE="MP_IS_AVAIABLE";

    /**价格中心配置**/
    public final static String PRICE_EPT_SWITCH = "EPT_SWITCH";
    /**
     * The price keys' values leave out the PRICE_ prefix of their field names, and it is the
     * value, not the field name, that any lookup receives.
     */
    public final static String PRICE_EPT_NAME = "EPT_NAME";
    public final static String PRICE_EPT_URL = "EPT_URL";
    public final static String PRICE_EPT_MAPPING = "EPT_MAPPING";

    /**  库存相关参数值配置 STOCK_**/
    // PLATFORM—OUT(出库) PLATFORM_IN(入库)
    public final static String STOCK_BILL_TYPE = "STOCK_BILL_TYPE";
    //加减库存
    public final static String STOCK_PROCESS_TYPE = "STOCK_PROCESS_TYPE";

    public final static String STOCK_PARENT_BILL_TYPE = "STOCK_PARENT_BILL_TYPE";

    //加减库存
    public final static String STOCK_STOCK_PROCESS_TYPE = "STOCK_STOCK_PROCESS_TYPE";

    //单据状态  STOCK_BILL_STATUS
    public final static String STOCK_BILL_STATUS = "STOCK_BILL_STATUS";

    //自建WMS参数
    public final static String STOCK_ODY_WMS_INFO = "ODY_WMS_INFO";

    public final static String REFERENCE_SETTLEMENT_PRICE_CHANNEL = "REFERENCE_SETTLEMENT_PRICE_CHANNEL";

    public final static String MDT_O2O_CHANNEL_CODE_LIST = "MDT_O2O_CHANNEL_CODE_LIST";


}
