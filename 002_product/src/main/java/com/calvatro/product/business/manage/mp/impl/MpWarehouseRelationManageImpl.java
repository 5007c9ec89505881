/*
 * Registers the Spring bean mpWarehouseRelationManage for the MpWarehouseRelationManage interface;
 * the class declares no methods of its own, only a logger.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.manage.mp.MpWarehouseRelationManage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("mpWarehouseRelationManage")
public class MpWarehouseRelationManageImpl implements MpWarehouseRelationManage {

    private static final Logger logger = LoggerFactory.getLogger(MpWarehouseRelationManageImpl.class);
}
