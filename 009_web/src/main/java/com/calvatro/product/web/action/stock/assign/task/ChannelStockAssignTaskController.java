/*
 * Serves the HTTP POST endpoints for channel stock assignment tasks. Each task is tied to one
 * shipping code and goes through these steps: list and read tasks, create or edit a task, save its
 * allocation lines, move its status, delete it, and page its detail rows and frozen-order data.
 * Every write endpoint loads the task itself and checks two things before handing the persisted
 * object to ChannelStockAssignTaskService: the session user must be the creator, and the current
 * status must allow the change. Status only moves from WAIT_START to IN_PROGRESS to COMPLETE, and
 * edits and deletes are accepted only in WAIT_START. Read endpoints add channel and store names to
 * detail rows through batched StoreInfoReadService lookups, and rule failures come back as
 * BasicResult code "-1" rather than exceptions.
 */
package com.calvatro.product.web.action.stock.assign.task;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.stock.ChannelStockAssignTaskDetailService;
import com.calvatro.product.business.manage.stock.ChannelStockAssignTaskService;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.ValidGroup;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailQueryDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskQueryDTO;
import com.calvatro.product.model.enums.stock.ChannelStockAssignTaskStatusEnum;
import com.calvatro.product.model.enums.stock.StockAssignLevelEnum;
import com.calvatro.product.model.enums.stock.StockAssignModelEnum;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskPO;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskDetailVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskFreezeOrderVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskFreezeStockVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 渠道库存分配任务 Controller
 */
@Api(value = "渠道库存分配任务", tags = "渠道库存分配任务")
@RequestMapping("channel/stock/assign/task")
@Validated
@RestController
public class ChannelStockAssignTaskController {

    /**
     * Handles task rows for this controller: paging, lookup, ERP stock reads, saving, status
     * changes, deletion and the frozen-stock queries.
     */
    @Autowired
    private ChannelStockAssignTaskService channelStockAssignTaskService;

    /**
     * Reads a task's allocation lines, filtered by task, assignLevel, assignMode and channel.
     */
    @Autowired
    private ChannelStockAssignTaskDetailService channelStockAssignTaskDetailService;

    /**
     * Turns channel codes and store ids into channel and store records, both to validate saved
     * lines and to label rows that are read back.
     */
    @Autowired
    private StoreInfoReadService storeInfoReadService;

    @PostMapping("page")
    public PageResult<ChannelStockAssignTaskVO> page(@RequestBody ChannelStockAssignTaskQueryDTO param) {
        // The query DTO goes to the service unchanged; no ownership or status filter is added
        // here.
        PageVO<ChannelStockAssignTaskVO> page = channelStockAssignTaskService.page(param);
        return PageResult.ok(page);
    }

    @PostMapping("get")
    public BasicResult<ChannelStockAssignTaskVO> get(@RequestParam("taskId") Long taskId) {
        ChannelStockAssignTaskVO task = channelStockAssignTaskService.getByTaskId(taskId);
        // A missing task is reported as a failure result, not as a success with a null body.
        if (task == null) {
            return BasicResult.failWith("-1", "任务不存在！", null);
        }
        return BasicResult.success(task);
    }

    @PostMapping("get/detail")
    public BasicResult<ChannelStockAssignTaskVO> getDetail(@RequestParam("taskId") Long taskId) {
        ChannelStockAssignTaskVO task = channelStockAssignTaskService.getByTaskId(taskId);
        if (task == null) {
            return BasicResult.failWith("-1", "任务不存在！", null);
        }
        // Only rows with assignLevel 1 are attached here; rows at other levels are not loaded by
        // this endpoint.
        List<ChannelStockAssignTaskDetailVO> detailList = channelStockAssignTaskDetailService.list(new Q().eq("taskId", taskId).eq("assignLevel", 1));

        // Codes and ids are collected first so that each lookup is one batched call rather than
        // one call per row. Nulls are filtered out so they are never sent as keys.
        Map<String, String> channelMap = storeInfoReadService.getChannelNameMap(detailList.stream().map(ChannelStockAssignTaskDetailVO::getChannelCode).filter(Objects::nonNull).collect(Collectors.toList()));
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(detailList.stream().map(ChannelStockAssignTaskDetailVO::getStoreId).filter(Objects::nonNull).collect(Collectors.toList()));

        for (ChannelStockAssignTaskDetailVO detail : detailList) {
            // A code the channel lookup does not know sets channelName to null, because Map.get
            // returns null for a missing key.
            if (Objects.nonNull(detail.getChannelCode())) {
                detail.setChannelName(channelMap.get(detail.getChannelCode()));
            }
            // Store fields are copied only when the store was found, so rows with an unknown store
            // id keep whatever name and code they already had.
            if (Objects.nonNull(detail.getStoreId()) && storeMap.containsKey(detail.getStoreId())) {
                StoreQueryStoreBasicInfoPageResponse store = storeMap.get(detail.getStoreId());
                detail.setStoreName(store.getStoreName());
                detail.setStoreCode(store.getStoreCode());
            }
        }

        // The enriched rows are attached to the task VO, so the caller gets the task and its
        // top-level lines in one response.
        task.setDetailList(detailList);
        return BasicResult.success(task);
    }

    @PostMapping("getErpStockInfo")
    public BasicResult<ErpWarehouseStockVO> getErpStockInfo(@RequestParam("thirdProductCode") String thirdProductCode) {
        // A null result means the shipping code has no ERP warehouse stock record, and this is
        // reported as an unknown code.
        ErpWarehouseStockVO info = channelStockAssignTaskService.getErpStockInfo(thirdProductCode);
        if (info == null) {
            return BasicResult.failWith("-1", "发货码不存在！", null);
        }
        return BasicResult.success(info);
    }

    @PostMapping("save")
    public BasicResult<ChannelStockAssignTaskVO> save(@Validated(ValidGroup.Save.class) @RequestBody ChannelStockAssignTaskDTO param) {
        // The ERP lookup runs before any task is read, for both create and edit. An unknown code
        // is therefore rejected first, and the available stock found here is the figure copied
        // onto the task.
        ErpWarehouseStockVO erpStockInfo = channelStockAssignTaskService.getErpStockInfo(param.getThirdProductCode());
        if (erpStockInfo == null) {
            return BasicResult.failWith("-1", "发货码不存在！", null);
        }
        ChannelStockAssignTaskPO task;
        // A null id means create. Any other id is treated as an edit of an existing task.
        if (Objects.isNull(param.getId())) {
            // Only tasks that are waiting to start or in progress block a new task for the same
            // code, so one can be created again once the earlier task is complete. This check runs
            // on create, and on edit when the code changes.
            ChannelStockAssignTaskPO existTask = channelStockAssignTaskService.get(new Q().excludeSelectFields("version").eq("thirdProductCode", param.getThirdProductCode()).in("taskStatus", ChannelStockAssignTaskStatusEnum.WAIT_START.getStatus(), ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus()));
            if (existTask != null) {
                return BasicResult.failWith("-1", "该发货码已经有分配任务了 任务ID: " + existTask.getId(), null);
            }
            // A new task records its creator from the session. The later ownership checks compare
            // against this creator id.
            task = new ChannelStockAssignTaskPO();
            task.setCreateTime(new Date());
            task.setCreateUserid(SessionHelper.getUserId());
            task.setCreateUsername(SessionHelper.getUsername());
            task.setThirdProductCode(param.getThirdProductCode());
            task.setInTransitStockNum(param.getInTransitStockNum());
            //可用库存数
            task.setActualAvailableStockNum(erpStockInfo.getAvailableStockNum());
            // Assignable stock is ERP available plus in transit. For example, 80 available and 20
            // in transit gives 100 assignable. The edit branch recomputes it the same way from a
            // fresh ERP reading.
            task.setAssignableStockNum(task.getActualAvailableStockNum().add(task.getInTransitStockNum()));

            // New tasks start in WAIT_START, the only status in which they can be edited, given
            // details or deleted.
            task.setTaskStatus(ChannelStockAssignTaskStatusEnum.WAIT_START.getStatus());
        } else {
            // The version column is left out of the select here, as in the other task reads that
            // go through get in this class.
            task = channelStockAssignTaskService.get(new Q().excludeSelectFields("version").eq("id", param.getId()));
            if (task == null) {
                return BasicResult.failWith("-1", "任务不存在！", null);
            }
            // Only the creator may edit. ObjectUtil.notEqual treats two nulls as equal, so a null
            // creator id matches only a null session id.
            if (ObjectUtil.notEqual(task.getCreateUserid(), SessionHelper.getUserId())) {
                return BasicResult.failWith("-1", "该任务由【" + task.getCreateUsername() + "】创建，请联系创建人进行修改！", null);
            }
            // Any status other than WAIT_START blocks editing, whether the task is in progress or
            // complete.
            if (!ObjectUtil.equals(task.getTaskStatus(), ChannelStockAssignTaskStatusEnum.WAIT_START.getStatus())) {
                return BasicResult.failWith("-1", "任务已开始，不能编辑！", null);
            }
            // The duplicate check runs only when the code changes. Otherwise the task being edited
            // is itself WAIT_START with the same code and would match the query as a conflict.
            if (ObjectUtil.notEqual(task.getThirdProductCode(), param.getThirdProductCode())) {
                ChannelStockAssignTaskPO existTask = channelStockAssignTaskService.get(new Q().excludeSelectFields("version").eq("thirdProductCode", param.getThirdProductCode()).in("taskStatus", ChannelStockAssignTaskStatusEnum.WAIT_START.getStatus(), ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus()));
                if (existTask != null) {
                    return BasicResult.failWith("-1", "该发货码已经有分配任务了 任务ID: " + existTask.getId(), null);
                }
            }
            task.setInTransitStockNum(param.getInTransitStockNum());
            task.setThirdProductCode(param.getThirdProductCode());
            // On edit, the available stock is refreshed from ERP, so the assignable total reflects
            // current stock rather than the stock at creation time.
            task.setActualAvailableStockNum(erpStockInfo.getAvailableStockNum());
            task.setAssignableStockNum(task.getActualAvailableStockNum().add(task.getInTransitStockNum()));
            task.setUpdateTime(new Date());
            task.setUpdateUserid(SessionHelper.getUserId());
            task.setUpdateUsername(SessionHelper.getUsername());
        }
        // The same save call handles both branches. The saved PO is then copied into a VO for the
        // response.
        channelStockAssignTaskService.save(task);
        return BasicResult.success(BeanUtil.copyProperties(task, ChannelStockAssignTaskVO.class, new String[0]));
    }

    @PostMapping("save/detail")
    public BasicResult<ChannelStockAssignTaskVO> saveDetail(@Validated(ValidGroup.SaveDetail.class) @RequestBody ChannelStockAssignTaskDTO param) {
        // Channel codes of CHANNEL-mode lines and store ids of STORE-mode lines are gathered
        // separately, and lines in other modes go into neither list. A list longer than its
        // distinct form holds a repeat. For example, channels A, B, A give size 3 against 2
        // distinct, so the request is rejected.
        List<String> chanelStream = param.getDetailList().stream().filter(item -> ObjectUtil.equals(item.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())).map(ChannelStockAssignTaskDetailDTO::getChannelCode).collect(Collectors.toList());
        List<Long> storeStream = param.getDetailList().stream().filter(item -> ObjectUtil.equals(item.getAssignMode(), StockAssignModelEnum.STORE.getValue())).map(ChannelStockAssignTaskDetailDTO::getStoreId).collect(Collectors.toList());
        if (CollUtil.size(chanelStream) > CollUtil.distinct(chanelStream).size() || CollUtil.size(storeStream) > CollUtil.distinct(storeStream).size()) {
            return BasicResult.failWith("-1", "渠道或店铺不能重复！", null);
        }
        // The task is loaded and checked for creator and WAIT_START status, as in the edit branch
        // of save.
        ChannelStockAssignTaskPO task = channelStockAssignTaskService.get(new Q().excludeSelectFields("version").eq("id", param.getId()));
        if (task == null) {
            return BasicResult.failWith("-1", "任务不存在！", null);
        }
        if (ObjectUtil.notEqual(task.getCreateUserid(), SessionHelper.getUserId())) {
            return BasicResult.failWith("-1", "该任务由【" + task.getCreateUsername() + "】创建，请联系创建人进行修改！", null);
        }
        if (!ObjectUtil.equals(task.getTaskStatus(), ChannelStockAssignTaskStatusEnum.WAIT_START.getStatus())) {
            return BasicResult.failWith("-1", "任务已开始，不能编辑！", null);
        }
        // An empty line list is rejected, so a save always leaves at least one line.
        if (CollUtil.isEmpty(param.getDetailList())) {
            return BasicResult.failWith("-1", "库存分配明细不能为空！", null);
        }
        // The assignValue of every line is summed, whatever its mode, and only a total above 100
        // is rejected. For example, 40 + 35 + 30 = 105 fails, while 40 + 60 = 100 passes.
        // compareTo ignores scale, so 100.00 counts as equal to 100.
        BigDecimal assignRatio = param.getDetailList().stream().map(ChannelStockAssignTaskDetailDTO::getAssignValue).reduce(BigDecimal.ZERO, BigDecimal::add);
        if (assignRatio.compareTo(BigDecimal.valueOf(100L)) > 0) {
            return BasicResult.failWith("-1", "分配比例不能超过100%！", null);
        }
        // Ids and codes are collected into sets, so a value repeated across lines is fetched only
        // once from each lookup.
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(param.getDetailList().stream().map(ChannelStockAssignTaskDetailDTO::getStoreId).filter(Objects::nonNull).collect(Collectors.toSet()));
        Map<String, ChannelQueryChannelResponse> channelMap = storeInfoReadService.getChannelMap(param.getDetailList().stream().map(ChannelStockAssignTaskDetailDTO::getChannelCode).filter(Objects::nonNull).collect(Collectors.toSet()));
        // The loop returns at the first bad line, before anything is persisted. A CHANNEL line
        // needs a channel code the lookup knows, a STORE line needs a store id the lookup knows,
        // and any other mode is refused.
        for (ChannelStockAssignTaskDetailDTO detail : param.getDetailList()) {
            if (ObjectUtil.equals(detail.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())) {
                if (ObjectUtil.isEmpty(detail.getChannelCode()) || !channelMap.containsKey(detail.getChannelCode())) {
                    return BasicResult.failWith("-1", "渠道编码异常！", null);
                }
            } else if (ObjectUtil.equals(detail.getAssignMode(), StockAssignModelEnum.STORE.getValue())) {
                if (ObjectUtil.isNull(detail.getStoreId()) || !storeMap.containsKey(detail.getStoreId())) {
                    return BasicResult.failWith("-1", "店铺ID异常！", null);
                } else {
                    StoreQueryStoreBasicInfoPageResponse store = storeMap.get(detail.getStoreId());
                    // A store line's channelCode is overwritten with the channel of its store
                    // record, so whatever the request sent, the saved line carries the store's own
                    // channel.
                    detail.setChannelCode(store.getChannelCode());
                }
            } else {
                return BasicResult.failWith("-1", "分配方式类型异常", null);
            }
        }
        // The service receives the validated DTO with the filled-in channel codes, together with
        // the task already loaded here, and returns the task PO used for the response.
        ChannelStockAssignTaskPO taskPo = channelStockAssignTaskService.saveDetail(param, task);
        return BasicResult.success(BeanUtil.copyProperties(taskPo, ChannelStockAssignTaskVO.class, new String[0]));
    }

    @PostMapping("status/update")
    public BasicResult<ChannelStockAssignTaskVO> statusUpdate(@RequestParam("taskId") Long taskId, @RequestParam("taskStatus") Integer taskStatus) {
        // The same creator check applies here as for edits.
        ChannelStockAssignTaskPO task = channelStockAssignTaskService.get(new Q().excludeSelectFields("version").eq("id", taskId));
        if (task == null) {
            return BasicResult.failWith("-1", "任务不存在！", null);
        }
        if (ObjectUtil.notEqual(task.getCreateUserid(), SessionHelper.getUserId())) {
            return BasicResult.failWith("-1", "该任务由【" + task.getCreateUsername() + "】创建，请联系创建人进行删除！", null);
        }
        // Only two targets are accepted. IN_PROGRESS is allowed from WAIT_START and stamps the
        // begin time, and COMPLETE is allowed from IN_PROGRESS and stamps the end time. Any other
        // value is refused, including WAIT_START, so a task cannot be moved back.
        if (ObjectUtil.equals(taskStatus, ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())) {
            if (!ObjectUtil.equals(task.getTaskStatus(), ChannelStockAssignTaskStatusEnum.WAIT_START.getStatus())) {
                return BasicResult.failWith("-1", "任务已经开始！", null);
            }
            task.setTaskBeginTime(new Date());
        } else if (ObjectUtil.equals(taskStatus, ChannelStockAssignTaskStatusEnum.COMPLETE.getStatus())) {
            if (!ObjectUtil.equals(task.getTaskStatus(), ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())) {
                return BasicResult.failWith("-1", "进行中的任务才能结束！", null);
            }
            task.setTaskEndTime(new Date());
        } else {
            return BasicResult.failWith("-1", "任务状态参数异常！", null);
        }
        // The new status and audit fields are written only after the checks pass, and statusUpdate
        // persists them.
        task.setTaskStatus(taskStatus);
        task.setUpdateTime(new Date());
        task.setUpdateUserid(SessionHelper.getUserId());
        task.setUpdateUsername(SessionHelper.getUsername());
        channelStockAssignTaskService.statusUpdate(task);
        return BasicResult.success(BeanUtil.copyProperties(task, ChannelStockAssignTaskVO.class, new String[0]));
    }

    @PostMapping("delete")
    public BasicResult delete(@RequestParam("taskId") Long taskId) {
        // Deletion requires the creator and WAIT_START status, the same guards as editing.
        ChannelStockAssignTaskPO task = channelStockAssignTaskService.get(new Q().excludeSelectFields("version").eq("id", taskId));
        if (task == null) {
            return BasicResult.failWith("-1", "任务不存在！", null);
        }
        if (ObjectUtil.notEqual(task.getCreateUserid(), SessionHelper.getUserId())) {
            return BasicResult.failWith("-1", "该任务由【" + task.getCreateUsername() + "】创建，请联系创建人进行删除！", null);
        }
        if (!ObjectUtil.equals(task.getTaskStatus(), ChannelStockAssignTaskStatusEnum.WAIT_START.getStatus())) {
            return BasicResult.failWith("-1", "任务已开始，不能删除！", null);
        }
        // The loaded PO is passed to the service rather than just the id.
        channelStockAssignTaskService.delete(task);
        return BasicResult.success();
    }

    @PostMapping("store/page")
    public PageResult<ChannelStockAssignTaskDetailVO> storePage(@RequestBody ChannelStockAssignTaskDetailQueryDTO param) {
        // The mode in the request is mapped one level down. CHANNEL asks for STORE-mode rows at
        // CHANNEL_TO_STORE level, and STORE asks for PRODUCT-mode rows at STORE_TO_PRODUCT level.
        // Any other mode is kept as sent, together with the level the request carried.
        if (Objects.equals(param.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())) {
            param.setAssignMode(StockAssignModelEnum.STORE.getValue());
            param.setAssignLevel(StockAssignLevelEnum.CHANNEL_TO_STORE.getValue());
        } else if (Objects.equals(param.getAssignMode(), StockAssignModelEnum.STORE.getValue())) {
            param.setAssignMode(StockAssignModelEnum.PRODUCT.getValue());
            param.setAssignLevel(StockAssignLevelEnum.STORE_TO_PRODUCT.getValue());
        }
        // Rows are filtered on task, level, mode and the request's channel code, then paged with
        // the request's page number and size.
        PageVO<ChannelStockAssignTaskDetailVO> page = channelStockAssignTaskDetailService.listPage(new Q().eq("taskId", param.getTaskId()).eq("assignLevel", param.getAssignLevel()).eq("assignMode", param.getAssignMode()).eq("channelCode", param.getChannelCode()), param.getCurrentPage(), param.getItemsPerPage());

        // Names are looked up only for the rows on the current page, with the same batching and
        // null handling as getDetail.
        Map<String, String> channelMap = storeInfoReadService.getChannelNameMap(page.getList().stream().map(ChannelStockAssignTaskDetailVO::getChannelCode).filter(Objects::nonNull).collect(Collectors.toList()));
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(page.getList().stream().map(ChannelStockAssignTaskDetailVO::getStoreId).filter(Objects::nonNull).collect(Collectors.toList()));

        for (ChannelStockAssignTaskDetailVO detail : page.getList()) {
            if (Objects.nonNull(detail.getChannelCode())) {
                detail.setChannelName(channelMap.get(detail.getChannelCode()));
            }
            if (Objects.nonNull(detail.getStoreId()) && storeMap.containsKey(detail.getStoreId())) {
                StoreQueryStoreBasicInfoPageResponse store = storeMap.get(detail.getStoreId());
                detail.setStoreName(store.getStoreName());
                detail.setStoreCode(store.getStoreCode());
            }
        }
        return PageResult.ok(page);
    }

    @PostMapping("product/page")
    public PageResult<ChannelStockAssignTaskDetailVO> productPage(@RequestBody ChannelStockAssignTaskDetailQueryDTO param) {
        // The mode is mapped exactly as in storePage. Here the service's productPage does the
        // query, and no channel or store names are added.
        if (Objects.equals(param.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())) {
            param.setAssignMode(StockAssignModelEnum.STORE.getValue());
            param.setAssignLevel(StockAssignLevelEnum.CHANNEL_TO_STORE.getValue());
        } else if (Objects.equals(param.getAssignMode(), StockAssignModelEnum.STORE.getValue())) {
            param.setAssignMode(StockAssignModelEnum.PRODUCT.getValue());
            param.setAssignLevel(StockAssignLevelEnum.STORE_TO_PRODUCT.getValue());
        }
        PageVO<ChannelStockAssignTaskDetailVO> page = channelStockAssignTaskDetailService.productPage(param);
        return PageResult.ok(page);
    }

    @PostMapping("order/detail/count")
    public BasicResult<ChannelStockAssignTaskFreezeStockVO> orderFreezeCount(@RequestParam("taskId") Long taskId, @RequestParam(required = false, value = "orderCode") String orderCode, @RequestParam("isActualStock") Integer isActualStock) {
        // This endpoint reads the task by getById rather than through the version-excluding query
        // used by the write endpoints.
        ChannelStockAssignTaskPO task = channelStockAssignTaskService.getById(taskId);
        if (task == null) {
            return BasicResult.failWith("-1", "任务不存在！", null);
        }
        // orderCode is optional and goes to the service as received, along with the isActualStock
        // flag.
        ChannelStockAssignTaskFreezeStockVO stock = channelStockAssignTaskService.countFreezeStockNum(task, orderCode, isActualStock);
        // When the service finds nothing, a zero-filled result carrying the task id is returned,
        // so callers always get numbers rather than a null body.
        if (stock == null) {
            stock = new ChannelStockAssignTaskFreezeStockVO();
            stock.setPresentFreezeStockNum(BigDecimal.ZERO);
            stock.setReleaseFreezeStockNum(BigDecimal.ZERO);
            stock.setTaskId(taskId);
        }
        return BasicResult.success(stock);
    }

    @PostMapping("order/detail/page")
    public PageResult<ChannelStockAssignTaskFreezeOrderVO> orderFreezeDetailPage(@RequestParam("taskId") Long taskId,
                                                                                 @RequestParam("isActualStock") Integer isActualStock,
                                                                                 @RequestParam(required = false, value = "orderCode") String orderCode,
                                                                                 @RequestParam("page") Integer page,
                                                                                 @RequestParam("limit") Integer limit) {
        // A missing task gives an empty successful page here, unlike the count endpoint, which
        // reports a failure.
        ChannelStockAssignTaskPO task = channelStockAssignTaskService.getById(taskId);
        if (task == null) {
            return PageResult.ok(new PageVO<>());
        }
        // The page and limit parameters go straight to the service, with no bounds check in this
        // method.
        PageVO<ChannelStockAssignTaskFreezeOrderVO> stock = channelStockAssignTaskService.orderFreezeDetailPage(task, isActualStock, orderCode, page, limit);
        return PageResult.ok(stock);
    }
}
