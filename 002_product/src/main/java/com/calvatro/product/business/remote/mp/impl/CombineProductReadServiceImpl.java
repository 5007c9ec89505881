/*
 * Returns share strategies for combination products. For the given store product ids it loads the
 * combine groups, then for each group loads its sub-products with product, product-info and price
 * columns joined in. Each sub-product becomes a response line with its cost and sale prices and
 * its share rate as a fraction. A group with no sub-products is left out of the result. An empty
 * id list returns a fail output instead of throwing.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.mp.MpCombineGroupMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.dto.mp.ProductCombineDTO;
import com.calvatro.product.model.dto.mp.ProductCombineGroupDTO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.soa.BeanUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.product.backend.CombineProductReadService;
import ody.soa.product.backend.request.CombineProductShareQueryRequest;
import ody.soa.product.backend.response.CombineProductShareResponse;
import ody.soa.product.backend.response.CombineProductShareSubDTO;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@SoaServiceRegister(interfaceClass = CombineProductReadService.class)
public class CombineProductReadServiceImpl implements CombineProductReadService {

    private final Logger logger = LoggerFactory.getLogger(CombineProductReadServiceImpl.class);

    private final MpCombineGroupMapper mpCombineGroupMapper;

    private final ProductCombineMapper productCombineMapper;

    @Autowired
    public CombineProductReadServiceImpl(MpCombineGroupMapper mpCombineGroupMapper, ProductCombineMapper productCombineMapper) {
        this.mpCombineGroupMapper = mpCombineGroupMapper;
        this.productCombineMapper = productCombineMapper;
    }

    @Override
    public OutputDTO<List<CombineProductShareResponse>> queryCombineProductShareStrategy(InputDTO<CombineProductShareQueryRequest> input) {
        //分摊策略结果
        List<CombineProductShareResponse> shareResponses = Lists.newArrayList();

        List<Long> itemIds = input.getData().getItemIds();
        // A null or empty id list fails before any query runs.
        if (org.apache.commons.collections.CollectionUtils.isEmpty(itemIds)) {
            return OutputUtil.fail("店铺商品id 不能为空");
        }
        //1.查询店铺商品组合品
        List<ProductCombineGroupDTO> combineGroupDTOS = mpCombineGroupMapper.listMpCombineGroupDtoByStoreMpIds(itemIds);

        assemblyCombineProductShare(combineGroupDTOS, shareResponses);
        return OutputUtil.success(shareResponses);
    }


    /**
     * Appends to the caller's list in the same order as the groups. It runs one sub-product query
     * per group, so the cost grows with the number of groups.
     */
    private void assemblyCombineProductShare(List<ProductCombineGroupDTO> combineGroupDTOS, List<CombineProductShareResponse> shareResponses) {
        for (ProductCombineGroupDTO groupDTO : combineGroupDTOS) {
            CombineProductShareResponse shareResponse = new CombineProductShareResponse();
            // Copies the same-named group properties into the response. The product lines are set
            // separately below.
            BeanUtils.copyProperties(groupDTO, shareResponse);


            List<ProductCombineDTO> combineDTOS = getProductCombineDTO(groupDTO.getId());

            // The whole group is skipped, so a group with no sub-products never appears in the
            // response.
            if (CollectionUtils.isEmpty(combineDTOS)) {
                continue;
            }

            List<CombineProductShareSubDTO> shareSubDTOS = Lists.newArrayList();
            for (ProductCombineDTO combineDTO : combineDTOS) {
                CombineProductShareSubDTO subCombineDTO = new CombineProductShareSubDTO();
                subCombineDTO.setSubProductName(combineDTO.getChineseName());
                subCombineDTO.setSubNum(combineDTO.getSubNum());
                subCombineDTO.setCode(combineDTO.getCode());
                subCombineDTO.setIsGift(combineDTO.getIsGift());
                // A gift reports a cost and sale price of zero. isGift must be non-null, because
                // comparing it with 1 unboxes it.
                subCombineDTO.setCostPrice(combineDTO.getIsGift() == 1 ? BigDecimal.ZERO : combineDTO.getPurchasePriceWithTax());
                subCombineDTO.setSalePrice(combineDTO.getIsGift() == 1 ? BigDecimal.ZERO : combineDTO.getSalePriceWithTax());
                subCombineDTO.setSubProductId(combineDTO.getSubProductId());
                // A missing share rate counts as 0. The stored whole number is a percentage and is
                // divided by 100: for example, 25 becomes 0.25, which BigDecimal gives exactly
                // because dividing by 100 always ends.
                Integer shareRate = combineDTO.getShareRate() == null ? 0 : combineDTO.getShareRate();
                subCombineDTO.setShareRate(BigDecimal.valueOf(shareRate).divide(BigDecimal.valueOf(100)));
                subCombineDTO.setIsFree(combineDTO.getIsFree());
                shareSubDTOS.add(subCombineDTO);
            }
            shareResponse.setProducts(shareSubDTOS);
            shareResponses.add(shareResponse);
        }
    }

    /**
     * Builds one joined query rooted at the combine sub-product rows (alias mc), filtered by
     * combine group id. Those rows are left-joined to the product on subProductId, and from the
     * product to its info on refId and to its price on merchantProductId. Because the joins are
     * left joins, a sub-product without an info row or a price row still comes back, with those
     * columns null.
     */
    private List<ProductCombineDTO> getProductCombineDTO(Long groupId) {
        EQ e = new EQ(ProductCombineDTO.class, "mc").selects("id", "combineGroupId", "subProductId", "subNum",
                "subAddPrice", "subAddPrice", "setMaster", "orderNum",
                "shareRate", "isFree");
        EQ p = new EQ(ProductPO.class, "p").selects("refId", "warehouseType", "code", "thirdMerchantProductCode");
        EQ pi = new EQ(ProductInfoPO.class, "pi").selects("chineseName", "medicalProductType", "type", "spuId", "isGift");
        EQ mpp = new EQ(MerchantProductPricePO.class, "mpp").selects("salePriceWithTax", "purchasePriceWithTax");
        e.leftJoin(p).on("subProductId", "id");
        e.leftJoin(p, pi).on("refId", "id");
        e.leftJoin(p, mpp).on("id", "merchantProductId");
        return productCombineMapper.listForEntity((EntityQueryParam) e.eq("combineGroupId", groupId));
    }
}
