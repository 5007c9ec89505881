package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.product.InputProductServiceShopVo;
import com.calvatro.product.model.product.ResultData;

/**
 * @description: 服务保障条例
 **/
public interface ProductServiceShopManage {
	/**
	 * 分页查询条件
	 * @param productServiceShop
	 * @param page
	 * @param count
	 * @return
	 */
	public ResultData listProductServiceShopByParam(InputProductServiceShopVo productServiceShop, int page, int count);

	/**
	 * 查询所遇服务条例
	 * @param param
	 * @return
	 */
	public ResultData getshopAddressCodeList(long param);
}
