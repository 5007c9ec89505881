/*
 * Builds per-category rank statistics for one run. It loads every backend category and maps each
 * id to its full id path. Each id, its path and the run's date string go to
 * ThirdProductDailySalesService.categoryRankStatistics. parseParam supplies that date string,
 * turning a blank input into a yyyy-MM-dd date. doExecuteOnCompanyId spreads the categories across
 * nodes by id modulo modTotal, so a node only handles ids whose remainder equals its modIndex.
 */
package com.calvatro.product.web.job.selection;

import com.calvatro.product.business.manage.mp.base.CategoryReadService;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.smart.choose.service.ThirdProductDailySalesService;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@JobHandler(value = "categoryRankStatisticsJob")
public class CategoryRankStatisticsJob extends XxlJobHandler<String> {
    private final Logger logger = LoggerFactory.getLogger(CategoryRankStatisticsJob.class);

    private final ThirdProductDailySalesService thirdProductDailySalesService;
    private final CategoryReadService categoryReadService;

    public CategoryRankStatisticsJob(ThirdProductDailySalesService thirdProductDailySalesService, CategoryReadService categoryReadService) {
        this.thirdProductDailySalesService = thirdProductDailySalesService;
        this.categoryReadService = categoryReadService;
    }

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String input, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log("CategoryRankStatisticsJob input:{}", input);
        logger.info("CategoryRankStatisticsJob input:{}", input);
        // Collectors.toMap throws IllegalStateException if two categories share an id and
        // NullPointerException if a full id path is null, so either case stops the whole run
        // before any category is processed.
        Map<Long, String> categoryMap = categoryReadService.backendCategoryList()
                .stream()
                .collect(Collectors.toMap(BaseEntity::getId, CategoryPO::getFullIdPath));
        if (MapUtils.isEmpty(categoryMap)) {
            XxlJobLogger.log("==> 没有满足条件的数据!");
            return;
        }
        // The map's iteration order is unspecified, so categories are not processed in id order.
        for (Map.Entry<Long, String> entry : categoryMap.entrySet()) {
            // 判断节点。尚未取模则全部执行，取模后只执行当前节点
            if (modTotal <= 1 || modIndex == Math.abs(entry.getKey()) % modTotal) {
                XxlJobLogger.log("==> 类目节点 {} 执行", entry.getKey());
                logger.info("==> 类目节点 {} 执行", entry.getKey());
                // 执行
                thirdProductDailySalesService.categoryRankStatistics(entry.getKey(), entry.getValue(), input);

            } else {
                XxlJobLogger.log("==> 类目节点 {} 广播到其他节点执行", entry.getKey());
                logger.info("==> 类目节点 {} 广播到其他节点执行", entry.getKey());
            }
        }
        XxlJobLogger.log("CategoryRankStatisticsJob 结束");
        logger.info("CategoryRankStatisticsJob 结束");
    }

    @Override
    protected String parseParam(String input) {
        // A blank parameter becomes the date DateUtil.getBeginDayOfLastWeek returns, formatted as
        // yyyy-MM-dd; any other input passes unchanged to categoryRankStatistics.
        if (StringUtils.isBlank(input)) {
            return DateUtil.getDateTimeStr(DateUtil.getBeginDayOfLastWeek(), "yyyy-MM-dd");
        }
        return input;
    }
}
