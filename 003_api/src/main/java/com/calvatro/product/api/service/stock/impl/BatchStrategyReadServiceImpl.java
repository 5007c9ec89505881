/*
 * Implements the batch strategy read contract as a Spring bean that is also registered with the
 * SOA layer. Its single call checks that a request and its payload are present, then answers with
 * a successful, empty list.
 */
package com.calvatro.product.api.service.stock.impl;

import com.google.common.collect.Lists;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.api.service.stock.BatchStrategyReadService;
import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 批次策略查询服务
 */
@SoaServiceRegister(interfaceClass = BatchStrategyReadService.class)
@Service("batchStrategyReadService")
public class BatchStrategyReadServiceImpl implements BatchStrategyReadService {



    @Override
    public OutputDTO<List<BatchStrategyVO>> listBatchStrategy(InputDTO<BatchStrategyVO> input) {

        // A null wrapper or a null payload is rejected by throwing a parameter-check
        // ProductException, not by returning an OutputDTO that carries an error.
        if(null == input ||  null == input.getData()){
            throw new ProductException(ProductI18nCodeKeyEnum.ERROR_CODE_CHECKPARAMS,"参数不能为空！");
        }

        // The payload's fields are not read, so any non-null VO yields the same empty list.
        return OutputUtil.success(Lists.newArrayList());
    }
}
