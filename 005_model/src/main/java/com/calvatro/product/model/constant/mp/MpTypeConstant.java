/*
 * Holds integer code constants for product records: product types, warehouse types, combine types,
 * data types, media types, category tree types, a dispatch status and shelf types. No method is
 * present; callers compare their stored codes against these fields. Most are primitive int, but
 * the warehouse and shelf constants are boxed Integer, so comparing them with another Integer
 * should use equals rather than ==.
 */
package com.calvatro.product.model.constant.mp;

public class MpTypeConstant {
    /**
     * 商品类型 0--实物商品
     */
    public static final int MP_TYPE_OF_PRODUCT_0 = 0;
    /**
     * 商品类型 2--服务商品
     */
    public static final int MP_TYPE_OF_PRODUCT_2 = 2;
    /**
     * 商品类型 3--DIY商品
     */
    public static final int MP_TYPE_OF_PRODUCT_3 = 3;

    /**
     * 商品服务商品
     */
    public static final int MP_TYPE_OF_PRODUCT_4 = 4;

    /**
     * 线上仓
     */
    public static final Integer MP_WAREHOUSE_TYPE_0 = 0;
    /**
     * 线下仓
     */
	public static final Integer MP_WAREHOUSE_TYPE_1 = 1;
    
    /**
     * 普通商品
     */
    public static final int MP_COMBINE_TYPE_0 = 0;
    /**
     * 单品-单品关联组
     */
    public static final int MP_COMBINE_TYPE_1 = 1;
    /**
     * 单品-组关联组
     */
    public static final int MP_COMBINE_TYPE_2 = 2;

    /**
     * 虚拟数据
     */
    public static final int MP_DATA_TYPE_1 = 1;
    /**
     * 真实数据
     */
    public static final int MP_DATA_TYPE_2 = 2;

    /**
     * Unlike its neighbours this data type code carries no label here, so its meaning has to be
     * taken from where it is used.
     */
    public static final int MP_DATA_TYPE_3 = 3;

    /**
     * 媒体类型 0:图片
     */
	public static final int MERCHANT_PROD_MEDIA_TYPE_0 = 0;

    /**
     * 视频
     */
	public static final int MERCHANT_PROD_MEDIA_TYPE_1 = 1;

    /**
     * 类目类型  1——平台类目树
     */
	public static final int CATEGORY_TYPE_1 = 1;

    /**
     * 类目类型  2——业务分类树
     */
	public static final int CATEGORY_TYPE_2 = 2;

    /**
     * 类目类型  3——门店分类树
     */
	public static final int CATEGORY_TYPE_3 = 3;

	/**
	 * 类目类型  4——展示分类树
	 */
	public static final int CATEGORY_TYPE_4 = 4;

	/**
	 * No label accompanies this category type, and no type 5 is declared among these constants.
	 */
	public static final int CATEGORY_TYPE_6 = 6;

    /**
     * 状态  2——待配货
     */
	public static final int DISPATCH_STATUS_2 = 2;
    /**
     * 销售架类型 1--销售架商品
     */
    public static final Integer SHELF_TYPE_1 = 1;
    /**
     * 销售架类型 3--线下商品
     */
    public static final Integer SHELF_TYPE_3 = 3;

    /**
     * Declared after SHELF_TYPE_3 without a label; as an Integer it should be compared with
     * equals.
     */
    public static final Integer SHELF_TYPE_2 = 2;

}
