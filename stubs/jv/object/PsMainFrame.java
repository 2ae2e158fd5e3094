/* Stand-in for JavaView's PsMainFrame, written from VisibleMusic's calls: the window of an applet run as a program. */
package jv.object;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class PsMainFrame extends Frame
{
	public PsMainFrame(final Applet applet, String[] args)
	{
		super("VisibleMusic");
		add(applet, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				// closing the window ends the program
				applet.stop();
				applet.destroy();
				dispose();
			}
		});
	}
}
