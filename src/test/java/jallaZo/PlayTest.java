/*
 * Each test starts playback with Play or Loop and observes the captured note lines, the vertex
 * highlights and the state of the buttons. Timing is checked through the printed ticks, and the
 * other checks poll, since playback runs while the test thread waits.
 */
package jallaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jv.geom.PgPointSet;

import org.junit.Test;

/** Playing the score, Pause, Stop, Loop and the tempo. */
public class PlayTest extends AppTest
{
	@Test
	public void playPlaysEveryNoteAndHighlightsTheSoundingVertices() throws Exception
	{
		PgPointSet score = geometry(0);
		List<Integer> highlighted = new ArrayList<>();
		press(panel.startButton);
		assertFalse(panel.geomChoice.isEnabled());
		// Polls every 5 ms and records each vertex the first time it is highlighted, which gives
		// the order of the highlights.
		while (project.musicPlayer.isPlaying()) {
			for (int i = 0; i < score.getNumVertices(); i++)
				if (score.hasTagVertex(i, 1) && !highlighted.contains(i))
					highlighted.add(i);
			Thread.sleep(5);
		}
		assertEquals(Arrays.asList(START_NOTES), notes());
		// All four vertices light up in order, and none stays tagged once playback ends.
		assertEquals(Arrays.asList(0, 1, 2, 3), highlighted);
		assertFalse(anyTagged(score));
		assertTrue(panel.startButton.isEnabled());
		assertTrue(panel.geomChoice.isEnabled());
	}

	/** Player 132 is the last voice of the last instrument. */
	@Test
	public void theLastPlayerPlaysTheLastInstrument() throws Exception
	{
		open("Last.jvx");
		assertEquals("DampedPluck", panel.instrChoice[0].getSelectedItem());
		press(panel.startButton);
		waitStopped();
		assertEquals(Arrays.asList("note DampedPluck tick=689 duration=68 frequency=440.0 amplitude=1.43"), notes());
	}

	@Test
	public void pauseHaltsLoopRepeatsUntilStop() throws Exception
	{
		press(panel.loopButton);
		waitUntil(() -> notes().size() > START_NOTES.length);
		// The second pass starts again with the first note, at tick 1998 instead of 689.
		assertEquals("note DrumWoodFM tick=1998 duration=137 frequency=261.6 amplitude=0.51", notes().get(START_NOTES.length));
		press(panel.pauseButton);
		assertTrue(project.musicPlayer.isPaused());
		assertTrue(panel.loopButton.isEnabled());
		assertFalse(panel.pauseButton.isEnabled());
		Thread.sleep(100); // a note being printed as Pause was pressed
		int paused = notes().size();
		Thread.sleep(300);
		// No new note line for 300 ms shows that playback has halted.
		assertEquals(paused, notes().size());

		// Loop resumes after Pause and has to play at least one more full pass.
		press(panel.loopButton);
		waitUntil(() -> notes().size() > paused + START_NOTES.length);
		press(panel.stopButton);
		Thread.sleep(100);
		int stopped = notes().size();
		Thread.sleep(300);
		assertEquals(stopped, notes().size());
		assertFalse(project.musicPlayer.isPlaying());
		assertFalse(anyTagged(geometry(0)));
	}

	@Test
	public void tempoScalesTheNextPlaybackAndASecondPlayStartsOnTime() throws Exception
	{
		slide(panel.tempoBar, 120);
		assertEquals("  120 bpm", panel.tempoInfo.getText());
		press(panel.startButton);
		waitStopped();
		// At 120 bpm the ticks after the first note halve: 1033 is 344 after 689 and becomes 689 +
		// 172 = 861; durations shrink from 137 to 68 and from 206 to 103.
		assertEquals(Arrays.asList(
			"note DrumWoodFM tick=689 duration=68 frequency=261.6 amplitude=0.51",
			"note BassDrumFM tick=689 duration=103 frequency=65.4 amplitude=0.66",
			"note DrumWoodFM tick=861 duration=68 frequency=329.6 amplitude=0.51",
			"note DrumWoodFM tick=947 duration=68 frequency=349.2 amplitude=0.44",
			"note DrumWoodFM tick=1033 duration=68 frequency=392.0 amplitude=0.51",
			"note BassDrumFM tick=1033 duration=103 frequency=65.4 amplitude=0.66",
			"note DrumWoodFM tick=1205 duration=137 frequency=523.3 amplitude=0.58",
			"note BassDrumFM tick=1205 duration=103 frequency=65.4 amplitude=0.66"), notes());

		slide(panel.tempoBar, 60);
		press(panel.startButton);
		waitStopped();
		// Back at 60 bpm the second playback starts at tick 689 again and matches the first
		// playback.
		assertEquals(Arrays.asList(START_NOTES), notes().subList(START_NOTES.length, notes().size()));
	}
}
