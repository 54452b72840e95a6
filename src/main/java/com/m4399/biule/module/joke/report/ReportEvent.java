package com.m4399.biule.module.joke.report;

import com.m4399.biule.app.BaseEvent;

/**
 * Posted on the main bus by ReportPresenter once a report has been taken (also when the server
 * says it was already reported). Carries the report type.
 */
public class ReportEvent extends BaseEvent {
    private int type;

    public static ReportEvent create() {
        return new ReportEvent();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
