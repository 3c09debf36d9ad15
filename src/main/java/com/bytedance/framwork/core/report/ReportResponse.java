/*
 * Result of one HTTP post: status code and JSON reply body.
 */
package com.bytedance.framwork.core.report;

import org.json.JSONObject;

public class ReportResponse {
    public int statusCode;
    public JSONObject body;
}
