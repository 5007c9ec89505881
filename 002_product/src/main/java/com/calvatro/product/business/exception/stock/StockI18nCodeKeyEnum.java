/*
 * Enum of stock error keys, each holding Chinese message text that getMsg and getCode both return,
 * so the code and the message are identical. Several constant names, such as ID_IS_NULL and
 * PARAM_IS_NULL, also appear in BaseI18nCodeKeyEnum, so a code built from the constant name does
 * not by itself tell which enum the key came from.
 */
package com.calvatro.product.business.exception.stock;

import com.calvatro.product.business.exception.I18nCodeKeyInterface;

public enum StockI18nCodeKeyEnum implements I18nCodeKeyInterface {
	
	SYNC_LOG_IS_NULL("同步日志为空"),
	SYNC_DETAIL_IS_NULL("同步日志详情为空"),
	ID_IS_NULL("ID为空"),
	REAL_STOCK_IS_NULL("实际库存账户不存在"),
	BILL_TYPE_IS_NULL("事务类型编码为空"),
	BILL_CODE_IS_NULL("单据单号为空"),
	STOCK_NUM_IS_NULL("操作数量为空"),
	IS_DEDUCTION_STORE_STOCK("是否扣减店铺库存为空"),
	/**
	 * The message states a limit of ten positive digits; this enum only holds the text, and the
	 * check lies with whoever raises the key.
	 */
	SINGLE_STORE_STOCK_NUM_MAX("每日可售库存数为10位正整数"),
	CENTER_TYPE_COVERAGE_SHOULD_CONTAIN_VIRTUAL("拟合仓库的覆盖区域超出该仓的覆盖区域"),
    COVERAGE_SHOULD_CONTAIN("拟合仓库覆盖区域超出映射仓库的覆盖区域"),
	ITEM_ID_IS_NULL("店铺商品ID为空"),

	WAREHOUSE_TYPE_IS_NULL("warehouseType为空"),
	WAREHOUSE_CODE_IS_ILLEGAL("编码应为字母和数字组成"),
	MERCHANT_PRODUCT_ID_IS_NULL("商家商品ID为空"),
	VIRTUAL_WAREHOUSE_ID_IS_NULL("虚拟仓库ID为空"),

	ITEM_ID_AND_MERCHANT_PRODUCT_ID_ALL_IS_NULL("店铺商品ID和商家商品ID不能都为空"),

	ILLEGAL_IS_DEDUCTION_STORE_STOCK("是否扣减店铺库存非法"),
	WAREHOUSE_COVERAGE_IS_NULL("没有设置区域覆盖信息"),
	MESSAGE_IS_NULL("message_id 为空"),
	ASSIGN_TYPE_IS_ERROR("分配方式错误"),
	PARAM_IS_NULL("参数为空"),
	STOCK_ID_IS_NULL("实际库存账户ID为空"),
	INITIAL_STOCK_IS_NULL("原始库存数为空"),
	ASSIGN_TYPE_IS_NULL("分配方式为空"),
	ASSIGN_VALUE_IS_NULL("分配值为空"),
	VIRTUAL_STOCK_ID_IS_NULL("拟合库存账户ID为空"),
	SYNC_TOTAL_STOCK_NUM_IS_NULL("待同步库存数为空"),
	VERSION_NO_IS_NULL("版本号为空"),
	VIR_STOCK_IS_NULL("拟合库存为空"),

	/**
	 * Keys for failures of real-stock operations, split by operation (freeze, unfreeze, deduction,
	 * stock in, stock out) and for bill-level deduction and unfreeze.
	 */
	REALITY_STOCK_FREEZE_ERROR("实际库存冻结异常"),
	REALITY_STOCK_UN_FREEZE_ERROR("实际库存解冻异常"),
	REALITY_STOCK_DEDUCTION_ERROR("实际库存扣减异常"),
	REALITY_STOCK_IN_ERROR("实际库存加库异常"),
	REALITY_STOCK_OUT_ERROR("实际库存减库异常"),
	REALITY_STOCK_DEDUCTION_BILL_ERROR("实际库存单据扣减异常"),
	REALITY_STOCK_UN_FREEZE_BILL_ERROR("实际库存单据解冻异常"),
	PARAM_IS_NEGATE("参数不支持负数"),
	VERSION_IS_PAST("版本号已经过期"),

	/**
	 * Keys for total-stock, validity-period and sub-bill checks.
	 */
	VIRTUAL_STOCK_NUM_IS_NULL("总库存为空"),
	VALIDITY_TIME_START_IS_NULL("有效期-开始为空"),
	VALIDITY_TIME_END_IS_NULL("有效期-截止为空"),
	STOCK_NUM_LESS_THEN_FREEZE_IS_NULL("可售库存数量小于已冻结的数量"),
	SUB_BILL_CODE_IS_NULL("子单据编码为空"),
	STORE_STOCK_OUT_ERROR("店铺库存减库异常"),

	/**
	 * Keys for warehouse and organization-node input.
	 */
	WAREHOUSE_ID_IS_NULL("仓库ID为空"),
	WAREHOUSE_CODE_IS_NULL("仓库编码为空"),
	ADD_DEPARTMENT_ERROR("新增组织架构节点出错"),
	DEPARTMENT_ID_IS_NULL("请选择组织架构节点");

	/**
	 * Holds message text, despite its name.
	 */
	private String errorCode;

	@Override
	public String getMsg() {
		return this.errorCode;
	}

	@Override
	public String getCode() {
		return this.errorCode;
	}

	StockI18nCodeKeyEnum(String errorCode) {
		this.errorCode = errorCode;
	}
}
