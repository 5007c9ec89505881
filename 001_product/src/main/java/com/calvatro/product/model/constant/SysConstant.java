/*
 * Shared constants for the product module: Excel file suffixes, delete and validity states, paging
 * and batch limits, default ids and codes, and type flags. The private constructor keeps the class
 * from being instantiated.
 */
package com.calvatro.product.model.constant;

import java.math.BigDecimal;

/**
 * 系统常量定义类
 */
public class SysConstant {

    public final static String EXCEL_12003L = ".xls"; // 97--2003版本excel
    public final static String EXCEL_2007U = ".xlsx"; // 2007及以上版本excel
    public final static int ENABLE = 1;
    /**
     * Scale is 0, so compareTo against 0.00 returns 0 while equals returns false; compare amounts
     * with compareTo.
     */
    public final static BigDecimal ZERO_DECIMAL = new BigDecimal(0);

    public final static String PRODUCT_POOL_NAME = "product";
    public final static String SUCCESS_CODE = "0";
    public final static int DEFAULT_CURRENT_PAGE = 1;
    public final static String UUID_ERROR = "uuid_error";

    private SysConstant() {
    }

    // 删除-业务枚举
    public final static long IS_DELETE_0 = 0L; // 未删除
    public final static long IS_DELETE_1 = 1L; // 已删除
    public final static long IS_DELETE_9954 = 9954L; // 待删除

    /**
     * DEFAULT_ID and MERCHANT_ID are both -1L but are separate constants, so changing one does not
     * change the other.
     */
    public static final Long DEFAULT_ID = -1L;
    public static final String DEFAULT_CODE = "-1";
    public static final int IS_AVAILABLE = 1;
    public static final int ADD_TYPE = 0;
    public static final int UPDATE_TYPE = 1;
    public static final int MAX_BATCH_SIZE = 1000;
    /**
     * A fixed 100, separate from getMaxItemsPrePage, which returns 500; changing one leaves the
     * other as it is.
     */
    public static final int MAX_ITEMS_PRE_PAGE = 100;
    public static final int DEFAULT_ITEMS_PRE_PAGE = 10;

    public static final String PURCHASE_CODE = "1";
    public static final String SALE_CODE = "2";

    public static final int IS_ZERO = 0;

    public static final Long IN_EFFECT = 1L;  // 生效中
    public static final Long NOT_BEGIN = 2L;  // 未开始
    public static final Long EXPIRED = 3L;    // 已失效

    public static final Long MERCHANT_ID = -1L;
    public static final Integer EXPORT_TYPE_TXT = 1;
    public static final Integer EXPORT_TYPE_EXCEL = 2;

    /**
     * 获取分页每页最大数据量
     */
    public static int getMaxItemsPrePage(){
        return 500;
    }

    public static final Integer STORE_PRICE_MODE = 1;
    public static final String MINUS_SIGN = ">";

    /**
     * 数据库中字段标识
     */
    public final static int BBC_TYPE = 1;
    public final static int O2O_TYPE = 2;
    public final static int STORE_TYPE = 3;


}
