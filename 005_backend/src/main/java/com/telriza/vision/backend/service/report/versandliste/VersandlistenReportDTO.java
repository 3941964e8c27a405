/*
 * Report DTO with a default title set in the constructor, replaced by the translation of key
 * packageList when translateReporttitel is called.
 */
package com.telriza.vision.backend.service.report.versandliste;

import com.telriza.vision.backend.service.report.data.ReportDTO;

import java.util.function.Function;

public class VersandlistenReportDTO extends ReportDTO {

	public VersandlistenReportDTO() {
		setTranslationReporttitel("Versandliste");
	}

	@Override
	public void translateReporttitel(Function<String, String> translation) {
		setTranslationReporttitel(translation.apply("packageList"));
	}

}
