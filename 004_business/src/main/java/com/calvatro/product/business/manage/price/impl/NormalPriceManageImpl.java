/*
 * Implements normal price reads and writes over one price mapper. Reads either pass the query
 * object straight to the mapper, or first validate it and choose a query by data type, price level
 * or store id. The channel list also walks multi-spec products, loading each one's children and
 * copying the first child's prices onto the parent. Writes reject a null price object. The
 * three-argument update picks the merchant or store price by store id and records a child
 * operation log linked to the caller's parent id.
 */
package com.calvatro.product.business.manage.price.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.dto.price.MerchantProductPriceChannelInputDTO;
import com.calvatro.product.model.dto.price.MerchantProductPriceDTO;
import com.calvatro.product.model.dto.price.MpPriceEptDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPirceChannelInputDataVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelInputVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelParamsVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;

import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

@Service
public class NormalPriceManageImpl implements NormalPriceManage {

    @Resource
    private MerchantProductPriceMapper merchantProductPriceMapper;

    /**
     * 获取商家商品库某个商品的售价含税
     * @param merchantProductPriceVO 用户id companyId 商品id mpId
     * @return
     */
    @Override
    public BigDecimal getStoreMpPrice(MerchantProductPriceVO merchantProductPriceVO) {
        // A missing merchant product id is rejected with a business error before any query runs.
        if (merchantProductPriceVO.getMerchantProductId() == null) {
            throw OdyExceptionFactory.businessException("105017");
        }
        MerchantProductPriceVO merchantProductPrice =  merchantProductPriceMapper.getMerchantProductPrice(merchantProductPriceVO);
        // When no price is stored this returns null rather than zero, so callers must tell an
        // absent price apart from a zero one.
        if (merchantProductPrice == null) {
            return null;
        }
        return merchantProductPrice.getSalePriceWithTax();
    }

    @Override
    public List<MerchantProductPriceChannelVO> listMerchantProductPriceByChannelCode(MerchantProductPriceChannelInputDTO inDTO) {
        List<MerchantProductPriceChannelVO> result = new ArrayList<>();
        // The two data-type checks are separate ifs; a type matching neither returns the empty
        // list created above.
        if (Objects.equals(inDTO.getDataType(), MpTypeEnum.MERCHANT_MP.getCode())) {
            result = listMerchantProductPrice(inDTO);
        }
        if (Objects.equals(inDTO.getDataType(), MpTypeEnum.STORE_MP.getCode())) {
            result = listStoreMerchantProductPrice(inDTO);
        }
        return result;
    }

    @Override
    public List<MerchantProductPriceDTO> listStoreMpPriceBySmpId(MerchantProductPriceDTO paramsVO,Integer priceLevel) {
        List<MerchantProductPriceDTO> priceDTOList = Lists.newArrayList();
        // Without store product ids no query runs and an empty list comes back.
        if(CollectionUtils.isNotEmpty(paramsVO.getStoreMpIds())){
            // Objects.equals lets a null priceLevel fall through to the reference-id query; only
            // level 2 queries by store product id.
            if(Objects.equals(Integer.valueOf(2), priceLevel)){
                priceDTOList = merchantProductPriceMapper.listStoreMpPriceById(paramsVO);
            } else {
                priceDTOList = merchantProductPriceMapper.listStoreMpPriceByRefId(paramsVO);
            }
        }
        return priceDTOList;
    }

    @Override
    public void updatePriceWithTx(MerchantProductPriceVO merchantProductPriceVO, SceneEnum sceneEnum, String pid) {
        if (merchantProductPriceVO == null) {
            throw OdyExceptionFactory.businessException("100000");
        }
        // A null store id or the value -1 marks a merchant-level price, which is updated and
        // logged against the merchant product; any other store id updates the store price instead.
        if (Objects.isNull(merchantProductPriceVO.getStoreId()) || Objects.equals(merchantProductPriceVO.getStoreId(), -1L)) {
            merchantProductPriceMapper.updatePrice(merchantProductPriceVO);
            // Tag and context both carry the merchant id and merchant product id. DoLogUtil
            // receives them with the parent id and scene, so the entry is logged as a child of the
            // caller's operation.
            DoLogTagDTO merchantProductDoLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create()
                    .merchantId(merchantProductPriceVO.getMerchantId())
                    .merchantProductId(merchantProductPriceVO.getMerchantProductId())
                    .build();
            DoLogContextDTO mertchantProductDoLogContextDTO = DoLogContextDTO.DoLogContextDTOBuilder.create()
                    .merchantId(merchantProductPriceVO.getMerchantId())
                    .mpId(merchantProductPriceVO.getMerchantProductId())
                    .build();
            DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.UPDATE_MP_PRICE, merchantProductDoLogTagDTO, Collections.singletonList(mertchantProductDoLogContextDTO));
        } else {
            // In the store branch the merchant product id is logged as the store product id,
            // alongside the store id.
            merchantProductPriceMapper.updateStorePrice(merchantProductPriceVO);
            DoLogTagDTO storeProductDoLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create()
                    .merchantId(merchantProductPriceVO.getMerchantId())
                    .storeId(merchantProductPriceVO.getStoreId())
                    .storeProductId(merchantProductPriceVO.getMerchantProductId())
                    .build();
            DoLogContextDTO merchantProductdoLogContextDTO = DoLogContextDTO.DoLogContextDTOBuilder.create()
                    .merchantId(merchantProductPriceVO.getMerchantId())
                    .storeId(merchantProductPriceVO.getStoreId())
                    .spId(merchantProductPriceVO.getMerchantProductId())
                    .build();
            DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.UPDATE_SP_PRICE, storeProductDoLogTagDTO, Collections.singletonList(merchantProductdoLogContextDTO));
        }
    }

    private List<MerchantProductPriceChannelVO> listMerchantProductPrice(MerchantProductPriceChannelInputDTO inDTO) {
        List<MerchantProductPriceChannelVO> mpPriceList = new ArrayList<>();
        // The query runs only for a non-empty mp id list in the params object; otherwise the
        // result stays empty.
        if (CollectionUtils.isNotEmpty(inDTO.getListMerchantProduct().getMpIds())) {
            mpPriceList.addAll(merchantProductPriceMapper.listMpNormalPriceByParam(inDTO.getListMerchantProduct()));
        }
        return mpPriceList;
    }

    private List<MerchantProductPriceChannelVO> listStoreMerchantProductPrice(MerchantProductPriceChannelInputDTO inDTO) {
        List<MerchantProductPriceChannelVO> mpPriceList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(inDTO.getListMerchantProduct().getMpIds())) {
            // The same mp id guard as the merchant path applies before the store-level normal
            // price query.
            mpPriceList.addAll(listStoreMpPrice(inDTO.getListMerchantProduct(), inDTO.getMerchantProductList()));
        }
        return mpPriceList;
    }

    private List<MerchantProductPriceChannelVO> listStoreMpPrice(MerchantProductPriceChannelParamsVO listMerchantProduct, List<MerchantProductPirceChannelInputDataVO> dataList) {
        return merchantProductPriceMapper.listStoreMpNormalPriceByParam(listMerchantProduct);
    }

    @Override
    public List<MerchantProductPriceChannelVO> listMpPrice(MerchantProductPriceChannelInputVO inputVO) {
        MerchantProductPriceChannelParamsVO listNormalPriceParam = new MerchantProductPriceChannelParamsVO();
        List<Long> merchantProductIdList = new ArrayList<>();
        // Ids are copied in input order, duplicates and nulls included; they are the only criteria
        // set on the query object.
        for (MerchantProductPirceChannelInputDataVO vo : (inputVO.getMerchantProductList())) {
            merchantProductIdList.add(vo.getMerchantProductId());
        }
        listNormalPriceParam.setMpIds(merchantProductIdList);
        // 商品正常销售价列表
        List<MerchantProductPriceChannelVO> merchantDefaultPriceList = merchantProductPriceMapper.listMpNormalPriceByParam(listNormalPriceParam);
        // A null or empty result is returned as it is, so the caller may receive null.
        if (merchantDefaultPriceList == null || merchantDefaultPriceList.size() == 0 ) return merchantDefaultPriceList;

        // 多规格的商品（类型 3）
        for (MerchantProductPriceChannelVO mpPriceVO : merchantDefaultPriceList) {
            // Each multi-spec row triggers its own child query keyed by its id, so n such rows
            // mean n extra mapper calls.
            if (Objects.equals(mpPriceVO.getTypeOfProduct(), Integer.valueOf(3))) {
                // 添加商品的子商品价格列表
                MerchantProductPriceChannelParamsVO getChildNormalPriceParam = new MerchantProductPriceChannelParamsVO();
                getChildNormalPriceParam.setParentId(mpPriceVO.getId());
                List<MerchantProductPriceChannelVO> childrenList = merchantProductPriceMapper.listMpChildNormalPriceByParam(getChildNormalPriceParam);
                if (childrenList != null && childrenList.size() > 0) {
                    // The whole child list is attached before the parent's price fields are
                    // overwritten.
                    mpPriceVO.setChildrenMPPriceVOList(childrenList);
                    // 多规格商品的价格取第一个子商品的价格
                    MerchantProductPriceChannelVO merchantProductPriceChannelVO = childrenList.get(0);
                    if(merchantProductPriceChannelVO != null){
                        // Only these seven fields are copied from the first child. For example, a
                        // parent whose children are priced 9.90 and 12.00 in that order shows
                        // 9.90. Fields not listed here keep the parent's own values.
                        mpPriceVO.setMarketPrice(merchantProductPriceChannelVO.getMarketPrice());
                        mpPriceVO.setPriceId(merchantProductPriceChannelVO.getPriceId());
                        mpPriceVO.setMeasurementUnitCode(merchantProductPriceChannelVO.getMeasurementUnitCode());
                        mpPriceVO.setPurchasePriceWithTax(merchantProductPriceChannelVO.getPurchasePriceWithTax());
                        mpPriceVO.setRecommendRetailPrice(merchantProductPriceChannelVO.getRecommendRetailPrice());
                        mpPriceVO.setSalePriceWithTax(merchantProductPriceChannelVO.getSalePriceWithTax());
                        mpPriceVO.setIntegralNum(merchantProductPriceChannelVO.getIntegralNum());
                    }
                }
            }
        }
        return merchantDefaultPriceList;
    }


    @Override
    public List<MerchantProductPriceVO> listStoreMpPriceByItemIds(MerchantProductVO merchantProductVO) {
        // Passes the query object straight to the mapper with no validation.
        return merchantProductPriceMapper.listStoreMpPriceByItemIds(merchantProductVO);
    }

	@Override
	public List<MerchantProductPriceVO> listStoreMpPriceByMpIds(MerchantProductVO merchantProductVO) {
		// An empty id list and a missing store id are both rejected with the same business error.
		if (CollectionUtils.isEmpty(merchantProductVO.getMpIds()) || null == merchantProductVO.getStoreId() ) {
			throw OdyExceptionFactory.businessException("105000");
		}
		return merchantProductPriceMapper.listStoreMpPriceByMpIds(merchantProductVO);
	}

	@Override
	public MpPriceEptDTO getEptStoreMpPriceByItemId(Long mpId) {
		if (null == mpId) {
			throw OdyExceptionFactory.businessException("105000");
		}
		// The company id comes from the current SystemContext, not from the caller.
		return merchantProductPriceMapper.getEptStoreMpPriceByItemId(mpId,SystemContext.getCompanyId());
	}

    @Override
    public void savePriceWithTx(MerchantProductPriceVO merchantProductPriceVO) {
        if (merchantProductPriceVO == null) {
            throw OdyExceptionFactory.businessException("100000");
        }
        // Saving goes straight to the mapper, with no log and no separate store-level write.
        merchantProductPriceMapper.savePrice(merchantProductPriceVO);
    }

    @Override
    public void updatePriceWithTx(MerchantProductPriceVO merchantProductPriceVO) {
        if (merchantProductPriceVO == null) {
            throw OdyExceptionFactory.businessException("100000");
        }
        // Unlike the three-argument overload, this one ignores the store id: it always calls both
        // updatePrice and updateStorePrice and writes no operation log.
        merchantProductPriceMapper.updatePrice(merchantProductPriceVO);
        merchantProductPriceMapper.updateStorePrice(merchantProductPriceVO);
    }

    @Override
    public MerchantProductPriceVO getPrice(MerchantProductPriceVO merchantProductPrice) {
        // There is no null check on the id here, unlike getStoreMpPrice; the mapper result,
        // possibly null, is returned as it is.
        return merchantProductPriceMapper.getMerchantProductPrice(merchantProductPrice);
    }

    @Override
    public List<MerchantProductPriceVO> getPrices(MerchantProductPriceVO merchantProductPrice) {
        // Returns every price the mapper finds for the given criteria, unfiltered.
        return merchantProductPriceMapper.getMerchantProductPrices(merchantProductPrice);
    }

    @Override
    public List<MerchantProductPriceVO> listStoreMpPriceInfoByParam(MerchantProductPriceVO merchantProductPriceVO) {
        // Another direct pass-through; any filtering is whatever the mapper query applies to the
        // given object.
        return merchantProductPriceMapper.listStoreMpPriceInfoByParam(merchantProductPriceVO);
    }
}
