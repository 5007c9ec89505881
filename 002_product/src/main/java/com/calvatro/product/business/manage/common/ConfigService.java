/*
 * Declares config-entry maintenance: create, edit, delete, page and history paging, plus direct
 * and cache-backed lookup by key.
 */
package com.calvatro.product.business.manage.common;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.mp.ConfigDTO;
import com.calvatro.product.model.po.mp.ConfigPO;
import com.calvatro.product.model.vo.mp.base.ConfigVO;

import java.util.List;

public interface ConfigService {
    Long addWithTx(ConfigDTO dto);

    /**
     * editWithTx receives the already loaded row to change, besides the DTO carrying the new
     * values.
     */
    void editWithTx(ConfigDTO dto, ConfigPO configById);

    PageVO<ConfigVO> page(ConfigDTO dto);

    ConfigPO getById(Long id);

    ConfigVO getByKey( String key);

    String getCacheByKey(String key);

    void delete(List<Long> ids);

    PageVO<ConfigVO> pageRecord(Long id, int pageSize, int pageNo);
}
