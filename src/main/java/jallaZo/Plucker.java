/*
 * Builds a tunable plucked-string JSyn note. A brief noise burst seeds a feedback loop made of an
 * interpolating delay, an averaging filter and a gain stage. div and sub derive the delay time
 * from the frequency port as the note plays, so changing frequency retunes a ringing note.
 * setStage starts and releases the envelope that gates the noise. The output is taken straight
 * from the delay.
 */
package jallaZo;

import com.softsynth.jsyn.DivideUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.Filter_1o1z;
import com.softsynth.jsyn.InterpolatingDelayUnit;
import com.softsynth.jsyn.MultiplyAddUnit;
import com.softsynth.jsyn.SubtractUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.WhiteNoise;

public class Plucker extends SynthNote
{
    WhiteNoise wtNoise;
    MultiplyAddUnit multAdd;
    InterpolatingDelayUnit iDelay;
    Filter_1o1z flt1o1z;
    DivideUnit div;
    SubtractUnit sub;
    EnvelopePlayer envPlay;
    SynthEnvelope envelope;
    
    public Plucker()
    {
        this(Synth.getSharedContext());
    }
    
    public Plucker(SynthContext synthContext)
    {
        super(synthContext);
        double[] envelopeData;

        add (iDelay = new InterpolatingDelayUnit(synthContext, 0.2));
        add (flt1o1z = new Filter_1o1z(synthContext));
        add (multAdd = new MultiplyAddUnit(synthContext));
        add (envPlay = new EnvelopePlayer(synthContext));
        // These are four (duration, level) pairs, about 12 ms in all, so noise only seeds the loop
        // at note start.
        envelopeData = new double[]{
            0.0008695223247740188, 0.9875,
            0.0027892427441821993, 0.5958333333333333,
            0.003949555272816447, 0.225,
            0.004347611623870096, 0.0
        };
        envelope = new SynthEnvelope(synthContext, envelopeData);
        envelopeData = null;
        envelope.setSustainLoop(-1, -1);
        envelope.setReleaseLoop(-1, -1);
        add (wtNoise = new WhiteNoise(synthContext));
        add (div = new DivideUnit(synthContext));
        add (sub = new SubtractUnit(synthContext));
        iDelay.output.connect(flt1o1z.input);
        // A0 = A1 = 0.5 averages each sample with the previous one, which softens the tone on
        // every pass around the loop.
        flt1o1z.A0.set(0, 0.5);
        flt1o1z.A1.set(0, 0.5);
        flt1o1z.output.connect(multAdd.inputB);
        // A gain of 0.99871 is nearer one than PluckedGong's 0.99463, so this loop rings longer
        // before fading.
        multAdd.inputA.set(0, 0.9987136721611023);
        multAdd.output.connect(iDelay.input);
        envPlay.rate.set(0, 1.0);
        envPlay.output.connect(wtNoise.amplitude);
        wtNoise.output.connect(multAdd.inputC);
        addPort (frequency=div.inputB , "frequency");
        // The default is 130.81 Hz, and the range runs from 0 to 2000 Hz.
        frequency.setup(0.0, 130.8131584, 2000.0);
        addPort (amplitude=envPlay.amplitude , "amplitude");
        amplitude.setup(0.0, 0.5, 1.0);
        addPort (output=iDelay.output , "output");
        // delay time = 1/frequency minus a small offset
        div.inputA.set(0, 1.0);
        div.output.connect(sub.inputA);
        // At the default 130.81 Hz, 1/130.81 = 0.0076445 s, and subtracting 0.0001 gives 0.0075445
        // s of delay.
        sub.inputB.set(0, 9.999999747378752e-05);
        sub.output.connect(iDelay.delay);
    }
    
    public void setStage(int time, int stage)
    {
        switch(stage)
        {
        case 0: // note on
            // Clearing first drops envelope frames from an earlier note, so a retrigger injects a
            // fresh noise burst.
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
