/*
 * Static entry point that runs the cross-warehouse check for combination products through the
 * Spring bean ProductCombineCrossCheckService.
 */
package com.calvatro.product.business.utils;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.manage.ProductCombineCrossCheckService;

import java.io.Serializable;
import java.util.List;

import ody.soa.constant.CommonConstant;
import ody.soa.product.backend.request.CombineProductDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class CombineProductUtil implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(CombineProductUtil.class);

    /**
     * Read once when the class is first loaded; the context returned at that moment is used for
     * every later call.
     */
    public static ApplicationContext applicationContext = ServiceUtils.getApplicationContext();

    public static List<Long> checkCrossWarehouse(List<CombineProductDTO> list){
        try{
            // Sets the company id on SystemContext before the lookup and does not restore the
            // earlier value afterwards.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            return applicationContext.getBean(ProductCombineCrossCheckService.class).checkCrossWarehouse(list);
        } catch (IllegalArgumentException e) {
            logger.error("检查组合品跨仓异常", e);
            return Lists.newArrayList();
        }
    }

}
