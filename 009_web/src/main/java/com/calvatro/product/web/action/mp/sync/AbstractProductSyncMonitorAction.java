/*
 * Serves the sync-monitor endpoints under /openApi/datacenter/syncMonitor/, each reading counts,
 * time series, details or log pages from ProductSyncMonitorLogService and wrapping them in a map
 * or page result. Being abstract, its mappings take effect through a concrete subclass. Request
 * checks go through BaseController's notNull and fieldNotNull before any service call. Several
 * handlers widen date-only time bounds to whole days before querying.
 */
package com.calvatro.product.web.action.mp.sync;

import com.calvatro.product.business.manage.ProductSyncMonitorLogService;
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
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/openApi/datacenter/syncMonitor/")
@Api(tags = "标品下发监控")
public abstract class AbstractProductSyncMonitorAction extends BaseController {

    @Autowired
    ProductSyncMonitorLogService productSyncMonitorLogService;

    /**
     * 标品下发接口
     */
    @PostMapping("/skuSyncNum")
    public Result skuSynNum(@RequestBody ProductSyncMonitorReqVO reqVO){
        notNull(reqVO);

        // The quantity object from the service is stamped with the current time and the fixed
        // source apicenter, then returned under the apicenter key; nothing from reqVO beyond the
        // null check is used.
        ProductSyncCountVO standardProductQuantity = productSyncMonitorLogService.getStandardProductQuantity();
        standardProductQuantity.setUpdateTime(new Date());
        standardProductQuantity.setSource("apicenter");
        Map<String,Object> res =new HashMap<>();
        res.put("apicenter",standardProductQuantity);
        return ObjectResult.ok(res);
    }

    @PostMapping("/skuSyncSum")
    public Result skuSynSum(@RequestBody ProductSyncMonitorReqVO reqVO){
        notNull(reqVO);
        fieldNotNull(reqVO,"startTime");
        fieldNotNull(reqVO,"endTime");
        fieldNotNull(reqVO,"source");
        // A trimmed value of exactly ten characters, such as the yyyy-MM-dd form, gets 00:00:00
        // appended to the start and 23:59:59 to the end so the range covers whole days. Longer
        // values pass through unchanged.
        if (reqVO.getStartTime()!=null&&reqVO.getStartTime().trim().length()==10){
            reqVO.setStartTime(reqVO.getStartTime().trim()+" 00:00:00");
        }
        if (reqVO.getEndTime()!=null&&reqVO.getEndTime().trim().length()==10){
            reqVO.setEndTime(reqVO.getEndTime().trim()+" 23:59:59");
        }

        // Unlike skuPullSum, this count passes 2 as the first argument and the caller's source,
        // instead of 1 and the fixed apicenter.
        ProductSyncCountVO productSyncNum = productSyncMonitorLogService.getProductSyncNum(2,reqVO.getSource(),reqVO.getStartTime(),reqVO.getEndTime());
        Map<String,Object> res =new HashMap<>();
        res.put("skuSynDailySum",productSyncNum.getTotalNum());
        res.put("source",reqVO.getSource());
        return ObjectResult.ok(res);
    }

    @PostMapping("/skuPullSum")
    public Result skuPullSum(@RequestBody ProductSyncMonitorReqVO reqVO){
        notNull(reqVO);
        fieldNotNull(reqVO,"startTime");
        fieldNotNull(reqVO,"endTime");
        // The time-point series is fetched with the bounds exactly as received, before the
        // ten-character widening below; only the total count uses the widened bounds.
        Map<String, Integer> timePoint = productSyncMonitorLogService.getTimePoint(1, "apicenter", reqVO.getStartTime(), reqVO.getEndTime());
        if (reqVO.getStartTime()!=null&&reqVO.getStartTime().trim().length()==10){
            reqVO.setStartTime(reqVO.getStartTime().trim()+" 00:00:00");
        }
        if (reqVO.getEndTime()!=null&&reqVO.getEndTime().trim().length()==10){
            reqVO.setEndTime(reqVO.getEndTime().trim()+" 23:59:59");
        }
        ProductSyncCountVO productSyncNum = productSyncMonitorLogService.getProductSyncNum(1,"apicenter",reqVO.getStartTime(),reqVO.getEndTime());
        Map<String,Object> res =new HashMap<>();
        res.put("skuSynDailySum",productSyncNum.getTotalNum());
        res.put("source","apicenter");
        // keySet and values of the same map iterate in the same order, so xData and zData line up
        // point by point.
        res.put("xData",timePoint.keySet());
        res.put("zData",timePoint.values());
        return ObjectResult.ok(res);
    }

    @PostMapping("/skuPullSumPointList")
    public Result skuPullSumPointList(@RequestBody ProductSyncMonitorReqVO reqVO){
        notNull(reqVO);
        fieldNotNull(reqVO,"startTime");
        fieldNotNull(reqVO,"endTime");
        // Returns the same series as skuPullSum without the total, and here the bounds are never
        // widened.
        Map<String, Integer> timePoint = productSyncMonitorLogService.getTimePoint(1, "apicenter", reqVO.getStartTime(), reqVO.getEndTime());
        Map<String,Object> res =new HashMap<>();
        res.put("source","apicenter");
        res.put("xData",timePoint.keySet());
        res.put("zData",timePoint.values());
        return ObjectResult.ok(res);
    }

    /**
     * 标品首个下发任务详情（标品日志日志详情）
     */
    @PostMapping("/skuDetail")
    public Result skuDetail(@RequestBody ProductSyncMonitorReqVO reqVO){
        notNull(reqVO);
        Long logId = reqVO.getLogId();
        Long skuId = reqVO.getSkuId();
        // At least one id is required; when both are given, logId takes precedence and the lookup
        // goes by log entry rather than by sku id.
        if (logId == null && skuId==null) {
            return  ObjectResult.error("参数异常");
        }
        ProductSyncMonitorVO standardProductSyncInfo;
        if (logId == null) {
            standardProductSyncInfo = productSyncMonitorLogService.getStandardProductSyncInfo(skuId.toString());
        } else {
            standardProductSyncInfo = productSyncMonitorLogService.getStandardProductSyncInfoLog(logId);
        }
        return ObjectResult.ok(standardProductSyncInfo);
    }

    /**
     * 商品同步日志查询
     */
    @PostMapping("/skuSyncSuccessPage")
    public PageResult skuSyncSuccessPage(@RequestBody ProductSyncMonitorReqVO reqVO){
        notNull(reqVO);
        fieldNotNull(reqVO,"page");
        // A page of zero or less returns an empty page without querying the service.
        if (reqVO.getPage().intValue()<=0) return  PageResult.ok(new ArrayList<>());

        // A missing size defaults to 10, while an explicit size below 10, such as 5, returns an
        // empty page instead of querying, so 10 is the smallest page size that reaches the
        // service.
        if (reqVO.getSize()==null) reqVO.setSize(10);
        if (reqVO.getSize().intValue()<10) return  PageResult.ok(new ArrayList<>());
        if (reqVO.getStartTime()!=null&&reqVO.getStartTime().trim().length()==10){
            reqVO.setStartTime(reqVO.getStartTime().trim()+" 00:00:00");
        }
        if (reqVO.getEndTime()!=null&&reqVO.getEndTime().trim().length()==10){
            reqVO.setEndTime(reqVO.getEndTime().trim()+" 23:59:59");
        }

        return  PageResult.ok(productSyncMonitorLogService.list(reqVO));
    }
}
