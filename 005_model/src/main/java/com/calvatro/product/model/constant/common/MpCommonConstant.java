/*
 * Gathers product-side constants: yes/no and status flags, paging caps, interface channel codes,
 * cart and channel modes, stock strategies and small lists of allowed values. The same number may
 * appear as int, Integer, long or String, so compare with the type the constant actually has.
 * Lists built with Arrays.asList are fixed-size and shared by every user.
 */
package com.calvatro.product.model.constant.common;

import java.util.Arrays;
import java.util.List;

/**
 * @Description 商品定义的常量
 */
public class MpCommonConstant {

    /**
     * This is a fixed-size list, so add or remove throws UnsupportedOperationException.
     * contains(2) works because the int autoboxes to Integer.
     */
    public static final List<Integer> TYPE_NOLOGIN = Arrays.asList(2, 4, 6);

    /**
     * 默认商品树高
     */
    public static final int DEFAULT_TREE_HIGH = 1;
    /**
     * 最大商品一级分类
     */
    public static final int MAX_CATEGGORY_LEVEL = 2;

    /**
     * 默认版本号
     */
    public static final int DEFAULT_VERSIONNO = 0;
    /**
     * YES and NO are boxed Integers, so compare them with equals. == on Integer depends on the
     * boxing cache and is false against a separately created Integer of the same value.
     */
    public static final Integer YES = 1;
    public static final Integer NO = 0;

    /**
     * 属性级别 0 平台
     */
    public static final Integer ATT_LEVEL_PLATFORM = 0;

    /**
     * 录入方式 手动输入
     */
    public static final Integer ATT_INPUT_TYPE_MANUAL = 3;

    /**
     * 算卡类型
     */
    public static final int TYPE_COMBO = 4;
    /**
     * 该商品可用
     */
    public static final Long IS_DELETED_NO = 0L;

    /**
     * 启用
     */
    public static final int SELECT_MP_CALC_UNIT_TYPE_1 = 1;
    /**
     * 商家商品可销售
     */
    public static final int MERCHANT_PRODUCT_CAN_SALE_0 = 0;
    /**
     * Can-sale and is-show each use the values 0 and 1. The same two values make up
     * MP_CAN_SALE_LIST and MP_IS_SHOW_LIST below.
     */
    public static final int MERCHANT_PRODUCT_CAN_SALE_1 = 1;
    /**
     * 商家商品是否展示
     */
    public static final int MERCHANT_PRODUCT_IS_SHOW_0 = 0;
    public static final int MERCHANT_PRODUCT_IS_SHOW_1 = 1;

    /**
     * 二级折扣价
     */
    public static final int MERCHANT_PRODUCT_PRICE_LEVEL_2 = 2;

    /**
     * 三级折扣价
     */
    public static final int MERCHANT_PRODUCT_PRICE_LEVEL_3 = 3;

    /**
     * 媒体 是否是主图
     */
    public static final int CUSTOM_MEDIA_FLAG_1 = 1;

    /**
     * 默认可用 属性
     */
    public static final int IS_AVAILABLE = 1;
    /**
     * 一页拿取最大记录数
     */
    public static final int MAX_ITEMS_PRE_PAGE = 100;
    public static final int MAX_ITEMS_PRE_PAGE_500 = 500;
    /**
     * 默认一页记录数
     */
    public static final int DEFAULT_ITEMS_PRE_PAGE = 10;


    /**
     * Returns the 500 cap, not the 100 in MAX_ITEMS_PRE_PAGE. Callers that go through this method
     * therefore allow pages of up to 500 items.
     */
    public static int getMaxItemsPrePage() {
        return MAX_ITEMS_PRE_PAGE_500;
    }

    /**
     * openapi一页拿取最大记录数
     */
    public static final int OPENAPI_MAX_ITEMS_PRE_PAGE = 1000;
    /**
     * 批量拿最大数
     */
    public static final int MAX_BATCH_SIZE = 1000;

    /**
     * 返回码
     */
    public static final String SUCCESS_CODE = "0";

    public static final String UUID_ERROR = "uuid_error";

    public static final String DOMAIN_LABLE = "h5";

    /**
     * 商品详情地址
     */
    public static final String PRODUCT_DETAIL_URL = "/detail.html?itemId=";

    /**
     * 默认错误code
     */
    public static final String DEFAULT_CODE = "-1";
    /**
     * 符号>
     */
    public static final String MINUS_SIGN = ">";

    /**
     * 购物车类型  1:B2C
     */
    public static final int BBC_TYPE = 1;

    /**
     * 购物车类型 2:o2o
     */
    public static final int O2O_TYPE = 2;

    /**
     * 购物车类型 3:店铺
     */
    public static final int STORE_TYPE = 3;

    /**
     * ---------------------query by picture-------------------------------
     * -------------------
     */
    /**
     * 文件上传接口code
     */
    public static final String CHANNEL_CODE_110001 = "110001";
    /**
     * 以图搜图接口code
     */
    public static final String CHANNEL_CODE_110003 = "110003";
    /**
     * 创建文件上传token接口code
     */
    public static final String CHANNEL_CODE_210011 = "210011";
    /**
     * 创建sku聚合搜索任务接口code
     */
    public static final String CHANNEL_CODE_210012 = "210012";
    /**
     * 上传sku聚合图库接口code
     */
    public static final String CHANNEL_CODE_210023 = "210023";

    /**
     * 判断相似sku 接口code
     */
    public static final String CHANNEL_CODE_1002420003 = "1002420003";


    /**
     * ---------------------query by picture-------------------------------
     * -------------------
     */


    /**
     * 是否为主图
     */
    public static final int MERCHANT_PROD_MEDIA_IS_MAIN_PICTURE_1 = 1;

    /**
     * 分类为一级
     */
    public static final int CATEGORY_LEVEL_1 = 1;

    /**
     * 父节点为0
     */
    public static final long CATEGORY_PARENT_ID_0 = 0L;

    /**
     * 父分类可用
     */
    public static final int CATEGORY_IS_VISIBLE_1 = 1;

    /**
     * 父分类不可用
     */
    public static final int CATEGORY_IS_VISIBLE_2 = 2;
    /**
     * 计价单位为g
     */
    public static final String CALCULATION_UNIT_CODE_G = "g";


    /**
     * 获取条码，0：都不要，1：只要本地,2:本地和供应商都要
     */
    public static final int GET_MP_BARCODE_TYPE_1 = 1;
    public static final int GET_MP_BARCODE_TYPE_2 = 2;


    public static final Integer WAREHOUSE_TYPE_0 = 0;
    public static final Integer WAREHOUSE_TYPE_1 = 1;

    public static final String PLATFORM_PRODUCT_AUTO = "product.platform.mp.auto.switch";
    public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
    /**
     * DATA_TYPE_STORE has the same value as STORE_TYPE (3), and PRICE_LEVEL_STORE the same as
     * MERCHANT_PRODUCT_PRICE_LEVEL_2 (2). These two are Integer, not int.
     */
    public static final Integer DATA_TYPE_STORE = 3;
    public static final Integer PRICE_LEVEL_STORE = 2;

    /**
     * contains(x) is true only for 0 and 1, and false for null.
     */
    public static final List<Integer> MP_CAN_SALE_LIST = Arrays.asList(0, 1);
    public static final List<Integer> MP_IS_SHOW_LIST = Arrays.asList(0, 1);

    /**
     * Task types 1 and 2 share one int number space, so a new task type needs an unused number.
     */
    public static final int TASK_TYPE_UPDATE_STORE_PRODUCT_CAN_SALE = 1;

    // 库存同步调整
    public static final int TASK_TYPE_UPDATE_STORE_PRODUCT_STOCK = 2;
    /**
     * stockStrategy 独立库存
     */
    public static final String STOCK_STRATEGY_INDEPENDENT = "1";
    /**
     * stockStrategy 共享库存
     */
    public static final String STOCK_STRATEGY_SHARED = "2";

    /**
     * Holds "2" then "1", built from the two strategy constants, so editing either constant
     * changes the list. contains("1") is true, but contains(1) is false because the elements are
     * Strings.
     */
    public static final List<String> MP_STOCK_STRATEGY_LIST = Arrays.asList(
            STOCK_STRATEGY_SHARED, STOCK_STRATEGY_INDEPENDENT);


    public final static String THIRD_CONFIG = "THIRD_CONFIG";

    public static final String NOSHOW_BUT_STOREID = "NOSHOW_BUT_STOREID";

    /**
     * 证书类型：0 无证书, 1 食品经营许可证, 2 营业执照, 3 餐饮服务许可证, 4 药品经营许可证, 5 医疗器械经营许可证, 6 预包装食品证, 7 器械备案凭证,8 化妆品备案凭证, 9 保健药品证, 10 营养素信息单
     */
    public static final List<String> CERTIFICATE_TYPE_LIST = Arrays.asList("2", "1", "4", "10", "9");
    // 医药保健类型商品
    public static final int PRODUCT_INFO_TYPE_YIYAO = 38;

    /**
     * 渠道模式
     */
    public static final String CHANNEL_MODE_B2C = "B2C";
    public static final String CHANNEL_MODE_O2O = "O2O";
    public static final String CHANNEL_MODE_BBC = "BBC";
    /**
     * The text holds a plus sign, so only an exact, case-sensitive match on "O+O" finds it; "OO"
     * does not.
     */
    public static final String CHANNEL_MODE_OO = "O+O";
}
