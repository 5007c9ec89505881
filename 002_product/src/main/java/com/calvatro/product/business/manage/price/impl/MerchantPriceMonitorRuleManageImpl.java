/*
 * Manages price-monitoring rules, the channel rows attached to each rule, and the
 * price-abnormality records that rules produce. Saving a rule checks the requested channel codes
 * against the channel map from the user RPC service and runs an overlap query, then inserts the
 * rule or updates it and computes the difference in its channel rows. Listing pages rules with
 * PageHelper, attaches channel rows in one batch, converts each rule to a view object, and for the
 * store and merchant dimensions fills in names from remote SOA lookups.
 * checkBatchProductPriceAbnormal loads the products, picks the active rules for the dimension, and
 * lets getPriceCheck record in a shared map whether each price change stays within the thresholds.
 * The other methods move abnormality records between type values; putOrOffProduct also changes
 * can-sale flags and sends a search-index message.
 */
package com.calvatro.product.business.manage.price.impl;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.price.MerchantPriceMonitorAbnormalInfoMapper;
import com.calvatro.product.business.dao.price.MerchantPriceMonitorAbnormalMapper;
import com.calvatro.product.business.dao.price.MerchantPriceMonitorChannelMapper;
import com.calvatro.product.business.dao.price.MerchantPriceMonitorRuleMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.price.PriceStatusConstant;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.dto.price.MerchantPriceMonitorRuleDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantPriceMonitorAbnormalInfoPO;
import com.calvatro.product.model.po.price.MerchantPriceMonitorAbnormalPO;
import com.calvatro.product.model.po.price.MerchantPriceMonitorChannelPO;
import com.calvatro.product.model.po.price.MerchantPriceMonitorRulePO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.price.MerchantPriceAbnormalSearchVO;
import com.calvatro.product.model.vo.price.MerchantPriceMonitorAbnormalVO;
import com.calvatro.product.model.vo.price.MerchantPriceMonitorRuleVo;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Rule service built on OdyEntityService over the rule PO and rule mapper; getMapper supplies that
 * mapper to the inherited operations, and the methods here also use the channel, abnormality and
 * product mappers directly.
 */
@Service("merchantPriceMonitorRuleManage")
public class MerchantPriceMonitorRuleManageImpl extends OdyEntityService<MerchantPriceMonitorRulePO,
        MerchantPriceMonitorRulePO, PageQueryArgs, QueryArgs,
        MerchantPriceMonitorRuleMapper> implements MerchantPriceMonitorRuleManage {

    private final Logger logger = LoggerFactory.getLogger(MerchantPriceMonitorRuleManageImpl.class);

    @Autowired
    private OuserRpcService ouserRpcService;

    @Autowired
    private MerchantPriceMonitorRuleMapper merchantPriceMonitorRuleMapper;

    @Autowired
    private MerchantPriceMonitorAbnormalMapper merchantPriceMonitorAbnormalMapper;

    @Autowired
    private MerchantPriceMonitorAbnormalInfoMapper merchantPriceMonitorAbnormalInfoMapper;

    /**
     * Channel-row mapper used for inserts, soft deletes and listing by rule id; the second field
     * of the same type below is used only for batchSelectChannel.
     */
    @Autowired
    private MerchantPriceMonitorChannelMapper channelMapper;

    @Autowired
    private ProductManage productManage;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private MerchantPriceMonitorChannelMapper merchantPriceMonitorChannelMapper;


    /**
     * Returns the rule mapper that the base service's generic operations run against.
     */
    @Override
    protected MerchantPriceMonitorRuleMapper getMapper() {
        return merchantPriceMonitorRuleMapper;
    }


    /**
     * Returns one page of rules for the session company, restricted by the caller's permissions.
     * It attaches channel rows and converts each rule to a view object. For dimension types 2 and
     * 3 it also adds store or merchant names and codes.
     */
    @Override
    public PageVO<MerchantPriceMonitorRuleVo> getListMerchantPriceMonitorRule(PageQueryArgs args) {
        PageVO<MerchantPriceMonitorRuleVo> result = new PageVO();
        PageInfo<MerchantPriceMonitorRuleDTO> pageInfo = new PageInfo<>();

        // PageHelper binds to the next query run on this thread, so no other mapper query may run
        // between this call and listPriceMonitorRule; the third argument asks for a total count.
        PageHelper.startPage(args.getPage(), args.getLimit(),true);
        // Writes straight into the caller's filter map, so companyId and any permission keys added
        // below stay in args after the call.
        args.getFilters().put("companyId", SessionHelper.getCompanyId());
        addAuthParam(args);
        List<MerchantPriceMonitorRuleDTO> list = merchantPriceMonitorRuleMapper.listPriceMonitorRule(args.getFilters());
        // For an empty result pageInfo stays the blank instance made above, so the total and page
        // count come from its defaults.
        if(CollectionUtils.isNotEmpty(list)){
            pageInfo = new PageInfo<>(list);
        }
        //填充规则对应渠道
        List<Long> ruleIdList = list.stream().map(BaseVO::getId).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(ruleIdList)){
            List<MerchantPriceMonitorChannelPO> channelPOList = merchantPriceMonitorChannelMapper.batchSelectChannel(ruleIdList);
            // Rules with no channel rows get an empty list rather than null, because
            // assembleRuleVo streams monitorChannelList for every rule.
            Map<Long, List<MerchantPriceMonitorChannelPO>> channelMap = channelPOList.stream().collect(Collectors.groupingBy(MerchantPriceMonitorChannelPO::getMerchantPriceMonitorRuleId));
            for(MerchantPriceMonitorRuleDTO rule : list){
                if(channelMap.containsKey(rule.getId())){
                    rule.setMonitorChannelList(channelMap.get(rule.getId()));
                } else{
                    rule.setMonitorChannelList(Lists.newArrayList());
                }
            }
        }
        // assembleRuleVo relies on monitorChannelList having been set above for every rule.
        List<MerchantPriceMonitorRuleVo> resData =list.stream().map(this::assembleRuleVo).collect(Collectors.toList());

        //商铺或商家维度
        if(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_3.equals(args.getFilters().getOrDefault("dimensionType", ""))
                || PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_2.equals(args.getFilters().getOrDefault("dimensionType", ""))) {
            //收集merchantId,StoreId 填充merchantName,StoreName
            List<Long> storeIds = new ArrayList<>();
            List<Long> merchantIds = new ArrayList<>();
            list.forEach(item -> {
                if (null != item.getMerchantId()) {
                    merchantIds.add(item.getMerchantId());
                }
                if (null != item.getStoreId()) {
                    storeIds.add(item.getStoreId());
                }
            });

            List<StoreQueryStoreInfoByStoreIdsResponse> storeInfoList = new ArrayList<>();
            // A failed store lookup is caught and leaves storeInfoList empty, so store names and
            // codes end up null instead of failing the whole page.
            if (CollectionUtils.isNotEmpty(storeIds)) {
                try {
                    StoreQueryStoreInfoByStoreIdsRequest request = new StoreQueryStoreInfoByStoreIdsRequest();
                    request.setStoreIds(storeIds);
                    storeInfoList = SoaSdk.invoke(request);
                } catch (Exception e) {
                }
            }
            if (CollectionUtils.isNotEmpty(storeIds)) {
                try {
                    StoreQueryStoreInfoByStoreIdsRequest request = new StoreQueryStoreInfoByStoreIdsRequest();
                    request.setStoreIds(storeIds);
                    storeInfoList = SoaSdk.invoke(request);
                } catch (Exception e) {
                }
            }
            List<MerchantGetMerchantPageResponse> merchantPageResponses = new ArrayList<>();
            // The merchant service returns a page response; only its data list is used, and a
            // failure leaves the list empty.
            if (CollectionUtils.isNotEmpty(merchantIds)) {
                try {
                    MerchantGetMerchantPageRequest request = new MerchantGetMerchantPageRequest();
                    request.setMerchantIds(merchantIds);
                    PageResponse<MerchantGetMerchantPageResponse> invoke = SoaSdk.invoke(request);
                    merchantPageResponses = invoke.getData();
                } catch (Exception e) {
                }
            }

            // groupingBy plus taking the first element keeps one response per store id even if the
            // service returns duplicates, where Collectors.toMap would throw on a duplicate key.
            Map<Long, StoreQueryStoreInfoByStoreIdsResponse> orgInfoMap = storeInfoList.stream().collect(Collectors.groupingBy(StoreQueryStoreInfoByStoreIdsResponse::getStoreId, Collectors.collectingAndThen(Collectors.toList(), i -> i.get(0))));

            Map<Long, MerchantGetMerchantPageResponse> merchantInfoMap = merchantPageResponses.stream().collect(Collectors.groupingBy(MerchantGetMerchantPageResponse::getMerchantId, Collectors.collectingAndThen(Collectors.toList(), i -> i.get(0))));
            // getOrDefault with a fresh empty response makes an unknown or null id give null names
            // and codes rather than a NullPointerException; peek sets the fields on each view
            // object in place.
            resData = resData.stream()
                    .peek(item -> item.setMerchantName(merchantInfoMap.getOrDefault(item.getMerchantId(), new MerchantGetMerchantPageResponse()).getMerchantName()))
                    .peek(item -> item.setMerchantCode(merchantInfoMap.getOrDefault(item.getMerchantId(), new MerchantGetMerchantPageResponse()).getMerchantCode()))
                    .peek(item -> item.setStoreCode(orgInfoMap.getOrDefault(item.getStoreId(), new StoreQueryStoreInfoByStoreIdsResponse()).getOrgCode()))
                    .peek(item -> item.setStoreName(orgInfoMap.getOrDefault(item.getStoreId(), new StoreQueryStoreInfoByStoreIdsResponse()).getStoreName()))
                    .collect(Collectors.toList());
        }



        // Total and page count come from PageHelper's count query, not from the size of resData.
        result.setTotal(pageInfo.getTotal());
        result.setTotalPages(pageInfo.getPages());
        result.setList(resData);
        return result;
    }


    /**
     * 增加权限范围过滤
     * @param args
     */
    private void addAuthParam(PageQueryArgs args) {
        //校验是否开启权限  未开启则不考虑权限范围
        RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();

        // With no dimensionType filter, no permission keys are added at all, even when range
        // checking is enabled.
        Object temp = args.getFilters().get("dimensionType");
        if (temp == null) {
            return;
        }
        // Going through toString accepts either an Integer or a numeric String filter value; a
        // non-numeric value throws NumberFormatException.
        Integer dimensionType = Integer.valueOf(temp.toString());

        // Permission filters apply only when the range config has checking enabled; otherwise
        // every rule in the company stays visible.
        if (rangeConfig.isCheck()) {
            //商铺列表
            List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
            // The store filter is added only for dimension type 2 and only when the employee has
            // fewer authorised stores than storeRange. For example, 5 stores with a range of 100
            // give a _storeIdList of 5 ids, while 150 stores add no filter. An empty list also
            // adds no filter.
            if (dimensionType.equals(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_2)
                    && CollectionUtils.isNotEmpty(authStoreList)
                    && authStoreList.size() < rangeConfig.getStoreRange()) {
                args.getFilters().put("_storeIdList", authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
            }
            //内部商家范围
            List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
            // The same rule applies for dimension type 3: a _merchantIdList is added only when the
            // authorised merchant count is non-zero and below merchantRange.
            if (dimensionType.equals(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_3)
                    && CollectionUtils.isNotEmpty(authMerchantList)
                    && authMerchantList.size() < rangeConfig.getMerchantRange()) {
                args.getFilters().put("_merchantIdList", authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
            }
            //渠道列表
            List<String> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
            // The channel codes above are collected for every dimension, but the channelCodeList
            // filter is added only for dimension type 0 and when there are fewer codes than
            // channelRange.
            if (dimensionType.equals(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0)
                    && CollectionUtils.isNotEmpty(authChannelList)
                    && authChannelList.size() < rangeConfig.getChannelRange()) {
                args.getFilters().put("channelCodeList", authChannelList);
            }
        }
    }

    /**
     * Creates a rule when no existing row is found for the id, and otherwise updates it. In both
     * cases the rule's channel rows are kept in line with the requested channel codes, and an
     * error result is returned on bad channels or an overlapping rule.
     */
    @Override
    public Result updateMerchantPriceMonitorRule(MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO) {
        // A missing dimension defaults to type 0, the channel dimension, just as it does in
        // checkRule.
        if (Objects.isNull(merchantPriceMonitorRuleDTO.getDimensionType())) {
            merchantPriceMonitorRuleDTO.setDimensionType(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0);
        }

        MerchantPriceMonitorRulePO monitorRulePo = null;
        if (merchantPriceMonitorRuleDTO.getId() != null) {
            // If an id is given but no row exists, monitorRulePo stays null and the insert path
            // below runs; there the copied id is replaced by a new uuid.
            monitorRulePo = merchantPriceMonitorRuleMapper.get(new QueryParam().eq("id", merchantPriceMonitorRuleDTO.getId()));
        }
        // Channel map keyed by channel code; the code list from the DTO must be non-null, even for
        // non-channel dimensions, because it is streamed below.
        Map<String, ChannelPO> channelPOMap = getChannelMap();
        List<String> monitorChannelCodeList = merchantPriceMonitorRuleDTO.getMonitorChannelCodeList();
        //要监控的渠道的「渠道编号」
        monitorChannelCodeList = monitorChannelCodeList.stream().filter(channelPOMap::containsKey).collect(Collectors.toList());
        if (Objects.equals(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0, merchantPriceMonitorRuleDTO.getDimensionType())) {
            if (!channelPOMap.keySet().containsAll(monitorChannelCodeList)) {
                return ObjectResult.error("渠道参数异常");
            }
            // For the channel dimension at least one known channel must remain after filtering;
            // other dimensions may save with an empty list.
            if (CollectionUtils.isEmpty(monitorChannelCodeList)) {
                return ObjectResult.error("渠道参数异常");
            }
        }
        //检查是否存在渠道重叠的规则
        List<MerchantPriceMonitorChannelPO> checkMonitorList = merchantPriceMonitorRuleMapper.checkListPriceMonitorRuleChannel( monitorRulePo == null ? null:monitorRulePo.getId(),
                merchantPriceMonitorRuleDTO.getType(), monitorChannelCodeList, merchantPriceMonitorRuleDTO.getDimensionType(),
                merchantPriceMonitorRuleDTO.getMerchantId(),merchantPriceMonitorRuleDTO.getStoreId());
        // The overlap query gets the current rule id on update and null on create. Any rows it
        // returns produce an error naming the clashing rules.
        if (!CollectionUtils.isEmpty(checkMonitorList)) {
            // Several channel rows may belong to one rule, so ids are made distinct before names
            // are loaded. Two clashing rules named A and B give "A,B" in the message.
            List<Long> ids = checkMonitorList.stream().map(MerchantPriceMonitorChannelPO::getMerchantPriceMonitorRuleId).distinct().collect(Collectors.toList());
            String repeat = merchantPriceMonitorRuleMapper.list(new QueryParam().in("id", ids)).stream().map(MerchantPriceMonitorRulePO::getName).collect(Collectors.joining(","));
            return ObjectResult.error("设置规则与" + repeat + "重叠");
        }

        // Insert path: the rule row and all of its channel rows are new.
        if (monitorRulePo == null) {
            Long uuid = UuidUtils.getUuid();
            monitorRulePo = new MerchantPriceMonitorRulePO();

            // copyProperties copies the matching properties from the DTO, including any id; setId
            // below overwrites it with the new uuid, and the channel rows are linked through that
            // uuid.
            BeanUtils.copyProperties(merchantPriceMonitorRuleDTO, monitorRulePo);
            monitorRulePo.setId(uuid);
            monitorRulePo.setCreateTime(new Date());
            monitorRulePo.setCreateUsername(SessionHelper.getUsername());
            monitorRulePo.setCreateUserid(SessionHelper.getUserId());
            //初始化渠道信息
            List<MerchantPriceMonitorChannelPO> merchantPriceMonitorChannelPOS = monitorChannelCodeList.stream().map(item -> {
                MerchantPriceMonitorChannelPO merchantPriceMonitorChannelPO = new MerchantPriceMonitorChannelPO();
                // get never returns null here because monitorChannelCodeList was filtered to keys
                // of channelPOMap.
                ChannelPO channelpo = channelPOMap.get(item);
                merchantPriceMonitorChannelPO.setMerchantPriceMonitorRuleId(uuid);
                merchantPriceMonitorChannelPO.setChannelCode(channelpo.getChannelCode());
                merchantPriceMonitorChannelPO.setChannelName(channelpo.getChannelName());
                merchantPriceMonitorChannelPO.setChannelClassify(channelpo.getChannelType());
                merchantPriceMonitorChannelPO.setCreateUsername(SessionHelper.getUsername());
                merchantPriceMonitorChannelPO.setCreateUserid(SessionHelper.getUserId());
                merchantPriceMonitorChannelPO.setCreateTime(new Date());
                return merchantPriceMonitorChannelPO;
            }).collect(Collectors.toList());

            // The rule row is inserted before its channel rows, and the batch insert is skipped
            // when there are no channels to add.
            merchantPriceMonitorRuleMapper.add(new InsertParam(monitorRulePo));
            if (CollectionUtils.isNotEmpty(merchantPriceMonitorChannelPOS)) {
                channelMapper.batchAdd(new BatchInsertParam(merchantPriceMonitorChannelPOS));
            }

        } else {
            //更新
            BeanUtils.copyProperties(merchantPriceMonitorRuleDTO, monitorRulePo);
            // On update only the update audit fields are set; the create fields keep whatever
            // copyProperties and the loaded row left.
            monitorRulePo.setUpdateTime(new Date());
            monitorRulePo.setUpdateUsername(SessionHelper.getUsername());
            monitorRulePo.setUpdateUserid(SessionHelper.getUserId());

            // Updates the rule by id with every field copied from the DTO.
            merchantPriceMonitorRuleMapper.update(new UpdateParam(monitorRulePo).eqField("id"));

            //更新渠道
            List<MerchantPriceMonitorChannelPO> ruleChannelList = channelMapper.list(new Q().eq("merchant_price_monitor_rule_id", monitorRulePo.getId()));
            // Codes currently stored for the rule, compared against the requested codes to find
            // what to remove and what to add.
            List<String> channelList = ruleChannelList.stream().map(MerchantPriceMonitorChannelPO::getChannelCode).collect(Collectors.toList());
            // Copied to a new variable because monitorChannelCodeList is reassigned above, and a
            // lambda can only capture an effectively final variable.
            List<String> finalMonitorChannelCodeList = monitorChannelCodeList;
            // Set difference in both directions: existing [A,B] and requested [B,C] give remove
            // [A] and add [C], while B is left untouched.
            List<String> removeList = channelList.stream().filter(item -> !finalMonitorChannelCodeList.contains(item)).collect(Collectors.toList());
            List<String> addList = monitorChannelCodeList.stream().filter(item -> !channelList.contains(item)).collect(Collectors.toList());

            if (!CollectionUtils.isEmpty(removeList)) {
                // Removed channels are soft-deleted by setting is_deleted to 1 for this rule and
                // those codes; the rows are not deleted.
                channelMapper.updateField(new UpdateFieldParam().update("is_deleted", 1).eq("merchant_price_monitor_rule_id", monitorRulePo.getId()).in("channel_code", removeList));
            }
            if (!CollectionUtils.isEmpty(addList)) {
                Long uuid = monitorRulePo.getId();
                List<MerchantPriceMonitorChannelPO> merchantPriceMonitorChannelPOS = addList.stream().map(item -> {
                    MerchantPriceMonitorChannelPO merchantPriceMonitorChannelPO = new MerchantPriceMonitorChannelPO();
                    ChannelPO channelpo = channelPOMap.get(item);
                    merchantPriceMonitorChannelPO.setMerchantPriceMonitorRuleId(uuid);
                    merchantPriceMonitorChannelPO.setChannelCode(channelpo.getChannelCode());
                    merchantPriceMonitorChannelPO.setChannelName(channelpo.getChannelName());
                    merchantPriceMonitorChannelPO.setChannelClassify(channelpo.getChannelType());
                    merchantPriceMonitorChannelPO.setCreateUsername(SessionHelper.getUsername());
                    merchantPriceMonitorChannelPO.setCreateUserid(SessionHelper.getUserId());
                    merchantPriceMonitorChannelPO.setCreateTime(new Date());
                    return merchantPriceMonitorChannelPO;
                }).collect(Collectors.toList());
                // New channel rows take the rule's existing id, so they attach to the rule being
                // updated.
                channelMapper.batchAdd(new BatchInsertParam(merchantPriceMonitorChannelPOS));
            }
        }

        // Returns a success result carrying a message string.
        return ObjectResult.ok("保存成功");
    }

    /**
     * Checks a rule without saving it: name, threshold, type and channel checks, then the same
     * overlap query used by update. Errors come back as error results, except for unknown
     * channels.
     */
    @Override
    public Result checkRule(MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO) {

        if (StringUtils.isBlank(merchantPriceMonitorRuleDTO.getName())) {
            return ObjectResult.error("规则名称必填");
        }

        // The 30-character limit counts String.length, that is, UTF-16 code units.
        if (StringUtils.isNotBlank(merchantPriceMonitorRuleDTO.getName())
                && merchantPriceMonitorRuleDTO.getName().length() > 30) {
            return ObjectResult.error("规则名称不得超出30个字");
        }


        if (null == merchantPriceMonitorRuleDTO.getValue()) {
            return ObjectResult.error("监控阈值必填");
        }

        // Both bounds are inclusive, so 0 and 9999999 pass while -1 and 10000000 fail.
        if (merchantPriceMonitorRuleDTO.getValue() < 0
                || merchantPriceMonitorRuleDTO.getValue() > 9999999) {
            return ObjectResult.error("监控阈值请输入0至9999999的整数");
        }

        // The type must be 1 or 2, the two thresholds getPriceCheck knows: 1 compares a
        // percentage, 2 an absolute difference. A null type fails because the list does not
        // contain null.
        if (!Arrays.asList(1, 2).contains(merchantPriceMonitorRuleDTO.getType())) {
            return ObjectResult.error("请填写正确的监控类型");
        }
        if (Objects.isNull(merchantPriceMonitorRuleDTO.getDimensionType())) {
            merchantPriceMonitorRuleDTO.setDimensionType(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0);
        }

        MerchantPriceMonitorRulePO monitorRulePo = null;
        if (merchantPriceMonitorRuleDTO.getId() != null) {
            monitorRulePo = merchantPriceMonitorRuleMapper.get(new QueryParam().eq("id", merchantPriceMonitorRuleDTO.getId()));
        }
        Map<String, ChannelPO> channelPOMap = getChannelMap();
        List<String> monitorChannelCodeList = merchantPriceMonitorRuleDTO.getMonitorChannelCodeList();
        // Unlike the update path, a channel-dimension rule whose codes are all unknown throws a
        // business exception instead of returning an error result. The list is not filtered here,
        // so unknown codes also go into the overlap query.
        if (Objects.equals(merchantPriceMonitorRuleDTO.getDimensionType(), PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0)) {
            if (monitorChannelCodeList.stream().noneMatch(channelPOMap::containsKey)) {
                throw OdyExceptionFactory.businessException("102013");
            }
        }
        //检查是否存在渠道重叠的规则
        List<MerchantPriceMonitorChannelPO> checkMonitorList = merchantPriceMonitorRuleMapper.checkListPriceMonitorRuleChannel( monitorRulePo == null ? null:monitorRulePo.getId(),
                merchantPriceMonitorRuleDTO.getType(), monitorChannelCodeList, merchantPriceMonitorRuleDTO.getDimensionType(),
                merchantPriceMonitorRuleDTO.getMerchantId(),merchantPriceMonitorRuleDTO.getStoreId());
        if (!CollectionUtils.isEmpty(checkMonitorList)) {
            List<Long> ids = checkMonitorList.stream().map(MerchantPriceMonitorChannelPO::getMerchantPriceMonitorRuleId).distinct().collect(Collectors.toList());
            String repeat = merchantPriceMonitorRuleMapper.list(new QueryParam().in("id", ids)).stream().map(MerchantPriceMonitorRulePO::getName).collect(Collectors.joining(","));
            return ObjectResult.error("设置规则与" + repeat + "重叠");
        }
        // A passing check returns ok with Boolean.TRUE as its data.
        return ObjectResult.ok(Boolean.TRUE);
    }

    /**
     * Detail rows for one abnormality record, newest first by descending id.
     */
    @Override
    public List<MerchantPriceMonitorAbnormalInfoPO> getAbnormalInfo(Long abnormalId) {
        return merchantPriceMonitorAbnormalInfoMapper.list(new QueryParam().eq("merchant_price_monitor_abnormal_id", abnormalId).desc("id"));
    }

    /**
     * startPage must come just before listPriceAbnormal, because PageInfo reads the total and page
     * count from the paged list that PageHelper returns.
     */
    @Override
    public PageVO<MerchantPriceMonitorAbnormalVO> listAbnormal(MerchantPriceAbnormalSearchVO abnormalSearchVO) {
        PageHelper.startPage(abnormalSearchVO.getPage(), abnormalSearchVO.getLimit());
        List<MerchantPriceMonitorAbnormalVO> merchantPriceMonitorAbnormalVOS = merchantPriceMonitorAbnormalMapper.listPriceAbnormal(abnormalSearchVO);
        PageInfo<MerchantPriceMonitorAbnormalVO> pageInfo = new PageInfo(merchantPriceMonitorAbnormalVOS);
        PageVO<MerchantPriceMonitorAbnormalVO> result = new PageVO();
        result.setTotal(pageInfo.getTotal());
        result.setTotalPages(pageInfo.getPages());
        result.setList(merchantPriceMonitorAbnormalVOS);
        return result;
    }

    /**
     * Passes the search object straight to the mapper's count query and returns its untyped list.
     */
    @Override
    public List countPriceAbnormalMap(MerchantPriceAbnormalSearchVO abnormalSearchVO) {
        return merchantPriceMonitorAbnormalMapper.countPriceAbnormalMap(abnormalSearchVO);
    }


    /**
     * For the given abnormality ids, type 2 marks the records as type 2 and sets can-sale to 1,
     * and type 3 marks them as type 3 and sets can-sale to 0. Both then notify search. Any other
     * type changes nothing but still returns ok; unknown ids return an error only when none of
     * them exist.
     */
    @Override
    public Result putOrOffProduct(List<Long> abnormalId, Integer type) {
        List<MerchantPriceMonitorAbnormalPO> abnormalPOList = merchantPriceMonitorAbnormalMapper.list(new Q().in("id", abnormalId));
        if (CollectionUtils.isEmpty(abnormalPOList)) {
            return Result.error("Id异常");
        }

        // Product ids and store ids are filled in parallel from the same records, so duplicates
        // are kept and positions line up.
        List<Long> productIdList = new ArrayList<>();
        List<Long> storeList = new ArrayList<>();
        abnormalPOList.forEach(item -> {
            productIdList.add(item.getProductId());
            storeList.add(item.getStoreId());
        });

        if (type.equals(2)) {
            MerchantPriceMonitorAbnormalPO abnormalPO = new MerchantPriceMonitorAbnormalPO();
            abnormalPO.setType(2);

            // In the type-2 branch every listed record is set to type 2 whatever its current type.
            merchantPriceMonitorAbnormalMapper.update(new UpdateParam(abnormalPO).withUpdateFields("type").in("id", abnormalId));
            DispatchProductDTO u = new DispatchProductDTO();
            u.setMpIdList(productIdList);
            u.setCanSale(1);
            u.setStoreIdList(storeList);
            // The update call returns the product ids whose can-sale changed, and only those are
            // sent to search.
            List<Long> productIdLists = productManage.platformUpdateStoreMpCanSaleWithTx(u, EmployeeContainer.getStoreInfo().getAuthStoreList(), SessionHelper.getStoreIds());
            mpCanSaleUpdateNotifySearch(productIdLists);
        }
        if (type.equals(3)) {
            MerchantPriceMonitorAbnormalPO abnormalPO = new MerchantPriceMonitorAbnormalPO();
            abnormalPO.setType(3);

            // In the type-3 branch only records that are currently type 1 move to type 3.
            merchantPriceMonitorAbnormalMapper.update(new UpdateParam(abnormalPO).withUpdateFields("type").in("id", abnormalId).eq("type", 1));
            DispatchProductDTO u = new DispatchProductDTO();
            u.setMpIdList(productIdList);
            u.setCanSale(0);
            // canSaleType is set only when taking products off sale; the put-on-sale branch leaves
            // it unset.
            u.setCanSaleType(2);
            u.setStoreIdList(storeList);
            List<Long> productIdLists = productManage.platformUpdateStoreMpCanSaleWithTx(u, EmployeeContainer.getStoreInfo().getAuthStoreList(), SessionHelper.getStoreIds());
            mpCanSaleUpdateNotifySearch(productIdLists);
        }
        return ObjectResult.ok("");
    }

    /**
     * 批量校验价格异常
     * @param productIdList
     * @param afterPriceMap
     * @return
     */
    @Override
    public Map<Long, Boolean> checkBatchProductPriceAbnormal(List<Long> productIdList, Map<Long, BigDecimal> beforePriceMap, Map<Long, BigDecimal> afterPriceMap, int dimensionType) {
        // Result map from product id to a flag: true means no applicable rule was exceeded or the
        // price could not be checked, and false means at least one rule was exceeded. It is filled
        // by getPriceCheck.
        Map<Long, Boolean> map = new HashMap<>(16);
        List<ProductPO> poList = Lists.newArrayList();
        List<ProductPO> storeProductList = productMapper.list(new Q().in("id", productIdList));
        // Ids are looked up in both the product table and the merchant-product table. The merchant
        // POs are copied into ProductPO so both go through one loop, and an id found in both
        // tables is checked twice.
        List<MerchantProductPO> merchantProductPOList = newMerchantProductMapper.list(new Q().in("id", productIdList));
        List<ProductPO> merchantProductList = com.calvatro.util.BeanUtils.copyList(merchantProductPOList, ProductPO.class);

        if (CollectionUtils.isNotEmpty(storeProductList)) {
            poList.addAll(storeProductList);
        }
        if (CollectionUtils.isNotEmpty(merchantProductList)) {
            poList.addAll(merchantProductList);
        }

        // The default company id is written onto the session, so later reads in this request see
        // it too.
        if(SessionHelper.getCompanyId() == null){
            //会话中无公司ID时使用默认公司ID
            SessionHelper.setCompanyId(CommonConstant.COMPANY_ID);
        }
        //1、获取所有监控规则（根据商家内商品,商家，中台分组,所有商家的）
        Map<String, Object> query = new HashMap<>();
        query.put("status", 1);
        query.put("companyId", SessionHelper.getCompanyId());
        // Dimension 1 loads rules of types 1 and 3, the merchant and global ones; any other value
        // loads types 0 and 2, the channel and store ones. Only rules with status 1 in the session
        // company are loaded.
        if (!PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_1.equals(dimensionType)) {
            query.put("dimensionTypes", Arrays.asList(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0, PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_2));
        } else {
            query.put("dimensionTypes", Arrays.asList(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_1, PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_3));
        }

        List<MerchantPriceMonitorRuleDTO> ruleList = merchantPriceMonitorRuleMapper.listPriceMonitorRule(query);
        //填充渠道编码
        if(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0 == dimensionType){
            List<Long> ruleIdList = ruleList.stream().map(BaseVO::getId).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(ruleIdList)){
                List<MerchantPriceMonitorChannelPO> channelPOList = merchantPriceMonitorChannelMapper.batchSelectChannel(ruleIdList);
                Map<Long, List<MerchantPriceMonitorChannelPO>> channelMap = channelPOList.stream().collect(Collectors.groupingBy(MerchantPriceMonitorChannelPO::getMerchantPriceMonitorRuleId));
                for(MerchantPriceMonitorRuleDTO rule : ruleList){
                    if(channelMap.containsKey(rule.getId())){
                        // Rules without channel rows keep whatever code list the mapper returned,
                        // which is why the channel filter below checks isNotEmpty before contains.
                        rule.setMonitorChannelCodeList(channelMap.get(rule.getId()).stream() .map(MerchantPriceMonitorChannelPO::getChannelCode)
                                .collect(Collectors.toList()));
                    }
                }
            }
        }
        for (ProductPO po : poList) {
            Long productId = po.getId();
            // A dimensionType of 0 means store and channel rules; every other value goes through
            // the merchant and global branch.
            if (PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0 == dimensionType) {
                //商家内平台商品
                //2、商铺范围校验
                List<MerchantPriceMonitorRuleDTO> storeListChannel = ruleList.stream()
                        .filter(item -> item.getDimensionType().equals(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_2))
                        .filter(item -> item.getStoreId().equals(po.getStoreId())).collect(Collectors.toList());
                // Store rules are matched by the product's store id; each type-2 rule is expected
                // to carry a non-null storeId, since equals is called on it.
                getPriceCheck(productId, beforePriceMap.get(productId), afterPriceMap.get(productId), storeListChannel, map);
                //3、渠道范围校验
                if (CollectionUtils.isEmpty(storeListChannel)) {
                    List<MerchantPriceMonitorRuleDTO> ruleListChannel = ruleList.stream()
                            .filter(item -> item.getDimensionType().equals(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0))
                            .filter(item -> CollectionUtils.isNotEmpty(item.getMonitorChannelCodeList()) && item.getMonitorChannelCodeList().contains(po.getChannelCode())).collect(Collectors.toList());
                    getPriceCheck(productId, beforePriceMap.get(productId), afterPriceMap.get(productId), ruleListChannel, map);
                }
            } else {
                //商家内单商品
                //4、商家规则校验
                List<MerchantPriceMonitorRuleDTO> merchantListChannel = ruleList.stream()
                        .filter(item -> item.getDimensionType().equals(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_3))
                        .filter(item -> item.getMerchantId().equals(po.getMerchantId())).collect(Collectors.toList());
                // Merchant rules are matched by merchant id; each type-3 rule is expected to carry
                // a non-null merchantId.
                getPriceCheck(productId, beforePriceMap.get(productId), afterPriceMap.get(productId), merchantListChannel, map);
                //全局商品
                //5、全局范围校验
                if (CollectionUtils.isEmpty(merchantListChannel)) {
                    List<MerchantPriceMonitorRuleDTO> noListChannel = ruleList.stream()
                            .filter(item -> item.getDimensionType().equals(PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_1))
                            .collect(Collectors.toList());
                    getPriceCheck(productId, beforePriceMap.get(productId), afterPriceMap.get(productId), noListChannel, map);
                }
            }
        }
        // Products found in neither table get no entry, so callers reading the map may get null
        // for them.
        return map;
    }

    /**
     * 具体一个价格校验
     * @param productId
     * @param beforePrice
     * @param afterPrice
     * @param rules
     * @param map
     */
    private void getPriceCheck(Long productId, BigDecimal beforePrice, BigDecimal afterPrice, List<MerchantPriceMonitorRuleDTO> rules, Map<Long, Boolean> map) {
        // Checks one product's price change against a list of rules and writes the result into the
        // shared map. An empty rule list writes true, and an earlier false for the same product is
        // kept.
        boolean flag = true;
        // A null or zero old price, or a null new price, cannot be compared and is recorded as
        // true. This overwrites any earlier result, and the zero check also prevents division by
        // zero below.
        if (Objects.isNull(beforePrice) || beforePrice.compareTo(BigDecimal.ZERO) == 0 || Objects.isNull(afterPrice)) {
            map.put(productId, flag);
            return;
        }
        // A product already marked false by an earlier call keeps that result, and the rules are
        // not evaluated again.
        if (!map.getOrDefault(productId, true)) {
            return;
        }
        BigDecimal absBigDecimal = beforePrice.subtract(afterPrice).abs();
        // The absolute difference is rounded up to whole units: a price of 100 changed to 97.3
        // gives 2.7, which becomes 3.
        int abs = absBigDecimal.setScale(0, RoundingMode.CEILING).intValue();
        // The percentage is the difference over the old price, rounded up to 2 decimals and then
        // multiplied by 100. For example, 2.7/100 = 0.027 rounds to 0.03, giving 3; and 10 changed
        // to 8.5 gives 0.15, or 15.
        int range = absBigDecimal.divide(beforePrice, 2, RoundingMode.CEILING).multiply(new BigDecimal("100")).intValue();
        for (MerchantPriceMonitorRuleDTO item : rules) {
            Integer value = item.getValue();
            // A rule is exceeded only when the value is strictly greater than its threshold. With
            // a threshold of 3, a change of exactly 3 passes and 4 fails.
            boolean priceFlag = (Objects.equals(item.getType(), 1) && range > value) || (Objects.equals(item.getType(), 2) && abs > value);
            if (priceFlag) {
                // The first exceeded rule decides the result, so the remaining rules are skipped.
                flag = false;
                break;
            }
        }
        map.put(productId, flag);
    }

    @Override
    public Result backAbnormalToNormal(List<Long> abnormalIds) {
        // Moves only the listed records that are currently type 1 to type 2; records of other
        // types are left untouched.
        MerchantPriceMonitorAbnormalPO abnormalPO = new MerchantPriceMonitorAbnormalPO();
        abnormalPO.setType(2);
        merchantPriceMonitorAbnormalMapper.update(new UpdateParam(abnormalPO).withUpdateFields("type").in("id", abnormalIds).eq("type", 1));
        return Result.OK;
    }

    @Override
    public Boolean updateAbnormal(List<Long> productIds, Integer type) {
        // Records for the given products that are currently at the given type are switched: 3
        // becomes 2, and any other value becomes 3. For example, type 1 becomes 3 and type 2
        // becomes 3.
        MerchantPriceMonitorAbnormalPO abnormalPO = new MerchantPriceMonitorAbnormalPO();
        if (type.equals(3)) {
            abnormalPO.setType(2);
        } else {
            abnormalPO.setType(3);
        }
        merchantPriceMonitorAbnormalMapper.update(new UpdateParam(abnormalPO).withUpdateFields("type").in("product_id", productIds).eq("type", type));
        return Boolean.TRUE;
    }

    /**
     * Sends one search-index message listing the changed product ids, with the update type set to
     * the merchant-product-id code from MpCommonStringEnum.
     */
    private void mpCanSaleUpdateNotifySearch(List<Long> ids){
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpCanSaleUpdateNotifySearch(searchIndexVO );
    }

    /**
     * Copies the DTO's matching properties and then adds the channel names joined by commas (for
     * example X and Y give "X,Y") plus the list of channel codes. monitorChannelList must be
     * non-null.
     */
    private MerchantPriceMonitorRuleVo assembleRuleVo(MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO){
        MerchantPriceMonitorRuleVo merchantPriceMonitorRuleVo = new MerchantPriceMonitorRuleVo();
        BeanUtils.copyProperties(merchantPriceMonitorRuleDTO, merchantPriceMonitorRuleVo);
        //设置channelNames
        //设置channelCodes
        merchantPriceMonitorRuleVo.setChannelNames(merchantPriceMonitorRuleDTO.getMonitorChannelList().stream().map(MerchantPriceMonitorChannelPO::getChannelName).collect(Collectors.joining(",")));
        merchantPriceMonitorRuleVo.setChannelCodeList(merchantPriceMonitorRuleDTO.getMonitorChannelList().stream().map(MerchantPriceMonitorChannelPO::getChannelCode).collect(Collectors.toList()));
        return merchantPriceMonitorRuleVo;
    }


    /**
     * Delegates to the user RPC service; callers look the map up by channel code and read each
     * ChannelPO's code, name and type.
     */
    @Override
    public Map<String, ChannelPO> getChannelMap() {
        return ouserRpcService.queryChannelMp();
    }
}
