/*
 * Routes posted events to annotated methods, matched by tag and event type. register asks the
 * Finder for an object's producer and subscriber methods and stores them in two concurrent maps
 * keyed by EventKey. unregister removes whatever the Finder reports again for the same object, and
 * post scans every subscriber key for a match. Each public call first passes through the
 * ThreadEnforcer. A delivery runs directly on the main thread and is otherwise queued on the
 * ThreadHandler's handler.
 */
package com.m4399.framework.rxbus;

import android.os.Looper;

import com.m4399.framework.rxbus.event.EventKey;
import com.m4399.framework.rxbus.event.EventProducer;
import com.m4399.framework.rxbus.event.EventSubscriber;
import com.m4399.framework.rxbus.finder.Finder;
import com.m4399.framework.rxbus.thread.ThreadEnforcer;
import com.m4399.framework.rxbus.thread.ThreadHandler;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 按标签分发事件的总线
 * <p>
 * 对象通过{@link #register(Object)}登记其带注解的方法；{@link #post(String, Object)}把事件交给
 * 标签相同、参数类型可接收该事件的订阅方法，订阅方法总在主线程上执行
 */
public class BusEvent {

    private final String identifier;
    private final ThreadEnforcer enforcer;
    private final ThreadHandler threadHandler;
    private final Finder finder;

    /**
     * CopyOnWriteArraySet lets post iterate a set while other threads add or remove subscribers.
     */
    private final ConcurrentHashMap<EventKey, Set<EventSubscriber>> subscribersByKey = new ConcurrentHashMap<>();
    /**
     * Holds one producer per key across all registered objects.
     */
    private final ConcurrentHashMap<EventKey, EventProducer> producersByKey = new ConcurrentHashMap<>();

    public BusEvent(ThreadEnforcer enforcer, ThreadHandler threadHandler, String identifier, Finder finder) {
        this.enforcer = enforcer;
        this.threadHandler = threadHandler;
        this.identifier = identifier;
        this.finder = finder;
    }

    /**
     * 登记对象上的订阅方法和生产方法；已有生产者的事件会立即发给新的订阅方法
     */
    public void register(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        enforcer.enforce(this);

        Map<EventKey, EventProducer> producers = finder.findAllProducers(object);
        for (Map.Entry<EventKey, EventProducer> entry : producers.entrySet()) {
            // putIfAbsent checks and inserts in one atomic step. A second object producing the
            // same tag and type throws IllegalArgumentException, and producer keys already stored
            // earlier in this loop stay registered.
            EventProducer previous = producersByKey.putIfAbsent(entry.getKey(), entry.getValue());
            if (previous != null) {
                throw new IllegalArgumentException("Producer for " + entry.getKey() + " is already registered by "
                        + previous.getTarget().getClass());
            }
            Set<EventSubscriber> subscribers = subscribersByKey.get(entry.getKey());
            if (subscribers != null) {
                for (EventSubscriber subscriber : subscribers) {
                    dispatchProduced(entry.getValue(), subscriber);
                }
            }
        }

        Map<EventKey, Set<EventSubscriber>> subscribers = finder.findAllSubscribers(object);
        for (Map.Entry<EventKey, Set<EventSubscriber>> entry : subscribers.entrySet()) {
            Set<EventSubscriber> set = subscribersByKey.get(entry.getKey());
            // If another thread's putIfAbsent wins the race, its set is used and the one created
            // here is dropped.
            if (set == null) {
                Set<EventSubscriber> created = new CopyOnWriteArraySet<>();
                set = subscribersByKey.putIfAbsent(entry.getKey(), created);
                if (set == null) {
                    set = created;
                }
            }
            set.addAll(entry.getValue());
            // Producers were stored above, so an object that both produces and subscribes to one
            // key receives its own produced value here.
            EventProducer producer = producersByKey.get(entry.getKey());
            if (producer != null) {
                for (EventSubscriber subscriber : entry.getValue()) {
                    dispatchProduced(producer, subscriber);
                }
            }
        }
    }

    /**
     * 取消对象的全部登记，未登记过的对象不做处理
     */
    public void unregister(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        enforcer.enforce(this);

        for (Map.Entry<EventKey, EventProducer> entry : finder.findAllProducers(object).entrySet()) {
            EventProducer producer = producersByKey.get(entry.getKey());
            // Matching by target identity means that unregistering an object that never registered
            // leaves another object's producer in place.
            if (producer != null && producer.getTarget() == object) {
                producersByKey.remove(entry.getKey());
            }
        }
        for (Map.Entry<EventKey, Set<EventSubscriber>> entry : finder.findAllSubscribers(object).entrySet()) {
            Set<EventSubscriber> set = subscribersByKey.get(entry.getKey());
            if (set != null) {
                // EventSubscriber equality matches the same target instance and method; sets that
                // become empty stay in the map.
                set.removeAll(entry.getValue());
            }
        }
    }

    /**
     * 发送带标签的事件；事件类型是订阅参数类型的子类时同样送达
     */
    public void post(String tag, Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        enforcer.enforce(this);

        for (Map.Entry<EventKey, Set<EventSubscriber>> entry : subscribersByKey.entrySet()) {
            EventKey key = entry.getKey();
            // A subscriber whose parameter is Number receives an Integer posted with the same tag;
            // both the tag and the type must match.
            if (key.getTag().equals(tag) && key.getType().isInstance(event)) {
                for (EventSubscriber subscriber : entry.getValue()) {
                    dispatch(subscriber, event);
                }
            }
        }
    }

    private void dispatchProduced(EventProducer producer, EventSubscriber subscriber) {
        Object event = producer.produce();
        if (event != null) {
            dispatch(subscriber, event);
        }
    }

    private void dispatch(final EventSubscriber subscriber, final Object event) {
        // On the main thread the subscriber runs before post returns; from any other thread, post
        // returns as soon as the call is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            subscriber.handle(event);
        } else {
            threadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    subscriber.handle(event);
                }
            });
        }
    }

    @Override
    public String toString() {
        return "[Bus \"" + identifier + "\"]";
    }
}
