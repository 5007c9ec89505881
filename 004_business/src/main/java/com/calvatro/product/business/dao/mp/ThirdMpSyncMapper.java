/*
 * Declares the MyBatis reads and writes for third-party MP sync relation rows on top of
 * BaseJdbcMapper: a single insert, a batch insert, a batch update, a paged monitor query and a
 * conditional select.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;

import java.util.List;

import org.springframework.stereotype.Repository;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.product.model.vo.monitor.MonitorDetailVO;
import com.calvatro.product.model.vo.monitor.MonitorQueryVO;
import com.github.pagehelper.Page;
import org.apache.ibatis.annotations.Param;

/**
 * MP三方同步关系表Mapper接口
 */
@Repository
public interface ThirdMpSyncMapper extends BaseJdbcMapper<ThirdMpSyncPO, Long> {

	int insert(ThirdMpSyncPO thirdMpSync);

	int batchUpdateThirdMpSync(List<ThirdMpSyncPO> thirdMpSyncList);

	int batchInsert(List<ThirdMpSyncPO> thirdMpSyncs);

    /**
     * Returns PageHelper's Page, which holds the total count along with the rows when paging is
     * started for this call.
     */
    Page<MonitorDetailVO> queryPage(MonitorQueryVO queryVO);

    List<ThirdMpSyncPO> selectByCondition(@Param("channelCodes") List<String> channelCodes, @Param("queryVO") MonitorQueryVO queryVO);
}
