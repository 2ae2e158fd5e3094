/*
 * A JSyn note whose enveloped sine has a wandering pitch. The frequency port feeds an adder whose
 * other input is red noise, and the sum sets the oscillator's frequency. Two extra ports set the
 * rate and depth of the noise. setStage queues the amplitude envelope on at stage 0 and off at
 * stage 1.
 */
package jallaZo;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.RedNoise;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

public class SonarPulse extends SynthNote
{
	SineOscillator sinOsc1;
	EnvelopePlayer envPlay;
	SynthEnvelope envelope;
	public SynthInput  modRate;
	public SynthInput  modDepth;
	AddUnit add;
	RedNoise redNse;
	
	public SonarPulse() { this(Synth.getSharedContext()); }
	
	/** Construct a synthesis patch for this note. */
	public SonarPulse( SynthContext context )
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
		envelope.setSustainLoop( 2, 2 );
		envelope.setReleaseLoop( -1, -1 );
		add( add = new AddUnit( context ) );
		add( redNse = new RedNoise( context ) );
		
		// The base pitch goes to the adder rather than to the oscillator, so the noise is added to
		// it. With 698.46 Hz and the default depth of 55.74, the pitch wanders between about
		// 642.72 and 754.20 Hz.
		addPort( frequency = add.inputA   , "frequency"  );  frequency.setup(  0.0,  698.4584691287101,  3000.0 );
		addPort( amplitude = envPlay.amplitude   , "amplitude"  );  amplitude.setup(  0.0,  0.5,  1.0 );
		sinOsc1.phase.set( 0, -0.6411506533622742 );
		addPort( output    = sinOsc1.output      ,   "output"    );
		envPlay.rate.set( 0, 1.0 );
		addPort( modRate   = redNse.frequency   , "modRate"    );  modRate.setup(  0.0,  224.67209795551722,  10.0 );
		addPort( modDepth  = redNse.amplitude   , "modDepth"   );  modDepth.setup( 0.0,  55.739299256185106,  100.0 );
		
		//connections
		add.output.connect( sinOsc1.frequency );
		envPlay.output.connect( sinOsc1.amplitude );
		redNse.phase.set( 0, 0.20993447303771973 );
		redNse.output.connect( add.inputB );
		
	}
	
	/** Do something on different stages of the note. */
	public void setStage( int time, int stage )
	{
		switch( stage )
		{
			case 0:
				// Clearing first discards frames still queued from an earlier note, so a retrigger
				// restarts the attack at frame 0. Stage values other than 0 and 1 do nothing.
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
