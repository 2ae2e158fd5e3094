/*
 * Schedules a list of notes onto one JSyn note unit whose output passes through a pan unit into
 * left and right bus writers. setNotes fills parallel per-note arrays that setAmplitude and
 * setFrequenceModulation then rewrite in place, so both need setNotes first. The player calls tick
 * with its current tick and loop offset, and play issues at most one note per call, a fixed lead
 * time ahead, rewinding when a new loop pass begins.
 */
package jallaZo;

import com.softsynth.jsyn.BusWriter;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

import java.util.Vector;

/***
*
*    Class JSynInstrument
*
*    This is the base class for all my synthesised instruments.
*
***/

public class JSynInstrument extends SynthCircuit implements PlayerTimeEventListener, PlayerEventListener {

    PanUnit panUnit;
    BusWriter unitBusWriter_L;
    BusWriter unitBusWriter_R;
    SynthNote unitNote;

    String name;

    double ampl[];                // Holds amplitude for every note.
    double frequ[];            // Holds frequency for every note.
    int startTime[];            // Holds startTime for every note in ticks.
    int durat[];                // Holds duration for every note in ticks.
    int playIndex[];            // Holds playIndex for every note.
    double panValue;

    int nextNote = 0;
    int nextStart = 0;
    int lastOffset = 0;
    boolean started = false;
    boolean looping = true;
    int advance = (int) (Synth.getTickRate() * 1.0);    // Scheduling lead time, in ticks.

    /**
     * Wires note output to pan input, pan channel 0 to the left writer and channel 1 to the right,
     * and each writer to its given bus; nothing runs until start.
     */
    public JSynInstrument(String name, SynthBusInput bus_L, SynthBusInput bus_R, SynthNote unitNote) throws SynthException {

        panUnit = new PanUnit();
        unitBusWriter_L = new BusWriter();
        unitBusWriter_R = new BusWriter();
        this.unitNote = unitNote;
        this.name = name;
        unitNote.output.connect(panUnit.input);
        panUnit.output.connect(0, unitBusWriter_L.input, 0);
        panUnit.output.connect(1, unitBusWriter_R.input, 0);
        unitBusWriter_L.busOutput.connect(bus_L);
        unitBusWriter_R.busOutput.connect(bus_R);

    }

    protected JSynInstrument() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void start(int time) throws SynthException {
        unitNote.start(time);
        panUnit.start(time);
        unitBusWriter_L.start(time);
        unitBusWriter_R.start(time);
        started = true;
    }

    public void stop() throws SynthException {
        if (started) {
            panUnit.stop();
            panUnit.delete();
            unitBusWriter_R.stop();
            unitBusWriter_L.stop();
            unitBusWriter_L.delete();
            unitBusWriter_R.delete();
            started = false;
            looping = false;
            nextNote = 0;
            nextStart = 0;
        }
    }

    /**
     * Only clears the flag, so the next note that play issues restarts the units at that note's
     * scheduled tick.
     */
    public void pause() {
        started = false;
    }

    public boolean isPlaying() {
        return started;
    }

    /**
     * Once time reaches the next note's start plus offset, the note is scheduled advance ticks
     * later. Example: startTime 200, offset 1000 and time 1200 schedule it at 1200 plus advance.
     * Notes sharing a start tick go out on successive calls.
     */
    public void play(int time, int offset) throws SynthException {

        if (nextNote < startTime.length) {
            if (time >= (startTime[nextNote] + offset)) {
                try {
                    nextStart = startTime[nextNote] + offset + advance;
                    if (!started) {
                        start(nextStart);
                    }
                    unitNote.noteOnFor(nextStart, durat[nextNote], frequ[nextNote], ampl[nextNote]);
                    nextNote++;
                    lastOffset = offset;
                } catch (SynthException e) {
                    e.getMessage();
                }
            }
        } else if ((looping) && (offset != lastOffset)) {
            nextNote = 0;
        }
    }

    /**
     * Positions and lengths are divided by tempo and truncated: tempo 2.0 turns 960 ticks into
     * 480.
     */
    public void setNotes(Vector vecNotes, double tempo) {
        startTime = new int[vecNotes.size()];
        ampl = new double[vecNotes.size()];
        frequ = new double[vecNotes.size()];
        durat = new int[vecNotes.size()];
        playIndex = new int[vecNotes.size()];
        for (int i = 0; i < vecNotes.size(); i++) {
            startTime[i] = (int) (((MyNote) vecNotes.elementAt(i)).getStartTimeInTicks() / tempo);
            frequ[i] = ((MyNote) vecNotes.elementAt(i)).getPitch();
            ampl[i] = ((MyNote) vecNotes.elementAt(i)).getAmplitude();
            durat[i] = (int) (((MyNote) vecNotes.elementAt(i)).getDurationInTicks() / tempo);
            playIndex[i] = ((MyNote) vecNotes.elementAt(i)).getPlayIndex();
        }
    }

    public void tick(int time, int offset) {
        play(time, offset);
    }

    public void playerStopped() {
        stop();
    }

    public void playerStarted(int ind) {
    }

    public void playerPaused() {
        pause();
    }

    public void playerLooping() {
        looping = true;
    }

    /**
     * Example: volume 1, stored amplitude 1 and four voices give (e - 1) / ((e - 1) * 4 / 2) =
     * 0.5; a stored zero stays zero.
     */
    public void setAmplitude(double volume, int numOfVoices) {
        for (int i = 0; i < ampl.length; i++) {
            // Exponential volume curve, scaled by the number of voices.
            ampl[i] = (Math.exp(volume * ampl[i]) - 1) / ((Math.E - 1) * numOfVoices / 2);
        }
    }

    public void setPan(double pan) {
        panValue = pan;
        panUnit.pan.set(panValue);
    }

    /**
     * An offset of 1200 lifts a stored 6900 to 8100, giving 880 Hz.
     */
    public void setFrequenceModulation(double frequOffset) {
        for (int i = 0; i < frequ.length; i++) {
            // Converts cents (6900 = A 440 Hz) to a frequency in Hz.
            frequ[i] = 440.0 * Math.exp(((frequ[i] + frequOffset - 6900) * Math.log(2)) / 1200);
        }
    }

}
