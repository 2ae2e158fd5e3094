/*
 * Builds a plucked JSyn note in the Karplus-Strong manner. A short noise burst enters a loop where
 * an interpolating delay feeds a two-point averaging filter, whose output is scaled and summed
 * back into the delay. The delay time is the delay port plus a small sine wobble, which bends the
 * pitch as the note rings. Output is read straight from the delay. setStage starts and releases
 * the envelope that gates the noise, so without a note-on the loop gets no input.
 */
package jallaZo;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.Filter_1o1z;
import com.softsynth.jsyn.InterpolatingDelayUnit;
import com.softsynth.jsyn.MultiplyAddUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.WhiteNoise;

public class PluckedGong extends SynthNote
{
    WhiteNoise wtNoise;
    MultiplyAddUnit multAdd;
    SineOscillator sinOsc;
    AddUnit add2;
    InterpolatingDelayUnit iDelay;
    Filter_1o1z flt1o1z;
    EnvelopePlayer envPlay;
    SynthEnvelope envelope;
    public SynthInput delay;
    
    public PluckedGong()
    {
        this(Synth.getSharedContext());
    }
    
    public PluckedGong(SynthContext synthContext)
    {
        super(synthContext);
        double[] envelopeData;

        add (iDelay = new InterpolatingDelayUnit(synthContext, 0.2));
        add (multAdd = new MultiplyAddUnit(synthContext));
        add (envPlay = new EnvelopePlayer(synthContext));
        // These are four (duration, level) pairs lasting about 10.7 ms in all, so noise only
        // enters at the start of the note.
        envelopeData = new double[]{
            0.0008695223247740188, 0.9875,
            0.0016614541536983775, 0.5708333333333333,
            0.001968537261034086, 0.25416666666666665,
            0.006186831391821414, 0.0
        };
        envelope = new SynthEnvelope(synthContext, envelopeData);
        envelopeData = null;
        envelope.setSustainLoop(-1, -1);
        envelope.setReleaseLoop(-1, -1);
        add (wtNoise = new WhiteNoise(synthContext));
        add (flt1o1z = new Filter_1o1z(synthContext));
        add (sinOsc = new SineOscillator(synthContext));
        add (add2 = new AddUnit(synthContext));
        iDelay.output.connect(flt1o1z.input);
        // A loop gain of 0.99463 is below one, so the ring decays a little on every pass. Values
        // nearer one give a longer tail.
        multAdd.inputA.set(0, 0.9946269989013672);
        multAdd.output.connect(iDelay.input);
        envPlay.rate.set(0, 1.0);
        envPlay.output.connect(wtNoise.amplitude);
        wtNoise.output.connect(multAdd.inputC);
        addPort (delay=add2.inputA , "delay");
        // The default of 0.006098 s sets a pitch near 1/0.006098, about 164 Hz.
        delay.setup(0.0, 0.006097797862685366, 1.0);
        addPort (amplitude=envPlay.amplitude , "amplitude");
        amplitude.setup(0.0, 0.5, 1.0);
        addPort (output=iDelay.output , "output");
        // A0 = A1 = 0.5 averages each sample with the one before, which damps high frequencies
        // more on every pass around the loop.
        flt1o1z.A0.set(0, 0.5);
        flt1o1z.A1.set(0, 0.5);
        flt1o1z.output.connect(multAdd.inputB);
        // slow sine wobbles the delay time around the "delay" port value
        sinOsc.frequency.set(0, 16.77021598815918);
        sinOsc.phase.set(0, -0.48337823152542114);
        // An amplitude of 0.00152 swings the default delay between about 0.00458 and 0.00762 s,
        // about 16.8 times a second.
        sinOsc.amplitude.set(0, 0.0015241731889545918);
        sinOsc.output.connect(add2.inputB);
        add2.output.connect(iDelay.delay);
    }
    
    public void setStage(int time, int stage)
    {
        switch(stage)
        {
        case 0: // note on
            // Clearing first drops envelope frames left from an earlier note, so a retrigger
            // restarts the noise burst from its start.
            envPlay.envelopePort.clear(time);
            envPlay.envelopePort.queueOn(time, envelope);
            start(time);
            break;
        case 1: // note off
            envPlay.envelopePort.queueOff(time, envelope);
            break;
        }
    }
}
