/*
 * MyBatis mapper for import task records: it inserts a task, lists and updates tasks matching
 * fields of an ImportTaskDTO, and supports paged listing.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.product.model.dto.mp.ImportTaskDTO;
import com.calvatro.product.model.po.mp.ImportTaskPO;

import java.util.List;

public interface ImportTaskMapper extends BaseMapper<ImportTaskPO,Long> {

    /**
     * 保存导入任务
     * @param importTaskDTO
     */
    void insert(ImportTaskDTO importTaskDTO);

    /**
     * 导入日志
     * @param importTaskParam
     * @return
     */
    List<ImportTaskDTO> listImportTaskByParam(ImportTaskDTO importTaskParam);

    /**
     * 修改导入日志
     * @param importTaskParam
     */
     void updateByParam(ImportTaskDTO importTaskParam);
     /**
      * 导入日志
      * @param importTaskDTO
      * @return
      */
     int countImportTaskByPage(ImportTaskDTO importTaskDTO);
     
     /**
      * Takes the same DTO as countImportTaskByPage, so a page's total and its rows come from one
      * set of filters.
      */
     List<ImportTaskDTO> listImportTaskByPage(ImportTaskDTO importTaskDTO);
    
}
