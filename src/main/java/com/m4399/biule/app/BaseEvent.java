/*
 * Base event that, when posted, records the main bus on itself before posting, so handlers can
 * read getBus.
 */
package com.m4399.biule.app;

import com.m4399.biule.event.Bus;
import com.m4399.biule.event.Buses;

public abstract class BaseEvent implements Event {

    private Bus bus;

    public void setBus(Bus bus) {
        this.bus = bus;
    }

    public Bus getBus() {
        return bus;
    }

    public void post() {
        Bus bus = Buses.getMainBus();
        setBus(bus);
        bus.post(this);
    }
}
