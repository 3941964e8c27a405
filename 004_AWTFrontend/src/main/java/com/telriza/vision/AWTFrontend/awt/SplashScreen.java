/*
 * Shows a classpath image in an undecorated, centred window while the backend starts; Main creates
 * it in easy mode and hides it once Electron has been launched.
 */
package com.telriza.vision.AWTFrontend.awt;

import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JWindow;

public class SplashScreen extends JWindow {

	private Image image;
	private boolean loaded = false;

	public SplashScreen() {
		try {
			URL systemResource = this.getClass().getResource("/resources/splashscreen.png");
			image = Toolkit.getDefaultToolkit().getImage(systemResource);
			ImageIcon icon = new ImageIcon(image);
			// ImageIcon waits for the image to load, so its width and height are the real pixel
			// size that the window takes.
			setSize(icon.getIconWidth(), icon.getIconHeight());
			setLocationRelativeTo(null);
			loaded = true;
		} catch (Exception e) {
			ServerStatusView.addLogLine("Error creating SplashScreen: "+e.getClass()+" / "+e.getMessage());
		}
	}
	
	public void showSplashScreen(boolean flag) {
		// If construction threw, the window is never shown.
		if(loaded == false) {
			return;
		}
		setVisible(flag);
	}

	@Override
	public void paint(Graphics g) {
		// Draws only the image at the top-left corner, which fills the window because the window
		// was sized to the image.
		g.drawImage(image, 0, 0, null);
	}
}
