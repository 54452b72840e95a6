/*
 * Declares accessors for an event id, parameter id and value, plus a getter and setter for the
 * backing UmengEvent.
 */
package com.m4399.biule.thirdparty;

/**
 * Umeng 统计事件接口类
 */
public interface UmengEventItem {

    void setEventId(String id);

    String getEventId();

    void setEventParameterId(String parameterId);

    String getEventParameterId();

    String getEventParameterValue();

    void setEventParameterValue(String value);

    UmengEvent getUmengEvent();

    void setUmengEvent(UmengEvent event);

}
