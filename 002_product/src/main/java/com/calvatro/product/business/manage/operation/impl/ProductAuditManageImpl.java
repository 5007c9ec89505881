/*
 * Lists, shows and decides product audit records, each holding a proposed change to a product's
 * pictures, descriptions or combined-product title. showProductAuditPage lists records, filling in
 * merchant, store, channel and brand names plus a fallback main picture from batch lookups.
 * showProductAuditDetail turns one record into before and after lists of media and descriptions.
 * submitWithTX records a decision: on approval it writes the audited descriptions, pictures and
 * combined-product title first, and only then marks the audit record and product row with the new
 * status. A failure while writing content therefore leaves the record in the to-audit state. The
 * dataType value picks the path throughout: 3 takes the picture and store-price path, and 2 uses
 * the merchant calculation-unit table and skips pictures.
 */
package com.calvatro.product.business.manage.operation.impl;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.operation.ProductAuditMapper;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.mdt.MdtProductWebService;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.operation.ProductAuditManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.operation.AuditStatusEnum;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ProductAuditPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.product.model.vo.operation.ProductAuditDetailVO;
import com.calvatro.product.model.vo.operation.ProductAuditQueryVO;
import com.calvatro.product.model.vo.operation.ProductAuditVO;
import com.calvatro.product.model.vo.operation.ProductAuditeSubmitVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.BeanUtils;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;
import ody.soa.product.model.org.OrgDTO;
import ody.soa.product.request.MdtUpdateStoreProductMainMediaRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Spring service that holds only injected collaborators and a logger, so no per-request state
 * lives in its fields.
 */
@Service
public class ProductAuditManageImpl implements ProductAuditManage {

    protected Logger logger = LoggerFactory.getLogger(ProductAuditManageImpl.class);

    /**
     * Audit record store: queryByParam serves the list, detail and submit lookups, and updateById
     * stores decisions.
     */
    @Resource
    private ProductAuditMapper auditMapper;

    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Resource
    private OrgService orgService;

    @Resource
    private MpMediaManage mediaManage;

    @Resource
    private MpDescriptionManage descriptionManage;

    @Resource
    private BrandMapper brandMapper;

    @Resource
    private CategoryMapper categoryMapper;

    @Resource
    private MpCalcUnitMapper mpCalcUnitMapper;

    @Resource
    private MpCombineGroupManage mpCombineGroupManage;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private MdtProductWebService mdtProductWebService;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    /**
     * Price source for audits whose dataType is 3; getSalePrice reads salePriceWithTax from it by
     * merchantProductId.
     */
    @Resource
    private MerchantProductPriceMapper storePriceMapper;

    /**
     * Price source for every other dataType, queried the same way as the store price mapper.
     */
    @Resource
    private MerchantProductPricesMapper merchantPriceMapper;

    @Resource
    private ProductExtManage productExtManage;

    @Override
    public BasicResult<ProductAuditDetailVO> showProductAuditDetail(Long auditId, Integer dataType) {
        // Both values are checked before anything else because the audit query and every
        // type-specific branch below key on them.
        AssertUtil.notNull(auditId, "审核记录id不能为空");
        AssertUtil.notNull(dataType, "商品类型不能为空");

        ProductAuditQueryVO queryVO = new ProductAuditQueryVO();
        queryVO.setId(auditId);
        queryVO.setDataType(dataType);
        // Only the detail query sets includeText; the page and submit queries leave it unset.
        queryVO.setIncludeText(1);
        Page<ProductAuditPO> auditPOPage = auditMapper.queryByParam(queryVO);
        List<ProductAuditPO> tempList = auditPOPage.getResult();
        AssertUtil.notEmpty(tempList, "审核记录不存在");

        // The lookups take the whole result list, though only the first record is used below. Each
        // returns an empty map rather than null when nothing matches, so the containsKey checks
        // are enough.
        Map<Long, CategoryPO> categoryPOMap = getCategory(tempList);
        Map<Long, BrandPO> brandMap = getBrand(tempList);
        Map<Long, MpCalcUnitDTO> calcUnitMap = getCalculationUnit(tempList, dataType);

        ProductAuditPO auditPO = tempList.get(0);

        ProductAuditDetailVO result = new ProductAuditDetailVO();
        BeanUtils.copyProperties(auditPO, result);
        result.setAuditStatusName(AuditStatusEnum.getName(result.getAuditStatus()));
        // Falls back to chineseName when productTitle is null or empty.
        result.setProductTitle(StringUtils.isNotEmpty(auditPO.getProductTitle())?auditPO.getProductTitle():auditPO.getChineseName());
        // Null when no price row exists for the product.
        BigDecimal salePrice = getSalePrice(auditPO.getProductId(), dataType);
        result.setSalePriceWithTax(salePrice);
        if (categoryPOMap.containsKey(result.getCategoryId())) {
            result.setCategoryFullIdPathName(categoryPOMap.get(result.getCategoryId()).getFullNamePath());
        }
        if (brandMap.containsKey(result.getBrandId())) result.setBrandName(brandMap.get(result.getBrandId()).getName());
        if (calcUnitMap.containsKey(result.getProductId())) result.setMainUnitName(calcUnitMap.get(result.getProductId()).getMeasurementUnit());

        // Looks up the busiCode dictionary entry for prodscopenoId; the description stays unset
        // when no entry is found.
        SkuDictDetailPO skuDictDetailPO = ProductCacheUtils.getSkuDictDetail("busiCode", result.getProdscopenoId());
        if (skuDictDetailPO != null) {
            result.setProdscopenoDescribe(skuDictDetailPO.getLable());
        }

        Boolean isCombineProduct = false;
        // Combined products (type code 4 of MpTypeEnum) get their group list here and, further
        // down, the description comparison, even when dataType is 3.
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(result.getTypeOfProduct())) {
            isCombineProduct = true;

            // Session filters are off only for the combine-group lookup and are switched back on
            // right after it.
            SessionHelper.disableFilters();
            List<MpCombineGroupDTO> combineGroupVOS = mpCombineGroupManage.listCombineGroupByMpId(result.getProductId());
            result.setCombineGroupVOS(combineGroupVOS);
            SessionHelper.enableFilters();
        }

        // Only dataType 3 audits show picture differences; mediaBefore is the stored history
        // snapshot, and mediaAfter is the proposal.
        if (dataType.equals(3)) {
            List<MerchantProdMediaVO> mediaBefore = Lists.newArrayList();
            List<MerchantProdMediaVO> mediaAfter = Lists.newArrayList();
            if (StringUtils.isNotEmpty(auditPO.getHistoryPicture())) {
                List<MerchantProdMediaPO> mediaInDB = JSONArray.parseArray(auditPO.getHistoryPicture(), MerchantProdMediaPO.class);
                // Drops entries without a picType and keeps one entry per picType, the later one
                // winning: two history entries of picType 2 leave only the second. Because of this
                // filter, every vo in mediaBefore has a non-null picType, which the equals(1)
                // check below relies on.
                Map<Integer, MerchantProdMediaPO> mediaMap = mediaInDB.stream().filter(x -> x.getPicType() != null).collect(Collectors.toMap(MerchantProdMediaPO::getPicType, Function.identity(), (k1, k2) -> k2));
                for (MerchantProdMediaPO poInDB : mediaMap.values()) {
                    MerchantProdMediaVO voFromDB = new MerchantProdMediaVO();
                    BeanUtils.copyProperties(poInDB, voFromDB);
                    if (poInDB.getPicType().equals(9)) {
                        //证照图片带上证照过期时间
                        voFromDB.setApprovalNumberValidityPeriod(auditPO.getApprovalNumberValidityPeriod());
                    }
                    mediaBefore.add(voFromDB);
                }
            }

            //调用getPictureUrlJson会自动转换json
            List<ProductAuditPO.PictureUrl> pictureUrlList = auditPO.getPictureUrlJson();

            if (!CollectionUtils.isEmpty(pictureUrlList)) {
                ObjectMapper mapper = new ObjectMapper();
                // convertValue with a TypeReference turns the list into PictureUrl instances
                // whatever element type the getter yields at runtime, so the typed getters in the
                // loop can be used.
                List<ProductAuditPO.PictureUrl> pictureUrlJson = mapper.convertValue(auditPO.getPictureUrlJson(), new TypeReference<List<ProductAuditPO.PictureUrl>>() {
                });

                // When a picture list is present, mediaAfter is exactly that list and the
                // main-picture field is ignored.
                for (ProductAuditPO.PictureUrl pictureUrl : pictureUrlJson) {
                    MerchantProdMediaVO vo = new MerchantProdMediaVO();
                    vo.setPictureUrl(pictureUrl.getPictureUrl());
                    vo.setSortValue(pictureUrl.getSortValue());
                    vo.setPicType(pictureUrl.getPicType());
                    mediaAfter.add(vo);
                }
            } else if (StringUtils.isNotEmpty(auditPO.getMainPictureUrl())) {
                // Without a picture list, the proposal is only a new main picture, so mediaAfter
                // mirrors mediaBefore with the picType 1 URL replaced. For example, before = [type
                // 1 old.jpg, type 2 a.jpg] gives after = [type 1 new main URL, type 2 a.jpg]. If
                // mediaBefore has entries but none of picType 1, the new main URL does not appear.
                for (MerchantProdMediaVO vo : mediaBefore) {
                    if (vo.getPicType().equals(1)) {
                        MerchantProdMediaVO mediaVO = new MerchantProdMediaVO();
                        mediaVO.setPictureUrl(auditPO.getMainPictureUrl());
                        mediaVO.setPicType(1);
                        mediaAfter.add(mediaVO);
                    } else {
                        MerchantProdMediaVO copy = new MerchantProdMediaVO();
                        copy.setPictureUrl(vo.getPictureUrl());
                        copy.setPicType(vo.getPicType());
                        mediaAfter.add(copy);
                    }
                }

                // With no history at all, mediaAfter holds just the new main picture.
                if (CollectionUtils.isEmpty(mediaBefore)) {
                    MerchantProdMediaVO mediaVO = new MerchantProdMediaVO();
                    mediaVO.setPictureUrl(auditPO.getMainPictureUrl());
                    mediaVO.setPicType(1);
                    mediaAfter.add(mediaVO);
                }
            }

            result.setMediaListBefore(mediaBefore);
            result.setMediaListAfter(mediaAfter);
        }

        // Descriptions are compared for dataType 2 and for combined products; generateDescribe
        // yields nothing for other dataType 3 audits.
        if (dataType.equals(2) || isCombineProduct) {

            Map<Integer, MerchantProdDescribePO> descMap = new HashMap<>();
            if (StringUtils.isNotEmpty(auditPO.getHistoryDesc())) {
                // History is parsed from JSON. When two entries share a type, the toMap merge
                // below keeps the first, unlike the media map above, which keeps the last.
                List<MerchantProdDescribePO> describePOList = JSONArray.parseArray(auditPO.getHistoryDesc(), MerchantProdDescribePO.class);
                // 历史数据，兼容type重复的情况
                descMap = describePOList.stream().collect(Collectors.toMap(MerchantProdDescribePO::getType, Function.identity(), (k1, k2) -> k1));
            }
            List<MerchantProdDescribeVO> descBefore = Lists.newArrayList();
            List<MerchantProdDescribeVO> descAfter = Lists.newArrayList();
            List<MerchantProdDescribePO> editDescribeList = generateDescribe(auditPO);
            // Each proposed description is matched to history by type (1 built from the PC fields,
            // 0 from the H5 fields). With no history for that type, the proposal goes only into
            // descAfter. A change in either language puts old and new side by side, and identical
            // content adds nothing, so descAfter can be longer than descBefore. For example,
            // history type 1 'A' against proposal 'B' gives before=['A'], after=['B'], while an
            // unchanged type 0 appears in neither list.
            for (MerchantProdDescribePO po : editDescribeList) {
                MerchantProdDescribePO descInDB = descMap.get(po.getType());
                MerchantProdDescribeVO vo = new MerchantProdDescribeVO();
                BeanUtils.copyProperties(po, vo);

                if (descInDB == null) {
                    descAfter.add(vo);
                    continue;
                }
                //文描的修改前、修改后都设置
                if (!Objects.equals(po.getContent(), descInDB.getContent())
                        || !Objects.equals(po.getContentLan2(), descInDB.getContentLan2())) {
                    MerchantProdDescribeVO voFromDB = new MerchantProdDescribeVO();
                    BeanUtils.copyProperties(descInDB, voFromDB);
                    descAfter.add(vo);
                    descBefore.add(voFromDB);
                }
            }

            result.setDescListBefore(descBefore);
            result.setDescListAfter(descAfter);
        }

        return BasicResult.success(result);
    }

    /**
     * Picks the price table by dataType and returns salePriceWithTax of the row matched by
     * merchantProductId, or null when there is none.
     */
    private BigDecimal getSalePrice(Long productId, Integer dataType) {
        if (dataType.equals(3)) {
            MerchantProductPricePO storePrice = storePriceMapper.get(new Q("salePriceWithTax").eq("merchantProductId", productId));
            return storePrice != null ? storePrice.getSalePriceWithTax() : null;
        } else {
            MerchantProductPricesPO merchantPrice = merchantPriceMapper.get(new Q("salePriceWithTax").eq("merchantProductId", productId));
            return merchantPrice != null ? merchantPrice.getSalePriceWithTax() : null;
        }
    }

    @Override
    public BasicResult<PageResult<ProductAuditVO>> showProductAuditPage(ProductAuditQueryVO queryVO) {
        // PageHelper pages the next MyBatis query on this thread, so queryByParam must stay the
        // first mapper query after this call. The returned Page then carries the total used below.
        PageHelper.startPage(queryVO.getCurrentPage(), queryVO.getItemsPerPage());
        //默认排序
        queryVO.setOrderBy(1);

        // When the range check is on, a user whose authorised merchants or stores number fewer
        // than the configured range is limited to them. For example, with merchantRange 50, an
        // employee authorised for 3 merchants sees only those 3, while one authorised for 80 gets
        // no added filter.
        RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
        boolean hasMerchantId = CollectionUtils.isNotEmpty(queryVO.getMerchantIdList());
        // 范围配置
        if(rangeConfig.isCheck()){
            List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
            // The merchant limit is skipped when the caller already filtered by merchant or when
            // the session merchant ids include -1.
            if(!hasMerchantId && CollectionUtils.isNotEmpty(authMerchantList) && authMerchantList.size() < rangeConfig.getMerchantRange()
                    && !SessionHelper.getMerchantIds().contains(-1L) ){
                queryVO.setAuthMerchantIds(authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
            }
        }
        // The query names no stores, so a merchant filter does not lift the store range.
        boolean hasStoreId = false;
        // 范围配置
        if(rangeConfig.isCheck()){
            List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
            // Unlike the merchant limit, the store limit has no -1 exemption.
            if(!hasStoreId && CollectionUtils.isNotEmpty(authStoreList) && authStoreList.size() < rangeConfig.getStoreRange()){
                queryVO.setAuthStoreIds(authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
            }
        }
        Page<ProductAuditPO> auditPOPage = auditMapper.queryByParam(queryVO);

        // Names and fallback pictures for the whole page are filled with one batch call per
        // lookup.
        List<ProductAuditVO> resultList = transferAuditInfo(auditPOPage.getResult());
        PageResult<ProductAuditVO> result = new PageResult<>();
        result.setListObj(resultList);
        result.setTotal(auditPOPage.getTotal());

        return BasicResult.success(result);
    }

    @Override
    public BasicResult<Boolean> submitWithTX(ProductAuditeSubmitVO detailVO) {
        // Both checks run before any lookup. dataType is not checked, but it is used for the query
        // and for the product update at the end.
        AssertUtil.notNull(detailVO.getAuditId(), "审核记录id不能为空");
        AssertUtil.notNull(detailVO.getAuditStatus(), "审核状态不能为空");

        ProductAuditQueryVO queryVO = new ProductAuditQueryVO();
        queryVO.setId(detailVO.getAuditId());
        queryVO.setDataType(detailVO.getDataType());

        Page<ProductAuditPO> auditPage = auditMapper.queryByParam(queryVO);
        AssertUtil.notEmpty(auditPage.getResult(), "审核记录不存在");
        ProductAuditPO auditPO = auditPage.getResult().get(0);
        // Only a to-audit record can be decided, so a second submit for the same record fails
        // here.
        AssertUtil.isTrue(auditPO.getAuditStatus().equals(AuditStatusEnum.TO_AUDIT.getStatus()), "当前审核记录状态必须是待审核");
        // 审核通过，更新描述与图片
        if (detailVO.getAuditStatus().equals(AuditStatusEnum.AUDIT_PASSED.getStatus())) {
            try {
                saveDescribeWithTx(generateDescribe(auditPO));
                saveProductMediaWithTx(auditPO);
                saveCombineProductTitleWithTx(auditPO);
            } catch (Exception e) {
                logger.error("更新图片或者文描信息异常", e);
                return BasicResult.failWith("-1", "更新图片或者文描信息异常", false);
            }
        }

        ProductAuditPO updateParam = new ProductAuditPO();
        // The audit update takes the submitted fields, with id forced to auditId and the decision
        // time set to now.
        BeanUtils.copyProperties(detailVO, updateParam);
        updateParam.setId(detailVO.getAuditId());
        updateParam.setAuditTime(new Date());

        // Without user info, auditUsername stays unset.
        Optional.ofNullable(EmployeeContainer.getUserInfo())
                .ifPresent(x -> {
                    // 优先取真实姓名, 为空取用户名
                    String identityCardName = x.getIdentityCardName();
                    updateParam.setAuditUsername(StringUtils.isNotBlank(identityCardName)? identityCardName:x.getUsername());
                });

        auditMapper.updateById(updateParam);

        // The product row gets the same status. dataType 3 updates the product table and also sets
        // customMediaFlag to 1; other types update the merchant-product table.
        if (detailVO.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode())) {
            productMapper.updateField(new UpdateFieldParam("auditStatus", detailVO.getAuditStatus(), "customMediaFlag", 1)
                    .eq("id", auditPO.getProductId()));
        } else {
            newMerchantProductMapper.updateField(new UpdateFieldParam("auditStatus", detailVO.getAuditStatus())
                    .eq("id", auditPO.getProductId()));
        }

        return BasicResult.success(true);
    }

    /**
     * Loads categories for the non-null category ids and keys them by id, keeping the first row
     * for a duplicate id; an empty id set skips the query.
     */
    private Map<Long, CategoryPO> getCategory(List<ProductAuditPO> auditPOList) {
        Set<Long> categoryIds = auditPOList.stream().map(ProductAuditPO::getCategoryId).filter(Objects::nonNull).collect(Collectors.toSet());
        if (CollectionUtils.isNotEmpty(categoryIds)) {
            List<CategoryPO> categoryList = categoryMapper.getByIds(categoryIds);
            return CollectionUtils.isEmpty(categoryList) ? Maps.newHashMap() :
                    categoryList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (k1, k2) -> k1));
        } else {
            return Maps.newHashMap();
        }
    }

    /**
     * Keys brands by id, keeping the first row on duplicates, and returns an empty map when there
     * are no ids or no rows.
     */
    private Map<Long, BrandPO> getBrand(List<ProductAuditPO> auditPOList) {
        Set<Long> brandIds = auditPOList.stream().map(ProductAuditPO::getBrandId).collect(Collectors.toSet());
        if (!org.springframework.util.CollectionUtils.isEmpty(brandIds)) {
            List<BrandPO> brandList = brandMapper.list(new Q().in("id", brandIds));
            return CollectionUtils.isEmpty(brandList) ? Maps.newHashMap() :
                    brandList.stream().collect(Collectors.toMap(BrandPO::getId, Function.identity(), (k1, k2) -> k1));
        } else {
            return Maps.newHashMap();
        }
    }

    /**
     * Calculation units come from the merchant table for dataType 2 and from the product table
     * otherwise, keyed by mpId with the first row winning.
     */
    private Map<Long, MpCalcUnitDTO> getCalculationUnit(List<ProductAuditPO> auditPOList, Integer dataType) {
        MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
        mpCalcUnitDTO.setMpIds(auditPOList.stream().map(ProductAuditPO::getProductId).collect(Collectors.toList()));
        List<MpCalcUnitDTO> mpCalcUnitDTOS;
        //商家、商品的计量单位分别存储在不同表，所以要分开查询
        if (dataType.equals(2)) {
            mpCalcUnitDTOS = mpCalcUnitMapper.listMerchantCalcUnitByMpIds(mpCalcUnitDTO);
        } else {
            mpCalcUnitDTOS = mpCalcUnitMapper.listMpCalcUnitByMpIds(mpCalcUnitDTO);
        }

        Map<Long, MpCalcUnitDTO> calcUnitMap = CollectionUtils.isEmpty(mpCalcUnitDTOS) ? Maps.newHashMap() :
                mpCalcUnitDTOS.stream().collect(Collectors.toMap(MpCalcUnitDTO::getMpId, Function.identity(), (k1, k2) -> k1));
        return calcUnitMap;
    }

    /**
     * Converts one page of audit records to list rows. It collects merchant and reference ids from
     * every row, but store ids and channel codes only from dataType 3 rows. It then makes one call
     * per lookup and builds id-to-name maps.
     */
    private List<ProductAuditVO> transferAuditInfo(List<ProductAuditPO> auditPOList) {
        List<ProductAuditVO> resultList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(auditPOList)) {
            Set<Long> storeIdSet = Sets.newHashSet();
            Set<Long> merchantIdSet = Sets.newHashSet();
            Set<String> channelCodeSet = Sets.newHashSet();
            Set<Long> refIdSet = Sets.newHashSet();
            for (ProductAuditPO po : auditPOList) {
                merchantIdSet.add(po.getMerchantId());
                refIdSet.add(po.getRefId());
                if (po.getDataType().equals(3)) {
                    storeIdSet.add(po.getStoreId());
                    channelCodeSet.add(po.getChannelCode());
                }
            }

            List<MerchantProdMediaPO> mediaInfos = merchantProdMediaMapper.getMainPicByMerchantProdId(new ArrayList<>(refIdSet));
            List<MerchantDTO> merchantDTOList = orgService.queryMerchantById(new ArrayList<>(merchantIdSet));
            List<StoreQueryStoreBasicInfoPageResponse> storeList = orgService.queryStoreBasicInfoById(new ArrayList<>(storeIdSet));
            List<ChannelDTO> channelDTOList = orgService.querySystemChannelByCode(new ArrayList<>(channelCodeSet));

            // toMap without a merge function throws IllegalStateException if a lookup returns the
            // same id twice, and NullPointerException on a null name.
            Map<Long, String> merchantNameMap = merchantDTOList.stream().collect(Collectors.toMap(OrgDTO::getOrgId, OrgDTO::getOrgName));
            Map<Long, String> storeNameMap = storeList.stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, StoreQueryStoreBasicInfoPageResponse::getStoreName));
            Map<String, String> channelNameMap = channelDTOList.stream().collect(Collectors.toMap(ChannelDTO::getChannelCode, ChannelDTO::getChannelName));
            // Media rows are grouped by merchantProdId and matched below against each record's
            // refId.
            Map<Long, List<MerchantProdMediaPO>> mediaMap = mediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));

            Map<Long, BrandPO> brandMap = getBrand(auditPOList);
            for (ProductAuditPO po : auditPOList) {
                ProductAuditVO vo = new ProductAuditVO();
                BeanUtils.copyProperties(po, vo);
                vo.setProductTitle(StringUtils.isNotEmpty(po.getProductTitle())?po.getProductTitle():po.getChineseName());
                vo.setMerchantName(merchantNameMap.get(vo.getMerchantId()));
                if (po.getDataType().equals(3)) {
                    vo.setChannelName(channelNameMap.get(vo.getChannelCode()));
                    vo.setStoreName(storeNameMap.get(vo.getStoreId()));
                }
                // A rejected record, or one with no main picture URL, shows the stored picture
                // with the highest id for its refId: ids 5, 9 and 7 give the URL of row 9. If no
                // media row exists, the field keeps the value copied from the record.
                if (AuditStatusEnum.AUDIT_REJECT.getStatus().equals(vo.getAuditStatus()) || StringUtils.isEmpty(po.getMainPictureUrl())) {
                    List<MerchantProdMediaPO> merchantProdMediaPOS = mediaMap.get(vo.getRefId());
                    if (CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                        // 按ID倒序取第一个
                        merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(BaseEntity::getId).reversed()).collect(Collectors.toList());
                        vo.setMainPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                    }
                }
                vo.setAuditStatusName(AuditStatusEnum.getName(vo.getAuditStatus()));
                if (brandMap.containsKey(po.getBrandId())) vo.setBrandName(brandMap.get(po.getBrandId()).getName());
                resultList.add(vo);
            }
        }
        return resultList;
    }

    /**
     * Applies approved pictures, returning at once for dataType 2. With no picture list but a main
     * URL, only the store product's main picture is updated through the MDT service. With a
     * picture list, pictures are added or updated through mediaManage. With neither, nothing is
     * written.
     */
    private void saveProductMediaWithTx(ProductAuditPO auditPO) throws Exception {
        //商家商品不更新图片
        if (auditPO.getDataType().equals(2)) {
            return;
        }

        if (CollectionUtils.isEmpty(auditPO.getPictureUrlJson()) && StringUtils.isNotEmpty(auditPO.getMainPictureUrl())) {
            //更新主图
            MdtUpdateStoreProductMainMediaRequest mediaRequest = new MdtUpdateStoreProductMainMediaRequest();
            mediaRequest.setMpId(auditPO.getProductId());
            mediaRequest.setSkuId(auditPO.getCode());
            mediaRequest.setStoreId(auditPO.getStoreId());
            mediaRequest.setUrl(auditPO.getMainPictureUrl());
            mediaRequest.setMediaReuseFlag(0);
            mdtProductWebService.updateStoreProductMainMedia(mediaRequest, false);
        } else if (CollectionUtils.isNotEmpty(auditPO.getPictureUrlJson())) {
            //封装成mediaVO
            List<MerchantProdMediaVO> mediaList = Lists.newArrayList();

            ObjectMapper mapper = new ObjectMapper();
            List<ProductAuditPO.PictureUrl> pictureUrlJson=mapper.convertValue(auditPO.getPictureUrlJson(), new TypeReference<List<ProductAuditPO.PictureUrl>>() {});

            // Keeps the last non-empty validity period in list order: if the second and fourth
            // pictures carry one, the fourth's wins. Each period is parsed with the yyyy-MM-dd
            // pattern.
            Date afterApproval = null;
            for (ProductAuditPO.PictureUrl picture : pictureUrlJson) {
                MerchantProdMediaVO mediaVO = new MerchantProdMediaVO();
                BeanUtils.copyProperties(picture, mediaVO);
                mediaVO.setMerchantProdId(auditPO.getProductId());
                mediaList.add(mediaVO);

                // 更新证照过期时间, 不同的图片类型会有多个证照过期时间, 以最后一个为准
                if (StringUtils.isNotEmpty(picture.getApprovalNumberValidityPeriod())) {
                    afterApproval = DateUtil.parseDateStr(picture.getApprovalNumberValidityPeriod(), "yyyy-MM-dd");
                }
            }

            //更新/保存图片
            ProductEditVO productEditVO = new ProductEditVO();
            ProductVO productVO = new ProductVO();
            productVO.setDataType(auditPO.getDataType());
            productEditVO.setProductVO(productVO);
            mediaManage.addOrUpdatePicturesWithTx(mediaList, productEditVO, false, auditPO.getProductId(), productEditVO.getProductVO().getDataType());

            // The validity period is written to the product info row named by refId, not
            // productId, and only when some picture supplied one.
            if (afterApproval != null) {
                ProductInfoPO productInfoPO = new ProductInfoPO();
                productInfoPO.setApprovalNumberValidityPeriod(afterApproval);
                productInfoMapper.update(new UpdateParam(productInfoPO, true)
                        .eq("id", auditPO.getRefId()));
            }
        }
    }

    /**
     * Saves each description in list order. An empty list, as generateDescribe returns for
     * non-combined dataType 3 audits, writes nothing.
     */
    private void saveDescribeWithTx(List<MerchantProdDescribePO> describePOS) {
        describePOS.forEach(x -> descriptionManage.saveOrUpdateProductDescriptionContent(x));
    }

    /**
     * 审核通过组合商品，更新组合商品名称
     */
    private void saveCombineProductTitleWithTx(ProductAuditPO auditPO) {
        // Only a product row with dataType 3 and combined type code 4 is retitled; any other audit
        // returns without writing.
        ProductPO productPO = productMapper.getForEntity(new EQ(ProductPO.class)
                .selectAll()
                .eq("dataType", 3)
                .eq("id", auditPO.getProductId()));

        if (productPO == null || !Objects.equals(productPO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())) {
            return;
        }

        //更新组合商品名称
        ProductVO productVO = new ProductVO();
        BeanUtils.copyProperties(productPO, productVO);
        // The audited productTitle is passed to the ext record save, with the third argument null.
        productExtManage.saveOrUpdateMpExtRecordWithTx(productVO, auditPO.getProductTitle(), null);
    }

    /**
     * Builds the proposed descriptions from the audit record's text fields, all bound to refId.
     * Non-combined dataType 3 audits get none. Otherwise it returns up to two entries: type 1 from
     * the PC fields and type 0 from the H5 fields, each only when either language is non-empty.
     * For example, PC text only in the second language still yields a type 1 entry carrying the
     * first-language content as stored, while empty H5 fields yield no type 0 entry.
     */
    private List<MerchantProdDescribePO> generateDescribe(ProductAuditPO auditPO) {
        List<MerchantProdDescribePO> describePOS = Lists.newArrayList();

        Boolean combineTypeFlag = false;
        if (auditPO != null && auditPO.getTypeOfProduct().intValue() == 4)
            combineTypeFlag = true;

        if (auditPO.getDataType().equals(3) && !combineTypeFlag) {
            return describePOS;
        }

        String pcDescription = auditPO.getPcDescription();
        String pcDescriptionLan2 = auditPO.getPcDescriptionLan2();
        String h5Description = auditPO.getH5Description();
        String h5DescriptionLan2 = auditPO.getH5DescriptionLan2();

        if (StringUtils.isNotEmpty(pcDescription)||StringUtils.isNotEmpty(pcDescriptionLan2)) {
            MerchantProdDescribePO pc = new MerchantProdDescribePO();
            pc.setType(1);
            pc.setContent(pcDescription);
            pc.setContentLan2(pcDescriptionLan2);
            pc.setMerchantProductId(auditPO.getRefId());
            describePOS.add(pc);
        }

        if (StringUtils.isNotEmpty(h5Description)||StringUtils.isNotEmpty(h5DescriptionLan2)) {
            MerchantProdDescribePO h5 = new MerchantProdDescribePO();
            h5.setType(0);
            h5.setContent(h5Description);
            h5.setContentLan2(h5DescriptionLan2);
            h5.setMerchantProductId(auditPO.getRefId());
            describePOS.add(h5);
        }
        return describePOS;
    }
}
