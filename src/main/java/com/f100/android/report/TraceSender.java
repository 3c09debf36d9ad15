/*
 * Delivers a named event with its parameters. ReportTracker.report calls it with the gathered
 * params.
 */
package com.f100.android.report;

public interface TraceSender {
    void send(String eventName, ParamsSource reportParams);
}
