/*
 * The tests read the project's arrays after loading. In each row of vector data the last number is
 * the index of the vertex that holds the note, so Start.jvx's four vertices yield eight rows.
 * Voices and players come from the field's player numbers, and a playback fills one list of vertex
 * indices per step for the starts and one for the stops.
 */
package jallaZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** The rules that turn the vector fields into voices and into the highlighting of a playback. */
public class MusicDataTest extends AppTest
{
	@Test
	public void aVectorHoldsFiveNumbersPerNoteAndBelongsToItsVertex() throws Exception
	{
		int[][] data = project.getVecFieldData(0, 0);
		assertEquals(8, data.length);
		assertArrayEquals(new int[] {13, 0, 3600, 120, 300, 0}, data[1]);
		assertArrayEquals(new int[] {1, 750, 6500, 90, 200, 1}, data[3]);
		// Row 7 holds a note of vertex 3, its last entry.
		assertArrayEquals(new int[] {13, 1500, 3600, 120, 300, 3}, data[7]);
	}

	@Test
	public void scoreVoicesGetTheirInstrumentAndSpreadOverThePanorama() throws Exception
	{
		assertEquals(1, project.voices.length);
		assertEquals(Arrays.asList(1, 13), project.playerTypes);
		assertEquals(5, project.voices[0][0].getNotes().size());
		assertEquals(3, project.voices[0][1].getNotes().size());
		assertArrayEquals(new double[] {1, 0, 0.8, -0.9}, project.playerData[1], 1e-9);
		// Index 3 is the panorama: two players are spread to -0.9 and 0.9.
		assertArrayEquals(new double[] {2, 0, 0.8, 0.9}, project.playerData[13], 1e-9);
	}

	@Test
	public void keyboardVoicesHoldThePlayersOfEachKey() throws Exception
	{
		choose(panel.geomChoice, "Keyboard");
		// With a single player the panorama stays at 0.
		assertArrayEquals(new double[] {9, 0, 0.8, 0}, project.playerData[97], 1e-9);

		open("Mixed.jvx");
		assertEquals(9, project.voices.length);
		assertEquals(1, project.voices[3][0].getPlayer());
		assertEquals(13, project.voices[4][0].getPlayer());
		// Each key becomes a voice of its own with a single player.
		assertEquals(1, project.voices[4].length);
		assertEquals(Arrays.asList(1, 13), project.playerTypes);
		assertEquals(-0.9, project.playerData[1][3], 1e-9);
		assertEquals(0.9, project.playerData[13][3], 1e-9);
	}

	@Test
	public void eachNoteIsHighlightedFromItsStartStepToTheStepAfterItsEnd() throws Exception
	{
		press(panel.startButton);
		press(panel.stopButton);
		// One list per step; steps() prints only the non-empty ones, so "13:[2, 2]" means two
		// notes of vertex 2 start at step 13.
		assertEquals(27, project.startIndizes.length);
		assertEquals("0:[0, 0] 6:[1] 10:[1] 13:[2, 2] 20:[3, 3]", steps(project.startIndizes));
		assertEquals("3:[0] 5:[0] 9:[1] 13:[1] 16:[2] 18:[2] 25:[3] 26:[3]", steps(project.stopIndizes));
	}

	/**
	 * Formats the non-empty entries as "index:[values]", separated by single spaces.
	 */
	static String steps(Vector[] indices)
	{
		StringBuilder steps = new StringBuilder();
		for (int i = 0; i < indices.length; i++)
			if (!indices[i].isEmpty())
				steps.append(steps.length() == 0 ? "" : " ").append(i).append(':').append(indices[i]);
		return steps.toString();
	}
}
