package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.B2cGoodsFreezeStockDTO;
import com.calvatro.product.model.dto.B2cGoodsStockDTO;
import com.calvatro.product.model.dto.B2cGoodsStockReq;
import com.calvatro.project.model.vo.PageResult;

import java.util.Collection;
import java.util.Map;

/**
 * Erp 仓库库存查询
 */
public interface ErpWarehouseStockService {

    /**
     * <p>查询商品是否存在仓库库存</p>
     * @param thirdProductCode 第三方商品
     * @return
     */
    Map<String, Boolean> exists(Collection<String> thirdProductCode);

    /**
     * 根据B2C条件获取仓库历史冲减和恢复数据列表
     * @param goodsStockReq
     * @return
     */
    PageResult<B2cGoodsStockDTO> getB2cGoodsStockRecord(B2cGoodsStockReq goodsStockReq);

    /**
     * 根据B2C条件获取仓库历史冲减和恢复总数
     * @param goodsStockReq
     * @return
     */
    Long countB2cGoodsStockRecord(B2cGoodsStockReq goodsStockReq);

    /**
     * 根据状态（冻结，解冻）获取仓库商品冻结，解冻数据
     * @param freezeType
     * @param goodsCodeId
     * @param goodsCode
     * @param page
     * @param size
     * @return
     */
    PageResult<B2cGoodsFreezeStockDTO> getGoodsFreezeRecord(Integer freezeType,
                                                       Long goodsCodeId,String goodsCode, Integer page,
                                                       Integer size);
}
