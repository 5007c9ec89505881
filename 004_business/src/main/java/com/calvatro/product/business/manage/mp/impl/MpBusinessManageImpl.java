/*
 * Builds the detail view of one store product by item id, and offers a few smaller product
 * operations. getMpDetailsByItemId loads the base record through storeMpInfoManage and adds
 * combination groups for combination products. The private overload then fills that same
 * MerchantProductVO step by step: description images, media, store and channel data from remote
 * calls, the main product, medical entries, instruction entries, CFDA and platform categories,
 * security relations, reminder text and cached prices. Several steps read fields that an earlier
 * step writes, so their order matters. The other public methods pass pre-checks, limit-sale
 * counts, code counts and update-time refreshes with cache clearing on to mappers and other
 * managers.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.product.business.common.constants.DictEnum;
import com.calvatro.product.business.common.constants.MedicalProductTypeEnum;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.dao.mp.base.ProductReminderConfigMapper;
import com.calvatro.product.business.dao.mp.StoreMpMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.MpBusinessManage;
import com.calvatro.product.business.manage.mp.MpCombineManage;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.mp.collection.SerialMpManage;
import com.calvatro.product.business.manage.product.SpuSpecsService;
import com.calvatro.product.business.manage.product.impl.ProductLimitRemoteService;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.model.dto.mp.CategoryOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.dto.mp.MerchantProductPreCheckDTO;
import com.calvatro.product.model.dto.product.MpCombineInfoParamDto;
import com.calvatro.product.model.dto.product.SimpleMpCombineInfoDto;
import com.calvatro.product.model.dto.product.SimpleProductInfoDto;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.po.mp.base.ProductReminderConfigPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.product.model.vo.mp.InstructionsVO;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeOtherVO;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupOutVO;
import com.calvatro.product.model.vo.mp.SkuDictDetailVO;
import com.calvatro.product.model.vo.mp.SpecVO;
import com.calvatro.product.model.vo.mp.StoreVO;
import com.calvatro.product.model.vo.mp.TreatmentVO;
import com.calvatro.product.model.vo.product.SpuSpecsVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.common.util.StringUtils;
import com.calvatro.util.date.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQuerySystemChannelsRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsRequest;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.cache.PruductCacheService;

/**
 * Spring service bean whose collaborators are all injected; each method works on the objects
 * passed in and on those collaborators.
 */
@Service
public class MpBusinessManageImpl implements MpBusinessManage {
    protected final static Logger logger = LoggerFactory.getLogger(MpBusinessManageImpl.class);

    private static Map<String, String> CHANNEL_MAP = new HashMap<>();

    @Autowired
    private StoreMpInfoManage storeMpInfoManage;
    @Autowired
    private MpCombineManage mpCombineManage;
    @Autowired
    private MpDescriptionManage mpDescriptionManage;
    @Autowired
    private MpMediaManage mpMediaManage;
    @Autowired
    private SerialMpManage serialMpManage;
    @Resource
    private CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;
    @Autowired
    private MerchantProductMapper merchantProductMapper;
    @Resource
    private PruductCacheService pruductCacheService;
    @Resource
    private MerchantSecurityRelationMapper merchantSecurityRelationMapper;
    @Autowired
    private StoreMpMapper storeMpMapper;
    @Autowired
    private ProductLimitRemoteService productLimitRemoteService;
    @Resource
    private ProductMapper productMapper;
    @Autowired
    private SpuSpecsService spuSpecsService;
    @Autowired
    private ProductReminderConfigMapper productReminderConfigMapper;

    /**
     * 获取商品基本信息
     * 商品分类、组合套餐、描述
     */
    @Override
    public MerchantProductVO getMpDetailsByItemId(MerchantProductVO param) {
        // Returns null when no store product matches, so callers must handle null; every later
        // step assumes a non-null base VO.
        MerchantProductVO merchantProductBaseInfoVO = storeMpInfoManage.getMpByItemId(param);
        if (merchantProductBaseInfoVO == null) {
            return null;
        }
        // Combination groups are looked up by the base record's own id, not the requested item id,
        // together with the store product type code.
        if (Objects.equals(merchantProductBaseInfoVO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())) { // 如果是组合商品的   则查询组合商品的信息
            List<MpCombineGroupOutVO> mpCombineGroupOutList  = mpCombineManage.listCombineMerchantProductByMpId(merchantProductBaseInfoVO.getId(), MpTypeEnum.STORE_MP.getCode());
            merchantProductBaseInfoVO.setMpCombineGroupList(mpCombineGroupOutList);
        }
        // The overload mutates and returns this same instance, so the result keeps the combination
        // groups set above.
        return getMpDetailsByItemId(param, merchantProductBaseInfoVO);
    }

    /**
     * 补充商品信息
     *
     * @param param
     * @param resultVO
     * @return
     */
    private MerchantProductVO getMpDetailsByItemId(MerchantProductVO param, MerchantProductVO resultVO) {
        // The requested item id, not the base record id, keys the description, the main product
        // lookup, the security relations and the cached prices below.
        Long itemId = param.getItemId();
        // mpId is overwritten with the item id here, and setSecurityList reads it back later, so
        // this assignment must come first.
        resultVO.setMpId(itemId);
        // 商品描述
        setDescription(itemId, resultVO);
        // Media are fetched by the parent id, so records that share a parent get the same media
        // list.
        MerchantProdMediaDTO merchantProdMediaDTO = new MerchantProdMediaDTO();
        merchantProdMediaDTO.setMpIds(Arrays.asList(resultVO.getParentId()));
        List<MerchantProdMediaDTO> merchantProdMediaList = mpMediaManage.listMerchantProductMedia(merchantProdMediaDTO);
        resultVO.setMedia(merchantProdMediaList);
        // 门店信息
        setStoreInfo(resultVO);
        // 主商品信息
        MerchantProductVO specpar = new MerchantProductVO();
        // specpar is only a query object. setMainInfo copies the first child product into
        // mainPInfo, which stays empty when none is found, and setCategorys later reads its id and
        // refId.
        specpar.setMpId(itemId);
        specpar.setTypeOfProduct(resultVO.getTypeOfProduct());

        MerchantProductVO mainPInfo = new MerchantProductVO();
        // The steps below must keep their order: setProductExtendInfo writes the dosage-form,
        // product-type and administration labels that setInstructions prints.
        setMainInfo(specpar, mainPInfo);

        // 医药扩展信息
        setProductExtendInfo(resultVO);
        // 商品说明书
        setInstructions(resultVO);
        // 所属分类
        setCategorys(resultVO, mainPInfo);

        // Relations are read by mpId, which now holds the requested item id.
        setSecurityList(resultVO);
        // 设置温馨提示
        setReminderWords(resultVO);
        // Runs after setInstructions, so the number it clears here is still shown in the
        // instruction entries already built.
        setRegistrationNoApprovalNumber(resultVO);

        // spec copies medicalStandard as it stands after all the earlier steps.
        resultVO.setSpec(resultVO.getMedicalStandard());

        // Both prices come from the product cache keyed by the item id, not from the loaded
        // record.
        resultVO.setSalePriceWithTax(ProductCacheUtils.getSalePriceCache(itemId));
        resultVO.setPurchasePriceWithTax(ProductCacheUtils.getConstPriceCache(itemId));

        return resultVO;
    }
    /**
     * Looks up a dictionary entry by dictionary id and value and returns the first row, or null
     * when none exists; callers skip their entry on null.
     */
    private SkuDictDetailVO getDict(Integer dictId,String value){
        List<SkuDictDetailVO> dictList = productMapper.getDictBydictIdAndValue(dictId, value);
        if(CollectionUtils.isNotEmpty(dictList)){
            return dictList.get(0);
        }
        return null;
    }
    private void setSecurityList(MerchantProductVO resultVO) {
        List<MerchantSecurityRelationPO> merchantProductVOS = merchantSecurityRelationMapper.selectByMpId(resultVO.getMpId());
        resultVO.setSecurityList(merchantProductVOS);
    }

    /**
     * 设置温馨提示
     *
     * @param resultVO
     */
    private void setReminderWords(MerchantProductVO resultVO) {
        //分类ID
        String cfdaFullIdPath = resultVO.getCfdaFullIdPath();
        // A blank CFDA path means no reminder lookup, and reminderWords keeps whatever value it
        // was loaded with.
        if (StringUtils.isNotBlank(cfdaFullIdPath)) {
            // Every segment of the path, the first included, is a candidate category id:
            // "10>101>202" queries categoryId in (10, 101, 202).
            String[] cfdaIdPaths = cfdaFullIdPath.split(">");
            Q query = new Q();
            // Only configs with status 1 that are not deleted are considered.
            query.eq("status",1);
            query.eq("isDeleted",0);
            query.in("categoryId",cfdaIdPaths);
            // medicalType is added as a filter only for medical product type 0 with a non-null
            // medicalType; other products match on category alone.
            if (null != resultVO.getMedicalProductType()
                    && resultVO.getMedicalProductType() == MedicalProductTypeEnum.MEDICAL_PRODUCT_TYPE_0.getCode()
                    && null != resultVO.getMedicalType()) {
                query.eq("medicalType",resultVO.getMedicalType());
            }
            List<ProductReminderConfigPO> reminderConfigList = productReminderConfigMapper.list(query);
            if(CollectionUtils.isNotEmpty(reminderConfigList)){
                // When several configs match, the first row the mapper returns wins; this query
                // sets no ordering.
                ProductReminderConfigPO po = reminderConfigList.get(0);
                resultVO.setReminderWords(po.getReminderWords());
            }
        }
    }

    /**
     * Keeps only one of the two numbers. Type 2 keeps registrationNo and drops the approval
     * number. Every other type, and a null type, keeps the approval number and drops
     * registrationNo.
     */
    private void setRegistrationNoApprovalNumber(MerchantProductVO resultVO) {
        if (null != resultVO.getMedicalProductType()) {
            if (resultVO.getMedicalProductType() == MedicalProductTypeEnum.MEDICAL_PRODUCT_TYPE_2.getCode()) {
                resultVO.setMedicalApprovalNumber(null);
            } else {
                resultVO.setRegistrationNo(null);
            }
        } else {
            resultVO.setRegistrationNo(null);
        }
    }

    private void setProductExtendInfo(MerchantProductVO resultVO) {
        /*渲染 医药扩展信息*/
        if (null != resultVO.getMedicalProductType() && resultVO.getMedicalProductType() == MedicalProductTypeEnum.MEDICAL_PRODUCT_TYPE_0.getCode()) {
            // Only medical product type 0 gets here. The list collects at most three entries, each
            // added only when its dictionary lookup finds a row.
            List<InstructionsVO> medicalInfoList = new ArrayList<>();
            if (null != resultVO.getMedicalPotionType()) {
                // Besides adding the entry, this stores the label as medicalPotionName, which
                // setInstructions reads later.
                SkuDictDetailVO dict = getDict(DictEnum.DOSAGE_FORM.getCode(), resultVO.getMedicalPotionType());
                if (null != dict) {
                    resultVO.setMedicalPotionName(dict.getLable());
                    InstructionsVO instructionsVO = new InstructionsVO();
                    instructionsVO.setValue(resultVO.getMedicalPotionType());
                    instructionsVO.setName("药品剂型");
                    instructionsVO.setContent(dict.getLable());
                    medicalInfoList.add(instructionsVO);
                }
            }
            // Always true inside this branch, because the outer test already required a non-null
            // type.
            if (null != resultVO.getMedicalProductType()) {
                // The type's string form is used as the dictionary value.
                SkuDictDetailVO dict = getDict(DictEnum.COMMODITY_TYPE.getCode(), String.valueOf(resultVO.getMedicalProductType()));
                if (null != dict) {
                    resultVO.setMedicalProductName(dict.getLable());
                    InstructionsVO instructionsVO = new InstructionsVO();
                    instructionsVO.setValue(String.valueOf(resultVO.getMedicalProductType()));
                    instructionsVO.setName("商品类型");
                    instructionsVO.setContent(dict.getLable());
                    medicalInfoList.add(instructionsVO);
                }
            }

            if (null != resultVO.getSpuId()) {
                // administration comes from the SPU spec record and is copied onto the VO even
                // when no dictionary label matches it.
                SpuSpecsVO specsVO = spuSpecsService.getById(resultVO.getSpuId());
                if (specsVO != null) {
                    resultVO.setAdministration(specsVO.getAdministration());
                    SkuDictDetailVO dict = getDict(DictEnum.DRUG_TAKE_TYPE.getCode(), specsVO.getAdministration());
                    if (null != dict) {
                        resultVO.setAdministrationName(dict.getLable());
                        InstructionsVO instructionsVO = new InstructionsVO();
                        instructionsVO.setValue(specsVO.getAdministration());
                        instructionsVO.setName("服用方法");
                        instructionsVO.setContent(dict.getLable());
                        medicalInfoList.add(instructionsVO);
                    }
                }
            }
            // When no entry was built, medicalInfo is left as it was rather than set to an empty
            // list.
            if (CollectionUtils.isNotEmpty(medicalInfoList)) {
                resultVO.setMedicalInfo(medicalInfoList);
            }
        }
    }

    /**
     * 获取门店信息
     */
    private void setStoreInfo(MerchantProductVO resultVO) {
        // storeVO is attached even when the remote lookup returns nothing; it then carries only
        // the store id.
        StoreVO storeVO = new StoreVO();
        Long storeId = resultVO.getStoreId();
        storeVO.setStoreId(storeId);

        StoreQueryStoreOrgPageByParamsRequest inData = new StoreQueryStoreOrgPageByParamsRequest();
        inData.setStoreIds(Arrays.asList(storeId));
        inData.setCompanyId(resultVO.getCompanyId());

        // Remote store lookup for this one store within the VO's company. A null response or an
        // empty list leaves the store fields unset. Exceptions from this call are not caught here
        // and reach the caller.
        PageResponse<StoreQueryStoreOrgPageByParamsResponse> response = SoaSdk.invoke(inData);
        if (response != null && CollectionUtils.isNotEmpty(response.getList())) {
            // Only the first returned row is used.
            StoreQueryStoreOrgPageByParamsResponse store = response.getList().get(0);
            if (null != store) {
                storeVO.setStoreName(store.getStoreName());
                //门店LOGO
                storeVO.setPharmacyLogo(store.getLogoUrl());
                //营业状态
                storeVO.setIsBusiness(store.getBusinessState());
                //获取当前门店所拥有的 渠道code字符串
                String channelCodesStr = store.getChannelCodesStr();
                ChannelQuerySystemChannelsRequest request = new ChannelQuerySystemChannelsRequest();
                // The whole channel code string is sent as a single list element and is not split.
                request.setChannelCodes(Arrays.asList(channelCodesStr));
                // The empty string is the result when the channel lookup throws or returns no
                // channels.
                String storeChannelModelStr = "";
                try {
                    ChannelQuerySystemChannelsResponse storeChannelModel = SoaSdk.invoke(request);
                    if (storeChannelModel != null && CollectionUtil.isNotEmpty(storeChannelModel.getChannels())) {
                        // Uses the mode of the first channel only: "O+O" becomes "O2O", "BBC"
                        // becomes "B2C", and any other mode passes through unchanged.
                        storeChannelModelStr = storeChannelModel.getChannels().get(0).getChannelMode();
                        if ("O+O".equals(storeChannelModelStr)){
                            storeChannelModelStr = "O2O";
                        }else if ("BBC".equals(storeChannelModelStr)){
                            storeChannelModelStr = "B2C";
                        }
                    }
                } catch (Exception e) {
                    // A failed channel lookup is logged and swallowed, so the rest of the store
                    // info is still filled.
                    e.printStackTrace();
                    logger.error("批量获取渠道模式:{}", e.getMessage());
                }
                storeVO.setStoreChannelModel(storeChannelModelStr);
                storeVO.setStoreType(store.getStoreType());
                storeVO.setDeliveryTime(store.getDeliveryTime());
                storeVO.setNowTime(store.getNowTimeStr());
                // contactsMobile and contactInformation both take the same remote field.
                storeVO.setContactsMobile(store.getContactInformation());
                storeVO.setContactInformation(store.getContactInformation());
                storeVO.setStoreStatus(store.getStoreStatus());
                storeVO.setBusinessStartTime(store.getBusinessStartTime());
                storeVO.setBusinessEndTime(store.getBusinessEndTime());
                // The business item list is copied only when both the start and end times are
                // blank; if either time is present, the list stays unset.
                if (StringUtils.isBlank(store.getBusinessStartTime()) && StringUtils.isBlank(store.getBusinessEndTime())) {
                    storeVO.setBusinessItemsList(store.getBusinessItemsList());
                }
            }
        }
        resultVO.setStoreInfo(storeVO);
    }

    private void setCategorys(MerchantProductVO resultVO, MerchantProductVO mainPInfo) {
        /*
          CFDA 分类
         */
        String cfdaFullIdPath = resultVO.getCfdaFullIdPath();
        String cfdaFullNamePath = resultVO.getCfdaFullNamePath();
        // Both paths must be non-blank; otherwise the CFDA fields keep their loaded values.
        if (StringUtils.isNotBlank(cfdaFullIdPath) && StringUtils.isNotBlank(cfdaFullNamePath)) {
            String[] cfdaIdPaths = cfdaFullIdPath.split(">");
            String[] cfdaNamePaths = cfdaFullNamePath.split(">");
            int cfdaIdLen = cfdaIdPaths.length;
            int cfdaNameLen = cfdaNamePaths.length;
            // Paths are split on '>' and segment 0 is skipped, so levels one to three come from
            // segments 1 to 3. Example: "x>101>202>303" gives first id 101, second 202 and third
            // 303. With fewer than four segments, or id and name paths of different lengths, all
            // CFDA fields stay unset. The platform category list below is still set.
            if (cfdaIdLen >= 4 && cfdaIdLen == cfdaNameLen) {
                Optional.ofNullable(cfdaNamePaths[1]).ifPresent(val -> resultVO.setFirstCfdaName(val));
                Optional.ofNullable(cfdaNamePaths[2]).ifPresent(val -> resultVO.setSecondCfdaName(val));
                Optional.ofNullable(cfdaNamePaths[3]).ifPresent(val -> resultVO.setThirdCfdaName(val));
                // split never yields null elements, so each setter always runs. Long.parseLong
                // throws NumberFormatException on a non-numeric segment, and that ends the whole
                // detail build.
                Optional.ofNullable(cfdaIdPaths[1]).ifPresent(val -> resultVO.setFirstCfdaId(Long.parseLong(val)));
                Optional.ofNullable(cfdaIdPaths[2]).ifPresent(val -> resultVO.setSecondCfdaId(Long.parseLong(val)));
                Optional.ofNullable(cfdaIdPaths[3]).ifPresent(val -> resultVO.setThirdCfdaId(Long.parseLong(val)));
            }
        }
        /*与首营商品关联的 平台机构品类分类*/
        List<CategoryVO> categorys = new ArrayList<>();
        // From the detail flow mainPInfo is never null, but it may be empty, and then both ids
        // passed to the mapper are null.
        if (null != mainPInfo) {
            List<Long> longs = new ArrayList<>();
            // Both the main product id and its refId are queried, so categories bound to either of
            // them appear.
            longs.add(mainPInfo.getId());
            longs.add(mainPInfo.getRefId());
            List<CategoryOutDTO> categoryNodes = categoryTreeNodeMerchantProductMapper.selectCategoryByProductId(longs);
            if (CollectionUtils.isNotEmpty(categoryNodes)) {
                categoryNodes.forEach(v -> {
                    String fullIdPath = v.getFullIdPath();
                    String fullNamePath = v.getFullNamePath();
                    if (!StringUtils.isBlank(fullIdPath) && !StringUtils.isBlank(fullNamePath)) {
                        String[] idPaths = fullIdPath.split(">");
                        String[] namePaths = fullNamePath.split(">");
                        int idLen = idPaths.length;
                        int nameLen = namePaths.length;
                        // Nodes with fewer than four segments, or with id and name paths of
                        // different lengths, are skipped by the same rule as the CFDA path; return
                        // only ends this lambda call.
                        if (idLen < 4 || idLen != nameLen) {
                            return;
                        }
                        // One CategoryVO is added per qualifying node, in mapper order, and
                        // duplicates are not removed.
                        CategoryVO c1 = new CategoryVO();
                        Optional.ofNullable(namePaths[1]).ifPresent(val -> c1.setCategoryNameOne(val));
                        Optional.ofNullable(namePaths[2]).ifPresent(val -> c1.setCategoryNameTwo(val));
                        Optional.ofNullable(namePaths[3]).ifPresent(val -> c1.setCategoryNameThree(val));
                        Optional.ofNullable(idPaths[1]).ifPresent(val -> c1.setCategoryIdOne(Long.parseLong(val)));
                        Optional.ofNullable(idPaths[2]).ifPresent(val -> c1.setCategoryIdTwo(Long.parseLong(val)));
                        Optional.ofNullable(idPaths[3]).ifPresent(val -> c1.setCategoryIdThree(Long.parseLong(val)));
                        categorys.add(c1);
                    }
                });
            }
        }
        // Set even when empty, so the field becomes an empty list rather than null.
        resultVO.setCategory(categorys);
    }


    /**
     * 设置说明书信息
     *
     * @param resultVO
     */
    @Override
    public void setInstructions(MerchantProductVO resultVO) {
        // Public and callable on its own; a null VO is ignored without error.
        if (null == resultVO) {
            return;
        }
        // The first fifteen entries are always emitted in this fixed order, and each one gets a
        // placeholder text when its field is blank.
        List<InstructionsVO> instructionss = new ArrayList<>();
        InstructionsVO vo = new InstructionsVO();
        vo.setName("通用名称");
        String medicalGeneralName = resultVO.getMedicalGeneralName();
        vo.setContent(StringUtils.isBlank(medicalGeneralName) ? "暂无" : medicalGeneralName);
        instructionss.add(vo);

        vo = new InstructionsVO();
        // Reads medicalPotionName, which setProductExtendInfo fills from the dictionary in the
        // detail flow.
        vo.setName("药品剂型");
        String medicalPotionName = resultVO.getMedicalPotionName();
        vo.setContent(StringUtils.isBlank(medicalPotionName) ? "暂无" : medicalPotionName);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("商品类型");
        String medicalProductName = resultVO.getMedicalProductName();
        vo.setContent(StringUtils.isBlank(medicalProductName) ? "暂无" : medicalProductName);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("服用方法");
        String administrationName = resultVO.getAdministrationName();
        vo.setContent(StringUtils.isBlank(administrationName) ? "暂无" : administrationName);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("成分");
        String medicalComponents = resultVO.getMedicalComponents();
        vo.setContent(StringUtils.isBlank(medicalComponents) ? "暂无" : medicalComponents);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("性状");
        String medicalTraits = resultVO.getMedicalTraits();
        vo.setContent(StringUtils.isBlank(medicalTraits) ? "暂无" : medicalTraits);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("规格");
        String medicalStandard = resultVO.getMedicalStandard();
        vo.setContent(StringUtils.isBlank(medicalStandard) ? "暂无" : medicalStandard);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("药适用症/主治功能");
        String medicalTargetDisease = resultVO.getMedicalTargetDisease();
        vo.setContent(StringUtils.isBlank(medicalTargetDisease) ? "暂无" : medicalTargetDisease);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("用法用量");
        String medicalUsageNote = resultVO.getMedicalUsageNote();
        vo.setContent(StringUtils.isBlank(medicalUsageNote) ? "暂无" : medicalUsageNote);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("不良反应");
        String medicalSideEffects = resultVO.getMedicalSideEffects();
        vo.setContent(StringUtils.isBlank(medicalSideEffects) ? "暂无" : medicalSideEffects);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("禁忌症");
        String medicalTaboos = resultVO.getMedicalTaboos();
        vo.setContent(StringUtils.isBlank(medicalTaboos) ? "暂无" : medicalTaboos);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("药物相互作用");
        String medicalMutualEffects = resultVO.getMedicalMutualEffects();
        vo.setContent(StringUtils.isBlank(medicalMutualEffects) ? "暂无" : medicalMutualEffects);
        instructionss.add(vo);

        vo = new InstructionsVO();
        // In the detail flow this reads the approval number before setRegistrationNoApprovalNumber
        // may clear it.
        vo.setName("批准文号");
        String medicalApprovalNumber = resultVO.getMedicalApprovalNumber();
        vo.setContent(StringUtils.isBlank(medicalApprovalNumber) ? "暂无" : medicalApprovalNumber);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("有效期");
        String medicalExpiration = resultVO.getMedicalExpiration();
        vo.setContent(StringUtils.isBlank(medicalExpiration) ? "暂无" : medicalExpiration);
        instructionss.add(vo);

        vo = new InstructionsVO();
        vo.setName("生产企业名称");
        String medicalManufacturerAbbv = resultVO.getMedicalManufacturerAbbv();
        vo.setContent(StringUtils.isBlank(medicalManufacturerAbbv) ? "暂无" : medicalManufacturerAbbv);
        instructionss.add(vo);

        // From here on, entries are optional. Each is added only when its field is non-null, and a
        // blank but non-null string is still added, unlike the fixed entries above.
        Optional.ofNullable(resultVO.getMedicalStorage()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("贮藏");
            instructions.setContent(v);
            instructionss.add(instructions);
        });

        Optional.ofNullable(resultVO.getMedicalPackage()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("包装");
            instructions.setContent(v);
            instructionss.add(instructions);
        });

        Optional.ofNullable(resultVO.getMedicalPregnant()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("孕妇及哺乳期妇女用药");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalChild()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("儿童用药");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalOldAge()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("老年用药");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalClinicalTrials()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("临床试验");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalExcessiveAmount()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("药物过量");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalNotes()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("注意事项");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalToxicology()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("药理毒理");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalSuitPopulation()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("适宜人群");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalDynamics()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("药代动力学");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalUnsuitPopulation()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("不适宜人群");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalExceptionalPopulation()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("特殊人群用药");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalExecutionStandard()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("执行标准");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        // Dates are turned into text in the yyyy-MM-dd HH:mm:ss pattern.
        Optional.ofNullable(resultVO.getMedicalApproveDate()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("核准日期");
            instructions.setContent(DateUtils.date2Str(v, "yyyy-MM-dd HH:mm:ss"));
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalEffects()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("药理作用");
            instructions.setContent(v);
            instructionss.add(instructions);
        });
        Optional.ofNullable(resultVO.getMedicalUpdateDate()).ifPresent(v -> {
            InstructionsVO instructions = new InstructionsVO();
            instructions.setName("修改日期");
            instructions.setContent(DateUtils.date2Str(v, "yyyy-MM-dd HH:mm:ss"));
            instructionss.add(instructions);
        });

        // Replaces any instruction list the VO already had.
        resultVO.setInstructions(instructionss);
    }

    /**
     * 添加限时购内容
     *
     * @param userId
     * @param mpId
     * @param resultVO
     */
    @Override
    public Integer addlimitSaleNum(Long userId, Long mpId, MerchantProductVO resultVO) {
        // The count comes entirely from the limit service; this method adds nothing to it.
        return productLimitRemoteService.getCanBuyNum(userId, mpId, resultVO);
    }

    /**
     * 详情商品描述
     *
     * @param itemId
     * @param resultVO
     */
    private void setDescription(Long itemId, MerchantProductVO resultVO) {
        // description starts as an empty list, so a missing description record or blank content
        // leaves an empty list rather than null.
        List<MerchantProdDescribeOtherVO> detailImageList = new ArrayList<>();
        resultVO.setDescription(detailImageList);
        MerchantProdDescribeVO prodDescribe = mpDescriptionManage.getMerchantProductDescriptionById(itemId, 0);
        if (null == prodDescribe) {
            return;
        }
        String content = prodDescribe.getContent();
        if (StringUtils.isBlank(content)) {
            return;
        }
        String img = "";
        // The outer pattern finds img tags without regard to case. Its greedy .* can stretch one
        // match over several tags on the same line, which is why the inner loop looks for every
        // src inside each match.
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        Pattern p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        Matcher m_image = p_image.matcher(content);
        Pattern pattern = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
        Matcher m1 = null;
        while (m_image.find()) {
            img = m_image.group();
            m1 = pattern.matcher(img);
            while (m1.find()) {
                // Empty captures, as from src="", are skipped.
                if (StringUtils.isNotBlank(m1.group(1))) {
                    MerchantProdDescribeOtherVO merchantProdDescribeOtherVO = new MerchantProdDescribeOtherVO();
                    merchantProdDescribeOtherVO.setPicUrl(m1.group(1));
                    merchantProdDescribeOtherVO.setLinkUrl("null");
                    detailImageList.add(merchantProdDescribeOtherVO);
                }
            }
        }

        // When content existed but held no image src, this ends as null, not as an empty list,
        // unlike the early returns above.
        if (!detailImageList.isEmpty()) {
            resultVO.setDescription(detailImageList);
        } else {
            resultVO.setDescription(null);
        }
    }

    /**
     * 获取并设置商品信息
     *
     * @param resultVO
     * @param mainPInfo
     */
    public void setMainInfo(MerchantProductVO resultVO, MerchantProductVO mainPInfo) {
        // Throws NullPointerException with a message when the product is null.
        Objects.requireNonNull(resultVO, "未获取到商品对象");
        Long mpId = resultVO.getMpId();
        // Writes itemId onto the query object itself, copied from mpId; the child lookup below
        // takes this object as its parameter.
        resultVO.setItemId(mpId);

        List<MerchantProductVO> mpList = serialMpManage.listChildMerchantProductByParam2(resultVO);
        List<Long> refId = new ArrayList<>();
        // refId gets one entry per child, nulls included, so it is non-empty exactly when mpList
        // is; only that emptiness is used.
        for (MerchantProductVO po : mpList) {
            refId.add(po.getRefId());
        }
        if (CollectionUtils.isNotEmpty(refId)) {
            MerchantProductVO merchantProductVO = mpList.get(0);
            // Copies the first child's properties into the caller's mainPInfo; with no children,
            // mainPInfo is left as it was.
            BeanUtils.copyProperties(merchantProductVO, mainPInfo);
        }
    }


    /**
     * Builds treatment options for a product. It looks up the store product by mpId in the current
     * company, then finds related combination products according to its type. It returns null at
     * each step that finds nothing, and for any type other than the two handled.
     */
    private List<SpecVO> listSerialProductByParam(MerchantProductVO resultVO, MerchantProductVO mainPInfo) {
        Objects.requireNonNull(resultVO, "未获取到商品对象");
        Long mpId = resultVO.getMpId();
        SimpleProductInfoDto simpleProductInfoDto = storeMpMapper.getStoreMerchantProductInfoByMpId(SystemContext.getCompanyId(), mpId);
        if (Objects.isNull(simpleProductInfoDto)) {
            logger.info("未获取到products");
            return null;
        }
        Long storeId = simpleProductInfoDto.getStoreId();
        // A plain product: the combinations it belongs to are found directly by its id.
        if (Objects.equals(simpleProductInfoDto.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode())) {
            // 非组合品,查询子品参与的组合品
            Long subMpId = simpleProductInfoDto.getId();
            List<SimpleMpCombineInfoDto> simpleMpCombineInfoDtoList = storeMpMapper.getMpCombine(new MpCombineInfoParamDto(null,subMpId));
            if (simpleMpCombineInfoDtoList.isEmpty()) {
                logger.info("未获取到子品参与的组合品");
                return null;
            }
            return getSpecList(storeId, subMpId, simpleMpCombineInfoDtoList);
        } else if (Objects.equals(simpleProductInfoDto.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())) {
            // 组合品,查询参与的组合品(疗程购)
            Long merchantProductId = simpleProductInfoDto.getId();
            List<SimpleMpCombineInfoDto> simpleMpCombineInfoDtoList = storeMpMapper.getMpCombine(new MpCombineInfoParamDto(merchantProductId, null));
            if (simpleMpCombineInfoDtoList.isEmpty()) {
                logger.info("未获取到商品的组合品（疗程购）");
                return null;
            }
            // A combination: its first sub product, in mapper order, stands in for it, and the
            // combinations that contain that sub product are listed.
            Long subMpId = simpleMpCombineInfoDtoList.get(0).getSubMpId();
            List<SimpleMpCombineInfoDto> subMpCombineInfoDtoList = storeMpMapper.getMpCombine(new MpCombineInfoParamDto(null,subMpId));
            if (subMpCombineInfoDtoList.isEmpty()) {
                logger.info("未获取到子品参与的组合品");
                return null;
            }
            return getSpecList(storeId, subMpId, subMpCombineInfoDtoList);
        }
        return null;
    }

    /**
     * Builds an id list with defaultMpId first, then each combination id once in the order first
     * seen; default 7 with combinations 20, 21, 20 gives [7, 20, 21]. Returns a one-element SpecVO
     * list, or null when none of those ids resolve to products in the store.
     */
    private List<SpecVO> getSpecList(Long storeId, Long defaultMpId, List<SimpleMpCombineInfoDto> simpleMpCombineInfoDtoList) {
        List<Long> combineProductId = new ArrayList<>();
        combineProductId.add(defaultMpId);
        simpleMpCombineInfoDtoList.forEach(p -> {
            if (!combineProductId.contains(p.getMerchantProductId())) {
                combineProductId.add(p.getMerchantProductId());
            }
        });
        SpecVO specVO = new SpecVO();
        List<TreatmentVO> treatmentList = getTreatmentList(storeId, combineProductId);
        if (treatmentList.isEmpty()) {
            logger.info("未获取到products");
            return null;
        }
        specVO.setTreatmentList(treatmentList);
        List<SpecVO> specList = new ArrayList<>();
        specList.add(specVO);
        return specList;
    }


    private List<TreatmentVO> getTreatmentList(Long storeId, List<Long> refIds) {
        // Loads the products for the store within the current company; the treatment list follows
        // the order of mpList as returned, not the order of refIds.
        List<MerchantProductVO> mpList = storeMpMapper.getMerchantProduct(SystemContext.getCompanyId(), storeId, refIds);
        List<TreatmentVO> treatmentVOList = mpList.stream().map(merchantProductVO -> {
            TreatmentVO treatment = new TreatmentVO();
            treatment.setMpId(merchantProductVO.getId());
            treatment.setChineseName(merchantProductVO.getChineseName());
            treatment.setPictureUrl(merchantProductVO.getPictureUrl());
            // groupName serves as the treatment label.
            treatment.setTreatmentName(merchantProductVO.getGroupName());
            return treatment;
        }).collect(Collectors.toList());
        return treatmentVOList;
    }

    /**
     * 商品预检
     *
     * @param skus
     * @return
     */
    @Override
    public List<MerchantProductVO> productPreCheck(MerchantProductVO skus) {
        return storeMpInfoManage.productPreCheck(skus);
    }

    /**
     * 查询符合条件的Rx商品在正常状态售卖的门店列表
     *
     * @return
     */
    @Override
    public List<MerchantProductVO> rxProductPreCheck(MerchantProductVO query) {
        // A two-step check. First it finds the stores that match the criteria in query, then it
        // runs the normal pre-check limited to those store ids and the same third-party drug code.
        List<MerchantProductPreCheckDTO> merchantProductPreCheckDTOList = storeMpInfoManage.listStoreByThirdDrugStore(query);
        if (CollectionUtils.isEmpty(merchantProductPreCheckDTOList)) {
            // Collections.EMPTY_LIST is immutable, so callers must not add to the result in either
            // empty case.
            return Collections.EMPTY_LIST;
        }
        List<Long> storeIds = merchantProductPreCheckDTOList.stream().map(MerchantProductPreCheckDTO::getId).collect(Collectors.toList());
        MerchantProductVO merchantProductVO = new MerchantProductVO();
        merchantProductVO.setStoreIds(storeIds);
        merchantProductVO.setThirdCustDrugCode(query.getThirdCustDrugCode());
        // Only storeIds and thirdCustDrugCode are set on this query; no other criteria from the
        // input are carried over.
        List<MerchantProductVO> merchantProductVOList = storeMpInfoManage.productPreCheck(merchantProductVO);
        if (CollectionUtils.isEmpty(merchantProductVOList)) {
            return Collections.EMPTY_LIST;
        }
        return merchantProductVOList;
    }

    /**
     * The number of products with the code under the same merchant and data type.
     */
    @Override
    public int existCode(MerchantProductDTO merchantProductDTO) {
        // A count of zero means no product uses the code within that merchant and data type.
        return productMapper.count(new Q().eq("code", merchantProductDTO.getCode()).eq("merchantId", merchantProductDTO.getMerchantId())
                .eq("dataType", merchantProductDTO.getDataType()));
    }

    /**
     * 更新时间并清除商品缓存
     */
    @Override
    public void updateMpUpdateTimeByIdsWithTx(UpdateTimeDTO updateTimeDTO) {
        // A null DTO or an empty id list is rejected with business error 100007 before any write.
        if (updateTimeDTO == null || CollectionUtils.isEmpty(updateTimeDTO.getIds())) {
            throw OdyExceptionFactory.businessException("100007");
        }
		// Both mapper updates take the same DTO and so the same ids.
		merchantProductMapper.updateMerchantProductByIds(updateTimeDTO);
		merchantProductMapper.updateTimeByIds(updateTimeDTO);
		// Cache entries for the ids are cleared only after both updates return, so a failed update
		// throws before the cache is touched.
		pruductCacheService.clearProductCacheProductIds(updateTimeDTO.getIds());
    }
}
