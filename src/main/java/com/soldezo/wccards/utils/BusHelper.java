package com.soldezo.wccards.utils;

import com.squareup.otto.Bus;

/**
 * One Otto bus for the whole app. Posts and registrations happen on the main thread.
 */
public class BusHelper {
    private static Bus bus;

    public static Bus provideBus() {
        if (bus == null) {
            bus = new Bus();
        }
        return bus;
    }

    /**
     * Posted when the favourite state of the card with this id flips.
     */
    public static class CardFavListner {
        int id;

        public CardFavListner(int id) {
            this.id = id;
        }
    }
}
