/*
 * Right after startup the test checks the applet's layout, with the display in the centre and the
 * panel on the east, and the lists, status line and visibility that Start.jvx gives. It then
 * closes the window during playback and expects the player stopped and the frame disposed.
 */
package jallaZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import org.junit.Test;

/** The start. */
public class StartTest extends AppTest
{
	@Test
	public void startShowsStartJvxAndClosingTheWindowStopsThePlayer() throws Exception
	{
		BorderLayout layout = (BorderLayout) app.getLayout();
		assertSame(project.getDisplay(), layout.getLayoutComponent(BorderLayout.CENTER));
		assertSame(panel, layout.getLayoutComponent(BorderLayout.EAST));
		assertArrayEquals(new String[] {"Score", "Keyboard"}, items(panel.geomChoice));
		assertArrayEquals(new String[] {"melody"}, items(panel.vecFieldChoice));
		assertArrayEquals(new String[] {"Stimme_1", "Stimme_2"}, items(panel.voiceChoice));
		assertEquals("Scoregeometrie - Klicke auf den play-Button!", panel.statusLine.getText());
		assertTrue(geometry(0).isVisible());
		assertFalse(geometry(1).isVisible());

		press(panel.startButton);
		// Closed while Play is still sounding, to show that closing stops the player.
		onEventThread(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertFalse(project.musicPlayer.isPlaying());
		assertFalse(frame.isDisplayable());
	}

	/**
	 * Copies a Choice's items in order; other tests use it to compare whole lists.
	 */
	static String[] items(java.awt.Choice choice)
	{
		String[] items = new String[choice.getItemCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = choice.getItem(i);
		return items;
	}
}
