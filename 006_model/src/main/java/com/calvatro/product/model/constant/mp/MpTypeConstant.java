/*
 * Holds the integer and string codes used for merchant products: product types, import modes,
 * sources, warehouse price and stock flags, category types and levels, audit states, layout flags,
 * shelf, attribute and pricing types, channel modes and user-facing messages. The only logic is
 * four static predicates that sort a product type code into SPU, SKU, sub-series or main series by
 * comparing it against the type constants. Codes 1 to 4 of some groups are declared as int and
 * others as boxed Integer, so a comparison between two Integer values needs equals rather than ==.
 */
package com.calvatro.product.model.constant.mp;

public class MpTypeConstant {

	/**
	 * 商品类型：0 标准商品 普通商品; 2 子系列; 3 主系列; 4 多规格商品
	 */
    public static final int MP_TYPE_OF_PRODUCT_0 = 0;
    /**
     * No constant exists for type 1, so every predicate below returns false for 1, as for any
     * value outside 0, 2, 3 and 4.
     */
    public static final int MP_TYPE_OF_PRODUCT_2 = 2;
    public static final int MP_TYPE_OF_PRODUCT_3 = 3;
    //多规格商品
    public static final int MP_TYPE_OF_PRODUCT_4 = 4;

    /**
     * Returns true for 0, 3 and 4; for example isSpu(2) is false, so a sub-series is not treated
     * as SPU-level.
     */
    public static boolean isSpu(int type){
        return type == MP_TYPE_OF_PRODUCT_0 || type == MP_TYPE_OF_PRODUCT_3 || type == MP_TYPE_OF_PRODUCT_4;
    }

    /**
     * Returns true for 0 and 2 only, so 3 and 4 are not SKU-level; 0 is the one code for which
     * both isSpu and isSku hold.
     */
    public static boolean isSku(int type){
        return type == MP_TYPE_OF_PRODUCT_0 || type == MP_TYPE_OF_PRODUCT_2;
    }

    /**
     * Each of these two predicates matches one code; the results overlap with the ones above,
     * since isSku(2) and isSpu(3) are also true.
     */
    public static boolean isSubSeries(int type){
        return type == MP_TYPE_OF_PRODUCT_2;
    }

    public static boolean isMainSeries(int type){
        return type == MP_TYPE_OF_PRODUCT_3;
    }

	//快速导入类型 1：商品库导入 2：直接模板导入
	public static final int FAST_IMPORT_TYPE_1 = 1;

	/**
	 * Template import is 2 and library import is 1; there is no constant for any other value.
	 */
	public static final int FAST_IMPORT_TYPE_2 = 2;

	//商品计量方式
	public static final int MP_MEASURE_TYPE_1 = 1; //默认1

	//商品来源(1:本地导入 2:公共库导入) 默认1
	public static final int MP_SOURCE_TYPE_1 = 1;
	/**
	 * Source 1 is the stated default when no source is given.
	 */
	public static final int MP_SOURCE_TYPE_2 = 2;

	//数据类型 1：新增 2：修改 3：更新
	public static final int MP_DATA_TYPE_1 = 1;
	/**
	 * Codes 1 to 3 are consecutive; the names alone do not tell the three data types apart.
	 */
	public static final int MP_DATA_TYPE_2 = 2;
	public static final int MP_DATA_TYPE_3 = 3;

	//仓库价格设置是否开启 0 否 1 是
	public static final Integer MP_WAREHOUSE_TYPE_0 = 0;
	/**
	 * Boxed Integer, unlike the int type codes above.
	 */
	public static final Integer MP_WAREHOUSE_TYPE_1 = 1;

	/**
	 * The price and stock flags share the values 0 and 1, so only the field name says whether a
	 * value belongs to price or to stock.
	 */
	public static final Integer WAREHOUSE_PRICE_1 = 1;	//价格来源于仓库价格
	public static final Integer WAREHOUSE_STUCK_1 = 1;	//库存来源于仓库库存
	public static final Integer WAREHOUSE_PRICE_0 = 0;	//价格来源于商品价格
	public static final Integer WAREHOUSE_STUCK_0 = 0;	//库存来源于商品库存

	//是否存在主图：0(否) 1（是）
	public static final Integer NOT_EXIST_MAIN_IMAGE = 0;
	public static final Integer EXIST_MAIN_IMAGE = 1;

	//媒体信息是否完善 0 不完善 1 完善
	public static final int MP_CUSTOM_MEDIA_FLAG_0 = 0;
	public static final int MP_CUSTOM_MEDIA_FLAG_1 = 1;

	//商家本地分类，平台商品分类，商家分类1，商家分类2，标签 的类型
	public static final int CATEGORY_TYPE_1 = 1;
	/**
	 * Types 1 to 4 are int while 6 and 8 are Integer; the numbering skips 5 and 7.
	 */
	public static final int CATEGORY_TYPE_2 = 2;
	public static final int CATEGORY_TYPE_3 = 3;
	public static final int CATEGORY_TYPE_4 = 4;
	public static final Integer CATEGORY_TYPE_6 = 6; // 商家分类三级类目
	public static final Integer CATEGORY_TYPE_8 = 8; // 商家分类四级类目

	//商品属性名来源类型 2 l2 0 l3
	public static final int MP_ATT_NAME_TYPE_2 = 2;
	/**
	 * Attribute name source uses 2 and 0, not 1 and 2.
	 */
	public static final int MP_ATT_NAME_TYPE_0 = 0;

	//媒体类型 图片：0 视频：1
	public static final int MP_MEDIA_TYPE_0 = 0;
	public static final int MP_MEDIA_TYPE_1 = 1;

	//商品审核规则管理 类型
	public static final int MP_AUDIT_MANAGE_TYPE_0 = 0;//类型:0=商品

	//商品审核规则管理规则包含类型
	public static final int MP_AUDIT_MANAGE_RULE_INCLULE_TYPE_1 = 1;//规则包含类型:1=包含

	//商品审核规则管理规则对象类型
	public static final int MP_AUDIT_MANAGE_RULE_OBJ_TYPE_1 = 1;//规则对象类型:1=商品

	//商品条形码表 类型
	public static final int MP_BARCODE_TYPE_0 = 0;//类型:0=单品码
	public static final int MP_BARCODE_TYPE_1 = 1;//类型:1=单个综合码

	//商品工单的审核状态
	public static final Integer AUDIT_STATUS_0 = 0;//审核状态:0=正常
	/**
	 * Audit states run 0 to 5 in one sequence, where 5 also means the product is online.
	 */
	public static final Integer AUDIT_STATUS_1 = 1;//审核状态:1=待处理
	public static final Integer AUDIT_STATUS_2 = 2;//审核状态:2=已处理
	public static final Integer AUDIT_STATUS_3 = 3;//审核状态:3=审核中
	public static final Integer AUDIT_STATUS_4 = 4;//审核状态:4=审核未通过
	public static final Integer AUDIT_STATUS_5 = 5;//审核状态:5=审核通过（上线）

	//排版类型(0:分类 1:商品描述 2:商品法规信息 3:分销素材 4:站内营销素材)
	public static final Integer PAGE_FLAG_0 = 0;
	/**
	 * Layout flags 0 to 4 select which content block a layout belongs to.
	 */
	public static final Integer PAGE_FLAG_1 = 1;
	public static final Integer PAGE_FLAG_2 = 2;
	public static final Integer PAGE_FLAG_3 = 3;
	public static final Integer PAGE_FLAG_4 = 4;

	//商品信息类型：医药
	public static final int PRODUCT_INFO_TYPE_YIYAO = 38;

	//配送类型：平台
    public static final int DISPATCH_TYPE_PLATFORM = 0;
    //配送类型：商家
    public static final int DISPATCH_TYPE_MERCHANT = 1;

	//组合类型
	//普通商品
	public static final Integer COMBINE_TYPE_0 = 0;
	//多规格商品
	public static final Integer COMBINE_TYPE_1 = 1;
	//展示型组合商品
	public static final Integer COMBINE_TYPE_2 = 2;

	//普通货架
	public static final Integer SHELF_TYPE_1 = 1;
	//分销货架
	public static final Integer SHELF_TYPE_2 = 2;
	//爆品货架
	public static final Integer SHELF_TYPE_3 = 3;

	//属性类型
	public static final Integer ATTR_TYPE_1 = 1;
	/**
	 * Attribute type codes are 1 and 2.
	 */
	public static final Integer ATTR_TYPE_2 = 2;

	//排版-H5描述
	public static final Integer DESC_TYPE_H5 = 0;
	//排版-PC描述
	public static final Integer DESC_TYPE_PC = 1;

	//成功
	public static final String SUCCESS_MSG = "成功";
	//审核中的文案
	public static final String AUDIT_ING_MSG = "你要查找的商品目前在【申报商品管理】的【审核中】状态，点击去查看>>";
	//审核不通过的文案
	public static final String AUDIT_FAIL_MSG = "你要查找的商品目前在【申报商品管理】的【审核不通过】状态，点击去查看>>";
	//审核中与审核不通过的文案
	public static final String AUDIT_ALL_MSG = "你要查找的商品目前在【申报商品管理】的【审核中】或者【审核不通过】状态，点击去查看>>";

	//点价方式
	public static final Integer POINT_PRICING = 2;
	//正常方式
	public static final Integer NORMAL_PRICING = 1;

	//渠道类型
	public static final String CHANNEL_MODE_B2C="B2C";
	/**
	 * Channel modes are string codes; matching them with equals is case-sensitive, and the last
	 * one contains a plus sign.
	 */
	public static final String CHANNEL_MODE_O2O="O2O";
	public static final String CHANNEL_MODE_BBC="BBC";
	public static final String CHANNEL_MODE_OO="O+O";

	//改价监控失败
	public static final String PRICE_MONITOR_FAIL_MSG = "该商品已存在待审核记录或价格未变更";
	//改价监控成功
	public static final String PRICE_MONITOR_SUCCESS_MSG = "改价成功";
	//改价监控类型2
	public static final String PRICE_MONITOR_DATA_TYPE_2_MSG = "超过最大改价幅度，请联系相应人员到【异常数据监控-价格监控（商家）】菜单进行审核";
	//改价监控类型3
	public static final String PRICE_MONITOR_DATA_TYPE_3_MSG = "超过最大改价幅度，请联系相应人员到【异常数据监控-价格监控（店铺）】菜单进行审核";

	/**
	 * Returned when the merchant product is a split-sale item and the price change is refused.
	 */
	public static final String PRICE_MONITOR_DISMOUNT_FAIL_MSG = "该商家商品是拆零商品，禁止改价";

	//组合商品导入模式，1是自动创建新的组合商品
	public static final String COMBINE_UPLOAD_TYPE_1 = "1";

	//分类级别类型
	public static final Integer CATEGORY_LEVEL_1 = 1;
	/**
	 * Levels 1 to 5 are consecutive, then the sequence jumps to 10.
	 */
	public static final Integer CATEGORY_LEVEL_2 = 2;
	public static final Integer CATEGORY_LEVEL_3 = 3;
	public static final Integer CATEGORY_LEVEL_4 = 4;
	public static final Integer CATEGORY_LEVEL_5 = 5;
	public static final Integer CATEGORY_LEVEL_10 = 10;
}
