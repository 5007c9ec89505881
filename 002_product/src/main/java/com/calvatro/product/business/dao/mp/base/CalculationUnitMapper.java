/*
 * Stores and queries measurement units for a company. Units are added singly or in batch, changed
 * by id through updateCalculationUnit, and looked up by code, by a list of codes, by names or all
 * at once. Paged screens use matched pairs that each take one filter object: countCalculationUnit
 * with listCalculationUnitListByPage, countCalculationUnitWithProductId with
 * listCalculationUnitListByPageWithProductId, and getCalculationUnitCount with
 * listCalculationUnitByPage. The countCalculationUnitBy* methods take an id, the value under test
 * and companyId, and their int counts act as duplicate checks on code and both names.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CalculationUnitMapper extends BaseJdbcMapper<CalculationUnitPO, Long> {

    /**
     * 计量单位新增
     * @param calculationUnitPO
     */
    void saveCalculationUnit(CalculationUnitPO calculationUnitPO);

    /**
     * 分页查询计量单位
     * @param calculationUnitToQuery
     * @return
     */
    List<CalculationUnitPO> listCalculationUnitListByPage(CalculationUnitPO calculationUnitToQuery);

    /**
     * 按计量单位名称查重
     * @param nameList
     * @param companyId
     * @return
     */
    List<CalculationUnitPO> listCalculationUnitListByNames(@Param(value = "names") List<String> nameList,
                                                           @Param(value = "companyId") Long companyId);

    /**
     * 查询总共有多少计量单位
     * @param calculationUnitToQuery
     * @return
     */
    Integer countCalculationUnit(CalculationUnitPO calculationUnitToQuery);

    /**
     * 根据id更新计量单位
     * @param calculationUnitPO
     * @return
     */
    Integer updateCalculationUnit(CalculationUnitPO calculationUnitPO);

    /**
     * 新增时控制不能有相同的计量单位编码
     * @param calculationUnitCode
     * @return
     */
    int countCalculationUnitByCode(@Param(value = "id") Long id, @Param(value = "calculationUnitCode") String calculationUnitCode, @Param(value = "companyId") Long companyId);

    /**
     * 新增时控制不能有相同的计量单位名称
     * @param calculationUnitName
     * @return
     */
    int countCalculationUnitByName(@Param(value = "id") Long id, @Param(value = "calculationUnitName") String calculationUnitName, @Param(value = "companyId") Long companyId);

    /**
     * 新增时控制不能有相同的计量单位语言2名称
     * @param calculationUnitNameLan2
     * @return
     */
    int countCalculationUnitByNameLan2(@Param(value = "id") Long id, @Param(value = "calculationUnitNameLan2") String calculationUnitNameLan2, @Param(value = "companyId") Long companyId);

    /**
     * 查询计量单位是否被使用
     * @param calculationUnitCode
     * @return
     */
    int countCalculationUnitInUseForProduct(@Param(value = "calculationUnitCode")String calculationUnitCode, @Param(value = "companyId") Long companyId);

    /**
     * 查询商品关联的计量单位的总数量
     * @param calculationUnit
     * @return
     */
    int countCalculationUnitWithProductId(CalculationUnitVO calculationUnit);

    /**
     * 查询商品关联的计量单位的列表信息
     * @param calculationUnit
     * @return
     */
    List<CalculationUnitPO> listCalculationUnitListByPageWithProductId(CalculationUnitVO calculationUnit);

    /**
     * 根据code查询计量单位信息
     * @param mainUnitCode
     * @return
     */
    CalculationUnitVO getCalculationUnitByCode(@Param("mainUnitCode")String mainUnitCode, @Param("companyId") Long companyId);

    /**
     * 根据单位名称查询
     * @param calculationUnit
     * @return
     */
    CalculationUnitDTO getUnitByName(CalculationUnitDTO calculationUnit);

    /**
     * Inserts the whole list in one call, and the statement sees it as resultList. No count of
     * inserted rows comes back to the caller.
     */
    void batchSaveCalculationUnit(@Param("resultList")List<CalculationUnitDTO> resultList);

    /**
     * 根据单位编码查询单位信息
     * @param mainUnitCodes
     * @return
     */
    List<CalculationUnitPO> listCalculationUnitListByCodes(@Param("codes") List<String> mainUnitCodes);

    /**
     * 查询全量单位接口
     * @return
     */
    List<CalculationUnitPO> listAll();


    /**
     * Gives the total behind listCalculationUnitByPage. Pass it the same CalculationUnitDTO so the
     * count and the page describe one filter.
     */
    int getCalculationUnitCount(CalculationUnitDTO param);


    /**
     * Any page bounds must come from inside param, because it is the only argument.
     */
    List<CalculationUnitDTO> listCalculationUnitByPage(CalculationUnitDTO param);
}
