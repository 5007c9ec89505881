/*
 * Stock-module codes: process types in string and int form, 1/0 flags, warehouse and channel
 * switches, bill texts, virtual-stock plan states and a fixed in-transit warehouse identity.
 */
package com.calvatro.product.model.constant.common;

public class StockCommonConstant {

    /**
     * String forms of process types 6, 4 and 5. Only 4 and 5 have int twins below, so keep each
     * pair equal when editing.
     */
    public static final String STOCK_PROCESS_TYPE_CODE_6 = "6";

    public static final String STOCK_PROCESS_TYPE_CODE_4 = "4";

    public static final String STOCK_PROCESS_TYPE_CODE_5 = "5";

    /** 盘点扫码补单 增加操作 */
    public static final int STOCK_PROCESS_TYPE_4 = 4;

    /** 盘点补货 增加操作 */
    public static final int STOCK_PROCESS_TYPE_5 = 5;

    /**
     * Type 3 exists only as an int, and type 6 exists only as a string above.
     */
    public static final int STOCK_PROCESS_TYPE_3 = 3;

    /**
     * TRUE and FALSE are ints 1 and 0, not booleans, in the same 0/1 style as the flag fields
     * below.
     */
    public static final int TRUE = 1;

    public static final int FALSE = 0;

    /**
     * 单门店场景下使用的虚拟仓库id
     */
    public static final Long SINGLE_STORE_STOCK_WAREHOUSE_ID = -1L;

    /**
     * 渠道仓是否需要订单冻结, 0-否
     */
    public static final int IM_STORE_WAREHOUSE_CHANNEL_IS_NEED_HOLD_0 = 0;
    /**
     * 渠道仓是否需要订单冻结, 1-是
     */
    public static final int IM_STORE_WAREHOUSE_CHANNEL_IS_NEED_HOLD_1 = 1;

    /**
     * 是否虚拟仓库 0-否
     */
    public static final Integer IM_STORE_WAREHOUSE_IS_VIRTUAL_WAREHOUSE_0 = 0;
    /**
     * 是否虚拟仓库 1-是
     */
    public static final Integer IM_STORE_WAREHOUSE_IS_VIRTUAL_WAREHOUSE_1 = 1;

    /**
     * 自动更新状态 0-未执行
     */
    public static final String AUTO_UPDATE_STATUS_0 = "0";

    /**
     * 自动更新状态 1-执行中
     */
    public static final String AUTO_UPDATE_STATUS_1 = "1";

    /**
     * The values are descriptive Chinese text rather than short codes, so equality checks need the
     * exact characters.
     */
    public static final String STOCK_BILL_CODE_1 = "电商erp扣减库存";

    public static final String STOCK_BILL_CODE_2 = "电商erp增加库存";

    public static final String STOCK_BILL_CODE_3 = "电商erp初始化库存";

    /**
     * 方案状态枚举 0-关闭
     */
    public static final Integer VIRTUAL_STOCK_CONFIG_STATUS_0 = 0;

    /**
     * 方案状态枚举 1-开启
     */
    public static final Integer VIRTUAL_STOCK_CONFIG_STATUS_1 = 1;

    /**
     * 生效状态枚举 0-已过期
     */
    public static final Integer VIRTUAL_STOCK_CONFIG_EFFECTIVE_0 = 0;
    /**
     * 生效状态枚举 1-生效中
     */
    public static final Integer VIRTUAL_STOCK_CONFIG_EFFECTIVE_1 = 1;
    /**
     * 生效状态枚举 2-未开始
     */
    public static final Integer VIRTUAL_STOCK_CONFIG_EFFECTIVE_2 = 2;

    /**
     * 在途实体仓仓库code
     */

    public static final String IN_TRANSIT_WAREHOUSE_CODE = "ZTCK";

    /**
     * 在途实体仓仓库名称
     */
    public static final String IN_TRANSIT_WAREHOUSE_NAME = "在途实体仓";

    /**
     * 在途实体仓仓库类型
     */
    public static final Integer IN_TRANSIT_WAREHOUSE_TYPE = -1;


    /**
     * 商家商品仓库类型：1 无实体仓
     */
    public static final Integer MERCHANT_PRODUCT_WAREHOUSE_TYPE_1 = 1;
}
