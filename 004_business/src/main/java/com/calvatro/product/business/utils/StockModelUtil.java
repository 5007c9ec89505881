/*
 * Tells stock code whether the warehouse model is on, by reading the STOCK_MODEL page setting
 * through a PageInfoManager that Spring injects into a static field.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StockModelUtil {

	/**
	 * Static so that isHasWarehouseModel can be called statically; it stays null until Spring runs
	 * the setter.
	 */
	private static PageInfoManager pageInfoManager;

	@Autowired
	public void setPageInfoManage(PageInfoManager pageInfoManager){
		StockModelUtil.pageInfoManager = pageInfoManager;
	}

	public static boolean isHasWarehouseModel(){
		PageInfo pageInfo = pageInfoManager.getByKey("STOCK_MODEL");
		if(pageInfo != null && StringUtils.isNotBlank(pageInfo.getValue())){
			// A numeric value turns the warehouse model on only when it equals WAREHOUSE_TYPE_0; a
			// non-numeric value makes Integer.valueOf throw NumberFormatException.
			return Objects.equals(Integer.valueOf(pageInfo.getValue()), MpCommonConstant.WAREHOUSE_TYPE_0);
		}
		//默认返回有仓配
		return true;
	}

}
