/*
 * Manages arrival notices, which are subscriptions telling a logged-in user when a product is back
 * in stock. The save endpoint builds an ImStockAlarmVO from the request, the current user, the
 * channel code and the company id. It saves the record only when listArrivalNotice finds no
 * earlier notice for the same user, notification type 1 and product. The query endpoint runs the
 * same lookup with the company id added and reports 1 when a record exists, 0 otherwise. Both
 * endpoints need a logged-in user.
 */
package com.calvatro.product.api.restfull.stock;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.stock.ImStockAlarmManage;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.ImStockAlarmDTO;
import com.calvatro.product.model.dto.stock.ImStockAlarmInDTO;
import com.calvatro.product.model.dto.stock.QueryImStockAlarmSubscribeDTO;
import com.calvatro.product.model.vo.stock.ImStockAlarmVO;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Mapped under /{type}/extraImStockAlarm, with both endpoints taking JSON bodies.
 */
@Api(value = "ExtraImStockAlarmAction", tags = "商品到货通知相关")
@RequestMapping("/{type}/extraImStockAlarm")
@Controller
public class ExtraImStockAlarmAction {

    /**
     * Provides both the lookup of existing notices and the transactional save.
     */
    @Autowired
    private ImStockAlarmManage imStockAlarmManage;


    /**
     * 商品到货通知保存接口
     */
    @ApiOperation(value = "商品到货通知保存接口", notes = "前台详情页商品到货通知功能使用")
    @ResponseBody
    @PostMapping(value = "saveImStockAlarm")
    public BasicResult<Boolean> saveImStockAlarm(@ApiParam(value = "到货通知保存入参", required = true) @RequestBody ImStockAlarmInDTO inDTO) {
        //声明vo
        ImStockAlarmVO imStockAlarmVO = new ImStockAlarmVO();
        // 入参校验
        if (inDTO == null) {
            // A null body is checked before any getter is called on it.
            throw OdyExceptionFactory.businessException("105005");
        }
        // 校验商品id
        if (inDTO.getMerchantProductId() == null) {
            // The product id is required because it is part of the duplicate check and of the
            // saved record.
            throw OdyExceptionFactory.businessException("105060");
        }
        // 获取用户信息
        UserInfo userInfo = UserContainer.getUserInfo();
        // 判断用户是否存在
        if (userInfo == null) {
            // The user id becomes the push target and the duplicate key, so an anonymous request
            // cannot subscribe.
            throw OdyExceptionFactory.businessException("105062");
        }

        // 推送用户id
        imStockAlarmVO.setPushUserId(userInfo.getUserId());
        // 推送用户名
        imStockAlarmVO.setPushUserName(StringUtils.isNotBlank(userInfo.getUsername()) ? userInfo.getUsername() : userInfo.getNickname());
        // 推送手机号码
        imStockAlarmVO.setPushMobile(StringUtils.isEmpty(inDTO.getPushMobile()) ? userInfo.getMobile() : inDTO.getPushMobile());
        // 渠道Code
        String channelCodeStr = DomainContainer.getChannelCode();
        // A null channel code from DomainContainer makes trim throw NullPointerException;
        // surrounding spaces are removed before storing.
        String channelCode = channelCodeStr.trim();
        // The remaining fields are fixed defaults: not yet sent, type 1, push type 0, version 0
        // and not deleted.
        imStockAlarmVO.setChannelCode(channelCode);
        // 是否通知
        imStockAlarmVO.setIsSend(0);
        // 商家商品id
        imStockAlarmVO.setMerchantProductId(inDTO.getMerchantProductId());
        // 通知类型
        imStockAlarmVO.setNotificationType(1);
        // 推送渠道
        imStockAlarmVO.setPushType(0);
        // 数据版本
        imStockAlarmVO.setVersionNo(0);
        // 删除标志
        imStockAlarmVO.setIsDeleted(MpCommonConstant.IS_DELETED_NO);
        // 公司id
        imStockAlarmVO.setCompanyId(SystemContext.getCompanyId());
        //表中无此数据时才保存
        if (existsImStockAlarm(imStockAlarmVO.getPushUserId(), imStockAlarmVO.getNotificationType(), imStockAlarmVO.getMerchantProductId())) {
            // 保存
            imStockAlarmManage.saveImStockAlarmWithTx(imStockAlarmVO);
        }

        // Returns true whether a new record was saved or an equal one already existed.
        return BasicResult.success(true);
    }


    /**
     * Reports 1 when the user already subscribed to the product's arrival notice and 0 when not,
     * for the current company.
     */
    @ApiOperation(value = "查询商品到货通知订阅结果,1-代表已订阅 0-未订阅")
    @ResponseBody
    @PostMapping(value = "queryProductStockSubscribeResult")
    public BasicResult<Integer> queryProductSubscribeResult(@RequestBody @Valid QueryImStockAlarmSubscribeDTO queryImStockAlarmSubscribeDTO) {
        // 获取用户信息
        UserInfo userInfo = UserContainer.getUserInfo();
        // 判断用户是否登录
        if (userInfo == null) {
            // Uses a different error code from the save endpoint's missing-user check.
            throw OdyExceptionFactory.businessException("770012");
        }
        // Matches saveImStockAlarm's lookup, but also filters by company id, which the duplicate
        // check does not set.
        ImStockAlarmDTO stockAlarmInDTO = new ImStockAlarmDTO();
        // 商家商品id
        stockAlarmInDTO.setMerchantProductId(queryImStockAlarmSubscribeDTO.getMpId());
        // 推送用户id
        stockAlarmInDTO.setPushUserId(userInfo.getUserId());
        // 通知类型
        stockAlarmInDTO.setNotificationType(1);
        //公司id
        stockAlarmInDTO.setCompanyId(SystemContext.getCompanyId());
        //判断是否存在
        List<?> res = imStockAlarmManage.listArrivalNotice(stockAlarmInDTO);
        // Any number of matches, such as 2, still maps to 1.
        if (CollectionUtils.isEmpty(res)) {
            // An empty or null result means not subscribed.
            return BasicResult.success(0);
        } else {
            // A non-empty result means subscribed.
            return BasicResult.success(1);
        }

    }

    /**
     * 不存在该用户对该商品的此类通知记录时返回true
     */
    private boolean existsImStockAlarm(Long pushUserId, int notificationType, Long storeMpId) {
        // The filter sets only user id, notification type and product id, so company and channel
        // are not part of it.
        ImStockAlarmDTO dto = new ImStockAlarmDTO();
        dto.setPushUserId(pushUserId);
        dto.setNotificationType(notificationType);
        dto.setMerchantProductId(storeMpId);
        // Queries the notices that match the given user, type and product.
        List<ImStockAlarmVO> imStockAlarmVos = imStockAlarmManage.listArrivalNotice(dto);
        if (CollectionUtils.isEmpty(imStockAlarmVos)) {
            // Returning true here is what allows the caller to save.
            return Boolean.TRUE;
        }
        // An existing match returns false, so the caller skips the save and no duplicate is
        // created.
        return Boolean.FALSE;
    }


}
