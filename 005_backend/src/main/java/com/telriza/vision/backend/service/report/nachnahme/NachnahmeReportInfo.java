/*
 * Shipment report row whose additional column shows the COD amount formatted to two decimals in
 * the default locale, followed by the currency; its heading is the translation of key amount, null
 * until translateAdditionalData runs.
 */
package com.telriza.vision.backend.service.report.nachnahme;

import com.telriza.vision.backend.service.report.data.ShipmentReportInfo;

import java.util.function.Function;

public class NachnahmeReportInfo extends ShipmentReportInfo {
	
	private String translationAdditionalData;

	@Override
	public void translateAdditionalData(Function<String, String> translation) {
		translationAdditionalData = translation.apply("amount");
	}

	@Override
	public String getTranslationAdditionalData() {
		return translationAdditionalData;
	}

	@Override
	public String getAdditionalData() {
		return String.format("%.2f", getCodAmount()) + " " + getCodCurrency();
	}
}
