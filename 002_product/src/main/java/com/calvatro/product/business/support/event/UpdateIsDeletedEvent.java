/*
 * Event whose source is a list of codes, read back by UpdateIsDeletedEventListener.
 */
package com.calvatro.product.business.support.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * 软删除事件，发布相关表是否删除为1
 *
 */
public class UpdateIsDeletedEvent extends ApplicationEvent {

    public UpdateIsDeletedEvent(List<String> codeList) {
        super(codeList);
    }
}
