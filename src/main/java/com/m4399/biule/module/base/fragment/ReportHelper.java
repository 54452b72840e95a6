package com.m4399.biule.module.base.fragment;

import com.m4399.biule.module.joke.report.ReportFragment;

/**
 * 打开举报对话框。
 */
public class ReportHelper {

    private ReportHelper() {
    }

    /**
     * @param subject 举报对象的类型，与 {@link ReportFragment#newInstance(int, int)} 相同
     * @param id      举报对象的 id
     */
    public static void report(int subject, int id) {
        new ImageViewer(ReportFragment.newInstance(id, subject), "fragment_report").show();
    }
}
