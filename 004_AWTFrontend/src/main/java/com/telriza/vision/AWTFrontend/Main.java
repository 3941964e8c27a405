/*
 * Decides at startup how to bring the application up, based on whether an AWT frontend instance
 * and the Spring backend are already running. If both are up, it hands over to AlreadyRunningPopup
 * and leaves main. If only the backend is up, it opens the management console minimised in service
 * mode, marks the server started and launches Electron. Otherwise it starts the backend at once
 * behind a splash screen in easy mode, or shows the console for a manual start. The console's
 * start and stop callbacks, defined here, drive SpringBootApplicationStarter and open Electron
 * once the server is up.
 */
package com.telriza.vision.AWTFrontend;

import com.telriza.vision.AWTFrontend.awt.AlreadyRunningPopup;
import com.telriza.vision.AWTFrontend.awt.SplashScreen;
import com.telriza.vision.AWTFrontend.awt.TabView;
import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;
import com.telriza.vision.AWTFrontend.starter.ElectronStarter;
import com.telriza.vision.AWTFrontend.starter.SpringBootApplicationStarter;
import com.telriza.vision.AWTFrontend.util.AlreadyRunningChecker;
import com.telriza.vision.AWTFrontend.util.ApplicationPropertiesSaver;
import com.telriza.vision.AWTFrontend.util.LogFileReader;

public class Main {
	
   public static void main(String[] args) {
		Boolean easyMode = false;
		if(args.length > 0) {
			// Boolean.valueOf yields true only for the text "true" in any letter case, so any
			// other first argument leaves easy mode off.
			easyMode = Boolean.valueOf(args[0]);
		}
		
		ApplicationPropertiesSaver.IPANDPORT savedIP = ApplicationPropertiesSaver.getSavedIP();
		// This is logged before any view exists, so ServerStatusView caches the line and shows it
		// once the console is built.
		ServerStatusView.addLogLine("Configuration: "+savedIP.getIp()+":"+savedIP.getPort()+", labelWsPort="+savedIP.getLabelWsPort()); 
		
		boolean awtFrontendIsRunning = AlreadyRunningChecker.isAWTFrontendAlreadyRunning();
		boolean backendIsRunning = AlreadyRunningChecker.isSpringBackendAlreadyRunning(savedIP);
		if (backendIsRunning && awtFrontendIsRunning) {
			//Looks like AWTFrontend and backend is already running
			AlreadyRunningPopup.showAlreadyRunningPopup(easyMode, savedIP);
            return;
        } else if (backendIsRunning) {
        	// Looks like backend is running; connect to backend and start Electron-Frontend
        	showManagementConsole(false, true);
            LogFileReader.start();
            // The console must already exist here, because setStarted writes to its status label;
            // passing true records that the backend runs as a service.
            ServerStatusView.setStarted(true);
        	try {
				ElectronStarter.startElectron();
			} catch (Exception e) {
				ServerStatusView.addLogLine("Error starting Electron-Wrapper (1): "+e.getClass()+" / "+e.getMessage());
			}
        } else {
        	// Looks like the backend is not running, start it
    		if(easyMode == true) {
    			// Kept in the static field so the start callback can hide the splash screen after
    			// Electron has been launched.
    			splashScreen = new SplashScreen();
    			splashScreen.showSplashScreen(true);
    			showManagementConsole(false, false);
    			// Sets the lamp to starting and calls onStart of the callbacks installed by
    			// showManagementConsole just above.
    			ServerStatusView.startServer();
    		} else {
    			// show Management-Console to start the backend manually
    			showManagementConsole(true, false);
    		}
        	
        }
	}
   
   private static SplashScreen splashScreen;
	
	public static void showManagementConsole(boolean visible, boolean serviceMode) {
		TabView.show(visible, serviceMode, new ServerStatusView.StartStopInterface() {
			@Override
			public void onStart() {
				ServerStatusView.addLogLine("... starting Server ...");
				SpringBootApplicationStarter.startServer(() -> {
					// Callback after successfully started server
					try {
						ElectronStarter.startElectron();
					} catch (Exception e) {
						ServerStatusView.addLogLine("Error starting Electron-Wrapper (2): "+e.getClass()+" / "+e.getMessage());
					} finally {
						// Null unless main took the easy-mode path, where the splash screen was
						// created.
						if (splashScreen != null) {
							splashScreen.showSplashScreen(false);
						}
					}
					// false records a backend started by this process rather than a service, which
					// makes closing the console window only minimise it.
					ServerStatusView.setStarted(false);
				});
			}
			@Override
			public void onStop() {
				ServerStatusView.addLogLine("... shutdown Server ...");
				SpringBootApplicationStarter.stopServer();
			}
		});
	}
	
	
	
	  
}
