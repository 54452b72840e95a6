/*
 * Immutable map key that pairs a tag string with an event class. equals and hashCode combine both
 * parts, so two keys with the same tag but different types, such as Integer and Long, are
 * distinct. Tag and type must be non-null, or these methods throw.
 */
package com.m4399.framework.rxbus.event;

/**
 * 事件的键：标签加事件类型
 */
public final class EventKey {

    private final String tag;
    private final Class<?> type;

    public EventKey(String tag, Class<?> type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public Class<?> getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventKey)) {
            return false;
        }
        EventKey other = (EventKey) o;
        return tag.equals(other.tag) && type.equals(other.type);
    }

    @Override
    public int hashCode() {
        return 31 * tag.hashCode() + type.hashCode();
    }

    @Override
    public String toString() {
        return "[EventKey " + tag + " " + type.getName() + "]";
    }
}
