/*
 * Server-Status tab: edits the saved IP and ports, shows a status lamp, offers start, stop, open
 * and exit buttons, and keeps a scrolling log. Almost all state is static, so the last constructed
 * view is the one every static method updates, and methods that touch the lamp need a view to
 * exist first. Start and stop go through the StartStopInterface given by the caller. Log lines
 * sent before any view exists are cached and replayed when the view is built.
 */
package com.telriza.vision.AWTFrontend.awt.views;

import com.telriza.vision.AWTFrontend.awt.TabView;
import com.telriza.vision.AWTFrontend.starter.ElectronStarter;
import com.telriza.vision.AWTFrontend.util.ApplicationPropertiesSaver;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class ServerStatusView extends JPanel {

	/**
	 * Set true as soon as a start is requested, not only once the server is up, so the Start
	 * button refuses a second start during startup.
	 */
	private static boolean running = false;
	/**
	 * True when setStarted was told the backend runs as a service rather than having been started
	 * from this console.
	 */
	private static boolean isServiceMode = false;
	private static Label lampIndicator;
	private static Panel updatePanel;
	private static Label lastLogTimestampLabel;
	private static JTextPane updateURLLabel;
	private static TextArea textArea;

	/**
	 * Replaced by each constructed view; startServer and onStop call it without a null check, so a
	 * view must exist before they run.
	 */
	private static StartStopInterface startStopInterface = null;

	public ServerStatusView(boolean serviceMode, StartStopInterface startStopInterface) {
		super(false);
		super.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		ServerStatusView.startStopInterface = startStopInterface;

		// Config fields
		add(new Label("Configuration of IP and Port for the LabelPrint-Application:"));
		
		Panel ipFields = new Panel();
		// Four columns with blank labels in the outer ones keep each caption and field in the
		// middle two columns.
		ipFields.setLayout(new GridLayout(0, 4));
		
		TextField ipTextField = new TextField("", 20);
		ipFields.add(new Label(""));
		ipFields.add(new Label("IP-Address:"));
		ipFields.add(ipTextField);
		ipFields.add(new Label(""));

		TextField portTextField = new TextField("", 20);
		ipFields.add(new Label(""));
		ipFields.add(new Label("Port:"));
		ipFields.add(portTextField);
		ipFields.add(new Label(""));
		
		TextField labelWsPortTextField = new TextField("", 20);
		ipFields.add(new Label(""));
		ipFields.add(new Label("LabelWs-Port:"));
		ipFields.add(labelWsPortTextField);
		ipFields.add(new Label(""));


		Button saveIpBtn = new Button("Save IP and Port");
		saveIpBtn.addActionListener(e -> {
			String port = portTextField.getText();
			String labelWsPort = labelWsPortTextField.getText();
			// Equal strings are refused, including two empty fields; the comparison is textual, so
			// "8080" and "08080" still pass.
			if(port.equalsIgnoreCase(labelWsPort)) {
				JOptionPane.showMessageDialog(null, "Ports must not be identical (LabelPrint needs two ports)");		
			} else {
				// The running server keeps its old settings until it is restarted.
				boolean saved = ApplicationPropertiesSaver.save(ipTextField.getText(), port, labelWsPort) ;
				if(saved) {
					JOptionPane.showMessageDialog(null, "IP and Port saved -- Server needs to be restarted to apply changes!");			
				}	
			}
		});
		ipFields.add(new Label(""));
		ipFields.add(new Label(""));
		ipFields.add(saveIpBtn);
		ipFields.add(new Label(""));
		add(ipFields);

		add(Box.createVerticalStrut(5));
		add(new JSeparator(SwingConstants.HORIZONTAL));
		add(Box.createVerticalStrut(5));

		// Read saved IP from properties
		ApplicationPropertiesSaver.IPANDPORT savedIP = ApplicationPropertiesSaver.getSavedIP();
		// The fields stay empty when no configuration is stored.
		if (savedIP != null) {
			ipTextField.setText(savedIP.getIp());
			portTextField.setText(savedIP.getPort());
			labelWsPortTextField.setText(savedIP.getLabelWsPort());
		}

		Button startBtn = new Button("Start");
		Button stopBtn = new Button("Stop");
		Button openFrontendBtn = new Button("Open Frontend");
		Button exitBtn = new Button("Exit Application");
		Button clearLogBtn = new Button("Clear Log");

		Panel serverButtons = new Panel();
		GridLayout gridLayout = new GridLayout(0, 2);
		gridLayout.setVgap(2);
		gridLayout.setHgap(20);
		serverButtons.setLayout(gridLayout);
		serverButtons.add(new Label("Server-Status:"));
		
			
		// The timestamp label exists only in service mode, so setLastLogTimestamp does nothing
		// otherwise.
		if (serviceMode) {
			lastLogTimestampLabel = new Label();
			serverButtons.add(lastLogTimestampLabel); //empty --> filled via setLastLogTimestamp
		} else {
			serverButtons.add(new Label());
		}
		
		lampIndicator = new Label("");
		serverButtons.add(lampIndicator);
		lampIndicator.setText("Server not running");
		lampIndicator.setBackground(Color.red);
		
		if (serviceMode) {
			Label serviceModeLabel = new Label("Service-Mode!");
			serviceModeLabel.setBackground(Color.green);
			serverButtons.add(serviceModeLabel);
			
			// In service mode Start, Stop and Exit are disabled; Open Frontend and Clear Log stay
			// usable.
			startBtn.setEnabled(false);
			stopBtn.setEnabled(false);
			exitBtn.setEnabled(false);
		} else {
			serverButtons.add(new Label());
		}
		

		serverButtons.add(startBtn);
		serverButtons.add(stopBtn);
		serverButtons.add(openFrontendBtn);
		serverButtons.add(exitBtn);
		serverButtons.add(clearLogBtn);
		serverButtons.add(new Label());

		add(serverButtons);
		
		// Update-Panel - only visible if an update is available
		updatePanel = new Panel();
		Label updateText = new Label("Update available:");
		updateURLLabel = new JTextPane();
		updateURLLabel.setEditable(false);
		updateURLLabel.setBackground(null);
		updateURLLabel.setBorder(null);
		Button updateButton = new Button("Open in Browser");
		updateButton.addActionListener(e -> {
			String url = updateURLLabel.getText();
			if(url != null && !url.isEmpty()) {
				try {
					java.awt.Desktop.getDesktop().browse(new java.net.URI(url));
				} catch (Exception e2) {}
			}
		});
		updatePanel.add(updateText);
		updatePanel.add(updateURLLabel);
		updatePanel.add(updateButton);
		// Stays hidden until setUpdateLink receives a non-empty link.
		updatePanel.setVisible(false);
		add(updatePanel);

	

		startBtn.addActionListener(e -> {
			// running is already true while a start is in progress, so this also blocks a second
			// click during startup.
			if (!running) {
				startServer();
			} else {
				JOptionPane.showMessageDialog(null, "Server already running!");
			}
		});

		stopBtn.addActionListener(e -> {
			onStop(true);
		});

		openFrontendBtn.addActionListener(e -> {
			if (running) {
				try {
					ElectronStarter.startElectron();
				} catch (Exception e1) {
					System.out.println("failed to start electron: "+e1.getClass()+" / "+e1.getMessage());
				}
			} else {
				JOptionPane.showMessageDialog(null, "Server not running!");
			}
		});

		exitBtn.addActionListener(e -> {
			// false suppresses the not-running message, so Exit proceeds silently whether or not
			// the server runs.
			onStop(false);
			
			ElectronStarter.killRunningElectronProcesses();
			
			System.exit(0);
		});
		
		clearLogBtn.addActionListener(e -> {
			textArea.setText("");
			// Resetting the counter keeps the trim threshold in addLogLine in step with the
			// cleared text.
			countLines = 0;
		});

		// Add a scrolling textArea
		textArea = new TextArea();
		textArea.setEditable(false);

	

		// Add the log textArea
		add(Box.createVerticalStrut(5));
		add(new JSeparator(SwingConstants.HORIZONTAL));
		add(Box.createVerticalStrut(5));

		JPanel jPanel = new JPanel(new BorderLayout());
		jPanel.add(textArea);
		add(jPanel, BorderLayout.PAGE_END);
		
		// fill cache before UI created
		for(String s: cacheBeforeUiCreated) {
			// textArea was assigned above, so these calls append to it instead of adding to the
			// cache being iterated, which would throw a ConcurrentModificationException.
			addLogLine(s, true);
		}
		cacheBeforeUiCreated.clear();
	}

	/**
	 * The parameter records whether the backend runs as a service, and the lamp turns green. This
	 * requires a constructed view, since lampIndicator is only set in the constructor.
	 */
	public static void setStarted(boolean serviceMode) {
		isServiceMode = serviceMode;
		lampIndicator.setText("Server running");
		lampIndicator.setBackground(Color.green);

		running = true;
	}

	/**
	 * Called by onStop and by the Service-Configuration tab after the service is uninstalled.
	 */
	public static void setStopped() {
		lampIndicator.setText("Server not running");
		lampIndicator.setBackground(Color.red);

		running = false;
	}

	/**
	 * frontendClick is true only for the Stop button, so only that button reports a stop when
	 * nothing runs. A real stop calls the callback, resets the lamp and kills Electron processes.
	 */
	private static void onStop(boolean frontendClick) {
		if (running) {
			startStopInterface.onStop();
			setStopped();

			ElectronStarter.killRunningElectronProcesses();
		} else {
			if (frontendClick) {
				JOptionPane.showMessageDialog(null, "Server not running!");
			}
		}
	}

	/**
	 * Marks the server running and shows a yellow lamp before delegating to onStart; the lamp
	 * turns green only when setStarted is called later, which Main's start callback does after
	 * launching Electron.
	 */
	public static void startServer() {
		running = true;
		lampIndicator.setText("Server is starting");
		lampIndicator.setBackground(Color.yellow);
		startStopInterface.onStart();
	}
	
	public static void setUpdateLink(String downloadLink) {
		// Null or empty links leave the panel hidden; revalidating the window gives the newly
		// visible panel room.
		if(downloadLink != null && downloadLink.isEmpty() == false) {
			updateURLLabel.setText(downloadLink);
			updatePanel.setVisible(true);
			TabView.revalidateWindow();
		}
	}
	
	public static void setLastLogTimestamp(String lastLogTimestamp) {
		if(lastLogTimestampLabel != null) {
			lastLogTimestampLabel.setText("Last Log-Refresh: "+lastLogTimestamp);
		}
	}
	
	/**
	 * Lines appended since the last trim or clear; addLogLine uses it to decide when to trim.
	 */
	private static int countLines = 0;
	/**
	 * Holds lines logged before any view is built; the constructor replays the list and then
	 * empties it.
	 */
	private static List<String> cacheBeforeUiCreated = new ArrayList<>();
	
	public static void addLogLine(String line) {
		addLogLine(line, true);
	}
	
	/**
	 * Every line also goes to standard output. After more than 1000 lines, the text is split on
	 * the line separator, the oldest 200 lines are dropped and the rest are rebuilt: for example,
	 * 1001 lines leave 801, and the new line makes 802. Without a text area the line is cached and
	 * withBreak is lost, so replayed lines always end with a break.
	 */
	public static void addLogLine(String line, boolean withBreak) {
		System.out.println(line);
		
		if(textArea != null) {
			
			if(countLines > 1000) {
				String[] lines = textArea.getText().split(System.lineSeparator());
				lines = Arrays.copyOfRange(lines, 200, lines.length);
				
				StringBuilder sb = new StringBuilder();
				for(String s:lines) {
					sb.append(s).append(System.getProperty("line.separator"));
				}
				
				textArea.setText(sb.toString());
				countLines = lines.length;
			}
	
			textArea.append(line);
			if(withBreak) {
				textArea.append(System.getProperty("line.separator"));
			}
			// Moving the caret to the end scrolls the area to the newest line.
			textArea.setCaretPosition(textArea.getText().length());
			countLines++;
		} else {
			cacheBeforeUiCreated.add(line);
		}
	}
	
	public static boolean isServiceMode() {
		return isServiceMode;
	}
	
	public static boolean isRunning() {
		return running;
	}
	

	/*
	 * Callbacks for starting and stopping the server
	 */
	public interface StartStopInterface {
		/**
		 * Implemented in Main: onStart starts the Spring server and launches Electron from the
		 * server-started callback, and onStop stops the server.
		 */
		void onStart();
		void onStop();
	}
}
