package com.calvatro.product.business.manage.mp.product.impl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.event.MerchantProductAutoDispatchEvent;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.message.Messages;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.switcher.Switcher;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.util.BeanUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.CanSaleEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Manages merchant products through submit, audit, dispatch and can-sale changes. Every batch
 * method returns the affected ids, child ids included, and the list can hold duplicates.
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage,IProductDispatchItem, IProductClone {

    @Resource
    PruductCacheService pruductCacheService;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    private MerchantProductControlMapper merchantProductControlMapper;
    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;
    @Resource
    private Switcher switcher;
    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private ProductCanSaleManage productCanSaleManage;

    @Override
    public MerchantProductDispatchDTO dealMpDispatch(Set<ProductResultVO> productSet, List<AuthStoreDTO> normalStoreInfoList) {
        MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
        // If either input is empty, the DTO comes back with neither the id list nor the store list
        // set.
        if (CollectionUtils.isNotEmpty(productSet) && CollectionUtils.isNotEmpty(normalStoreInfoList)) {
            List<Long> normalProductIdList = Lists.newArrayList();
            List<Long> combineProductIdList = Lists.newArrayList();
            for (ProductResultVO productResultVO : productSet) {
                normalProductIdList.add(productResultVO.getId());
                if (Objects.equals(productResultVO.getTypeOfProduct(), 4)) {
                    // For type 4 the refId is collected, not the id, and child rows are looked up
                    // from those refIds.
                    combineProductIdList.add(productResultVO.getRefId());
                }
            }
            if (CollectionUtils.isNotEmpty(combineProductIdList)) {
                List<MerchantProductPO> childList = getCombineMpIdList(combineProductIdList);
                if (CollectionUtils.isNotEmpty(childList)) {
                    for (MerchantProductPO childProductPO : childList) {
                        // A child of type 2 adds its parentId; any other child adds its own id.
                        // The list is not de-duplicated, so one id can appear more than once.
                        normalProductIdList.add(Objects.equals(childProductPO.getTypeOfProduct(), 2) ? childProductPO.getParentId() : childProductPO.getId());
                    }
                }
            }
            merchantProductDispatchDTO.setMpIdList(normalProductIdList);
            merchantProductDispatchDTO.setStoreList(normalStoreInfoList);
        }
        return merchantProductDispatchDTO;
    }

    @Override
    public List<Long> merchantProductSubmitWithTx(DispatchProductDTO dispatchProductDTO) {
        List<Long> allProductIdList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())){
            //校验商品是否存在,商品状态是否为草稿或者驳回,含有组合或多规格，子品是否都有售价
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp").in("id", dispatchProductDTO.getMpIdList());
            EntityQueryParam pr  = new EQ(ProductInfoPO.class,"pr");
            sp.selects("id","code","dataType","typeOfProduct", "status","refId","merchantId"); // 不要再定义出多余的join字段了
            pr.selects("categoryId","useType");
            sp.join(pr).on("refId","id");
            List<ProductResultVO> productList = newMerchantProductMapper.listForEntity(sp);
            if(CollectionUtils.isEmpty(productList)){
                throw OdyExceptionFactory.businessException("100158");
            }
            List<Long> normalMerchantProductIds = Lists.newArrayList();
            List<Long> multiplyMerchantProductIds = Lists.newArrayList();
            for (ProductResultVO productResultVO : productList) {
                if(Objects.equals(productResultVO.getTypeOfProduct(), 0) || Objects.equals(productResultVO.getTypeOfProduct(), 4)){
                    normalMerchantProductIds.add(productResultVO.getId());
                }
                if(Objects.equals(productResultVO.getTypeOfProduct(), 3)){
                    multiplyMerchantProductIds.add(productResultVO.getRefId());
                }
            }
            Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = Maps.newHashMap();
            // When the request useType is MERCHANT_PRODUCT_USE_TYPE_1, no prices are loaded. The
            // map stays empty, so any type 4 product, or any type 0 product whose own useType
            // differs, fails the price check below.
            if(!(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(dispatchProductDTO.getUseType()))){
                normalMerchantProductPriceMap =  getNormalPriceMap(normalMerchantProductIds);
            }
            Map<Long,List<MerchantProductPriceVO>> multiplyMerchantProductPriceMap = Maps.newHashMap();
            List<MerchantProductPriceVO> childPriceList = getChildPriceList(multiplyMerchantProductIds);
            if(CollectionUtils.isNotEmpty(childPriceList)){
                // Child merchant product ids join the result before validation. A later throw
                // discards them along with the rest.
                allProductIdList.addAll(childPriceList.stream().map(MerchantProductPriceVO::getMerchantProductId).collect(Collectors.toList()));
                multiplyMerchantProductPriceMap = childPriceList.stream().collect(Collectors.groupingBy(MerchantProductPriceVO::getProductId));
            }
            List<MerchantProductPO> preAuditList = new ArrayList<>();
            List<MerchantProductControlPO> preControlList = new ArrayList<>();
            for (ProductResultVO productPO : productList) {
                // Only status 3 or 0 can be submitted. The first product that breaks a rule aborts
                // the whole batch, and its code goes into the message.
                if(!(Objects.equals(productPO.getStatus(), 3) || Objects.equals(productPO.getStatus(), 0))){
                    throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.status.is.error",productPO.getCode()));
                }
                // Type 0 products with useType MERCHANT_PRODUCT_USE_TYPE_1 skip the price check.
                // Type 4 products are always checked.
                if(((Objects.equals(productPO.getTypeOfProduct(),0)) && !Objects.equals(productPO.getUseType(),MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode())) || Objects.equals(productPO.getTypeOfProduct(),4)){
                    if(normalMerchantProductPriceMap.get(productPO.getId())==null || normalMerchantProductPriceMap.get(productPO.getId()).getSalePriceWithTax() == null){
                        throw OdyExceptionFactory.businessException("100132",Messages.getMsg("product.code.price.is.error",productPO.getCode()));
                    }
                }
                if(Objects.equals(productPO.getTypeOfProduct(),3)){
                    // A type 3 product needs at least one child price entry, and every entry needs
                    // a tax-inclusive sale price.
                    if(CollectionUtils.isEmpty(multiplyMerchantProductPriceMap.get(productPO.getId()))){
                        throw OdyExceptionFactory.businessException("100132",Messages.getMsg("product.code.child.price.is.error",productPO.getCode()));
                    }
                    for (MerchantProductPriceVO merchantProductPriceVO : multiplyMerchantProductPriceMap.get(productPO.getId())) {
                        if(merchantProductPriceVO.getSalePriceWithTax() == null){
                            throw OdyExceptionFactory.businessException("100132",Messages.getMsg("product.code.child.price.is.error",productPO.getCode()));
                        }
                    }
                }
                MerchantProductPO auditPO = new MerchantProductPO();
                // The update matches on parentId, so every row whose parentId equals this id moves
                // to status 1. The audit method accepts only status 1, so a product must be
                // submitted before it can be audited.
                auditPO.setParentId(productPO.getId());
                auditPO.setUpdateTime(new Date());
                auditPO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
                auditPO.setStatus(1);
                preAuditList.add(auditPO);
            }
            if(CollectionUtils.isNotEmpty(preAuditList)){
                // Only status, updateTime and sourceType are written. The audit query looks for
                // sourceType 2, and MERCHANT_PRODUCT_SOURE_TYPE_2 is set here.
                newMerchantProductMapper.batchUpdateByJdbc(new BU(preAuditList).withUpdateFields("status","updateTime","sourceType").eqField("parentId"));
                pruductCacheService.clearMerchantProductCacheProduct(preAuditList);
            }
            // Requested ids come after any child ids.
            allProductIdList.addAll(dispatchProductDTO.getMpIdList());

        }
        return allProductIdList;
    }

    /**
     * An empty input returns an empty list without calling the price service.
     */
    private List<MerchantProductPriceVO> getChildPriceList(List<Long> multiplyMerchantProductIds){
        List<MerchantProductPriceVO> childPriceList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(multiplyMerchantProductIds)){
            MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
            merchantProductPriceVO.setTypeOfProduct(3);
            merchantProductPriceVO.setMpIds(multiplyMerchantProductIds);
            childPriceList = merchantProductPriceManage.queryMerchantProductPriceInfo(merchantProductPriceVO,false);
        }
        return childPriceList;
    }
    @Override
    public List<Long> merchantProductAuditWithTx(DispatchProductDTO dispatchProductDTO) {
        List<Long> allProductIdList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            // Only rows with sourceType 2 are eligible. Requested ids that do not match are left
            // out of productList.
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp").in("id", dispatchProductDTO.getMpIdList()).eq("sourceType",2);
            sp.selects("id","code","status","typeOfProduct","merchantId"); // 不要再定义出多余的join字段了
            List<ProductResultVO> productList = newMerchantProductMapper.listForEntity(sp);
            // Error 100159 is raised only when none of the requested ids match. A partial match
            // continues.
            if(CollectionUtils.isEmpty(productList)){
                throw OdyExceptionFactory.businessException("100159");// 判断来源是否为店铺待上架
            }
            List<Long> multiplyProductIdList = Lists.newArrayList();
            for (ProductResultVO productPO : productList) {
                // Any non-status-1 row aborts the batch before anything is written.
                if(!Objects.equals(productPO.getStatus(), 1)){
                    throw OdyExceptionFactory.businessException("100132",Messages.getMsg("product.code.status.is.aduit",productPO.getCode()));
                }
                if(Objects.equals(productPO.getTypeOfProduct(),3)){
                    multiplyProductIdList.add(productPO.getId());
                }
            }
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if(CollectionUtils.isNotEmpty(childProductIdList)){
                allProductIdList.addAll(childProductIdList.stream().map(ProductPO::getId).collect(Collectors.toList()));
            }
            List<MerchantProductPO> auditList = new ArrayList<>();
            List<MerchantProductControlPO> controlList = new ArrayList<>();
            // Updates iterate over the requested ids, not over the filtered productList.
            for (Long merchantProductId : dispatchProductDTO.getMpIdList()) {
                MerchantProductPO auditPO = new MerchantProductPO();
                auditPO.setUpdateTime(new Date());
                auditPO.setParentId(merchantProductId);
                auditPO.setStatus(dispatchProductDTO.getStatus());
                // auditMessage stays in the update field list at 226 for every status. Only status
                // 3 gives it a value.
                if(Objects.equals(dispatchProductDTO.getStatus(),3)){
                    auditPO.setAuditMessage(dispatchProductDTO.getAuditMessage());
                }
                // canSale is set to 1 for every audit outcome, on both the merchant product row
                // and the control row.
                auditPO.setCanSale(1);
                auditList.add(auditPO);
                MerchantProductControlPO merchantProductControlPO = new MerchantProductControlPO();
                merchantProductControlPO.setMerchantProductId(merchantProductId);
                merchantProductControlPO.setCanSale(1);
                merchantProductControlPO.setUpdateTime(new Date());
                controlList.add(merchantProductControlPO);
            }
            newMerchantProductMapper.batchUpdateByJdbc(new BU(auditList).withUpdateFields("status","auditMessage","updateTime","canSale").eqField("parentId"));
            merchantProductControlMapper.batchUpdateByJdbc(new BU(controlList).withUpdateFields("updateTime","canSale").eqField("merchantProductId"));
            pruductCacheService.clearMerchantProductCacheProduct(auditList);
            allProductIdList.addAll(dispatchProductDTO.getMpIdList());
            // The switch defaults to true when unset. The event fires only for status 2 and
            // carries only the ids that passed the sourceType filter.
            if (switcher.getBoolean("product.mp.auto.switch", true) && Objects.equals(dispatchProductDTO.getStatus(),2)) {
                publisher.publishEvent(new MerchantProductAutoDispatchEvent(productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList())));
            }
        }
        return allProductIdList;
    }

    @Override
    public List<Long> updateMpCanSaleWithTx(DispatchProductDTO dispatchProductDTO,List<ProductErrorMessageVO> errorList) {
        List<Long> allProductIdList = Lists.newArrayList();
        // The id list and the code/merchant lists are handled by two independent blocks. When both
        // are supplied, both run and results accumulate in allProductIdList.
        List<Long> mpIdList = dispatchProductDTO.getMpIdList();
        List<ProductResultVO> productList = Lists.newArrayList();
        /**
         *  可售中台上、下架 商品ID 集合
         */
        if (CollectionUtils.isNotEmpty(mpIdList)) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp").in("id", mpIdList);
            EntityQueryParam pr  = new EQ(ProductInfoPO.class,"pr");

            sp.selects("id","refId","code","dataType","typeOfProduct","merchantId","status","firstShelfTime"); // 不要再定义出多余的join字段了
            pr.selects("prodscopenoId","chineseName","isGift","type","medicalType","forbidSaleFlag");
            sp.join(pr).on("refId","id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            // An empty result throws 100160 for canSale 0 and 100161 for canSale 1. Any other
            // value continues with an empty list, which processProductResultData ignores.
            if (CollectionUtils.isEmpty(productList)) {
                if(Objects.equals(dispatchProductDTO.getCanSale(),0)){
                    throw OdyExceptionFactory.businessException("100160");
                }
                if(Objects.equals(dispatchProductDTO.getCanSale(),1)){
                    throw OdyExceptionFactory.businessException("100161");
                }
            }

            // Validation runs only when setting can-sale up. Taking products down skips every
            // check.
            if (Objects.equals(dispatchProductDTO.getCanSale(), CanSaleEnum.UP.getCanSale())) {
                List<Long> merchantIdList = productList.stream().map(ProductResultVO::getMerchantId).distinct().collect(Collectors.toList());
                Map<Long,String> merchantMap = assemblyMerchantData(merchantIdList);//商家库数据
                assemblyMpStatusErrorList(productList, errorList,merchantMap);
                assemblyMpInfoCanSaleErrorList(productList, errorList,merchantMap);
                assemblyBriefCodeErrorList(productList, errorList,false);
                assemblyForbidSaleFlag(productList,errorList,merchantMap);//校验商品禁售标记
                // The can-sale record save receives errorList after all validators have appended
                // to it. processErrorProductData runs after the save.
                productCanSaleManage.batchSaveOrUpdateMerchantProductCansaleRecordWithTx(productList, errorList, dispatchProductDTO.getCanSale(), dispatchProductDTO.getBatchNo());
                processErrorProductData(productList, errorList);

            }
            processProductResultData(dispatchProductDTO, productList,allProductIdList);
        }

        List<String> codeIds = dispatchProductDTO.getMpCodeList();
        List<Long> merchantIds = dispatchProductDTO.getMerchantIdList();


        if (CollectionUtils.isNotEmpty(codeIds) && CollectionUtils.isNotEmpty(merchantIds)) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp").in("merchantId", merchantIds).in("code", codeIds);
            EntityQueryParam pr  = new EQ(ProductInfoPO.class,"pr");

            sp.selects("id","merchantProductId","refId","code","dataType","typeOfProduct","merchantId","status","firstShelfTime"); // 不要再定义出多余的join字段了
            pr.selects("prodscopenoId","chineseName","type","medicalType","forbidSaleFlag");
            sp.join(pr).on("refId","id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                if(Objects.equals(dispatchProductDTO.getCanSale(),0)){
                    throw OdyExceptionFactory.businessException("100160");
                }
                if(Objects.equals(dispatchProductDTO.getCanSale(),1)){
                    throw OdyExceptionFactory.businessException("100161");
                }
            }


            // Here canSale is compared with the literal 1 rather than CanSaleEnum.UP.
            if(dispatchProductDTO.getCanSale() == 1){
                Map<Long,String> merchantMap = assemblyMerchantData(merchantIds);//商家库数据
                assemblyMpStatusErrorList(productList, errorList,merchantMap);
                assemblyMpInfoCanSaleErrorList(productList, errorList,merchantMap);
                assemblyBriefCodeErrorList(productList, errorList,false);
                assemblyForbidSaleFlag(productList,errorList,merchantMap);//校验商品禁售标记
                // Only this path also reports merchant/code pairs that were requested but not
                // found.
                assemblyMpNotExistList(productList, errorList, merchantIds, codeIds,merchantMap);
                productCanSaleManage.batchSaveOrUpdateMerchantProductCansaleRecordWithTx(productList, errorList, dispatchProductDTO.getCanSale(),dispatchProductDTO.getBatchNo());
                processErrorProductData(productList, errorList);

            }
            // allProductIdList already holds the ids from the first block. When both blocks run,
            // those ids are handed to getUpdateList again.
            processProductResultData(dispatchProductDTO, productList,allProductIdList);
        }
        return allProductIdList;
    }


    private void assemblyForbidSaleFlag(List<ProductResultVO> productList,List<ProductErrorMessageVO> errorList,Map<Long,String> merchantMap){
        if(CollectionUtils.isEmpty(productList)){
            return;
        }
        // Every flag other than ProductConstant.NO, null included, counts as forbidden and is
        // reported.
        List<ProductResultVO> forbidNoList = productList.stream().filter(e -> !Objects.equals(e.getForbidSaleFlag(), ProductConstant.NO)).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(forbidNoList)){
            return;
        }
        for (ProductResultVO resultVO : forbidNoList) {
            ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
            errorVO.setStatus(-1);
            errorVO.setCode(resultVO.getCode());
            errorVO.setProductId(resultVO.getId());
            errorVO.setChineseName(resultVO.getChineseName());
            // A blank merchant name falls back to merchantMap. If the merchant is not in the map,
            // the name is null.
            errorVO.setMerchantName(StringUtils.isNotBlank(resultVO.getMerchantName())?resultVO.getMerchantName(): merchantMap.get(resultVO.getMerchantId()));
            errorVO.setErrorMessage("商品属于网络禁售商品无法操作可售");
            errorList.add(errorVO);
        }
    }

    private void processProductResultData(DispatchProductDTO dispatchProductDTO, List<ProductResultVO> productList, List<Long> allProductIdList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        // Children of type 3 products are added before the products themselves, so the result
        // lists children first.
        List<Long> multiplyProductIdList = productList.stream().filter(i -> Objects.equals(i.getTypeOfProduct(), 3)).map(ProductInfoVO::getId).collect(Collectors.toList());
        List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
        if(CollectionUtils.isNotEmpty(childProductIdList)){
            allProductIdList.addAll(childProductIdList.stream().map(ProductPO::getId).collect(Collectors.toList()));
        }
        allProductIdList.addAll(productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList()));

        // Products without a first shelf time are left out of the map. Collectors.toMap throws
        // IllegalStateException if productList holds the same id twice.
        Map<Long, Date> productFirstShelfTimeMap = productList.stream().filter(p -> p.getFirstShelfTime() != null).collect(Collectors.toMap(ProductInfoVO::getId, ProductResultVO::getFirstShelfTime));


        // This receives the whole accumulated allProductIdList, not just this call's products.
        List<ProductPO> updateList = getUpdateList(allProductIdList, dispatchProductDTO, productFirstShelfTimeMap);
        List<MerchantProductPO> merchantPoList = BeanUtils.copyList(updateList, MerchantProductPO.class);
        // Rows are matched on id, and only canSale, updateTime and firstShelfTime are written.
        newMerchantProductMapper.batchUpdateByJdbc(new BU(merchantPoList).withUpdateFields("canSale","updateTime","firstShelfTime").eqField("id"));
        // The product-level merchant can-sale update runs only when setting can-sale to 1.
        if(Objects.equals(dispatchProductDTO.getCanSale(),1)){
            productMapper.batchUpdateMerchantCanSale(merchantPoList.stream().map(MerchantProductPO::getId).collect(Collectors.toList()));
        }
        // valueCombine runs before the cache is cleared and before the event goes out.
        valueCombine(updateList, MpCommonConstant.DATA_TYPE_MERCHANT);
        pruductCacheService.clearProductCacheProduct(updateList);
        // Collecting into a set merges identical id/canSale pairs, so each pair appears once in
        // the event.
        Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream().map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale())).collect(Collectors.toSet());
        publisher.publishEvent(new ProductCanSaleEvent(2, canSaleItems));
    }

}
