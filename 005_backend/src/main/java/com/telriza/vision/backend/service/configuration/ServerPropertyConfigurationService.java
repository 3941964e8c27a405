/*
 * Keeps server settings as name and value text rows named after the SERVERDATA constants, and
 * converts them to and from ServerPropertyBeanDTO. getServerProperty reads every row into the DTO
 * and saveProperty writes one row per setting back. The other methods read or write single rows by
 * name through getLongValue, setLongValue and getBooleanValue. Per-delis export counters add a
 * suffix to a constant, such as LAST_CSV_EXPORT_ followed by the id, so they never match a
 * constant when the whole table is read.
 */
package com.telriza.vision.backend.service.configuration;

import com.telriza.vision.backend.db.serverproperties.ServerPropertiesEntity;
import com.telriza.vision.backend.db.serverproperties.ServerPropertyRepository;
import com.telriza.vision.shared.client.config.ServerPropertyBeanDTO;
import com.google.common.primitives.Ints;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ServerPropertyConfigurationService {

	private static final Logger logger = LoggerFactory.getLogger(ServerPropertyConfigurationService.class);

	/**
	 * Constant names are the row names in the table; renaming a constant leaves its stored row
	 * unread, because lookups go through name() or toString().
	 */
	enum SERVERDATA {
		DELIS_IDS,
		DMZ_SERVER_IP,
		USERNAME,
		PASSWORD,
		PRINT_REF2,
		LAST_CSV_EXPORT,
		LAST_PDF_EXPORT,
		USER_DEFINED_PASSWORD,
		LABEL_COUNT_CODE,
		DISABLE_MULTIPLE_REPRINT_LATER,
		DELETE_FILES_AFTER_X_DAYS,
		DELETE_LABELS_AFTER_X_DAYS,
		DELETE_IMPORT_HISTORY_AFTER_X_DAYS,
		CUT_OFF_LAST_DIGIT_WHEN_CHECKING_FOR_BARCODES,
		PROXY_ACTIVE,
		PROXY_USE_SYSTEM,
		PROXY_TYPE,
		PROXY_SERVER,
		PROXY_PORT,
		PROXY_EXCLUDE,
		PROXY_AUTHENTICATION,
		PROXY_USER,
		PROXY_PASS
	}
	
	private final ServerPropertyRepository serverPropertyRepository;

	@Autowired
	public ServerPropertyConfigurationService(
			ServerPropertyRepository serverPropertyRepository) {
		super();
		this.serverPropertyRepository = serverPropertyRepository;
	}
	
	/**
	 * A row whose name is not a constant, such as a suffixed export counter, makes valueOf throw
	 * and is skipped, and constants without a case, such as USER_DEFINED_PASSWORD, fall to
	 * default. A setting missing from the table keeps the DTO's own default, and any other failure
	 * returns null.
	 */
	public ServerPropertyBeanDTO getServerProperty() {
		try {
			ServerPropertyBeanDTO data = new ServerPropertyBeanDTO();
			for (ServerPropertiesEntity e : serverPropertyRepository.findAll()) {
				SERVERDATA serverdata = null;
				try {
					serverdata = SERVERDATA.valueOf(e.getName());
				} catch (Exception e2) {
				}
				if (serverdata != null) {
					switch (serverdata) {
					case DELIS_IDS:
						data.setDelisIDs(e.getValue());
						break;
					case DMZ_SERVER_IP:
						data.setServerIp(e.getValue());
						break;
					case USERNAME:
						data.setUsername(e.getValue());
						break;
					case PASSWORD:
						data.setPassword(e.getValue());
						break;
					case PRINT_REF2:
						data.setPrintRef2(Boolean.parseBoolean(e.getValue()));
						break;
					// The three retention cases ignore the row's text and read it again through
					// their getters so the defaults apply; the DELETE_FILES row feeds the jobs
					// setting and the DELETE_LABELS row feeds the files setting, the same pairing
					// saveProperty writes.
					case DELETE_FILES_AFTER_X_DAYS:
						data.setDeleteJobsAfterXDays(getDeleteJobsAfterXDays());
						break;
					case DELETE_LABELS_AFTER_X_DAYS:
						data.setDeleteFilesAfterXDays(getDeleteFilesAfterXDays());
						break;
					case DELETE_IMPORT_HISTORY_AFTER_X_DAYS:
						data.setDeleteImportHistoryAfterXDays(getDeleteImportHistoryAfterXDays());
						break;
					case CUT_OFF_LAST_DIGIT_WHEN_CHECKING_FOR_BARCODES:
						data.setCutOffLastDigitWhenCheckingForBarcodes(Boolean.parseBoolean(e.getValue()));
						break;
					case PROXY_ACTIVE:
						// Empty text counts as false; parseBoolean accepts true in any letter
						// case.
						data.setUseProxy(!StringUtils.isEmpty(e.getValue()) && Boolean.parseBoolean(e.getValue()));
						break;
					case PROXY_USE_SYSTEM:
						data.setUseSystemProxies(!StringUtils.isEmpty(e.getValue()) && Boolean.parseBoolean(e.getValue()));
						break;
					case PROXY_TYPE:
						data.setProxyType(e.getValue());
						break;
					case PROXY_SERVER:
						data.setProxyServer(e.getValue());
						break;
					case PROXY_PORT:
						// Ints.tryParse gives null instead of throwing for text that is not a
						// number, so a stored "null" leaves the port null.
						data.setProxyPort(Ints.tryParse(e.getValue()));
						break;
					case PROXY_EXCLUDE:
						data.setProxyExclude(e.getValue());
						break;
					case PROXY_AUTHENTICATION:
						data.setAuthenticatedProxy(!StringUtils.isEmpty(e.getValue()) && Boolean.parseBoolean(e.getValue()));
						break;
					case PROXY_USER:
						data.setProxyUser(e.getValue());
						break;
					case PROXY_PASS:
						data.setProxyPass(e.getValue());
						break;
					case LABEL_COUNT_CODE:
						data.setLabelCountCode(e.getValue());
						break;
					case DISABLE_MULTIPLE_REPRINT_LATER:
						data.setDisableMultiplePrintLater(!StringUtils.isEmpty(e.getValue()) && Boolean.parseBoolean(e.getValue()));
						break;
					default:
						break;
					}
				}
			}
			return data;
		} catch (Exception e) {
			logger.warn("getServerProperty failed", e);
			return null;
		}
	}
	
	/**
	 * Writes every setting as text in one pass and, after logging, returns false on the first
	 * failure. Object values that are null go through String.valueOf and are stored as the text
	 * "null", while the proxy strings are stored exactly as given.
	 */
	public boolean saveProperty(ServerPropertyBeanDTO bean) {
		try {
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.DELIS_IDS.toString(), String.valueOf(bean.getDelisIDs())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.DMZ_SERVER_IP.toString(), String.valueOf(bean.getServerIp())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.USERNAME.toString(), String.valueOf(bean.getUsername())));
			// A null or empty password is not written, so leaving the field blank keeps the
			// password already stored.
			if (bean.getPassword() != null && !bean.getPassword().isEmpty()) {
				serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PASSWORD.toString(), String.valueOf(bean.getPassword())));
			}
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PRINT_REF2.toString(), String.valueOf(bean.isPrintRef2())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.DELETE_FILES_AFTER_X_DAYS.toString(), String.valueOf(bean.getDeleteJobsAfterXDays())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.DELETE_LABELS_AFTER_X_DAYS.toString(), String.valueOf(bean.getDeleteFilesAfterXDays())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.DELETE_IMPORT_HISTORY_AFTER_X_DAYS.toString(), String.valueOf(bean.getDeleteImportHistoryAfterXDays())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.CUT_OFF_LAST_DIGIT_WHEN_CHECKING_FOR_BARCODES.toString(), String.valueOf(bean.isCutOffLastDigitWhenCheckingForBarcodes())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PROXY_ACTIVE.toString(), String.valueOf(bean.isUseProxy())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PROXY_USE_SYSTEM.toString(), String.valueOf(bean.isUseSystemProxies())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PROXY_TYPE.toString(), bean.getProxyType()));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PROXY_SERVER.toString(), bean.getProxyServer()));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PROXY_PORT.toString(), String.valueOf(bean.getProxyPort())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PROXY_EXCLUDE.toString(), bean.getProxyExclude()));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PROXY_AUTHENTICATION.toString(), String.valueOf(bean.isAuthenticatedProxy())));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PROXY_USER.toString(), bean.getProxyUser()));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.PROXY_PASS.toString(), bean.getProxyPass()));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.LABEL_COUNT_CODE.toString(), bean.getLabelCountCode()));
			serverPropertyRepository.save(new ServerPropertiesEntity(SERVERDATA.DISABLE_MULTIPLE_REPRINT_LATER.toString(), String.valueOf(bean.isDisableMultiplePrintLater())));
			return true;
		} catch (Exception e) {
			logger.warn("saveProperty failed", e);
			return false;
		}
	}
	
	/**
	 * Splits on commas without trimming: "123,456" gives 123 and 456, " 456" keeps its leading
	 * space, and split drops trailing empty parts. Returns null, not an empty list, when the
	 * settings cannot be read or no ids are set.
	 */
	public List<String> getDelisIDs() {
		ServerPropertyBeanDTO sp = getServerProperty();
		if (sp != null) {
			String delisIDs = sp.getDelisIDs();
			if (delisIDs != null && !delisIDs.isEmpty()) {
				List<String> ids = new ArrayList<String>();
				for (String id : delisIDs.split(",")) {
					ids.add(id);
				}
				return ids;
			}
		}
		return null;
	}
	
	/**
	 * Returns -1, not null, when no export has been recorded for this delis id.
	 */
	public Long getLastCSVExport(String delisId) {
		return getLongValue(SERVERDATA.LAST_CSV_EXPORT + "_" + delisId);
	}
	
	/**
	 * getLongValue reports a missing, empty or unparsable row as -1, so each of these, and a
	 * stored 0, falls back to 60 days.
	 */
	public int getDeleteJobsAfterXDays() {
		Long longValue = getLongValue(SERVERDATA.DELETE_FILES_AFTER_X_DAYS + "");
		if (longValue == null || longValue < 1) {
			longValue = Long.valueOf(60);
		}
		return longValue.intValue();
	}
	
	/**
	 * Same fallback rule with 7 days, read from the DELETE_LABELS row.
	 */
	public int getDeleteFilesAfterXDays() {
		Long longValue = getLongValue(SERVERDATA.DELETE_LABELS_AFTER_X_DAYS + "");
		if (longValue == null || longValue < 1) {
			longValue = Long.valueOf(7);
		}
		return longValue.intValue();
	}
	
	public int getDeleteImportHistoryAfterXDays() {
		Long longValue = getLongValue(SERVERDATA.DELETE_IMPORT_HISTORY_AFTER_X_DAYS + "");
		if (longValue == null || longValue < 1) {
			longValue = Long.valueOf(7);
		}
		return longValue.intValue();
	}
	
	/**
	 * Stored under LAST_CSV_EXPORT_ plus the delis id, as in LAST_CSV_EXPORT_123; getMaxExportId
	 * finds these rows by prefix.
	 */
	public void setLastCSVExport(Long id, String delisId) {
		setLongValue(SERVERDATA.LAST_CSV_EXPORT + "_" + delisId, id);
	}
	
	public Long getLastPDFExport(String delisId) {
		return getLongValue(SERVERDATA.LAST_PDF_EXPORT + "_" + delisId);
	}
	
	/**
	 * Unlike getServerProperty, this needs the exact lower-case text true, so TRUE reads as false.
	 */
	public boolean isDisableMultipleReprint() {
		return getBooleanValue(SERVERDATA.DISABLE_MULTIPLE_REPRINT_LATER.name());
	}
	
	public void setLastPDFExport(Long id, String delisId) {
		setLongValue(SERVERDATA.LAST_PDF_EXPORT + "_" + delisId, id);
	}
	
	/**
	 * Builds a fresh entity with only a name and a value and flushes it at once; a null id is
	 * stored as "null", which getLongValue reads back as -1 after logging the parse failure.
	 */
	private void setLongValue(String name, Long id) {
		ServerPropertiesEntity data = new ServerPropertiesEntity();
		data.setName(name);
		data.setValue(String.valueOf(id));
		serverPropertyRepository.saveAndFlush(data);
	}
	
	/**
	 * Never returns null: a missing row and text that Long.parseLong rejects both give -1.
	 */
	private Long getLongValue(String name) {
		ServerPropertiesEntity byName = serverPropertyRepository.findByName(name);
		if (byName != null && !StringUtils.isEmpty(byName.getValue())) {
			try {
				return Long.parseLong(byName.getValue());
			} catch (Exception e) {
				logger.warn("", e);
				return -1L;
			}
		} else {
			return -1L;
		}
	}
	
	private boolean getBooleanValue(String name) {
		ServerPropertiesEntity byName = serverPropertyRepository.findByName(name);
		if (byName != null && !StringUtils.isEmpty(byName.getValue())) {
			return "true".equals(byName.getValue());
		} else {
			return false;
		}
	}
	
	/**
	 * Null when the row is missing or its value is empty.
	 */
	public String getUserDefinedPassword() {
		ServerPropertiesEntity byName = serverPropertyRepository.findByName(String.valueOf(SERVERDATA.USER_DEFINED_PASSWORD));
		if (byName != null && !StringUtils.isEmpty(byName.getValue())) {
			return byName.getValue();
		} else {
			return null;
		}
	}

	public void saveUserDefinedPassword(String newPassword) {
		ServerPropertiesEntity data = new ServerPropertiesEntity();
		data.setName(SERVERDATA.USER_DEFINED_PASSWORD.toString());
		data.setValue(newPassword);
		serverPropertyRepository.save(data);
	}
	
	/**
	 * Takes the largest value across all CSV and PDF export counters, whatever their delis id. It
	 * starts at 0, so with no counters, or only negative ones, the result is 0, and rows that do
	 * not parse are logged and skipped.
	 */
	public long getMaxExportId() {
		long maxId = 0;
		for (ServerPropertiesEntity serverPropertiesEntity : serverPropertyRepository.findAll()) {
			if (serverPropertiesEntity.getName().startsWith(SERVERDATA.LAST_CSV_EXPORT.name()) || serverPropertiesEntity.getName().startsWith(SERVERDATA.LAST_PDF_EXPORT.name())) {
				try {
					long value = Long.parseLong(serverPropertiesEntity.getValue());
					if (value > maxId) {
						maxId = value;
					}
				} catch (Exception e) {
					logger.error("Error parsing value from server property: " + serverPropertiesEntity.getName());
				}
			}
		}
		return maxId;
	}
	
}
