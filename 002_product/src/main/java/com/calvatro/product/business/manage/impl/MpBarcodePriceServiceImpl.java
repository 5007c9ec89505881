/*
 * Builds and saves the barcode-and-price grid of a product edit page, with one row per combination
 * of checked sale attribute values. Reading resolves the product by id as a merchant product, then
 * a store product, then a product info row. expand then forms the attribute combinations, and
 * match ties each combination to an existing series product through its attribute set. Batch
 * lookups then fill each row with code, sale flag, weights, prices, barcodes and main picture.
 * Saving turns the rows into price records for one product and writes the comma-joined barcodes
 * onto its product info row. It then inserts the prices when none exist, or sends them through the
 * price audit manager after the dismount check in validMpDismountFlag.
 */
package com.calvatro.product.business.manage.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.base.MpAttributeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductBarcodeMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.MpPriceAuditDetailMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.price.MpPriceAuditMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.MerchantProductBarcodeManage;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.MpBarcodePriceService;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.price.PriceStatusEnum;
import com.calvatro.product.model.po.MpAttributePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditItemVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeItemVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditBarcodeVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.MpTaxRateVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.exception.I18nException;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.SourceChannelEnum;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/**
 * Holds no per-request state; each call works only on its arguments and on what it reads through
 * the injected mappers and managers.
 */
@Service
public class MpBarcodePriceServiceImpl implements MpBarcodePriceService {

    protected Logger logger = LoggerFactory.getLogger(MpBarcodePriceServiceImpl.class);

    @Resource
    PruductCacheService pruductCacheService;
    @Resource
    private ProductMapper              productMapper;
    @Resource
    private ProductManage              productManage;
    @Resource
    private ProductInfoMapper          productInfoMapper;
    @Resource
    private ProductInfoManage          productInfoManage;
    @Resource
    private MpCalcUnitMapper           mpCalcUnitMapper;
    @Resource
    private MpCalcUnitManage           mpCalcUnitManage;
    @Resource
    private MpPurchaseControlManage controlManage;
    @Resource
    private MerchantProductBarcodeMapper barcodeMapper;
    @Resource
    private MerchantProductBarcodeManage barcodeManage;
    /**
     * Loads the series attributes of child products, which match pairs with grid rows.
     */
    @Resource
    private MpAttributeMapper          mpAttributeMapper;
    /**
     * Source of store product prices (dataType 3) in the listing; its results are copied into
     * MerchantProductPricesPO so both kinds of price fill rows the same way.
     */
    @Resource
    private MerchantProductPriceManage priceManage;
    @Resource
    private MerchantProductPriceMapper priceMapper;
    /**
     * Supplies the ids of prices still waiting for audit, which lock a row's price in the listing.
     */
    @Resource
    private MpPriceAuditMapper         mpPriceAuditMapper;
    @Resource
    private MpPriceAuditManage         mpPriceAuditManage;
    @Resource
    private MpPriceAuditDetailMapper   mpPriceAuditDetailMapper;
    @Resource
    private MpAttributeService  mpAttributeService;
    @Resource
    private MpMediaManage               mpMediaManage;
    @Resource
    private MerchantProdMediaMapper     mpMediaMapper;
    @Resource
    private Environment                 env;
    @Autowired
    private MerchantPriceMonitorRuleManage        merchantPriceMonitorRuleManage;
    /**
     * Reads merchant products, the dataType 2 rows, in both the listing and the save path.
     */
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    /**
     * Price table read and written for merchant products; in the listing it is consulted only when
     * the main product has dataType 2.
     */
    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;
    /**
     * Asked once for every filled row whether the caller may see the purchase price with tax.
     */
    @Autowired
    private OuserRpcService  ouserRpcService;


    /**
     * Returns one row per combination of checked sale attribute values. With a null mpId it builds
     * a grid for a product not yet saved and looks nothing up. When mpId is given, the product
     * must exist in one of three sources, or a business exception is thrown. Rows whose
     * combination matches no existing product keep a null mpId and come back with only their sale
     * attributes set.
     */
    @Override
    public List<MpBarcodePriceEditVO> listBarcodePriceByAttribute(Long mpId, List<MpAttributeEditVO> saleAttributes, ProductResultVO productResultVO) {
        /* 商品信息 */
        ProductPO mainPO = null;
        List<MpAttributePO> mpAttrs;
        boolean editInMpPage = mpId != null;
        if (editInMpPage) {
            if (mainPO == null) {
                // 从商家商品查
                mainPO = newMerchantProductMapper.getForEntity(new EQ<>(ProductPO.class, "sp").selects("id", "typeOfProduct",
                        "canSale", "code","dataType","priceLevel","refId","merchantProductId").eq("dataType", 2).eq("id", mpId));
            }
            // Falls back to a store product with the same id when no merchant product was found.
            if (mainPO == null) {
                // 从门店商品查
                mainPO = productManage.get(new Q<>(new String[]{"id", "typeOfProduct",
                        "canSale", "code","dataType","priceLevel","refId","merchantProductId"}).eq("dataType", 3).eq("id", mpId));
            }
            // Last fallback is a product info row, wrapped in a ProductPO with dataType 1 and
            // typeOfProduct 0 so the code below can treat it like the other two kinds.
            if (mainPO == null) {
                // 从SKU商品查
                ProductInfoPO productInfoPO = productInfoMapper.getForEntity(new EQ<>(ProductInfoPO.class, "sp").selects("id", "canSale", "code").eq("id", mpId));
                if (productInfoPO != null) {
                    ProductPO po = new ProductPO();
                    po.setRefId(productInfoPO.getId());
                    po.setDataType(1);
                    po.setTypeOfProduct(0);
                    BeanUtils.copyProperties(productInfoPO, po);
                    mainPO = po;
                }
            }
            if (mainPO == null) {
                throw OdyExceptionFactory.businessException("100004");
            } else {
                // Only virtual products have series children whose attributes must be matched;
                // other kinds get an empty attribute list and so no matching.
                if (MpCommonConstant.TYPE_VIRTUAL.equals(mainPO.getTypeOfProduct())) {
                    // 如果传入了商品基础信息的销售属性，就用它。否则从旧的销售属性获取
                    if (CollectionUtils.isEmpty(saleAttributes)) {
                        // 用旧的销售属性
                        Long categoryId = productInfoMapper.getForLong(new Q<>("categoryId").eq("id", mainPO.getRefId()));
                        // The stored sale attributes are looked up by category, so a product info
                        // row without a category stops the call here with a NullPointerException.
                        Objects.requireNonNull(categoryId, "商品查询不到类目信息");

                        MpAttributeEditVO queryVO = new MpAttributeEditVO();
                        queryVO.setCategoryId(categoryId);
                        queryVO.setAttType(MpCommonConstant.ATT_TYPE_SERIES);
                        queryVO.setMpId(mainPO.getRefId());
                        saleAttributes = mpAttributeService.listMpAttribute(queryVO);
                    }

                    // Collects the series attribute name and value of every series child of the
                    // main product. It joins the child's refId to the attribute's mpId and selects
                    // the child's id as mpId, so each attribute row is labeled with the child
                    // product for match.
                    EntityQueryParam eq = new EQ<>(MpAttributePO.class, "ma").selects("attNameId", "attValues").eq("attType", MpCommonConstant.ATT_TYPE_SERIES)
                            .join(new EQ<>(ProductPO.class, "p").select("id", "mpId").eq("parentId", mainPO.getId()).eq("typeOfProduct", MpCommonConstant.TYPE_SERIALS)).on("mpId", "refId").get();
                    mpAttrs = mpAttributeMapper.list(eq);
                } else {
                    mpAttrs = Collections.emptyList();
                }
            }


        } else {
            mainPO = new ProductPO();
            mainPO.setCanSale(MpCommonConstant.YES);
            mpAttrs = Collections.emptyList();
        }

        // expand gives the combinations in attribute order; match then writes onto each row the id
        // of the series child whose attribute set equals that combination.
        List<MpBarcodePriceEditVO> list = expand(saleAttributes);
        match(list, mpAttrs);

        if (!MpCommonConstant.TYPE_VIRTUAL.equals(mainPO.getTypeOfProduct())) {
            // 非主档商品只有一个SKU
            if (list.size() == 1) {
                // A non-virtual product has no series children, so its single row is the product
                // itself. If expand gave several rows, none gets an id and nothing below fills
                // them.
                list.get(0).setMpId(mpId);
            }
        }

        // Only rows tied to an existing product are filled; if there are none, the bare
        // combinations are returned.
        List<Long> mpIds = list.stream()
                .map(MpBarcodePriceEditVO::getMpId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        if (!mpIds.isEmpty()) {

            Map<Long, ProductPO> mps;
            // A single row that is the main product itself reuses the already loaded mainPO
            // instead of querying again.
            if (list.size() == 1 && Objects.equals(list.get(0).getMpId(), mainPO.getId())) {
                mps = ImmutableMap.of(mainPO.getId(), mainPO);
            } else {
                mps = productManage.list(new Q<>(new String[]{"id", "canSale", "code","dataType","priceLevel","refId","merchantProductId"})
                        .in("id", mpIds))
                        .stream()
                        .collect(Collectors.toMap(ProductPO::getId, Function.identity()));
            }
            // Product info, barcodes and pictures are keyed by refId, while prices and the audit
            // lookup use calcPriceId.
            List<Long> refIds = mps.values().stream()
                    .map(ProductPO::getRefId)
                    .collect(Collectors.toList());
            // Duplicate ids keep the last entry instead of making toMap throw; the price and
            // picture maps below merge the same way.
            Map<Long, ProductInfoPO> infos = productInfoManage.list(new Q<>()
                    .in("id", refIds))
                    .stream()
                    .collect(Collectors.toMap(ProductInfoPO::getId, Function.identity(), (a, b) -> b));
            SessionHelper.disableFilterStoreIds();
            SessionHelper.disableFilterMerchantIds();
            Map<Long, MerchantProductPricesPO> prices = new HashMap<Long, MerchantProductPricesPO>();
            // The price source depends on the main product's kind: merchant prices for dataType 2
            // and store prices for dataType 3. Any other kind leaves the map empty, so rows get no
            // price fields.
            if (mainPO.getDataType() == 2) {
                prices = merchantProductPricesMapper.list(new Q<>()
                        .in("merchantProductId", mps.values().stream()
                                .map(ProductPO::calcPriceId)
                                .collect(Collectors.toList())))
                        .stream()
                        .collect(Collectors.toMap(MerchantProductPricesPO::getMerchantProductId, Function.identity(), (a, b) -> b));
            }
            if (mainPO.getDataType() == 3) {
                prices = priceManage.list(new Q<>()
                        .in("merchantProductId", mps.values().stream()
                                .map(ProductPO::calcPriceId)
                                .collect(Collectors.toList())))
                        .stream()
                        .map((vo)-> {
                            MerchantProductPricesPO po = new MerchantProductPricesPO();
                            BeanUtils.copyProperties(vo,po);
                            return po;
                        })
                        .collect(Collectors.toMap(MerchantProductPricesPO::getMerchantProductId, Function.identity(), (a, b) -> b));

            }
            SessionHelper.disableFilterStoreIds();
            SessionHelper.disableFilterMerchantIds();
            // Ids of prices with a waiting audit; a row whose price id is in this set is marked
            // not editable further down.
            Set<Long> priceWaitAuditSet = mpPriceAuditMapper.listForLong(new Q<>("merchantProductId")
                    .in("merchantProductId", mps.values().stream()
                            .map(ProductPO::calcPriceId)
                            .collect(Collectors.toList()))
                    .eq("status",PriceStatusEnum.AUDIT_STATUS_WAIT))
                    .stream()
                    .collect(Collectors.toSet());
            SessionHelper.disableFilterStoreIds();
            SessionHelper.disableFilterMerchantIds();
            // Barcodes are grouped per product info id, so one row can carry several.
            Map<Long, List<MerchantProductBarCodePO>> barcodes = barcodeManage.list(new Q<>(new String[]{"id", "barCode", "merchantProductId", "type"}).in("merchantProductId", refIds)).stream()
                    .collect(Collectors.groupingBy(MerchantProductBarCodePO::getMerchantProductId));
            SessionHelper.disableFilterStoreIds();
            SessionHelper.disableFilterMerchantIds();
            // Only main pictures are loaded, and at most one is kept per product info id.
            Map<Long,MerchantProdMediaPO> medias = mpMediaManage.listPO(new Q<>(new String[]{"id", "merchantProdId", "pictureUrl"}).in("merchantProdId", refIds)
                    .eq("isMainPicture",MpCommonConstant.YES)).stream()
                    .collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, Function.identity(), (a, b) -> b));
            // Fills each row from the maps. Rows without an id, or whose id was not among the
            // loaded products, stay as expand built them.
            for (MpBarcodePriceEditVO e : list) {
                if (e.getMpId() == null) {
                    continue;
                }
                ProductPO product = mps.get(e.getMpId());
                if (product == null) {
                    continue;
                } else {
                    e.setSkuCode(product.getCode());
                    e.setCanSale(product.getCanSale());
                }
                ProductInfoPO info = infos.get(product.getRefId());
                if (info != null) {
                    e.setWeightCeiling(info.getNetWeight());
                    e.setWeightFloor(info.getNetWeightStart());
                    e.setFaceValue(info.getFaceValue());
                    e.setSaleCalcUnitId(info.getSaleCalcUnitId());
                    // The bound SKU's id, code and name are written only on rows that have product
                    // info.
                    if(productResultVO != null){
                        // 虚拟档案反写SKU信息
                        e.setRelationProductId(productResultVO.getRefId()); // 虚拟档案对应的SKu ID
                        e.setBindProductCode(productResultVO.getCode()); // 虚拟档案对应的SKu 编码
                        e.setBindProductName(productResultVO.getChineseName());// 虚拟档案对应的SKu 名称
                    }
                }
                // Evaluated for each row before the price check, though it only affects rows that
                // have a price.
                Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("PurchasePriceWithTax_field");
                MerchantProductPricesPO price = prices.get(product.calcPriceId());
                if (price != null) {
                    // Copies same-named price fields first. The setters after it then map the
                    // with-tax columns onto the row's plain salePrice and purchasePrice.
                    com.calvatro.util.BeanUtils.copyProperties(price,e);
                    e.setPriceId(price.getId());
                    e.setSalePrice(price.getSalePriceWithTax());
                    //采购含税价
                    if (!authField){
                        e.setAuthField(false);
                        e.setPurchasePrice(BigDecimal.ZERO);
                    }else {
                        e.setPurchasePrice(price.getPurchasePriceWithTax());
                    }

                    // A pending audit locks the price: the row is marked NO for price editing, and
                    // other rows are left as they are.
                    if (priceWaitAuditSet.contains(product.calcPriceId())) {
                        e.setPriceEditable(MpCommonConstant.NO);
                    }
                }
                List<MerchantProductBarCodePO> b = barcodes.get(product.getRefId());
                // The form saves a row's barcodes comma-joined on the info row; the table holds only imported ones.
                if (info != null && info.getBarcode() != null && !info.getBarcode().isEmpty()) {
                    e.setBarcodes(Arrays.stream(info.getBarcode().split(",")).map(code -> {
                        MpBarcodePriceEditBarcodeVO vo = new MpBarcodePriceEditBarcodeVO();
                        vo.setBarcode(code);
                        return vo;
                    }).collect(Collectors.toList()));
                } else if (b != null) {
                    e.setBarcodes(b.stream()
                            .map(e1 -> {
                                MpBarcodePriceEditBarcodeVO vo = new MpBarcodePriceEditBarcodeVO();
                                vo.setId(e1.getId());
                                vo.setBarcode(e1.getBarCode());
                                vo.setType(e1.getType());
                                return vo;
                            })
                            .collect(Collectors.toList()));
                }
                // The picture id and URL come from the main picture of the row's product info.
                MerchantProdMediaPO media = medias.get(product.getRefId());
                if (media != null) {
                    e.setPictureId(media.getId());
                    e.setPictureUrl(media.getPictureUrl());
                }
            }
        }

        return list;
    }

    /**
     * Saves the edited grid rows as prices of the single product mpId and stores their barcodes on
     * its product info row. dataType picks where the product is read from: 1 is product info, 2 is
     * merchant product, and any other value is store product. An empty list, a missing product, a
     * missing product info row or a missing standard calculation unit each stop the call with a
     * business exception before anything is written. A new empty list is returned on every path
     * that completes.
     */
    @Override
    public List<ProductPO> newSaveBarcodePriceWithTx(Long categoryId, Long mpId, List<MpBarcodePriceEditVO> list, MpTaxRateVO taxRate, Integer dataType, Integer dismountFlag) throws Exception {
        if (CollectionUtils.isEmpty(list)) {
            throw OdyExceptionFactory.businessException("100018");
        }
        Objects.requireNonNull(mpId, "mpId不能为null");
        ProductPO mainPO = null;
        // For dataType 1 the product info row itself stands in as the product, with refId pointing
        // back to it.
        if (dataType == 1) {
            ProductPO productPO = new ProductPO();
            ProductInfoPO productInfoPO = productInfoMapper.getForEntity(new EQ<>(ProductInfoPO.class, "sp").eq("id",mpId));
            if (productInfoPO != null) {
                BeanUtils.copyProperties(productInfoPO,productPO);
                productPO.setRefId(productInfoPO.getId());
                mainPO = productPO;
            }
        } else if(dataType == 2) {
            mainPO = newMerchantProductMapper.getForEntity(new EQ<>(ProductPO.class, "sp").eq("dataType", 2).eq("id", mpId));
        } else {
            mainPO = productManage.get(new Q<>().eq("id", mpId));
        }
        if (mainPO == null) {
            throw OdyExceptionFactory.businessException("100019");
        }
        ProductInfoPO mainInfo = productInfoManage.get(new Q<>().eq("id", mainPO.getRefId()));
        if (mainInfo == null) {
            throw OdyExceptionFactory.businessException("100019");
        }
        // Requires a standard calculation unit (isStandard 1) for the product info before anything
        // is saved.
        MpCalcUnitPO mainUnit = mpCalcUnitMapper.get(new Q<>().eq("mpId",mainPO.getRefId()).eq("isStandard", 1));
        if (mainUnit == null) {
            throw OdyExceptionFactory.businessException("100020");
        }
        Map<Long, List<MpBarcodePriceEditBarcodeVO>> barcodeMap = new HashMap<>();
        List<MerchantProductPricesPO> merchantPricesPOS = new ArrayList<>();
        // Every row becomes a price for the same mpId, whatever product the row itself names.
        for (MpBarcodePriceEditVO bp : list) {
            MerchantProductPricesPO price = new MerchantProductPricesPO();
            // Same-named row fields are copied first. The setters that follow map the row's
            // priceId, salePrice and purchasePrice onto the price's id and with-tax columns.
            com.calvatro.util.BeanUtils.copyProperties(bp,price);
            price.setId(bp.getPriceId());
            price.setSalePriceWithTax(bp.getSalePrice());
            price.setPurchasePriceWithTax(bp.getPurchasePrice());
            price.setReferenceSettlementPrice(bp.getReferenceSettlementPrice());
            // The gross profit rate is derived from this row's sale and purchase prices with tax,
            // as passed in.
            price.setGrossProfitRate(CalcUtil.calcGrossProfileRate(price.getSalePriceWithTax(), price.getPurchasePriceWithTax()));
            if (taxRate != null) {
                price.setSaleTaxRateId(taxRate.getSaleTaxRateId());
                price.setSaleTaxRate(taxRate.getSaleTaxRate());
            }
            // Merchant, channel, data type and store always come from the loaded product, not from
            // the row.
            price.setMerchantId(mainPO.getMerchantId());
            price.setChannelCode(mainPO.getChannelCode());
            price.setDataType(mainPO.getDataType());
            price.setStoreId(mainPO.getStoreId());
            price.setMerchantProductId(mpId);
            merchantPricesPOS.add(price);
            // Barcodes are keyed by mpId for every row, so a later row with barcodes replaces an
            // earlier row's list and only one list is saved.
            if (CollectionUtils.isNotEmpty(bp.getBarcodes())) {
                barcodeMap.put(mpId,bp.getBarcodes());
            }
        }
            // 保存条形码
            List<MpBarcodePriceEditBarcodeVO> barcodeVOS = barcodeMap.get(mpId);
            // The codes are joined with commas into the product info barcode field, which the
            // listing reads before the barcode table. For example, codes A1 and B2 are stored as
            // A1,B2. With no barcodes the field is left unchanged.
            if (CollectionUtils.isNotEmpty(barcodeVOS)) {
                List<String> barCodes = barcodeVOS.stream().map(MpBarcodePriceEditBarcodeVO::getBarcode).collect(Collectors.toList());
                productInfoMapper.updateField(new UpdateFieldParam()
                        .update("barcode", CollectionUtil.join(barCodes, ","))
                        .eq("id", mainPO.getRefId()));
            }

        // Product info rows keep no price here, so dataType 1 stops after the barcode write.
        if(dataType == 1){
            return Lists.newArrayList();
        }
        // With no stored prices for mpId, the new rows are inserted directly, with no dismount
        // check and no audit manager. Otherwise they are validated and handed to the audit manager
        // as updates.
        List<MerchantProductPricesPO> merchantPricePOList = this.merchantProductPricesMapper.list(new Q<>().eq("merchantProductId",mpId));
        if (CollectionUtils.isEmpty(merchantPricePOList)) {
            if(CollectionUtils.isNotEmpty(merchantPricesPOS)){
                this.merchantProductPricesMapper.batchAdd(new BatchInsertParam(merchantPricesPOS));
            }
        } else {
            // Converts each price into the VO the audit manager takes, setting merchantProductId
            // to mpId again before the copy.
            List<MerchantProductPriceVO> merchantProductPriceVOs = merchantPricesPOS.stream().map((vo)-> {
                MerchantProductPriceVO price = new MerchantProductPriceVO();
                vo.setMerchantProductId(mpId);
                BeanUtils.copyProperties(vo,price);
                return price;
            }).collect(Collectors.toList());
            // Runs before any update, so a rejected sale price change leaves the stored prices
            // untouched.
            validMpDismountFlag(mainPO, merchantPricePOList, merchantProductPriceVOs ,dismountFlag);
            // Merchant products pass an OptMetaDTO naming the middle source channel and the
            // merchant price detail change; other kinds pass null.
            if(dataType ==2) {
                //创建上下文参数请勿删除
                OptMetaDTO optMetaDTO = new OptMetaDTO();
                optMetaDTO.setSourceChannel(SourceChannelEnum.MIDDLE.getSource());
                optMetaDTO.setSubOptType(SubOptTypeEnum.MIDDLE_WEB_MERCHANT_PRICE_DETAIL_CHANGE.getOptType());
                mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(merchantProductPriceVOs, optMetaDTO);
            }else{
                mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(merchantProductPriceVOs, null);

            }

        }
        return Lists.newArrayList();
    }

    /**
     * Rejects a change of sale price for a merchant product when dismountFlag equals YES. Old and
     * new sale prices are looked up under mainPO's id, and a missing price counts as zero. For
     * example, old 10.00 and new 10.0 pass because compareTo ignores scale, while old 10.00 and
     * new 12.00 throw. For any other data type or flag the method only logs the flag.
     */
    private void validMpDismountFlag(ProductPO mainPO, List<MerchantProductPricesPO> oldMpPrices, List<MerchantProductPriceVO> newMpPrices, Integer dismountFlag) {
        logger.info("修改商品详情-拆零标识Flag: " + dismountFlag);
        Map<Long, BigDecimal> oldMap = oldMpPrices.stream().collect(Collectors.toMap(MerchantProductPricesPO::getMerchantProductId, MerchantProductPricesPO::getSalePriceWithTax, (v1, v2)->v2));
        BigDecimal oldPrice = oldMap.get(mainPO.getId()) != null ? oldMap.get(mainPO.getId()) : BigDecimal.ZERO;
        Map<Long, BigDecimal> newMap = newMpPrices.stream().collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, MerchantProductPriceVO::getSalePriceWithTax, (v1, v2)->v2));
        BigDecimal newPrice = newMap.get(mainPO.getId()) != null ? newMap.get(mainPO.getId()) : BigDecimal.ZERO;
        if (mainPO.getDataType() == 2 && MpCommonConstant.YES == dismountFlag) {
            if(newPrice.compareTo(oldPrice) != 0) {
                throw OdyExceptionFactory.businessException("100999");
            }
        }

    }

    /**
     * Sets each row's mpId to the product whose series attributes, as a set of attNameId:attValues
     * strings, equal the row's set of attrId:itemCode strings. For example, a child with 5:RED and
     * 7:XL matches a row with attrId 5 code RED and attrId 7 code XL, in either order. Rows with
     * no sale attributes or with any null attrId are skipped, and a row with no equal set keeps
     * its mpId.
     */
    static void match(List<MpBarcodePriceEditVO> list, List<MpAttributePO> attributes) {
        if (CollectionUtils.isEmpty(list) || CollectionUtils.isEmpty(attributes)) {
            return;
        }
        // Groups attributes per product and inverts the map; two products with identical attribute
        // sets make Collectors.toMap throw IllegalStateException.
        Map<Set<String>, Long> index = attributes.stream()
                .collect(Collectors.groupingBy(MpAttributePO::getMpId,
                        Collectors.mapping(a -> a.getAttNameId() + ":" + a.getAttValues(), Collectors.toSet())))
                .entrySet()
                .stream()
                .collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));
        for (MpBarcodePriceEditVO item : list) {
            if (item.getSaleAttrs() == null || item.getSaleAttrs().stream().anyMatch(a -> a.getAttrId() == null)) {
                continue;
            }
            Set<String> indexKey = item.getSaleAttrs().stream()
                    .map(a -> a.getAttrId() + ":" + a.getItemCode())
                    .collect(Collectors.toSet());
            Long mpId = index.get(indexKey);
            if (mpId != null) {
                item.setMpId(mpId);
            }
        }
    }

    /**
     * Builds the Cartesian product of each attribute's checked values, recursing on the tail
     * first. For example, color with red and blue checked and size with S, M and L checked gives
     * six rows, each with saleAttrs in attribute order, color then size. An attribute with no
     * checked item adds nothing. A null or empty list yields one row without attributes, so
     * callers always get at least one row.
     */
    static List<MpBarcodePriceEditVO> expand(List<MpAttributeEditVO> attributes) {
        if (attributes == null || attributes.isEmpty()) {
            return ImmutableList.of(new MpBarcodePriceEditVO());
        }

        MpAttributeEditVO head = attributes.get(0);
        List<MpBarcodePriceEditVO> subList = expand(attributes.subList(1, attributes.size()));

        // A null item list, or one with nothing checked, adds no factor and passes the tail's rows
        // through unchanged.
        if (head.getItems() == null || head.getItems().stream().map(MpAttributeEditItemVO::getChecked).noneMatch(Boolean.TRUE::equals)) {
            return subList;
        }

        List<MpBarcodePriceEditVO> ret = head.getItems().stream()
                .filter(i -> Boolean.TRUE.equals(i.getChecked()))
                .map(i -> {
                    List<MpBarcodePriceEditVO> currList = new ArrayList<>();
                    for (MpBarcodePriceEditVO sub : subList) {
                        // Each combination gets a fresh row and attribute list, so rows never
                        // share saleAttrs with the tail's rows.
                        MpBarcodePriceEditVO curr = new MpBarcodePriceEditVO();
                        MpAttributeItemVO currAttr = new MpAttributeItemVO();
                        currAttr.setAttrId(head.getAttId());
                        currAttr.setAttrName(head.getAttName());
                        currAttr.setItemCode(i.getCode());
                        currAttr.setItemValue(i.getValue());
                        curr.setSaleAttrs(new ArrayList<>());
                        curr.getSaleAttrs().add(currAttr);
                        if (sub.getSaleAttrs() != null) {
                            curr.getSaleAttrs().addAll(sub.getSaleAttrs());
                        }
                        currList.add(curr);
                    }
                    return currList;
                })
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
        // The limit is checked at every level of the recursion on that level's row count, so a
        // grid is rejected as soon as any level exceeds 1000 rows.
        if (ret.size() > 1000) {
            throw new I18nException("属性组合超出数量限制");
        }
        return ret;
    }

}
