package jallaZo;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthNote;

/** A short pitched blip whose pitch drops: a sine with an envelope on its frequency. */
public class Poink extends SynthNote
{
	SineOscillator sinOsc1;
	EnvelopePlayer envPlay;
	SynthEnvelope envelope;
	EnvelopePlayer envPlay2;
	SynthEnvelope envelope2;
	MultiplyUnit mult;

	public Poink() { this(Synth.getSharedContext()); }

	/** Construct a synthesis patch for this note. */
	public Poink( SynthContext context )
	{
		super( context );

		double[] envData;
		double[] envData2;

		add( sinOsc1 = new SineOscillator( context ) );
		add( envPlay = new EnvelopePlayer( context ) );
		// duration/value pairs: a quick attack, then a short decay
		envData  = new double []{
			0.002,1.0,
			0.04,0.5,
			0.12,0.0
		};
		envelope = new SynthEnvelope( context, envData );
		envData = null;
		envelope.setSustainLoop( -1, -1 );
		envelope.setReleaseLoop( -1, -1 );
		add( envPlay2 = new EnvelopePlayer( context ) );
		// frequency factor: starts an octave above the note and drops onto it
		envData2  = new double []{
			0.001,2.0,
			0.06,1.0
		};
		envelope2 = new SynthEnvelope( context, envData2 );
		envData2 = null;
		envelope2.setSustainLoop( -1, -1 );
		envelope2.setReleaseLoop( -1, -1 );
		add( mult = new MultiplyUnit( context ) );

		addPort( frequency = mult.inputA , "frequency"  );  frequency.setup(  0.0,  440.0,  3000.0 );
		addPort( amplitude = envPlay.amplitude   , "amplitude"  );  amplitude.setup(  0.0,  0.5,  1.0 );
		sinOsc1.phase.set( 0, 0.0 );
		addPort( output    = sinOsc1.output      ,   "output"    );
		envPlay.rate.set( 0, 1.0 );

		//connections
		envPlay.output.connect( sinOsc1.amplitude );
		envPlay2.rate.set( 0, 1.0 );
		envPlay2.amplitude.set( 0, 1.0 );
		envPlay2.output.connect( mult.inputB );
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
