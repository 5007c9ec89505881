package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;

import java.util.List;

/**
 * Each operation comes as a WithNewTx method and a WithTx method with the same parameters. The
 * suffix tells the two apart.
 */
public interface ErpStockSyncManage {

    /**
     * 第三方商品编码同步，查询对应的仓库信息
     * @param syncRequests
     * @param fallback
     */
    void hasWarehouseThirdGoodsSyncWithNewTx(List<ErpGoodsCodeSyncRequest> syncRequests, Boolean fallback, String exchangeId);

    /**
     * 第三方商品编码同步，更新服务流表
     * @param syncRequests
     * @param fallback
     */
    void hasWarehouseThirdGoodsSyncWithTx(List<ErpGoodsCodeSyncRequest> syncRequests, Boolean fallback, String exchangeId);

    /**
     * 商品第三方编码校验并同步
     * @param modifyProfitList
     */
    void productThirdProductCodeCheckWithNewTx(List<ProductPO> modifyProfitList);

    /**
     * 商品第三方编码校验并同步
     * @param modifyProfitList
     */
    void productThirdProductCodeCheckWithTx(List<ProductPO> modifyProfitList);

    /**
     * 无仓发货码同步：编码下发货码无可用库存的店铺商品切换发货码，并通知第三方
     * @param erpGoodsCodeSyncDTO 编码与仓型
     * @param syncType 第三方同步类型
     */
    void hashWarehouseThirdGoodsSyncWithNewTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO, int syncType);

    /**
     * 无仓成本价同步：店铺商品的采购价取其发货码的成本价
     * @param erpGoodsCodeSyncDTO 编码与仓型
     */
    void costPriceSyncWithNewTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO);
}
