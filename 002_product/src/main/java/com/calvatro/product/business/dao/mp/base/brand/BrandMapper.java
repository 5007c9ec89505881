/*
 * Reads and writes brands. It offers filtered paging through listBrandByParam and
 * countBrandByParam, lookups by id or by third-party ids, and import support that matches incoming
 * brands against a company. It also does batch saving, raw paging over the brand table, and insert
 * or update statements whose SQL text the caller supplies.
 */
package com.calvatro.product.business.dao.mp.base.brand;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.vo.mp.base.BrandVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import java.util.Map;

public interface BrandMapper extends BaseJdbcMapper<BrandPO,Long> {

    /**
     * 分页查询品牌
     *
     * @param brandVO
     * @return
     */
    List<BrandVO> listBrandByParam(BrandVO brandVO);

    /**
     * 计算品牌数量
     * @param brandPO
     * @return
     */
    int countBrandByParam(BrandVO brandPO);


    /**
     * 根据品牌ID和公司ID查询品牌信息
     * @param brandDTO
     * @return
     */
    BrandDTO getBrandById(BrandDTO brandDTO);


    /**
     * 根据品牌id列表查询品牌信息
     * @param thirdIds
     * @return
     */
    List<BrandDTO> getBrandByThirdIds(@Param("list")List<String> thirdIds);


    /**
     * 初始化导入品牌接口
     * @param inputBrandVOList
     * @param defaultCurrentCompanyId
     * @return
     */
    List<BrandVO> listBrandModel(@Param("list") List<BrandVO> inputBrandVOList, @Param("companyId") Long defaultCurrentCompanyId);

    void saveBrand(@Param("inputBrandDTOS")List<BrandDTO> inputBrandDTOS);

    /**
     * pageIndex is zero-based. The offset pageIndex*pageSize is computed and pasted into the SQL
     * text, while pageSize is bound as a parameter, so pageIndex 2 with pageSize 50 gives LIMIT
     * 100,50. The introduce column is read as description to fill that property.
     */
    @Select("SELECT `name`,log_url,id,introduce as description,source_country,third_id,third_code from brand LIMIT ${pageIndex*pageSize},#{pageSize}")
    List<BrandPO> listByPage(@Param("pageIndex")Integer pageIndex,@Param("pageSize")Integer pageSize);

    /**
     * The caller builds the statement text as insertSql and passes the row maps as result.
     */
    int batchAddBySQL(@Param("insertSql") String insertSql, @Param("result") List<Map<String, Object>> result);

    int updateBySQL(@Param("updateSql") String updateSql, @Param("param") Map<String, Object> param);
}
