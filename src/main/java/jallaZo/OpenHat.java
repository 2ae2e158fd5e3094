/*
 * Builds a noise-driven percussive JSyn note. White noise jitters a sine oscillator's frequency,
 * and that tone passes through a feedback loop with a 10 ms delay. A resonant high-pass filter at
 * a fixed cutoff then shapes the result. One envelope player scales both the sine and the filter's
 * output level, so setStage starting and releasing that envelope controls the whole sound. The
 * amplitude port sets the envelope player's level.
 */
package jallaZo;

import com.softsynth.jsyn.DelayUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.Filter_HighPass;
import com.softsynth.jsyn.MultiplyAddUnit;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.WhiteNoise;

public class OpenHat extends SynthNote
{
    WhiteNoise wtNoise;
    SineOscillator sinOsc;
    MultiplyUnit mult3;
    DelayUnit delay;
    EnvelopePlayer envPlay;
    Filter_HighPass highPass;
    MultiplyAddUnit multAdd;
    SynthEnvelope envelope;
    
    public OpenHat()
    {
        this(Synth.getSharedContext());
    }
    
    public OpenHat(SynthContext synthContext)
    {
        super(synthContext);
        double[] envelopeData;

        add (sinOsc = new SineOscillator(synthContext));
        add (wtNoise = new WhiteNoise(synthContext));
        // These are five (duration, level) pairs. The level jumps to full in about 7 ms, then
        // steps down to zero, about 1.14 s in all.
        envelopeData = new double[]{
            0.006769661912165726, 1.0,
            0.2551896018272316, 0.4083333333333333,
            0.10296224410097932, 0.22083333333333333,
            0.2795352542042778, 0.09166666666666666,
            0.5, 0.0
        };
        envelope = new SynthEnvelope(synthContext, envelopeData);
        envelopeData = null;
        // With no sustain or release loop, the envelope plays straight through once started.
        envelope.setSustainLoop(-1, -1);
        envelope.setReleaseLoop(-1, -1);
        add (envPlay = new EnvelopePlayer(synthContext));
        add (mult3 = new MultiplyUnit(synthContext));
        add (highPass = new Filter_HighPass(synthContext));
        add (multAdd = new MultiplyAddUnit(synthContext));
        add (delay = new DelayUnit(synthContext, 0.01));
        sinOsc.phase.set(0, -0.6556165218353271);
        sinOsc.output.connect(multAdd.inputC);
        // Noise with amplitude 5644 drives the sine's frequency, so its pitch jumps randomly
        // across roughly plus or minus 5644 Hz and the tone turns noisy.
        wtNoise.amplitude.set(0, 5644.0);
        wtNoise.output.connect(sinOsc.frequency);
        envPlay.rate.set(0, 1.0);
        envPlay.output.connect(sinOsc.amplitude);
        envPlay.output.connect(highPass.amplitude);
        // mult3 multiplies two constants, which gives a fixed cutoff of 0.7705 * 5644, about 4349
        // Hz.
        mult3.inputA.set(0, 0.7705000042915344);
        mult3.inputB.set(0, 5644.0);
        mult3.output.connect(highPass.frequency);
        highPass.Q.set(0, 5.175000190734863);
        addPort (amplitude=envPlay.amplitude , "amplitude");
        amplitude.setup(0.0, 0.5, 1.0);
        addPort (output=highPass.output , "output");
        // multAdd outputs delay * 0.4825 + sine, and the 0.01 s delay feeds back into inputA. Each
        // echo therefore returns at under half the level and dies away.
        multAdd.inputB.set(0, 0.48249998688697815);
        multAdd.output.connect(highPass.input);
        multAdd.output.connect(delay.input);
        delay.output.connect(multAdd.inputA);
    }
    
    public void setStage(int time, int stage)
    {
        switch(stage)
        {
        case 0: // note on
            envPlay.envelopePort.clear(time);
            // Clearing first drops any frames still queued from an earlier note, so a retrigger
            // restarts the envelope from its first frame.
            envPlay.envelopePort.queue(time, envelope, 0, envelope.getNumFrames(), 16);
            start(time);
            break;
        case 1: // note off
            envPlay.envelopePort.queueOff(time, envelope, true);
            break;
        }
    }
}
