/*
 * Pages through platform products 200 at a time, sends each page's product codes to JiuZhouService
 * for their delivery codes, and saves the returned mapping through ErpGoodsCodeMappingService.
 * Each page is fetched after an id cursor, and the last id of a page becomes the cursor for the
 * next one. With a blank parameter the job walks every page. With a numeric parameter it handles
 * only the single page after that id.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.ErpGoodsCodeMappingService;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetDeliveryCodeBySkuIdListMapV1Response;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 定时同步: 发货码 之 第三方和标品编码对应关系数据
 **/
@JobHandler("erpGoodsCodeGetJob")
@Service
public class ErpGoodsCodeGetJob extends XxlJobHandler<String> {

    @Autowired
    private JiuZhouService jiuZhouService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private ErpGoodsCodeMappingService erpGoodsCodeMappingService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log(getTaskName(null) + "开始", new Object[0]);
        logger.info("拉取erp 发货码与标品Id关联关系 ......... {} ", param);

        // The cursor starts at 0, so the first call is selectPlatformPage(0, 200).
        Long id = 0L;
        // Because of the double negation, this branch runs when param is null, empty or
        // whitespace.
        if (!StringUtils.isNotBlank(param)) {
            Integer count = productMapper.selectPlatformPageCount(id);
            // count only limits how many times the loop runs. For example, count 450 allows at
            // most 3 pages (i = 0, 200, 400). The loop also stops early when a page comes back
            // empty.
            for (int i = 0; i < count; i = i + 200) {
                Long idLong = pullErpGoodsCodeMappingWithTx(id);
                if (idLong == null) {
                    break;
                } else {
                    id = idLong;
                }
            }
        } else {
            try {
                // A non-numeric param throws NumberFormatException, which is caught below. In that
                // case only the message is logged and no page is processed.
                id = Long.valueOf(param);
                pullErpGoodsCodeMappingWithTx(id);
            } catch (Exception e) {
                XxlJobLogger.log("输入参数异常,采用默认参数", new Object[0]);
            }
        }
        logger.info("拉取erp 发货码与标品Id关联完成 .........");
        XxlJobLogger.log(getTaskName(null) + "结束", new Object[0]);
    }

    /**
     * Handles one page after the id cursor and returns the id of that page's last product as the
     * next cursor, or null when the page is empty. Failures in the remote call or in the save are
     * logged, not thrown, so the cursor still moves past a failed page.
     */
    private Long pullErpGoodsCodeMappingWithTx(Long id) {
        // 获取数据
        List<ProductPO> productList = productMapper.selectPlatformPage(id, 200);
        if (productList.isEmpty()) {
            return null;
        }

        Long productId = productList.get(productList.size() - 1).getId();
        List<String> codes = productList.stream().map(ProductPO::getCode).collect(Collectors.toList());

        // 调用接口查询
        QueryDeliveryCodeByProductIdRequest productIdRequest = new QueryDeliveryCodeByProductIdRequest();
        productIdRequest.setSkuIdList(codes);
        // Stays null when the remote call throws, which sends the flow to the request-error branch
        // below.
        GetDeliveryCodeBySkuIdListMapV1Response response = null;
        try {
            response = jiuZhouService.getDeliveryCodeBySkuIdListMapV1(productIdRequest);
        } catch (Exception e) {
            XxlJobLogger.log("获取ERP数据失败 {}", new Object[]{e.getMessage()});
        }

        // Saving requires both a response code of 0 and non-null data.
        if (response != null && response.getCode().equals(0) && response.getData() != null) {
            XxlJobLogger.log("获取到的数据 {} {}", new Object[]{id, response.getData()});
            // 保存数据
            Boolean flag = erpGoodsCodeMappingService.saveOrUpdateGoodsCode(response.getData());
            if (!flag) {
                XxlJobLogger.log("保存失败 {}", new Object[]{JSONObject.toJSONString(response.getData())});
            }
        } else {
            // Logs the id just before this page's first product, which is the position where the
            // failed page started.
            XxlJobLogger.log("请求异常 {}", new Object[]{(productList.get(0).getId() - 1)});
        }


        return productId;
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }
}
