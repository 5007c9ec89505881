package com.calvatro.product.business.manage.mp.product.impl;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.MerchantProductBarcodeManage;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.MpSaleAreaManage;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MerchantProductSaleAreaPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.MerchantProductBarCodeVO;
import com.calvatro.product.model.vo.mp.MerchantProductSaleAreaVO;
import com.calvatro.product.model.vo.mp.MpCalcUnitVO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    @Resource
    private ProductMapper productMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    private CalculationUnitManage calculationUnitManage;
    @Resource
    private MpMediaManage mediaManage;
    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;
    @Resource
    private MerchantProductBarcodeManage merchantProductBarcodeManage;
    @Autowired
    private MpSaleAreaManage mpSaleAreaManage;
    @Resource
    private MpCalcUnitManage mpCalcUnitManage;
    @Autowired
    private OuserRpcService ouserRpcService;

    /**
     * Appends one map per disease, with key set to type and label set to the disease. A null or
     * empty input list is replaced by a new one; otherwise the given list is changed and returned.
     */
    private List<Map<String, String>> medicalSplic(List<Map<String, String>> medicalDiseases,
                                                   List<String> diseases, String type) {
        if (CollectionUtils.isEmpty(medicalDiseases)) {
            medicalDiseases = new ArrayList<>();
        }
        final List<Map<String, String>> finalMedicalDiseases = medicalDiseases;
        diseases.stream().forEach(x -> {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("key", type);
            stringStringHashMap.put("label", x);
            finalMedicalDiseases.add(stringStringHashMap);
        });
        return finalMedicalDiseases;
    }


    private EntityQueryParam toQueryParam(QueryArgs args, Consumer<EntityQueryParam> paramCallback) {
        // dataType must be an Integer or absent, otherwise this cast fails.
        Integer dataType = (Integer) args.getFilters().get("dataType");
        //商家权限
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        //门店权限
        List<Long> authStoreIds = SessionHelper.getStoreIds();
        //权限开关
        RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
        // The typeOfProducts default of 0, 2, 4 applies only when the caller set neither
        // typeOfProduct nor typeOfProducts.
        if (!args.hasFilter("typeOfProduct") && !args.hasFilter("typeOfProducts")) {
            args.with("typeOfProducts", new Integer[]{0, 2, 4});
        }
        //将多选的类型转换成数组
        if (args.hasFilter("type")) {
            String type = args.getFilters().get("type").toString();
            String[] types = StringUtils.split(type, ',');
            args.with("type", types);
        }

        // The listed names become filters on alias p. mpIds excludes those ids through NOT IN on
        // id, and typeOfProducts filters the typeOfProduct column.
        EntityQueryParam p = new QueryParamBuilder(args, "code", "status", "dataType", "merchantId", "typeOfProduct",
                "typeOfProducts", "mpIds", "storeId")
                .withFilterConfig("mpIds", Filter.Operator.NOTIN)
                .rename("typeOfProducts", "typeOfProduct")
                .rename("mpIds", "id")
                .buildParam(new EQ(ProductPO.class, "p"));

        EntityQueryParam pi = new EQ(ProductInfoPO.class, "pi");
        p.selects("id", "merchantProductId", "refId", "code", "merchantId",
                "typeOfProduct", "status", "dataType", "priceLevel", "canSale", "canSaleType");
        pi.selects("id", "chineseName", "prodscopenoId", "artNo",
                "brandId", "categoryId", "type", "useType", "warehouseType", "supplierName", "supplierCode"
                , "supplierId", "isInnerSupplier", "medicalProductType", "spuId", "barcode")
                .alias("barcode", "barCodes")
                .alias("id", "productInfoId");
        // This is an inner join, so products without a matching info row are dropped. Brand and
        // category are left joins, so rows without them stay.
        p.join(pi).on("refId", "id");
        EntityQueryParam b = new EQ(BrandPO.class, "b").select("name", "brandName");
        p.leftJoin(pi, b).on("brandId", "id");
        // Only categories with type 1 are joined. Other category types come back with empty names.
        EntityQueryParam c = new EQ(CategoryPO.class, "c")
                .select("fullNamePath", "categoryFullNamepath")
                .select("name", "categoryName")
                .eq("type", 1);
        p.leftJoin(pi, c).on("categoryId", "id");
        Object saleAreaId = args.get("saleAreaId");
        Integer areaFlag = args.get("areaFlag", Integer.class);
        //指定销售区域或者全部
        if (saleAreaId != null || Integer.valueOf(1).equals(areaFlag)) {
            EntityQueryParam mpsa = new EQ(MerchantProductSaleAreaPO.class, "mpsa");
            mpsa.withSkipNullValueFilter(true).
                    eq("saleAreaId", saleAreaId);
            // With a saleAreaId, a product must have a sale-area row for that area. With only
            // areaFlag 1, the null saleAreaId filter is skipped, so any sale-area row is enough.
            p.exists(mpsa).on("id", "merchantProductId");
        }
        //未分配区域
        if (Integer.valueOf(2).equals(areaFlag)) {
            EntityQueryParam mpsa = new EQ(MerchantProductSaleAreaPO.class, "mpsa");
            p.notExists(mpsa).on("id", "merchantProductId");
        }
        if (null != args.getFilters().get("artNo")) {
            p.eq("pi.artNo", args.getFilters().get("artNo"));
        }
        if (null != args.getFilters().get("chineseName")) {
            p.like("pi.chineseName", args.getFilters().get("chineseName"));
        }
        if (null != args.getFilters().get("brandId")) {
            p.eq("pi.brandId", args.getFilters().get("brandId"));
        }
        // 增加权限存储列表的过滤
        if (rangeConfig.isCheck() && authMerchantIds.size() < rangeConfig.getMerchantRange()) {
            p.in("p.merchantId", authMerchantIds);
        }
        //增加门店权限
        if (rangeConfig.isCheck() && Objects.equals(dataType, 3) && authStoreIds.size() < rangeConfig.getStoreRange()) {
            p.in("p.storeId", authStoreIds);
        }
        if (null != args.getFilters().get("barCodes")) {
            pi.eq("barcode", args.getFilters().get("barCodes"));
        }

        // categoryIds must be a List when present.
        List<String> categoryIds = (List<String>) args.getFilters().get("categoryIds");
        if (CollectionUtils.isNotEmpty(categoryIds)) {
            p.in("pi.categoryId", categoryIds);
        }
        // The callback runs after every built-in filter, so it can add to or adjust the final
        // parameter.
        if (paramCallback != null) {
            paramCallback.accept(p);
        }
        p.withResultClass(ProductResultVO.class);
        return p;
    }

    @Override
    public PageVO<ProductResultVO> listProductInfoForPage(PageQueryArgs args, Consumer<EntityQueryParam> paramCallback) {
        // PageHelper pages only the next query run on this thread, so paging is armed here just
        // before the mapper call. The cast to Page further down holds only for a list returned by
        // that paged query.
        PageHelper.startPage(args.getPage(), args.getLimit());
        List<ProductResultVO> list = new ArrayList<>();
        try {
            if (args.getFilters().containsKey("dataType")) {
                if ((Integer) args.getFilters().get("dataType") == 2) {
                    list = newMerchantProductMapper.listForEntity(toQueryParam(args, paramCallback));
                } else {
                    list = productMapper.listForEntity(toQueryParam(args, paramCallback));
                }
            } else {
                list = productMapper.listForEntity(toQueryParam(args, paramCallback));
            }
        } catch (Exception e) {
            // On any exception above, the query runs again through productMapper, whatever
            // dataType asked for.
            list = productMapper.listForEntity(toQueryParam(args, paramCallback));
        }
        Page<ProductResultVO> pageList = (Page<ProductResultVO>) list;
        PageVO<ProductResultVO> result = new PageVO<>(pageList.getTotal(), pageList.getPages(), list);
        // Enrichment runs after the page is built. It changes the same item objects the result
        // holds.
        afterQueryProduct(list, args);
        return result;
    }

    @Override
    public PageVO<ProductResultVO> listErpBindProductInfoByPage(PageQueryArgs args, Consumer<EntityQueryParam> paramCallback) {
        PageHelper.startPage(args.getPage(), args.getLimit());
        if (args.hasFilter("type") && args.getFilters().get("type") != null) {
            String type = args.getFilters().get("type").toString();
            // A type of "0" removes the type filter. Any other value is split on commas.
            if (type.equals("0")) {
                args.with("type", null);
            } else {
                String[] types = StringUtils.split(type, ',');
                args.with("type", types);
            }
        }
        List<ProductResultVO> list = productMapper.listErpBindProductInfoByPage(args.getFilters());
        // This fallback runs only when the first query returned no rows and erpGoodsCodeDispatch
        // is exactly Boolean true. Paging has to be armed again because the first query used it
        // up.
        if (CollectionUtils.isEmpty(list) && Objects.equals(args.getFilters().get("erpGoodsCodeDispatch"), true)) {
            PageHelper.startPage(args.getPage(), args.getLimit());
            list = productMapper.listErpBindMerchantProductInfoByPage(args.getFilters());
        }
        // Stock is looked up by product id. Products missing from the result keep availableStock
        // unset.
        List<StoreProductStockDTO.StoreProductStock> stocks = list.stream().map(item -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(item.getId());
            return stock;
        }).collect(Collectors.toList());
        StoreProductStockDTO dto = new StoreProductStockDTO();
        dto.setStoreProductStockList(stocks);
        StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
        dto.setStoreProductStockResultSwitch(resultSwitch);
        Map<Long, StoreProductStockVO> productStockMap = ProductStockUtil.getStoreProductStock(dto);
        for (ProductResultVO vo : list) {
            if (productStockMap.containsKey(vo.getId())) {
                vo.setAvailableStock(productStockMap.get(vo.getId()).getVirtualAvailableStockNum());
            }
        }
        Page<ProductResultVO> pageList = (Page<ProductResultVO>) list;
        PageVO<ProductResultVO> result = new PageVO<>(pageList.getTotal(), pageList.getPages(), list);
        afterQueryProduct(list, args);
        return result;
    }

    @Override
    public PageVO<ProductResultVO> listCombineServiceProductInfoPage(PageQueryArgs args) {
        PageHelper.startPage(args.getPage(), args.getLimit());
        if (!args.hasFilter("typeOfProduct") && !args.hasFilter("typeOfProducts")) {
            args.with("typeOfProducts", new Integer[]{0, 2, 4});
        }
        if (args.hasFilter("type") && args.getFilters().get("type") != null) {
            String type = args.getFilters().get("type").toString();
            if (type.equals("0")) {
                args.with("type", null);
            } else {
                String[] types = StringUtils.split(type, ',');
                args.with("type", types);
            }
        }
        List<ProductResultVO> list = productMapper.listCombineServiceProductInfoPage(args.getFilters());
        Page<ProductResultVO> pageList = (Page<ProductResultVO>) list;
        PageVO<ProductResultVO> result = new PageVO<>(pageList.getTotal(), pageList.getPages(), list);
        afterQueryProduct(list, args);
        return result;
    }

    private void afterQueryProduct(List<ProductResultVO> list, QueryArgs args) {
        // An empty list returns before the purchase-price permission call is made.
        if (list.isEmpty()) {
            return;
        }
        //采购价含税字段鉴权
        Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("PurchasePriceWithTax_field");
        if (CollectionUtils.isNotEmpty(list)) {
            list.forEach(item -> {
                item.setTypeStr(DictUtils.getName("PRODUCT_TYPE", item.getType()));
                item.setTypeOfProductStr(DictUtils.getName("TYPE_OF_PRODUCT", item.getTypeOfProduct()));
                //采购含税价字段鉴权
                if (!authField) {
                    item.setAuthField(false);
                    item.setPurchasePriceWithTax(BigDecimal.ZERO);
                }
            });
        }
        // Units are loaded only when the caller asks for the calcUnit join field.
        if (args.hasJoinField("calcUnit")) {
            setCalcUnitList(list);
        }
        // 关联条码
        setBarcodeList(list);
        // 关联售价
        setSalePrice(list);
        // 关联销售区域
        setSaleArea(list);
        // 设置主图
        setMainPicture(list);
    }

    /**
     * 设置计量单位
     *
     * @param productList
     */
    protected void setCalcUnitList(List<ProductResultVO> productList) {
        // Units are loaded in one batch by refId. Each product then scans the whole unit list for
        // its own refId.
        List<Long> refIds = productList.stream().map(ProductResultVO::getRefId).collect(Collectors.toList());
        List<MpCalcUnitVO> unitList = mpCalcUnitManage.listUnits(refIds);
        for (ProductResultVO vo : productList) {
            vo.setUnitList(unitList.stream().filter(item -> item.getMpId().equals(vo.getRefId())).collect(Collectors.toList()));
        }
    }

    private void setBarcodeList(List<ProductResultVO> productList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }

        MerchantProductBarCodeDTO barCodeDTO = new MerchantProductBarCodeDTO();
        //使用productInfoId作为mp的查询条件
        barCodeDTO.setMpIdList(productList.stream().map(ProductResultVO::getProductInfoId).collect(Collectors.toList()));
        List<MerchantProductBarCodePO> productBarCodeList = merchantProductBarcodeManage.listMerchantProductBarcodeByMpId(barCodeDTO);

        Map<Long, List<MerchantProductBarCodePO>> productBarCodeMap = productBarCodeList.stream().collect(Collectors.groupingBy(MerchantProductBarCodePO::getMerchantProductId));
        productList.forEach(item -> {
            List<MerchantProductBarCodePO> barList = productBarCodeMap.get(item.getProductInfoId());
            if (CollectionUtils.isNotEmpty(barList)) {
                item.setMerchantProductBarCodes(BeanUtils.copyList(barList, MerchantProductBarCodeVO.class));
                List<String> barCodeList = barList.stream().map(MerchantProductBarCodePO::getBarCode).collect(Collectors.toList());
                // Codes are joined with ';', so ["A","B"] becomes "A;B". barCodes from the query
                // is replaced only when barcodes were found.
                item.setBarCodes(StringUtils.join(barCodeList, ";"));
            }
        });
    }

    private void setSalePrice(List<ProductResultVO> productList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
        Set<Long> mpIds = Sets.newHashSet();
        // The set removes duplicate merchant product ids before the price query.
        mpIds.addAll(productList.stream().map(ProductResultVO::getMerchantProductId).collect(Collectors.toList()));
        merchantProductPriceVO.setMpIds(Lists.newArrayList(mpIds));
        List<MerchantProductPriceVO> priceList = merchantProductPriceManage.queryMerchantProductPriceByType(merchantProductPriceVO);
        // If two prices share a merchantProductId, the first one wins, which avoids the
        // duplicate-key exception from toMap.
        Map<Long, MerchantProductPriceVO> priceMap = priceList.stream().collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, v -> v, (v1, v2) -> v1));
        productList.forEach(item -> {
            // The price is looked up by product id first, then by productInfoId. Products with
            // neither keep their existing salePriceWithTax.
            MerchantProductPriceVO price = priceMap.get(item.getId());
            if (price == null) {
                price = priceMap.get(item.getProductInfoId());
            }
            if (price != null) {
                item.setSalePriceWithTax(price.getSalePriceWithTax());
            }
        });
    }

    private void setSaleArea(List<ProductResultVO> productList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        Map<String, Object> condition = Maps.newHashMap();
        // Sale areas are requested and matched by each product's own id.
        condition.put("mpIds", productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList()));
        List<MerchantProductSaleAreaVO> merchantProductAreaList = mpSaleAreaManage.listSaleAreaListByCondition(condition);
        Map<Long, List<MerchantProductSaleAreaVO>> areaMap = merchantProductAreaList.stream().collect(Collectors.groupingBy(MerchantProductSaleAreaPO::getMerchantProductId));
        productList.forEach(item -> {
            List<MerchantProductSaleAreaVO> areaList = areaMap.get(item.getId());
            if (CollectionUtils.isNotEmpty(areaList)) {
                item.setMerchantProductSaleAreas(areaList);
            }
        });
    }

    private void setMainPicture(List<ProductResultVO> productList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        productList.forEach(item -> {
            // ref_id设置主图
            List<MerchantProdMediaPO> mediaList = mediaManage.selectProductMediaListByType(0, null, item.getRefId());
            Optional<MerchantProdMediaPO> media = mediaList.stream().filter(m -> m.getIsMainPicture() != null && m.getIsMainPicture().equals(1)).findFirst();
            if (media.isPresent()) {
                item.setPictureUrl(media.get().getPictureUrl());
            }
        });
    }

    /**
     * Checks the required fields and fills in defaults, changing productEditVO in place. Each
     * failed check throws a business exception with its own code.
     */
    private void validProductRequire(ProductEditVO productEditVO) {
        // 新增；编辑
        if (productEditVO.getIsAdd() == null) {
            throw OdyExceptionFactory.businessException("100172");
        }
        // 校验必填项
        Long merchantId = productEditVO.getProductVO().getMerchantId();
        if (merchantId == null) {
            throw OdyExceptionFactory.businessException("100173");
        }
        // 商品名称 必须
        if (StringUtils.isBlank(productEditVO.getProductInfoVO().getChineseName())) {
            throw OdyExceptionFactory.businessException("100174");
        }
        // 商品编码 非输入
        if (StringUtils.isBlank(productEditVO.getProductVO().getCode())) {
            productEditVO.getProductVO().setCode(UuidUtils.getUuid().toString());
            productEditVO.getProductInfoVO().setCode(productEditVO.getProductVO().getCode());
        }
        // 数据类型1以外的商品 校验所属分类
        if (!productEditVO.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode())) {
            // 所属分类 必须(使用类型1除外)
            if (!MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productEditVO.getProductInfoVO().getUseType())) {
                Long categoryId = productEditVO.getProductInfoVO().getCategoryId();
                if (categoryId == null) {
                    throw OdyExceptionFactory.businessException("100176");
                }
            }
        }
        // 商品类别 必须
        if (productEditVO.getProductInfoVO().getType() == null) {
            throw OdyExceptionFactory.businessException("100178");
        }
        // 商品类别 必须正确
        if (mpTypeValidation(productEditVO.getProductInfoVO().getType())) {
            throw OdyExceptionFactory.businessException("100057");
        }
        // 商品形态 必须
        if (productEditVO.getProductVO().getTypeOfProduct() == null) {
            throw OdyExceptionFactory.businessException("100179");
        }
        // 商品形态 必须正确
        if (typeOfProductValidation(productEditVO.getProductVO().getTypeOfProduct())) {
            throw OdyExceptionFactory.businessException("100180");
        }

        //商品形态4不校验计量单位
        if (!MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(productEditVO.getProductVO().getTypeOfProduct())) {
            // 主计量单位 必须
            String mainUnitCode = productEditVO.getProductInfoVO().getMainUnitCode();
            if (mainUnitCode == null) {
                throw OdyExceptionFactory.businessException("100181");
            }
            CalculationUnitVO vo = calculationUnitManage.getCalculationUnitByCode(mainUnitCode);
            if (vo == null) {
                throw OdyExceptionFactory.businessException("100020");
            }
            productEditVO.getProductInfoVO().setMainUnitCode(vo.getCalculationUnitCode());
            productEditVO.getProductInfoVO().setMainUnitName(vo.getCalculationUnitName());
        }
        // 可销售 非输入
        Integer canSale = productEditVO.getProductVO().getCanSale();
        // canSale defaults to 1 when absent. Otherwise it must be the YES or NOT code.
        if (canSale == null) {
            productEditVO.getProductVO().setCanSale(1);
        } else {
            if (commonTypeValidation(canSale)) {
                throw OdyExceptionFactory.businessException("100057");
            }
        }
        List<MerchantProdMediaVO> mediaPOS = productEditVO.getMediaList();
        if (CollectionUtils.isEmpty(mediaPOS)) {
        } else {
            List<MerchantProdMediaVO> mediaPOList = mediaPOS.stream()
                    .filter(s -> s.getType() == 0).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(mediaPOList)) {
            }
        }

        // 来源类型
        Integer sourceType = productEditVO.getProductVO().getSourceType();
        // sourceType defaults to the edit's dataType when not given.
        productEditVO.getProductVO().setSourceType(sourceType == null ? productEditVO.getDataType() : sourceType);


    }


    /**
     * Returns true, meaning invalid, for any value other than the YES or NOT code, including null.
     */
    private boolean commonTypeValidation(Integer type) {
        return !(
                MpCommonEnum.NOT.getCode().equals(type)
                        || MpCommonEnum.YES.getCode().equals(type));
    }

}
