/*
 * Registers an empty Spring service for MpOutMappingManage; it declares only a logger and adds no
 * behavior.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.manage.mp.MpOutMappingManage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MpOutMappingManageImpl implements MpOutMappingManage {

    private static final Logger logger = LoggerFactory.getLogger(MpOutMappingManageImpl.class);

}
