package com.calvatro.product.business.manage.mp.product.impl;
import cn.hutool.core.util.ObjectUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;
import com.calvatro.product.business.manage.MerchantProductBarcodeManage;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.vo.DispatchParameterVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import ody.soa.product.constant.ProductConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Platform product manager. It also turns dispatch logs into merchant products.
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    @Resource
    PruductCacheService pruductCacheService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private MerchantProductControlMapper merchantProductControlMapper;

    @Resource
    private MerchantProductBarcodeManage merchantProductBarcodeManage;

    @Resource
    private MpDispatchManage mpDispatchManage;

    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;


    @Autowired
    private ProductExtManage productExtManage;

    /**
     * Turns each pending dispatch log into a merchant product, marking the log status 2 (created
     * or already present) or status 3 with a message. All inserts are batched after the loop, so a
     * log's outcome depends only on the lookup maps passed in, not on other logs in the same call.
     */
    private void filterLogs(List<MpPlatformDispatchLogPO> logs, Map<Long, ProductPO> productPOMap, Map<Long, MpPurchaseControlPO> controlPOMap, DispatchParameterVO normalDispatchVO, DispatchParameterVO multiplyDispatchVO, DispatchParameterVO combineDispatchVO, Map<String, MerchantProductPO> merchantProductKeyMap) {
        List<Long> merchantProductIds = Lists.newArrayList();
        List<MerchantProductPO> addProductList = Lists.newArrayList();
        List<MerchantProductPricesPO> addProductPriceList = Lists.newArrayList();
        List<MerchantProductControlPO> addMpPurchaseControlList = Lists.newArrayList();
        Set<Long> bindProductIdSet = Sets.newHashSet();
        Set<Long> bindProductMerchantIdSet = Sets.newHashSet();
        List<Long> refIds = Lists.newArrayList();
        Date ctime = new Date();
        for (MpPlatformDispatchLogPO mpPlatformDispatchLog : logs) {
            // A log that already has a merchant product id is left untouched, so running the same
            // logs again does not create duplicates.
            if (mpPlatformDispatchLog.getMerchantProductId() != null) {
                continue;
            }
            // The key is the merchant id followed directly by the platform product id, with no
            // separator. It only matches if merchantProductKeyMap was built with the same
            // concatenation.
            String key = String.valueOf(mpPlatformDispatchLog.getMerchantId()) + mpPlatformDispatchLog.getPlatformMpId();
            if (null != merchantProductKeyMap && !merchantProductKeyMap.isEmpty() && merchantProductKeyMap.keySet().contains(key)) {
                //判断商家品id是相同的情况下，修改指令状态
                MerchantProductPO po = merchantProductKeyMap.get(key);
                mpPlatformDispatchLog.setMerchantProductId(po.getId());
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
                mpPlatformDispatchLog.setDispatchMessage("商家商品已下发");
                continue;
            }
            ProductPO po = productPOMap.get(mpPlatformDispatchLog.getPlatformMpId());
            //运营商品不存在
            if (null == po) {
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpPlatformDispatchLog.setDispatchMessage("运营商品不存在");
                continue;
            }
            //组合品类型  不允许创建商家单品
            if (ObjectUtil.equals(po.getTypeOfProduct(), Integer.valueOf(4))) {
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpPlatformDispatchLog.setDispatchMessage("组合品类型的标品无法创建商家商品单品");
                continue;
            }

            //网络禁售商品，下发失败
            if(Objects.equals(po.getForbidSaleFlag(),ProductConstant.YES)){
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpPlatformDispatchLog.setDispatchMessage("商品属于网络禁售商品，无法创建商家商品！");
                continue;
            }

            MerchantProductPO productPO = new MerchantProductPO();
            BeanUtils.copyProperties(po, productPO);
            // The format is "merchantId|code", the same form getMerchantExistsCodeList produces.
            // For example, merchant 7 and code A01 give "7|A01". The existence checks compare
            // against these exact strings.
            String merchantCode = mpPlatformDispatchLog.getMerchantId() + "|" + productPO.getCode();
            //普通商品或者赠品
            if (Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(0)) || Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(2))) {
                filterNoramDispatchLog(mpPlatformDispatchLog, normalDispatchVO, merchantCode, bindProductIdSet, bindProductMerchantIdSet);
            } else {
                DispatchParameterVO dispatchParameterVO = null;
                //多属性品
                if (Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(3))) {
                    dispatchParameterVO = multiplyDispatchVO;
                }
                //组合品
                if (Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(4))) {
                    dispatchParameterVO = combineDispatchVO;
                }
                // Both filters run before productPO gets its new id, so the child maps are looked
                // up by the platform product id. Moving id generation above this call would make
                // every lookup miss.
                filterMultiplyAndCombineDispatchLog(mpPlatformDispatchLog, productPO, dispatchParameterVO, merchantCode);
            }
            // The filter methods only set status 3 and do not stop the loop. This check is what
            // keeps a rejected log from creating a product, control row or price row.
            if (Objects.equals(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode(), mpPlatformDispatchLog.getDispatchStatus())) {
                continue;
            }
            Long id = UuidUtils.getUuid();
            productPO.setRefId(productPO.getId());
            //仓库类型
            productPO.setWarehouseType(null != mpPlatformDispatchLog.getWarehouseType() ? mpPlatformDispatchLog.getWarehouseType() : MpCommonConstant.WAREHOUSE_TYPE_1);
            // The platform id was copied into refId just above, before the id is replaced, and
            // parentId is set from the new id just below. Moving any of these three lines reverses
            // the link: parentId ends up pointing at the new merchant product itself and refId at
            // the platform product.
            productPO.setId(id);
            productPO.setMerchantProductId(id);
            productPO.setParentId(productPO.getId());
            productPO.setDataType(2);
            productPO.setMerchantId(mpPlatformDispatchLog.getMerchantId());
            productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode());
            productPO.setIsInvoice(mpPlatformDispatchLog.getIsInvoice());
            productPO.setIsVatInvoice(mpPlatformDispatchLog.getIsVatInvoice());
            productPO.setIsForceInvoice(mpPlatformDispatchLog.getIsForceInvoice());
            productPO.setIsShow(1);
            productPO.setStoreId(-1L);
            productPO.setChannelCode("-1");
            if (mpPlatformDispatchLog.getMerchantPriceStrategy() != null) {
                productPO.setPriceLevel(mpPlatformDispatchLog.getMerchantPriceStrategy());
            }
            List<Long> autoAuditMerchantList = getAutoAuditMerchantList();
            if (CollectionUtils.isNotEmpty(autoAuditMerchantList) && autoAuditMerchantList.contains(mpPlatformDispatchLog.getMerchantId())) {
                //设置自动审核
                productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
            }
            // This runs after the price strategy and auto-audit steps. For a plain product whose
            // log carries a code, it overrides both, forcing status 2 and price level 2 whatever
            // the log's merchant price strategy was.
            if (Objects.equals(productPO.getTypeOfProduct(), 0) && StringUtils.isNotEmpty(mpPlatformDispatchLog.getCode())) {
                // 修改商家商品状态
                productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
                //修改价格策略为主动
                productPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode());
            }
            MerchantProductControlPO mpPurchaseControl = new MerchantProductControlPO();
            mpPurchaseControl.setId(UuidUtils.getUuid());
            mpPurchaseControl.setMerchantId(mpPlatformDispatchLog.getMerchantId());
            mpPurchaseControl.setStoreId(MpCommonConstant.DEFAULT_ID);
            mpPurchaseControl.setChannelCode("-1");
            mpPurchaseControl.setProductId(productPO.getId());
            mpPurchaseControl.setMerchantProductId(productPO.getMerchantProductId());
            mpPurchaseControl.setDataType(2);
            mpPurchaseControl.setCanPurchase(1);
            //保持默认值为非控制
            mpPurchaseControl.setCanBatchCtrl(MpCommonConstant.NO);
            mpPurchaseControl.setCanSequenceCtrl(MpCommonConstant.NO);
            mpPurchaseControl.setCanSale(1);
            // The product copies canSale from the control row so the two agree. canSale is set to
            // 1 just above, so the first shelf time is always stamped here.
            productPO.setCanSale(mpPurchaseControl.getCanSale());
            addMpPurchaseControlList.add(mpPurchaseControl);
            if (null != productPO.getCanSale() && productPO.getCanSale().intValue() == 1) {
                productPO.setFirstShelfTime(ctime);
            }
            if (!MpCommonConstant.TYPE_SERIALS.equals(productPO.getTypeOfProduct())) {
                merchantProductIds.add(productPO.getId());
            }
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
            mpPlatformDispatchLog.setMerchantProductId(productPO.getId());
            addProductList.add(productPO);
            refIds.add(productPO.getRefId());
            if (Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(0))) {
                MerchantProductPricesPO productPricePO = new MerchantProductPricesPO();
                productPricePO.setMerchantId(mpPlatformDispatchLog.getMerchantId());
                // This reads the merchant product id back from the log, so it relies on line 201
                // having already stored the new id there.
                productPricePO.setMerchantProductId(mpPlatformDispatchLog.getMerchantProductId());
                // A missing sale price is stored as zero, never null.
                productPricePO.setSalePriceWithTax(mpPlatformDispatchLog.getSalePriceWithTax() == null ? new BigDecimal(0) : mpPlatformDispatchLog.getSalePriceWithTax());
                productPricePO.setDataType(2);
                productPricePO.setStoreId(-1L);
                productPricePO.setChannelCode("-1");
                addProductPriceList.add(productPricePO);
            }
        }

        // Products are inserted first, then their ext records, copied as ProductPO.
        if (CollectionUtils.isNotEmpty(addProductList)) {
            newMerchantProductMapper.batchAddByJdbc(new BatchInsertParam(addProductList));
            List<ProductPO> productList = BeanUtils.copyList(addProductList, ProductPO.class);
            productExtManage.batchAddMpExtRecord(productList);
        }
        if (CollectionUtils.isNotEmpty(addProductPriceList)) {
            //只允许正常商品的初始化商品
            merchantProductPricesMapper.batchAddByJdbc(new BatchInsertParam(addProductPriceList));
        }
        if (CollectionUtils.isNotEmpty(addMpPurchaseControlList)) {
            merchantProductControlMapper.batchAddByJdbc(new BatchInsertParam(addMpPurchaseControlList));
            //下完商家商品，需要清除一下缓存
            pruductCacheService.clearProductCacheProductIds(addMpPurchaseControlList.stream().map(MerchantProductControlPO::getMerchantProductId).collect(Collectors.toList()));
        }
        //记录绑定关系
        if (CollectionUtils.isNotEmpty(bindProductIdSet) && CollectionUtils.isNotEmpty(bindProductMerchantIdSet)) {
            MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
            merchantProductDispatchDTO.setMerchantIdList(Lists.newArrayList(bindProductMerchantIdSet));
            merchantProductDispatchDTO.setMpIdList(Lists.newArrayList(bindProductIdSet));
            mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 0, false);
        }
    }

    /**
     * Checks a plain product or gift against existing merchant codes and, if it is bound to
     * another product, that product's code and barcodes. Later checks overwrite the message of
     * earlier ones, so when several fail, the last failure is what the log shows.
     */
    private void filterNoramDispatchLog(MpPlatformDispatchLogPO mpPlatformDispatchLog, DispatchParameterVO normalDispatchVO, String merchantCode, Set<Long> bindProductIdSet, Set<Long> bindProductMerchantIdSet) {
        //商家编码是否存在
        if (normalDispatchVO.getExistsCodeList().contains(merchantCode)) {
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
            mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.MERCHANT_IS_EXISTS_SAME_PRODUCT_CODE.getCode());
        }
        //是否绑定品
        if (normalDispatchVO.getBindProductMap() != null && normalDispatchVO.getBindProductMap().getOrDefault(mpPlatformDispatchLog.getPlatformMpId(), null) != null) {
            // The child dispatch map is keyed by the bound product's id and lists the merchants
            // that already have it. A merchant already on that list skips the bound-product checks
            // entirely.
            List<Long> dispatchMerchantIds = normalDispatchVO.getChildDispatchMap().getOrDefault(normalDispatchVO.getBindProductMap().get(mpPlatformDispatchLog.getPlatformMpId()).getId(), Collections.EMPTY_LIST);
            //是否已创建该商家商品
            if (!dispatchMerchantIds.contains(mpPlatformDispatchLog.getMerchantId())) {
                //是否存在主品编码
                String bindProductMerchantCode = mpPlatformDispatchLog.getMerchantId() + "|" + normalDispatchVO.getBindProductMap().get(mpPlatformDispatchLog.getPlatformMpId()).getCode();
                if (normalDispatchVO.getExistsCodeList().contains(bindProductMerchantCode)) {
                    mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                    mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.PICK_PRODUCT_IS_EXISTS_SAME_PRODUCT_CODE.getCode());
                }
                //是否存在主品条码
                if (!Collections.disjoint(normalDispatchVO.getMpBarcodeMap().getOrDefault(normalDispatchVO.getBindProductMap().get(mpPlatformDispatchLog.getPlatformMpId()).getId(), Collections.EMPTY_LIST), normalDispatchVO.getExistsBarCodeMap().getOrDefault(mpPlatformDispatchLog.getMerchantId(), Collections.EMPTY_LIST))) {
                    mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                    mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.PICK_PRODUCT_IS_EXISTS_SAME_BARCODE.getCode());
                }
                // The bound product's parent and this merchant are recorded even when a check
                // above has set status 3.
                bindProductIdSet.add(normalDispatchVO.getBindProductMap().get(mpPlatformDispatchLog.getPlatformMpId()).getParentId());
                bindProductMerchantIdSet.add(mpPlatformDispatchLog.getMerchantId());
            }
        }
    }

    /**
     * Same idea for multi-attribute and combined products: each child not yet dispatched to this
     * merchant is checked for a clashing code and then a clashing barcode. A barcode clash
     * overwrites the message of a code clash.
     */
    private void filterMultiplyAndCombineDispatchLog(MpPlatformDispatchLogPO mpPlatformDispatchLog, MerchantProductPO productPO, DispatchParameterVO dispatchParameterVO, String merchantCode) {
        if (dispatchParameterVO.getExistsCodeList().contains(merchantCode)) {
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
            mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.MERCHANT_IS_EXISTS_SAME_PRODUCT_CODE.getCode());
        }

        boolean codeFlag = false;
        // This expects the child code map to hold an entry for the product's platform id. A
        // missing entry throws instead of passing.
        for (Long childProductId : dispatchParameterVO.getChildCodeMap().get(productPO.getId()).keySet()) {
            List<Long> dispatchMerchantIds = dispatchParameterVO.getChildDispatchMap().getOrDefault(childProductId, Collections.EMPTY_LIST);
            if (!dispatchMerchantIds.contains(mpPlatformDispatchLog.getMerchantId())) {
                //子品编码
                String childProductCode = dispatchParameterVO.getChildCodeMap().getOrDefault(productPO.getId(), Collections.EMPTY_MAP).get(childProductId);
                if (dispatchParameterVO.getExistsCodeList().contains(mpPlatformDispatchLog.getMerchantId() + "|" + childProductCode)) {
                    codeFlag = true;
                }
            }
        }
        if (codeFlag) {
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
            mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.MERCHANT_IS_EXISTS_SAME_CHILD_PRODUCT_CODE.getCode());
        }

        boolean barcodeFlag = false;
        // This also expects the child map to hold an entry for the product's platform id.
        for (Long childProductId : dispatchParameterVO.getChildMap().get(productPO.getId())) {
            List<Long> dispatchMerchantIds = dispatchParameterVO.getChildDispatchMap().getOrDefault(childProductId, Collections.EMPTY_LIST);
            if (!dispatchMerchantIds.contains(mpPlatformDispatchLog.getMerchantId())) {
                //子品条码
                List<String> childProductBarCodes = dispatchParameterVO.getMpBarcodeMap().getOrDefault(childProductId, Collections.EMPTY_LIST);
                if (!Collections.disjoint(childProductBarCodes, dispatchParameterVO.getExistsBarCodeMap().getOrDefault(mpPlatformDispatchLog.getMerchantId(), Collections.EMPTY_LIST))) {
                    barcodeFlag = true;
                }
            }
        }
        if (barcodeFlag) {
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
            mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.MERCHANT_IS_EXISTS_SAME_CHILD_BARCODE.getCode());
        }
    }

    /**
     * Returns "merchantId|code" strings for codes the merchants already use. The result is empty,
     * never null, when either list is empty or nothing matches.
     */
    private List<String> getMerchantExistsCodeList(List<String> codeList, List<Long> merchantIds) {
        List<String> existsCodeList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(codeList) && CollectionUtils.isNotEmpty(merchantIds)) {
            ProductDTO productDTO = new ProductDTO();
            productDTO.setCodeList(codeList);
            productDTO.setMerchantIds(merchantIds);
            List<ProductDTO> existsProductList = productMapper.existCodeByParam(productDTO);
            if (CollectionUtils.isNotEmpty(existsProductList)) {
                existsCodeList = existsProductList.stream().map(p -> p.getMerchantId() + "|" + p.getCode()).collect(Collectors.toList());
            }
        }
        return existsCodeList;
    }

    /**
     * 根据条码，商家id 获取已存在的条码，按商家id分组
     */
    private Map<Long, List<String>> getExistsBarCodeList(List<String> barCodeList, List<Long> merchantIds) {
        // The result is empty, never null, when either list is empty. A merchant with no clashing
        // barcode has no key, so callers read it with getOrDefault.
        Map<Long, List<String>> existsBarCodeMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(barCodeList) && CollectionUtils.isNotEmpty(merchantIds)) {
            MerchantProductBarCodeDTO barCodeDTO = new MerchantProductBarCodeDTO();
            barCodeDTO.setBarCodeList(barCodeList);
            barCodeDTO.setMerchantIds(merchantIds);
            List<MerchantProductBarCodePO> mpBarCodeList = merchantProductBarcodeManage.existBarCode(barCodeDTO);
            if (CollectionUtils.isNotEmpty(mpBarCodeList)) {
                existsBarCodeMap = mpBarCodeList.stream().collect(Collectors.groupingBy(MerchantProductBarCodePO::getMerchantId, Collectors.mapping(MerchantProductBarCodePO::getBarCode, Collectors.toList())));
            }
        }
        return existsBarCodeMap;
    }

}
