/*
 * Codes for merchant product price audit records and price monitor rules: audit states 0 to 2, two
 * rule types, three abnormal-data monitor types and four rule dimensions.
 */
package com.calvatro.product.model.constant.price;

public class PriceStatusConstant {

	//商户商品价格审核记录表 审核状态
	public static final int MERCHANT_PRODUCT_PRICE_AUDIT_STATUS_0 = 0; //初始未审核
	public static final int MERCHANT_PRODUCT_PRICE_AUDIT_STATUS_1 = 1; //待审核
	public static final int MERCHANT_PRODUCT_PRICE_AUDIT_STATUS_2 = 2; //审核通过

	//商户商品价格监控规则定义表 价格监控规则类型
	public static final int MERCHANT_PRICE_MONITOR_RULE_TYPE_1 = 1; //备案差价
	public static final int MERCHANT_PRICE_MONITOR_RULE_TYPE_2 = 2; //改价幅度百分比
	//商户商品价格监控规则定义表 异常数据监控类型
	public static final int MERCHANT_PRICE_MONITOR_ABNORMAL__TYPE_1 = 1; // 1高于基准价
	public static final int MERCHANT_PRICE_MONITOR_ABNORMAL__TYPE_2 = 2; //商家多渠道价格监控
	public static final int MERCHANT_PRICE_MONITOR_ABNORMAL__TYPE_3 = 3; //售价改大幅度

	//商户商品价格监控规则定义表 规则维度类型
	public static final Integer MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0 = 0; // 无维度
	/**
	 * The dimension codes are boxed Integer while all other codes here are int, so compare them
	 * with equals or unbox them first.
	 */
	public static final Integer MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_1 = 1; //商家
	public static final Integer MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_2 = 2; //店铺
	public static final Integer MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_3 = 3; //多渠道
}
