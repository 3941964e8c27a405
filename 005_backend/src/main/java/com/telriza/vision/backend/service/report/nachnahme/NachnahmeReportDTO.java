/*
 * Sets a default report title in the constructor, which translateReporttitel overwrites with the
 * translation looked up under key codList.
 */
package com.telriza.vision.backend.service.report.nachnahme;

import com.telriza.vision.backend.service.report.data.ReportDTO;

import java.util.function.Function;

public class NachnahmeReportDTO extends ReportDTO {

	public NachnahmeReportDTO() {
		setTranslationReporttitel("Nachnahmeliste");
	}

	@Override
	public void translateReporttitel(Function<String, String> translation) {
		setTranslationReporttitel(translation.apply("codList"));
	}

}
