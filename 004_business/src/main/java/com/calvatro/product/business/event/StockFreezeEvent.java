/*
 * Spring event whose source is a Runnable, handed to a listener that runs it.
 */
package com.calvatro.product.business.event;

import org.springframework.context.ApplicationEvent;

public class StockFreezeEvent extends ApplicationEvent {

	public StockFreezeEvent(Runnable source) {
		super(source);
	}

}
