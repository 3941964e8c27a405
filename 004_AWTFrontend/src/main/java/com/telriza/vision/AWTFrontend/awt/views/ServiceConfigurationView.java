/*
 * Service-Configuration tab for installing, removing and querying the backend as a Windows service
 * through ServiceInstaller. The view passes itself to ServiceInstaller as the logging callback, so
 * installer output lands in this tab's text area through onLog. The username and status label are
 * filled once on construction and again on each refresh.
 */
package com.telriza.vision.AWTFrontend.awt.views;

import com.telriza.vision.AWTFrontend.starter.ServiceInstaller;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class ServiceConfigurationView extends JPanel implements ServiceInstaller.LoggingInterface {

	/**
	 * Receives installer output; it is assigned before fillFields runs, so status queries during
	 * construction can already log into it.
	 */
	private final TextArea textArea; 
	private Label statusLabel;
	private TextField usernameTextbox;
	private JPasswordField passwordTextbox;
	
	public ServiceConfigurationView() {
		super(false);
        super.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        Panel fields = new Panel();
		GridLayout gridLayout = new GridLayout(0, 2);
		gridLayout.setVgap(5);
		fields.setLayout(gridLayout);

		fields.add(new Label("Configuration of the Windows-Service-Integration:"));
		fields.add(new Label(""));


		statusLabel = new Label();
		fields.add(new Label("Status:"));
		fields.add(statusLabel);

		usernameTextbox = new TextField("", 20);
		fields.add(new Label("Username:"));
		fields.add(usernameTextbox);

		passwordTextbox = new JPasswordField("", 20);
		fields.add(new Label("Password:"));
		fields.add(passwordTextbox);

		Button installBtn = new Button("Install DPDLabelPrint as a Windows-Service");
		installBtn.addActionListener(e -> {
			String username = usernameTextbox.getText();
			// getPassword returns a char array, which is turned into a String for
			// ServiceInstaller.
			String password = new String(passwordTextbox.getPassword());
			// Both fields must be filled in; otherwise an always-on-top warning is shown and no
			// install is attempted.
			if(username.isEmpty() || password.isEmpty()) {
				JOptionPane optionPane = new JOptionPane("Please enter your Windows-Account Data", JOptionPane.WARNING_MESSAGE);
		        JDialog dialog = optionPane.createDialog("Warning!");
		        dialog.setAlwaysOnTop(true);
		        dialog.setVisible(true);

				return;
			}
			ServiceInstaller.run(ServiceInstaller.MODE.INSTALL, false, null, username, password, this);
		});
		
		Button removeBtn = new Button("Uninstall Windows-Service");
		removeBtn.addActionListener(e -> {
			ServiceInstaller.run(ServiceInstaller.MODE.UNINSTALL, false, null, null, null, this);
			// Only a backend recorded as running as a service is marked stopped here, and the stop
			// callback is not called.
			if(ServerStatusView.isServiceMode()) {
				ServerStatusView.setStopped();
			}
		});
		
		Button refreshBtn = new Button("refresh Status");
		refreshBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Re-reads the stored username and the current service status.
				ServiceConfigurationView.this.fillFields();
			}
		});

		fields.add(new Label());
		fields.add(installBtn);
		fields.add(new Label());
		fields.add(removeBtn);
		fields.add(new Label());
		fields.add(refreshBtn);
		add(fields);
		
		this.add(Box.createVerticalStrut(5));
		this.add(new JSeparator(SwingConstants.HORIZONTAL));
		this.add(Box.createVerticalStrut(5));
		
		textArea = new TextArea();
		textArea.setEditable(false);
		
		JPanel jPanel = new JPanel(new BorderLayout());
		jPanel.add(textArea);
		this.add(jPanel, BorderLayout.PAGE_END);
		
		// fill fields
		fillFields();
		
	}
	
	/**
	 * Shows the account name stored by ServiceInstaller, and sets the status label to the string
	 * returned by its STATUS run.
	 */
	private void fillFields() {
		usernameTextbox.setText(ServiceInstaller.getUsername());

		// Status
		statusLabel.setText(ServiceInstaller.run(ServiceInstaller.MODE.STATUS, true, "STATE" ,"", "", this));
	}
	
	
	@Override
	public void onLog(String log) {
		if(textArea != null) {
			// Appends each installer message as its own line and scrolls to it.
			textArea.append(log + System.getProperty("line.separator"));
			textArea.setCaretPosition(textArea.getText().length());
		}
		
	}

}
