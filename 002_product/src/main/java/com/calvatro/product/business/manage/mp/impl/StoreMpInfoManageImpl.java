/*
 * Lists store merchant products and updates third-party product codes in bulk. The paged channel
 * listing first counts rows and then fetches the page. It then enriches the rows in a fixed order:
 * series sale attributes, fields from referenced products when the page lacks names, warehouse
 * type, and finally virtual stock. The stock step reads warehouseType, so it must run after the
 * warehouse lookup. The bulk update checks each DTO, writes only thirdMerchantProductCode matched
 * by code, then clears the product cache by DTO id.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.StoreMpMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelParamsVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelResultVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreMpInfoManageImpl implements StoreMpInfoManage {

    @Resource
    PruductCacheService pruductCacheService;

    @Resource
    private StoreMpMapper storeMpMapper;

    @Resource
    private ProductMapper productMapper;

    @Autowired
    private MpAttributeService mpAttributeService;

    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;


    @Override
    public List<MerchantProductPriceVO> listStoreMpInfoByParam(MerchantProductVO merchantProductVO) {
        // A null query object is rejected with a business error before it reaches the mapper.
        if (null == merchantProductVO) {
            throw OdyExceptionFactory.businessException("100007");
        }
        return storeMpMapper.listStoreMpInfoByParam(merchantProductVO);
    }


    /**
     * 分页查询商家商品渠道列表，并补全引用商品相关信息
     */
    @Override
    public PageResult<MerchantProductChannelResultVO> listMerchantProductChannelByPage(MerchantProductChannelParamsVO paramsVO) {

        // A missing company id falls back to the current context's; the same id later scopes the
        // stock sum, so rows and stock come from one company.
        if(null == paramsVO.getCompanyId()){
            paramsVO.setCompanyId(SystemContext.getCompanyId());
        }

        PageResult<MerchantProductChannelResultVO> pageResult = new PageResult<>();

        // The count runs first; when it is zero the page query and all enrichment are skipped, so
        // the result carries total 0 and an empty list.
        int totalCount = storeMpMapper.countMerchantProductChannelByPage(paramsVO);

        List<MerchantProductChannelResultVO> resultList = new ArrayList<>();

        if (totalCount > 0) {
            resultList = storeMpMapper.listMerchantProductChannelByPage(paramsVO);
            if(!resultList.isEmpty()){
                // Rows with mpTypeOfProduct 3 are left out of the attribute lookup, and intValue
                // needs that field to be non-null on every row; the forEach below then sets every
                // row, so rows missing from the map get null.
                List<Long> ids = resultList.stream().filter(i->i.getMpTypeOfProduct().intValue()!=3).map(MerchantProductChannelResultVO::getId).collect(Collectors.toList());
                if(CollectionUtils.isNotEmpty(ids)){
                    Map<Long, String> listMpAttributesForDisplay = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES, ids);
                    resultList.forEach(i->i.setSaleAttribute(listMpAttributesForDisplay.get(i.getId())));
                }
                // Only the first row is checked, so the whole page is either completed from
                // referenced products or not; results are keyed by their mpId and looked up by
                // each row's refId, and on a duplicate key the last entry wins.
                if(StringUtils.isBlank(resultList.get(0).getMpChineseName())){
                    Map<Long, MerchantProductChannelResultVO> map = storeMpMapper.completeRefListMerchantProductChannelByPage(resultList.stream().map(MerchantProductChannelResultVO::getRefId).collect(Collectors.toList()))
                            .stream().collect(Collectors.toMap(MerchantProductChannelResultVO::getMpId, Function.identity(), (a, b) -> b));
                    for(MerchantProductChannelResultVO smp : resultList){
                        // Rows whose refId has no match keep their own values unchanged.
                        MerchantProductChannelResultVO refMp = map.get(smp.getRefId());
                        if(refMp != null){
                            smp.setMpId(refMp.getMpId());
                            smp.setMpCode(refMp.getMpCode());
                            smp.setMpChineseName(refMp.getMpChineseName());
                            smp.setBrandId(refMp.getBrandId());
                            smp.setMpCategoryId(refMp.getMpCategoryId());
                            smp.setMpType(refMp.getMpType());
                            smp.setMpBrandName(refMp.getMpBrandName());
                            smp.setMpCategoryFullNamePath(refMp.getMpCategoryFullNamePath());
                        }
                    }
                }
                // Warehouse type comes from the merchant product record keyed by
                // merchantProductId; it has to be set here because REAL_STOCK reads it in the
                // stock step.
                Map<Long, MerchantProductChannelResultVO> map = storeMpMapper.completeMpListMerchantProductChannelByPage(resultList.stream()
                        .map(MerchantProductChannelResultVO::getMerchantProductId).collect(Collectors.toList()))
                         .stream().collect(Collectors.toMap(MerchantProductChannelResultVO::getMerchantProductId, Function.identity(), (a, b) -> b));
                for(MerchantProductChannelResultVO smp : resultList){
                    MerchantProductChannelResultVO mp = map.get(smp.getMerchantProductId());
                    if(mp != null){
                        smp.setWarehouseType(mp.getWarehouseType());
                    }
                }
            }
            // Also reached with an empty page list, where the stock method does nothing.
            getMpRealStockNumForMpChanne(resultList, paramsVO.getCompanyId());
        }

        pageResult.setTotal(totalCount);
        pageResult.setListObj(resultList);

        return pageResult;
    }

    /**
     * Rows matching this keep whatever virtualStockNum the page query gave them; only the others
     * get a summed virtual stock. For example, a row with warehouse type 1 is skipped, while a row
     * with warehouse type 0 and another product type is looked up.
     */
    private static Predicate<MerchantProductChannelResultVO> REAL_STOCK = vo -> Objects.equals(vo.getMpTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3.getCode())
            || Objects.equals(vo.getWarehouseType(), MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode());


    private void getMpRealStockNumForMpChanne(List<MerchantProductChannelResultVO> resultList, Long companyId) {
        if (CollectionUtils.isNotEmpty(resultList)) {
            List<Long> itemIds = resultList.stream()
                    .filter(REAL_STOCK.negate())
                    .map(MerchantProductChannelResultVO::getId).collect(Collectors.toList());
            if (!itemIds.isEmpty()) {
                // Stock is summed for warehouse type 0 under the same company as the listed rows.
                // Null sums are dropped, and on a duplicate item id the last one wins.
                Map<Long, BigDecimal> map = imVirtualChannelStockMapper
                        .listSumStockByParam(itemIds, MpTypeConstant.MP_WAREHOUSE_TYPE_0, companyId)
                        .stream()
                        .filter(s -> s.getVirtualAvailableStockNum() != null)
                        .collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, ImVirtualChannelStockPO::getVirtualAvailableStockNum, (a, b) -> b));
                for (MerchantProductChannelResultVO vo : resultList) {
                    if(REAL_STOCK.test(vo)){
                        continue;
                    }
                    BigDecimal stockNum = map.get(vo.getId());
                    // A row with no usable sum gets the zero constant, so no row outside
                    // REAL_STOCK is left with a null stock.
                    if (stockNum == null) {
                        vo.setVirtualStockNum(MpCommonConstant.ZERO_DECIMAL);
                    } else {
                        vo.setVirtualStockNum(stockNum);
                    }
                }
            }
        }
    }

    /**
     * 批量修改商城商品副表（product）三方商品编码
     */
    @Override
    public Integer updateStoreProductWithTx(List<ProductDTO> products) {
        // Checks run in order: empty list, then per item a blank code, then a null third-party
        // code; an empty third-party code passes. The first failure aborts before any database
        // access.
        if (CollectionUtils.isEmpty(products)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        List<String> productCodes = Lists.newArrayList();
        for (ProductDTO productDTO : products) {
            String productCode = productDTO.getCode();
            if (StringUtils.isBlank(productCode)) {
                throw OdyExceptionFactory.businessException("100147");
            }
            if (productDTO.getThirdMerchantProductCode() == null) {
                throw OdyExceptionFactory.businessException("100151");
            }
            productCodes.add(productCode);
        }

        //数据校验
        //查询数据库是否有相关数据
        Integer count = productMapper.count(new Q().in("code", productCodes));
        // This only proves that at least one submitted code exists; codes with no row are still
        // sent and simply match nothing, and the returned value is the batch update's own count.
        if (count == 0) {
            throw OdyExceptionFactory.businessException("100019");
        }
        //批量修改副表,只修改三方商品编码
        int i = productMapper.batchUpdate(new BatchUpdateParam(products).withUpdateFields("thirdMerchantProductCode").eqField("code"));
        // The cache is cleared by the DTOs' ids rather than their codes, after the update, so the
        // next read reloads the new code.
        List<Long> clearIds = products.stream().map(ProductDTO::getId).collect(Collectors.toList());
        pruductCacheService.clearProductCacheProductIds(clearIds);
        return i;
    }
}
