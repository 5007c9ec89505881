/*
 * Registers an empty Spring bean implementing the notify-log service interface, which declares no
 * methods.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.product.business.manage.MayiStandardProductNotifyLogService;

import org.springframework.stereotype.Service;

@Service
public class MayiStandardProductNotifyLogServiceImpl implements MayiStandardProductNotifyLogService {
}
