package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ProductArrivalNoticePO;
import com.calvatro.product.model.vo.ArriveChannelVO;
import com.calvatro.product.model.vo.stock.ArriveProductDTO;
import com.calvatro.product.model.vo.stock.ArriveProductVO;

import java.util.Date;
import java.util.List;

/**
 * 商品到货报表接口
 */
public interface ArriveProductReportManage {
    /**
     * 商品到货报表分页接口
     *
     * @param vo
     * @return
     */
    PageResult<ArriveProductDTO> listByPage(ArriveProductVO vo);

    /**
     * 获取到货范围
     *
     * @return
     */
    String getArriveRange();

    /**
     * 设置到货范围
     *
     * @param arr
     */
    int setArriveRange(String arr);

    /**
     * 根据到货范围,处理商品商品到货标记
     *
     * @param saleMpIds 上架的spu
     * @param arriveRangeType
     */
    void checkArriveProduct(List<Long> saleMpIds, int arriveRangeType,int count);

    /**
     * 获取到货渠道
     *
     * @return
     */
    List<ArriveChannelVO> getChannel();

    /**
     * 设置到货配置信息
     *
     * @param resultList
     */
    int setChannel(List<ArriveChannelVO> resultList);

    /**
     * 新增到货配置信息
     *
     * @param list
     */
    int addChannel(List<ArriveChannelVO> list);

    /**
     * Checks arrival tags for one store. The caller passes the date the check is calculated
     * against.
     */
    void checkChannelArriveTag(String storeCode,Date calculateDate);

    /**
     * Saves the given arrival notices. The WithNewTx suffix follows the same naming convention as
     * the other new-transaction methods in this package.
     */
    void saveArriveNotifyWithNewTx(List<ProductArrivalNoticePO> productArrivalNoticePOS);

    /**
     * Deletes the arrival notices whose store product no longer exists or is deleted, and returns
     * how many were deleted.
     */
    Long clearData();

}
