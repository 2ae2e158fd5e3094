/*
 * A JSyn note whose sine pitch sweeps upward with vibrato. The frequency port plus a low-frequency
 * sine is multiplied by a second envelope, and that product drives the main oscillator, while the
 * first envelope shapes its amplitude. setStage queues both envelopes at the same time at each
 * stage, so pitch and level start and release together.
 */
package jallaZo;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

public class SweepUp extends SynthNote
{
	SineOscillator sinOsc1;
	EnvelopePlayer envPlay;
	SynthEnvelope envelope;
	EnvelopePlayer envPlay2;
	SynthEnvelope envelope2;
	SineOscillator sinOsc;
	public SynthInput  modRate;
	public SynthInput  modDepth;
	AddUnit add;
	MultiplyUnit mult;

	public SweepUp() { this(Synth.getSharedContext()); }

	/** Construct a synthesis patch for this note. */
	public SweepUp( SynthContext context )
	{
		super( context );

		double[] envData;
		double[] envData2;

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
		add( envPlay2 = new EnvelopePlayer( context ) );
		// duration/value pairs
		envData2  = new double []{
			0.002634909839262811,1.0,
			0.07026426238034164,2.533333333333333,
			0.03249722135090799,2.1166666666666667,
			0.26085607408701833,4.0
		};
		envelope2= new SynthEnvelope( context, envData2 );
		envData2 = null;
		// There is no sustain loop here, so after stage 0 the pitch envelope runs straight through
		// its four frames, about 0.37 s in all, instead of waiting for stage 1.
		envelope2.setSustainLoop( -1, -1 );
		envelope2.setReleaseLoop( -1, -1 );
		add( sinOsc = new SineOscillator( context ) );
		add( add   = new AddUnit( context ) );
		add( mult  = new MultiplyUnit( context ) );

		addPort( frequency = add.inputA , "frequency"  );  frequency.setup(  0.0,  293.6656114469648,  3000.0 );
		addPort( amplitude = envPlay.amplitude   , "amplitude"  );  amplitude.setup(  0.0,  0.5,  1.0 );
		sinOsc1.phase.set( 0, 0.0 );
		addPort( output    = sinOsc1.output      ,   "output"    );
		envPlay.rate.set( 0, 1.0 );

		//connections
		envPlay.output.connect( sinOsc1.amplitude );
		envPlay2.rate.set( 0, 1.0 );
		envPlay2.amplitude.set( 0, 0.999969482421875 );
		// This envelope acts as a pitch multiplier: its values, 1.0 rising to 4.0, times an
		// amplitude of about 1, raise the default 293.67 Hz to about 1174.6 Hz by the last frame.
		envPlay2.output.connect( mult.inputB );
		sinOsc.phase.set( 0, 0.8618751764297485 );
		sinOsc.output.connect( add.inputB );
		addPort( modRate   = sinOsc.frequency   , "modRate"    );  modRate.setup(  0.0,  11.105087155932859,  10.0 );
		addPort( modDepth  = sinOsc.amplitude   , "modDepth"   );  modDepth.setup(  0.0,  12.662425149913462,  100.0 );
		// The vibrato is added before the multiply, so its depth grows with the sweep: the default
		// 12.66 Hz becomes about 50.6 Hz at the 4.0 frame.
		add.output.connect( mult.inputA );
		mult.output.connect( sinOsc1.frequency );

	}

	/** Do something on different stages of the note. */
	public void setStage( int time, int stage )
	{
		switch( stage )
		{
			case 0:
				envPlay.envelopePort.clear( time );
				envPlay.envelopePort.queueOn( time, envelope );
				// Both players are cleared and queued at the same time, so a retrigger restarts
				// pitch and level from their first frames together.
				envPlay2.envelopePort.clear( time );
				envPlay2.envelopePort.queueOn( time, envelope2 );
				start( time );
				break;

			case 1:
				envPlay.envelopePort.queueOff( time, envelope );
				envPlay2.envelopePort.queueOff( time, envelope2 );
				break;
		}
	}
}
