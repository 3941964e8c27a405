/*
 * Holds the data for a printed report: the shipment entries, a logo stream, date, sender details,
 * a version string and the label texts. The translation fields start with German defaults, and
 * their setters keep those defaults when given an empty value. getListSize derives a parcel count
 * from the shipment entries for display. Subclasses must implement translateReporttitel to supply
 * the title through a translator function.
 */
package com.telriza.vision.backend.service.report.data;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public abstract class ReportDTO {
	private List<ShipmentReportInfo> listShipmentInfos;
	private InputStream dpdlogo;
	private String date;
	private String senderDelisID;
	private String senderName;
	private String senderAddress1;
	private String senderZipAndCity;
	private String labelprintVersion;
	
	/**
	 * These defaults are what the report shows unless a setter receives a non-empty replacement.
	 */
	private String translationReporttitel = "Bericht";
	private String translationKundenadresse = "Kundenadresse";
	private String translationDatum = "Datum:";
	private String translationParcelCount = "Anzahl Pakete:";
	private String translationUnterschrift = "Unterschrift";


	
	/**
	 * Counts parcels, not entries. An entry with no multi-print labels counts as one, and
	 * otherwise each label counts. For example, entries with 0 and 3 labels give 1 + 3 = "4".
	 * Every entry must return a non-null label list.
	 */
	public String getListSize() {
		if (this.listShipmentInfos != null) {
			int counter = 0;
			for(ShipmentReportInfo listShipmentInfo : listShipmentInfos) {
				if(listShipmentInfo.getMultiPrintLabels().isEmpty()) {
					counter++;
				}
				else {
					counter += listShipmentInfo.getMultiPrintLabels().size();
				}
			}
			return String.valueOf(counter);
		}
		return "0";
	}

	/**
	 * Creates and stores an empty list on first access, so callers can add entries to the returned
	 * list directly.
	 */
	public List<ShipmentReportInfo> getListShipmentInfos() {
		if (this.listShipmentInfos == null) {
			this.setListShipmentInfos(new ArrayList<ShipmentReportInfo>());
		}
		return this.listShipmentInfos;
	}

	/**
	 * StringUtils.isEmpty decides which values are ignored here and in the other translation
	 * setters, so a missing translation never blanks a label.
	 */
	public void setTranslationReporttitel(String translationReporttitel) {
		if(!StringUtils.isEmpty(translationReporttitel)) {
			this.translationReporttitel = translationReporttitel;
		}
	}
	
	/**
	 * Implementations get a function mapping a key to text and are expected to pass the result to
	 * setTranslationReporttitel.
	 */
	public abstract void translateReporttitel(Function<String, String> translator);

	public void setTranslationKundenadresse(String translationKundenadresse) {
		if(!StringUtils.isEmpty(translationKundenadresse)) {
			this.translationKundenadresse = translationKundenadresse;
		}
	}

	public void setTranslationDatum(String translationDatum) {
		if(!StringUtils.isEmpty(translationDatum)) {
			this.translationDatum = translationDatum;
		}
	}

	public void setTranslationParcelCount(String translationParcelCount) {
		if(!StringUtils.isEmpty(translationParcelCount)) {
			this.translationParcelCount = translationParcelCount;
		}
	}

	public void setTranslationUnterschrift(String translationUnterschrift) {
		if(!StringUtils.isEmpty(translationUnterschrift)) {
			this.translationUnterschrift = translationUnterschrift;
		}
	}

	/**
	 * The same stream object is returned on every call, so once one reader consumes it later
	 * readers get no data unless it is reset.
	 */
	public InputStream getDpdlogo() {
		return dpdlogo;
	}

	public String getDate() {
		return date;
	}

	public String getSenderDelisID() {
		return senderDelisID;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderAddress1() {
		return senderAddress1;
	}

	public String getSenderZipAndCity() {
		return senderZipAndCity;
	}

	public String getLabelprintVersion() {
		return labelprintVersion;
	}

	public String getTranslationReporttitel() {
		return translationReporttitel;
	}

	public String getTranslationKundenadresse() {
		return translationKundenadresse;
	}

	public String getTranslationDatum() {
		return translationDatum;
	}

	public String getTranslationParcelCount() {
		return translationParcelCount;
	}

	public String getTranslationUnterschrift() {
		return translationUnterschrift;
	}

	/**
	 * Stores the given list itself, so later changes to it by the caller show up in the report and
	 * in getListSize.
	 */
	public void setListShipmentInfos(final List<ShipmentReportInfo> listShipmentInfos) {
		this.listShipmentInfos = listShipmentInfos;
	}

	public void setDpdlogo(final InputStream dpdlogo) {
		this.dpdlogo = dpdlogo;
	}

	public void setDate(final String date) {
		this.date = date;
	}

	public void setSenderDelisID(final String senderDelisID) {
		this.senderDelisID = senderDelisID;
	}

	public void setSenderName(final String senderName) {
		this.senderName = senderName;
	}

	public void setSenderAddress1(final String senderAddress1) {
		this.senderAddress1 = senderAddress1;
	}

	public void setSenderZipAndCity(final String senderZipAndCity) {
		this.senderZipAndCity = senderZipAndCity;
	}

	public void setLabelprintVersion(final String labelprintVersion) {
		this.labelprintVersion = labelprintVersion;
	}

}
