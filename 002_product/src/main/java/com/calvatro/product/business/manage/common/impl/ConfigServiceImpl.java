/*
 * Maintains key-value configuration rows in the database and keeps a Redis copy of each enabled
 * value. Before any edit or delete, it archives a snapshot row. Writes go through the config
 * mapper, copy the previous state to the record mapper, then drop and reload the Redis entry so
 * getCacheByKey sees the new value. loadAndCache is the single read-through path and caches only
 * rows whose status is enabled. Paging uses PageHelper, which must be started right before the
 * mapper query it applies to.
 */
package com.calvatro.product.business.manage.common.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.ConfigMapper;
import com.calvatro.product.business.dao.ConfigRecordMapper;
import com.calvatro.product.business.manage.common.ConfigService;
import com.calvatro.product.model.dto.mp.ConfigDTO;
import com.calvatro.product.model.po.mp.ConfigPO;
import com.calvatro.product.model.po.mp.ConfigRecordPO;
import com.calvatro.product.model.vo.mp.base.ConfigVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ody.soa.product.constant.ConfigKeyConstant;
import ody.soa.product.constant.ProductConstant;
import ody.soa.util.CommonConstant;

import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigServiceImpl implements ConfigService {

    @Autowired
    private ConfigMapper configMapper;

    @Autowired
    private ConfigRecordMapper configRecordMapper;

    @Autowired
    private RedisCacheProxy redisCacheProxy;

    @Override
    public Long addWithTx(ConfigDTO dto) {
        // Creation audit fields come from the session user; the returned id is read from the PO
        // after the insert.
        ConfigPO config = BeanUtil.copyProperties(dto, ConfigPO.class);
        config.setCreateTime(new Date());
        config.setCreateUserid(SessionHelper.getUserId());
        config.setCreateUsername(SessionHelper.getUsername());
        configMapper.add(new InsertParam<>(config));
        // Warms the cache for the new key; a row saved with a disabled status is not cached.
        loadAndCache(dto.getConfigKey());
        return config.getId();
    }

    @Override
    public void editWithTx(ConfigDTO dto, ConfigPO config) {
        // The old key is captured before the PO is overwritten, so its cache entry can be cleared
        // on a rename; the history row is written from the still unchanged PO.
        String oldConfigKey = config.getConfigKey();
        //先存入历史表
        addConfigRecord(Lists.newArrayList(config));

        config.setConfigKey(dto.getConfigKey());
        config.setConfigValue(dto.getConfigValue());
        config.setNote(dto.getNote());
        config.setIsEdit(dto.getIsEdit());
        config.setStatus(dto.getStatus());
        config.setUpdateTime(new Date());
        config.setUpdateUserid(SessionHelper.getUserId());
        config.setUpdateUsername(SessionHelper.getUsername());
        configMapper.update(new UpdateParam<>(config).eqField("id"));

        if (!StrUtil.equals(config.getConfigKey(), oldConfigKey)) {
            clearCache(oldConfigKey);
        }

        // The new key is cleared before reloading because loadAndCache reads the database only on
        // a cache miss; without this it would return the stale cached value. If the edit disables
        // the row, nothing is cached afterwards.
        clearCache(dto.getConfigKey());
        loadAndCache(dto.getConfigKey());
    }

    private void addConfigRecord(List<ConfigPO> configList) {
        List<ConfigRecordPO> configRecordList= new ArrayList<>();
        for(ConfigPO config : configList) {
            ConfigRecordPO record = new ConfigRecordPO();
            record.setConfigId(config.getId());
            record.setConfigKey(config.getConfigKey());
            record.setConfigValue(config.getConfigValue());
            record.setNote(config.getNote());
            record.setIsEdit(config.getIsEdit());
            record.setStatus(config.getStatus());
            record.setCreateTime(new Date());
            record.setCreateUserid(SessionHelper.getUserId());
            record.setCreateUsername(SessionHelper.getUsername());
            configRecordList.add(record);
        }
        // Skips the batch insert for an empty list, e.g. when delete receives ids that match no
        // rows.
        if(CollUtil.isNotEmpty(configRecordList)) {
            configRecordMapper.batchAdd(new BatchInsertParam<>(configRecordList));
        }
    }

    @Override
    public PageVO<ConfigVO> page(ConfigDTO dto) {
        PageHelper.startPage(dto.getPage(), dto.getLimit());
        Page<ConfigVO> resultList = configMapper.page(dto);
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    @Override
    public ConfigPO getById(Long id) {
        return configMapper.get(new Q().eq("id", id));
    }

    @Override
    public ConfigVO getByKey(String key) {
        // Reads the database directly, whatever the status, unlike getCacheByKey, which returns
        // only enabled values.
        return configMapper.getForEntity(new EQ<>(ConfigVO.class).eq("configKey", key));
    }

    @Override
    public String getCacheByKey(String key) {
        return loadAndCache(key);
    }

    /**
     * 删除
     */
    @Override
    public void delete(List<Long> ids) {
        // Rows are loaded before deletion so their snapshots can be archived and their cache keys
        // cleared; ids that match nothing are ignored.
        List<ConfigPO> configList = configMapper.list(new Q().in("id",ids));
        //先存入历史表
        addConfigRecord(configList);

        configMapper.batchDeleteByIds(ids, SessionHelper.getUserId(), SessionHelper.getUsername());
        configList.forEach(e->clearCache(e.getConfigKey()));
    }

    /**
     * 历史记录分页查询
     */
    @Override
    public PageVO<ConfigVO> pageRecord(Long id, int pageSize, int pageNo) {
        PageHelper.startPage(pageNo, pageSize);
        Page<ConfigVO> resultList = configMapper.pageRecord(id);
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    private String loadAndCache(String key) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        String cacheKey = ConfigKeyConstant.generateConfigKey(key);
        String configValue = redisCacheProxy.get(cacheKey);
        // A blank cached value counts as a miss, so an enabled entry with an empty value is looked
        // up in the database on every call.
        if (StringUtils.isBlank(configValue)) {
            ConfigVO configVO = configMapper.getForEntity(new EQ<>(ConfigVO.class).eq("status", 1).eq("configKey", key));
            if (Objects.nonNull(configVO) && Objects.equals(configVO.getStatus(), ProductConstant.ONE)) {
                configValue = configVO.getConfigValue();
                // Cached for 12 * 60 * 60 = 43200 seconds, i.e. twelve hours; when no enabled row
                // exists, nothing is cached and null is returned.
                redisCacheProxy.putWithSecond(cacheKey, configValue, 12 * 60 * 60L);
            }
        }
        return configValue;
    }

    private void clearCache(String key) {
        redisCacheProxy.remove(ConfigKeyConstant.generateConfigKey(key));
    }
}
