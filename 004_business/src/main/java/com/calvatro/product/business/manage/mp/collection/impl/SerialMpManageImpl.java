/*
 * Builds a display list of series products from their child products. It gets the child products,
 * loads their attributes through MpAttributeService, and groups those attributes by product id. It
 * then copies each child product into a new VO with a localized name, its attributes, and the
 * first three levels of its category id and name paths. If the lookup returns no products, the
 * method throws instead of returning an empty list.
 */
package com.calvatro.product.business.manage.mp.collection.impl;

import com.google.common.base.Splitter;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.mp.collection.SerialMpManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.vo.mp.MerchantProdAttributeVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeItemVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SerialMpManageImpl implements SerialMpManage {
	@Autowired
	private MerchantProductMapper merchantProductMapper;
	@Resource
	private MpAttributeService mpAttributeService;

	@Override
	public List<MerchantProductVO> listSerialProductByParam(MerchantProductVO param) {
		List<MerchantProductVO> result = new ArrayList<>();
		List<MerchantProductVO> mpList = this.listChildMerchantProductByParam(param);
		List<Long> mpIds = new ArrayList<>();

		for(MerchantProductVO po:mpList){
			mpIds.add(po.getId());
		}
		// With no child product ids there is nothing to load attributes for, so the method stops
		// with business exception 105134.
		if(mpIds.isEmpty()){
			throw OdyExceptionFactory.businessException("105134");
		}
		// 查询sku属性
		Map<Long, List<MpAttributeItemVO>> mpAttrs = mpAttributeService.listMpAttributes(param.getAttTypes(), null, mpIds,
				Collectors.toList());
		// Flattens the per-product attribute lists into one list and copies each item into a
		// MerchantProdAttributeVO. Each copy keeps its product id so the list can be regrouped
		// below.
		List<MerchantProdAttributeVO> queryList = mpAttrs.entrySet().stream().map(Map.Entry::getValue).flatMap(Collection::stream).map(itemVO -> {
			MerchantProdAttributeVO vo = new MerchantProdAttributeVO();
			vo.setAttName(itemVO.getAttrName());
			vo.setAttNameId(itemVO.getAttrId());
			vo.setAttValue(itemVO.getItemValue());
			vo.setAttValueVCode(itemVO.getItemCode());
			vo.setMerchantProductId(itemVO.getMpId());
			return vo;
		}).collect(Collectors.toList());

		// Regroups the attributes by merchant product id. A product with no attributes gets no
		// entry here, so its mpAttrVoList is set to null in the loop below.
		Map<Long,List<MerchantProdAttributeVO>> attrMap = new HashMap<>();
		for(MerchantProdAttributeVO mpVO:queryList){
			Long merchantProductId = mpVO.getMerchantProductId() ;
			List<MerchantProdAttributeVO> attList = attrMap.get(merchantProductId);
			if(null==attList){
				attList =  new ArrayList<>();
			}
			attList.add(mpVO);
			attrMap.put(merchantProductId,attList);
		}
		for(MerchantProductVO po:mpList){
			MerchantProductVO merchantProductVO = new MerchantProductVO();
			// The displayed name is chosen by MtcLocaleUtils from the Chinese and English names.
			String chineseName = MtcLocaleUtils.automatchLocale(po.getChineseName(),po.getEnglishName());
			merchantProductVO.setChineseName(chineseName);
			merchantProductVO.setMpAttrVoList(attrMap.get(po.getId())) ;
			merchantProductVO.setCanSale(po.getCanSale());
			// The source product's id is exposed as itemId; the id of the new VO itself is not
			// set.
			merchantProductVO.setItemId(po.getId());
			merchantProductVO.setBarCode(po.getBarCode());
			// Every row gets the same fixed price-type label.
			merchantProductVO.setGoodsPriceType("销售价");
			String fullIdPath = po.getFullIdPath();
			if(fullIdPath != null){
				// Splitting on ">" turns a path such as "12>34>56>78" into first 12, second 34 and
				// third 56. Levels past the third are ignored, and a shorter path leaves the later
				// fields unset.
				List<String> ids = Splitter.on(">").splitToList(fullIdPath);
				for(int i=0;i<ids.size();i++){
					if(i==0){
						merchantProductVO.setFirstFrontId(ids.get(i));
					}
					if(i==1){
						merchantProductVO.setSecondFrontId(ids.get(i));
					}
					if(i==2){
						merchantProductVO.setThirdFrontId(ids.get(i));
					}
				}
			}

			String fullNamePath = po.getFullNamePath();
			if(fullNamePath != null){
				// The name path is split the same way and fills the name fields on its own,
				// independently of the id path.
				List<String> names = Splitter.on(">").splitToList(fullNamePath);
				for(int i=0;i<names.size();i++){
					if(i==0){
						merchantProductVO.setFirstFrontName(names.get(i));
					}
					if(i==1){
						merchantProductVO.setSecondFrontName(names.get(i));
					}
					if(i==2){
						merchantProductVO.setThirdFrontName(names.get(i));
					}
				}
			}

			merchantProductVO.setMainUnitName(po.getMainUnitName());
			merchantProductVO.setMpCode(po.getMpCode());

			result.add(merchantProductVO);
		}
		return result;
	}

	@Override
	public List<MerchantProductVO> listChildMerchantProductByParam(MerchantProductVO param) {
		return Lists.newArrayList();
	}
	@Override
	public List<MerchantProductVO> listChildMerchantProductByParam2(MerchantProductVO param) {
		return Lists.newArrayList();
	}
	
}
