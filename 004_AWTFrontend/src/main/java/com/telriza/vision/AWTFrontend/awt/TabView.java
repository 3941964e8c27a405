/*
 * Builds the management console window once and keeps it in a static field. Later calls to show
 * only restore or minimise that window and ignore their other arguments. The window holds a
 * Server-Status tab and a Service-Configuration tab. Its close handler decides whether closing
 * minimises the window or ends the whole program.
 */
package com.telriza.vision.AWTFrontend.awt;

import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;
import com.telriza.vision.AWTFrontend.awt.views.ServiceConfigurationView;
import com.telriza.vision.AWTFrontend.starter.ElectronStarter;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabView {
	
	private static Frame window;
	
	/**
	 * 
	 * @param visible window visible or not
	 * @param serviceMode If it is already running as a service
	 */
	public static void show(boolean visible, boolean serviceMode, ServerStatusView.StartStopInterface startStopInterface) {
		// On second and later calls, the serviceMode and startStopInterface from the first call
		// stay in effect.
		if(window != null) {
			if(visible) {
				window.setState(java.awt.Frame.NORMAL);
			} else {
				window.setState(java.awt.Frame.ICONIFIED);
			}
			return;
		}

		window = new Frame("LabelPrint - Management-Console");
		window.setSize(800, 800);
		URL url = TabView.class.getResource("/resources/logo.png");
		if (url != null) {
			window.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
		} else {
			System.out.println("Image not found!");
		}

		JPanel contentPanel = new JPanel(new GridLayout(1, 1));
		window.add(contentPanel, BorderLayout.CENTER);

		JTabbedPane tabbedPane = new JTabbedPane();
		// Constructing ServerStatusView also installs the start/stop callbacks and replays the log
		// lines cached so far.
		tabbedPane.addTab("Server-Status", null, new ServerStatusView(serviceMode, startStopInterface), "");
		tabbedPane.addTab("Service-Configuration", null, new ServiceConfigurationView(), "");
		contentPanel.add(tabbedPane);

		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		
		ServerStatusView.addLogLine("AWT-Frontend started");
		
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				// serviceMode is the value captured by the first call. A backend started by this
				// process keeps running behind a minimised window; in service mode, or when
				// nothing runs, Electron is killed and the JVM exits.
				if (ServerStatusView.isRunning() && !serviceMode) {
					// just minimize
					window.setState(java.awt.Frame.ICONIFIED);
				} else {
					// end the application
					ElectronStarter.killRunningElectronProcesses();
					System.exit(0);
				}
			}
		});

		if(visible == false) {
			// The frame is iconified before setVisible, so it appears minimised instead of opening
			// in full.
			window.setState(java.awt.Frame.ICONIFIED);
		}
		
		window.setVisible(true);
	}
	
	/**
	 * Requires show to have run first, because window is null until then; setUpdateLink calls it
	 * so the layout grows to include the newly shown update panel.
	 */
	public static void revalidateWindow() {
		window.revalidate();
	}
}
