/*
 * Event that carries a pair of a Long and a list of strings as its source, for the dispatch
 * listener to unpack.
 */
package com.calvatro.product.business.manage.event;

import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.springframework.context.ApplicationEvent;

public class MerchantProductDispacherEvent extends ApplicationEvent {
    public MerchantProductDispacherEvent(ImmutablePair<Long, List<String>> source) {
        super(source);
    }
}
