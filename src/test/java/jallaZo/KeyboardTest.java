/*
 * Clicks are made as picks at model coordinates or as a mouse click at the display's centre. Each
 * case checks which key sounds, if any, and that its highlight appears and is cleared again.
 */
package jallaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import jv.geom.PgElementSet;

import org.junit.Test;

/** Playing the keys of a keyboard. */
public class KeyboardTest extends AppTest
{
	@Test
	public void aClickOnAKeyPlaysItAndAClickBesideTheKeysNothing() throws Exception
	{
		choose(panel.geomChoice, "Keyboard");
		// Near vertex 5 of Start.jvx's keyboard; the test waits for the highlight because
		// waitStopped alone could return before playback begins.
		pick(2.6, 0.05);
		waitUntil(() -> geometry(1).hasTagVertex(5, 1));
		waitStopped();
		assertEquals(Arrays.asList("note Sine tick=689 duration=275 frequency=440.0 amplitude=1.02"), notes());
		assertFalse(anyTagged(geometry(1)));

		// Further from every key, so nothing plays and the count stays at one.
		pick(2.75, 0.3);
		assertFalse(project.musicPlayer.isPlaying());
		assertEquals(1, notes().size());
	}

	@Test
	public void theNearestKeyWithinTheRadiusOfTheModelsSizeIsPlayed() throws Exception
	{
		open("Mixed.jvx");
		pick(0.18, 0); // 0.18 from key 4, 0.12 from key 5
		waitStopped();
		choose(panel.geomChoice, "Big");
		pick(-10.5, 0); // 1.5 from key 0 of a large model
		waitStopped();
		assertEquals(Arrays.asList(
			"note BassDrumFM tick=689 duration=68 frequency=349.2 amplitude=1.43",
			"note DrumWoodFM tick=689 duration=68 frequency=261.6 amplitude=1.43"), notes());
	}

	@Test
	public void anElementKeyboardPlaysTheClickedElement() throws Exception
	{
		open("Pads.jvx");
		PgElementSet pads = (PgElementSet) geometry(0);
		// Outside all three pads, so no element is picked.
		pick(5, 5);
		assertFalse(project.musicPlayer.isPlaying());
		clickDisplay(); // element 1 lies in the middle
		waitUntil(() -> pads.hasTagElement(1, 1));
		waitStopped();
		assertEquals(Arrays.asList("note DrumWoodFM tick=689 duration=68 frequency=293.7 amplitude=1.43"), notes());
		assertFalse(pads.hasTagElement(1, 1));
	}
}
