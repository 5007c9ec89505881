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
     * 有仓发货码同步(按商品编码)：编码下的店铺商品校验并切换发货码，新事务
     * @param erpGoodsCodeSyncDTO 商品编码与仓型
     * @param syncSource 同步来源(1 消息，2 ERP实时库存保存)
     */
    void hashWarehouseThirdGoodsSyncWithNewTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO, int syncSource);

    /**
     * 有仓发货码同步(按商品编码)：编码下的店铺商品校验并切换发货码
     * @param erpGoodsCodeSyncDTO 商品编码与仓型
     * @param syncSource 同步来源(1 消息，2 ERP实时库存保存)
     */
    void hashWarehouseThirdGoodsSyncWithTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO, int syncSource);

    /**
     * 成本价同步(按商品编码)：店铺商品采购价取当前发货码在关联仓的成本价，新事务
     * @param erpGoodsCodeSyncDTO 商品编码与仓型
     */
    void costPriceSyncWithNewTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO);

    /**
     * 成本价同步(按商品编码)：店铺商品采购价取当前发货码在关联仓的成本价
     * @param erpGoodsCodeSyncDTO 商品编码与仓型
     */
    void costPriceSyncWithTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO);

    /**
     * 无仓发货码同步(按商品编码)：编码下的无仓店铺商品校验并切换发货码
     * @param erpGoodsCodeSyncDTO 商品编码与仓型
     */
    void noWarehouseThirdGoodsSyncWithTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO);
}
