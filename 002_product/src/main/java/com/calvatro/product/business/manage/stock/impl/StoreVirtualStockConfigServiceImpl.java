/*
 * Manages store virtual-stock configurations: a header row holding the store, merchant, channel,
 * effective window, comment and audit images, plus detail rows holding one product and third
 * product code with a stock number each. The page and detail views read rows through the mappers,
 * then fill in store, merchant and channel names from remote lookups, where a failed or empty
 * lookup just leaves the name unset. Saving checks the request, rejects clashes with other
 * effective configurations, writes the header, and then sorts the submitted details against the
 * stored ones into disable, delete, update and insert sets. The window end is always stored as
 * 23:59:59 of its day.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.dubbo.common.utils.StringUtils;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.StoreVirtualStockConfigDetailMapper;
import com.calvatro.product.business.dao.stock.StoreVirtualStockConfigMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.price.impl.ProductGrossProfitMonitorLogManageImpl;
import com.calvatro.product.business.manage.stock.StoreVirtualStockConfigDetailService;
import com.calvatro.product.business.manage.stock.StoreVirtualStockConfigService;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.dto.stock.QueryPageProductDTO;
import com.calvatro.product.model.dto.stock.QueryStoreVirtualProductDetailDTO;
import com.calvatro.product.model.dto.stock.StoreVirtualDetailDTO;
import com.calvatro.product.model.dto.stock.StoreVirtualStockConfigDTO;
import com.calvatro.product.model.dto.stock.VirtualStockConfigQueryDTO;
import com.calvatro.product.model.po.stock.StoreVirtualStockConfigDetailPO;
import com.calvatro.product.model.po.stock.StoreVirtualStockConfigPO;
import com.calvatro.product.model.vo.mp.base.QueryProductVO;
import com.calvatro.product.model.vo.stock.QueryStoreVirtualStockConfigVO;
import com.calvatro.product.model.vo.stock.StoreVirtualStockConfigDetailVO;
import com.calvatro.product.model.vo.stock.StoreVirtualStockConfigVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class StoreVirtualStockConfigServiceImpl implements StoreVirtualStockConfigService {
    private static final Logger log = LoggerFactory.getLogger(ProductGrossProfitMonitorLogManageImpl.class);
    @Autowired
    private StoreVirtualStockConfigMapper storeVirtualStockConfigMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private MerchantRpcService merchantRpcService;
    @Autowired
    private StoreVirtualStockConfigDetailMapper storeVirtualStockConfigDetailMapper;

    /**
     * Performs the detail batch updates for status and effectiveness that save issues after the
     * header row is written.
     */
    @Autowired
    private StoreVirtualStockConfigDetailService storeVirtualStockConfigDetailService;


    @Override
    public PageVO<StoreVirtualStockConfigDTO> page(QueryStoreVirtualStockConfigVO queryStoreVirtualStockConfigVO) {
        // PageHelper paginates only the next query on this thread, so startPage must stay directly
        // before the mapper call.
        PageHelper.startPage(queryStoreVirtualStockConfigVO.getCurrentPage(), queryStoreVirtualStockConfigVO.getItemsPerPage());
        Page<StoreVirtualStockConfigDTO> resultList = storeVirtualStockConfigMapper.page(queryStoreVirtualStockConfigVO);
        Long currentUserId = SessionHelper.getUserId();
        if (CollUtil.isNotEmpty(resultList)) {
            // Channels are fetched as one full list filtered by the request flags, while stores
            // and merchants are fetched only for the ids on this page; each map is then read per
            // row.
            Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
            Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = getStoreMap(resultList.stream().map(StoreVirtualStockConfigDTO::getStoreId).collect(Collectors.toList()));
            Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantMap(resultList.stream().map(StoreVirtualStockConfigDTO::getMerchantId).collect(Collectors.toList()));

            for (StoreVirtualStockConfigDTO storeVirtualStockConfigDTO : resultList) {
                // Each name lookup is optional: a row whose store, channel or merchant is missing
                // from its map keeps a null name and is still returned.
                StoreQueryStoreBasicInfoPageResponse storeQueryStoreBasicInfoPageResponse = storeMap.get(storeVirtualStockConfigDTO.getStoreId());
                if (null != storeQueryStoreBasicInfoPageResponse) {
                    storeVirtualStockConfigDTO.setStoreName(storeQueryStoreBasicInfoPageResponse.getStoreName());
                }
                ChannelQueryChannelResponse channelQueryChannelResponse = channelMap.get(storeVirtualStockConfigDTO.getChannelCode());
                if (null != channelQueryChannelResponse) {
                    storeVirtualStockConfigDTO.setChannelName(channelQueryChannelResponse.getChannelName());
                }
                MerchantOrgOutDTO merchantOrgOutDTO = merchantMap.get(storeVirtualStockConfigDTO.getMerchantId());
                if (null != merchantOrgOutDTO) {
                    storeVirtualStockConfigDTO.setMerchantName(merchantOrgOutDTO.getMerchantName());
                }
                // Flags rows created by the session user, comparing the stored creator id with the
                // current user id.
                storeVirtualStockConfigDTO.setCreatedByCurrentUser(currentUserId.equals(storeVirtualStockConfigDTO.getCreateUserid()));
            }

        }
        // The Page returned by the mapper carries the total row count across all pages, which
        // PageVO needs along with the current page's rows.
        return new PageVO(resultList.getTotal(), resultList);
    }

    @Override
    public List<StoreVirtualStockConfigDTO> listConfigByEffectiveTime(Integer isEffective, Date effectiveTime) {
        // Delegates directly to the mapper; the filter on effectiveness flag and time is applied
        // in the query.
        return storeVirtualStockConfigMapper.listConfigByEffectiveTime(isEffective, effectiveTime);
    }

    /**
     * Runs in its own new transaction, suspending any caller's transaction, and rolls back on any
     * exception, checked ones included. Every validation failure returns before the first write,
     * so those paths leave nothing to undo.
     */
    @Override
    @Transactional(value = "transactionManager", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    public BasicResult save(StoreVirtualStockConfigVO storeVirtualStockConfigVO) {

        // Starts as an empty list so that a new configuration, which has no stored details, still
        // gives the streams below a non-null list to filter.
        List<StoreVirtualStockConfigDetailPO> currentExistStoreVirtualStockConfigDetailPOS = new ArrayList<>();
        StoreVirtualStockConfigPO currentExistStoreVirtualStockConfigPO = null;
        //校验店铺信息
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = getStoreMap(Arrays.asList(storeVirtualStockConfigVO.getStoreId()));
        // getStoreMap swallows remote errors and returns an empty map, so a failed store call and
        // an unknown store id both end in the rejection below.
        StoreQueryStoreBasicInfoPageResponse storeQueryStoreBasicInfoPageResponse = storeMap.get(storeVirtualStockConfigVO.getStoreId());

        if (ObjectUtil.isEmpty(storeQueryStoreBasicInfoPageResponse)) {
            return BasicResult.failWith("500", "channelCode信息查询为空", null);
        }
        //渠道
        storeVirtualStockConfigVO.setChannelCode(storeQueryStoreBasicInfoPageResponse.getChannelCode());
        // An id in the request means an edit: the stored header must exist, and its details are
        // loaded for matching against the submitted ones.
        if (null != storeVirtualStockConfigVO.getId()) {
            //校验原来的
            currentExistStoreVirtualStockConfigPO = storeVirtualStockConfigMapper.get(new Q().eq("id", storeVirtualStockConfigVO.getId()));
            if (null == currentExistStoreVirtualStockConfigPO) {
                return BasicResult.failWith("500", "该批次号信息不存在", null);
            }
            //查询原来的明细
            currentExistStoreVirtualStockConfigDetailPOS = storeVirtualStockConfigDetailMapper.list(new Q().eq("virtual_stock_config_id", storeVirtualStockConfigVO.getId()));
        }
        //商品信息校验
        StringBuffer msg = new StringBuffer();
        //校验
        if (storeVirtualStockConfigVO.getComment().length() > 100) {
            // Checks run in a fixed order: comment length, one to three audit images, and then the
            // date order.
            return BasicResult.failWith("500", "备注信息长度不能超过100", null);
        }
        if (CollectionUtils.isEmpty(storeVirtualStockConfigVO.getAuditImages())) {
            return BasicResult.failWith("500", "审核图片不能为空", null);
        }
        if (CollectionUtils.size(storeVirtualStockConfigVO.getAuditImages()) > 3) {
            return BasicResult.failWith("500", "审核图片最多上传三张", null);
        }
        // Today's date as text, used below to reject a start date before today.
        String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (DateUtil.compareDate(storeVirtualStockConfigVO.getEffectiveTimeBegin(), storeVirtualStockConfigVO.getEffectiveTimeEnd(), 0) < 0) {
            return BasicResult.failWith("500", "结束时间不能早于开始时间", null);
        }
        //首先判断是否正在生效
        List<StoreVirtualStockConfigDetailVO> storeVirtualStockConfigDetailList = storeVirtualStockConfigVO.getStoreVirtualStockConfigDetailVOS();
        // The window is widened to whole days: the start from DateUtil.dayStart and the end to
        // 23:59:59 of the end day.
        Date startDate = DateUtil.dayStart(storeVirtualStockConfigVO.getEffectiveTimeBegin());
        Date endDate = this.getEndDateTime(storeVirtualStockConfigVO.getEffectiveTimeEnd());
        boolean isEffective = false;
        // isEffective is set only for an existing configuration, using the submitted window with
        // strict bounds: now must be after the start and before the end.
        if (null != currentExistStoreVirtualStockConfigPO) {
            if (new Date().after(startDate) && new Date().before(endDate)) {
                isEffective = true;
            }
        }
        //如果是新的生效日期
        if (null == currentExistStoreVirtualStockConfigPO || !isEffective) {
            if (DateUtil.compareDate(nowDate, storeVirtualStockConfigVO.getEffectiveTimeBegin(), 0) < 0) {
                return BasicResult.failWith("500", "生效日期不能早于当前日期", null);
            }
            if (DateUtil.compareDate(storeVirtualStockConfigVO.getEffectiveTimeBegin(), storeVirtualStockConfigVO.getEffectiveTimeEnd(), 0) < 0) {
                return BasicResult.failWith("500", "生效结束日期不能早于开始日期", null);
            }
        }
        // Maps a product id to the third product codes already seen for it. For example, (P1,"A")
        // then (P1,"B") passes, but a later (P1,"A") is rejected.
        Map<Long, List<String>> productMap = new HashMap<>();//重复校验
        if (CollectionUtils.isNotEmpty(storeVirtualStockConfigDetailList)) {
            // For each submitted detail: take over the id of a matching stored detail, check for
            // duplicates, check the stock number, and look for clashing configurations.
            for (StoreVirtualStockConfigDetailVO storeVirtualStockConfigDetailVO : storeVirtualStockConfigDetailList) {
                //检验传入的id是否属于原来的
                if (CollectionUtils.isNotEmpty(currentExistStoreVirtualStockConfigDetailPOS)) {
                    for (StoreVirtualStockConfigDetailPO storeVirtualStockConfigDetail : currentExistStoreVirtualStockConfigDetailPOS) {
                        // A stored detail matches only on the same product id and the same
                        // non-blank third product code; a blank submitted code never matches, so
                        // that detail keeps whatever id it was sent with.
                        if (storeVirtualStockConfigDetailVO.getProductId().equals(storeVirtualStockConfigDetail.getProductId()) && (!StringUtils.isBlank(storeVirtualStockConfigDetailVO.getThirdProductCode()) && storeVirtualStockConfigDetailVO.getThirdProductCode().equals(storeVirtualStockConfigDetail.getThirdProductCode()))) {
                            storeVirtualStockConfigDetailVO.setId(storeVirtualStockConfigDetail.getId());
                        }
                    }
                }
                //商品重复校验
                List<String> storeVirtualStockConfigDetailVOList = productMap.get(storeVirtualStockConfigDetailVO.getProductId());
                if (CollectionUtils.isNotEmpty(storeVirtualStockConfigDetailVOList)) {
                    for (String storeVirtualStockConfigDetail : storeVirtualStockConfigDetailVOList) {
                        if (storeVirtualStockConfigDetail.equals(storeVirtualStockConfigDetailVO.getThirdProductCode())) {
                            return BasicResult.failWith("500", "同一申请单不允许出现重复商品", null);
                        }
                    }
                    storeVirtualStockConfigDetailVOList.add(storeVirtualStockConfigDetailVO.getThirdProductCode());
                } else {
                    productMap.put(storeVirtualStockConfigDetailVO.getProductId(), new ArrayList<>(Arrays.asList(storeVirtualStockConfigDetailVO.getThirdProductCode())));
                }
                //数量校验
                BigDecimal virtualStockNum = storeVirtualStockConfigDetailVO.getVirtualStockNum();
                // validVirtualNum returns true for an invalid number, so true here means
                // rejection.
                if (this.validVirtualNum(virtualStockNum)) {
                    return BasicResult.failWith("500", "库存数量必须是大于0小于1000000的整数", null);
                }
                //校验商品时间段内是否正在生效 如果有的话返回错误
                Map<String, Object> map = new HashMap<>();
                map.put("productId", storeVirtualStockConfigDetailVO.getProductId());
                map.put("thirdProductCode", storeVirtualStockConfigDetailVO.getThirdProductCode());
                map.put("storeId", storeVirtualStockConfigVO.getStoreId());
                map.put("merchantId", storeVirtualStockConfigVO.getMerchantId());
                map.put("isEffective", StockCommonConstant.VIRTUAL_STOCK_CONFIG_EFFECTIVE_1);
                map.put("status", StockCommonConstant.VIRTUAL_STOCK_CONFIG_STATUS_1);
                if (null != storeVirtualStockConfigVO.getId()) {
                    map.put("virtualStockConfigId", storeVirtualStockConfigVO.getId());
                }
                List<VirtualStockConfigQueryDTO> virtualStockConfigQueryDTOS = storeVirtualStockConfigDetailMapper.getVirtualStockConfigDetailByConditions(map);
                for (VirtualStockConfigQueryDTO virtualStockConfigQueryDTO : virtualStockConfigQueryDTOS) {
                    // Conflict rule: another effective, enabled row for the same product and third
                    // product code clashes when the new window overlaps its window, with both
                    // bounds inclusive.
                    if (!startDate.after(virtualStockConfigQueryDTO.getEffectiveTimeEnd()) && !endDate.before(virtualStockConfigQueryDTO.getEffectiveTimeBegin())) {
                        // Clashes are collected rather than returned at once, so one failure lists
                        // every conflicting config and product. For example, a stored window of
                        // day 5 to day 10 and a new window starting day 10 at 00:00 overlap,
                        // because the new start is not after day 10 23:59:59.
                        msg.append(virtualStockConfigQueryDTO.getId() + "批号，" + virtualStockConfigQueryDTO.getProductId() + "商品已设置生效的虚拟库存; ");
                    }
                }
                // Every submitted detail is marked not effective here; save may set it effective
                // again at the end if the window starts today.
                storeVirtualStockConfigDetailVO.setIsEffective(0);
            }
        }
        // Checked only after the loop, so the whole detail list is scanned before any clash is
        // reported.
        if (StrUtil.isNotEmpty(msg)) {
            return BasicResult.failWith("500", new String(msg), null);
        }
        //保存主信息
        StoreVirtualStockConfigPO storeVirtualStockConfigPO = new StoreVirtualStockConfigPO();
        // auditImages is skipped because the request holds a list and the row holds a comma-joined
        // string; the dates are then replaced with the normalized day bounds.
        BeanUtils.copyProperties(storeVirtualStockConfigVO, storeVirtualStockConfigPO, "auditImages");
        storeVirtualStockConfigPO.setEffectiveTimeBegin(startDate);
        storeVirtualStockConfigPO.setEffectiveTimeEnd(endDate);
        // When editing a configuration whose first stored detail is marked effective, the stored
        // audit images are kept and the submitted ones are ignored; otherwise the submitted list
        // is joined with commas, which is the format queryStoreVirtualDetail splits again.
        if (currentExistStoreVirtualStockConfigPO != null &&
                !currentExistStoreVirtualStockConfigDetailPOS.isEmpty() &&
                currentExistStoreVirtualStockConfigDetailPOS.get(0) != null &&
                ObjectUtil.equals(currentExistStoreVirtualStockConfigDetailPOS.get(0).getIsEffective(), StockCommonConstant.VIRTUAL_STOCK_CONFIG_EFFECTIVE_1)) {
            storeVirtualStockConfigPO.setAuditImages(currentExistStoreVirtualStockConfigPO.getAuditImages());
        } else {
            storeVirtualStockConfigPO.setAuditImages(String.join(",", storeVirtualStockConfigVO.getAuditImages()));
        }
        // The id copied from the request decides between updating the existing header and
        // inserting a new one.
        if (null != storeVirtualStockConfigPO.getId()) {
            storeVirtualStockConfigMapper.update(new UpdateParam(storeVirtualStockConfigPO, true).eq("id", storeVirtualStockConfigPO.getId()));
        } else {
            storeVirtualStockConfigMapper.add(new InsertParam(storeVirtualStockConfigPO));
        }
        // Effectively final copy of the stored details, which the lambdas below need because the
        // original variable is assigned twice. The sets that follow are: stored ids that were
        // submitted with status 0 (disabled); stored details whose id was not submitted (deleted);
        // submitted details whose id matches a stored one (updated); and submitted details with no
        // id (inserted). A submitted id that matches no stored detail lands in none of these sets
        // and is not written.
        List<StoreVirtualStockConfigDetailPO> finalCurrentExistStoreVirtualStockConfigDetailPOS = currentExistStoreVirtualStockConfigDetailPOS;
        //更新被禁用了的子配置
        List<Long> disabledList = storeVirtualStockConfigDetailList.stream()
                .filter(item -> item.getId() != null)
                .filter(item -> finalCurrentExistStoreVirtualStockConfigDetailPOS.stream().map(BaseEntity::getId)
                        .anyMatch(id -> Objects.equals(item.getId(), id)))
                .filter(item -> ObjectUtil.equals(item.getStatus(), StockCommonConstant.VIRTUAL_STOCK_CONFIG_STATUS_0))
                .map(StoreVirtualStockConfigDetailVO::getId)
                .collect(Collectors.toList());
        // Rows of this config that are submitted with status 0 are disabled in one call.
        storeVirtualStockConfigDetailService.batchUpdateStatusById(disabledList, StockCommonConstant.VIRTUAL_STOCK_CONFIG_STATUS_0);
        //然后根据传入的id决定删除和更新的
        List<StoreVirtualStockConfigDetailPO> needDeletedStoreVirtualStockConfigDetailPOS = currentExistStoreVirtualStockConfigDetailPOS.stream()
                .filter(a -> storeVirtualStockConfigDetailList.stream().map(StoreVirtualStockConfigDetailVO::getId)
                        .noneMatch(id -> Objects.equals(a.getId(), id)))
                .collect(Collectors.toList());
        // 需要更新的明细
        List<StoreVirtualStockConfigDetailVO> needUpdateStoreVirtualStockConfigDetailPOS = storeVirtualStockConfigDetailList.stream()
                .filter(a -> finalCurrentExistStoreVirtualStockConfigDetailPOS.stream().map(BaseEntity::getId)
                        .anyMatch(id -> Objects.equals(a.getId(), id)))
                .collect(Collectors.toList());
        // 需要插入的明细
        List<StoreVirtualStockConfigDetailVO> needSaveStoreVirtualStockConfigDetailVOS = storeVirtualStockConfigDetailList.stream()
                .filter(e -> ObjectUtil.isEmpty(e.getId()))
                .collect(Collectors.toList());
        // Read after the header write; every inserted detail is linked to the id the header row
        // object holds at this point.
        Long storeVirtualStockConfigId = storeVirtualStockConfigPO.getId();
        if (CollectionUtils.isNotEmpty(needDeletedStoreVirtualStockConfigDetailPOS)) {
            // Removing a product from a running configuration is refused. The header and the
            // disabled statuses have already been written, and a normal return would not trigger
            // rollbackFor, so the transaction is marked rollback-only to undo them.
            if (isEffective) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BasicResult.failWith("500", "生效时间内商品不能删除", null);
            }
            // A soft delete: only the isDeleted column is written, keyed by id.
            needDeletedStoreVirtualStockConfigDetailPOS.stream().forEach(e -> e.setIsDeleted(1));
            storeVirtualStockConfigDetailMapper.batchUpdate(
                    new BatchUpdateParam(needDeletedStoreVirtualStockConfigDetailPOS).withUpdateFields("isDeleted").eqField("id"));
        }
        // Only the listed columns are updated from the submitted values, so other stored fields of
        // each matched detail, such as its effectiveness flag, are left as they are.
        if (CollectionUtils.isNotEmpty(needUpdateStoreVirtualStockConfigDetailPOS)) {
            // 更新明细
            storeVirtualStockConfigDetailMapper.batchUpdate(new BatchUpdateParam(needUpdateStoreVirtualStockConfigDetailPOS)
                    .withUpdateFields("productId", "code", "thirdProductCode", "virtualStockNum", "status").eqField("id"));
        }
        // New details are copied from the request, tied to the header id, and written in one batch
        // insert.
        if (CollectionUtils.isNotEmpty(needSaveStoreVirtualStockConfigDetailVOS)) {
            List<StoreVirtualStockConfigDetailPO> storeVirtualStockConfigDetailPOS = new ArrayList<>();
            for (StoreVirtualStockConfigDetailVO storeVirtualStockConfigDetailVO : needSaveStoreVirtualStockConfigDetailVOS) {
                StoreVirtualStockConfigDetailPO storeVirtualStockConfigDetailPO = new StoreVirtualStockConfigDetailPO();
                BeanUtils.copyProperties(storeVirtualStockConfigDetailVO, storeVirtualStockConfigDetailPO);
                storeVirtualStockConfigDetailPO.setVirtualStockConfigId(storeVirtualStockConfigId);
                storeVirtualStockConfigDetailPOS.add(storeVirtualStockConfigDetailPO);
            }
            storeVirtualStockConfigDetailMapper.batchAdd(new BatchInsertParam(storeVirtualStockConfigDetailPOS));
        }
        //当前虚拟库存配置生效，那么子配置配置生效
        if (cn.hutool.core.date.DateUtil.isSameDay(new Date(), storeVirtualStockConfigPO.getEffectiveTimeBegin())) {
            storeVirtualStockConfigDetailService.batchUpdateIsEffective(
                    storeVirtualStockConfigPO.getId(),
                    StockCommonConstant.VIRTUAL_STOCK_CONFIG_EFFECTIVE_1);
        }
        // Reached only when every check passed and all writes were issued.
        return BasicResult.success("0", "success", null);
    }


    @Override
    public PageVO<QueryPageProductDTO> queryProductPage(QueryProductVO queryProductVO) {
        // Same pagination pattern as page: startPage affects only the product query that follows
        // it.
        PageHelper.startPage(queryProductVO.getCurrentPage(), queryProductVO.getItemsPerPage());
        Page<QueryPageProductDTO> resultList = productMapper.queryProductPage(queryProductVO);
        return new PageVO(resultList.getTotal(), resultList);
    }

    @Override
    public StoreVirtualDetailDTO queryStoreVirtualDetail(Long virtualStockConfigId) {
        // Returns null when no configuration has this id; otherwise builds the detail view.
        StoreVirtualStockConfigPO storeVirtualStockConfigPO = storeVirtualStockConfigMapper.get(new Q().eq("id", virtualStockConfigId));
        if (null != storeVirtualStockConfigPO) {
            StoreVirtualDetailDTO storeVirtualDetailDTO = new StoreVirtualDetailDTO();
            // Status uses inclusive bounds: 1 while now is within the window, 0 before the start,
            // 2 after the end. Any time outside the inclusive window is either before the start or
            // after the end, so one of the two else branches always sets the value.
            if (((new Date().after(storeVirtualStockConfigPO.getEffectiveTimeBegin()) || new Date().equals(storeVirtualStockConfigPO.getEffectiveTimeBegin())) && (new Date().before(storeVirtualStockConfigPO.getEffectiveTimeEnd()) || new Date().equals(storeVirtualStockConfigPO.getEffectiveTimeEnd())))) {
                storeVirtualDetailDTO.setIsEffective(1);
            } else {
                if (new Date().before(storeVirtualStockConfigPO.getEffectiveTimeBegin())) {
                    storeVirtualDetailDTO.setIsEffective(0);
                } else if (new Date().after(storeVirtualStockConfigPO.getEffectiveTimeEnd())) {
                    storeVirtualDetailDTO.setIsEffective(2);
                }
            }
            //店铺名称
            Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = getStoreMap(Arrays.asList(storeVirtualStockConfigPO.getStoreId()));
            StoreQueryStoreBasicInfoPageResponse storeQueryStoreBasicInfoPageResponse = storeMap.get(storeVirtualStockConfigPO.getStoreId());
            if (null != storeQueryStoreBasicInfoPageResponse) {
                storeVirtualDetailDTO.setStoreName(storeQueryStoreBasicInfoPageResponse.getStoreName());
            }
            //商户名称
            Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantMap(Arrays.asList(storeVirtualStockConfigPO.getMerchantId()));
            MerchantOrgOutDTO merchantOrgOutDTO = merchantMap.get(storeVirtualStockConfigPO.getMerchantId());
            if (null != merchantOrgOutDTO) {
                storeVirtualDetailDTO.setMerchantName(merchantOrgOutDTO.getMerchantName());
            }
            // Splits the comma-joined string that save stores back into a list; an empty or null
            // value leaves the images unset.
            if (StrUtil.isNotEmpty(storeVirtualStockConfigPO.getAuditImages())) {
                storeVirtualDetailDTO.setAuditImages(StrUtil.split(storeVirtualStockConfigPO.getAuditImages(), ','));
            }
            storeVirtualDetailDTO.setStoreId(storeVirtualStockConfigPO.getStoreId());
            storeVirtualDetailDTO.setComment(storeVirtualStockConfigPO.getComment());
            storeVirtualDetailDTO.setMerchantId(storeVirtualStockConfigPO.getMerchantId());
            storeVirtualDetailDTO.setId(storeVirtualStockConfigPO.getId());
            // Dates are returned as text with seconds, so the stored end shows as 23:59:59.
            storeVirtualDetailDTO.setEffectiveTimeBegin(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(storeVirtualStockConfigPO.getEffectiveTimeBegin()));
            storeVirtualDetailDTO.setEffectiveTimeEnd(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(storeVirtualStockConfigPO.getEffectiveTimeEnd()));
            // The product detail list is set only when the query returns rows; otherwise the field
            // keeps its default.
            List<QueryStoreVirtualProductDetailDTO> queryStoreVirtualProductDetailDTOS = storeVirtualStockConfigDetailMapper.queryStoreVirtualProductDetails(virtualStockConfigId);
            if (CollectionUtils.isNotEmpty(queryStoreVirtualProductDetailDTOS)) {
                storeVirtualDetailDTO.setQueryStoreVirtualProductDetailDTOS(queryStoreVirtualProductDetailDTOS);
            }
            return storeVirtualDetailDTO;
        }
        return null;
    }

    /**
     * 获取结束日期的 23:59:59
     */
    private Date getEndDateTime(String endDate) {
        // Falls back to the current time. If parsing fails, the exception is logged and the result
        // is today at 23:59:59 with the current milliseconds.
        Date date = new Date();
        SimpleDateFormat fo = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A parsed day starts at midnight with zero milliseconds, so the result for day D is D
            // 23:59:59.000; any text after the date part is ignored by parse.
            date = fo.parse(endDate);
        } catch (ParseException e) {
            OdyExceptionFactory.log(e);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTime();
    }

    private Map<String, ChannelQueryChannelResponse> getChannelMap() {
        Map<String, ChannelQueryChannelResponse> responseMap = new HashMap<>();
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        // Channels are asked for with isDeleted 0 and isAvailable 0; any exception is logged and
        // an empty map is returned, so callers just find no channel names.
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        try {
            responseMap = SoaSdk.invoke(request);
        } catch (Exception e) {
            log.error("获取渠道编码异常", e);
        }
        return responseMap;
    }

    private Map<Long, StoreQueryStoreBasicInfoPageResponse> getStoreMap(List<Long> storeIdList) {
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = new HashMap<>();
        try {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setStoreIds(storeIdList);
            // Requests page 0 with a page size equal to the number of ids, so that one call can
            // cover every requested store.
            request.setPageNum(0);
            request.setPageSize(storeIdList.size());
            PageResponse<StoreQueryStoreBasicInfoPageResponse> result = SoaSdk.invoke(request);
            // A null response or null data is logged and gives an empty map, the same result
            // callers see when the call throws.
            if (result == null || result.getData() == null) {
                log.error("未获取到店铺信息，店铺ID:[{}]", storeIdList);
                return storeMap;
            }
            // If the response holds the same store id more than once, the first entry is kept,
            // which also prevents toMap from throwing on duplicate keys.
            storeMap = result.getData().stream()
                    .collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, Function.identity(), (v1, v2) -> v1));
        } catch (Exception e) {
            log.error("获取店铺异常", e);
        }
        return storeMap;
    }

    private Map<Long, MerchantOrgOutDTO> getMerchantMap(List<Long> merchantIdList) {
        Map<Long, MerchantOrgOutDTO> merchantMap = Maps.newHashMap();
        // An empty id list skips the remote call. Unlike the store map, a repeated merchant id in
        // the response overwrites the earlier entry.
        if (CollectionUtils.isNotEmpty(merchantIdList)) {
            List<MerchantOrgOutDTO> merchantOrgOutDTOS = merchantRpcService.queryStoreOrgById(merchantIdList);
            if (CollectionUtils.isNotEmpty(merchantOrgOutDTOS)) {
                for (MerchantOrgOutDTO merchantOrgOutDTO : merchantOrgOutDTOS) {
                    merchantMap.put(merchantOrgOutDTO.getMerchantId(), merchantOrgOutDTO);
                }
            }
        }
        return merchantMap;
    }

    /**
     * 验证虚拟库存数量，小于1排除小数排除大于等于100万，不合法时返回true
     */
    private Boolean validVirtualNum(BigDecimal virtualNumber) {
        // b is the number truncated toward zero, used below to detect a fractional part.
        BigDecimal b = virtualNumber.setScale(0, BigDecimal.ROUND_DOWN);
        // Checks in order: below 1, above 999999, then any fraction. For example, 0.5 fails the
        // first check, 1000000 the second, and 12.5 the third (12.5 − 12 = 0.5), while 12.00
        // passes because 12.00 − 12 compares equal to zero.
        if (virtualNumber.compareTo(BigDecimal.valueOf(1L)) == -1) {
            return true;
        }
        if (virtualNumber.compareTo(BigDecimal.valueOf(999999)) == 1) {
            return true;
        }
        if (virtualNumber.subtract(b).compareTo(BigDecimal.ZERO) != 0) {
            return true;
        }
        return false;
    }

}
