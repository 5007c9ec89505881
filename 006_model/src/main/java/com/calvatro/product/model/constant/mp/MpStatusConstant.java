package com.calvatro.product.model.constant.mp;

/**
 * Status codes for the merchant product, audit-manage and category-association tables. Each group
 * numbers its states separately, so the same value means different states in different groups.
 */
public class MpStatusConstant {


	//商户商品表 状态
	public static final int MERCHANT_PRODUCT_STATUS_0 = 0; //状态:0=下线
	public static final int MERCHANT_PRODUCT_STATUS_1 = 1; //状态:1=上线
	public static final int MERCHANT_PRODUCT_STATUS_2 = 2; //状态:2=待审核
	public static final int MERCHANT_PRODUCT_STATUS_3 = 3; //状态:3=审核不通过

	//商户商品相关表 是否删除
	public static final int MERCHANT_PRODUCT_RECYCLE_STATUS_0 = 0; //是否回收 0:正常

	//商户商品审核管理 状态
	public static final int MP_AUDIT_MANAGE_MERCHANT_PRODUCT_STATUS_1 = 1; //自动审核状态:1=待处理
	public static final int MP_AUDIT_MANAGE_MERCHANT_PRODUCT_STATUS_2 = 2; //自动审核状态:2=已处理

	//类目关联申请表 状态
	public static final int CATEGORY_TO_APPLY_ASSOCIATED_STATUS_1 = 1; //状态:1=审核中
	public static final int CATEGORY_TO_APPLY_ASSOCIATED_STATUS_2 = 2; //状态:2=审核通过
	public static final int CATEGORY_TO_APPLY_ASSOCIATED_STATUS_3 = 3; //状态:3=审核不通过

}
