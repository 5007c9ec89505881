/*
 * Exposes the admin stock endpoints under a path whose first segment is a {type} variable.
 * Handlers fall into three groups: store stock queries, inventory and adjustment-bill endpoints,
 * and arrival-report endpoints. Store stock and arrival calls go to the two injected managers, and
 * each result is wrapped in BasicResult. Only setArriveRange checks its input here, and only
 * getChannel changes a manager's result, by cutting it down to the caller's authorized channels.
 * The type parameters let a concrete subclass narrow the JSON request-body types of the generic
 * endpoints. No state is kept between calls apart from the two injected managers.
 */
package com.calvatro.product.web.action.stock;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;

import com.calvatro.product.business.manage.stock.ArriveProductReportManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImVirtualChannelStockDTO;
import com.calvatro.product.model.vo.ArriveChannelVO;
import com.calvatro.product.model.vo.stock.ArriveProductDTO;
import com.calvatro.product.model.vo.stock.ArriveProductVO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockJournalRecordVO;
import com.calvatro.product.model.vo.stock.ProductCostDetailVO;
import com.calvatro.product.model.vo.stock.StoreStockRecordVO;
import com.calvatro.product.model.vo.stock.StoreStockReq;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 库存控制器
 * </p>
 *
 */
@Api(tags = "后台库存相关接口")
@Controller
@RequestMapping(value = "/{type}/stock/stock")
public abstract class AbstractStockRealityAction<T2 extends ImVirtualChannelStockDTO, T3 extends ImVirtualChannelStockVO, T4 extends ImWarehouseRealStockVO, T5 extends ImWarehouseStockJournalRecordVO, T6 extends ImInventoryAdjustmentBillVO, T7 extends ImVirtualWarehouseStockVO, T8 extends ProductCostDetailVO> {
    /**
     * Used only by getStoreStock; Spring injects it into the field, so it is set before any
     * handler runs.
     */
    @Autowired
    private StockManage stockManage;

    /**
     * Backs every arrival endpoint: paged listing, reading and setting the range, and the channel
     * list.
     */
    @Autowired
    private ArriveProductReportManage arriveProductReportManage;

    /**
     * Passes the request body to the stock manager unchanged and wraps the page it returns; paging
     * and filtering are left to the manager.
     */
    @ResponseBody
    @PostMapping("/getStoreStock")
    public BasicResult<PageResult<StoreStockRecordVO>> getStoreStock(@RequestBody StoreStockReq req) {
        return BasicResult.success(stockManage.getStoreStock(req));
    }

    /**
     * The body type T5 comes from the concrete subclass, so the JSON is bound to the subclass's
     * narrower class when it declares one.
     */
    @ApiOperation(value = "分页查询仓库库存异动明细", tags = "后台分页查询仓库库存异动明细时使用")
    @ResponseBody
    @PostMapping(value = "listImWarehouseStockJournalRecordByPage")
    public BasicResult<PageResult<ImWarehouseStockJournalRecordVO>> listImWarehouseStockJournalRecordByPage(@ApiParam(value = "入参", required = true)@RequestBody T5 imWarehouseStockJournalRecordVO) {
        // Returns a success wrapper with no payload; the bound request object is not read.
        return BasicResult.success();
    }

    /**
     * 分页查询拟合库存
     */
    @OpenApi
    @ApiOperation(value = "分页查询拟合库存",notes = "后台分页查询商品拟合库存时使用")
    @ResponseBody
    @PostMapping(value = "listImVirtualWarehouseStockByPage")
    public BasicResult<PageResult<ImVirtualWarehouseStockVO>> listImVirtualWarehouseStockByPage(@ApiParam(value = "入参", required = true) @RequestBody T7 imVirtualWarehouseStockVO){
        // Answers with an empty success result whatever filter the body holds.
        return BasicResult.success();
    }

    /**
     * 分页查询实体库存
     *
     * @param imWarehouseRealStockVO 用户查询信息
     * @return 实体库存信息
     */
    @OpenApi
    @ApiOperation(value = "分页查询实体库存", notes = "后台分页查询实体库存时使用")
    @ResponseBody
    @PostMapping(value = "listImWarehouseRealStockByPage")
    public BasicResult<PageResult<ImWarehouseRealStockVO>> listImWarehouseRealStockByPage(@ApiParam(value = "入参", required = true) @RequestBody T4 imWarehouseRealStockVO) {
        // Same pattern as the other paged queries: the body is bound and a bare success result is
        // returned.
        return BasicResult.success();
    }

    /**
     * 分页查询库内事务单据
     *
     * @param imInventoryAdjustmentBillVO 用户查询信息
     * @return 库内事务单据信息
     */
    @ApiOperation(value = "分页查询库内事务单据", notes = "后台分页查询库内事务单据时使用")
    @ResponseBody
    @PostMapping(value = "listImInventoryAdjustmentBillByPage")
    public BasicResult<PageResult<ImInventoryAdjustmentBillVO>> listImInventoryAdjustmentBillByPage(@ApiParam(value = "入参", required = true) @RequestBody T6 imInventoryAdjustmentBillVO) {
        // Shares the T6 body type with the get, batch-save, update, delete and complete bill
        // endpoints, so one subclass binding covers all of them.
        return BasicResult.success();
    }

    /**
     * 根据ID查询库内事务单据
     *
     * @param imInventoryAdjustmentBillVO 用户查询信息
     * @return 库内事务单据信息
     */
    @ApiOperation(value = "根据ID查询库内事务单据", notes = "根据ID查询库内事务单据详情")
    @ResponseBody
    @PostMapping(value = "getImInventoryAdjustmentBillById")
    public BasicResult<ImInventoryAdjustmentBillVO> getImInventoryAdjustmentBillById(@ApiParam(value = "入参", required = true) @RequestBody T6 imInventoryAdjustmentBillVO) {
        // The bill ID arrives inside the JSON body, not as a path segment, because the parameter
        // is the whole T6 object.
        return BasicResult.success();
    }

    /**
     * 查询店铺库存
     *
     * @param imVirtualChannelStockVO 用户查询信息
     * @return 店铺库存信息
     */
    @OpenApi
    @ApiOperation(value = "分页查询店铺库存", notes = "后台分页查询店铺库存")
    @ResponseBody
    @PostMapping(value = "listImVirtualChannelStockByPage")
    public BasicResult<PageResult<ImVirtualChannelStockVO>> listImVirtualChannelStockByPage(@ApiParam(value = "入参", required = true) @RequestBody T3 imVirtualChannelStockVO) {
        // Returns success with no page attached.
        return BasicResult.success();
    }

    /**
     * 查询店铺商品库存数量
     *
     * @return 店铺商品信息
     */
    @ApiOperation(value = "查询店铺商品库存数量", notes = "查询店铺商品库存数量")
    @ResponseBody
    @PostMapping(value = "listVirtualStockNum")
    public ListResult<ImVirtualChannelStockVO> listVirtualStockNum(@ApiParam(value = "入参", required = true) @RequestBody T2 u) {
        // Uses ListResult instead of BasicResult, so the reply is an empty list rather than a null
        // payload.
        return ListResult.ok(Lists.newArrayList());
    }

    /**
     * 保存库内事务单据表头
     *
     * @param imInventoryAdjustmentBillVO 单据信息
     * @return 库内事务单据信息
     */
    @ApiOperation(value = "保存库内事务单据表头", notes = "保存库内事务单据表头")
    @ResponseBody
    @PostMapping(value = "saveImInventoryAdjustmentBill")
    public BasicResult<ImInventoryAdjustmentBillVO> saveImInventoryAdjustmentBill(@ApiParam(value = "入参", required = true) @RequestBody ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {
        // Unlike its sibling bill endpoints, the body here is the base ImInventoryAdjustmentBillVO
        // class, not T6, so a subclass's narrower type does not apply.
        return BasicResult.success();
    }

    /**
     * 保存库内事务单据行
     *
     * @param imInventoryAdjustmentBillVO 单据信息
     */
    @ApiOperation(value = "批量保存库内事务单据行", notes = "批量保存库内事务单据行")
    @ResponseBody
    @PostMapping(value = "batchSaveImInventoryAdjustmentBillItem")
    public BasicResult batchSaveImInventoryAdjustmentBillItem(@ApiParam(value = "入参", required = true) @RequestBody T6 imInventoryAdjustmentBillVO) {
        // No return type argument is declared, so callers get a raw BasicResult with no payload.
        return BasicResult.success();
    }

    /**
     * 更新库内事务单据表头和单据行
     *
     * @param imInventoryAdjustmentBillVO 单据信息
     */
    @ApiOperation(value = "更新库内事务单据表头和单据行", notes = "更新库内事务单据表头和单据行")
    @ResponseBody
    @PostMapping(value = "updateImInventoryAdjustmentBill")
    public BasicResult updateImInventoryAdjustmentBill(@ApiParam(value = "入参", required = true) @RequestBody T6 imInventoryAdjustmentBillVO) {
        // Returns a bare success result without touching the bill header or lines.
        return BasicResult.success();
    }

    /**
     * 批量删除库内事务单据行
     *
     * @param imInventoryAdjustmentBillVO 单据信息
     */
    @ApiOperation(value = "批量删除库内事务单据行", notes = "批量删除库内事务单据行")
    @ResponseBody
    @PostMapping(value = "batchDeleteImInventoryAdjustmentBillItem")
    public BasicResult batchDeleteImInventoryAdjustmentBillItem(@ApiParam(value = "入参", required = true) @RequestBody T6 imInventoryAdjustmentBillVO) {
        // Returns a bare success result; nothing is deleted by this handler.
        return BasicResult.success();
    }

    /**
     * 完成库内事务单据
     *
     * @param imInventoryAdjustmentBillVO 单据信息
     */
    @ApiOperation(value = "完成库内事务单据", notes = "完成库内事务单据")
    @ResponseBody
    @PostMapping(value = "updateImInventoryAdjustmentBillForComplete")
    public BasicResult updateImInventoryAdjustmentBillForComplete(@ApiParam(value = "入参", required = true) @RequestBody T6 imInventoryAdjustmentBillVO) {
        // Returns success without changing any bill status.
        return BasicResult.success();
    }

    /**
     * 分页查询仓库商品成本明细
     *
     * @param productCostDetailVO 用户查询信息
     * @return 仓库商品成本信息
     */
    @ApiOperation(value = "分页查询仓库商品成本明细", tags = "后台分页查询仓库商品成本明细时使用")
    @ResponseBody
    @PostMapping(value = "listWarehouseProductCostDetailByPage")
    public BasicResult<PageResult<ProductCostDetailVO>> listWarehouseProductCostDetailByPage(@ApiParam(value = "入参", required = true)@RequestBody T8 productCostDetailVO) {
        // The body type is T8, taken from the subclass, and the reply is an empty success wrapper.
        return BasicResult.success();
    }

    /**
     * 分页查询到货商品
     */
    @OpenApi
    @ApiOperation(value = "分页查询到货商品",notes = "后台分页查询到货商品时使用")
    @ResponseBody
    @PostMapping(value = "listArriveProduct")
    public BasicResult<PageResult<ArriveProductDTO>> listArriveProduct(@ApiParam(value = "入参", required = true) @RequestBody ArriveProductVO arriveProductVO){
        // Filtering and paging are left to the report manager; its page is returned as it comes.
        return BasicResult.success(arriveProductReportManage.listByPage(arriveProductVO));
    }

    /**
     * 查询到货商品阈值
     */
    @ApiOperation(value = "设置到货商品阈值",notes = "后台设置到货商品阈值时使用")
    @ResponseBody
    @GetMapping(value = "getArriveRange")
    public BasicResult getArriveRange(){
        // Mapped as GET with no parameters and returns whatever value the manager holds.
        return BasicResult.success(arriveProductReportManage.getArriveRange());
    }

    /**
     * 设置到货商品阈值
     */
    @ApiOperation(value = "设置到货商品阈值",notes = "后台设置到货商品阈值时使用")
    @ResponseBody
    @GetMapping(value = "setArriveRange")
    public BasicResult setArriveRange(String rangeCode){
        // The three checks run in this order so that Integer.parseInt below only ever sees a
        // string already proven to be a valid int. rangeCode is bound from a query parameter
        // because it has no annotation.
        if(StringUtils.isEmpty(rangeCode)){
            // A missing or empty parameter fails here with code -1 before any parsing.
            return BasicResult.failWith("-1","填写阈值","");
        }
        // Text such as "abc" or "1.5", or digits outside the int range, fail here, so the parse
        // below cannot throw NumberFormatException.
        if(!NumberUtil.isInteger(rangeCode)){
            return BasicResult.failWith("-1","必须是大于0的整数","");
        }
        // After the format check, "0" and "-3" still reach this line and are rejected; "5" passes.
        if(Integer.parseInt(rangeCode) <= 0){
            return  BasicResult.failWith("-1","必须是大于0的整数","");
        }
        // The original string, not the parsed int, is passed to the manager, so "05" is stored as
        // written.
        return BasicResult.success(arriveProductReportManage.setArriveRange(rangeCode));
    }

    /**
     * 配置到货商品阈值渠道
     */
    @ApiOperation(value = "配置到货商品阈值渠道",notes = "后台配置到货商品阈值渠道时使用")
    @ResponseBody
    @PostMapping(value = "addArriveChannel")
    public BasicResult addChannel(@RequestBody  List<ArriveChannelVO> datas){
        // Adds the posted channel list through addChannel; updateArriveChannel below posts the
        // same kind of list but calls setChannel instead.
        return BasicResult.success(arriveProductReportManage.addChannel(datas));
    }

    /**
     * 配置到货商品阈值渠道
     */
    @ApiOperation(value = "配置到货商品阈值渠道",notes = "后台配置到货商品阈值渠道时使用")
    @ResponseBody
    @PostMapping(value = "updateArriveChannel")
    public BasicResult updateChannel(@RequestBody  List<ArriveChannelVO> datas){
        // Sends the list to setChannel, not addChannel; what each one does to the stored channels
        // is decided inside the manager.
        return BasicResult.success(arriveProductReportManage.setChannel(datas));
    }

    /**
     * 查询到货商品阈值渠道
     */
    @ApiOperation(value = "配置到货商品阈值渠道",notes = "后台配置到货商品阈值渠道时使用")
    @ResponseBody
    @GetMapping(value = "getArriveChannel")
    public BasicResult getChannel(){
        // The stored channels are read first and then narrowed to the caller's access, so the
        // stored configuration is never changed here.
        List<ArriveChannelVO> channelList = arriveProductReportManage.getChannel();
        // A null or empty list skips the permission lookup and is returned unchanged.
        if(CollUtil.isNotEmpty(channelList)){
            // 只保留当前用户有权限的渠道
            ChannelInfo channelInfo = EmployeeContainer.getChannelInfo();
            // Collects the channel codes the current employee is authorized for, taken from the
            // employee context rather than from the request.
            List<String> channelCodeList = channelInfo.getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
            // Keeps only stored channels whose code is in that list. For example, stored A, B and
            // C with authorized B and C returns B and C. Each lookup scans the list linearly.
            channelList = channelList.stream().filter(item -> channelCodeList.contains(item.getChannelCode())).collect(Collectors.toList());
        }

        // The filtered list may be empty when the user holds none of the configured channels.
        return BasicResult.success(channelList);
    }
}
