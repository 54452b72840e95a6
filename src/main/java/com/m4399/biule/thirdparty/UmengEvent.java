/*
 * Plain UmengEventItem holding an event id with an optional parameter id and value.
 * UmengAnalytics.reportUmengEvent reads it to choose between a bare report and a report with one
 * parameter.
 */
package com.m4399.biule.thirdparty;

import com.m4399.biule.util.StringUtils;

/**
 * Umeng 统计事件
 */
public class UmengEvent implements UmengEventItem {

    private String eventId;

    private String eventParameterId;

    private String eventParameterValue;

    public UmengEvent(String id) {
        this.eventId = id;
    }

    /**
     * Leaves the value null, so reportUmengEvent sends nothing for this event unless
     * setEventParameterValue is called first.
     */
    public UmengEvent(String id, String parameterId) {
        this(id);
        this.eventParameterId = parameterId;
    }

    public UmengEvent(String id, String parameterId, String parameterValue) {
        this(id, parameterId);
        this.eventParameterValue = parameterValue;
    }

    @Override
    public void setEventId(String id) {
        this.eventId = id;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public void setEventParameterId(String parameterId) {
        this.eventParameterId = parameterId;
    }

    @Override
    public String getEventParameterId() {
        return eventParameterId;
    }

    @Override
    public String getEventParameterValue() {
        return eventParameterValue;
    }

    @Override
    public void setEventParameterValue(String value) {
        this.eventParameterValue = value;
    }

    /**
     * Returns itself, so an item that is already a UmengEvent needs no wrapping.
     */
    @Override
    public UmengEvent getUmengEvent() {
        return this;
    }

    /**
     * Does nothing; getUmengEvent keeps returning this instance.
     */
    @Override
    public void setUmengEvent(UmengEvent event) {
    }

    /**
     * @return 事件未设置 parameter id 时为 true，否则为 false
     */
    public boolean hasNoEventParameter() {
        return StringUtils.isEmpty(eventParameterId);
    }

}
