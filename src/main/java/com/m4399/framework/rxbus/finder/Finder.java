package com.m4399.framework.rxbus.finder;

import com.m4399.framework.rxbus.event.EventKey;
import com.m4399.framework.rxbus.event.EventProducer;
import com.m4399.framework.rxbus.event.EventSubscriber;

import java.util.Map;
import java.util.Set;

/**
 * Supplies the subscriber and producer methods found on a listener object, grouped by EventKey.
 */
public interface Finder {

    Map<EventKey, Set<EventSubscriber>> findAllSubscribers(Object listener);

    Map<EventKey, EventProducer> findAllProducers(Object listener);

    /**
     * Default finder. Both lookups go straight to AnnotatedFinder, so the result for
     * any listener is whatever that class returns.
     */
    Finder ANNOTATED = new Finder() {

        @Override
        public Map<EventKey, Set<EventSubscriber>> findAllSubscribers(Object listener) {
            return AnnotatedFinder.findAllSubscribers(listener);
        }

        @Override
        public Map<EventKey, EventProducer> findAllProducers(Object listener) {
            return AnnotatedFinder.findAllProducers(listener);
        }
    };
}
