package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImStoreWarehouseDTO;
import com.calvatro.product.model.dto.stock.StoreAvailabelStockBatchQueryDTO;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseCoverageVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.WarehousePushVO;

import java.util.List;

/**
 * Store warehouse queries. The implementation scopes most lookups to the current company from
 * SystemContext. It defaults page size to 10, rejects a null id and a null merchantId, and rejects
 * an empty area code list.
 */
public interface ImStoreWarehouseMange {

    /**
     * 分页查询门店仓库
     * @param imStoreWarehouseVO
     * @return
     */
    PageResult<ImStoreWarehouseVO> listByPage(ImStoreWarehouseVO imStoreWarehouseVO);

    /**
     * 查询门店仓库
     * @param id
     * @return
     */
    ImStoreWarehouseVO get(Long id);

    /**
     * 根据信息查询门店仓库列表(门店关联昨晚的仓库)
     * @param imStoreWarehouseVO
     * @return
     */
    List<ImStoreWarehouseVO> listByParam(ImStoreWarehouseVO imStoreWarehouseVO);

    /**
     * 根据信息查询门店仓库bo列表(门店关联昨晚的仓库)
     * @param imStoreWarehouseDTO
     * @return
     */
    List<ImStoreWarehouseDTO> listRealWarehouseByParam(ImStoreWarehouseDTO imStoreWarehouseDTO);

    /**
     * 根据条件查询门店仓
     * @param addressCode 省市区编码
     * @param isAvailable 是否只需要查询可用的
     * @return 门店仓库集合
     */
    List<ImStoreWarehousePO> listRealWarehouseByAreaCode(String addressCode, Long merchantId, Integer isAvailable, List<Long> realWarehouseIdList);

    /**
     * 根据条件查询门店仓
     * @param areaCodes 省市区编码
     * @return 门店仓库集合
     */
    List<ImStoreWarehousePO> listStoreWarehouseByAreaCode(List<StoreAvailabelStockBatchQueryDTO> areaCodes);

    Long saveOrUpdateCenterTypeWithTx(ImStoreWarehouseVO centerTypeVO, List<ImStoreWarehouseCoverageVO> storeWarehouseCoverageList);

    Long saveOrUpdateStoreTypeWithTx(ImStoreWarehouseVO storeTypeVO);

    Long saveOrUpdateVirtualWithTx(ImStoreWarehouseVO virtualInfo, List<ImStoreWarehouseCoverageVO> virtualCoverages, List<ImStoreWarehouseChannelVO> virtualChannelMappings);

    int batchUpdateVirtualAvailableWithTx(List<Long> ids, Integer isAvailable);

    int countVirtualSwcByAreaCodes(String areaCode, Long merchantId, Long exceptWarehouseId);

    ImStoreWarehouseVO getStoreWarehouseById(ImStoreWarehouseVO imStoreWarehouseVO);

    void saveImWarehousePushLogWithTx(WarehousePushVO warehousePushVO);

    /**
     * Pushes every real (not virtual) warehouse of the current company whose WMS switch is on to
     * the WMS, as a warehouse created with the switch on is pushed.
     */
    void syncRealWarehouseToWms();
}
