/*
 * Central table of product-domain constants: yes/no flags, type and level codes, import template
 * numbers, channel codes, paging limits, permission field keys and small fixed lists. The only
 * method, getMaxItemsPrePage, returns a fixed 500. Primitive and String constants are compile-time
 * constants that get copied into callers when those compile, so a changed value reaches other
 * modules only after they are rebuilt. Integer and Long fields are boxed and read at run time.
 * Compare them with equals, because == on two boxed values compares references and only matches
 * inside the -128 to 127 cache.
 */
package com.calvatro.product.model.constant.common;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * 项目提定义通用常量
 */
public class MpCommonConstant {

    /**
     * Key names as plain strings; the store variant differs from the next one only in its text.
     */
    public static final String STORE_CATEGORY_MAPPING = "storeRelCategoryMapping";

    public static final String CATEGORY_MAPPING = "categoryMapping";


    /**
     * 否
     */
    public static final Integer NO = 0;
    /**
     * 是
     */
    public static final Integer YES = 1;
    /**
     * 基准版本号
     */
    public static final int DEFAULT_VERSIONNO = 0;

    /**
     * 商品类型： 组合装
     */
    public static final Integer TYPE_COMBO = 4;

    /**
     * 商品类型：虚拟商品
     */

    public static final Integer TYPE_VIRTUAL = 3;
    /**
     * 商品类型：串号
     */
    public static final Integer TYPE_SERIALS = 2;


    /**
     * 使用类型：原料
     */
    public static final Integer USE_TYPE_RAW = 1;

    /**
     * 数据类型-总控平台
     */
    public static final Integer DATA_TYPE_PLATFORM = 1;


    /**
     * 数据类型-商家
     */
    public static final Integer DATA_TYPE_MERCHANT = 2;

    /**
     * 数据类型-门店
     */
    public static final Integer DATA_TYPE_STORE = 3;

    /**
     * 售价级别-门店
     */
    public static final Integer PRICE_LEVEL_STORE = 2;

    /**
     * 属性全类型：多选(后台显示)
     */
    public static final Integer ATT_TYPE_PRODUCT = 1;

    /**
     * 属性全类型：单选(后台显示)
     */
    public static final Integer ATT_TYPE_SERIES = 2;

    /**
     * 属性全级别：多选(后台显示)
     */
    public static final Integer ATT_LEVEL_PRODUCT = 1;

    /**
     * 属性全输入类型：多选(后台显示)
     */
    public static final Integer ATT_INPUT_TYPE_CHECKBOX = 1;

    /**
     * 属性全输入类型：手动填写(后台显示)
     */
    public static final Integer ATT_INPUT_TYPE_MANUAL = 3;
    /**
     * 商家商品 是否可售1
     */
    public static final int PRODUCT_INFO_CAN_SALE_1 = 1;
    /**
     *商家商品库可售控制 不可售0
     */
    public static final int MERCHANT_PRODUCT_CAN_SALE_0 = 0;
    /**
     *商家商品库可售控制  可售 1
     */
    public static final int MERCHANT_PRODUCT_CAN_SALE_1 = 1;
    /**
     * 商家商品库可售控制 强制下架2
     */
    public static final Integer MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE = 2;
    /**
     * 采购可采0
     */
    public static final int MP_PURCHASE_CONTROL_CAN_PURCHASE_0 = 0;
    /**
     * 采购可采1
     */
    public static final int MP_PURCHASE_CONTROL_CAN_PURCHASE_1 = 1;

    /**
     * 零售可售0
     */
    public static final int MP_PURCHASE_CONTROL_CAN_SALE_0 = 0;
    /**
     * 零售可售1
     */
    public static final int MP_PURCHASE_CONTROL_CAN_SALE_1 = 1;
    /**
     * 零售上架0
     */
    public static final int MP_PURCHASE_CONTROL_IS_SHOW_0 = 0;
    /**
     * 零售上架1
     */
    public static final int MP_PURCHASE_CONTROL_IS_SHOW_1 = 1;
    /**
     * 可开普票0
     */
    public static final int MP_PURCHASE_CONTROL_IS_INVOICE_0 = 0;
    /**
     * 可开专票0
     */
    public static final int MP_PURCHASE_CONTROL_IS_VAT_INVOICE_0 = 0;
    /**
     * 必须开票0
     */
    public static final int MP_PURCHASE_CONTROL_IS_FORCE_INVOICE_0 = 0;
    /**
     * 可售可退1
     */
    public static final int MP_PURCHASE_CONTROL_OVER_IS_CAN_RETURN_1 = 1;
    /**
     * 主图标识为1
     */
    public static final int MERCHANT_PROD_MEDIA_IS_MAIN_PICTURE_1 = 1;
    /**
     * 当前排序为0
     */
    public static final int CATEGORY_LIST_SORT_0= 0;
    /**
     * 一级品类
     */
    public static final int CATEGORY_LEVEL_1 = 1;
    /**
     * 父节点id为0
     */
    public static final long CATEGORY_PARENT_ID_0 = 0L;
    /**
     * 品类是否为叶子节点1
     */
    public static final int CATEGORY_IS_LEAVES_1 = 1;
    /**
     * 品类是否为叶子节点2
     */
    public static final int CATEGORY_IS_LEAVES_2 = 2;
    /**
     * 品类是否可见1
     */
    public static final int CATEGORY_IS_VISIBLE_1 = 1;
    /**
     * 商品计量单位否标准单位0
     */
    public static final int MP_CALC_UNIT_IS_STANDARD_0 = 0;
    /**
     * 商品计量单位否标准单位1
     */
    public static final int MP_CALC_UNIT_IS_STANDARD_1 = 1;
    /**
     * g代码
     */
    public static final String CALCULATION_UNIT_CODE_G = "g";
    /**
     * 商品条码子条码
     */
    public static final Integer BARCODE_TYPE_SUB = 1;

    /** 导入模板 */
    public static final int IMPORT_TYPE_CALC_UNIT = 3;
    /**
     * Import template numbers are not contiguous: 2-7, 10, 13-15, 21 and 22 are taken here. A new
     * type must not reuse one of these numbers.
     */
    public static final int IMPORT_TYPE_MP_PURCHASE_CONTROL = 10;
    public static final int IMPORT_TYPE_ATTRIBUTE = 2;
    public static final int IMPORT_TYPE_CATEGORY = 4;
    public static final int IMPORT_TYPE_FRONT_CATEGORY = 5;
    public static final int IMPORT_TYPE_MERCHANT_CATEGORY = 6;
    public static final int IMPORT_TYPE_STORE_CATEGORY = 7;
    public static final int IMPORT_TYPE_PRODUCT_TAG = 13;
    public static final int IMPORT_TYPE_NEW_PRODUCT = 15;
    /**
     * The value is 14 even though it is declared after the value 15; order in the file has no
     * effect.
     */
    public static final int IMPORT_TYPE_PRODUCT_RELATION = 14;
    public static final int IMPORT_TYPE_MERCHANT_PRODUCT = 21;
    public static final int IMPORT_TYPE_MERCHANT_PRODUCT_2 = 22;
    /**
     * 平台类型：总控
     */
    public static final int PLATFORM_TYPE_PLATFORM = 1;
    /**
     * 平台类型：商家
     */
    public static final int PLATFORM_TYPE_MERCHANT = 2;

    /**
     * Each value is the constant's own name spelled the same way, so TYPE_OF_PRODUCT holds
     * "TYPE_OF_PRODUCT".
     */
    public static final String TYPE_OF_PRODUCT = "TYPE_OF_PRODUCT";
    public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
    public static final String MEDICAL_TYPE = "MEDICAL_TYPE";

    public static final String MEDICAL_OTC_TYPE = "MEDICAL_OTC_TYPE";

    public static final String APPROVAL_STATUS = "APPROVAL_STATUS";

    public static final String SOURCE_TYPE = "SOURCE_TYPE";

    public static final String WAREHOUSE_TYPE = "WAREHOUSE_TYPE";
    /**
     * 现货
     */
    public static final Integer WAREHOUSE_TYPE_1 = 1;
    /**
     * 最大spu数量
     */
    public static final Integer MAX_SPUCODE_SIZE = 1000;

    /**
     * 商家自动审核商品库开关
     */
    public static final String MERCHANT_PRODUCT_AUTO = "product.mp.auto.switch";

    /**
     * 总控自动审核商品库开关
     */
    public static final String PLATFORM_PRODUCT_AUTO = "product.platform.mp.auto.switch";
    /**
     * 分隔符号（分号）
     */
    public static final String COMMA_SYMBOL = ";";

    /**
     * 售价状况
     */
    public static final String SALE_STATE_DESC = "SALE_STATE_DESC";
    /**
     * 价格级别
     */
    public static final String PRICE_LEVEL = "PRICE_LEVEL";
    /**
     * 库存级别
     */
    public static final String STOCK_LEVEL = "STOCK_LEVEL";

    /**
     * 拼多多渠道号
     */
    public static final String PDD_CHANNEL_CODE="210010";


    /**
     * 是否虚拟商品
     */
    public static final Integer MP_PRODUCTINFO_IS_VIRTUAL_0 = 0;
    /**
     * Pairs with the 0 value above to form the virtual/non-virtual flag.
     */
    public static final Integer MP_PRODUCTINFO_IS_VIRTUAL_1 = 1;
    /**
     * sku类型
     */
    public static final Integer MP_PRODUCTINFO_SkuType_0 = 0;
    /**
     * 是否大货 0
     */
    public static final Integer MP_PRODUCTINFO_IS_LARGE_0 = 0;

    /**
     * 是否内供 0
     */
    public static final Integer MP_PRODUCTINFO_IS_INNERSUPPLIER_0 = 0;

    //处方商品校验渠道
    public static final String CHANNEL_CODE_110001 = "110001";

    /**
     * Channel codes stay strings so that leading zeros survive. "0000190011" would become 190011
     * as a number.
     */
    public static final String CHANNEL_CODE_110003 = "110003";

    /**
     * Holds the same text as PDD_CHANNEL_CODE, so equals between the two is true.
     */
    public static final String CHANNEL_CODE_210010 = "210010";

    public static final String CHANNEL_CODE_0000190011 = "0000190011";

    public static final String CHANNEL_CODE_210011 = "210011";

    public static final String CHANNEL_CODE_210012 = "210012";

    public static final String CHANNEL_CODE_1002470001 = "1002470001";

    public static final String CHANNEL_CODE_1002470003 = "1002470003";

    /**
     * These are boxed Integer codes 37, 38 and 40. The value 39 is not defined in this class.
     */
    public static final Integer PRODUCT_INFO_TYPE_XUNI = 37;
    public static final Integer PRODUCT_INFO_TYPE_YIYAO = 38;

    public static final Integer PRODUCT_INFO_TYPE_FUWU = 40;

    /**
     * Boxed Integer 2. Compare it with equals rather than ==.
     */
    public static final Integer CHANNEL_TYPE_2 = 2;

    /**
     * Primitive 0/1 pair, so these inline into callers as compile-time constants.
     */
    public static final int PRESCRIPTION_STATUS_OFF = 0;
    public static final int PRESCRIPTION_STATUS_ON = 1;

    /**
     * 独立库存
     */
    public static final String STOCK_STRATEGY_INDEPENDENT = "2";
    /**
     * stockStrategy 共享库存
     */
    public static final String STOCK_STRATEGY_SHARED = "1";

    /**
     * The default page size is 10 and the ceiling is 100. This class only declares the values; it
     * does not apply them.
     */
    public static final int DEFAULT_ITEMS_PRE_PAGE = 10;

    public static final int MAX_ITEMS_PRE_PAGE = 100;

    /**
     * Primitive long, unlike the boxed IS_DELETED_NO below, which has the same value 0. Boxing 0L
     * gives a Long, which never equals an Integer 0.
     */
    public static final long IS_DELETE_0 = 0L;
    public static final long IS_DELETE_1 = 1L;

    /**
     * Available flag 1. ADD_TYPE below uses 0.
     */
    public static final int IS_AVAILABLE = 1;

    public static final int ADD_TYPE = 0;

    /**
     * "static public" is a legal modifier order and behaves the same as "public static".
     */
    static public final int MAX_BATCH_SIZE = 1000;

    /**
     * Returns 500, which is a different number from MAX_ITEMS_PRE_PAGE (100). Callers using one or
     * the other get different caps. As a method call it is read at run time rather than inlined.
     */
    public static int getMaxItemsPrePage() {
        return 500;
    }

    /**
     * new BigDecimal(0) has scale 0. BigDecimal.equals also compares scale, so new
     * BigDecimal("0.00") is not equal to this value; compareTo returns 0 for both.
     */
    public static final BigDecimal ZERO_DECIMAL = new BigDecimal(0);

    /**
     * 接口返回结果的成功码
     */
    public final static String SUCCESS_CODE = "0";

    /**
     * The default current page is 1, not 0.
     */
    public final static int DEFAULT_CURRENT_PAGE = 1;

    /**
     * Excel 2003 后缀
     */
    public final static String EXCEL_12003L = ".xls";

    /**
     * Excel 2007 后缀
     */
    public final static String EXCEL_2007U = ".xlsx";

    /**
     * 默认店铺ID
     */
    public static final Long MERCHANT_ID = -1L;
    /**
     *级联字串
     */
    public static final String MINUS_SIGN = ">";

    /**
     * Same -1L as MERCHANT_ID above. DEFAULT_CODE below is the same number as a string.
     */
    public static final Long DEFAULT_ID = -1L;

    public static final String DEFAULT_CODE = "-1";

    /**
     * 生效
     */
    public static final Long IN_EFFECT = 1L;
    /**
     * 未开始
     */
    public static final Long NOT_BEGIN = 2L;
    /**
     * 已过期
     */
    public static final Long EXPIRED = 3L;

    /**
     * 导出文件类型 TXT
     */
    public final static Integer EXPORT_TYPE_TXT = 1;
    /**
     * 导出文件类型 EXCEL
     */
    public final static Integer EXPORT_TYPE_EXCEL = 2;
    /**
     * Permission keys kept as exact strings ending in "_field". Renaming a constant leaves the key
     * unchanged, but editing a value changes the key.
     */
    public static final String AUTH_PURCHASE_PRICE_TO_STORE_PRODUCT = "PurchasePriceWithTax_field";
    public static final String AUTH_PURCHASE_PRICE_TO_GROSS_PROFIT = "GrossProfitPurchasePriceWithTax_field";
    public static final String AUTH_PURCHASE_PRICE_TO_ERP_COST_PRICE = "ErpPurchasePriceWithTax_field";
    public static final String AUTH_GROSS_PROFIT_RATE_TO_STORE_PRODUCT = "GrossProfitRate_field";
    public static final String AUTH_REFERENCE_SETTLEMENT_PRICE_TO_STORE_PRODUCT = "ReferenceSettlementPrice_field";
    public static final String AUTH_GROSS_PROFIT_RATE_TO_GROSS_PROFIT_LOG = "GrossProfitRateLog_field";

    /**
     * 属性级别 0 平台
     */
    public static final Integer ATT_LEVEL_PLATFORM = 0;

    /**
     * 证书类型：0 无证书, 1 食品经营许可证, 2 营业执照, 3 餐饮服务许可证, 4 药品经营许可证, 5 医疗器械经营许可证, 6 预包装食品证, 7 器械备案凭证,8 化妆品备案凭证, 9 保健药品证, 10 营养素信息单
     */
    public static final List<String> CERTIFICATE_TYPE_LIST = Arrays.asList("2", "1", "4", "10", "9");
    /**
     * 该商品可用
     */
    public static final Long IS_DELETED_NO = 0L;

    /**
     * Arrays.asList gives a fixed-size list. add or remove throws UnsupportedOperationException,
     * while set still replaces an element.
     */
    public static final List<Integer> MP_CAN_SALE_LIST = Arrays.asList(0, 1);
    public static final List<Integer> MP_IS_SHOW_LIST = Arrays.asList(0, 1);

    /**
     * Built from the two strategy strings declared above, in the order shared "1" then independent
     * "2".
     */
    public static final List<String> MP_STOCK_STRATEGY_LIST = Arrays.asList(
            STOCK_STRATEGY_SHARED, STOCK_STRATEGY_INDEPENDENT);

    /**
     * contains() matches only Integer arguments. A Long 2L is not found, because Integer.equals
     * rejects a Long.
     */
    public static final List<Integer> TYPE_NOLOGIN = Arrays.asList(2, 4, 6);

    /**
     * Pairs with WAREHOUSE_TYPE_1 declared above.
     */
    public static final Integer WAREHOUSE_TYPE_0 = 0;

    /**
     * 人工拆零操作类型：1 设置拆零，0 取消拆零（取消时不再沿用已存的人工拆零数）
     */
    public static final int DISMOUNT_OPERATE_TYPE_YES = 1;
    /**
     * Cancel is 0, the counterpart of DISMOUNT_OPERATE_TYPE_YES = 1.
     */
    public static final int DISMOUNT_OPERATE_TYPE_CANCEL = 0;

    /**
     * 条码类型：0 主条码（条码列表中的第一个）
     */
    public static final Integer BARCODE_TYPE_MAIN = 0;

    /**
     * 购买后有效期类型：1 永久，2 时间段
     */
    public static final Integer EXPIRY_DATE_TYPE_1 = 1;
    /**
     * Value 2 selects the time-period case. EXPIRY_DATE_TYPE_1 selects the permanent case.
     */
    public static final Integer EXPIRY_DATE_TYPE_2 = 2;

    /**
     * 加工类型：2 需要加工
     */
    public static final Integer MACHINING_TYPE_2 = 2;

    /**
     * 商家id 2
     */
    public static final Long MERCHANT_ID_2 = 2L;

    /**
     * 店铺定价模式：1 积分定价
     */
    public static final Integer STORE_PRICE_MODE = 1;
}
