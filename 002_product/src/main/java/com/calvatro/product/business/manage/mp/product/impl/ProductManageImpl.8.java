package com.calvatro.product.business.manage.mp.product.impl;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.ProductInfoExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.PlatformInfoChangeEvent;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.openapi.ProductBriefCodeService;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.ProductInfoDTO;
import com.calvatro.product.model.po.ProductInfoExtPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.MerchantQueryBriefCodesByIdRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.MerchantQueryBriefCodesByIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    @Resource
    private ProductMapper productMapper;

    @Resource
    PruductCacheService pruductCacheService;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private ProductInfoExtMapper productInfoExtMapper;

    @Resource
    private MpDispatchManage mpDispatchManage;

    @Resource
    private ProductBriefCodeService productBriefCodeService;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Autowired
    private ProductExtManage productExtManage;

    @Override
    public void updateMerchantProductNameByIdWithTx(ProductInfoDTO productInfoDTO) {
        // Silently does nothing when no product info row has this id, so no cache clear, event or
        // sync is triggered.
        ProductInfoPO prod = productInfoMapper.get(new Q().eq("id",productInfoDTO.getId()));
        if (prod == null) {
            return;
        }
        prod.setId(productInfoDTO.getId());
        prod.setChineseName(productInfoDTO.getChineseName());
        prod.setUpdateTime(new Date());
        // Only chineseName and updateTime are written, matched on id; other columns of the loaded
        // row are left as stored.
        productInfoMapper.update(new UpdateParam(prod).eqField("id").withUpdateFields("chineseName", "updateTime"));

        ProductInfoExtPO productInfoExtPO=new ProductInfoExtPO();
        // The ext row keeps the name with every space removed, e.g. "Green Tea 500g" becomes
        // "GreenTea500g".
        productInfoExtPO.setChineseNameExt(productInfoDTO.getChineseName().replaceAll(" ",""));
        productInfoExtPO.setProductInfoId(productInfoDTO.getId());
        productInfoExtMapper.update(new UpdateParam<>(productInfoExtPO).eqField("productInfoId").withUpdateFields("chineseNameExt"));
        ProductInfoPO productInfoPO = new ProductInfoPO();
        BeanUtils.copyProperties(productInfoDTO, productInfoPO);
        productExtManage.batchUpdateInfoMpExtRecord(Arrays.asList(productInfoPO));
        // Products whose ref_id points at this info row carry its name, so their caches, store
        // events and third-party sync below are all keyed by these ids.
        List<Long> refProductIdList = productMapper.listForLong(new EQ(ProductPO.class).selects("id").eq("ref_id", prod.getId()));
        pruductCacheService.clearProductCacheProductIds(refProductIdList);

        // prod already holds the new name set above, so listeners receive the updated value.
        PlatformInfoChangeEvent platformInfoChangeEvent = new PlatformInfoChangeEvent().setProductInfoList(Collections.singletonList(prod));
        EventUtil.sendEvent(platformInfoChangeEvent);

        StoreProductInfoEvent storeProductInfoEvent = new StoreProductInfoEvent().setStoreProductIdList(refProductIdList);
        EventUtil.sendEvent(storeProductInfoEvent);

        // 增加通知所有平台商品名称改变
        syncThirdProductManage.syncThirdMp(refProductIdList, 3, 0);
    }

    /**
     * Checks each requested product against the merchant's brief codes, dispatches only the ones
     * that pass, and returns the rejected ones as error entries instead of throwing.
     */
    @Override
    public List<ProductErrorMessageVO> newPlatformMerchantProductDispatchWithTx(DispatchProductDTO dispatchProductDTO) {
        List<ProductErrorMessageVO> errorList = Lists.newArrayList();
        List<ProductResultVO> productList = Lists.newArrayList();

        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            // The alias is the first two letters of the class name in lower case: "ProductInfoPO"
            // gives "pr".
            EQ pr = new EQ<>(ProductInfoPO.class, ProductInfoPO.class.getSimpleName().substring(0, 2).toLowerCase());
            pr.in("id", dispatchProductDTO.getMpIdList());
            pr.selects("id", "code", "chineseName");
            pr.withResultClass(ProductResultVO.class);
            productList = productInfoMapper.listForEntity(pr);
            // Throws only when ids were given but none of them exist; an empty or null id list
            // skips the query and nothing is dispatched.
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100152");
            }
        }
        // Surviving ids are removed from this set as they fail the check; whatever is left is what
        // gets dispatched.
        Set<Long> normalDispatchList = productList.stream().map(ProductInfoVO::getId).collect(Collectors.toSet());


        List<Long> merchantIdList = dispatchProductDTO.getMerchantIdList();
        MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
        merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
        PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
        List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();

        if (CollectionUtils.isNotEmpty(merchantList)) {
            // Only the first merchant's switch and, below, only the first merchant's brief codes
            // decide the check for the whole merchant list.
            MerchantGetMerchantPageResponse merchantInfo = merchantList.get(0);
            // The check runs only when the switch is exactly 1; null or any other value dispatches
            // every found product.
            if (merchantInfo.getBriefCodeSwitch() != null && merchantInfo.getBriefCodeSwitch() == 1) {
                MerchantQueryBriefCodesByIdRequest merchantQueryBriefCodesByIdRequest = new MerchantQueryBriefCodesByIdRequest();
                merchantQueryBriefCodesByIdRequest.setMerchantIds(merchantIdList);
                Map<Long, List<MerchantQueryBriefCodesByIdResponse>> briefCodeMap = SoaSdk.invoke(merchantQueryBriefCodesByIdRequest);
                Map<Long, ProductResultVO> codeMap = productList.stream().collect(Collectors.toMap(ProductInfoVO::getId, Function.identity()));
                if (briefCodeMap != null && !briefCodeMap.isEmpty()) {
                    // If the map has entries but none for the first merchant, no product is
                    // rejected.
                    List<MerchantQueryBriefCodesByIdResponse> responseList = briefCodeMap.get(merchantIdList.get(0));
                    if (CollectionUtils.isNotEmpty(responseList)) {
                        List<String> merchantBriefCodeList = responseList.stream().map(MerchantQueryBriefCodesByIdResponse::getBriefCode).collect(Collectors.toList());
                        Iterator<Long> iterator = normalDispatchList.iterator();
                        while (iterator.hasNext()) {
                            boolean isMatched = true;
                            Long mpId = iterator.next();
                            ProductResultVO resultVO = codeMap.get(mpId);
                            if (isMatched) {
                                if (CollectionUtils.isEmpty(merchantBriefCodeList)) {
                                    isMatched = false;
                                } else {
                                    // A product with a blank prodscopenoId is not checked and
                                    // passes.
                                    if (StringUtils.isNotBlank(resultVO.getProdscopenoId())) {
                                        List<String> productBriefCodeList = productBriefCodeService.getBriefCodesByCode(resultVO.getProdscopenoId());
                                        long count = merchantBriefCodeList.stream().filter(code -> productBriefCodeList.contains(code)).count();
                                        // Every product code must appear among the merchant's
                                        // codes: product [A, B] and merchant [A, C] give a count
                                        // of 1, less than 2, so it is rejected.
                                        if (count < productBriefCodeList.size()) {
                                            isMatched = false;
                                        }
                                    }
                                }
                            }
                            if (!isMatched) {
                                ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
                                errorVO.setMerchantName(merchantInfo.getMerchantName());
                                errorVO.setCode(resultVO.getCode());
                                errorVO.setChineseName(resultVO.getChineseName());
                                errorVO.setErrorMessage("商家经营简码与标品不匹配");
                                errorList.add(errorVO);
                                // Removing from the set is what keeps a rejected product out of
                                // the dispatch below.
                                iterator.remove();
                            }
                        }
                    }
                } else{
                    // With the switch on but no brief codes returned at all, every product is
                    // rejected.
                    Iterator<Long> iterator = normalDispatchList.iterator();
                    while (iterator.hasNext()) {
                        Long mpId = iterator.next();
                        ProductResultVO resultVO = codeMap.get(mpId);
                        ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
                        errorVO.setMerchantName(merchantInfo.getMerchantName());
                        errorVO.setCode(resultVO.getCode());
                        errorVO.setChineseName(resultVO.getChineseName());
                        errorVO.setErrorMessage("商家经营简码与标品不匹配");
                        errorList.add(errorVO);
                        iterator.remove();
                    }
                }
            }
        }

        // Dispatch goes to the full merchant list, not only the merchant whose brief codes were
        // checked.
        if (CollectionUtils.isNotEmpty(normalDispatchList)) {
            MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
            merchantProductDispatchDTO.setMpIdList(new ArrayList<>(normalDispatchList));
            merchantProductDispatchDTO.setMerchantIdList(dispatchProductDTO.getMerchantIdList());
            mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 0, dispatchProductDTO.isEager());
        }

        return errorList;
    }

    @Override
    public List<ProductErrorMessageVO> checkBriefCodeMatched(List<ProductResultVO> checkList, boolean isRetain) {
        List<ProductErrorMessageVO> errorList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(checkList)) {
            assemblyBriefCodeErrorList(checkList, errorList, isRetain);
            processErrorProductData(checkList, errorList);
        }
        return errorList;
    }

}
