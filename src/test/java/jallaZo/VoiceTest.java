/*
 * Each test changes voice settings in the panel and then plays, checking that instrument,
 * transposition, volume and panorama reach the notes of the player each voice stands for.
 */
package jallaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The voice settings reach the next playback of their player. */
public class VoiceTest extends AppTest
{
	@Test
	public void voiceSettingsReachTheNextPlayback() throws Exception
	{
		choose(panel.voiceChoice, "Stimme_2");
		assertTrue(panel.instrPanel[1].isVisible());
		assertFalse(panel.instrPanel[0].isVisible());
		choose(panel.instrChoice[0], "Poink");
		// The bar at 2100 shows "100", and Poink's first note rises from 261.6 to 277.2, one
		// semitone.
		slide(panel.transposeBar[0], 2100);
		assertEquals("100", panel.transposeInfo[0].getText());
		choose(panel.instrChoice[1], "SharpPluck");
		slide(panel.volumeBar[1], 50);
		// Volume 50 lowers player 13's amplitude from 0.66 to 0.35, and panorama 20 sets its index
		// 3 to 1.0.
		slide(panel.panoramaBar[1], 20);
		assertEquals(1.0, project.playerData[13][3], 0);

		press(panel.startButton);
		waitStopped();
		assertEquals(Arrays.asList(
			"note Poink tick=689 duration=137 frequency=277.2 amplitude=0.51",
			"note SharpPluckedString tick=689 duration=206 frequency=65.4 amplitude=0.35"), notes().subList(0, 2));
		// Five and three notes, the sizes of the two voices that MusicDataTest counts.
		assertEquals(5, notes().stream().filter(n -> n.startsWith("note Poink")).count());
		assertEquals(3, notes().stream().filter(n -> n.startsWith("note SharpPluckedString")).count());
	}

	/** Players 1-12 play WoodDrum, and so does player 13 when it is chosen. */
	@Test
	public void thirteenVoicesPlayOneInstrument() throws Exception
	{
		open("Choir.jvx");
		choose(panel.instrChoice[12], "WoodDrum");
		press(panel.startButton);
		waitStopped();
		// Only instrument 12 is chosen, yet all thirteen players sound as DrumWoodFM.
		assertEquals(13, notes().stream().filter(n -> n.startsWith("note DrumWoodFM tick=689")).count());
	}

	/** A key of the keyboard's second player sounds with that player's settings. */
	@Test
	public void aKeyPlaysWithTheSettingsOfItsOwnPlayer() throws Exception
	{
		open("Mixed.jvx");
		choose(panel.instrChoice[1], "DampedPluck");
		slide(panel.volumeBar[1], 50);
		slide(panel.transposeBar[1], 2100);
		// Key 6 of player 13, transposed from about 370 to 392.0, with amplitude down from 1.43 to
		// 0.76 at volume 50.
		pick(0.6, 0);
		waitStopped();
		assertEquals(Arrays.asList("note DampedPluck tick=689 duration=68 frequency=392.0 amplitude=0.76"), notes());
	}
}
