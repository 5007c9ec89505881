/*
 * Declares the SOA contract for reading batch strategies: one call that takes a BatchStrategyVO
 * and returns a list of BatchStrategyVO wrapped in an OutputDTO.
 */
package com.calvatro.product.api.service.stock;

import com.calvatro.product.model.vo.stock.BatchStrategyVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaMethodRegister;

import java.util.List;

public interface BatchStrategyReadService {


    @SoaMethodRegister(desc = "获取批次策略")
    OutputDTO<List<BatchStrategyVO>> listBatchStrategy(InputDTO<BatchStrategyVO> input);

}
