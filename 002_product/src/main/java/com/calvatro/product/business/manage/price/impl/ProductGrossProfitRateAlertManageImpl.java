/*
 * Turns sale and purchase prices into gross-profit monitor logs for one rule, and pushes
 * gross-profit-rate alerts to a chat webhook. saveMonitorLogWithNewTx computes profit and rate for
 * each item and keeps the items that GrossProfitMonitorUtil.ruleCheck accepts. It then hands the
 * kept rows to ProductGrossProfitMonitorLogManage in batches. sendGrossProfitRateAlert reads
 * pending alerts for a set of channels from the same manager, posts each one, and calls
 * updateAlert only for pushes that report success.
 */
package com.calvatro.product.business.manage.price.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;

import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.price.ProductGrossProfitMonitorLogManage;
import com.calvatro.product.business.manage.price.ProductGrossProfitRateAlertManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.GrossProfitMonitorUtil;
import com.calvatro.product.business.utils.WeixinWebhookUtil;
import com.calvatro.product.model.po.price.ProductGrossProfitMonitorLogPO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorLogVO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorRuleVO;
import com.calvatro.product.model.vo.price.ProductGrossProfitRateAlertVO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductGrossProfitRateAlertManageImpl implements ProductGrossProfitRateAlertManage {
    private static final Logger log = LoggerFactory.getLogger(ProductGrossProfitRateAlertManageImpl.class);

    @Autowired
    private ProductGrossProfitMonitorLogManage grossProfitMonitorLogManage;

    @Override
    public int saveMonitorLogWithNewTx(ProductGrossProfitMonitorRuleVO rule,
                                       List<ProductGrossProfitMonitorLogVO> logs) {
        // Sum of the counts returned by each batch save, so 0 when no item was kept.
        int result = 0;
        List<ProductGrossProfitMonitorLogPO> monitorLogs = getMonitorLogs(rule, logs);
        if (CollectionUtils.isNotEmpty(monitorLogs)) {
            // Batches of at most 100 rows, each saved in its own call; for example, 250 kept rows
            // become saves of 100, 100 and 50, and the result adds up the three returned counts.
            List<List<ProductGrossProfitMonitorLogPO>> partition = Lists.partition(monitorLogs, 100);
            for (List<ProductGrossProfitMonitorLogPO> list : partition) {
                result += grossProfitMonitorLogManage.saveMonitorLogWithNewTx(list);
            }
        }
        return result;
    }

    private List<ProductGrossProfitMonitorLogPO> getMonitorLogs(ProductGrossProfitMonitorRuleVO rule,
                                                                List<ProductGrossProfitMonitorLogVO> storeProductList) {
        // The rule's display threshold is computed once and stamped on every row built for this
        // rule.
        String monitorThreshold = GrossProfitMonitorUtil.getMonitorShowValue(rule.getType(), rule.getValue());

        ArrayList<ProductGrossProfitMonitorLogPO> monitorLogs = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(storeProductList)) {
            for (ProductGrossProfitMonitorLogVO monitorLog : storeProductList) {
                BigDecimal salePriceWithTax = monitorLog.getSalePriceWithTax();
                BigDecimal purchasePriceWithTax = monitorLog.getPurchasePriceWithTax();
                BigDecimal grossProfile = CalcUtil.calcGrossProfile(salePriceWithTax, purchasePriceWithTax);
                BigDecimal grossProfileRate = CalcUtil.calcGrossProfileRate(salePriceWithTax, purchasePriceWithTax);
                // The rate computed above is what the rule sees, and only items for which
                // ruleCheck returns true become log rows; the others are dropped silently.
                boolean pass = GrossProfitMonitorUtil.ruleCheck(rule.getType(), rule.getValue(), grossProfileRate);
                if (pass) {
                    ProductGrossProfitMonitorLogPO merchantGrossProfitMonitorLog = new ProductGrossProfitMonitorLogPO();
                    // The fields are copied from the input first, so the explicit setters below
                    // win over any same-named property that the copy brings in.
                    BeanUtils.copyProperties(monitorLog, merchantGrossProfitMonitorLog);
                    merchantGrossProfitMonitorLog.setMonitorRuleId(rule.getId());
                    merchantGrossProfitMonitorLog.setGrossProfit(grossProfile);
                    merchantGrossProfitMonitorLog.setGrossProfitRate(grossProfileRate);
                    merchantGrossProfitMonitorLog.setMonitorThreshold(monitorThreshold);
                    merchantGrossProfitMonitorLog.setCreateTime(new Date());
                    // The creator comes from the current session, so the rows carry whoever
                    // triggered this call.
                    merchantGrossProfitMonitorLog.setCreateUserid(SessionHelper.getUserId());
                    merchantGrossProfitMonitorLog.setCreateUsername(SessionHelper.getUsername());
                    // New rows start with isAlert 0; sendGrossProfitRateAlert calls updateAlert
                    // for an alert only after its webhook push succeeds.
                    merchantGrossProfitMonitorLog.setIsAlert(0);
                    monitorLogs.add(merchantGrossProfitMonitorLog);
                }
            }
        }
        return monitorLogs;
    }

    @Override
    public void sendGrossProfitRateAlert(Set<String> channelCodeList) {
        if (CollUtil.isEmpty(channelCodeList)) {
            // A null or empty argument falls back to the configured channel list, so callers can
            // pass nothing to alert every configured channel.
            channelCodeList = new HashSet<>(ConfigReadUtil.getStringValues("GROSS_PROFIT_RATE_ALERT_CHANNEL"));
        }
        List<ProductGrossProfitRateAlertVO> productGrossProfitRateAlertList = grossProfitMonitorLogManage.listGrossProfitRateAlert(channelCodeList);
        if (CollectionUtils.isNotEmpty(productGrossProfitRateAlertList)) {
            // The URL and template are read once, and only when there is at least one alert to
            // send.
            String url = ConfigReadUtil.getStringValue("GROSS_PROFIT_RATE_ALERT_URL");
            String template = ConfigReadUtil.getStringValue("GROSS_PROFIT_RATE_ALERT_TEMPLATE");
            for (ProductGrossProfitRateAlertVO productGrossProfitRateAlert : productGrossProfitRateAlertList) {
                try {
                    // Each alert is turned into a property map that fills the template's
                    // placeholders.
                    boolean success = WeixinWebhookUtil.sendNotice(url, template, BeanUtil.beanToMap(productGrossProfitRateAlert));
                    if (success) {
                        grossProfitMonitorLogManage.updateAlert(productGrossProfitRateAlert);
                    }
                } catch (Exception e) {
                    log.error("ProductGrossProfitRateAlertManageImpl.sendGrossProfitRateAlert 推送消息异常 template:[{}]", template);
                }
            }
        }
    }
}
