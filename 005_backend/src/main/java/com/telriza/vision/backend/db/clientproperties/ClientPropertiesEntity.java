/*
 * Holds per-client settings in CLIENTDATA: a default printer, a separate default printer for DIN
 * A4 output, and a delis id. The client name is the primary key, so each client has at most one
 * row.
 */
package com.telriza.vision.backend.db.clientproperties;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CLIENTDATA")
public class ClientPropertiesEntity {
	@Id
	@Column(name = "CLIENT_NAME")
	private String clientName;

	@Basic
	@Column(name = "DEFAULT_PRINTER")
	private String defaultPrinter;

	@Basic
	@Column(name = "DEFAULT_DINA4_PRINTER")
	private String defaultDinA4Printer;

	@Basic
	@Column(name = "DELIS_ID")
	private String delisID;

	public String getClientName() {
		return clientName;
	}

	public String getDefaultPrinter() {
		return defaultPrinter;
	}

	public String getDefaultDinA4Printer() {
		return defaultDinA4Printer;
	}

	public String getDelisID() {
		return delisID;
	}

	public void setClientName(final String clientName) {
		this.clientName = clientName;
	}

	public void setDefaultPrinter(final String defaultPrinter) {
		this.defaultPrinter = defaultPrinter;
	}

	public void setDefaultDinA4Printer(final String defaultDinA4Printer) {
		this.defaultDinA4Printer = defaultDinA4Printer;
	}

	public void setDelisID(final String delisID) {
		this.delisID = delisID;
	}
}
