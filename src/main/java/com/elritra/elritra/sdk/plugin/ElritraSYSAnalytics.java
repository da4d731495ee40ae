/*
 * Turns the game's pay and exit events into entries in WriterLogUp's record, through one lazily
 * made shared instance.
 */
package com.elritra.elritra.sdk.plugin;

import com.elritra.elritra.sdk.utils.WriterLogUp;

/**
 * Records the game's pays and exits in the event log.
 */
public class ElritraSYSAnalytics {
    private static ElritraSYSAnalytics instance;

    private ElritraSYSAnalytics() {
    }

    public static synchronized ElritraSYSAnalytics getInstance() {
        if (instance == null) {
            instance = new ElritraSYSAnalytics();
        }
        return instance;
    }

    public void pay(int money, int num) {
        // money goes in as text by joining it to an empty string, so 600 is recorded as "600".
        WriterLogUp.getInstall().recordData(WriterLogUp.PAY, "" + money);
    }

    public void logout() {
        WriterLogUp.getInstall().recordData(WriterLogUp.EXIT);
    }
}
