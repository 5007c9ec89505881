/*
 * Manages gross-profit monitor rules and runs the scan that turns active rules into alert logs.
 * The add, update, status and delete methods forward single rules or id lists to the mapper's
 * batch and field-update statements, and deletion only sets isDeleted to 1.
 * saveGrossProfitMonitorLog loads rules with status 1 for the given channels, then, for each rule,
 * pages through products matching the rule's query condition. Each page is filtered down to
 * products with positive virtual available stock, and the survivors are handed to the alert
 * manager to save. Paging is driven by the raw number of rows fetched, not by how many survive the
 * stock filter.
 */
package com.calvatro.product.business.manage.price.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.price.ProductGrossProfitMonitorRuleMapper;
import com.calvatro.product.business.manage.price.ProductGrossProfitMonitorRuleManage;
import com.calvatro.product.business.manage.price.ProductGrossProfitRateAlertManage;
import com.calvatro.product.business.utils.GrossProfitMonitorUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorDTO;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorRuleDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.po.price.ProductGrossProfitMonitorRulePO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorLogVO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorRuleVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductGrossProfitMonitorRuleManageImpl implements ProductGrossProfitMonitorRuleManage {
    private static final Logger log = LoggerFactory.getLogger(ProductGrossProfitMonitorRuleManageImpl.class);
    @Autowired
    private ProductGrossProfitMonitorRuleMapper grossProfitMonitorRuleMapper;
    @Autowired
    private ProductGrossProfitRateAlertManage grossProfitRateAlertManage;
    @Override
    public Integer addWithTx(ProductGrossProfitMonitorRulePO rule) {
        // The single rule is wrapped in a one-element list so the batch insert statement can be
        // reused, and the affected count is returned.
        return grossProfitMonitorRuleMapper.batchAdd(new BatchInsertParam(Lists.list(rule)));
    }

    @Override
    public Integer updateWithTx(ProductGrossProfitMonitorRulePO rule) {
        // The single rule is updated through the batch statement, matching rows by id.
        return grossProfitMonitorRuleMapper.batchUpdate(new BatchUpdateParam(Lists.list(rule), true).eqField("id"));
    }

    @Override
    public Integer updateStatusWithTx(Long id, Integer status) {
        return grossProfitMonitorRuleMapper.updateField(new UpdateFieldParam("status", status).eq("id", id));
    }

    @Override
    public Integer deleteWithTx(List<Long> ids) {
        // This is a soft delete: rows stay in the table with isDeleted set to 1 for every id in
        // the list.
        return grossProfitMonitorRuleMapper.updateField(new UpdateFieldParam("isDeleted", 1).in("id", ids));
    }

    @Override
    public ProductGrossProfitMonitorRuleVO getGrossProfitMonitorRuleByChannelCode(String channelCode) {
        return grossProfitMonitorRuleMapper.getGrossProfitMonitorRuleByChannelCode(channelCode);
    }

    @Override
    public ProductGrossProfitMonitorRuleVO getGrossProfitMonitorRuleById(Long id) {
        return grossProfitMonitorRuleMapper.getGrossProfitMonitorRuleById(id);
    }

    @Override
    public PageVO<ProductGrossProfitMonitorRuleVO> listPage(PageQueryArgs args) {
        //分页查询
        PageHelper.startPage(args.getPage(), args.getLimit());
        List<String> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
        // When the employee has no authorised channels, no channel filter is added and rules for
        // all channels are listed.
        if (CollectionUtils.isNotEmpty(authChannelList)) {
            args.getFilters().put("_channelCodeList", authChannelList);
        }
        List<ProductGrossProfitMonitorRuleVO> list = grossProfitMonitorRuleMapper.pageList(args.getFilters());
        // The cast relies on pageList being the first mapper query after startPage, which makes
        // PageHelper return a Page.
        Page<ProductGrossProfitMonitorRuleVO> pageInfo = (Page)list;
        return new PageVO(pageInfo.getTotal(), pageInfo.getPages(), list);
    }

    @Override
    public List<ProductGrossProfitMonitorRuleVO> list(ProductGrossProfitMonitorRuleDTO rule) {
        return grossProfitMonitorRuleMapper.listRule(rule);
    }

    @Override
    public void saveGrossProfitMonitorLog(Set<String> channelCodeList) {
        ProductGrossProfitMonitorRuleDTO productGrossProfitMonitorRuleDTO = new ProductGrossProfitMonitorRuleDTO();
        productGrossProfitMonitorRuleDTO.setStatus(1);
        productGrossProfitMonitorRuleDTO.setChannelCodeList(channelCodeList);
        // Only rules with status 1 that belong to the given channels are scanned.
        List<ProductGrossProfitMonitorRuleVO> ruleList = grossProfitMonitorRuleMapper.listRule(productGrossProfitMonitorRuleDTO);
        if (CollectionUtils.isNotEmpty(ruleList)) {
            for (ProductGrossProfitMonitorRuleVO rule : ruleList) {
                long startTime = System.currentTimeMillis();
                int pageStart = 0;
                // Works in pages of 500 per rule. Paging continues only while a page fetches exactly
                // 500 rows, so 1200 matching rows take pages at offsets 0, 500 and 1000, and the 200
                // on the last page end the loop.
                int pageNum = 500;
                // This one-element array lets the helper report the raw fetch size while returning
                // the count that survived the stock filter.
                int[] fetched = new int[1];
                int count = saveProductGrossProfitMonitorLogs(rule, pageStart, pageNum, fetched);
                int total = count;
                while (fetched[0] == pageNum) {
                    pageStart = pageStart + pageNum;
                    count = saveProductGrossProfitMonitorLogs(rule, pageStart, pageNum, fetched);
                    total += count;
                }
                // Logs the total saved after stock filtering for this rule, with the elapsed
                // milliseconds.
                log.info("[{}]渠道毛利率告警条数:[{}],耗时：[{}]", rule.getChannelCode(), total, System.currentTimeMillis() - startTime);
            }
        }
    }

    private int saveProductGrossProfitMonitorLogs(ProductGrossProfitMonitorRuleVO rule, int pageStart, int pageNum, int[] fetched) {
        // The query condition is rebuilt from the same rule for every page; only the offset
        // changes.
        ProductGrossProfitMonitorDTO productGrossProfitMonitorDTO = GrossProfitMonitorUtil.constructQueryCondition(rule);
        List<ProductGrossProfitMonitorLogVO> productGrossProfitMonitorLogs = grossProfitMonitorRuleMapper.listStoreProductGrossProfit(productGrossProfitMonitorDTO, pageStart, pageNum);
        // The size is recorded before stock filtering so the caller's loop sees full pages. A null
        // result counts as 0 and ends the paging.
        fetched[0] = productGrossProfitMonitorLogs != null ? productGrossProfitMonitorLogs.size() : 0;
        List<ProductGrossProfitMonitorLogVO> productGrossProfitMonitorStockLogs = Lists.newArrayList();
        assemblyStoreProductHaveStock(productGrossProfitMonitorLogs, productGrossProfitMonitorStockLogs);
        // Called even when no row survives the filter, with the rule passed along with the
        // surviving logs.
        grossProfitRateAlertManage.saveMonitorLogWithNewTx(rule, productGrossProfitMonitorStockLogs);
        // The list is created just above and never null, so this returns its size after filtering.
        return productGrossProfitMonitorStockLogs != null? productGrossProfitMonitorStockLogs.size() : 0;
    }

    private void assemblyStoreProductHaveStock(List<ProductGrossProfitMonitorLogVO> productGrossProfitMonitorLogs, List<ProductGrossProfitMonitorLogVO> productGrossProfitMonitorStockLogs) {
        if (CollectionUtils.isEmpty(productGrossProfitMonitorLogs)) {
            return;
        }
        // Only product ids are sent in the stock request; no store id is set on the entries.
        List<Long> storeMpIdList = productGrossProfitMonitorLogs.stream().map(ProductGrossProfitMonitorLogVO::getProductId).collect(Collectors.toList());
        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();

        List<StoreProductStockDTO.StoreProductStock> storeProductStockList = new ArrayList<>();
        storeMpIdList.forEach(id -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(id);
            storeProductStockList.add(stock);
        });
        StoreProductStockResultSwitch stockSwitch = new StoreProductStockResultSwitch();
        // Freeze, available and virtual stock are all requested, and the virtual available figure
        // is read in the filter below.
        stockSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        stockSwitch.setQueryStoreProductAvailableStock(Boolean.TRUE);
        stockSwitch.setQueryStoreProductVirtualStock(Boolean.TRUE);
        storeProductStock.setStoreProductStockList(storeProductStockList);
        storeProductStock.setStoreProductStockResultSwitch(stockSwitch);
        //批量查询门店商品库存
        Map<Long, StoreProductStockVO> storeProductStockMap = ProductStockUtil.getStoreProductStock(storeProductStock);

        productGrossProfitMonitorLogs.stream().forEach(x -> {
            StoreProductStockVO stockVO = storeProductStockMap.get(x.getProductId());
            // A row is kept only if stock data exists for its product and the virtual available
            // stock is above zero. A quantity of 0 or less, or a product missing from the map,
            // drops the row. Rows sharing a product id get the same outcome.
            if (stockVO != null && stockVO.getVirtualAvailableStockNum().compareTo(BigDecimal.ZERO) > 0) {
                productGrossProfitMonitorStockLogs.add(x);
            }
        });
    }

    @Override
    public List<ProductGrossProfitMonitorRuleVO> listByIds(List<Long> ids) {
        // Returns rules for the given ids straight from the mapper.
        return grossProfitMonitorRuleMapper.listByIds(ids);
    }

}
