/*
 * Pushes one product's store price to the HS electronic price tag service. handleWithTx fetches
 * the configured URL and the store mapping. pricePush then loads the product's price data once and
 * walks the mapping list, sending a one-item batch to each HS store code whose entry matches the
 * product's merchant id and store id.
 */
package com.calvatro.product.business.manage.third.price.ept.hs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.third.price.ept.common.AbstractElectronicPriceTag;
import com.calvatro.product.model.dto.price.MpPriceEptDTO;
import com.calvatro.product.model.enums.third.price.ept.ThirdPriceEptEnum;
import com.calvatro.product.model.vo.third.price.ept.dto.ElectronicPriceTagDTO;
import com.calvatro.product.model.vo.third.price.ept.dto.EptConfigDTO;
import com.calvatro.product.model.vo.third.price.ept.dto.HSEptMpInfoDTO;
import com.calvatro.product.model.vo.third.price.ept.dto.HSEptStoreInfoDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @ClassName: HSElectronicPriceTag
 * @Description: HS电子价签推送
 */
@Service("hsElectronicPriceTag")
public class HSElectronicPriceTag extends AbstractElectronicPriceTag {

	private static final Logger logger = LoggerFactory.getLogger(HSElectronicPriceTag.class);

	@Override
	public void handleWithTx(ElectronicPriceTagDTO electronicPriceTagDTO) {

		if (logger.isDebugEnabled()) {
			logger.debug("pricePush() param =" + JSON.toJSONString(electronicPriceTagDTO));
		}

		//推送
		pricePush(electronicPriceTagDTO, super.getConfig());
	}

	private void pricePush(ElectronicPriceTagDTO electronicPriceTagDTO, EptConfigDTO eptConfigDTO){
		String eptUrl = eptConfigDTO.getEptUrl();

		// Each map in the EPT_MAPPING JSON array carries a merchant id, a store id and an HS store
		// code under the enum keys read below.
		List<Map> mappings = JSONObject.parseArray(eptConfigDTO.getEptMapping(), Map.class);
		MpPriceEptDTO mpPriceEptDTO = super.getStoreMpInfo(electronicPriceTagDTO);
		for (Map mapping : mappings) {
			// All three values become text through String.valueOf, so a missing key turns into
			// "null". For example, a mapping with merchant 10 and store 20 matches a product whose
			// ids print as "10" and "20", whatever their numeric type.
			String merchantId = String.valueOf(mapping.get(ThirdPriceEptEnum.EPT_ODY_MERCHANT.getCode()));
			String storeId = String.valueOf(mapping.get(ThirdPriceEptEnum.EPT_ODY_STORE.getCode()));
			String hsStoreCode = String.valueOf(mapping.get(ThirdPriceEptEnum.EPT_HS_STORE.getCode()));
			// Mappings for other merchant and store pairs are skipped. Several matching entries
			// each produce their own request.
			if(!String.valueOf(mpPriceEptDTO.getMerchantId()).equals(merchantId) || !String.valueOf(mpPriceEptDTO.getStoreId()).equals(storeId)) {
				continue;
			}

			// The list holds only this one item, so batchSize is always "1".
			List<HSEptMpInfoDTO> merchantProductHsOutList = new ArrayList<>();
			HSEptMpInfoDTO hsEptMpInfoDTO = new HSEptMpInfoDTO();
			hsEptMpInfoDTO.setItemName(mpPriceEptDTO.getChineseName());
			hsEptMpInfoDTO.setSku(mpPriceEptDTO.getCode());
			hsEptMpInfoDTO.setCustomerStoreCode(hsStoreCode);
			hsEptMpInfoDTO.setEan(mpPriceEptDTO.getBarCode());
			hsEptMpInfoDTO.setUnit(mpPriceEptDTO.getMeasurementUnit());
			hsEptMpInfoDTO.setPrice1(mpPriceEptDTO.getSalePriceWithTax());
			merchantProductHsOutList.add(hsEptMpInfoDTO);

			HSEptStoreInfoDTO hsEptStoreInfoDTO = new HSEptStoreInfoDTO();
			hsEptStoreInfoDTO.setStoreCode(hsStoreCode);
			hsEptStoreInfoDTO.setBatchNo("BATCH"+System.currentTimeMillis());
			hsEptStoreInfoDTO.setBatchSize(String.valueOf(merchantProductHsOutList.size()));
			hsEptStoreInfoDTO.setCustomerStoreCode(hsStoreCode);
			hsEptStoreInfoDTO.setItems(merchantProductHsOutList);
			// reqEptInterface logs and swallows its errors, so a failed push to one store does not
			// stop the loop over the remaining mappings.
			super.reqEptInterface(eptUrl, JSON.toJSONString(hsEptStoreInfoDTO));
		}
	}
}
