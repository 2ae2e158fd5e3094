/*
 * One test switches between Start.jvx's Score and Keyboard and then Mixed.jvx's Tune and Keys,
 * checking the visibility of geometry 1, the status line, the voice and instrument lists, and that
 * a click on a score plays nothing while a click on a key plays it.
 */
package jallaZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Choosing the geometry and the vector field. */
public class GeometryTest extends AppTest
{
	@Test
	public void choosingAGeometryOrVectorFieldRebuildsTheVoicesAndSwitchesThePickMode() throws Exception
	{
		choose(panel.geomChoice, "Keyboard");
		assertTrue(geometry(1).isVisible());
		assertEquals("Keyboardgeometrie - Klicke auf ein Element!", panel.statusLine.getText());
		assertFalse(panel.startButton.isEnabled());
		assertArrayEquals(new String[] {"Stimme_1"}, StartTest.items(panel.voiceChoice));
		assertEquals("Sinus", panel.instrChoice[0].getSelectedItem());
		choose(panel.geomChoice, "Score");
		assertFalse(geometry(1).isVisible());
		assertEquals("Scoregeometrie - Klicke auf den play-Button!", panel.statusLine.getText());

		open("Mixed.jvx");
		choose(panel.geomChoice, "Tune");
		assertTrue(geometry(1).isVisible());
		assertArrayEquals(new String[] {"first", "second"}, StartTest.items(panel.vecFieldChoice));
		choose(panel.vecFieldChoice, "second");
		// Choosing the field rebuilds the player types from its vectors: only player 25, shown as
		// OpenHat.
		assertEquals(Arrays.asList(25), project.playerTypes);
		assertEquals("OpenHat", panel.instrChoice[0].getSelectedItem());
		// A click on a score geometry starts no playback.
		clickDisplay();
		assertFalse(project.musicPlayer.isPlaying());

		choose(panel.geomChoice, "Keys");
		assertFalse(geometry(1).isVisible());
		clickDisplay(); // the key in the middle
		waitStopped();
		// Key 4 at x = 0 belongs to player 13, so it sounds as BassDrumFM at 329.6.
		assertEquals(Arrays.asList("note BassDrumFM tick=689 duration=68 frequency=329.6 amplitude=1.43"), notes());
	}
}
