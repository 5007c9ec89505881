/*
 * Entity service contract for inventory plans, extending IBaseService with plan-specific reads and
 * writes. Reads take either a fastjson JSONObject of parameters or a detail VO. The JSONObject
 * form returns a PageVO page of plans or a map from status code to count; the VO form returns plan
 * detail or difference rows as a plain list. Writes save or update a plan or one of its details,
 * delete a detail by id, and mark a plan done. Those that take DTOs declare throws Exception, so
 * callers must catch or pass on a checked exception.
 */
package com.calvatro.product.business.manage.stock;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.stock.ImInventoryPlanDTO;
import com.calvatro.product.model.dto.stock.ImInventoryPlanDetailDTO;
import com.calvatro.product.model.po.stock.ImInventoryPlanPO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanDetailVO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import java.util.Map;

public interface ImInventoryPlanService extends IBaseService<Long, ImInventoryPlanPO, IEntity, ImInventoryPlanVO, PageQueryArgs, QueryArgs> {

    /**
     * 分页查询盘点计划列表
     * @return
     */
    PageVO<ImInventoryPlanVO> queryInventoryPlanList(JSONObject params);

    /**
     * 盘点状态数量查询
     * @param params
     * @return
     */
    Map<Integer, Integer> queryInventoryStatusCount(JSONObject params);

    /**
     * 查询盘点计划明细/差异明细列表
     * @param planDetailVO
     * @return
     */
    List<ImInventoryPlanDetailVO> queryInventoryPlanDetailList(ImInventoryPlanDetailVO planDetailVO);


    /********************************************************新盘点接口**************************************************/

    /**
     * 保存盘点计划
     */
    void saveOrUpdateWithTx(ImInventoryPlanDTO planDTO) throws Exception;



    /********************************************************新盘点接口**************************************************/

    void saveOrUpdateDetailWithTx(ImInventoryPlanDetailDTO detailDTO) throws Exception;

    void deleteDetailWithTx(Long detailId);

    void doneWithTx(ImInventoryPlanDTO planDTO) throws Exception;
}
