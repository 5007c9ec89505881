/*
 * Finds stock bill logs that have not yet been unfrozen and asks ReleaseRetryManage to release
 * them, one page at a time. The channel type picks the channel codes, from a remote channel query,
 * and the look-back for the cutoff time. handle then walks the matching logs by last-seen id until
 * a short page arrives. Release errors are logged per page, and the walk goes on.
 */
package com.calvatro.product.web.job.mp;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.common.JSONUtil;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.manage.stock.ReleaseRetryManage;
import com.calvatro.product.model.dto.stock.ReleaseRetryDetailParam;
import com.calvatro.product.model.dto.stock.ReleaseRetryParam;
import com.calvatro.product.model.job.OmsBillLogCheckParam;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.FailDataVO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 订单检验解冻 job
 */
@JobHandler("OmsBillLogCheckJob")
@Service
public class OmsBillLogCheckJob extends XxlJobHandler<OmsBillLogCheckParam> {

    @Autowired
    private ImStoreStockBillLogMapper imStoreStockBillLogMapper;
    @Autowired
    private ReleaseRetryManage releaseRetryManage;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, OmsBillLogCheckParam param, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log(getTaskName(null) + "开始");
        long start = System.currentTimeMillis();
        Calendar nowTime = Calendar.getInstance();
        // limit is both the page size and the stop test in handle, and it defaults to 100.
        Integer limit = ObjectUtil.defaultIfNull(param.getLimit(),100);
        // Only the exact lowercase "b2c" selects the B2C path. Any other value, null included,
        // takes the O2O path.
        if(StrUtil.equals("b2c", param.getChannelType())) {
            // With checkCreateTime set, the cutoff is moved back three days for B2C or one day for
            // O2O. For example, a run at 10:00 on day 10 passes 10:00 on day 7 for B2C. Without
            // the flag, the current time is passed.
            if(param.isCheckCreateTime()) {
                nowTime.add(Calendar.DAY_OF_MONTH, -3);
            }
            String createTime = DateUtil.format(nowTime.getTime(), "yyyy-MM-dd HH:mm:ss");
            List<String> channelList = getB2CChannelMap();
            handle(createTime,channelList, limit,param);
        } else {
            if(param.isCheckCreateTime()) {
                nowTime.add(Calendar.DAY_OF_MONTH, -1);
            }
            String createTime = DateUtil.format(nowTime.getTime(), "yyyy-MM-dd HH:mm:ss");
            List<String> channelList = getO2OChannelMap();
            handle(createTime, channelList,limit,param);
        }
        XxlJobLogger.log(getTaskName(null) + "结束" + (System.currentTimeMillis() - start));
    }

    /**
     * Keyset paging: the first query has a null billId, and each later query passes the id of the
     * last row of the previous page. The loop ends when a page holds fewer rows than limit. With
     * limit 100 and 250 matching rows, the pages are 100, 100 and 50. With exactly 200 rows, a
     * third query returns nothing and ends the loop.
     */
    public void handle(String createTime, List<String> channelCodes, Integer limit, OmsBillLogCheckParam jobParam) {
        logger.info("OmsBillLogCheckJob 处理 {} 分页 {}", createTime, limit);
        Long billId = null;
        int size = 0;
        do {
            List<ImStoreStockBillLogPO> list = imStoreStockBillLogMapper.listNoUnFreezeBillLogs(billId, createTime, limit,channelCodes, jobParam);
            logger.info("OmsBillLogCheckJob 当前页数据 {}", JSONObject.toJSONString(list));
            ReleaseRetryParam releaseRetryParam = new ReleaseRetryParam();
            // Each bill log becomes one release detail carrying its bill code, third-party
            // merchant product code and item id. An empty page still builds a request, with an
            // empty detail list.
            List<ReleaseRetryDetailParam> data = list.stream().map(item -> {
                ReleaseRetryDetailParam param = new ReleaseRetryDetailParam();
                param.setBillCode(item.getBillCode());
                param.setThirdMerchantProductCode(item.getThirdMerchantProductCode());
                param.setProductId(item.getItemId());
                return param;
            }).collect(Collectors.toList());
            releaseRetryParam.setReleaseDetail(data);
            releaseRetryParam.setRetryType(3);
            try {
                logger.info("OmsBillLogCheckJob 当前页推送数据 {}", JSONObject.toJSONString(releaseRetryParam));
                // The flag that widened the cutoff also chooses which overload is used: the
                // one-argument form, or the form with an extra 0L.
                List<FailDataVO> failDataList = jobParam.isCheckCreateTime() ? releaseRetryManage.batchRelease(releaseRetryParam) : releaseRetryManage.batchRelease(releaseRetryParam, 0L);
                logger.info("OmsBillLogCheckJob 释放结果 {}", JSONObject.toJSONString(failDataList));
            } catch (Exception e) {
                logger.info("OmsBillLogCheckJob 同步失败 {}", e.getMessage());
            }
            if (CollUtil.isNotEmpty(list)) {
                // billId moves forward only when the page has rows. An empty page also makes size
                // 0, which ends the loop.
                billId = list.get(list.size() - 1).getId();
            }
            size = list.size();
        } while (Objects.equals(limit, size));
    }

    @Override
    protected OmsBillLogCheckParam parseParam(String param) {
        return JSONUtil.toEntity(param, OmsBillLogCheckParam.class);
    }

    @Override
    protected String getTaskName(String param) {
        return "订单检验job";
    }

    /**
     * 获取B2C 的渠道编码
     *
     * @return
     */
    public List<String> getB2CChannelMap() {
        // Asks the channel service for the B2C and BBC channel modes and returns the keys of the
        // response map as the channel codes.
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        request.setChannelMode(Arrays.asList("B2C", "BBC"));
        Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
        return new ArrayList<>(responseMap.keySet());
    }

    /**
     * 获取O2O 的渠道编码
     * @return
     */
    public List<String> getO2OChannelMap() {
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        // Same query as the B2C method, but for the single mode "O+O".
        request.setChannelMode(Arrays.asList("O+O"));
        Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
        return new ArrayList<>(responseMap.keySet());
    }

}
