/*
 * Each test gets a fresh program: codeBase runs once per class to build the directory and set
 * user.dir, startProgram redirects System.out and starts the program before each test, and
 * closeWindow closes it and restores the console afterwards. The helpers run every user action
 * through EventQueue.invokeAndWait, so the listeners have finished when the call returns. Playback
 * runs on its own, so tests poll with waitUntil or waitStopped and then compare the captured "note
 * " lines.
 */
package jallaZo;

import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.List;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import jv.geom.PgPointSet;
import jv.object.PsMainFrame;
import jv.project.PvPickEvent;
import jv.vecmath.PdVector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts VisibleMusic as its main does, in a code base of its own that holds Start.jvx and the tests' files,
 * and drives it as a user does. The note log that JSyn's stand-in prints is captured.
 */
public abstract class AppTest
{
	/**
	 * Name and content alternate: an even index holds a file name and the next index its text,
	 * which is why codeBase steps by two. ImportTest expects Mixed.jvx's three geometries listed
	 * as Keys, Tune and Big, and Plain.jvx reported as not audible. Choir.jvx packs thirteen
	 * groups of five numbers, for players 1 to 13, into one vector.
	 */
	static final String[] FILES = {
		"Mixed.jvx", "<jvx-model><geometries>"
			// a keyboard of nine keys 0.3 apart: keys 0-3 of player 1, keys 4-8 of player 13
			+ "<geometry name='music_Keys'><pointSet><points>"
			+ "<p>-1.2 0 0</p><p>-0.9 0 0</p><p>-0.6 0 0</p><p>-0.3 0 0</p><p>0 0 0</p><p>0.3 0 0</p><p>0.6 0 0</p><p>0.9 0 0</p><p>1.2 0 0</p></points>"
			+ "<vectorField name='keys_midi_keyboard' base='vertex'><vectors>"
			+ "<v>1 0 6000 127 100</v><v>1 0 6100 127 100</v><v>1 0 6200 127 100</v><v>1 0 6300 127 100</v><v>13 0 6400 127 100</v>"
			+ "<v>13 0 6500 127 100</v><v>13 0 6600 127 100</v><v>13 0 6700 127 100</v><v>13 0 6800 127 100</v>"
			+ "</vectors></vectorField></pointSet></geometry>"
			// a hidden score with two vector fields
			+ "<geometry name='music_Tune_temp'><pointSet><points><p>-1.2 1 0</p><p>1.2 -1 0</p></points>"
			+ "<vectorField name='first_score' base='vertex'><vectors><v>1 0 6000 100 100</v><v>1 100 6200 100 100</v></vectors></vectorField>"
			+ "<vectorField name='second_audio_score' base='vertex'><vectors><v>25 0 6000 100 100</v><v>25 100 6200 100 100</v></vectors></vectorField>"
			+ "</pointSet></geometry>"
			// a large keyboard, picked within 2
			+ "<geometry name='music_Big_temp'><pointSet><points><p>-12 0 0</p><p>12 0 0</p></points>"
			+ "<vectorField name='big_keyboard' base='vertex'><vectors><v>1 0 6000 127 100</v><v>1 0 7200 127 100</v></vectors></vectorField>"
			+ "</pointSet></geometry></geometries></jvx-model>",
		"Pads.jvx", "<jvx-model><geometries><geometry name='music_Pads'><pointSet><points>"
			+ "<p>-3 -1 0</p><p>-1 -1 0</p><p>1 -1 0</p><p>3 -1 0</p><p>-3 1 0</p><p>-1 1 0</p><p>1 1 0</p><p>3 1 0</p></points></pointSet>"
			+ "<faceSet><faces><f>0 1 5 4</f><f>1 2 6 5</f><f>2 3 7 6</f></faces>"
			+ "<vectorField name='pads_keyboard' base='element'><vectors><v>1 0 6000 127 100</v><v>1 0 6200 127 100</v><v>1 0 6400 127 100</v></vectors></vectorField>"
			+ "</faceSet></geometry></geometries></jvx-model>",
		"Last.jvx", "<jvx-model><geometries><geometry name='music_Last'><pointSet><points><p>0 0 0</p></points>"
			+ "<vectorField name='last_score' base='vertex'><vectors><v>132 0 6900 127 100</v></vectors></vectorField>"
			+ "</pointSet></geometry></geometries></jvx-model>",
		"Choir.jvx", "<jvx-model><geometries><geometry name='music_Choir'><pointSet><points><p>0 0 0</p></points>"
			+ "<vectorField name='choir_score' base='vertex'><vectors><v>1 0 6000 100 100 2 0 6000 100 100 3 0 6000 100 100 4 0 6000 100 100 5 0 6000 100 100 6 0 6000 100 100 7 0 6000 100 100 8 0 6000 100 100 9 0 6000 100 100 10 0 6000 100 100 11 0 6000 100 100 12 0 6000 100 100 13 0 6000 100 100</v></vectors></vectorField>"
			+ "</pointSet></geometry></geometries></jvx-model>",
		"Plain.jvx", "<jvx-model><geometries><geometry name='Triangle'><pointSet><points><p>0 0 0</p><p>1 0 0</p><p>0 1 0</p></points></pointSet>"
			+ "<faceSet><faces><f>0 1 2</f></faces></faceSet></geometry></geometries></jvx-model>"};

	/**
	 * The note lines of one playback of Start.jvx at 60 bpm. PlayTest sets the tempo back to 60 to
	 * get exactly these again, and the second pass of Loop repeats the first line at a later tick.
	 */
	static final String[] START_NOTES = {
		"note DrumWoodFM tick=689 duration=137 frequency=261.6 amplitude=0.51",
		"note BassDrumFM tick=689 duration=206 frequency=65.4 amplitude=0.66",
		"note DrumWoodFM tick=1033 duration=137 frequency=329.6 amplitude=0.51",
		"note DrumWoodFM tick=1205 duration=137 frequency=349.2 amplitude=0.44",
		"note DrumWoodFM tick=1378 duration=137 frequency=392.0 amplitude=0.51",
		"note BassDrumFM tick=1378 duration=206 frequency=65.4 amplitude=0.66",
		"note DrumWoodFM tick=1722 duration=275 frequency=523.3 amplitude=0.58",
		"note BassDrumFM tick=1722 duration=206 frequency=65.4 amplitude=0.66"};

	/**
	 * Saved once, before any test redirects output, so that closeWindow can put the console back.
	 */
	private static PrintStream console = System.out;
	/**
	 * JUnit makes a new instance for each test, so each test reads only its own output.
	 */
	private ByteArrayOutputStream log = new ByteArrayOutputStream();
	/**
	 * All four are set by startProgram and stay valid until closeWindow.
	 */
	protected Frame frame;
	protected JSynApplet app;
	protected JSynProject project;
	protected JSynProject_IP panel;

	@BeforeClass
	public static void codeBase() throws Exception
	{
		Path base = Paths.get("target", "test-codebase").toAbsolutePath();
		Path diverse = Files.createDirectories(base.resolve("musicGeometries/Diverse"));
		// Reads Start.jvx relative to the current directory, so this copy runs before user.dir is
		// changed; REPLACE_EXISTING lets a rerun overwrite the copy from an earlier run.
		Files.copy(Paths.get("musicGeometries/Diverse/Start.jvx"), diverse.resolve("Start.jvx"), StandardCopyOption.REPLACE_EXISTING);
		for (int i = 0; i < FILES.length; i += 2)
			Files.write(diverse.resolve(FILES[i]), FILES[i + 1].getBytes("UTF-8"));
		// Set last, once the files exist; every program start in startProgram comes after this.
		System.setProperty("user.dir", base.toString());
	}

	@Before
	public void startProgram() throws Exception
	{
		// Redirected before main so that startup output is captured too; autoflush puts each
		// printed line into the buffer at once.
		System.setOut(new PrintStream(log, true));
		JSynApplet.main(new String[0]);
		// Frames of earlier tests were closed and are no longer displayable (StartTest checks
		// this), so only this test's main frame matches.
		for (Frame f : Frame.getFrames())
			if (f instanceof PsMainFrame && f.isDisplayable())
				frame = f;
		app = (JSynApplet) frame.getComponent(0);
		project = app.musicProject;
		// The cast fails at once if the info panel is of another type.
		panel = (JSynProject_IP) project.getInfoPanel();
	}

	@After
	public void closeWindow() throws Exception
	{
		// Dispatched as a user's close; StartTest shows that it stops the player and disposes the
		// frame.
		onEventThread(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		System.setOut(console);
	}

	static void onEventThread(Runnable action) throws Exception
	{
		// Blocks until the action has run; an exception thrown in it comes back wrapped and fails
		// the test.
		EventQueue.invokeAndWait(action);
	}

	static void press(Button button) throws Exception
	{
		onEventThread(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
	}

	static void choose(Choice choice, String item) throws Exception
	{
		onEventThread(() -> {
			// AWT does not fire listeners for a programmatic select, so the event follows it;
			// selecting first makes getSelectedItem return the item the listener reads.
			choice.select(item);
			choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
		});
	}

	static void slide(Scrollbar bar, int value) throws Exception
	{
		onEventThread(() -> {
			bar.setValue(value);
			bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
		});
	}

	/** Chooses a file in the import panel. */
	void open(String file) throws Exception
	{
		// The first List in the import panel; a file not in it gives index -1.
		List files = find(project.m_import.getInfoPanel(), List.class, null);
		onEventThread(() -> {
			files.select(Arrays.asList(files.getItems()).indexOf(file));
			files.dispatchEvent(new ItemEvent(files, ItemEvent.ITEM_STATE_CHANGED, file, ItemEvent.SELECTED));
		});
	}

	/** Presses Ok or Cancel in the import panel. */
	void confirm(String label) throws Exception
	{
		press(find(project.m_import.getInfoPanel(), Button.class, label));
	}

	/**
	 * Searches depth first in component order and returns the first match, or null. A non-null
	 * label only works with Button as the type, since the match casts to Button.
	 */
	static <T extends Component> T find(Container container, Class<T> type, String label)
	{
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (label == null || label.equals(((Button) c).getLabel())))
				return type.cast(c);
			T inside = c instanceof Container ? find((Container) c, type, label) : null;
			if (inside != null)
				return inside;
		}
		return null;
	}

	/** A pick event such as the display makes for a click at x, y beside any element. */
	void pick(double x, double y) throws Exception
	{
		// Goes straight to pickInitial with model coordinates, bypassing the display's own
		// picking.
		onEventThread(() -> project.pickInitial(new PvPickEvent(new PdVector(new double[] {x, y, 0}), null, -1)));
	}

	/** A click in the middle of the display, where the middle of the fitted geometries lies. */
	void clickDisplay() throws Exception
	{
		Component display = (Component) project.getDisplay();
		// The centre is computed in pixels from the display's current size; one click of the left
		// button.
		onEventThread(() -> display.dispatchEvent(new MouseEvent(display, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
			display.getWidth() / 2, display.getHeight() / 2, 1, false, MouseEvent.BUTTON1)));
	}

	static void waitUntil(BooleanSupplier condition) throws Exception
	{
		// The condition is checked before the first sleep, so a condition that is already true
		// returns at once; after 30 s of polling every 5 ms the assertion fails.
		for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(5))
			assertTrue("timed out", System.currentTimeMillis() < end);
	}

	void waitStopped() throws Exception
	{
		// Returns at once if playback has not begun yet, so tests that start playback
		// asynchronously first wait for a highlight.
		waitUntil(() -> !project.musicPlayer.isPlaying());
	}

	java.util.List<String> notes()
	{
		// Reads the whole buffer on each call, so the count grows while playback goes on.
		return log.toString().lines().filter(l -> l.startsWith("note ")).collect(Collectors.toList());
	}

	PgPointSet geometry(int i)
	{
		return (PgPointSet) project.getGeometry(i);
	}

	boolean anyTagged(PgPointSet geom)
	{
		// Tag 1 on a vertex is the highlight the tests look for during playback.
		for (int i = 0; i < geom.getNumVertices(); i++)
			if (geom.hasTagVertex(i, 1))
				return true;
		return false;
	}
}
