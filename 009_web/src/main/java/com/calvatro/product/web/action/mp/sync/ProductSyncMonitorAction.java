/*
 * Serves monitoring data on media and standard-product sync logs: overall counts, per-time-point
 * series, paged log lists, single log details and one paged goods query. Every endpoint takes a
 * JSON body, changes the request VO in place and hands it to ProductSyncMonitorLogService. The one
 * exception is queryChainErpGoodsPage, which goes to ProductInfoMapper. Before the service call, a
 * bare ten-character startTime or endTime is widened to a full day, and synDataType is set to the
 * value the next call needs. Results come back wrapped in ObjectResult or PageResult, and the only
 * state shared between requests is the injected beans.
 */
package com.calvatro.product.web.action.mp.sync;

import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.ProductSyncMediaMonitorLogMapper;
import com.calvatro.product.business.manage.ProductSyncMonitorLogService;
import com.calvatro.product.model.po.ChainErpQueryGoodsPO;
import com.calvatro.product.model.vo.ChainErpQueryGoodsVO;
import com.calvatro.product.model.vo.ProductSyncCountVO;
import com.calvatro.product.model.vo.ProductSyncMonitorReqVO;
import com.calvatro.product.model.vo.ProductSyncMonitorVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 标品下发监控相关接口
 */
@RestController
@RequestMapping("/openApi/datacenter/syncMonitor/")
@Api(tags = "标品下发监控")
public class ProductSyncMonitorAction extends BaseController {

    /**
     * Supplies every count, time series, list and detail lookup used by this controller.
     */
    @Autowired
    ProductSyncMonitorLogService productSyncMonitorLogService;

    @Autowired
    ProductSyncMediaMonitorLogMapper productSyncMediaMonitorLogMapper;

    /**
     * Used only by queryChainErpGoodsPage, which reads straight from the mapper with no service
     * layer in between.
     */
    @Resource
    ProductInfoMapper productInfoMapper;


    /**
     * 媒体下发监控总数信息
     */
    @PostMapping("/mediaSyncSum")
    public Result mediaSyncSum(@RequestBody ProductSyncMonitorReqVO reqVO) {
        notNull(reqVO);
        // Clears any startTime sent by the caller, so getMediaCount never receives it on this
        // endpoint.
        reqVO.setStartTime(null);
        ProductSyncCountVO standardProductQuantity = productSyncMonitorLogService.getMediaCount(reqVO);
        // The update time is the server's clock when the request is answered, not a time read from
        // stored data.
        standardProductQuantity.setUpdateTime(new Date());
        standardProductQuantity.setSource("apicenter");
        return ObjectResult.ok(standardProductQuantity);
    }

    /**
     * 媒体下发监控时间段数量信息
     */
    @PostMapping("/mediaSyncNum")
    public Result mediaSyncNum(@RequestBody ProductSyncMonitorReqVO reqVO) {
        notNull(reqVO);
        fieldNotNull(reqVO, "startTime");
        fieldNotNull(reqVO, "endTime");
        // Only a trimmed value of exactly ten characters, the length of a yyyy-MM-dd day, gets the
        // start-of-day suffix; a value that already carries a time passes through as sent,
        // untrimmed.
        if (reqVO.getStartTime() != null && reqVO.getStartTime().trim().length() == 10) {
            reqVO.setStartTime(reqVO.getStartTime().trim() + " 00:00:00");
        }
        if (reqVO.getEndTime() != null && reqVO.getEndTime().trim().length() == 10) {
            reqVO.setEndTime(reqVO.getEndTime().trim() + " 23:59:59");
        }
        // The same VO is reused for both series, so synDataType is switched between the calls: 0
        // for the first map and 1 for the second.
        reqVO.setSynDataType(0);
        Map<String, Integer> mediaTimePoint = productSyncMonitorLogService.getMediaTimePoint(reqVO);
        reqVO.setSynDataType(1);
        Map<String, Integer> successTimePoint = productSyncMonitorLogService.getMediaTimePoint(reqVO);
        Map<String, Object> line = new HashMap<>(16);
        // zData is lined up with xData only by position, so both maps must iterate their time
        // points in the same order.
        line.put("xData", mediaTimePoint.keySet());
        line.put("yData", mediaTimePoint.values());
        line.put("zData", successTimePoint.values());
        // Runs with synDataType still set to 1 from the second series call, so these counts use
        // that filter.
        ProductSyncCountVO mediaCount = productSyncMonitorLogService.getMediaCount(reqVO);
        line.put("skuSynDailySum", mediaCount.getSuccessNum());
        // The error figure on the chart is taken from deleteNum.
        line.put("skuSynErrorDailySum", mediaCount.getDeleteNum());
        return ObjectResult.ok(line);
    }

    /**
     * 媒体下发监控列表
     */
    @PostMapping("/mediaSyncPage")
    public Result mediaSyncPage(@RequestBody ProductSyncMonitorReqVO reqVO) {
        notNull(reqVO);
        fieldNotNull(reqVO, "synDataType");
        fieldNotNull(reqVO, "page");
        fieldNotNull(reqVO, "size");
        // A page of zero or less returns an empty list without querying.
        if (reqVO.getPage() <= 0) {
            return PageResult.ok(new ArrayList<>());
        }
        // Defaults size to 10 when it is missing.
        if (reqVO.getSize() == null) {
            reqVO.setSize(10);
        }
        // Every synDataType other than 1, including 2 or a negative value, is collapsed to 0.
        if (Objects.equals(reqVO.getSynDataType(), 1)) {
            reqVO.setSynDataType(1);
        } else {
            reqVO.setSynDataType(0);
        }
        // Sizes from 1 to 9 return an empty list. For example, size 5 yields nothing, while size
        // 10 or more reaches the query.
        if (reqVO.getSize() < 10) {
            return PageResult.ok(new ArrayList<>());
        }
        if (reqVO.getStartTime() != null && reqVO.getStartTime().trim().length() == 10) {
            reqVO.setStartTime(reqVO.getStartTime().trim() + " 00:00:00");
        }
        if (reqVO.getEndTime() != null && reqVO.getEndTime().trim().length() == 10) {
            reqVO.setEndTime(reqVO.getEndTime().trim() + " 23:59:59");
        }
        // Time widening happens after the paging checks, so a rejected request never has its times
        // rewritten.
        return PageResult.ok(productSyncMonitorLogService.listMedia(reqVO));
    }


    /**
     * 媒体下发日志详情
     */
    @PostMapping("/mediaDetail")
    public Result mediaDetail(@RequestBody ProductSyncMonitorReqVO reqVO) {
        notNull(reqVO);
        Long logId = reqVO.getLogId();
        // Only logId is checked, but the whole VO is passed on, so other fields in it also reach
        // getMediaDetail.
        if (logId == null) {
            return ObjectResult.error("参数异常");
        }
        return ObjectResult.ok(productSyncMonitorLogService.getMediaDetail(reqVO));
    }


    /**
     * 标品下发监控总数信息
     */
    @PostMapping("/skuSyncNum")
    public Result skuSynNum(@RequestBody ProductSyncMonitorReqVO reqVO) {
        notNull(reqVO);
        // Takes no arguments, so every field in the request body is ignored here.
        ProductSyncCountVO standardProductQuantity = productSyncMonitorLogService.getStandardProductQuantity();
        standardProductQuantity.setUpdateTime(new Date());
        standardProductQuantity.setSource("apicenter");
        return ObjectResult.ok(standardProductQuantity);
    }

    /**
     * 控台上传标品数
     */
    @PostMapping("/skuSyncSum")
    public Result skuSynSum(@RequestBody ProductSyncMonitorReqVO reqVO) {
        notNull(reqVO);
        fieldNotNull(reqVO, "startTime");
        fieldNotNull(reqVO, "endTime");
        fieldNotNull(reqVO, "source");
        if (reqVO.getStartTime() != null && reqVO.getStartTime().trim().length() == 10) {
            reqVO.setStartTime(reqVO.getStartTime().trim() + " 00:00:00");
        }
        if (reqVO.getEndTime() != null && reqVO.getEndTime().trim().length() == 10) {
            reqVO.setEndTime(reqVO.getEndTime().trim() + " 23:59:59");
        }
        // Passes the literal 2 together with the caller's source and the widened times; skuPullSum
        // uses 1 with a fixed source instead.
        ProductSyncCountVO productSyncNum = productSyncMonitorLogService.getProductSyncNum(2, reqVO.getSource(), reqVO.getStartTime(), reqVO.getEndTime());
        Map<String, Object> res = new HashMap<>();
        // Only the total is returned, paired with the source that was asked for.
        res.put("skuSynDailySum", productSyncNum.getTotalNum());
        res.put("source", reqVO.getSource());
        return ObjectResult.ok(res);
    }

    /**
     * 从标品列表拉取标品数量
     */
    @PostMapping("/skuPullSum")
    public Result skuPullSum(@RequestBody ProductSyncMonitorReqVO reqVO) {
        notNull(reqVO);
        fieldNotNull(reqVO, "startTime");
        fieldNotNull(reqVO, "endTime");
        // Called before the times are widened, so the time-point series gets the raw startTime and
        // endTime, while the total below gets the full-day values. Moving this call would change
        // what it receives.
        Map<String, Integer> timePoint = productSyncMonitorLogService.getTimePoint(1, "apicenter", reqVO.getStartTime(), reqVO.getEndTime());
        if (reqVO.getStartTime() != null && reqVO.getStartTime().trim().length() == 10) {
            reqVO.setStartTime(reqVO.getStartTime().trim() + " 00:00:00");
        }
        if (reqVO.getEndTime() != null && reqVO.getEndTime().trim().length() == 10) {
            reqVO.setEndTime(reqVO.getEndTime().trim() + " 23:59:59");
        }
        ProductSyncCountVO productSyncNum = productSyncMonitorLogService.getProductSyncNum(1, "apicenter", reqVO.getStartTime(), reqVO.getEndTime());
        Map<String, Object> res = new HashMap<>();
        res.put("skuSynDailySum", productSyncNum.getTotalNum());
        // The source is fixed to "apicenter" whatever the request holds.
        res.put("source", "apicenter");
        res.put("xData", timePoint.keySet());
        res.put("zData", timePoint.values());
        return ObjectResult.ok(res);
    }

    /**
     * 从标品列表拉取标品数量的时间点分布
     */
    @PostMapping("/skuPullSumPointList")
    public Result skuPullSumPointList(@RequestBody ProductSyncMonitorReqVO reqVO) {
        notNull(reqVO);
        fieldNotNull(reqVO, "startTime");
        fieldNotNull(reqVO, "endTime");
        // Returns the same series as skuPullSum but without the total, and its times are never
        // widened.
        Map<String, Integer> timePoint = productSyncMonitorLogService.getTimePoint(1, "apicenter", reqVO.getStartTime(), reqVO.getEndTime());
        Map<String, Object> res = new HashMap<>();
        res.put("source", "apicenter");
        res.put("xData", timePoint.keySet());
        res.put("zData", timePoint.values());
        return ObjectResult.ok(res);
    }


    /**
     * 标品下发日志详情
     */
    @PostMapping("/skuDetail")
    public Result skuDetail(@RequestBody ProductSyncMonitorReqVO reqVO) {
        notNull(reqVO);
        Long logId = reqVO.getLogId();
        Long skuId = reqVO.getSkuId();
        // At least one of logId and skuId is required. When both are present, logId wins and skuId
        // is ignored.
        if (logId == null && skuId == null) {
            return ObjectResult.error("参数异常");
        }
        ProductSyncMonitorVO standardProductSyncInfo;
        if (logId == null) {
            // The skuId is sent to the service as a string.
            standardProductSyncInfo = productSyncMonitorLogService.getStandardProductSyncInfo(skuId.toString());
        } else {
            standardProductSyncInfo = productSyncMonitorLogService.getStandardProductSyncInfoLog(logId);
        }
        return ObjectResult.ok(standardProductSyncInfo);
    }


    /**
     * 标品同步成功列表
     */
    @PostMapping("/skuSyncSuccessPage")
    public PageResult skuSyncSuccessPage(@RequestBody ProductSyncMonitorReqVO reqVO) {
        // Unlike mediaSyncPage, this requires only page and applies no synDataType, and it calls
        // list rather than listMedia.
        notNull(reqVO);
        fieldNotNull(reqVO, "page");

        if (reqVO.getPage() <= 0) {
            return PageResult.ok(new ArrayList<>());
        }
        if (reqVO.getSize() == null) {
            reqVO.setSize(10);
        }

        // Follows the same paging gates as mediaSyncPage: page 0 or less, or size below 10,
        // returns an empty page.
        if (reqVO.getSize() < 10) {
            return PageResult.ok(new ArrayList<>());
        }
        if (reqVO.getStartTime() != null && reqVO.getStartTime().trim().length() == 10) {
            reqVO.setStartTime(reqVO.getStartTime().trim() + " 00:00:00");
        }
        if (reqVO.getEndTime() != null && reqVO.getEndTime().trim().length() == 10) {
            reqVO.setEndTime(reqVO.getEndTime().trim() + " 23:59:59");
        }
        return PageResult.ok(productSyncMonitorLogService.list(reqVO));
    }

    /**
     * 多渠道管理商品
     */
    @PostMapping("/querChainErpGoodsPage")
    public Result queryChainErpGoodsPage(@RequestBody ChainErpQueryGoodsVO reqVO) {
        notNull(reqVO);
        // Only currentPage is required; all other paging and filter fields go to the mapper
        // exactly as sent.
        if(reqVO.getCurrentPage() == null){
             return PageResult.error("参数异常");
        }
        List<ChainErpQueryGoodsPO> response = productInfoMapper.selectChainErpPlatformProductByPage(reqVO);
        return PageResult.ok(response);
    }
}
