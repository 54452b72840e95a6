/*
 * Builds a report request to joke/addreport for a joke, comment or reply. It sends the object
 * type, object id, report type and content as form parameters. The factories set the type to 1, 2
 * or 3 along with the id, and isRepeated reads the response code.
 */
package com.m4399.biule.module.app.report;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 举报请求
 */
public class ReportRequest extends JsonApi {
    private int objType;
    private int objId;
    /**
     * The default of 9 is overwritten by the constructor, the only constructor, with the type it
     * is given.
     */
    private int reportType = 9;
    private String reportContent = "";

    private ReportRequest(int type) {
        setPath("joke/addreport");
        reportType = type;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        // Numbers become strings through concatenation, so objId 42 is sent as "42".
        params.put("obj_type", objType + "");
        params.put("obj_id", objId + "");
        params.put("report_type", reportType + "");
        params.put("report_content", reportContent);
    }

    private void setObjId(int objId) {
        this.objId = objId;
    }

    private void setObjType(int objType) {
        this.objType = objType;
    }

    public boolean isRepeated() {
        return getCode() == 731;
    }

    /**
     * The constructor and setters are private, so these factories are the only way to build a
     * request. ofJoke, ofComment and ofReply fix the object type at 1, 2 and 3.
     */
    public static ReportRequest create(int objType, int objId, int type) {
        ReportRequest request = new ReportRequest(type);
        request.setObjType(objType);
        request.setObjId(objId);
        return request;
    }

    public static ReportRequest ofJoke(int objId, int type) {
        return create(1, objId, type);
    }

    public static ReportRequest ofComment(int objId, int type) {
        return create(2, objId, type);
    }

    public static ReportRequest ofReply(int objId, int type) {
        return create(3, objId, type);
    }
}
