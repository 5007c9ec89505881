package com.calvatro.product.business.manage.third.price.ept.common;

import com.calvatro.product.model.vo.third.price.ept.dto.ElectronicPriceTagDTO;
import com.calvatro.product.model.vo.third.price.ept.dto.EptConfigDTO;

/**
 * @ClassName: ElectronicPriceTag
 * @Description: 电子价签接口顶级抽象
 */
public interface ElectronicPriceTag {

	/**
	 * price tag config
	 */
	public EptConfigDTO getConfig();

	/**
	 *
	 * 方法实现说明：处理电子价签推送
	 */
	public void handleWithTx(ElectronicPriceTagDTO electronicPriceTagDTO);
}
