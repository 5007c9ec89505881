/*
 * Serves the HTTP endpoints for manually assigning stock within a task, along a channel → store →
 * product chain. The paging and detail endpoints pass requests straight to ManualAssignStockManage
 * and wrap what it returns. The two add endpoints check the submitted list first. They look up
 * each store, overwrite merchant, store and channel fields from that store record, force the
 * assign type to percentage, reject duplicates, and check requested amounts against the remaining
 * assignable stock. Only after all of that do they persist. The assignment-detail endpoint turns
 * raw task rows into start/end labels and works out the parent quantity each row was assigned
 * from.
 */
package com.calvatro.product.web.action.stock.assign.task;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.stock.ManualAssignStockManage;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.ValidList;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ManualAssignStockDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ManualAssignStockQueryDTO;
import com.calvatro.product.model.enums.stock.StockAssignLevelEnum;
import com.calvatro.product.model.enums.stock.StockAssignModelEnum;
import com.calvatro.product.model.enums.stock.StockAssignTypeEnum;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskDetailVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskResultVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ManualAssignStockDetailVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ManualAssignStockPageVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.db.Q;

import io.swagger.annotations.Api;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 手动分配库存
 * 前端控制器
 * </p>
 */
@Api(value = "手动分配库存", tags = {"手动分配库存"})
@RequestMapping("manual/assign/stock")
@Validated
@RestController
public class ManualAssignStockController {
    // Every query and write in this controller is delegated here; the controller itself holds no
    // state between requests.
    @Autowired
    private ManualAssignStockManage manualAssignStockManage;
    // Resolves store ids to basic store info in one batch; both add endpoints use it to confirm
    // stores exist and to copy their merchant and channel.
    @Autowired
    private StoreInfoReadService storeInfoReadService;
    // Used only to confirm that submitted product ids exist.
    @Autowired
    private ProductMapper productMapper;

    /**
     * 按渠道分配库存-分配任务分页
     *
     * @param param
     * @return
     */
    @PostMapping("channel/page")
    public PageResult<ManualAssignStockPageVO> channelStockAssignPage(@RequestBody ManualAssignStockQueryDTO param) {
        // Paging and filtering happen entirely in the manage layer; PageResult.ok only wraps the
        // page.
        PageVO<ManualAssignStockPageVO> page = manualAssignStockManage.channelStockAssignPage(param);
        return PageResult.ok(page);
    }

    /**
     * 渠道明细列表
     * @param taskId
     * @param channelCode
     * @return
     */
    @PostMapping("channel/store/detail")
    public BasicResult<List<ManualAssignStockDetailVO>> channelDetail(@RequestParam("taskId") Long taskId,
                                                                      @RequestParam("channelCode") String channelCode) {
        // Both taskId and channelCode are required request parameters; the list comes back
        // unchanged from the manage layer.
        List<ManualAssignStockDetailVO> list = manualAssignStockManage.channelStoreStockAssignDetail(taskId, channelCode);
        return BasicResult.success(list);
    }

    /**
     * 新增已分配给渠道下的店铺库存
     * @param list
     * 规则：
     * 1.校验店铺id是否存在
     * 2.去重：存在重复的店铺，则不允许新增
     * 3.校验分配库存数量不超过剩余可分配库存数量
     */
    @PostMapping("channel/store/add")
    public BasicResult addChannelStoreStock(@Validated(ManualAssignStockDTO.AddStore.class) @RequestBody ValidList<ManualAssignStockDTO> list) {
        // This set drives the batch store lookup and the duplicate check. Example: rows for stores
        // 5, 5 and 7 give a set of size 2 against 3 rows, which is rejected later.
        Set<Long> storeIdSet = list.stream().map(ManualAssignStockDTO::getStoreId).collect(Collectors.toSet());
        // 新增校验
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap=storeInfoReadService.getStoreMap(storeIdSet);
        // Returns on the first unknown store, before anything is persisted. Each DTO is changed in
        // place, so merchant, store and channel values sent by the client are replaced with the
        // store record's values.
        for(ManualAssignStockDTO stock:list){
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(stock.getStoreId());
            if(store==null){
                return BasicResult.failWith("-1", "店铺ID 【" + stock.getStoreId() + "】 不存在",null);
            }
            stock.setMerchantId(store.getMerchantId());
            stock.setStoreId(store.getStoreId());
            stock.setChannelCode(store.getChannelCode());
            stock.setAssignType(StockAssignTypeEnum.PERCENTAGE.getValue());
        }

        // Runs after the existence loop, so an unknown-store error is reported ahead of a
        // duplicate error.
        if (CollUtil.size(storeIdSet) < CollUtil.size(list)) {
            return BasicResult.failWith("-1", "存在重复的店铺！",null);
        }

        // 校验可分配总库存
        BigDecimal assignableStockNum = manualAssignStockManage.channelAssignableStockNum(list.get(0).getTaskId(), list.get(0).getChannelCode());
        // Sums every requested amount. Example: 30 + 20 = 50 is rejected if only 40 remains, while
        // an exact match of 50 is accepted.
        BigDecimal needAssignStockNum = list.stream().map(ManualAssignStockDTO::getAssignStockNum).reduce(BigDecimal.ZERO, BigDecimal::add);
        if (assignableStockNum.compareTo(needAssignStockNum) < 0) {
            return BasicResult.failWith("-1", "分配库存数量超过剩余可分配库存数量！",null);
        }
        // Reached only when every check has passed, so a rejected request writes nothing.
        manualAssignStockManage.channelStoreStockAssign(list);
        return BasicResult.success();
    }

    /**
     * 按渠道分配库存-店铺库存
     *
     * @param param
     * @return
     */
    @PostMapping("store/page")
    public PageResult<ManualAssignStockPageVO> storeStockAssignPage(@RequestBody ManualAssignStockQueryDTO param) {
        // Store-level paging is delegated in the same way as channel paging.
        PageVO<ManualAssignStockPageVO> page = manualAssignStockManage.storeStockAssignPage(param);
        return PageResult.ok(page);
    }

    /**
     * 店铺明细列表
     * @param taskId
     * @param storeId
     * @return
     */
    @PostMapping("store/product/detail")
    public BasicResult<List<ManualAssignStockDetailVO>> productDetail(@RequestParam("taskId") Long taskId,
                                                                      @RequestParam("storeId") Long storeId) {
        // Both taskId and storeId are required; the list is returned as the manage layer builds
        // it.
        List<ManualAssignStockDetailVO> list = manualAssignStockManage.storeProductAssignDetail(taskId, storeId);
        return BasicResult.success(list);
    }

    /**
     * 新增已分配给店铺下的商品库存
     * @param list
     */
    @PostMapping("store/product/add")
    public BasicResult<String> addStoreProductStock(@Validated({ManualAssignStockDTO.AddProduct.class}) @RequestBody ValidList<ManualAssignStockDTO> list) {
        // Products are deduplicated by product id alone, so the same product under two different
        // stores in one request also counts as a duplicate.
        Set<Long> productIdList = list.stream().map(ManualAssignStockDTO::getProductId).collect(Collectors.toSet());
        // Store ids are collected inline because, unlike in the channel add endpoint, they are not
        // used for duplicate detection here.
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(list.stream().map(ManualAssignStockDTO::getStoreId).collect(Collectors.toSet()));
        // Same fill-in as the channel add: each row takes merchant, store and channel from its
        // store record and is marked as a percentage assignment.
        for(ManualAssignStockDTO stock:list){
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(stock.getStoreId());
            if(store==null){
                return BasicResult.failWith("-1", "店铺ID 【" + stock.getStoreId() + "】 不存在",null);
            }
            stock.setMerchantId(store.getMerchantId());
            stock.setStoreId(store.getStoreId());
            stock.setChannelCode(store.getChannelCode());
            stock.setAssignType(StockAssignTypeEnum.PERCENTAGE.getValue());
        }

        // 存在重复商品则提示不允许重复导入
        if (CollUtil.size(productIdList) < CollUtil.size(list)) {
            return BasicResult.failWith("-1", "存在重复的店铺商品！",null);
        }

        // 校验商品是否存在
        List<Long> existProductIdList = productMapper.listForLong(new Q().selects("id").in("id", productIdList));
        if (!CollUtil.containsAll(existProductIdList, productIdList)) {
            // The message lists the missing ids. Example: submitted {1, 2, 3} with [1, 3] found
            // reports [2].
            return BasicResult.failWith("-1", "店铺商品ID 【" +  CollUtil.filter(productIdList, (Long productId) -> !existProductIdList.contains(productId)) + "】 不存在", null);
        }

        // 校验可分配总库存
        Map<Long, BigDecimal> needAssignStockMap = list.stream().collect(Collectors.groupingBy(ManualAssignStockDTO::getStoreId,
                Collectors.reducing(BigDecimal.ZERO, ManualAssignStockDTO::getAssignStockNum, BigDecimal::add)));
        // Each store's total is compared with that store's remaining stock under the first row's
        // task id, and the first store that falls short fails the whole request.
        for (Map.Entry<Long, BigDecimal> entry : needAssignStockMap.entrySet()) {
            BigDecimal assignableStockNum = manualAssignStockManage.storeAssignableStockNum(list.get(0).getTaskId(), entry.getKey());
            if (assignableStockNum.compareTo(entry.getValue()) < 0) {
                return BasicResult.failWith("-1", "分配库存数量超过剩余可分配库存数量！",null);
            }
        }
        // Persists only after existence, duplicate and per-store limit checks all pass.
        manualAssignStockManage.storeProductStockAssign(list);
        return BasicResult.success();
    }

    /**
     * 渠道下已分配的店铺商品库存
     * @param param
     * @return
     */
    @PostMapping("store/product/page")
    public PageResult<ManualAssignStockPageVO> storeProductStockAssignPage(@RequestBody ManualAssignStockQueryDTO param) {
        // Delegated paging of store-product assignments under a channel.
        PageVO<ManualAssignStockPageVO> page = manualAssignStockManage.storeProductStockAssignPage(param);
        return PageResult.ok(page);
    }

    /**
     * 渠道下已分配的店铺商品库存-分配明细查询
     * @param param
     * @return
     */
    @PostMapping("store/product/assign/detail")
    public BasicResult<List<ChannelStockAssignTaskResultVO>> storeProductStockAssignDetail(@RequestBody ChannelStockAssignTaskDetailDTO param) {
        // Raw detail rows for the task; each row is turned into one result entry below, unless it
        // is both channel mode and not third-code level.
        List<ChannelStockAssignTaskDetailVO> list = manualAssignStockManage.storeProductStockAssignDetail(param);

        // 分配层级为 THIRD_CODE_TO_CHANNEL 的记录，起点为实体仓
        List<ChannelStockAssignTaskDetailVO> thirdCodeAssignList = list.stream().filter(item -> Objects.equals(item.getAssignLevel(), StockAssignLevelEnum.THIRD_CODE_TO_CHANNEL.getValue())).collect(Collectors.toList());

        // Third-code entries are added first and all other entries after them, so the response
        // keeps that order.
        List<ChannelStockAssignTaskResultVO> resultList = new ArrayList<>();

        // 根据渠道库存分配时，需要将父级渠道库存数取出，并按比例得出上一级的渠道(店铺)库存
        Map<String,BigDecimal> channelStockMap = list.stream()
                .filter(item -> Objects.equals(item.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())
                        && Objects.equals(item.getAssignLevel(), StockAssignLevelEnum.THIRD_CODE_TO_CHANNEL.getValue())
                        && Objects.equals(item.getAssignType(), StockAssignTypeEnum.PERCENTAGE.getValue()))
                .collect(Collectors.toMap(ChannelStockAssignTaskDetailVO::getChannelCode, ChannelStockAssignTaskDetailVO::getAssignStockNum));

        // Maps a store id to every quantity it received by percentage. It is a list because one
        // store can have several such rows.
        Map<Long,List<BigDecimal>> storeStockMap = list.stream()
                .filter(item -> Objects.equals(item.getAssignMode(), StockAssignModelEnum.STORE.getValue())
                        && Objects.equals(item.getAssignType(), StockAssignTypeEnum.PERCENTAGE.getValue()))
                .collect(Collectors.groupingBy(ChannelStockAssignTaskDetailVO::getStoreId, Collectors.collectingAndThen
                        (Collectors.toList(), i->i.stream().map(ChannelStockAssignTaskDetailVO::getAssignStockNum).collect(Collectors.toList()))));

        // Keeps rows that are neither channel mode nor at the third-code level; these are the
        // store and product steps below the channel.
        List<ChannelStockAssignTaskDetailVO> storeOrProductList = list.stream().filter(item -> !Objects.equals(item.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())
                && !Objects.equals(item.getAssignLevel(), StockAssignLevelEnum.THIRD_CODE_TO_CHANNEL.getValue())).collect(Collectors.toList());

        // The end label names a channel or a store according to the mode; any other mode leaves it
        // empty.
        for (ChannelStockAssignTaskDetailVO detail : thirdCodeAssignList) {
            ChannelStockAssignTaskResultVO result = BeanUtil.copyProperties(detail, ChannelStockAssignTaskResultVO.class);
            result.setAssignStart("实体仓");
            String assignEnd = "";
            if (Objects.equals(detail.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())) {
                assignEnd = StrUtil.format("渠道：{} ({})", detail.getChannelName(), detail.getChannelCode());
            } else if (Objects.equals(detail.getAssignMode(), StockAssignModelEnum.STORE.getValue())) {
                assignEnd = StrUtil.format("店铺：{} ({})", detail.getStoreName(), detail.getStoreCode());
            }
            result.setAssignEnd(assignEnd);
            result.setAssignTime(detail.getCreateTime());
            resultList.add(result);
        }

        // By default the assignable quantity shown is the row's own assigned quantity; percentage
        // rows replace it with the parent's quantity.
        for (ChannelStockAssignTaskDetailVO detail : storeOrProductList) {
            ChannelStockAssignTaskResultVO result = BeanUtil.copyProperties(detail, ChannelStockAssignTaskResultVO.class);
            String assignStart = "";
            String assignEnd = "";
            result.setAssignableStockNum(detail.getAssignStockNum());
            if (Objects.equals(detail.getAssignMode(), StockAssignModelEnum.STORE.getValue())) {
                assignStart = StrUtil.format("渠道：{} ({})", detail.getChannelName(), detail.getChannelCode());
                assignEnd = StrUtil.format("店铺：{} ({})", detail.getStoreName(), detail.getStoreCode());
                if (Objects.equals(detail.getAssignType(), StockAssignTypeEnum.PERCENTAGE.getValue())) {
                    // A store assigned by percentage draws from its channel's quantity; the value
                    // is null if that channel has no entry in channelStockMap.
                    result.setAssignableStockNum(channelStockMap.get(detail.getChannelCode()));
                }
            } else if (Objects.equals(detail.getAssignMode(), StockAssignModelEnum.PRODUCT.getValue())) {
                assignStart = StrUtil.format("店铺：{} ({})", detail.getStoreName(), detail.getStoreCode());
                assignEnd = StrUtil.format("商品：{} ({})", detail.getChineseName(), detail.getProductId());
                if (Objects.equals(detail.getAssignType(), StockAssignTypeEnum.PERCENTAGE.getValue())) {
                    // No parent reference is stored on the row, so the parent store quantity is
                    // found by recomputing the percentage against each candidate.
                    List<BigDecimal> stockNumList = storeStockMap.getOrDefault(detail.getStoreId(), new ArrayList<>());
                    for (BigDecimal stockNum : stockNumList) {
                        // 按照向下取整的算法，满足是上一级分配的库存数，即为上一级库存
                        if(detail.getAssignStockNum().compareTo(detail.getAssignValue().multiply(stockNum).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).setScale(0, RoundingMode.DOWN))==0){
                            result.setAssignableStockNum(stockNum);
                        }
                    }
                }
            }
            // Both store and product entries take their assignment time from the row's creation
            // time.
            result.setAssignTime(detail.getCreateTime());
            result.setAssignStart(assignStart);
            result.setAssignEnd(assignEnd);
            resultList.add(result);
        }

        // An empty detail list yields an empty but successful result.
        return BasicResult.success(resultList);
    }
}
