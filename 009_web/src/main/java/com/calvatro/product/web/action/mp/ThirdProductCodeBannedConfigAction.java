/*
 * Manages ban configurations that block third-party shipping codes per channel: add, edit, delete,
 * lookup by channel, paged listing and Excel export. Add and edit share one validation path: it
 * normalises the channel list, checks channels against the channel service, checks that every code
 * exists, and checks that no other config already bans the codes. Only then does it call
 * addWithTx. Listing and export both limit results to the caller's authorised channels. They then
 * fill in channel names from one channel-service lookup per request.
 */
package com.calvatro.product.web.action.mp;

import cn.hutool.core.collection.CollUtil;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.mp.ThirdProductCodeBannedConfigManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.business.utils.PageResultLocal;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.ThirdProductCodeBannedConfigDTO;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.vo.mp.ThirdProductCodeBannedConfigVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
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
 * @description 渠道商品发货码禁售 控制类
 **/
@Api(value = "ThirdProductCodeBannedConfigAction", tags = "渠道商品发货码禁售配置")
@RestController
@RequestMapping("/back/mp/third/product/code/banned")
public class ThirdProductCodeBannedConfigAction extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(ThirdProductCodeBannedConfigAction.class);

    @Autowired
    private ThirdProductCodeBannedConfigManage productCodeBannedConfigManage;

    @ApiOperation(value = "新增", notes = "新增")
    @PostMapping("/add")
    public BasicResult<Integer> add(@RequestBody @Validated ThirdProductCodeBannedConfigDTO req) throws Exception {
        // The add flag is the only difference between add and edit; both go through the same
        // validation and the same addWithTx call.
        req.setAdd(true);
        return saveOrUpdate(req);
    }

    @ApiOperation(value = "编辑", notes = "编辑")
    @PostMapping("/edit")
    public BasicResult<Integer> edit(@RequestBody @Validated ThirdProductCodeBannedConfigDTO req) throws Exception {
        req.setAdd(false);
        return saveOrUpdate(req);
    }

    private BasicResult<Integer> saveOrUpdate(ThirdProductCodeBannedConfigDTO req) {
        // A single channelCode is used only when no channel list was sent; if a list is present,
        // channelCode is ignored.
        if (StringUtils.isNotEmpty(req.getChannelCode()) && CollectionUtils.isEmpty(req.getChannelCodeList())) {
            req.setChannelCodeList(Collections.singletonList(req.getChannelCode()));
        }
        // At most 10 channels per request; 11 or more is rejected before any remote call is made.
        if (req.getChannelCodeList().size() > 10) {
            return BasicResult.failWith("-1","渠道数量不能超过10！", null);
        }
        // 检查渠道是否存在
        if (!checkChannelCode(req.getChannelCodeList())) {
            return BasicResult.failWith("-1","渠道不存在！", null);
        }
        // 检查商品的发货码
        List<String> existThirdProductCodeList = productCodeBannedConfigManage.listThirdSkuCode(req.getBannedThirdProductCodeList());
        if (CollUtil.isEmpty(existThirdProductCodeList)) {
            return BasicResult.failWith("-1",String.format("发货码：%s不存在，请调整后再禁售！", CollUtil.join(req.getBannedThirdProductCodeList(), ",")), null);
        }
        // Finds the codes that are partly missing, e.g. request [A, B, C] with existing [A, C]
        // gives [B], and only B is named in the message.
        List<String> notExistThirdProductCodeList = req.getBannedThirdProductCodeList().stream().filter(item -> !CollUtil.contains(existThirdProductCodeList, item)).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(notExistThirdProductCodeList)) {
            return BasicResult.failWith("-1",String.format("发货码：%s不存在，请调整后再禁售！", CollUtil.join(notExistThirdProductCodeList, ",")), null);
        }
        //检查禁售发货码是否已在禁售列表中被使用
        List<ThirdProductCodeBannedConfigVO> thirdProductCodeUseList = productCodeBannedConfigManage.listUseThirdProductCode(req.getChannelCodeList(), req.getBannedThirdProductCodeList());
        if (CollectionUtils.isNotEmpty(thirdProductCodeUseList)) {
            String thirdProductCodes = thirdProductCodeUseList.stream().map(ThirdProductCodeBannedConfigVO::getBannedThirdProductCodes).collect(Collectors.joining(","));
            return BasicResult.failWith("-1",String.format("发货码：%s正在使用，请调整后再禁售！", thirdProductCodes), null);
        }
        // Reached only after every check passes; the Integer returned by addWithTx is passed back
        // unchanged.
        return BasicResult.success(productCodeBannedConfigManage.addWithTx(req));

    }


    @GetMapping("getEntityByChannelCode")
    public BasicResult<ThirdProductCodeBannedConfigVO> getEntityByChannelCode(@RequestParam("channelCode") String channelCode) {
        // Wrapped as success whatever the manage call returns, including no entity.
        ThirdProductCodeBannedConfigVO thirdProductCodeBannedConfig = productCodeBannedConfigManage.getEntityByChannelCode(channelCode);
        return BasicResult.success(thirdProductCodeBannedConfig);
    }

    @ApiOperation(value = "删除", notes = "删除")
    @PostMapping("/delete")
    public BasicResult<Integer> delete(@RequestBody @NotEmpty(message = "渠道列表不能为空")
                                       @Size(min = 1, max = 1000, message = "渠道列表数量范围[1,1000]") List<String> channelCodeList) {
        // The whole channel list goes to deleteWithTx, and its Integer result is returned as
        // success.
        return BasicResult.success(productCodeBannedConfigManage.deleteWithTx(channelCodeList));
    }

    @ApiOperation(value = "列表页面", notes = "列表页面")
    @PostMapping("/page/list")
    public PageResult<ThirdProductCodeBannedConfigVO> listPage(@RequestBody PageQueryArgs args) {
        // 获取用户的权限渠道
        List<String> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(authChannelList)) {
            args.getFilters().put("_channelCodeList", authChannelList);
        }
        PageVO<ThirdProductCodeBannedConfigVO> respPageVo = productCodeBannedConfigManage.listPage(args);

        // Fetched once for the whole page; rows whose channel code is not in the map keep no
        // channel name, and so do all rows if the channel service failed.
        Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
        if (Objects.nonNull(respPageVo) && CollectionUtils.isNotEmpty(respPageVo.getList())) {
            respPageVo.getList().forEach(item -> {
                ChannelQueryChannelResponse channel = channelMap.get(item.getChannelCode());
                if (Objects.nonNull(channel)) {
                    item.setChannelName(channel.getChannelName());
                }
            });
        }
        return PageResultLocal.ok(respPageVo);
    }


    @ApiOperation(value = "导出", notes = "导出")
    @GetMapping("/export")
    @Validated
    public void export(ThirdProductCodeBannedConfigDTO req, HttpServletResponse response) throws Exception {

        // 获取用户的权限渠道
        List<String> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(authChannelList)) {
            // Same authorisation rule as the page list, but passed through the DTO instead of the
            // query filters.
            req.setAuthChannelCodeList(authChannelList);
        }
        List<ThirdProductCodeBannedConfigVO> list = productCodeBannedConfigManage.list(req);

        Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
        if (CollectionUtils.isNotEmpty(list)) {
            list.forEach(item -> {
                ChannelQueryChannelResponse channel = channelMap.get(item.getChannelCode());
                if (Objects.nonNull(channel)) {
                    item.setChannelName(channel.getChannelName());
                }
                // The export template reads the formatted time string, so it is filled here for
                // each row.
                item.setUpdateTimeStr(DateUtil.getDateTimeStr(item.getUpdateTime()));
            });
        }
        // The timestamp in the name keeps repeated exports distinct; the name is URL-encoded as
        // UTF-8 so non-ASCII characters survive the header, and ".xlsx" is added after encoding.
        String fileName = "商品发货码禁售配置" + "_" + DateUtil.getDateTimeStr(new Date());
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
        // Writes the workbook straight to the servlet output stream; nothing is returned as a
        // response body.
        ExportFileUtil.exportFile(list,ExportFileTemplateEnum.THIRD_PRODUCT_CODE_BANNED_CONFIG_EXCEL_TEMPLATE.getTemplate(), response.getOutputStream(), MpCommonConstant.EXPORT_TYPE_EXCEL);
    }

    /**
     * Returns false at the first code not found among the available channels; every code must
     * match for true.
     */
    private boolean checkChannelCode(List<String> channelCodeList) {
        if (CollectionUtils.isEmpty(channelCodeList)) {
            return false;
        }
        Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
        for (String channelCode : channelCodeList) {
            if (!channelMap.containsKey(channelCode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Queries the channel service with isDeleted and isAvailable both 0. On any exception it logs
     * and returns the empty map created above, so callers see "no channels" instead of an error.
     */
    private Map<String, ChannelQueryChannelResponse> getChannelMap() {
        Map<String, ChannelQueryChannelResponse> responseMap = new HashMap<>();
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        try {
            responseMap = SoaSdk.invoke(request);
        } catch (Exception e) {
            log.error("获取渠道编码异常", e);
        }
        return responseMap;
    }
}
