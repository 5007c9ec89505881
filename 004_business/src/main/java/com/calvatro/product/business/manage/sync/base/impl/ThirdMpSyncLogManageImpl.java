/*
 * Spring service that implements ThirdMpSyncLogManage and receives a ThirdMpSyncLogMapper by
 * resource injection. It defines no methods of its own.
 */
package com.calvatro.product.business.manage.sync.base.impl;

import com.calvatro.product.business.dao.mp.ThirdMpSyncLogMapper;
import com.calvatro.product.business.manage.sync.base.ThirdMpSyncLogManage;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ThirdMpSyncLogManageImpl implements ThirdMpSyncLogManage {
	@Resource
	ThirdMpSyncLogMapper thirdMpSyncLogMapper;

}
