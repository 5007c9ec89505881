package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.stock.ImInventoryDTO;
import com.calvatro.product.model.dto.stock.ImInventoryDetailDTO;
import com.calvatro.product.model.dto.stock.ImPosInventoryDTO;
import com.calvatro.product.model.vo.stock.ImInventoryVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Extends no base mapper; each paged listing comes as a count method paired with a page-list
 * method taking the same DTO.
 */
public interface ImInventoryMapper {
    /**
     * 分页查询盘点单总数
     * @param imInventoryDTO 请求参数
     * @return 盘点单总数
     */
    int getImInventoryCount(ImInventoryDTO imInventoryDTO);

    /**
     * 分页查询盘点单
     * @param imInventoryDTO 请求参数
     * @return 查询结果对象集合
     */
    List<ImInventoryDTO> queryImInventoryPageList(ImInventoryDTO imInventoryDTO);


    /**
     * 批量删除盘点单
     * @param imInventoryPO
     */
    void batchDeleteImInventory(ImInventoryDTO imInventoryPO);

    /**
     * Scoped by company as well as id.
     */
    ImInventoryDTO queryImInventoryById(@Param("id") Long id, @Param("companyId") Long companyId);

    /**
     * Keys and the new status are read from the passed DTO.
     */
    void updateImInventoryStatus(ImInventoryDTO imInventoryPO);

    /**
     * Looks up by inventory id within a company and returns a VO, unlike queryImInventoryById,
     * which returns the DTO.
     */
    ImInventoryVO getImInventoryByInventoryId(@Param("imInventoryId") Long imInventoryId, @Param("companyId") Long companyId);

    /**
     * Takes a detail DTO even though it updates the inventory bill.
     */
    void updateInventoryBill(ImInventoryDetailDTO imInventoryDetailPO);

    void saveImInventory(ImInventoryDTO imInventoryPO);

    /**
     * 商家下可连接库存的商品总数
     * @param inventoryDetailDTO 请求参数
     * @return 查询结果总数
     */
    int getInventoryMerchantProductCount(ImInventoryDetailDTO inventoryDetailDTO);

    /**
     * 分页查询商家下可连接库存的商品
     * @param dto 请求参数
     * @return 商家下可连接库存的商品集合
     */
    List<ImInventoryDetailDTO> queryInventoryMerchantProductPageList(ImInventoryDetailDTO dto);

    /**
     * 商家下商品总数
     * @param dto 请求参数
     * @return 商品总数
     */
    int getPosInventoryMerchantProductCount(ImPosInventoryDTO dto);

    /**
     * 分页查询商家下的商品
     * @param dto 请求参数
     * @return 商家下的商品集合
     */
    List<ImPosInventoryDTO> queryPosInventoryMerchantProductPageList(ImPosInventoryDTO dto);

    /**
     * 通过父品code查询子品信息
     * @param dto 请求参数
     * @return 子品信息
     */
    List<ImPosInventoryDTO> queryMainProductByParentList(ImPosInventoryDTO dto);
}
