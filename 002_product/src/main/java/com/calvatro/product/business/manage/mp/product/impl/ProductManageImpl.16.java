package com.calvatro.product.business.manage.mp.product.impl;
import cn.hutool.core.util.ObjectUtil;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.ServiceShopInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.StandardProductChangeLogMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.business.dao.operation.ProductAuditMapper;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.MpBarcodePriceService;
import com.calvatro.product.business.manage.ProductServiceShopManage;
import com.calvatro.product.business.manage.mp.MpAfterSaleManage;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.mp.limit.ProductLimitManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.operation.AuditStatusEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.ServiceShopInfoPO;
import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ProductAuditPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.product.ProductServiceShopVo;
import com.calvatro.product.model.vo.ServiceShopInfoVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.MpTaxRateVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import ody.soa.util.DeepCopier;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO,ProductPO, PageQueryArgs,QueryArgs,ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    @Resource
    private ProductAuditMapper productAuditMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private MpPurchaseControlManage controlManage;

    @Resource
    private MerchantSecurityRelationMapper merchantSecurityRelationMapper;

    @Resource
    private MpCalcUnitMapper mpCalcUnitMapper;
    @Resource
    private MpMediaManage mediaManage;

    @Resource
    private MpDescriptionManage descriptionManage;

    @Resource
    private MpAfterSaleManage mpAfterSaleManage;
    @Resource
    MpAttributeService attributeService;

    @Resource
    private MpCombineGroupManage mpCombineGroupManage;

    @Resource
    private MerchantProductPriceMapper productPriceMapper;

    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;

    @Resource
    private MpBarcodePriceService barcodePriceService;

    @Resource
    private ProductServiceShopManage productServiceShopManage;

    @Resource
    private ServiceShopInfoMapper serviceShopInfoMapper;
    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Resource
    private ProductExtMapper productExtMapper;
    @Autowired
    private StandardProductChangeLogMapper standardProductChangeLogMapper;
    @Autowired
    private BrandMapper brandMapper;
    @Autowired
    private ProductBriefCodeMapper productBriefCodeMapper;
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private ProductExtManage productExtManage;
    @Autowired
    private ProductLimitManage productLimitManage;


    /**
     * Builds the edit view for one product id. The product row is looked up in three sources in a
     * fixed order, and the data type it ends up with decides which tables feed the units,
     * warehouse type, invoice flags, tax rate and service shops. The rest of the view is filled
     * from related tables.
     */
    @Override
    public ProductEditVO getProductDetail(Long productId) throws Exception {
        // A null id is rejected before any query runs.
        if (productId == null) {
            throw OdyExceptionFactory.businessException("100147", new Object[0]);
        }

        ProductEditVO productEditVO = new ProductEditVO();
        // 从pro表根据id查询商品
        ProductPO productPO = productMapper.getForEntity(new EQ(ProductPO.class)
                .selectAll()
                .eq("dataType", 3)
                .eq("id", productId));

        // pro表没查到，从sp中获取
        if (productPO == null) {
            // The second source is the merchant product mapper under alias "sp", restricted to
            // dataType 2.
            EQ sp = new EQ(ProductPO.class, "sp");
            sp.eq("dataType", 2)
                    .eq("id", productId);
            productPO = newMerchantProductMapper.getForEntity(sp);
        }

        // sp中没查到，从productInfo中获取商品信息
        if (productPO == null) {
            // The last source is the productInfo row. It carries no product fields of its own, so
            // assemblyProduct turns it into a ProductPO.
            EQ p = new EQ(ProductInfoPO.class, "sp");
            p.eq("id", productId);
            ProductInfoPO infoPO = productInfoMapper.getForEntity(p);
            if (infoPO != null) {
                productPO = assemblyProduct(infoPO);
            }
        }

        // None of the three sources had the id.
        if (productPO == null) {
            throw OdyExceptionFactory.businessException("105012", new Object[0]);
        }
        ProductVO productVO = BeanUtils.copyProperties(productPO, ProductVO.class);
        // 将商品信息查出来
        ProductInfoPO productInfoPO = productInfoMapper.get(new Q()
                .selectAll()
                .eq("id", productVO.getRefId()));
        ProductInfoVO infoVO = BeanUtils.copyProperties(productInfoPO, ProductInfoVO.class);
        // 不需要改底层逻辑，只需要再复制一份给另外一个属性,前端用另一个属性就可以了
        infoVO.setMedicalManufacturerAbbv(infoVO.getMedicalManufacturer());
        // Default Chinese name from the info row. The ext block below replaces it only when
        // chineseSyncFlag is exactly 1, and for combine products the info view gets the ext name
        // too.
        productVO.setChineseName(infoVO.getChineseName());

        //判断字段增加权限
        productVO.setAuthReferenceSettlementPriceField(judgeFieldAuth("ReferenceSettlementPrice_field"));
        //商品扩展信息
        ProductExtPO productExtPO=productExtMapper.getByProductId(productVO.getId());
        Optional.ofNullable(productExtPO).ifPresent(x->{
            productVO.setChineseName(Objects.equals(x.getChineseSyncFlag(), Integer.valueOf(1)) ? x.getChineseName() : infoVO.getChineseName());
            //疗程天数
            productVO.setDaysOfMedication(productExtPO.getDaysOfMedication());
        });

        //处理适应症/主治疾病跟适应症/主治症状
        //去重并更新
        if (StringUtils.isNotBlank(infoVO.getSynMedicalDisease())) {
            // Synonym diseases and symptoms are stored '^'-separated, for example "a^b" gives
            // ["a", "b"]. They are merged into the existing list by medicalSplic.
            List<String> syndiseases = Arrays.asList(StringUtils.split(infoVO.getSynMedicalDisease(),'^').clone());
            infoVO.setMedicalDiseases(medicalSplic(infoVO.getMedicalDiseases(),syndiseases,"1"));

        }
        if (StringUtils.isNotBlank(infoVO.getSynMedicalSymptom())) {
            List<String> symptoms = Arrays.asList(StringUtils.split(infoVO.getSynMedicalSymptom(),'^').clone());
            infoVO.setMedicalSymptoms(medicalSplic(infoVO.getMedicalSymptoms(),symptoms,"1"));
        }

        // Products without a category skip the invoice flags and the category attributes below.
        Boolean hasCategoryFlag = true;
        // 类目
        if(productInfoPO.getCategoryId() == null) {
            hasCategoryFlag = false;
        }

        // Invoice flags for dataType 3 come from the linked merchant product, not from the product
        // row.
        if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType()) && hasCategoryFlag){
            Long merchantProductId = productPO.getMerchantProductId();
            MerchantProductPO merchantProductPO = newMerchantProductMapper.get(new EQ(MerchantProductPO.class).eq("id",merchantProductId));
            productVO.setIsInvoice(merchantProductPO.getIsInvoice());
            productVO.setIsVatInvoice(merchantProductPO.getIsVatInvoice());
            productVO.setIsForceInvoice(merchantProductPO.getIsForceInvoice());
        }

        // 前端需要的仓库类型
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())) {
            // For dataType 2 the warehouse type is on the row itself. For dataType 3 it is read
            // from the merchant product. Any other type keeps the value copied from the info row.
            infoVO.setWarehouseType(productPO.getWarehouseType());
        } else if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())){
            Integer warehouseType = newMerchantProductMapper.getForInteger(new Q(new String[]{"warehouseType"})
                    .eq("id",productPO.getMerchantProductId()));
            infoVO.setWarehouseType(warehouseType);
        }
        // Unit rows are keyed by refId for dataType 1, and by the product id for types 2 and 3.
        // Any other type leaves the list empty, and no unit fields are set.
        List<MpCalcUnitDTO> calcUnitDTOS =new ArrayList<>();
        //通用商品
        if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productPO.getDataType())){
            //主单位及换算单位
            MpCalcUnitDTO mpCalcUnitDTO=new MpCalcUnitDTO();
            mpCalcUnitDTO.setMpId(productVO.getRefId());
            calcUnitDTOS=mpCalcUnitMapper.listInfoMpCalcUnit(mpCalcUnitDTO);
        }
        //自定义商品
        if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())){
            //主单位及换算单位
            MpCalcUnitDTO mpCalcUnitDTO=new MpCalcUnitDTO();
            mpCalcUnitDTO.setMpId(productVO.getId());
            calcUnitDTOS=mpCalcUnitMapper.listMerchantMpCalcUnit(mpCalcUnitDTO);
        }
        //虚拟商品
        if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())) {
            MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
            mpCalcUnitDTO.setMpId(productVO.getId());
            //主单位及换算单位
            calcUnitDTOS = mpCalcUnitMapper.listMpCalcUnit(mpCalcUnitDTO);
        }
        //主单位 isStandard=1
        List<MpCalcUnitDTO> mainDTOS=calcUnitDTOS.stream().filter(x-> 1==x.getIsStandard()).collect(Collectors.toList());
        //换算单位 isStandard=0
        List<MpCalcUnitDTO> assistDTOS=calcUnitDTOS.stream().filter(x-> 0==x.getIsStandard() && "g".equals(x.getUnitCode())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(mainDTOS)){
            infoVO.setMainUnitId(mainDTOS.get(0).getUnitId());
            infoVO.setMainUnitCode(mainDTOS.get(0).getUnitCode());
            infoVO.setMainUnitName(mainDTOS.get(0).getMeasurementUnit());
        }
        if(CollectionUtils.isNotEmpty(assistDTOS)){
            // The stored rate is inverted and truncated to two decimals. For example, 0.5 gives
            // 2.00 and 3 gives 0.33.
            infoVO.setConversionRate(BigDecimal.ONE.divide(assistDTOS.get(0).getConversionRate(), 2, BigDecimal.ROUND_DOWN));
            infoVO.setConversionValue(assistDTOS.get(0).getConversionValue());
        }
        //分类属性
        if(!MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productInfoPO.getUseType()) && hasCategoryFlag) {
            MpAttributeEditVO attributeEditVO = new MpAttributeEditVO();
            attributeEditVO.setMpId(productVO.getRefId());
            attributeEditVO.setAttType(MpTypeConstant.ATTR_TYPE_1);
            attributeEditVO.setCategoryId(productInfoPO.getCategoryId());
            List<MpAttributeEditVO> attributeEditVOS = attributeService.listMpAttribute(attributeEditVO);
            productEditVO.setAttributeEditVOS(attributeEditVOS);
            //3.销售属性
            if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3.getCode().equals(productPO.getTypeOfProduct())) {
                attributeEditVO.setAttType(MpTypeConstant.ATTR_TYPE_2);
                List<MpAttributeEditVO> saleAttributeEditVOS = attributeService.listMpAttribute(attributeEditVO);
                productEditVO.setSaleAttributeEditVOS(saleAttributeEditVOS);
            }
        }
        // After-sale, security and description data are skipped for useType 1. Security relations
        // use the product id and the current company, while the other two use refId.
        if (!MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productInfoPO.getUseType())) {
            //售后信息
            MerchantProdAfterSalePO afterSalePO = mpAfterSaleManage.getMerchantProductAfterSalesByMpId(productVO.getRefId());
            //商品安全信息
            List<MerchantSecurityRelationPO> relationPOS = merchantSecurityRelationMapper.listRelationByMpId(productVO.getId(), SystemContext.getCompanyId());
            //商品描述信息
            List<MerchantProdDescribePO> describePOS = descriptionManage.queryListByProdId(productVO.getRefId());
            productEditVO.setAfterSalePO(afterSalePO);
            productEditVO.setRelationPOS(relationPOS);
            productEditVO.setDescribePOS(describePOS);
        }
        List<MerchantProdMediaVO> mediaList = Lists.newArrayList();
        List<MerchantProdMediaVO> mediaStoreList = Lists.newArrayList();

        // Only dataType 3 products with customMediaFlag 1 have their own media, looked up by the
        // product id rather than refId.
        if (Objects.equals(productVO.getDataType(), Integer.valueOf(3))
                && Objects.equals(productVO.getCustomMediaFlag(), Integer.valueOf(1))) {
            // 商家虚拟商品自定义主图且自定义商品下的数据商家媒体表的数据
            mediaStoreList = mediaManage.list(new QueryParam().eq("merchantProdId", productId));
        }

        // 取主图
        List<MerchantProdMediaPO> mediaInfos = merchantProdMediaMapper.getMainPicByMerchantProdId(Arrays.asList(productVO.getRefId()));
        // If several main pictures come back, only the first per merchantProdId is kept. The main
        // picture is placed first, ahead of the other pictures.
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            //过滤出主图
            Map<Long, MerchantProdMediaPO> mediaMap = mediaInfos.stream().collect(Collectors.toMap(MerchantProdMediaPO :: getMerchantProdId, Function.identity(),
                    (v1, v2) -> v1));
            MerchantProdMediaVO vo = new MerchantProdMediaVO();
            BeanUtils.copyProperties(mediaMap.get(productVO.getRefId()), vo);
            mediaList.add(vo);
        }

        // Non-main, non-deleted pictures are appended in sortValue order.
        List<MerchantProdMediaVO> otherMediaInfos = mediaManage.list(new QueryParam().eq("merchantProdId", productVO.getRefId())
                .eq("isDeleted", Integer.valueOf(0)).neq("isMainPicture", Integer.valueOf(1)).asc("sortValue"));
        if (CollectionUtils.isNotEmpty(otherMediaInfos)) {
            mediaList.addAll(otherMediaInfos);
        }

        // Custom media replaces the normal list type by type. For example, custom types [1] and
        // normal types [1, 2] give the custom type-1 images followed by the normal type-2 images.
        if (CollectionUtils.isNotEmpty(mediaStoreList)) {
            // 虚拟商品查询媒体信息结果：[自定义图片][非自定义下其余图片类型数据]
            if (CollectionUtils.isNotEmpty(mediaList)) {
                List<Integer> mediaTypes = mediaStoreList.stream().map(MerchantProdMediaVO::getPicType).collect(Collectors.toList());
                // 非自定义下，过滤线自定义图片类型的图片
                mediaStoreList.addAll(mediaList.stream().filter(item -> !mediaTypes.contains(item.getPicType())).collect(Collectors.toList()));
            }

            mediaList = mediaStoreList;
        }
        // 组合商品
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(productPO.getTypeOfProduct())) {
            // The combine group lookup runs with session filters off. Anything added between these
            // two calls also runs unfiltered.
            SessionHelper.disableFilters();
            List<MpCombineGroupDTO> combineGroupVOS = mpCombineGroupManage.listCombineGroupByMpId(productVO.getId());
            productEditVO.setCombineGroupVOS(combineGroupVOS);
            SessionHelper.enableFilters();
            // 组合商品的产品中文名需设置为商家自定义的
            ProductExtPO extPO = productExtManage.getProductExtByMpId(productId, 3);
            if (extPO != null) {
                infoVO.setChineseName(extPO.getChineseName());
            }
            // 组合商品设置基础类目类目码
            CategoryPO categoryPO = categoryMapper.getById(productInfoPO.getCategoryId());
            if (categoryPO != null) {
                infoVO.setCategoryCode(categoryPO.getCategoryCode());
            }
        }
        // Tax rate comes from the first barcode row's priceId. dataType 3 reads the single price
        // table. dataType 2 reads the prices table and copies that row into the same PO type, so
        // the block below handles both alike.
        List<MpBarcodePriceEditVO> barcodePriceVOS = barcodePriceService.listBarcodePriceByAttribute(productVO.getId(), null, null);
        if (!CollectionUtils.isEmpty(barcodePriceVOS)) {
            MerchantProductPricePO pricePO = null;
            if (productVO.getDataType().intValue() == 3) {
                pricePO = productPriceMapper.get(new Q(new String[]{"saleTaxRateId", "saleTaxRate"}).eq("id", barcodePriceVOS.get(0).getPriceId()));
            }
            if (productVO.getDataType().intValue() == 2) {
                MerchantProductPricesPO pricesPO = merchantProductPricesMapper.get(new Q(new String[]{"saleTaxRateId", "saleTaxRate"}).eq("id", barcodePriceVOS.get(0).getPriceId()));
                if (Objects.nonNull(pricesPO)) {
                    pricePO = DeepCopier.copy(pricesPO, MerchantProductPricePO.class);
                }
            }
            if (Objects.nonNull(pricePO)) {
                MpTaxRateVO taxRateVO = new MpTaxRateVO();
                taxRateVO.setSaleTaxRate(pricePO.getSaleTaxRate());
                taxRateVO.setSaleTaxRateId(pricePO.getSaleTaxRateId());
                productEditVO.setTaxRateVO(taxRateVO);
            }
            // Gift products show a zero sale price on the first barcode row. Only the returned
            // view is changed here.
            if (ObjectUtil.equal(1, productInfoPO.getIsGift())) {
                barcodePriceVOS.get(0).setSalePrice(BigDecimal.ZERO);
            }
        }

        //查询sp库扩展表
        ProductExtPO query=new ProductExtPO();
        query.setProductId(productId);
        List<ProductExtPO> extPOList = productExtMapper.getMpExtByCondition(query);
        // Prefix, suffix and subtitle come from the first ext row found for this product id.
        if(CollectionUtils.isNotEmpty(extPOList)){
            // 补充前后缀以及企划语信息
            productVO.setNamePrefix(extPOList.get(0).getNamePrefix());
            productVO.setNameSuffix(extPOList.get(0).getNameSuffix());
            productVO.setSubtitle(extPOList.get(0).getSubtitle());
            productVO.setSubtitleUrl(extPOList.get(0).getSubtitleUrl());
        }
        // 补充单次、单天次数限购
        productLimitManage.assemblyMpLimitPO(productVO);
        // 补充品牌名字
        Long brandId = infoVO.getBrandId();
        if (brandId != null) {
            BrandPO brand = brandMapper.get(new QueryParam().eq("id", brandId));
            if (brand != null) {
                infoVO.setBrandName(brand.getName());
            }
        }
        // Purchase control is keyed by merchantProductId but queried with the product id as passed
        // in.
        MpPurchaseControlVO controlPO = controlManage.get(new Q().eq("merchantProductId", productId));


        productEditVO.setProductVO(productVO);
        productEditVO.setProductInfoVO(infoVO);
        productEditVO.setMediaList(mediaList);
        productEditVO.setBarcodePriceVOS(barcodePriceVOS);
        productEditVO.setControlPO(controlPO);

        // Service shops are keyed by the product's own id for dataType 2, and by merchantProductId
        // for other types.
        Long id;
        if (productEditVO.getProductVO().getDataType().intValue() == 2) {
            id = productEditVO.getProductVO().getId();
        } else {
            id = productEditVO.getProductVO().getMerchantProductId();
        }
        List<ProductServiceShopVo> lists = productServiceShopManage.list(new Q().eq("mpId", id));
        if (CollectionUtils.isNotEmpty(lists)) {
            List<ServiceShopInfoVO> serviceShopInfoVOS = new ArrayList<>();
            for (ProductServiceShopVo productServiceShopVO : lists) {
                ServiceShopInfoVO serviceShopInfoVO = new ServiceShopInfoVO();
                ServiceShopInfoPO serviceShopInfoPO = (ServiceShopInfoPO) serviceShopInfoMapper.get(new Q().eq("id", productServiceShopVO.getServiceShopId()));
                // Links whose shop row no longer exists are dropped from the list.
                if (serviceShopInfoPO == null) {
                    continue;
                }
                BeanUtils.copyProperties(serviceShopInfoPO, serviceShopInfoVO);
                serviceShopInfoVO.setMpId(productServiceShopVO.getMpId());
                serviceShopInfoVOS.add(serviceShopInfoVO);
            }
            productEditVO.setServiceShopInfo(serviceShopInfoVOS);
        }
        // 根据prodscopenoId编码查询对应的名称
        String prodscopenoId = productEditVO.getProductInfoVO().getProdscopenoId();
        if (org.apache.commons.lang.StringUtils.isNotBlank(prodscopenoId)) {
            // Only the first non-deleted brief code with this code value is used.
            ProductBriefCodePO code = productBriefCodeMapper.get(new QueryParam().eq("code", prodscopenoId).eq("isDeleted", 0).withCustomLast("limit 1"));
            if (code != null) {
                // 商品详情页面的1000+类型的名称
                productEditVO.getProductInfoVO().setProdscopenoDescribe(code.getName());
            }
        }
        //查看标准商品是否有未审核的变更申请,编辑可用
        if(Objects.equals(productEditVO.getProductVO().getDataType(),1)){
            // Only standard products (dataType 1) can have pending change requests. These are
            // counted by product code with status 1, and every other type reports false.
            Integer count = standardProductChangeLogMapper.count(new Q()
                    .eq("code",productEditVO.getProductInfoVO().getCode())
                    .eq("status",1));
            productEditVO.setHasNotApproved(count!=0);
        }else {
            productEditVO.setHasNotApproved(Boolean.FALSE);
        }
        //获取审核意见信息
        List<ProductAuditPO> auditPOList = productAuditMapper.queryByIdList(Arrays.asList(productId),
                Arrays.asList(AuditStatusEnum.AUDIT_PASSED.getStatus(), AuditStatusEnum.AUDIT_REJECT.getStatus()));
        if (CollectionUtils.isNotEmpty(auditPOList)) {
            // Only passed or rejected audits carry a comment. If one product has several, the
            // first in the returned list is kept.
            Map<Long, ProductAuditPO> auditMap = auditPOList.stream().collect(Collectors.toMap(ProductAuditPO :: getProductId, Function.identity(),
                    (a, b) -> a));
            if (auditMap.containsKey(productId)) {
                ProductAuditPO auditPO = auditMap.get(productId);
                productEditVO.setAuditComment(auditPO.getAuditComment());
            }
        }
        return productEditVO;
    }

}
