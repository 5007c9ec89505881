/*
 * Shared constants for the product service: status and type codes, page-size caps, channel numbers
 * and H5 detail-link pieces, with a private constructor blocking instances.
 */
package com.calvatro.product.model.constant.common;

import java.math.BigDecimal;

/**
 * 系统通用常量
 */
public class SysConstant {
    /** 启用 */
    public static final int ENABLE = 1;

    /**
     * Built with scale 0, so equals() matches only zeros of scale 0 (0.00 fails), while
     * compareTo() ignores scale.
     */
    public static final BigDecimal ZERO_DECIMAL = new BigDecimal(0);

    /**
     * 缓存服务 product
     */
    public final static String PRODUCT_POOL_NAME="product";

    public final static String SUCCESS_CODE = "0";

    /** 1 - 生效 */
    public final static Long IN_EFFECT = 1L;
    /** 2 - 未开始 */
    public final static Long NOT_BEGIN = 2L;
    /** 3 - 过期 */
    public final static Long EXPIRED = 3L;

    public final static String UUID_ERROR = "uuid_error";

    public final static long IS_DELETE_0 = 0;

    /**
     * Default id -1 in long form; DEFAULT_CODE below is the same value as text.
     */
    public final static long DEFAULT_ID = -1;
    public final static String DEFAULT_CODE = "-1";

    //是否可用
    public static final int IS_AVAILABLE = 1;

    /**
     * Operation type codes: 0 for add, 1 for update.
     */
    public static final int ADD_TYPE = 0;

    public static final int UPDATE_TYPE = 1;
    //每页允许查询最大条数
    public static final int MAX_ITEMS_PRE_PAGE=100;

    //每页允许查询最大条数（500）
    public static final int MAX_ITEMS_PRE_PAGE_500=500;

    //每页默认条数
    public static final int DEFAULT_ITEMS_PRE_PAGE=10;

    /** 商品服务开放平台最大查询条数 */
    public static final int OPENAPI_MAX_ITEMS_PRE_PAGE = 1000;

    public static final int IS_ZERO = 0;

    public static final BigDecimal ONE_DECIMAL = new BigDecimal(1);

    // h5商品详情url
    public static final String PRODUCT_DETAIL_URL ="/detail.html?itemId=";

    /** H5域名标识 */
    public static final String DOMAIN_LABLE = "h5";

    public static final String MINUS_SIGN = ">";
    //BBC渠道号
    public static final String BBC_CHANNEL = "110001";

    //O2O渠道号
    public static final String O2O_CHANNEL = "110003";
    //bbc
    public static final int BBC_TYPE = 1;

    //o2o
    public static final int O2O_TYPE = 2;

    //门店
    public static final int STORE_TYPE = 3;

    /**
     * Private so the class only serves its static members.
     */
    private SysConstant(){
        super();
    }

    /**
     * Returns the 500 cap, not MAX_ITEMS_PRE_PAGE, which is 100.
     */
    public static int getMaxItemsPrePage(){
        return MAX_ITEMS_PRE_PAGE_500;
    }
}
