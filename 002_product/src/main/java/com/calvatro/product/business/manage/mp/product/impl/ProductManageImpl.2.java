package com.calvatro.product.business.manage.mp.product.impl;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.ProductServiceShopManage;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.limit.ProductLimitManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.event.MerchantProductInfoEvent;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.PlatformProductAutoDispatchEvent;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.ProductServiceShopPO;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.product.ProductServiceShopVo;
import com.calvatro.product.model.vo.ServiceShopInfoVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.switcher.Switcher;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.Validator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import ody.soa.constant.SourceChannelEnum;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage,
        IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Resource
    private ProductMapper productMapper;
    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;
    @Resource
    private MerchantProductPriceMapper productPriceMapper;
    @Resource
    private Switcher switcher;
    @Resource
    private ApplicationEventPublisher publisher;
    @Resource
    private ProductServiceShopManage productServiceShopManage;
    @Resource
    private MpPriceAuditManage mpPriceAuditManage;
    @Autowired
    private ProductExtManage productExtManage;
    @Autowired
    private ProductLimitManage productLimitManage;
    @Resource
    private OptLogManage optLogManage;

    /**
     * Saves or edits a product according to dataType (1, 2 or 3) and returns the product id. Type
     * 3 returns early and only edits an existing record. Types 1 and 2 go through validation and
     * the full save chain.
     */
    @Override
    public Long saveOrUpdateProductInfoWithTx(ProductEditVO productEditVO) throws Exception {
        logger.info("添加商品Producat_info请求数据:{}", JSON.toJSONString(productEditVO));
        // Any dataType other than 1, 2 or 3 is rejected here, before anything is written, so the
        // branches below cover every accepted value.
        Validator.byAnd(
                Validator.fieldNotNull("dataType"),
                Validator.fieldMatchPattern("(1|2|3)", "dataType")
        ).accept(productEditVO);
        ProductVO productVO = productEditVO.getProductVO();
        // Type 1 forces sourceType, canSale=1 and status 2 whatever the caller sent. Type 2 keeps
        // the caller's values and only fills nulls (canSale 0, status 0).
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())) {
            productVO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_1.getCode());
            productVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode());
            productVO.setCanSale(1);
            productVO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        } else if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productEditVO.getDataType())) {
            productVO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
            productVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
            productVO.setCanSale(productVO.getCanSale() == null ? 0 : productVO.getCanSale());
            productVO.setStatus(productVO.getStatus() == null ? MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode() : productVO.getStatus());
        }else if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productEditVO.getDataType())){
            // Type 3 never reaches the channel/store defaults, the validations, the auto-dispatch
            // event or the service shop sync below. When isAdd is true it saves nothing and just
            // returns the id.
            productVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
            if(!productEditVO.getIsAdd()) {
                ProductPO productPO = new ProductPO();
                productPO.setId(productVO.getId());
                productPO.setUpdateTime(new Date());
                saveSecurityRelationWithTx(productEditVO);
                productPO.setLimitRangeBegin(productVO.getLimitRangeBegin());
                productPO.setLimitRangeEnd(productVO.getLimitRangeEnd());
                productPO.setLimitRangeQuantity(productVO.getLimitRangeQuantity());
                productPO.setLimitType(productVO.getLimitType());
                productPO.setLimitDay(productVO.getLimitDay());
                productPO.setLimitDayQuantity(productVO.getLimitDayQuantity());
                productPO.setLimitOrderQuantity(productVO.getLimitOrderQuantity());
                //是否需要审核
                if(!needAudit(productEditVO)) {
                    productPO.setCustomMediaFlag(productVO.getCustomMediaFlag() != null ? productVO.getCustomMediaFlag() : 0);
                }
                productMapper.update(new UpdateParam(productPO, true).eq("id", productPO.getId()));
                // toMap throws IllegalStateException if two entries share an mpId. barcodePriceVOS
                // must also hold an entry for this product, or priceEditVO is null and reading the
                // sale price fails.
                Map<Long, MpBarcodePriceEditVO> priceMap = productEditVO.getBarcodePriceVOS().stream().collect(Collectors.toMap(MpBarcodePriceEditVO::getMpId, Function.identity()));
                MpBarcodePriceEditVO priceEditVO = priceMap.get(productVO.getId());
                //提交的含税销售价
                BigDecimal salePriceTax = priceEditVO.getSalePrice();
                //获取商品参考结算价格
                BigDecimal referenceSettlementPrice = priceEditVO.getReferenceSettlementPrice();
                MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
                merchantProductPriceVO.setMpIds(Lists.newArrayList(productVO.getId()));
                merchantProductPriceVO.setTypeOfProduct(productVO.getTypeOfProduct());
                //获取当前商品价格信息
                List<MerchantProductPriceVO> merchantProductPriceVOList = merchantProductPriceManage.queryMerchantProductPriceInfo(merchantProductPriceVO, true);
                // A product with no price row cannot be edited; error 130019 is raised after the
                // product update above has already run.
                if (CollectionUtils.isEmpty(merchantProductPriceVOList)) {
                    throw OdyExceptionFactory.businessException("130019");
                }
                merchantProductPriceVO = merchantProductPriceVOList.get(0);
                //销售价有变化时更新
                if (salePriceTax.compareTo(merchantProductPriceVO.getSalePriceWithTax()) != 0) {
                    // 设置新值 进行变更
                    merchantProductPriceVO.setSalePriceWithTax(salePriceTax);
                    OptMetaDTO optMetaDTO = new OptMetaDTO();
                    optMetaDTO.setSourceChannel(SourceChannelEnum.MIDDLE.getSource());
                    optMetaDTO.setSubOptType(SubOptTypeEnum.MIDDLE_WEB_STORE_PRICE_DETAIL_CHANGE.getOptType());
                    mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(Lists.newArrayList(merchantProductPriceVO), optMetaDTO);
                }
                // The reference settlement price is written on every type 3 edit, whether or not
                // it changed.
                updateReferenceSettlementPrice(referenceSettlementPrice, productVO.getId());
                //需要审核
                if(needAudit(productEditVO)){//审核
                    saveAuditWithTx(productEditVO);
                }else{//不需要审核
                    saveProductMediaWithTx(productEditVO);
                }
                List<MerchantProdMediaVO> mediaList = productEditVO.getMediaList();
                // Null media list, null entries or no isMainPicture=1 all yield 0. For example,
                // one entry with isMainPicture=1 among three gives 1.
                boolean isExistMainImage = mediaList != null && mediaList.stream().anyMatch(
                        x -> x != null && ObjectUtil.equals(x.getIsMainPicture(), 1));
                productEditVO.setIsExistMainImage(isExistMainImage ? 1 : 0);
                productExtManage.saveOrUpdateMpExtRecordWithTx(productVO, productEditVO.getProductInfoVO().getChineseName(), productEditVO.getIsExistMainImage(), productEditVO.getProductInfoVO().getType());
                //保存mp限购数据
                productLimitManage.saveOrUpdateMpLimitRecordWithTx(productVO);
                saveCombineGroupWithTx(productEditVO);
            }
            return productVO.getId();
        }
        //渠道及门店信息使用默认值
        productVO.setChannelCode("-1");
        productVO.setStoreId(MpCommonConstant.DEFAULT_ID);
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())) {
            productVO.setMerchantProductId(MpCommonConstant.DEFAULT_ID);
        }
        // 校验必填
        validProductRequire(productEditVO);
        // 校验编码唯一
        validCodeUnique(productEditVO);
        // 校验中台拆零
        validMpDismountFlag(productEditVO);

        saveProductBaseWithTx(productEditVO);
        saveProductControlWithTx(productEditVO);
        saveSecurityRelationWithTx(productEditVO);
        saveCalcUnitWithTx(productEditVO);
        saveProductAttributeWithTx(productEditVO);
        saveBarCodeAndPriceWithTx(productEditVO);
        //编辑只用提交审核,不用保存主图信息
        if(needAudit(productEditVO)){//审核
            // 保存修改信息到审核表
            saveAuditWithTx(productEditVO);
        }else{//不需要审核
            saveProductMediaWithTx(productEditVO);
            saveProductDescribeWithTx(productEditVO);
        }
        saveProductAfterSaleWithTx(productEditVO);
        saveCombineGroupWithTx(productEditVO);

        // Auto-dispatch only fires for new, non-imported type 1 products. The switch defaults to
        // on when unset.
        if (productEditVO.getIsAdd() && productEditVO.getIsImport() == null && MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())) {
            if (switcher.getBoolean("product.platform.mp.auto.switch", true)){
                publisher.publishEvent(new PlatformProductAutoDispatchEvent(Lists.newArrayList(productEditVO.getProductVO().getId()), SessionHelper.getMerchantIds()));
            }
        }
        if(productVO.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode())) {
            //同步商品服务门店：删除已移除的，新增新加的
            ServiceShopInfoVO vo = new ServiceShopInfoVO();
            vo.setMpId(productEditVO.getProductVO().getId());
            List<ServiceShopInfoVO> existingList = productServiceShopManage.queryPage(vo);
            List<ServiceShopInfoVO> voList = productEditVO.getServiceShopInfo();
            // Diff of existing against submitted ids. For example, existing [1,2] and submitted
            // [2,3] give remove [1] and add [3], and 2 is left untouched. A null list counts as
            // empty.
            List<Long> existingIds = existingList != null ? existingList.stream().map(x -> x.getId()).collect(Collectors.toList()) : new ArrayList<>();
            List<Long> submittedIds = voList != null ? voList.stream().map(x -> x.getId()).collect(Collectors.toList()) : new ArrayList<>();
            List<Long> removeList = existingIds.stream().filter(item -> !submittedIds.contains(item)).collect(Collectors.toList());
            List<Long> addList = submittedIds.stream().filter(item -> !existingIds.contains(item)).collect(Collectors.toList());
            if (removeList != null) {
                ProductServiceShopVo productServiceShopVO = new ProductServiceShopVo();
                // Removal is a soft delete (isDeleted=1) keyed by service shop id and mpId. The
                // same VO is reused and every field is reset each pass.
                for (Long id : removeList) {
                    productServiceShopVO.setServiceShopId(id);
                    productServiceShopVO.setMpId(productEditVO.getProductVO().getId());
                    productServiceShopVO.setIsDeleted(1);
                    productServiceShopManage.upDeleted(productServiceShopVO);
                }
            }
            if (addList != null) {
                ProductServiceShopPO productServiceShopPO = new ProductServiceShopPO();
                for (Long id : addList) {
                    // Each added link gets a fresh sequence id. The PO is reused, so every field
                    // must be set in each pass.
                    productServiceShopPO.setId(SEQUtil.getUUID());
                    productServiceShopPO.setMpId(productEditVO.getProductVO().getId());
                    productServiceShopPO.setServiceShopId(id);
                    productServiceShopManage.addWithTx(productServiceShopPO);
                }
            }
            // 商品信息修改后发送事件
            if (productEditVO.getProductVO().getDataType().equals(2)) {
                EventUtil.sendEvent(new MerchantProductInfoEvent().setMerchantProductIdList(Collections.singletonList(productEditVO.getProductVO().getId())));
            }
            if (productEditVO.getProductVO().getDataType().equals(3)) {
                EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(Collections.singletonList(productEditVO.getProductVO().getId())));
            }
        }
        return productEditVO.getProductVO().getId();
    }

    /**
     * 更新参考结算价，清理缓存并记录操作日志
     * @param referenceSettlementPrice
     * @param storeProductId
     */
    private void updateReferenceSettlementPrice(BigDecimal referenceSettlementPrice,Long storeProductId){
        MerchantProductPricePO referenceSettlementPricePO=new MerchantProductPricePO();
        referenceSettlementPricePO.setReferenceSettlementPrice(referenceSettlementPrice);
        referenceSettlementPricePO.setMerchantProductId(storeProductId);
        productPriceMapper.update(new UpdateParam(referenceSettlementPricePO).withUpdateFields("referenceSettlementPrice")
                .eq("merchantProductId",referenceSettlementPricePO.getMerchantProductId()));
        // The cache is cleared after the database update, so the next read loads the new value.
        ProductCacheUtils.cleanReferenceSettlementPriceCache(storeProductId);

        //结算价操作记录
        OptLogPO optLogPO=new OptLogPO();
        // Each log entry gets its own uuid. Create and update metadata are both set to now and the
        // current session user.
        optLogPO.setId(UuidUtils.getUuid());
        optLogPO.setOptType(OptTypeEnum.OPT_FUNCTION_REFERENCESETTLEMENTPRICE_UPD.getOptType());
        optLogPO.setOptDesc(OptTypeEnum.OPT_FUNCTION_REFERENCESETTLEMENTPRICE_UPD.getOptName());
        optLogPO.setOptDesc(StrUtil.format("结算价修改,店铺商品ID:{},修改后的值为:{}", storeProductId, referenceSettlementPrice));
        optLogPO.setStoreProductId(storeProductId);
        optLogPO.setFunctionName("结算价修改");

        optLogPO.setUpdateTime(new java.util.Date());
        optLogPO.setUpdateUsername(SessionHelper.getUsername());
        optLogPO.setCreateTime(new java.util.Date());
        optLogPO.setCreateUsername(SessionHelper.getUsername());
        optLogManage.saveOptLog(Collections.singletonList(optLogPO));

    }

}
