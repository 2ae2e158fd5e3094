/*
 * A JSyn note in which an envelope player drives the amplitude of a sine oscillator; the
 * constructor wires this patch and publishes its ports, and setStage queues the envelope on for
 * stage 0 and off for stage 1.
 */
package jallaZo;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthNote;

public class Sine extends SynthNote
{
	SineOscillator sinOsc1;
	EnvelopePlayer envPlay;
	SynthEnvelope envelope;
	
	public Sine() { this(Synth.getSharedContext()); }
	
	/** Construct a synthesis patch for this note. */
	public Sine( SynthContext context )
	{
		super( context );
		
		double[] envData;

		add( sinOsc1 = new SineOscillator( context ) );
		add( envPlay = new EnvelopePlayer( context ) );
		// duration/value pairs
		envData  = new double []{
			0.022046921265340125,0.9916666666666667,
			0.062466276918463695,0.675,
			0.08451319818380382,0.5208333333333334,
			0.166700381855903,0.25416666666666665,
			0.33329961814409703,0.0
		};
		envelope = new SynthEnvelope( context, envData );
		envData = null;
		// Only frame 2 loops, so after the attack the level holds at about 0.52 until stage 1.
		// With no release loop, frames 3 and 4 then play once, down to 0.0.
		envelope.setSustainLoop( 2, 2 );
		envelope.setReleaseLoop( -1, -1 );
		
		addPort( frequency = sinOsc1.frequency , "frequency");  frequency.setup(  0.0,  261.6263168,  3000.0 );
		// This input scales every envelope value, so at the default 0.5 the peak of 0.9917 reaches
		// the oscillator as about 0.496.
		addPort( amplitude = envPlay.amplitude   , "amplitude"  );  amplitude.setup(  0.0,  0.5,  1.0 );
		sinOsc1.phase.set( 0, -0.9579854607582092 );
		addPort( output    = sinOsc1.output      ,   "output"    );
		envPlay.rate.set( 0, 1.0 );
		
		//connections
		envPlay.output.connect( sinOsc1.amplitude );
		
	}
	
	/** Do something on different stages of the note. */
	public void setStage( int time, int stage )
	{
		switch( stage )
		{
			case 0:
				envPlay.envelopePort.clear( time );
				envPlay.envelopePort.queueOn( time, envelope );
				start( time );
				break;

			case 1:
				envPlay.envelopePort.queueOff( time, envelope );
				break;
		}
	}
}
