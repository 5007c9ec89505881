/*
 * Manages per-channel gross-margin monitor rules: adding, editing, switching status, fetching,
 * deleting and paging. Add and edit first check the threshold and whether the channel code appears
 * in the map returned by a remote channel query. They then enforce one rule per channel before
 * copying the request into a persistence object for the manage bean. Edits are refused when the
 * stored status is null or 1, and deletes are allowed only when it is 0. New rules are stored with
 * status 1. The same channel query also fills in channel names on the paged list.
 */
package com.calvatro.product.web.action.price;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.price.ProductGrossProfitMonitorRuleManage;
import com.calvatro.product.business.utils.GrossProfitMonitorUtil;
import com.calvatro.product.business.utils.PageResultLocal;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorRuleDTO;
import com.calvatro.product.model.po.price.ProductGrossProfitMonitorRulePO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorRuleVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品毛利率监控规则
 */
@RestController
@RequestMapping("/back/gross-profit/monitor/rule")
public class ProductGrossProfitMonitorRuleAction extends BaseController {


    private static final Logger log = LoggerFactory.getLogger(ProductGrossProfitMonitorRuleAction.class);

    /**
     * All persistence and lookups go through this manage bean.
     */
    @Autowired
    private ProductGrossProfitMonitorRuleManage grossProfitMonitorRoleManage;


    @ApiOperation(value = "新增", notes = "新增")
    @PostMapping("/add")
    public BasicResult<Integer> add(@RequestBody @Validated(ProductGrossProfitMonitorRuleDTO.Addvalid.class) ProductGrossProfitMonitorRuleDTO req) {
        // The error text gives the accepted range as 0.01-99999.99, and the check itself is done
        // by GrossProfitMonitorUtil.
        if (!GrossProfitMonitorUtil.validThreshold(req)) {
            return BasicResult.failWith("-1", "监控阈值不在0.01-99999.99范围内！", null);
        }
        // Each call runs a fresh remote channel query, because nothing is cached between requests.
        if (!checkChannelCode(req.getChannelCode())) {
            return BasicResult.failWith("-1", "渠道不存在！", null);
        }
        // One rule per channel code: any existing rule for the channel blocks the add.
        ProductGrossProfitMonitorRuleVO grossProfitMonitorRule = grossProfitMonitorRoleManage.getGrossProfitMonitorRuleByChannelCode(req.getChannelCode());
        if (grossProfitMonitorRule != null) {
            return BasicResult.failWith("-1", "此渠道已设置毛利监控规则，请勿重复设置！", null);
        }
        //默认启用
        req.setStatus(1);
        // The request's status is overwritten before the DTO is copied into a PO and inserted in a
        // transaction, and the manage bean's Integer result is returned.
        return BasicResult.success(grossProfitMonitorRoleManage.addWithTx(calculateRuleValue(req)));
    }


    @ApiOperation(value = "编辑", notes = "编辑")
    @PostMapping("/edit")
    public BasicResult<Integer> edit(@RequestBody @Validated(ProductGrossProfitMonitorRuleDTO.Editvalid.class) ProductGrossProfitMonitorRuleDTO req) {
        if (!GrossProfitMonitorUtil.validThreshold(req)) {
            return BasicResult.failWith("-1", "监控阈值不在0.01-99999.99范围内！", null);
        }
        if (!checkChannelCode(req.getChannelCode())) {
            return BasicResult.failWith("-1", "渠道不存在！", null);
        }
        // Whether editing is allowed depends on the stored rule, not on the request.
        ProductGrossProfitMonitorRuleVO grossProfitMonitorRule = grossProfitMonitorRoleManage.getGrossProfitMonitorRuleById(req.getId());
        if (grossProfitMonitorRule == null) {
            return BasicResult.failWith("-1", "规则不存在！", null);
        }
        // A null or 1 stored status blocks the edit, so only rules stored with another status,
        // such as 0, can be changed.
        if (grossProfitMonitorRule.getStatus() == null || grossProfitMonitorRule.getStatus().equals(1)) {
            return BasicResult.failWith("-1", "启用转态不支持修改！", null);
        }
        ProductGrossProfitMonitorRuleVO rule = grossProfitMonitorRoleManage.getGrossProfitMonitorRuleByChannelCode(req.getChannelCode());
        // The channel may already have a rule only if it is this same rule. ObjectUtil.equals
        // compares the Long ids by value, so ids outside the small Long cache still match.
        if (rule != null && !ObjectUtil.equals(rule.getId(), req.getId())) {
            return BasicResult.failWith("-1", "此渠道已设置毛利监控规则，请勿重复设置！", null);
        }
        return BasicResult.success(grossProfitMonitorRoleManage.updateWithTx(calculateRuleValue(req)));
    }


    /**
     * Builds a new PO and copies same-named properties from the DTO with Hutool's BeanUtil. No
     * values are computed here.
     */
    private ProductGrossProfitMonitorRulePO calculateRuleValue(ProductGrossProfitMonitorRuleDTO req) {
        ProductGrossProfitMonitorRulePO merchantGrossProfitMonitorRole = new ProductGrossProfitMonitorRulePO();
        BeanUtil.copyProperties(req, merchantGrossProfitMonitorRole);
        return merchantGrossProfitMonitorRole;
    }


    @ApiOperation(value = "编辑状态", notes = "编辑状态")
    @PostMapping("/edit/status")
    public BasicResult<Integer> editStatus(@RequestBody @Validated(ProductGrossProfitMonitorRuleDTO.EditStatusvalid.class) ProductGrossProfitMonitorRuleDTO req) {
        // Only the status-edit validation group applies, and id and status go straight to the
        // manage bean without the threshold, channel or existing-rule checks that add and edit
        // perform.
        return BasicResult.success(grossProfitMonitorRoleManage.updateStatusWithTx(req.getId(), req.getStatus()));
    }


    @GetMapping("get")
    public BasicResult<ProductGrossProfitMonitorRuleVO> get(@RequestParam("id") Long id) {
        // The result is wrapped as a success even when no rule exists for the id.
        ProductGrossProfitMonitorRuleVO thirdProductCodeBannedConfig = grossProfitMonitorRoleManage.getGrossProfitMonitorRuleById(id);
        return BasicResult.success(thirdProductCodeBannedConfig);
    }


    @ApiOperation(value = "删除", notes = "删除")
    @PostMapping("/delete")
    public BasicResult<Integer> delete(@RequestBody @NotEmpty(message = "ids列表不能为空") @Size(min = 1, max = 1000, message = "渠道列表数量范围[1,1000]") List<Long> ids) {
        // Every id must resolve to a rule, so a result shorter than the request means at least one
        // id is unknown and the batch is refused.
        List<ProductGrossProfitMonitorRuleVO> list = grossProfitMonitorRoleManage.listByIds(ids);
        if (CollUtil.isEmpty(list) || list.size() != ids.size()) {
            return BasicResult.failWith("-1", "Id不存在！", null);
        }
        // Counts the rules whose status is exactly 0. If any rule has another status or null, the
        // count falls short of ids.size() and the whole batch is refused.
        if (ids.size() != list.stream().filter(item -> item.getStatus() != null && ObjectUtil.equal(0, item.getStatus())).count()) {
            return BasicResult.failWith("-1", "启用状态不支持删除！", null);
        }
        return BasicResult.success(grossProfitMonitorRoleManage.deleteWithTx(ids));
    }

    @ApiOperation(value = "列表页面", notes = "列表页面")
    @PostMapping("/page/list")
    public PageResult<ProductGrossProfitMonitorRuleVO> listPage(@RequestBody PageQueryArgs args) {
        PageVO<ProductGrossProfitMonitorRuleVO> respPageVo = grossProfitMonitorRoleManage.listPage(args);
        // The channel map is fetched once per page request and reused to look up every item's name
        // by channel code.
        Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
        if (respPageVo != null && CollectionUtils.isNotEmpty(respPageVo.getList())) {
            respPageVo.getList().forEach(item -> {
                ChannelQueryChannelResponse channel = channelMap.get(item.getChannelCode());
                // Items whose channel is not in the map keep their existing channel name.
                if (channel != null) {
                    item.setChannelName(channel.getChannelName());
                }
            });
        }
        return PageResultLocal.ok(respPageVo);
    }

    /**
     * Valid means the code is a key in the freshly queried channel map.
     */
    private boolean checkChannelCode(String channelCode) {
        Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
        return channelMap.containsKey(channelCode);
    }


    /**
     * Both callers use the returned map keyed by channel code.
     */
    private Map<String, ChannelQueryChannelResponse> getChannelMap() {
        Map<String, ChannelQueryChannelResponse> responseMap = new HashMap<>();
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        // The request sets both isDeleted and isAvailable to 0.
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        try {
            // Replaces the empty map with whatever SoaSdk.invoke returns for this request.
            responseMap = SoaSdk.invoke(request);
        } catch (Exception e) {
            // The failure is logged and swallowed, leaving the empty map. checkChannelCode then
            // rejects every code, and the list shows no channel names.
            log.error("获取渠道编码异常", e);
        }
        return responseMap;
    }
}
