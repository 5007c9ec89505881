package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;

/**
 * The two available-stock methods prefer virtual available stock and fall back to configured
 * stock. listWarehouseStock is documented as total stock, and getErpAllStockNum is looked up by
 * ERP product id.
 */
public interface WarehouseStockService {

    /**
     *  获取仓库库存，
     *      1、优先取仓库 的 虚拟可用库存
     *      2、没有虚拟可用库存时，去配置*可用库存进行替换
     * @param listWarehouseStockForFlow
     * @param vipSaleNum  是否包含vip销售量
     * @return
     */
    List<ErpWarehouseStockPO> listWarehouseAvailableStock(List<ErpWarehouseStockPO> listWarehouseStockForFlow,Boolean vipSaleNum);

    /**
     * 获取仓库库存，
     *      1、优先取仓库 的 虚拟可用库存
     *      2、没有虚拟可用库存时，去配置*可用库存进行替换
     * @param productId
     * @param warehouseCode
     * @return
     */
    ErpWarehouseStockPO getWarehouseAvailableStock(Long productId, String warehouseCode,Boolean vipSaleNum);

    /**
     * 获取商品erp可用库存
     * @param erpProductId
     * @return
     */
    ErpWarehouseStockVO getErpAllStockNum(String erpProductId);

    /**
     * 查询仓库库存
     * @param queryArgs
     * @return
     */
    PageVO<ErpWarehouseStockVO> listPageByParam(PageQueryArgs queryArgs);

    /**
     * 获取商品总库存
     * @param listWarehouseStockForFlow
     * @return
     */
    List<ErpWarehouseStockPO> listWarehouseStock(List<ErpWarehouseStockPO> listWarehouseStockForFlow);

    /**
     * 设置仓库库存缓存(仓库 + 发货码)
     * @param erpWarehouseStock
     * @return 是否写入
     */
    Boolean setWarehouseTotalStock(ErpWarehouseStockPO erpWarehouseStock);
}
