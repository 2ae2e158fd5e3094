/*
 * Drives playback of one selection of voices on the JSyn engine. play or loop calls startSyn,
 * which starts the engine, routes two bus readers into a stereo line output, builds one instrument
 * per voice from its player's settings and registers each as a listener; a background thread then
 * runs run. Every ten ticks run calls fireTimeElement, which passes the tick and the shared loop
 * offset to each time listener before tick checks stopTime. Looping moves offset and stopTime on
 * by the longest voice length; otherwise reaching stopTime stops playback, which tears the engine
 * down and notifies event listeners.
 */
package jallaZo;

import com.softsynth.jsyn.BusReader;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthAlert;
import com.softsynth.jsyn.SynthException;

import java.util.Vector;

/*************************************************
 *
 *   Main player class.
 *
 ************************************************/

public class JSynPlayer implements Runnable {

    private Vector myInstruments = new Vector();
    private Vector notes[];

    /**
     * playing is the run loop's condition; paused is set only by pause, after which stop does not
     * stop the engine a second time.
     */
    private boolean playing = false;
    private boolean paused = false;
    private boolean looping = false;

    private Vector myTimeListeners = new Vector();
    private Vector myListeners = new Vector();
    private Thread timeThread = null;

    protected LineOut unitOut;
    protected BusReader unitReader_L;
    protected BusReader unitReader_R;

    /**
     * Beats per second after setTempo; voice tick positions are divided by it, and the starting
     * 1.0 leaves them unscaled.
     */
    private double tempo = 1.0;
    /**
     * Base tick added to every note's start time; it grows by maxDuration each loop pass and is
     * reset to the engine's tick count by stop.
     */
    private int offset = 0;
    private int numOfVoices = 0;
    /**
     * Length in scaled ticks of the longest voice, which is also the loop period.
     */
    private int maxDuration = 0;
    /**
     * Tick at which tick either begins the next loop pass or stops playback.
     */
    private int stopTime = 0;

    /**
     * If the synth cannot start, the error is shown, looping is cleared, event listeners get
     * playerStopped and no thread is started. playing is set before the thread starts because run
     * exits as soon as it reads false.
     */
    public void play(MyVoice voices[][], double playerData[][],Vector playerTypes, int ind) {
        try {
            startSyn(voices,playerData,playerTypes,ind);
        } catch (SynthException ex) {
            SynthAlert.showError(ex);
            looping = false;
            int c = myListeners.size();
            for (int i = 0; i < c; i++) ((PlayerEventListener)myListeners.elementAt(i)).playerStopped();
            return;
        }
        playing = true;
        paused = false;
        timeThread = new Thread(this);
        timeThread.start();
        int c = myListeners.size();
        for (int i = 0; i < c; i++) ((PlayerEventListener)myListeners.elementAt(i)).playerStarted(ind);
    }

    /**
     * Listeners are told only if something was playing or paused, and the engine is stopped only
     * when playing, because pause has already stopped it. The offset then becomes the engine's
     * current tick. Also reached from tick on the time thread when a single run ends; synchronized
     * serialises that with a caller's stop.
     */
    public synchronized void stop() {
        if ((playing) || (paused)) {
            int c = myListeners.size();
            for (int i=0; i<c; i++) ((PlayerEventListener)myListeners.elementAt(i)).playerStopped();
            if (playing) {
                try {
                    stopSyn();
                } catch(SynthException e) {
                    SynthAlert.showError(e);
                }
            }
        }
        playing = false;
        paused = false;
        looping = false;
        setOffset();
    }

    /**
     * Clearing playing ends the run loop; unlike stop, the offset is kept.
     */
    public void pause() {
        if (playing) {
            playing = false;
            paused = true;
            int c = myListeners.size();
            for (int i=0; i<c; i++) ((PlayerEventListener)myListeners.elementAt(i)).playerPaused();
            try {
                stopSyn();
            } catch(SynthException e) {
                SynthAlert.showError(e);
            }
        }
    }

    /**
     * looping is set before play so that startSyn computes stopTime without the extra second.
     */
    public void loop(MyVoice voices[][], double playerData[][],Vector playerTypes, int ind) {
        looping = true;
        int c = myListeners.size();
        for (int i=0; i<c; i++) ((PlayerEventListener)myListeners.elementAt(i)).playerLooping();
        play(voices,playerData,playerTypes,ind);
    }

    private synchronized void stopSyn() throws SynthException {
        unitOut.stop();
        unitOut.delete();
        unitOut = null;
        Synth.stopEngine();
    }

    private void setOffset() {
        offset = Synth.getTickCount();
    }

    /**
     * Each call starts the engine afresh and creates new bus readers and a line output, with the
     * readers feeding the output's left and right channels.
     */
    private void startSyn(MyVoice voices[][], double playerData[][],Vector playerTypes,int ind) throws SynthException {

        // Start the synthesizer.
        Synth.startEngine(0);

        // Initialize synthesizer components.
        unitReader_L = new BusReader();
        unitReader_R = new BusReader();
        unitOut = new LineOut();

        // Set priorities.
        unitReader_L.setPriority(0);
        unitReader_R.setPriority(0);

        // Make the connections.
        unitReader_L.output.connect(0,unitOut.input,0);
        unitReader_R.output.connect(0,unitOut.input,1);

        // Remove old instruments.
        myInstruments.removeAllElements();
        // Removes the entry at index 2 once per voice of the previous run, so the two listeners at
        // indices 0 and 1 stay while the instruments appended after them go. On the first run
        // numOfVoices is 0 and nothing is removed.
        for (int i = 0; i < numOfVoices; i++) {
            removePlayerTimeEventListener(2);
            removePlayerEventListener(2);
        }
        maxDuration = 0;

        // Create new instruments.
        MyWoodDrum[] drums = new MyWoodDrum[voices[ind].length];
        MyBassDrum[] bass = new MyBassDrum[voices[ind].length];
        MyOpenHat[] hats = new MyOpenHat[voices[ind].length];
        MyPluckedGong[] gongs = new MyPluckedGong[voices[ind].length];
        MyPoink[] poink = new MyPoink[voices[ind].length];
        MyHandClaps[] claps = new MyHandClaps[voices[ind].length];
        MySonarPulse[] pulse = new MySonarPulse[voices[ind].length];
        MySweepUp[] sweep = new MySweepUp[voices[ind].length];
        MyBell[] bell = new MyBell[voices[ind].length];
        MySharpPluckedString[] pluck = new MySharpPluckedString[voices[ind].length];
        MyDampedPluck[] dampedPluck = new MyDampedPluck[voices[ind].length];

        int count_1 = 0;
        int count_2 = 0;
        int count_3 = 0;
        int count_4 = 0;
        int count_5 = 0;
        int count_6 = 0;
        int count_7 = 0;
        int count_8 = 0;
        int count_9 = 0;
        int count_10 = 0;
        int count_11 = 0;

        // Set before the loop because setAmplitude divides by it. For each voice, column 0 of its
        // player's row picks the instrument type, column 1 the pitch offset in cents, column 2 the
        // volume and column 3 the pan. A type outside 1 to 11 creates no instrument, but the voice
        // still counts towards numOfVoices and maxDuration.
        numOfVoices = voices[ind].length;
        for (int i = 0; i < numOfVoices; i++) {
            int player = voices[ind][i].getPlayer();
            int instType = (int) playerData[player][0];
            switch(instType) {
                // The woodblock passes 0 instead of column 1, so its pitch is never offset.
                case 1:                // Woodblock.
                    drums[count_1] = new MyWoodDrum(unitReader_L.busInput,unitReader_R.busInput);
                    drums[count_1].setNotes(voices[ind][i].getNotes(),tempo);
                    drums[count_1].setAmplitude(playerData[player][2],numOfVoices);
                    drums[count_1].setPan(playerData[player][3]);
                    drums[count_1].setFrequenceModulation(0);

                    addPlayerTimeEventListener(drums[count_1]);
                    addPlayerEventListener(drums[count_1]);
                    myInstruments.addElement(drums[count_1]);
                    count_1++;
                    break;
                case 2:                // Bass Drum.
                    bass[count_2] = new MyBassDrum(unitReader_L.busInput,unitReader_R.busInput);
                    bass[count_2].setNotes(voices[ind][i].getNotes(),tempo);
                    bass[count_2].setAmplitude(playerData[player][2],numOfVoices);
                    bass[count_2].setPan(playerData[player][3]);
                    bass[count_2].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(bass[count_2]);
                    addPlayerEventListener(bass[count_2]);
                    myInstruments.addElement(bass[count_2]);
                    count_2++;
                    break;
                case 3:                // Open Hat.
                    hats[count_3] = new MyOpenHat(unitReader_L.busInput,unitReader_R.busInput);
                    hats[count_3].setNotes(voices[ind][i].getNotes(),tempo);
                    hats[count_3].setAmplitude(playerData[player][2],numOfVoices);
                    hats[count_3].setPan(playerData[player][3]);
                    hats[count_3].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(hats[count_3]);
                    addPlayerEventListener(hats[count_3]);
                    myInstruments.addElement(hats[count_3]);
                    count_3++;
                    break;
                case 4:                // Plucked Gong.
                    gongs[count_4] = new MyPluckedGong(unitReader_L.busInput,unitReader_R.busInput);
                    gongs[count_4].setNotes(voices[ind][i].getNotes(),tempo);
                    gongs[count_4].setAmplitude(playerData[player][2],numOfVoices);
                    gongs[count_4].setPan(playerData[player][3]);
                    gongs[count_4].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(gongs[count_4]);
                    addPlayerEventListener(gongs[count_4]);
                    myInstruments.addElement(gongs[count_4]);
                    count_4++;
                    break;
                case 5:                // Poink.
                    poink[count_5] = new MyPoink(unitReader_L.busInput,unitReader_R.busInput);
                    poink[count_5].setNotes(voices[ind][i].getNotes(),tempo);
                    poink[count_5].setAmplitude(playerData[player][2],numOfVoices);
                    poink[count_5].setPan(playerData[player][3]);
                    poink[count_5].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(poink[count_5]);
                    addPlayerEventListener(poink[count_5]);
                    myInstruments.addElement(poink[count_5]);
                    count_5++;
                    break;
                case 6:                // Hand Claps.
                    claps[count_6] = new MyHandClaps(unitReader_L.busInput,unitReader_R.busInput);
                    claps[count_6].setNotes(voices[ind][i].getNotes(),tempo);
                    claps[count_6].setAmplitude(playerData[player][2],numOfVoices);
                    claps[count_6].setPan(playerData[player][3]);
                    claps[count_6].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(claps[count_6]);
                    addPlayerEventListener(claps[count_6]);
                    myInstruments.addElement(claps[count_6]);
                    count_6++;
                    break;
                case 7:                // Sonar Pulse.
                    pulse[count_7] = new MySonarPulse(unitReader_L.busInput,unitReader_R.busInput);
                    pulse[count_7].setNotes(voices[ind][i].getNotes(),tempo);
                    pulse[count_7].setAmplitude(playerData[player][2],numOfVoices);
                    pulse[count_7].setPan(playerData[player][3]);
                    pulse[count_7].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(pulse[count_7]);
                    addPlayerEventListener(pulse[count_7]);
                    myInstruments.addElement(pulse[count_7]);
                    count_7++;
                    break;
                case 8:                // Sweep Up.
                    sweep[count_8] = new MySweepUp(unitReader_L.busInput,unitReader_R.busInput);
                    sweep[count_8].setNotes(voices[ind][i].getNotes(),tempo);
                    sweep[count_8].setAmplitude(playerData[player][2],numOfVoices);
                    sweep[count_8].setPan(playerData[player][3]);
                    sweep[count_8].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(sweep[count_8]);
                    addPlayerEventListener(sweep[count_8]);
                    myInstruments.addElement(sweep[count_8]);
                    count_8++;
                    break;
                case 9:                // Bell.
                    bell[count_9] = new MyBell(unitReader_L.busInput,unitReader_R.busInput);
                    bell[count_9].setNotes(voices[ind][i].getNotes(),tempo);
                    bell[count_9].setAmplitude(playerData[player][2],numOfVoices);
                    bell[count_9].setPan(playerData[player][3]);
                    bell[count_9].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(bell[count_9]);
                    addPlayerEventListener(bell[count_9]);
                    myInstruments.addElement(bell[count_9]);
                    count_9++;
                    break;
                case 10:               // Sharp Plucked String.
                    pluck[count_10] = new MySharpPluckedString(unitReader_L.busInput,unitReader_R.busInput);
                    pluck[count_10].setNotes(voices[ind][i].getNotes(),tempo);
                    pluck[count_10].setAmplitude(playerData[player][2],numOfVoices);
                    pluck[count_10].setPan(playerData[player][3]);
                    pluck[count_10].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(pluck[count_10]);
                    addPlayerEventListener(pluck[count_10]);
                    myInstruments.addElement(pluck[count_10]);
                    count_10++;
                    break;
                case 11:                // Damped Pluck.
                    dampedPluck[count_11] = new MyDampedPluck(unitReader_L.busInput,unitReader_R.busInput);
                    dampedPluck[count_11].setNotes(voices[ind][i].getNotes(),tempo);
                    dampedPluck[count_11].setAmplitude(playerData[player][2],numOfVoices);
                    dampedPluck[count_11].setPan(playerData[player][3]);
                    dampedPluck[count_11].setFrequenceModulation(playerData[player][1]);
                    addPlayerTimeEventListener(dampedPluck[count_11]);
                    addPlayerEventListener(dampedPluck[count_11]);
                    myInstruments.addElement(dampedPluck[count_11]);
                    count_11++;
                    break;
            }
            // Keeps the longest voice after tempo scaling: with tempo 2.0, a voice of 9600 ticks
            // gives 4800.
            if (maxDuration < (int)(voices[ind][i].getTotalDurationInTicks()/tempo))
                maxDuration = (int)(voices[ind][i].getTotalDurationInTicks()/tempo);

        }
        // A looping run ends each pass exactly at the longest voice, so passes follow one another
        // without a gap; a single run waits one second's worth of ticks longer, the same lead the
        // instruments add when scheduling notes.
        if (looping)
            stopTime = offset + maxDuration;
        else
            stopTime = offset + maxDuration + (int) (Synth.getTickRate() * 1.0);
        // Readers and output are started only after every instrument is wired.
        unitReader_L.start();
        unitReader_R.start();
        unitOut.start();
    }

    /**
     * Instruments get the tick before the player's own stop check, so on the tick that crosses
     * stopTime in a loop they still see the old offset and only pick up the new one on the next
     * tick.
     */
    public void fireTimeElement(int time) {
        int c = myTimeListeners.size();
        for (int i=0; i<c; i++) ((PlayerTimeEventListener)myTimeListeners.elementAt(i)).tick(time,offset);
        tick(time);
    }

    /**
     * Example: offset 1000, maxDuration 4800 and looping give stopTime 5800; on reaching it offset
     * becomes 5800 and stopTime 10600, so instruments see a new offset, rewind and replay one
     * period later.
     */
    public void tick(int time) {
        if (time >= stopTime) {
            if (looping) {
                offset += maxDuration;
                stopTime += maxDuration;
            } else {
                if (playing) stop();
            }
        }
    }

    /**
     * Converts beats per minute to beats per second, so 120 becomes 2.0; it affects only
     * instruments built by a later startSyn.
     */
    public void setTempo(double tempo) {
        this.tempo = tempo / 60;
    }

    /**
     * Returns the per-second value, not the value given to setTempo.
     */
    public double getTempo() {
        return tempo;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public void addPlayerEventListener(PlayerEventListener l) {
        myListeners.addElement(l);
    }

    public void addPlayerTimeEventListener(PlayerTimeEventListener l) {
        myTimeListeners.addElement(l);
    }

    /**
     * Removes by position, not by listener.
     */
    public void removePlayerTimeEventListener(int i) {
        myTimeListeners.removeElementAt(i);
    }

    public void removePlayerEventListener(int i) {
        myListeners.removeElementAt(i);
    }

    /**
     * tick starts at the engine's current tick and moves on by 10 each pass, sleeping until that
     * tick, so listeners are driven in fixed tick steps. An error while sleeping is ignored and
     * the loop goes on; a SynthException elsewhere in the loop ends the thread after being
     * printed.
     */
    public void run() {
        try {
            int maxElapsed = -1;// arbitrary
            int tick = Synth.getTickCount();

            while (playing) {
                int beginTick = Synth.getTickCount();
                fireTimeElement(tick);
                int endTick = Synth.getTickCount();
                int elapsed = endTick - beginTick;
                if (elapsed > maxElapsed) maxElapsed = elapsed;
                double incr = 10.0;
                tick = (int) (tick + incr);
                try {
                    Synth.sleepUntilTick(tick);
                } catch (Exception ex) {}
            }
        } catch (SynthException e) {
            System.out.println("run caught "+e);
        }
    }
}
