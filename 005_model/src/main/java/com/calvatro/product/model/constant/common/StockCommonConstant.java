/*
 * Stock-side constants: a -1 warehouse id, int 1/0 flags for true, false and alarm fields, and an
 * Integer flag for virtual warehouses. There are also String codes for business type, warehouse
 * query scenes and virtual channel query types, plus a warehouse code and a default area code. The
 * query codes are Strings, so "1" and 1 never compare equal.
 */
package com.calvatro.product.model.constant.common;

/**
 * @Description 库存通用参数
 */
public class StockCommonConstant {
    /**
     * 源头系统库存预警通知-当只有一个供应商时，默认供应商ID=-1
     */
    public static final long DEFAULT_WAREHOUSE_ID = -1L;

    /**
     * 为真
     */
    public static final int TRUE = 1;

    /**
     * 为假
     */
    public static final int FALSE = 0;
    /**
     * BUSINESS_TYPE 销售出库
     * 1:销售出库
     * 2:门店零售
     */
    public static final String BUSINESS_TYPE_1 = "1";
    /**
     * 门店实仓库存预警表-是否已发送：0，未发送
     */
    public final static int IM_STOCK_ALARM_IS_SEND_0 = 0;
    /**
     * 门店实仓库存预警表-通知方式：1，站内信
     */
    public final static int IM_STOCK_ALARM_NOTIFICATION_TYPE_1 = 1;
    /**
     * 实仓信息表-是否虚拟仓：0，否
     */
    public static final Integer IM_STORE_WAREHOUSE_IS_VIRTUAL_WAREHOUSE_0 = 0;
    /**
     * 门店实仓-获取配送范围内最优库存的门店实仓-查询场景类型：1 根据区域编码及指定的配送渠道查询
     */
    public static final String INTERFACE_LIST_REAL_WAREHOUSE_BY_AREACODE_SCENETYPE_1 = "1";
    /**
     * Scene type "2" has no description here. Like "1", it must be matched with equals, since ==
     * between Strings compares references.
     */
    public static final String INTERFACE_LIST_REAL_WAREHOUSE_BY_AREACODE_SCENETYPE_2 = "2";

    /**
     * 虚拟渠道库存查询接口路由-查询类型：1 根据区域编码
     */
    public static final String VIRTUAL_CHANNEL_STOCK_QUERY_TYPE_1 = "1";
    /**
     * 虚拟渠道库存查询接口路由-查询类型：2 根据虚拟渠道编码
     */
    public static final String VIRTUAL_CHANNEL_STOCK_QUERY_TYPE_2 = "2";
    /**
     * 在途专用仓编码 - 财务盘点和总库存计算时不考虑
     */
    public static final String IN_TRANSIT_WAREHOUSE_CODE = "ZTCK";

    /**
     * 默认区域编码
     */
    public static final String DEFAULT_AREA_CODE = "420105000";
}
