/*
 * MyBatis mapper for product calculation units on BaseJdbcMapper with a Long key. Most lists take
 * an MpCalcUnitDTO filter; the two ending in 2 take an MpCalcUnitVO and each has a Long count
 * partner. Writes cover single and batch inserts and a conversion rate update named for mpId and
 * code.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.vo.mp.MpCalcUnitVO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface MpCalcUnitMapper extends BaseJdbcMapper<MpCalcUnitPO, Long> {

    List<MpCalcUnitDTO> listMpCalcUnit(MpCalcUnitDTO mpCalcUnitDTO);

    List<MpCalcUnitDTO> listMpCalcUnitByMpIds(MpCalcUnitDTO mpCalcUnitDTO);

    /**
     * Binds the DTO list as list, unlike batchAddBySQL, which receives its rows as maps.
     */
    int insertBatch(@Param("list") List<MpCalcUnitDTO> list);

    List<MpCalcUnitVO> listMerchantMpCalcUnit2(MpCalcUnitVO mpCalcUnit);

    /**
     * Returns a boxed Long count for the same MpCalcUnitVO filter as listMerchantMpCalcUnit2.
     */
    Long countListMerchantMpCalcUnit2(MpCalcUnitVO mpCalcUnit);

    List<MpCalcUnitVO> listMpCalcUnit2(MpCalcUnitVO mpCalcUnit);

    Long countListMpCalcUnit2(MpCalcUnitVO mpCalcUnit);

    int updateConversionRateByMpIdAndCode(MpCalcUnitDTO mpCalcUnitDTO2);

    List<MpCalcUnitDTO> listMerchantCalcUnitByMpIds(MpCalcUnitDTO mpCalcUnitDTO);

    int batchAddBySQL(@Param("insertSql") String insertSql, @Param("insertList") List<Map<String, Object>> insertList);

    List<MpCalcUnitDTO> listByMpIds(MpCalcUnitDTO mpCalcUnitDTO);

    List<MpCalcUnitDTO> listInfoMpCalcUnit(MpCalcUnitDTO mpCalcUnitDTO);

    List<MpCalcUnitDTO> listMerchantMpCalcUnit(MpCalcUnitDTO mpCalcUnitDTO);

    int saveMpCalcUnit(MpCalcUnitDTO mpCalcUnitDTO);

    List<MpCalcUnitDTO> listStoreMpCaculationUnitByParam(MpCalcUnitDTO mpCalcUnitDTO);

    List<MpCalcUnitDTO> listMpCaculationUnitByMpIds(MpCalcUnitDTO mpCalcUnitDTO);
}
