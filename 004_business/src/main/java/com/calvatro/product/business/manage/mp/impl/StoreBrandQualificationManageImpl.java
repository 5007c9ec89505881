/*
 * Registers a Spring service bean for StoreBrandQualificationManage that adds no members of its
 * own.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.manage.mp.StoreBrandQualificationManage;

import org.springframework.stereotype.Service;

@Service
public class StoreBrandQualificationManageImpl implements StoreBrandQualificationManage {

}
