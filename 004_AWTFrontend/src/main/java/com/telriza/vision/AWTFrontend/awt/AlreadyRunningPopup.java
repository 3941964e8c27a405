/*
 * Handles a second launch while both the frontend and the backend already run. In easy mode it
 * asks the running instance over HTTP to show its Electron frontend. Otherwise a dialog lets the
 * user launch Electron locally or ask the running instance to show its management console.
 */
package com.telriza.vision.AWTFrontend.awt;

import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;
import com.telriza.vision.AWTFrontend.starter.ElectronStarter;
import com.telriza.vision.AWTFrontend.util.ApplicationPropertiesSaver;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JOptionPane;

public class AlreadyRunningPopup {
	public static void showAlreadyRunningPopup(Boolean easyMode, ApplicationPropertiesSaver.IPANDPORT ip) {
		if(easyMode) {
			try {
				// callService catches and logs its own failures, so this catch only sees errors
				// raised while building the URL text.
				callService("http://"+ip.getIp()+":"+ip.getPort()+"/showElectronFrontend");
			} catch (Exception e) {
				ServerStatusView.addLogLine("Error calling the Service for starting the Electron-Frontend: "+e.getClass()+" / "+e.getMessage());
			}
		} else {
			Object[] options = { "Show Frontend" , "Show Management Console" };
			// Returns the index of the chosen entry in options, or JOptionPane.CLOSED_OPTION (-1)
			// when the dialog is dismissed.
			int picked = JOptionPane.showOptionDialog(null, "Server is already running!", "Attention",
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
					if (picked == 0) {
						try {
							// start Electron
							ElectronStarter.startElectron();
						} catch (Exception e) {
							ServerStatusView.addLogLine("Error starting Electron-Wrapper: "+e.getClass()+" / "+e.getMessage());
						}
					} else if (picked == 1) {
						// start Management-Console
						callService("http://"+ip.getIp()+":"+ip.getPort()+"/showManagementConsole");
					}
					// else if user just closed the popup, nothing happens
		}
	}
	/**
	 * Sends a plain GET to the given URL; reading the response code is what makes the request go
	 * out, and the response itself is discarded.
	 */
	private static void callService(String urlString) {
		try {
			URL url = new URL(urlString);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("GET");
			con.getResponseCode();
		} catch (Exception e) {
			ServerStatusView.addLogLine("Error calling the Service for starting the Management-Console: "+e.getClass()+" / "+e.getMessage());
		}
	}

	
}
