/*
 * Shipment report row whose additional column shows the weight string from ShipmentReportInfo
 * unchanged, under a heading translated from key weight; the heading stays null until
 * translateAdditionalData is called.
 */
package com.telriza.vision.backend.service.report.versandliste;

import com.telriza.vision.backend.service.report.data.ShipmentReportInfo;

import java.util.function.Function;

public class VersandlistenReportInfo extends ShipmentReportInfo {
	
	private String translationAdditionalData;

	@Override
	public void translateAdditionalData(Function<String, String> translation) {
		translationAdditionalData = translation.apply("weight");		
	}

	@Override
	public String getTranslationAdditionalData() {
		return translationAdditionalData;
	}

	@Override
	public String getAdditionalData() {
		return getWeight();
	}
}
