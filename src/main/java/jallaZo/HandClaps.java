/*
 * Makes a clap-like noise burst. Enveloped white noise passes a threshold comparator, which turns
 * it into sparse pulses. A resonant low-pass filter then rings on those pulses, with its cutoff
 * wobbled by red noise. The loudness port is the filter's output amplitude, and setStage runs the
 * single envelope and the note.
 */
package jallaZo;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.CompareUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.Filter_LowPass;
import com.softsynth.jsyn.RedNoise;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.WhiteNoise;

public class HandClaps extends SynthNote
{
	EnvelopePlayer envPlay;
	SynthEnvelope envelope;
	WhiteNoise wtNoise;
	CompareUnit compare;
	Filter_LowPass lowPass;
	AddUnit add;
	RedNoise redNse;
	public SynthInput loudness;
	public HandClaps() { this(Synth.getSharedContext()); }
	public HandClaps(SynthContext context)
	{
		super(context);
		add( envPlay = new EnvelopePlayer( context ) );
		// There are four duration/level frames. The first has zero duration, so the level jumps at
		// once to 0.9625, then holds near 1.0 before settling at about 0.957.
		double[] envelopeData = { 0.0, 0.9625, 0.009924960799263865, 1.0, 0.009358983547531487, 1.0, 0.20308403890218849, 0.9566563467492261 };
		envelope = new SynthEnvelope( context, envelopeData );
		envelopeData = null;
		envelope.setSustainLoop( -1, -1 );
		envelope.setReleaseLoop( -1, -1 );
		add( wtNoise = new WhiteNoise( context ) );
		add( compare = new CompareUnit( context ) );
		add( lowPass = new Filter_LowPass( context ) );
		add( add = new AddUnit( context ) );
		add( redNse = new RedNoise( context ) );
		envPlay.rate.set( 0, 1.0 );
		envPlay.amplitude.set( 0, 1.0 );
		envPlay.output.connect( wtNoise.amplitude );
		// Noise scaled by the envelope is compared with 0.985, so only peaks above it produce
		// pulses. While the envelope sits at 0.9625 or lower, the noise cannot reach the threshold
		// and the output stays quiet.
		wtNoise.output.connect( compare.inputA );
		addPort( output = lowPass.output, "output" );
		compare.inputB.set( 0, 0.9850000143051147 );
		compare.output.connect( lowPass.input );
		// A Q near 9.9 makes the filter ring at its cutoff after each pulse, which gives each
		// spike a pitched tail.
		lowPass.Q.set( 0, 9.900586128234863 );
		add.inputA.set( 0, 1827.6143798828125 );
		// Cutoff is 1827.61 plus red noise of amplitude 431.65. It wanders roughly between 1395.96
		// and 2259.27 Hz.
		add.output.connect( lowPass.frequency );
		redNse.frequency.set( 0, 174.3469696044922 );
		redNse.phase.set( 0, 0.4809286296367645 );
		redNse.amplitude.set( 0, 431.6512756347656 );
		redNse.output.connect( add.inputB );
		addPort( loudness = lowPass.amplitude, "loudness" );
		loudness.setup( 0.0, 3.6131735310324524, 1.0 );
	}
	public void setStage( int time, int stageCode )
	{
		switch( stageCode )
		{
		case 0:
			// The port is cleared so that a retrigger restarts the envelope instead of following
			// leftover frames.
			envPlay.envelopePort.clear( time );
			envPlay.envelopePort.queue( time, envelope, 0, envelope.getNumFrames(), 16 );
			start( time );
			break;
		case 1:
			// Stage 1 queues the release, and any other code is ignored.
			envPlay.envelopePort.queueOff( time, envelope, true );
			break;
		}
	}
}
